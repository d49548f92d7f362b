/*
 * Binds the paid-membership dialog's close icon, title text, title bar and list to its fields, and
 * forwards close-icon clicks to onViewClicked through a debouncing listener, which drops a tap
 * that follows another too soon. Every view is required, so bind must run after the layout with
 * these ids is set as content; unbind nulls the four fields but leaves the listener on the icon.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SelectVipPaidDialog$$ViewBinder<T extends SelectVipPaidDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.rlTitleTop = finder.castView(finder.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'"), R.id.rl_title_top, "field 'rlTitleTop'");
    // Only the list view is bound here; its layout manager and adapter are set by the dialog.
    target.recycleVipPaid = finder.castView(finder.findRequiredView(source, R.id.recycle_vip_paid, "field 'recycleVipPaid'"), R.id.recycle_vip_paid, "field 'recycleVipPaid'");
  }

  @Override public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.rlTitleTop = null;
    target.recycleVipPaid = null;
  }
}
