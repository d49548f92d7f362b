/*
 * Wires ResultDialog's views for ButterKnife. bind looks up the title and result text views in the
 * dialog's content and stores them in the dialog's fields, then sends clicks on the title image
 * and the confirm text to onViewClicked. unbind clears only the two stored fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ResultDialog$$ViewBinder<T extends ResultDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    // These two views get click listeners but no field, so unbind has nothing of theirs to clear.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialogIncludeTitleTv = null;
    target.tvResult = null;
  }
}
