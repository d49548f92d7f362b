/*
 * Looks up each annotated view in the fragment's layout, casts it to the field's type and stores
 * it on the target, then clears all those fields in unbind. The fragment's onCreateView triggers
 * bind once its view exists, and onDestroyView triggers unbind. The back row also gets a click
 * listener that forwards to the fragment's onClick.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class EthernetPrinterFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.EthernetPrinterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so one gesture cannot save and navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_value, "field 'editValue'");
    target.editValue = finder.castView(view, R.id.edit_value, "field 'editValue'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.port_value, "field 'portValue'");
    target.portValue = finder.castView(view, R.id.port_value, "field 'portValue'");
    view = finder.findRequiredView(source, R.id.chk_open, "field 'chkOpen'");
    target.chkOpen = finder.castView(view, R.id.chk_open, "field 'chkOpen'");
    view = finder.findRequiredView(source, R.id.lin_etherprint_lin, "field 'linEtherprintLin'");
    target.linEtherprintLin = finder.castView(view, R.id.lin_etherprint_lin, "field 'linEtherprintLin'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to views that are being destroyed.
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.editValue = null;
    target.view = null;
    target.portValue = null;
    target.chkOpen = null;
    target.linEtherprintLin = null;
  }
}
