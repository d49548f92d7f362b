/*
 * Butter Knife binder for CashBoxSettingFragment: bind looks up ten required views by id, casts
 * each into its target field, and attaches debounced click listeners to the four row containers;
 * unbind nulls all ten fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CashBoxSettingFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.CashBoxSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout, naming the field in the message, so
    // the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // The back row calls the no-argument onClick, which is a separate method from the one the
    // three setting rows share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cashbox_port, "field 'tvCashboxPort'");
    target.tvCashboxPort = finder.castView(view, R.id.tv_cashbox_port, "field 'tvCashboxPort'");
    view = finder.findRequiredView(source, R.id.lin_cashbox_port, "field 'linCashboxPort' and method 'onClick'");
    target.linCashboxPort = finder.castView(view, R.id.lin_cashbox_port, "field 'linCashboxPort'");
    // The setting rows pass the clicked view, and onClick(View) tells them apart by id, so a row
    // added here must also get a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cashbox_baudrate, "field 'tvCashboxBaudrate'");
    target.tvCashboxBaudrate = finder.castView(view, R.id.tv_cashbox_baudrate, "field 'tvCashboxBaudrate'");
    view = finder.findRequiredView(source, R.id.lin_cashbox_baudrate, "field 'linCashboxBaudrate' and method 'onClick'");
    target.linCashboxBaudrate = finder.castView(view, R.id.lin_cashbox_baudrate, "field 'linCashboxBaudrate'");
    // Same listener shape as the port row; the debouncing base class lets only the first of rapid
    // repeated clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cashbox_command, "field 'tvCashboxCommand'");
    target.tvCashboxCommand = finder.castView(view, R.id.tv_cashbox_command, "field 'tvCashboxCommand'");
    view = finder.findRequiredView(source, R.id.lin_cashbox_command, "field 'linCashboxCommand' and method 'onClick'");
    target.linCashboxCommand = finder.castView(view, R.id.lin_cashbox_command, "field 'linCashboxCommand'");
    // A click on the command row ends in the fragment opening CashBoxCommandDialog rather than
    // another pane.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called from ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
    // holding views of a destroyed hierarchy.
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.tvCashboxPort = null;
    target.linCashboxPort = null;
    target.tvCashboxBaudrate = null;
    target.linCashboxBaudrate = null;
    target.tvCashboxCommand = null;
    target.linCashboxCommand = null;
  }
}
