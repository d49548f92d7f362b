/*
 * Binds the coupon exchange dialog's views from its layout. bind looks up each required view by id
 * and casts it into the matching field of the target. Clicks on the close icon and the confirm
 * button go to the target's single onClick. unbind nulls the same five fields, so the target must
 * not touch them again until it is bound again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class GiftCardExchangeDialog$$ViewBinder<T extends GiftCardExchangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field or method in the exception raised when this id
    // is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss' and method 'onClick'");
    target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogIncludeTitle = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
    target.ticketNum = finder.castView(finder.findRequiredView(source, R.id.ticket_num, "field 'ticketNum'"), R.id.ticket_num, "field 'ticketNum'");
    target.cbWeixin = finder.castView(finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'"), R.id.cb_weixin, "field 'cbWeixin'");
    view = finder.findRequiredView(source, R.id.ticket_confirm_bt, "field 'ticketConfirmBt' and method 'onClick'");
    target.ticketConfirmBt = finder.castView(view, R.id.ticket_confirm_bt, "field 'ticketConfirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are exactly the five fields bind assigned; the listeners set on the views themselves
    // are left in place.
    target.dialogIncludeDismiss = null;
    target.dialogIncludeTitle = null;
    target.ticketNum = null;
    target.cbWeixin = null;
    target.ticketConfirmBt = null;
  }
}
