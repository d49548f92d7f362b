/*
 * Looks up CustIdDialog's title, close icon, customer-id input and back and OK buttons by id, and
 * casts each into the matching field. Clicks on the close icon, the back button and the OK button
 * all go, debounced, to the dialog's single onClick(View), which tells them apart by view id.
 * unbind nulls all five fields but leaves the click listeners attached.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CustIdDialog$$ViewBinder<T extends CustIdDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tv_pos_id view is cast into the EditText field etCustId; castView fails if the view is
    // of another type.
    view = finder.findRequiredView(source, R.id.tv_pos_id, "field 'etCustId'");
    target.etCustId = finder.castView(view, R.id.tv_pos_id, "field 'etCustId'");
    // The back button is stored as quxiao and also routed to onClick.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'quxiao' and method 'onClick'");
    target.quxiao = finder.castView(view, R.id.btnBack, "field 'quxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.btnOk, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgClose = null;
    target.etCustId = null;
    target.quxiao = null;
    target.ok = null;
  }
}
