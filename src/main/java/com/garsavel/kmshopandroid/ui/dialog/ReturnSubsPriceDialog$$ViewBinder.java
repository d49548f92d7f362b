/*
 * Wires ReturnSubsPriceDialog's title text, close icon and RecyclerView to its fields by id, and
 * clears all three in unbind. Only the close icon gets a click listener; it forwards to the
 * no-argument onClick, which dismisses the dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ReturnSubsPriceDialog$$ViewBinder<T extends ReturnSubsPriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dialog_include_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    // The debouncing listener ignores a tap that arrives before the re-enable it posts to the main
    // thread, so a fast double tap on the icon calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.return_subs_rv, "field 'returnSubsRv'");
    target.returnSubsRv = finder.castView(view, R.id.return_subs_rv, "field 'returnSubsRv'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.dismiss = null;
    target.returnSubsRv = null;
  }
}
