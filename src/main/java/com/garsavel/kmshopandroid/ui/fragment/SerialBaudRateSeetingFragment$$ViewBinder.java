/*
 * Wires the baud-rate fragment's views to its fields and its back-row tap to the fragment's
 * onClick, so the fragment can use them after binding and drop them again on unbind.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SerialBaudRateSeetingFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.SerialBaudRateSeetingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and cast to its field's type. findRequiredView uses the quoted text
   * in its error when the layout lacks that id, so every id here must exist in the bound layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // The debouncing listener forwards taps on the back row to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_serial_port, "field 'rvSerialPort'");
    target.rvSerialPort = finder.castView(view, R.id.rv_serial_port, "field 'rvSerialPort'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.rvSerialPort = null;
  }
}
