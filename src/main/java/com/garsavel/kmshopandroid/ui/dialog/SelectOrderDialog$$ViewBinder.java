/*
 * Connects the order dialog's list, title, close icon, order-number field and branch text to
 * fields by view id. The close icon, the confirm button and the search button each get a click
 * listener that calls the same onClick(View), which tells them apart by id. The two buttons are
 * not stored in fields, and unbind clears the five fields that are.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SelectOrderDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.SelectOrderDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    // DebouncingOnClickListener drops quick repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id tv_order is cast to the EditText type of et_orderId, so that layout element
    // must be an EditText.
    view = finder.findRequiredView(source, R.id.tv_order, "field 'et_orderId'");
    target.et_orderId = finder.castView(view, R.id.tv_order, "field 'et_orderId'");
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    // Only a listener is attached here, yet findRequiredView still fails if this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.title = null;
    target.dismiss = null;
    target.et_orderId = null;
    target.tvBranch = null;
  }
}
