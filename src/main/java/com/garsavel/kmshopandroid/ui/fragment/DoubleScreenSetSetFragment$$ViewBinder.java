/*
 * Binds the views of DoubleScreenSetSetFragment's layout to its fields and wires the back row's
 * click to goBack. bind looks up each required id in the source, casts the view to the field's
 * type and assigns it. unbind sets the same five fields back to null, so the fragment must not
 * touch them afterwards.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class DoubleScreenSetSetFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.DoubleScreenSetSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these views breaks binding at once.
    view = finder.findRequiredView(source, R.id.chk_double_screen, "field 'chkDoubleScreen'");
    target.chkDoubleScreen = finder.castView(view, R.id.chk_double_screen, "field 'chkDoubleScreen'");
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'rvPhoto'");
    target.rvPhoto = finder.castView(view, R.id.rv_photo, "field 'rvPhoto'");
    view = finder.findRequiredView(source, R.id.chk_show_order, "field 'chkShowOrder'");
    target.chkShowOrder = finder.castView(view, R.id.chk_show_order, "field 'chkShowOrder'");
    view = finder.findRequiredView(source, R.id.lin_show_order, "field 'linShowOrder'");
    target.linShowOrder = finder.castView(view, R.id.lin_show_order, "field 'linShowOrder'");
    view = finder.findRequiredView(source, R.id.lay_default_title, "field 'mlay_default_title'");
    target.mlay_default_title = finder.castView(view, R.id.lay_default_title, "field 'mlay_default_title'");
    // The back row has no field; it is looked up only to attach the click handler, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'goBack'");
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a double tap runs goBack once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
              android.view.View clickedView
          ) {
            target.goBack();
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.chkDoubleScreen = null;
    target.rvPhoto = null;
    target.chkShowOrder = null;
    target.linShowOrder = null;
    target.mlay_default_title = null;
  }
}
