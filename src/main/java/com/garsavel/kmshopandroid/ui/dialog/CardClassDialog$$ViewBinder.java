/*
 * Connects a CardClassDialog's title text, close icon and class list to its fields. Clicks on the
 * title and on the close icon both go to target.onClick, which branches on the view id. unbind
 * nulls the three fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CardClassDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.CardClassDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list view gets no click listener here; row taps are handled through the adapter's item
    // listener.
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgClose = null;
    target.rvItemCls = null;
  }
}
