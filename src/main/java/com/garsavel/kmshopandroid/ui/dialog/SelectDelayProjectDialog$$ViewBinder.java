/*
 * Connects SelectDelayProjectDialog's view fields to its inflated layout for Butter Knife. bind
 * looks up each view by resource id in source and casts it into the matching target field. It also
 * wires the title image so a click closes the dialog through onViewClicked. unbind sets the same
 * five fields back to null. bind must run after the layout is set, because findRequiredView fails
 * when a view is missing and its message names the quoted field.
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

public class SelectDelayProjectDialog$$ViewBinder<T extends SelectDelayProjectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap on the close icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.rlTitleTop = finder.castView(finder.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'"), R.id.rl_title_top, "field 'rlTitleTop'");
    target.etNo = finder.castView(finder.findRequiredView(source, R.id.et_no, "field 'etNo'"), R.id.et_no, "field 'etNo'");
    target.recycleDelayProject = finder.castView(finder.findRequiredView(source, R.id.recycle_delay_project, "field 'recycleDelayProject'"), R.id.recycle_delay_project, "field 'recycleDelayProject'");
  }

  @Override public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.rlTitleTop = null;
    target.etNo = null;
    target.recycleDelayProject = null;
  }
}
