/*
 * Binds the gift exchange dialog's seven view fields from its layout and sends clicks on three of
 * them to the dialog's onClick. bind finds each view in the given source, casts it to the field's
 * type and stores it on the target. unbind clears those fields again, so it belongs after bind.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class GiftExchangeDialog$$ViewBinder<T extends GiftExchangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field and method when the id is not found
    // in the source, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_out, "field 'imgOut' and method 'onClick'");
    target.imgOut = finder.castView(view, R.id.img_out, "field 'imgOut'");
    // Each listener extends ButterKnife's debouncing base, which ignores repeat clicks until it
    // re-enables itself on a message posted to the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are only looked up and cast; castView throws an error naming
    // the field if the view is not of the declared type.
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.tvTotalScore = finder.castView(finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'"), R.id.tv_total_score, "field 'tvTotalScore'");
    view = finder.findRequiredView(source, R.id.tv_item_unit_price, "field 'tvItemUnitPrice' and method 'onClick'");
    target.tvItemUnitPrice = finder.castView(view, R.id.tv_item_unit_price, "field 'tvItemUnitPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvExchangeGoods = finder.castView(finder.findRequiredView(source, R.id.lv_exchange_goods, "field 'lvExchangeGoods'"), R.id.lv_exchange_goods, "field 'lvExchangeGoods'");
    target.cbSelectGiftCert = finder.castView(finder.findRequiredView(source, R.id.cb_select_gift_cert, "field 'cbSelectGiftCert'"), R.id.cb_select_gift_cert, "field 'cbSelectGiftCert'");
  }

  /**
   * Nulls every bound field so the target stops holding the views; they stay null until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.imgOut = null;
    target.tvNumber = null;
    target.tvTotalScore = null;
    target.tvItemUnitPrice = null;
    target.tvExchange = null;
    target.lvExchangeGoods = null;
    target.cbSelectGiftCert = null;
  }
}
