/*
 * Copies the views of an inflated OrderManageAty layout into the activity's fields and wires its
 * click handling. bind looks up each view by resource id in source and casts it to its field's
 * type where the field is narrower than View. For five clickable views it also installs a
 * debouncing listener that forwards to target.onClick. unbind nulls every field that bind set, so
 * the activity stops holding those views.
 */
package com.garsavel.kmshopwsc.ui.activiity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The type bound T lets any subclass of OrderManageAty reuse this binder, because only fields
 * declared on OrderManageAty are touched.
 */
public class OrderManageAty$$ViewBinder<T extends OrderManageAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the id is absent, and castView fails
    // on a type mismatch; the quoted string is the label ButterKnife uses in either error.
    target.mManageOrderItemKey = finder.castView(finder.findRequiredView(source, R.id.manage_order_item_key, "field 'mManageOrderItemKey'"), R.id.manage_order_item_key, "field 'mManageOrderItemKey'");
    target.mManageNoOrder = finder.castView(finder.findRequiredView(source, R.id.manage_no_order, "field 'mManageNoOrder'"), R.id.manage_no_order, "field 'mManageNoOrder'");
    // The field is declared as plain View, so the found view is assigned without a castView step.
    target.mManageNoOrderLi = finder.findRequiredView(source, R.id.manage_no_order_li, "field 'mManageNoOrderLi'");
    // One local is reused for every clickable view because each is needed twice: once cast into
    // its field and once to receive a listener.
    View view;
    // The description names both the field and onClick, so a missing view is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.manage_no_order_ll, "field 'mManageNoOrderLl' and method 'onClick'");
    target.mManageNoOrderLl = finder.castView(view, R.id.manage_no_order_ll, "field 'mManageNoOrderLl'");
    // DebouncingOnClickListener drops further clicks that arrive before its own posted re-enable
    // runs, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the five listeners calls the same target.onClick, which tells the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.mManageRetOrder = finder.castView(finder.findRequiredView(source, R.id.manage_ret_order, "field 'mManageRetOrder'"), R.id.manage_ret_order, "field 'mManageRetOrder'");
    target.mManageRetOrderLi = finder.findRequiredView(source, R.id.manage_ret_order_li, "field 'mManageRetOrderLi'");
    view = finder.findRequiredView(source, R.id.manage_ret_order_ll, "field 'mManageRetOrderLl' and method 'onClick'");
    target.mManageRetOrderLl = finder.castView(view, R.id.manage_ret_order_ll, "field 'mManageRetOrderLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both list views are cast to ListView so the activity can attach adapters and item-click
    // listeners to them.
    target.mManageOrderLvLeft = finder.castView(finder.findRequiredView(source, R.id.manage_order_lv_left, "field 'mManageOrderLvLeft'"), R.id.manage_order_lv_left, "field 'mManageOrderLvLeft'");
    target.mManageOrderLvRight = finder.castView(finder.findRequiredView(source, R.id.manage_order_lv_right, "field 'mManageOrderLvRight'"), R.id.manage_order_lv_right, "field 'mManageOrderLvRight'");
    target.mManageOrderTotalNum = finder.castView(finder.findRequiredView(source, R.id.manage_order_total_num, "field 'mManageOrderTotalNum'"), R.id.manage_order_total_num, "field 'mManageOrderTotalNum'");
    target.mManageOrderTotalMoney = finder.castView(finder.findRequiredView(source, R.id.manage_order_total_money, "field 'mManageOrderTotalMoney'"), R.id.manage_order_total_money, "field 'mManageOrderTotalMoney'");
    // The keyboard view and its container are bound here even though the activity reaches its
    // keyboard through KeyboardUtil.
    target.mKeyboardView = finder.castView(finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'"), R.id.keyboard_view, "field 'mKeyboardView'");
    target.mRelKeyboard = finder.castView(finder.findRequiredView(source, R.id.rel_keyboard, "field 'mRelKeyboard'"), R.id.rel_keyboard, "field 'mRelKeyboard'");
    target.mManageOrderVipRet = finder.castView(finder.findRequiredView(source, R.id.manage_order_vip_ret, "field 'mManageOrderVipRet'"), R.id.manage_order_vip_ret, "field 'mManageOrderVipRet'");
    target.mManageOrderVipRetText = finder.castView(finder.findRequiredView(source, R.id.manage_order_vip_ret_text, "field 'mManageOrderVipRetText'"), R.id.manage_order_vip_ret_text, "field 'mManageOrderVipRetText'");
    target.mManageOrderTelOrder = finder.castView(finder.findRequiredView(source, R.id.manage_order_tel_order, "field 'mManageOrderTelOrder'"), R.id.manage_order_tel_order, "field 'mManageOrderTelOrder'");
    target.mManageOrderMemoRet = finder.castView(finder.findRequiredView(source, R.id.manage_order_memo_ret, "field 'mManageOrderMemoRet'"), R.id.manage_order_memo_ret, "field 'mManageOrderMemoRet'");
    view = finder.findRequiredView(source, R.id.manage_order_memo, "field 'mManageOrderMemo' and method 'onClick'");
    target.mManageOrderMemo = finder.castView(view, R.id.manage_order_memo, "field 'mManageOrderMemo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mManageOrderDeTime = finder.castView(finder.findRequiredView(source, R.id.manage_order_de_time, "field 'mManageOrderDeTime'"), R.id.manage_order_de_time, "field 'mManageOrderDeTime'");
    target.mManageOrderDeTel = finder.castView(finder.findRequiredView(source, R.id.manage_order_de_tel, "field 'mManageOrderDeTel'"), R.id.manage_order_de_tel, "field 'mManageOrderDeTel'");
    target.mManageOrderPriceOrder = finder.castView(finder.findRequiredView(source, R.id.manage_order_price_order, "field 'mManageOrderPriceOrder'"), R.id.manage_order_price_order, "field 'mManageOrderPriceOrder'");
    target.mManageOrderPriceOrderText = finder.castView(finder.findRequiredView(source, R.id.manage_order_price_order_text, "field 'mManageOrderPriceOrderText'"), R.id.manage_order_price_order_text, "field 'mManageOrderPriceOrderText'");
    target.mManageOrderDeHasPrice = finder.castView(finder.findRequiredView(source, R.id.manage_order_de_has_price, "field 'mManageOrderDeHasPrice'"), R.id.manage_order_de_has_price, "field 'mManageOrderDeHasPrice'");
    target.mManageOrderRetAddress = finder.castView(finder.findRequiredView(source, R.id.manage_order_ret_address, "field 'mManageOrderRetAddress'"), R.id.manage_order_ret_address, "field 'mManageOrderRetAddress'");
    target.mManageOrderDeAddress = finder.castView(finder.findRequiredView(source, R.id.manage_order_de_address, "field 'mManageOrderDeAddress'"), R.id.manage_order_de_address, "field 'mManageOrderDeAddress'");
    view = finder.findRequiredView(source, R.id.manage_order_receive_bt, "field 'mManageOrderReceiveBt' and method 'onClick'");
    target.mManageOrderReceiveBt = finder.castView(view, R.id.manage_order_receive_bt, "field 'mManageOrderReceiveBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.manage_order_refuse_bt, "field 'mManageOrderRefuseBt' and method 'onClick'");
    target.mManageOrderRefuseBt = finder.castView(view, R.id.manage_order_refuse_bt, "field 'mManageOrderRefuseBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the other underline and divider fields, this one is kept as a plain View and is not
    // cast.
    target.mViewHLine = finder.findRequiredView(source, R.id.view_h_line, "field 'mViewHLine'");
    target.mManageOrderTelOrderText = finder.castView(finder.findRequiredView(source, R.id.manage_order_tel_order_text, "field 'mManageOrderTelOrderText'"), R.id.manage_order_tel_order_text, "field 'mManageOrderTelOrderText'");
    target.mTextN = finder.castView(finder.findRequiredView(source, R.id.text_n, "field 'mTextN'"), R.id.text_n, "field 'mTextN'");
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTextview2 = finder.castView(finder.findRequiredView(source, R.id.textview2, "field 'mTextview2'"), R.id.textview2, "field 'mTextview2'");
  }

  @Override
  public void unbind(T target) {
    target.mManageOrderItemKey = null;
    target.mManageNoOrder = null;
    target.mManageNoOrderLi = null;
    target.mManageNoOrderLl = null;
    target.mManageRetOrder = null;
    target.mManageRetOrderLi = null;
    target.mManageRetOrderLl = null;
    target.mManageOrderLvLeft = null;
    target.mManageOrderLvRight = null;
    target.mManageOrderTotalNum = null;
    target.mManageOrderTotalMoney = null;
    target.mKeyboardView = null;
    target.mRelKeyboard = null;
    target.mManageOrderVipRet = null;
    target.mManageOrderVipRetText = null;
    target.mManageOrderTelOrder = null;
    target.mManageOrderMemoRet = null;
    target.mManageOrderMemo = null;
    target.mManageOrderDeTime = null;
    target.mManageOrderDeTel = null;
    target.mManageOrderPriceOrder = null;
    target.mManageOrderPriceOrderText = null;
    target.mManageOrderDeHasPrice = null;
    target.mManageOrderRetAddress = null;
    target.mManageOrderDeAddress = null;
    target.mManageOrderReceiveBt = null;
    target.mManageOrderRefuseBt = null;
    target.mViewHLine = null;
    target.mManageOrderTelOrderText = null;
    target.mTextN = null;
    target.mView = null;
    target.mTextview2 = null;
  }
}
