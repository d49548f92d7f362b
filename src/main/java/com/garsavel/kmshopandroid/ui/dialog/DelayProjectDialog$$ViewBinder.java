/*
 * Wires six views of the course-delay dialog into its fields and sends taps on four of them to the
 * dialog's single onViewClicked handler, which tells them apart by view id. bind has to run after
 * the dialog's content view is set, because findRequiredView looks up each id in source and fails
 * when one is missing. Each tap goes through a ButterKnife DebouncingOnClickListener, which
 * ignores repeated taps that come too close together. unbind clears the same six fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class DelayProjectDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.DelayProjectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'");
    target.rlTitleTop = finder.castView(view, R.id.rl_title_top, "field 'rlTitleTop'");
    // The description string names both the field and the click method, so a missing view reports
    // both in its error message.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // The handler gets the tapped view, so its switch on the id decides whether to close,
    // reselect, pick a date or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_delay_project_name, "field 'tvDelayProjectName' and method 'onViewClicked'");
    target.tvDelayProjectName = finder.castView(view, R.id.tv_delay_project_name, "field 'tvDelayProjectName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delay_time, "field 'tvDelayTime' and method 'onViewClicked'");
    target.tvDelayTime = finder.castView(view, R.id.tv_delay_time, "field 'tvDelayTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.rlTitleTop = null;
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.tvDelayProjectName = null;
    target.tvDelayTime = null;
    target.tvSure = null;
  }
}
