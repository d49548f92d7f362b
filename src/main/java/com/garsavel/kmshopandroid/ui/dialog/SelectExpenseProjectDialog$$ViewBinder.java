/*
 * Connects the expense-project dialog's fields to views in its content. Each view is looked up by
 * id, cast to the field's type and stored on the target. The close icon also gets a click listener
 * that calls onViewClicked. unbind sets the same five fields back to null.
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

public class SelectExpenseProjectDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.SelectExpenseProjectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.recycle_expense_project, "field 'recycleExpenseProject'");
    target.recycleExpenseProject = finder.castView(view, R.id.recycle_expense_project, "field 'recycleExpenseProject'");
  }

  @Override public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.rlTitleTop = null;
    target.etNo = null;
    target.recycleExpenseProject = null;
  }
}
