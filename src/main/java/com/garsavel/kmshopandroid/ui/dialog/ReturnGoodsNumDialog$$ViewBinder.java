/*
 * Binds ReturnGoodsNumDialog's views for ButterKnife. bind looks up twenty-one views in the
 * dialog's content, casts each one to its field's type and stores it, and attaches a debounced
 * listener to the nine views that trigger onClick. Every lookup is required, so a layout missing
 * any of these ids makes bind throw before the dialog runs initView. unbind nulls each field that
 * bind set.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ReturnGoodsNumDialog$$ViewBinder<T extends ReturnGoodsNumDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All nine listeners call the same onClick, which switches on the clicked view's id. The
    // minus, centre and plus quantity controls therefore each arrive with their own id.
    view = finder.findRequiredView(source, R.id.item_num_substract_bt, "field 'itemNumSubstractBt' and method 'onClick'");
    target.itemNumSubstractBt = finder.castView(view, R.id.item_num_substract_bt, "field 'itemNumSubstractBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The centre quantity view mirrors tvNum. Clicking it only returns to the quantity panel and
    // hides the soft keyboard.
    view = finder.findRequiredView(source, R.id.item_num_bt, "field 'itemNumBt' and method 'onClick'");
    target.itemNumBt = finder.castView(view, R.id.item_num_bt, "field 'itemNumBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Adds one to the working quantity in onClick; no upper bound is checked there.
    view = finder.findRequiredView(source, R.id.item_num_add_bt, "field 'itemNumAddBt' and method 'onClick'");
    target.itemNumAddBt = finder.castView(view, R.id.item_num_add_bt, "field 'itemNumAddBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The remark tab's image and label have no listener of their own. onClick recolours them when
    // it switches between the quantity and remark panels.
    view = finder.findRequiredView(source, R.id.img_remark, "field 'imgRemark'");
    target.imgRemark = finder.castView(view, R.id.img_remark, "field 'imgRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // Tapping the remark row shows the remark panel in onClick.
    view = finder.findRequiredView(source, R.id.lin_remark, "field 'linRemark' and method 'onClick'");
    target.linRemark = finder.castView(view, R.id.lin_remark, "field 'linRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_iv, "field 'modifyIv'");
    target.modifyIv = finder.castView(view, R.id.modify_iv, "field 'modifyIv'");
    view = finder.findRequiredView(source, R.id.modify_tv, "field 'modifyTv'");
    target.modifyTv = finder.castView(view, R.id.modify_tv, "field 'modifyTv'");
    // This row and btn_delect further down share one onClick branch, which posts DialogEvent 206
    // and dismisses.
    view = finder.findRequiredView(source, R.id.lin_delect, "field 'linDelect' and method 'onClick'");
    target.linDelect = finder.castView(view, R.id.lin_delect, "field 'linDelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    // tvNum holds the quantity text that the confirm checks read and that backEvent sends.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.order_discount_rl, "field 'orderDiscountRl'");
    target.orderDiscountRl = finder.castView(view, R.id.order_discount_rl, "field 'orderDiscountRl'");
    view = finder.findRequiredView(source, R.id.btn_delect, "field 'btnDelect' and method 'onClick'");
    target.btnDelect = finder.castView(view, R.id.btn_delect, "field 'btnDelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // castView returns the NumericKeyboard type declared on the field. A view of another class at
    // this id fails with an error naming this field.
    view = finder.findRequiredView(source, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    target.orderDiscountKeyboard = finder.castView(view, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    // Confirm and btRemark further down run the same positive-quantity check in onClick before
    // posting the result.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // dialogNum and dialogRemark are the two panels that onClick flips together, showing one and
    // hiding the other.
    view = finder.findRequiredView(source, R.id.dialog_num, "field 'dialogNum'");
    target.dialogNum = finder.castView(view, R.id.dialog_num, "field 'dialogNum'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.edit_remark, "field 'editRemark'");
    view = finder.findRequiredView(source, R.id.bt_remark, "field 'btRemark' and method 'onClick'");
    target.btRemark = finder.castView(view, R.id.bt_remark, "field 'btRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_remark, "field 'dialogRemark'");
    target.dialogRemark = finder.castView(view, R.id.dialog_remark, "field 'dialogRemark'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv2, "field 'dialogIncludeTitleTv2'");
    target.dialogIncludeTitleTv2 = finder.castView(view, R.id.dialog_include_title_tv2, "field 'dialogIncludeTitleTv2'");
    // The cancel row only dismisses, without posting any event.
    view = finder.findRequiredView(source, R.id.item_cancel_bt, "field 'itemCancelBt' and method 'onClick'");
    target.itemCancelBt = finder.castView(view, R.id.item_cancel_bt, "field 'itemCancelBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, while the click listeners stay attached to their views.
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
