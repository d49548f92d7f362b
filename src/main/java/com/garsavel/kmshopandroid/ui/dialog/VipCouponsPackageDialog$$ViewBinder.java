/*
 * Connects the coupon-package dialog to its layout. bind looks up the title icon, title text and
 * coupon list by id and stores them in the dialog's fields. It routes clicks on the title icon,
 * cancel and confirm to the dialog's single onViewClicked handler, which tells them apart by view
 * id. unbind clears the three fields again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class VipCouponsPackageDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.VipCouponsPackageDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required: if the id is missing from the inflated layout, the finder throws
    // with a message naming this field and method, so renaming a layout id breaks the dialog when
    // it opens.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.recycleCouponInfo = finder.castView(finder.findRequiredView(source, R.id.recycle_coupon_info, "field 'recycleCouponInfo'"), R.id.recycle_coupon_info, "field 'recycleCouponInfo'");
    // Cancel and confirm are looked up only to attach click listeners, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.recycleCouponInfo = null;
  }
}
