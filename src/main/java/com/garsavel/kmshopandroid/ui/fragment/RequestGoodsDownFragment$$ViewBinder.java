/*
 * Looks up the four bottom-bar buttons of the request-goods fragment, stores them in its fields
 * and sends each one's clicks to the fragment's single onClick. That method tells the buttons
 * apart by view id. unbind clears the four fields again.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RequestGoodsDownFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.RequestGoodsDownFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_it_supplement, "field 'btnItSupplement' and method 'onClick'");
    target.btnItSupplement = finder.castView(view, R.id.btn_it_supplement, "field 'btnItSupplement'");
    // The debouncing listener drops a click that follows another too closely before calling
    // doClick, so each button gets this filter on top of the fragment's own ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_approve, "field 'mBtnApprove' and method 'onClick'");
    target.mBtnApprove = finder.castView(view, R.id.btn_approve, "field 'mBtnApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_history_list, "field 'mBtnHistoryList' and method 'onClick'");
    target.mBtnHistoryList = finder.castView(view, R.id.btn_history_list, "field 'mBtnHistoryList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views, which are
   * discarded together with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.btnItSupplement = null;
    target.mBtnApprove = null;
    target.mBtnSave = null;
    target.mBtnHistoryList = null;
  }
}
