/*
 * Wires ReturnGoodsPromptDialog's views to its fields: bind looks up each view by id in the given
 * source, casts it to the field's type and assigns it, and unbind sets all five fields back to
 * null. The title icon, btnBack and btnOk each get a debouncing listener that passes the clicked
 * view to target.onClick, which then branches on the view id.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ReturnGoodsPromptDialog$$ViewBinder<T extends ReturnGoodsPromptDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description string when the id is absent
    // from the inflated layout, so every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
    target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.dialog_msg_tv, "field 'tvHintMsg'");
    target.tvHintMsg = finder.castView(view, R.id.dialog_msg_tv, "field 'tvHintMsg'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the view references so the dialog no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.dialogIncludeDismissIv = null;
    target.dialogIncludeTitleTv = null;
    target.tvHintMsg = null;
    target.btnBack = null;
    target.btnOk = null;
  }
}
