/*
 * Binds ReceiptOrderAty's views and click handlers for ButterKnife. bind looks up each required
 * view in source by id, casts it into the matching field of target, and installs a debouncing
 * listener on five ids (approve, save, history, search, clear) that forwards every click to
 * target.onClick. unbind nulls the nine bound fields.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

/**
 * The generic bound lets bind and unbind write the package-private fields of ReceiptOrderAty and
 * of any subclass.
 */
public class ReceiptOrderAty$$ViewBinder<T extends ReceiptOrderAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text when the layout lacks the id, so every
   * view bound here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.receiptOrderKey = finder.castView(finder.findRequiredView(source, R.id.receipt_order_search_key, "field 'receiptOrderKey'"), R.id.receipt_order_search_key, "field 'receiptOrderKey'");
    target.receiptOrderBranch = finder.castView(finder.findRequiredView(source, R.id.receipt_order_branch, "field 'receiptOrderBranch'"), R.id.receipt_order_branch, "field 'receiptOrderBranch'");
    target.receiptOrderLv = finder.castView(finder.findRequiredView(source, R.id.receipt_order_lv_right, "field 'receiptOrderLv'"), R.id.receipt_order_lv_right, "field 'receiptOrderLv'");
    target.itemReceiptNumber = finder.castView(finder.findRequiredView(source, R.id.item_receipt_item_number, "field 'itemReceiptNumber'"), R.id.item_receipt_item_number, "field 'itemReceiptNumber'");
    // One lookup feeds both the field and the listener, which is why view is reused rather than
    // looked up twice.
    view = finder.findRequiredView(source, R.id.btn_approve, "field 'mBtnApprove' and method 'onClick'");
    target.mBtnApprove = finder.castView(view, R.id.btn_approve, "field 'mBtnApprove'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs;
    // ReceiptOrderAty.onClick then applies its own ClickFilter on top.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_history_list, "field 'mBtnHistoryList' and method 'onClick'");
    target.mBtnHistoryList = finder.castView(view, R.id.btn_history_list, "field 'mBtnHistoryList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llReceiptOrderBottom = finder.castView(finder.findRequiredView(source, R.id.ll_receipt_order_bottom, "field 'llReceiptOrderBottom'"), R.id.ll_receipt_order_bottom, "field 'llReceiptOrderBottom'");
    target.llReceiptOrderBottomLeft = finder.castView(finder.findRequiredView(source, R.id.ll_receipt_order_bottom_left, "field 'llReceiptOrderBottomLeft'"), R.id.ll_receipt_order_bottom_left, "field 'llReceiptOrderBottomLeft'");
    // The search and clear views get only a listener and no field, so unbind has nothing to reset
    // for them.
    view = finder.findRequiredView(source, R.id.receipt_order_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.receipt_order_clear_bt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.receiptOrderKey = null;
    target.receiptOrderBranch = null;
    target.receiptOrderLv = null;
    target.itemReceiptNumber = null;
    target.mBtnApprove = null;
    target.mBtnSave = null;
    target.mBtnHistoryList = null;
    target.llReceiptOrderBottom = null;
    target.llReceiptOrderBottomLeft = null;
  }
}
