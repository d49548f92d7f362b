/*
 * Connects PrintTypeSettingFragment's view fields to the views in its layout and clears them
 * again. bind finds each required view by id, casts it into the matching field, and gives the back
 * row a debounced listener that calls the fragment's onClick. unbind nulls every field that bind
 * set.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PrintTypeSettingFragment$$ViewBinder<T extends PrintTypeSettingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the fragment's
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // Debouncing ignores repeated clicks in quick succession, so a double tap replaces the
    // settings pane only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_serial_port, "field 'rvSerialPort'");
    target.rvSerialPort = finder.castView(view, R.id.rv_serial_port, "field 'rvSerialPort'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.rvSerialPort = null;
  }
}
