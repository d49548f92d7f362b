/*
 * Wires the more-functions dialog's layout into a MoreFunctionDialog instance, ButterKnife style.
 * bind looks up each view by resource id in the given source and casts it into the matching target
 * field. For clickable rows it also attaches a listener that forwards to the target's single
 * onClick, which then switches on the view id. unbind nulls the same fields so the dialog drops
 * its view references. bind must run after the dialog's content view is set, because every lookup
 * is required and fails when the id is absent from the source.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Generic over the dialog type so a subclass of MoreFunctionDialog can reuse these bindings.
 * Because fields are assigned directly, they cannot be private in the dialog.
 */
public class MoreFunctionDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.MoreFunctionDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once per ButterKnife.bind(target); here the source is the dialog itself. Each
   * findRequiredView fails with its quoted description when an id is missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable row, so the same view object gets both the field assignment and
    // its listener.
    View view;
    // The description string only appears in the error raised for a missing view; it names both
    // the field and onClick because this id feeds both.
    view = finder.findRequiredView(source, R.id.pause_order_ll, "field 'pauseOrderLl' and method 'onClick'");
    // castView converts the found View to the field's declared type, a LinearLayout here, and its
    // description labels a failed cast.
    target.pauseOrderLl = finder.castView(view, R.id.pause_order_ll, "field 'pauseOrderLl'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the main thread, so a double tap reaches onClick once. The dialog adds its own ClickFilter
    // check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, and the dialog tells rows apart by v.getId(). A
        // new row therefore needs both a block here and a case there.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_cancel_ll, "field 'orderCancelLl' and method 'onClick'");
    target.orderCancelLl = finder.castView(view, R.id.order_cancel_ll, "field 'orderCancelLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_discount_ll, "field 'orderDiscountLl' and method 'onClick'");
    target.orderDiscountLl = finder.castView(view, R.id.order_discount_ll, "field 'orderDiscountLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_note_ll, "field 'orderNoteLl' and method 'onClick'");
    target.orderNoteLl = finder.castView(view, R.id.order_note_ll, "field 'orderNoteLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_ticket_exchange_ll, "field 'itemExchangeLl' and method 'onClick'");
    target.itemExchangeLl = finder.castView(view, R.id.item_ticket_exchange_ll, "field 'itemExchangeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.set_zero_ll, "field 'setZeroLl' and method 'onClick'");
    target.setZeroLl = finder.castView(view, R.id.set_zero_ll, "field 'setZeroLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_other_ll, "field 'cleanOtherLl' and method 'onClick'");
    target.cleanOtherLl = finder.castView(view, R.id.clean_other_ll, "field 'cleanOtherLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cut_other_ll, "field 'cutOtherLl' and method 'onClick'");
    target.cutOtherLl = finder.castView(view, R.id.cut_other_ll, "field 'cutOtherLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_cashbox_ll, "field 'openCashbox' and method 'onClick'");
    target.openCashbox = finder.castView(view, R.id.open_cashbox_ll, "field 'openCashbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.again_print_ll, "field 'againPrintLl' and method 'onClick'");
    target.againPrintLl = finder.castView(view, R.id.again_print_ll, "field 'againPrintLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.again_inventory_ll, "field 'againInventoryLl' and method 'onClick'");
    target.againInventoryLl = finder.castView(view, R.id.again_inventory_ll, "field 'againInventoryLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.store_get_ll, "field 'storeGetLl' and method 'onClick'");
    target.storeGetLl = finder.castView(view, R.id.store_get_ll, "field 'storeGetLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more_function_cancel_bt1, "field 'moreFunctionCancelBt1' and method 'onClick'");
    target.moreFunctionCancelBt1 = finder.castView(view, R.id.more_function_cancel_bt1, "field 'moreFunctionCancelBt1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imageView5 is bound without a listener, so taps on it are not forwarded to onClick.
    target.imageView5 = finder.castView(finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'"), R.id.imageView5, "field 'imageView5'");
    // Kept as a plain View, so no cast is needed; like imageView5, it receives no click listener.
    target.moreFunctionScaleLine = finder.findRequiredView(source, R.id.more_function_scale_line, "field 'moreFunctionScaleLine'");
    // moreFunctionScale is bound for field access only; no listener is attached to it.
    target.moreFunctionScale = finder.castView(finder.findRequiredView(source, R.id.more_function_scale, "field 'moreFunctionScale'"), R.id.more_function_scale, "field 'moreFunctionScale'");
    // The second cancel button is bound after the non-clickable views. It routes to the same
    // onClick case as moreFunctionCancelBt1, which dismisses the dialog.
    view = finder.findRequiredView(source, R.id.more_function_cancel_bt, "field 'moreFunctionCancelBt' and method 'onClick'");
    target.moreFunctionCancelBt = finder.castView(view, R.id.more_function_cancel_bt, "field 'moreFunctionCancelBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.preinstall_item_ll, "field 'mPreinstallItemLl' and method 'onClick'");
    target.mPreinstallItemLl = finder.castView(view, R.id.preinstall_item_ll, "field 'mPreinstallItemLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorsize_inventory_ll, "field 'colorSizeInventoryLl' and method 'onClick'");
    target.colorSizeInventoryLl = finder.castView(view, R.id.colorsize_inventory_ll, "field 'colorSizeInventoryLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_query, "field 'llGoodsQuery' and method 'onClick'");
    target.llGoodsQuery = finder.castView(view, R.id.ll_goods_query, "field 'llGoodsQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field bound above, including the three without listeners. Listeners stay on the
    // views themselves, so this only releases the dialog's references.
    target.pauseOrderLl = null;
    target.orderCancelLl = null;
    target.orderDiscountLl = null;
    target.orderNoteLl = null;
    target.itemExchangeLl = null;
    target.setZeroLl = null;
    target.cleanOtherLl = null;
    target.cutOtherLl = null;
    target.openCashbox = null;
    target.againPrintLl = null;
    target.againInventoryLl = null;
    target.storeGetLl = null;
    target.moreFunctionCancelBt1 = null;
    target.imageView5 = null;
    target.moreFunctionScaleLine = null;
    target.moreFunctionScale = null;
    target.moreFunctionCancelBt = null;
    target.mPreinstallItemLl = null;
    target.colorSizeInventoryLl = null;
    target.llGoodsQuery = null;
  }
}
