/*
 * Connects the ticket print count fragment to its layout. bind finds each required view by id and
 * stores it on the target, casting it to the field's type. A debounced listener makes taps on the
 * back row call the target's no-argument onClick. unbind nulls the six fields again, so bind must
 * precede any use of them.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class TicketPrintNumFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.TicketPrintNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The target's onClick takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_value, "field 'editValue'");
    target.editValue = finder.castView(view, R.id.edit_value, "field 'editValue'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is declared as a plain View, so the lookup result is stored without a cast.
    target.view = view;
  }

  /**
   * Nulls only the fields; the listener on the back row stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.editValue = null;
    target.view = null;
  }
}
