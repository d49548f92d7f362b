/*
 * Binds the technician dialog's close icon, title text, title bar, search field and list to the
 * dialog's fields, and wires the close icon to its click handler; unbind clears those fields
 * again. Every lookup is required and fails when the id is absent, so bind must run after the
 * dialog's layout is set as its content.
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

public class SelectTechnicianDialog$$ViewBinder<T extends SelectTechnicianDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // A debouncing listener drops a click that comes right after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.rlTitleTop = finder.castView(finder.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'"), R.id.rl_title_top, "field 'rlTitleTop'");
    target.etNo = finder.castView(finder.findRequiredView(source, R.id.et_no, "field 'etNo'"), R.id.et_no, "field 'etNo'");
    target.recycleTechnician = finder.castView(finder.findRequiredView(source, R.id.recycle_technician, "field 'recycleTechnician'"), R.id.recycle_technician, "field 'recycleTechnician'");
  }

  /**
   * Only the view references are nulled; the click listener stays on the icon view.
   */
  @Override public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.rlTitleTop = null;
    target.etNo = null;
    target.recycleTechnician = null;
  }
}
