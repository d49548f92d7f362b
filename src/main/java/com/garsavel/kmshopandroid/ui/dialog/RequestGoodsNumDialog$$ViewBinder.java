/*
 * Wires the quantity dialog's layout to its fields and click handling. bind looks up each view by
 * resource id in the given source, casts it to the field's declared type and assigns it. For the
 * nine clickable views it also installs a listener that forwards to the dialog's single onClick,
 * which tells them apart by view id. unbind sets all 21 fields back to null. The dialog runs bind
 * after its content view is set and before initView reads any field, so each lookup finds an
 * inflated view.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * T is bounded to the dialog so the binder can assign its package-private fields directly, and a
 * subclass of the dialog reuses the same assignments.
 */
public class RequestGoodsNumDialog$$ViewBinder<T extends RequestGoodsNumDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is not in the
    // layout, so a layout that loses a view breaks here at bind time rather than later on a null
    // field. castView reuses the same text to report a failed cast.
    view = finder.findRequiredView(source, R.id.item_num_substract_bt, "field 'itemNumSubstractBt' and method 'onClick'");
    target.itemNumSubstractBt = finder.castView(view, R.id.item_num_substract_bt, "field 'itemNumSubstractBt'");
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable step of the
    // previous click has run on the main thread, so a very fast double tap on a step button can
    // register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_num_bt, "field 'itemNumBt' and method 'onClick'");
    target.itemNumBt = finder.castView(view, R.id.item_num_bt, "field 'itemNumBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_num_add_bt, "field 'itemNumAddBt' and method 'onClick'");
    target.itemNumAddBt = finder.castView(view, R.id.item_num_add_bt, "field 'itemNumAddBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only found, cast and assigned.
    target.imgRemark = finder.castView(finder.findRequiredView(source, R.id.img_remark, "field 'imgRemark'"), R.id.img_remark, "field 'imgRemark'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    // The whole remark row is clickable, and onClick uses its id to swap the number panel for the
    // remark panel.
    view = finder.findRequiredView(source, R.id.lin_remark, "field 'linRemark' and method 'onClick'");
    target.linRemark = finder.castView(view, R.id.lin_remark, "field 'linRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.modifyIv = finder.castView(finder.findRequiredView(source, R.id.modify_iv, "field 'modifyIv'"), R.id.modify_iv, "field 'modifyIv'");
    target.modifyTv = finder.castView(finder.findRequiredView(source, R.id.modify_tv, "field 'modifyTv'"), R.id.modify_tv, "field 'modifyTv'");
    view = finder.findRequiredView(source, R.id.lin_delect, "field 'linDelect' and method 'onClick'");
    target.linDelect = finder.castView(view, R.id.lin_delect, "field 'linDelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.orderDiscountRl = finder.castView(finder.findRequiredView(source, R.id.order_discount_rl, "field 'orderDiscountRl'"), R.id.order_discount_rl, "field 'orderDiscountRl'");
    // This button and the row at lin_delect are two separate delete views, and both are routed to
    // onClick, which handles them the same way.
    view = finder.findRequiredView(source, R.id.btn_delect, "field 'btnDelect' and method 'onClick'");
    target.btnDelect = finder.castView(view, R.id.btn_delect, "field 'btnDelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderDiscountKeyboard = finder.castView(finder.findRequiredView(source, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'"), R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialogNum = finder.castView(finder.findRequiredView(source, R.id.dialog_num, "field 'dialogNum'"), R.id.dialog_num, "field 'dialogNum'");
    target.editRemark = finder.castView(finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'"), R.id.edit_remark, "field 'editRemark'");
    // bt_remark confirms from the remark panel, and onClick treats it exactly like bt_confirm.
    view = finder.findRequiredView(source, R.id.bt_remark, "field 'btRemark' and method 'onClick'");
    target.btRemark = finder.castView(view, R.id.bt_remark, "field 'btRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialogRemark = finder.castView(finder.findRequiredView(source, R.id.dialog_remark, "field 'dialogRemark'"), R.id.dialog_remark, "field 'dialogRemark'");
    target.dialogIncludeTitleTv2 = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv2, "field 'dialogIncludeTitleTv2'"), R.id.dialog_include_title_tv2, "field 'dialogIncludeTitleTv2'");
    view = finder.findRequiredView(source, R.id.item_cancel_bt, "field 'itemCancelBt' and method 'onClick'");
    target.itemCancelBt = finder.castView(view, R.id.item_cancel_bt, "field 'itemCancelBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the dialog stops referencing the inflated views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.itemNumSubstractBt = null;
    target.itemNumBt = null;
    target.itemNumAddBt = null;
    target.imgRemark = null;
    target.tvRemark = null;
    target.linRemark = null;
    target.modifyIv = null;
    target.modifyTv = null;
    target.linDelect = null;
    target.dialogIncludeTitleTv = null;
    target.tvNum = null;
    target.orderDiscountRl = null;
    target.btnDelect = null;
    target.orderDiscountKeyboard = null;
    target.btConfirm = null;
    target.dialogNum = null;
    target.editRemark = null;
    target.btRemark = null;
    target.dialogRemark = null;
    target.dialogIncludeTitleTv2 = null;
    target.itemCancelBt = null;
  }
}
