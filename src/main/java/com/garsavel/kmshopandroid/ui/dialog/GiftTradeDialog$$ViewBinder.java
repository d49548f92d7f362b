/*
 * Binds the gift dialog's views and clicks to the dialog object. bind looks up the list, title and
 * close icon by id and stores them in the dialog's fields. It routes clicks on the close icon and
 * the confirm button to the dialog's onClick. unbind clears the stored fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class GiftTradeDialog$$ViewBinder<T extends GiftTradeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    // This one view both fills the dismiss field and gets a click listener. The confirm button
    // below only gets a listener, since no field holds it. DebouncingOnClickListener drops repeat
    // clicks that come in quick succession.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the three fields are nulled. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.title = null;
    target.dismiss = null;
  }
}
