/*
 * Connects the fragment's fields to its layout and routes clicks to it. bind finds rv_list and
 * tv_back as required views, stores them in rvList and mtv_back, and gives tv_back and img_back
 * each a debouncing click listener that forwards the view to target.onClick. unbind clears both
 * fields. It does not remove the listeners.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PreinstallItemLeftFragment$$ViewBinder<T extends PreinstallItemLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.mtv_back = null;
  }
}
