/*
 * Connects InputVipNumDialog's fields to the views in its layout. bind looks up each required view
 * by id in source, casts it into the matching field of target, and attaches debounced click
 * listeners that send the close and confirm clicks to onViewClicked. unbind sets the same six
 * fields back to null.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

public class InputVipNumDialog$$ViewBinder<T extends InputVipNumDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for the two views that also need click listeners.
    View view;
    // findRequiredView fails with the given description if the id is not in the layout. The
    // description names both the field and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
    target.imgDialogClose = finder.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not close or confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound to fields only and have no listeners.
    target.tvDialogTitle = finder.castView(finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'"), R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.tvTipError = finder.castView(finder.findRequiredView(source, R.id.tv_tip_error, "field 'tvTipError'"), R.id.tv_tip_error, "field 'tvTipError'");
    target.itemKeyboard = finder.castView(finder.findRequiredView(source, R.id.item_keyboard, "field 'itemKeyboard'"), R.id.item_keyboard, "field 'itemKeyboard'");
    view = finder.findRequiredView(source, R.id.item_confirm_bt, "field 'itemConfirmBt' and method 'onViewClicked'");
    target.itemConfirmBt = finder.castView(view, R.id.item_confirm_bt, "field 'itemConfirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared only; the click listeners set in bind remain on the views.
    target.imgDialogClose = null;
    target.tvDialogTitle = null;
    target.etSearch = null;
    target.tvTipError = null;
    target.itemKeyboard = null;
    target.itemConfirmBt = null;
  }
}
