/*
 * Connects the transfer-out fragment's fields to views in its inflated layout and routes seven
 * clickable views to the fragment's onClick. bind looks up each view by id, stores the ones that
 * have a field, and wraps click handlers in ButterKnife's debouncing listener so that rapid repeat
 * taps are dropped. unbind clears those fields after the view hierarchy is torn down.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class TransferOutLeftFragment$$ViewBinder<T extends TransferOutLeftFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if the id is absent from the layout, so
   * each of these ids must exist in every layout this fragment inflates.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'");
    target.relCheng = finder.castView(view, R.id.rel_cheng, "field 'relCheng'");
    view = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    // The divider is typed as a plain View, so it is stored directly without castView.
    target.vChengDivider = view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'");
    target.ivWending = finder.castView(view, R.id.iv_wending, "field 'ivWending'");
    view = finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'");
    target.ivLingwei = finder.castView(view, R.id.iv_lingwei, "field 'ivLingwei'");
    view = finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'");
    target.ivJingzhong = finder.castView(view, R.id.iv_jingzhong, "field 'ivJingzhong'");
    view = finder.findRequiredView(source, R.id.tv_original_order, "field 'tvOriginalOrder' and method 'onClick'");
    target.tvOriginalOrder = finder.castView(view, R.id.tv_original_order, "field 'tvOriginalOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_in_stock id is stored in the field tvDestBranchId, so the view id and the field name
    // do not match.
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvDestBranchId' and method 'onClick'");
    target.tvDestBranchId = finder.castView(view, R.id.tv_in_stock, "field 'tvDestBranchId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_dest_stock, "field 'btDestStock' and method 'onClick'");
    target.btDestStock = finder.castView(view, R.id.bt_dest_stock, "field 'btDestStock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three ids have no field and only forward clicks to onClick, so unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_original, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the eleven view fields set in bind are nulled here. Any use of them after unbind will hit
   * null.
   */
  @Override public void unbind(T target) {
    target.rvList = null;
    target.tvWeight = null;
    target.relCheng = null;
    target.vChengDivider = null;
    target.mtv_back = null;
    target.ivWending = null;
    target.ivLingwei = null;
    target.ivJingzhong = null;
    target.tvOriginalOrder = null;
    target.tvDestBranchId = null;
    target.btDestStock = null;
  }
}
