/*
 * Looks up each widget of the adjust-price layout by resource id and stores it in the matching
 * package-private field of an AdjustPriceDialog. It also sends clicks on the close icon and the
 * confirm button to the dialog's single onClick(View), which tells them apart by view id. bind
 * must run before anything reads those fields, and unbind clears them again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The bound T extends AdjustPriceDialog lets the binder write the dialog's package-private fields
 * directly, which is why it lives in the dialog's own package.
 */
public class AdjustPriceDialog$$ViewBinder<T extends AdjustPriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView fails with its description string when an
    // id is absent from source, so every id listed here must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    // The close icon has two roles: it is stored as field dismiss and also gets a click listener,
    // which is why the description names both.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap on close or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.tv_old_retail_price, "field 'tvOldRetailPrice'");
    target.tvOldRetailPrice = finder.castView(view, R.id.tv_old_retail_price, "field 'tvOldRetailPrice'");
    view = finder.findRequiredView(source, R.id.et_new_retail_price, "field 'etNewRetailPrice'");
    target.etNewRetailPrice = finder.castView(view, R.id.et_new_retail_price, "field 'etNewRetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_vip_price, "field 'tvOldVipPrice'");
    target.tvOldVipPrice = finder.castView(view, R.id.tv_old_vip_price, "field 'tvOldVipPrice'");
    view = finder.findRequiredView(source, R.id.et_new_vip_price, "field 'etNewVipPrice'");
    target.etNewVipPrice = finder.castView(view, R.id.et_new_vip_price, "field 'etNewVipPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_vip_price1, "field 'tvOldVipPrice1'");
    target.tvOldVipPrice1 = finder.castView(view, R.id.tv_old_vip_price1, "field 'tvOldVipPrice1'");
    view = finder.findRequiredView(source, R.id.et_new_vip_price1, "field 'etNewVipPrice1'");
    target.etNewVipPrice1 = finder.castView(view, R.id.et_new_vip_price1, "field 'etNewVipPrice1'");
    view = finder.findRequiredView(source, R.id.tv_old_vip_price2, "field 'tvOldVipPrice2'");
    target.tvOldVipPrice2 = finder.castView(view, R.id.tv_old_vip_price2, "field 'tvOldVipPrice2'");
    view = finder.findRequiredView(source, R.id.et_new_vip_price2, "field 'etNewVipPrice2'");
    target.etNewVipPrice2 = finder.castView(view, R.id.et_new_vip_price2, "field 'etNewVipPrice2'");
    view = finder.findRequiredView(source, R.id.tv_old_vip_price3, "field 'tvOldVipPrice3'");
    target.tvOldVipPrice3 = finder.castView(view, R.id.tv_old_vip_price3, "field 'tvOldVipPrice3'");
    view = finder.findRequiredView(source, R.id.et_new_vip_price3, "field 'etNewVipPrice3'");
    target.etNewVipPrice3 = finder.castView(view, R.id.et_new_vip_price3, "field 'etNewVipPrice3'");
    view = finder.findRequiredView(source, R.id.tv_old_vip_price4, "field 'tvOldVipPrice4'");
    target.tvOldVipPrice4 = finder.castView(view, R.id.tv_old_vip_price4, "field 'tvOldVipPrice4'");
    view = finder.findRequiredView(source, R.id.et_new_vip_price4, "field 'etNewVipPrice4'");
    target.etNewVipPrice4 = finder.castView(view, R.id.et_new_vip_price4, "field 'etNewVipPrice4'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    // The confirm button gets no field; only its click is wired, to the same onClick as the close
    // icon.
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set. The click listeners stay attached to the views and still
    // reference target.
    target.title = null;
    target.dismiss = null;
    target.tvName = null;
    target.tvBarcode = null;
    target.tvOldRetailPrice = null;
    target.etNewRetailPrice = null;
    target.tvOldVipPrice = null;
    target.etNewVipPrice = null;
    target.tvOldVipPrice1 = null;
    target.etNewVipPrice1 = null;
    target.tvOldVipPrice2 = null;
    target.etNewVipPrice2 = null;
    target.tvOldVipPrice3 = null;
    target.etNewVipPrice3 = null;
    target.tvOldVipPrice4 = null;
    target.etNewVipPrice4 = null;
    target.sv = null;
  }
}
