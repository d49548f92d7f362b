/*
 * Butter Knife binder for CashBoxBaudRateSettingFragment: bind finds each required view by id in
 * source, casts it into the matching target field, and hooks the back row's click to the target's
 * onClick; unbind nulls the same five fields.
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

public class CashBoxBaudRateSettingFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.CashBoxBaudRateSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // DebouncingOnClickListener lets only the first of rapid repeated clicks through, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
