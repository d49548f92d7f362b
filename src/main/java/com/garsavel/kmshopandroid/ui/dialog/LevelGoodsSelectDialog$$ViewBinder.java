/*
 * Wires LevelGoodsSelectDialog's title text, list and two buttons to views in its layout by id.
 * Clicks on cancel, confirm and the title image go to the dialog's single onClick through
 * debouncing listeners. The title image gets a listener but no field, so unbind clears only four
 * references.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.PullUpMoreListView;

public class LevelGoodsSelectDialog$$ViewBinder<T extends LevelGoodsSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing, so
    // the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.select_level_goods, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.select_level_goods, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mbuttoncan' and method 'onClick'");
    target.mbuttoncan = finder.castView(view, R.id.bt_cancel, "field 'mbuttoncan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mbutconfirm' and method 'onClick'");
    target.mbutconfirm = finder.castView(view, R.id.bt_confirm, "field 'mbutconfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // Still required even though it is not stored: a layout without this id fails at bind time.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.mListView = null;
    target.mbuttoncan = null;
    target.mbutconfirm = null;
  }
}
