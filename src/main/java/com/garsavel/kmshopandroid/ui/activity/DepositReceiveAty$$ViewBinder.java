/*
 * Looks up each of the activity's eighteen bound views in the given source and stores it in the
 * matching field of the target activity. Clicks on the three header rows and on deposit_receive_bt
 * are routed to the activity's single onClick. bind has to run before the activity touches any of
 * these fields, and unbind nulls them all so the activity stops holding the views. Each lookup
 * passes a description string, which appears in the error raised when a required view is missing.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

// Generated code from Butter Knife. Do not modify!
public class DepositReceiveAty$$ViewBinder<T extends DepositReceiveAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail here at bind time rather than leave a null field.
   * castView then converts the view to the field's declared type and fails if the layout holds a
   * view of another class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_receive_item_key, "field 'depositReceiveItemKey'");
    target.depositReceiveItemKey = finder.castView(view, R.id.deposit_receive_item_key, "field 'depositReceiveItemKey'");
    view = finder.findRequiredView(source, R.id.deposit_receive_de, "field 'depositReceiveDe'");
    target.depositReceiveDe = finder.castView(view, R.id.deposit_receive_de, "field 'depositReceiveDe'");
    view = finder.findRequiredView(source, R.id.deposit_receive_de_li, "field 'depositReceiveDeLi'");
    // The divider-line fields are declared as plain View, so they are assigned without a cast.
    target.depositReceiveDeLi = view;
    // The description names both the field and onClick because this view also gets a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.deposit_receive_de_ll_bt, "field 'depositReceiveDeLlBt' and method 'onClick'");
    target.depositReceiveDeLlBt = finder.castView(view, R.id.deposit_receive_de_ll_bt, "field 'depositReceiveDeLlBt'");
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // Every click-bound view forwards to the same onClick, which tells the views apart by
        // their id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_receive_re, "field 'depositReceiveRe'");
    target.depositReceiveRe = finder.castView(view, R.id.deposit_receive_re, "field 'depositReceiveRe'");
    view = finder.findRequiredView(source, R.id.deposit_receive_re_li, "field 'depositReceiveReLi'");
    target.depositReceiveReLi = view;
    view = finder.findRequiredView(source, R.id.deposit_receive_re_ll_bt, "field 'depositReceiveReLlBt' and method 'onClick'");
    target.depositReceiveReLlBt = finder.castView(view, R.id.deposit_receive_re_ll_bt, "field 'depositReceiveReLlBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_receive_note, "field 'depositReceiveNote'");
    target.depositReceiveNote = finder.castView(view, R.id.deposit_receive_note, "field 'depositReceiveNote'");
    view = finder.findRequiredView(source, R.id.deposit_receive_note_li, "field 'depositReceiveNoteLi'");
    target.depositReceiveNoteLi = view;
    view = finder.findRequiredView(source, R.id.deposit_receive_note_ll_bt, "field 'depositReceiveNoteLlBt' and method 'onClick'");
    target.depositReceiveNoteLlBt = finder.castView(view, R.id.deposit_receive_note_ll_bt, "field 'depositReceiveNoteLlBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_receive_lv_left, "field 'depositReceiveLvLeft'");
    target.depositReceiveLvLeft = finder.castView(view, R.id.deposit_receive_lv_left, "field 'depositReceiveLvLeft'");
    view = finder.findRequiredView(source, R.id.deposit_receive_lv_right, "field 'depositReceiveLvRight'");
    target.depositReceiveLvRight = finder.castView(view, R.id.deposit_receive_lv_right, "field 'depositReceiveLvRight'");
    view = finder.findRequiredView(source, R.id.deposit_receive_bt, "field 'depositReceiveBt' and method 'onClick'");
    target.depositReceiveBt = finder.castView(view, R.id.deposit_receive_bt, "field 'depositReceiveBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_receive_bt_ll, "field 'depositReceiveBtLl'");
    target.depositReceiveBtLl = finder.castView(view, R.id.deposit_receive_bt_ll, "field 'depositReceiveBtLl'");
    view = finder.findRequiredView(source, R.id.desposit_receive_original_Qty, "field 'despositReceiveOriginalQty'");
    target.despositReceiveOriginalQty = finder.castView(view, R.id.desposit_receive_original_Qty, "field 'despositReceiveOriginalQty'");
    view = finder.findRequiredView(source, R.id.desposit_receive_actual_Qty, "field 'despositReceiveActualQty'");
    target.despositReceiveActualQty = finder.castView(view, R.id.desposit_receive_actual_Qty, "field 'despositReceiveActualQty'");
    view = finder.findRequiredView(source, R.id.deposit_receive_title, "field 'depositReceiveTitle'");
    target.depositReceiveTitle = finder.castView(view, R.id.deposit_receive_title, "field 'depositReceiveTitle'");
    view = finder.findRequiredView(source, R.id.deposit_receive_title_note, "field 'depositReceiveTitleNote'");
    target.depositReceiveTitleNote = finder.castView(view, R.id.deposit_receive_title_note, "field 'depositReceiveTitleNote'");
  }

  /**
   * unbind clears every field that bind set, so the activity drops its references to the views.
   * The click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.depositReceiveItemKey = null;
    target.depositReceiveDe = null;
    target.depositReceiveDeLi = null;
    target.depositReceiveDeLlBt = null;
    target.depositReceiveRe = null;
    target.depositReceiveReLi = null;
    target.depositReceiveReLlBt = null;
    target.depositReceiveNote = null;
    target.depositReceiveNoteLi = null;
    target.depositReceiveNoteLlBt = null;
    target.depositReceiveLvLeft = null;
    target.depositReceiveLvRight = null;
    target.depositReceiveBt = null;
    target.depositReceiveBtLl = null;
    target.despositReceiveOriginalQty = null;
    target.despositReceiveActualQty = null;
    target.depositReceiveTitle = null;
    target.depositReceiveTitleNote = null;
  }
}
