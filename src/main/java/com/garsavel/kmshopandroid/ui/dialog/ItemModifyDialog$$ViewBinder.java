/*
 * Wires ItemModifyDialog to its layout. bind looks up each view by id from the source, casts it
 * into the dialog field of the same name, and gives the seven clickable views a
 * DebouncingOnClickListener that forwards to the dialog's single onClick. bind must run before any
 * field is read. unbind nulls every field that bind set, so the dialog no longer refers to its
 * views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ItemModifyDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.ItemModifyDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the method where there is one, so a
   * missing id reports which member needed it; castView does the same when the view has the wrong
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops a second click that
    // arrives before the first is handled. All of them call the dialog's one onClick, which
    // switches on the view id to tell them apart.
    view = finder.findRequiredView(source, R.id.item_num_add_bt, "field 'itemNumAddBt' and method 'onClick'");
    target.itemNumAddBt = finder.castView(view, R.id.item_num_add_bt, "field 'itemNumAddBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item_num_bt, "field 'itemNumBt' and method 'onClick'");
    target.itemNumBt = finder.castView(view, R.id.item_num_bt, "field 'itemNumBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item_num_substract_bt, "field 'itemNumSubstractBt' and method 'onClick'");
    target.itemNumSubstractBt = finder.castView(view, R.id.item_num_substract_bt, "field 'itemNumSubstractBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The quantity box, the two panels, the keyboard, the list and the arrow are only found and
    // cast; they get no click listener here.
    view = finder.findRequiredView(source, R.id.item_num_modify_bt, "field 'itemNumModifyBt'");
    target.itemNumModifyBt = finder.castView(view, R.id.item_num_modify_bt, "field 'itemNumModifyBt'");
    view = finder.findRequiredView(source, R.id.item_ll_num, "field 'itemLlNum'");
    target.itemLlNum = finder.castView(view, R.id.item_ll_num, "field 'itemLlNum'");
    view = finder.findRequiredView(source, R.id.item_keyboard, "field 'itemKeyboard'");
    target.itemKeyboard = finder.castView(view, R.id.item_keyboard, "field 'itemKeyboard'");
    view = finder.findRequiredView(source, R.id.item_confirm_bt, "field 'itemConfirmBt' and method 'onClick'");
    target.itemConfirmBt = finder.castView(view, R.id.item_confirm_bt, "field 'itemConfirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cancel_bt, "field 'itemCancelBt' and method 'onClick'");
    target.itemCancelBt = finder.castView(view, R.id.item_cancel_bt, "field 'itemCancelBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cancel_bt1, "field 'itemCancelBt1' and method 'onClick'");
    target.itemCancelBt1 = finder.castView(view, R.id.item_cancel_bt1, "field 'itemCancelBt1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item_modify_rv, "field 'itemModifyRv'");
    target.itemModifyRv = finder.castView(view, R.id.item_modify_rv, "field 'itemModifyRv'");
    view = finder.findRequiredView(source, R.id.item_modify_ll, "field 'itemModifyLl'");
    target.itemModifyLl = finder.castView(view, R.id.item_modify_ll, "field 'itemModifyLl'");
    view = finder.findRequiredView(source, R.id.item_num_modify_rl, "field 'itemNumModifyRl' and method 'onClick'");
    target.itemNumModifyRl = finder.castView(view, R.id.item_num_modify_rl, "field 'itemNumModifyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two ViewStubs are bound as stubs. The dialog inflates them on first use and finds their
    // inner rows itself, so those rows are not bound here.
    view = finder.findRequiredView(source, R.id.view_stub_discount, "field 'viewStubDiscount'");
    target.viewStubDiscount = finder.castView(view, R.id.view_stub_discount, "field 'viewStubDiscount'");
    view = finder.findRequiredView(source, R.id.view_stub_price, "field 'viewStubPrice'");
    target.viewStubPrice = finder.castView(view, R.id.view_stub_price, "field 'viewStubPrice'");
    view = finder.findRequiredView(source, R.id.item_modify_iv_arrow, "field 'itemModifyIvArrow'");
    target.itemModifyIvArrow = finder.castView(view, R.id.item_modify_iv_arrow, "field 'itemModifyIvArrow'");
  }

  /**
   * Clears the same fields that bind set, so the dialog stops holding its views. The listeners set
   * on the views stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.itemNumAddBt = null;
    target.itemNumBt = null;
    target.itemNumSubstractBt = null;
    target.itemNumModifyBt = null;
    target.itemLlNum = null;
    target.itemKeyboard = null;
    target.itemConfirmBt = null;
    target.itemCancelBt = null;
    target.itemCancelBt1 = null;
    target.itemModifyRv = null;
    target.itemModifyLl = null;
    target.itemNumModifyRl = null;
    target.viewStubDiscount = null;
    target.viewStubPrice = null;
    target.itemModifyIvArrow = null;
  }
}
