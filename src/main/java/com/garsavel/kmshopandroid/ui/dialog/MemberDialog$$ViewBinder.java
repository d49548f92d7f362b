/*
 * Connects MemberDialog's layout to its fields and click handler. bind finds each required view by
 * id and casts it into the target field. It sends clicks on the read-card button and the title
 * icon to target.onClick through debouncing listeners, which suppress rapid repeats. unbind clears
 * the three fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class MemberDialog$$ViewBinder<T extends MemberDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    // This one lookup supplies both the btReadIcCard field and the click source for onClick.
    view = finder.findRequiredView(source, R.id.bt_read_ic_card, "field 'btReadIcCard' and method 'onClick'");
    target.btReadIcCard = finder.castView(view, R.id.bt_read_ic_card, "field 'btReadIcCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title icon only needs a click route and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etNo = null;
    target.tv_title = null;
    target.btReadIcCard = null;
  }
}
