/*
 * Wires the batch dialog's views to its fields and routes five views to the dialog's single
 * onClick(View). Each listener passes the tapped view itself, so onClick tells the buttons apart
 * by view id. The confirm and search buttons are bound for clicks only and have no field. unbind
 * clears just the five field references.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class BatchSelectDialog$$ViewBinder<T extends BatchSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    // The close icon is stored in the field named dismiss and also forwards its click.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is needed here. Confirm and search are never read as fields, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached to the views; only the dialog's references are dropped.
    target.rv = null;
    target.title = null;
    target.dismiss = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
