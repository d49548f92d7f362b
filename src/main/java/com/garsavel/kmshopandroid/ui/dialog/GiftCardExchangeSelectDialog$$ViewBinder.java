/*
 * Binds the selection dialog's list, title and close icon into the target's fields by id. Clicks
 * on the close icon and on the confirm view go to the target's onClick, with repeated clicks
 * ignored until one has been handled. The confirm view gets a listener but no field, so unbind
 * nulls only the three fields that bind set.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class GiftCardExchangeSelectDialog$$ViewBinder<T extends GiftCardExchangeSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string only names the field or method in the exception raised if the id is
    // absent from the layout.
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'"), R.id.dialog_include_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click listener is attached here, because the target holds no field for the confirm
    // view.
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.title = null;
    target.dismiss = null;
  }
}
