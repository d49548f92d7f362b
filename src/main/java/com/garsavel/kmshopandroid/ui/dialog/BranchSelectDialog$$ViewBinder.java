/*
 * Connects the views of a BranchSelectDialog to its fields and click handler, and later releases
 * them. bind looks up each id in source through the finder and casts the view into the matching
 * target field. Clicks on the title close icon, the confirm button and the search button all go to
 * the one target.onClick method, which tells them apart by view id. unbind nulls the five view
 * fields; the click listeners stay on the views.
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

public class BranchSelectDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.BranchSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field, instead of returning null, when
    // the id is not found in source.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    // The close icon both fills the dismiss field and gets a click listener, so one lookup serves
    // both; DebouncingOnClickListener groups rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_branchId, "field 'etBranchId'");
    target.etBranchId = finder.castView(view, R.id.et_branchId, "field 'etBranchId'");
    view = finder.findRequiredView(source, R.id.et_branchName, "field 'etBranchName'");
    target.etBranchName = finder.castView(view, R.id.et_branchName, "field 'etBranchName'");
    // The confirm and search buttons have no field in the dialog; only their click listener is
    // set.
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the views themselves and their listeners are left as they
    // are.
    target.rv = null;
    target.title = null;
    target.dismiss = null;
    target.etBranchId = null;
    target.etBranchName = null;
  }
}
