/*
 * Connects ChangeCountDialog's views to its fields and sends clicks from eight controls to its
 * single onClick, which switches on the clicked id. bind stores nine views as fields. Seven other
 * controls (subtract, add, remark tab, confirm, remark confirm, delete and cancel) only get
 * listeners, so the dialog holds no references to them. unbind clears just the nine fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ChangeCountDialog$$ViewBinder<T extends ChangeCountDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // itemNumBt is the only control that is both stored in a field and clickable, so the same
      // local view is used for both steps.
      view = finder.findRequiredView(source, R.id.item_num_bt, "field 'itemNumBt' and method 'onClick'");
      target.itemNumBt = finder.castView(view, R.id.item_num_bt, "field 'itemNumBt'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // findRequiredView fails if the id is missing from the inflated layout, so every id listed
      // here must exist in the dialog's layout.
      target.imgRemark = finder.castView(finder.findRequiredView(source, R.id.img_remark, "field 'imgRemark'"), R.id.img_remark, "field 'imgRemark'");
      target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
      target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
      target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
      // The view at this id must be a NumericKeyboard, or the cast fails.
      target.orderDiscountKeyboard = finder.castView(finder.findRequiredView(source, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'"), R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
      target.dialogNum = finder.castView(finder.findRequiredView(source, R.id.dialog_num, "field 'dialogNum'"), R.id.dialog_num, "field 'dialogNum'");
      target.editRemark = finder.castView(finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'"), R.id.edit_remark, "field 'editRemark'");
      target.dialogRemark = finder.castView(finder.findRequiredView(source, R.id.dialog_remark, "field 'dialogRemark'"), R.id.dialog_remark, "field 'dialogRemark'");
      // Controls from here on are never stored, so their description strings name only the method.
      view = finder.findRequiredView(source, R.id.item_num_substract_bt, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.item_num_add_bt, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.lin_remark, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_remark, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The delete row sends clicks to the same onClick as the other controls; onClick tells them
      // apart by view id.
      view = finder.findRequiredView(source, R.id.lin_delect, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The cancel button is wired the same way; onClick only dismisses the dialog for it.
      view = finder.findRequiredView(source, R.id.item_cancel_bt, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * The listener-only views have no fields, so there is nothing to clear for them here.
   */
  @Override
  public void unbind(T target) {
      target.itemNumBt = null;
      target.imgRemark = null;
      target.tvRemark = null;
      target.dialogIncludeTitleTv = null;
      target.tvNum = null;
      target.orderDiscountKeyboard = null;
      target.dialogNum = null;
      target.editRemark = null;
      target.dialogRemark = null;
  }
}
