/*
 * Binds the recharge-project dialog's close icon, title text, title bar, search field and list to
 * the target's fields. Clicks on the close icon go through a debouncing listener to onViewClicked.
 * unbind clears all five fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

/**
 * Binder of {@link TimesServiceRechargeProjectDialog}
 */

public class TimesServiceRechargeProjectDialog$$ViewBinder<T extends TimesServiceRechargeProjectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view is both a bound field and a click source. The listener is attached before the
    // view variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'");
    target.rlTitleTop = finder.castView(view, R.id.rl_title_top, "field 'rlTitleTop'");
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.recycle_recharge_project, "field 'recycleRechargeProject'");
    target.recycleRechargeProject = finder.castView(view, R.id.recycle_recharge_project, "field 'recycleRechargeProject'");
  }

  /**
   * The click listener set in bind is not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.rlTitleTop = null;
    target.etNo = null;
    target.recycleRechargeProject = null;
  }
}
