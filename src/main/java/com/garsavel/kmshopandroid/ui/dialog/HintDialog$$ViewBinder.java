/*
 * Wires the views of a HintDialog layout to its fields and click handler for ButterKnife. bind
 * looks up each required view in source, casts it into the matching field, and routes clicks on
 * the back and OK buttons through a debouncing listener to the dialog's onClick; unbind clears the
 * same five fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class HintDialog$$ViewBinder<T extends HintDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_hint_msg, "field 'tvMsg'");
    // The back button is both stored and given a click listener, so one lookup serves both. A
    // missing view makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.dialog_include_title_iv, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dialog_include_title_tv, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.btnBack = null;
    target.btnOk = null;
    target.ivTitle = null;
    target.tvTitle = null;
  }
}
