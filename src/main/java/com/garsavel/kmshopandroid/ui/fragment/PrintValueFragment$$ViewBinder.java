/*
 * Connects PrintValueFragment's view fields to its layout and clears them again. bind finds each
 * required view by id, casts it into its field, and gives the back row a debounced listener that
 * calls the fragment's onClick, which saves the edited value. unbind nulls the same five fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PrintValueFragment$$ViewBinder<T extends PrintValueFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
    // editValue is the text field whose content the fragment saves; findRequiredView fails with
    // the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.edit_value, "field 'editValue'");
    target.editValue = finder.castView(view, R.id.edit_value, "field 'editValue'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.editValue = null;
  }
}
