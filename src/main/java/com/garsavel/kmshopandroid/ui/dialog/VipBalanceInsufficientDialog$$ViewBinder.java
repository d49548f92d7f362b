/*
 * Binds the insufficient-balance dialog. It finds the dismiss icon and the cancel and confirm
 * texts, stores them in the dialog's fields, and sends clicks on all three to the dialog's
 * onViewClicked, which chooses by view id. unbind nulls the three fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class VipBalanceInsufficientDialog$$ViewBinder<T extends VipBalanceInsufficientDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing or wrongly typed view makes findRequiredView or castView throw with this
    // description in the message.
    view = finder.findRequiredView(source, R.id.dialog_include_dismiss, "field 'dialogIncludeDismiss' and method 'onViewClicked'");
    target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_dismiss, "field 'dialogIncludeDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_cancel, "field 'tvVipCancel' and method 'onViewClicked'");
    target.tvVipCancel = finder.castView(view, R.id.tv_vip_cancel, "field 'tvVipCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_confirm, "field 'tvVipConfirm' and method 'onViewClicked'");
    target.tvVipConfirm = finder.castView(view, R.id.tv_vip_confirm, "field 'tvVipConfirm'");
    // Debouncing keeps a double tap on confirm from posting two events before the dialog closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialogIncludeDismiss = null;
    target.tvVipCancel = null;
    target.tvVipConfirm = null;
  }
}
