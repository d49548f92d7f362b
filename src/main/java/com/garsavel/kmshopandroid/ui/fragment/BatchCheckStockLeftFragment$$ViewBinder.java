/*
 * Binds the left stock-count fragment's view fields and click handlers to views in its inflated
 * layout, and clears the fields again. bind looks up each required id, casts the view to the
 * field's type and stores it on the target. Four ids (tv_back, img_back, clean_up, bt_select) get
 * a DebouncingOnClickListener that forwards every click to the target's single onClick, which then
 * branches on the view id. unbind nulls the fields, and the fragment calls bind and unbind through
 * ButterKnife in onCreateView and onDestroyView.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class BatchCheckStockLeftFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.BatchCheckStockLeftFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails instead of returning null when the id is absent, and the
   * description string names the field in the error. A layout missing any of these ids therefore
   * stops binding at that id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.tvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'"), R.id.tv_weight, "field 'tvWeight'");
    target.relCheng = finder.castView(finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'"), R.id.rel_cheng, "field 'relCheng'");
    // The divider field is a plain View, so it is stored without a cast.
    target.vChengDivider = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    View view;
    // tv_back is both a field and a click target, so one View reference serves for the cast and
    // for the listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivWending = finder.castView(finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'"), R.id.iv_wending, "field 'ivWending'");
    target.ivLingwei = finder.castView(finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'"), R.id.iv_lingwei, "field 'ivLingwei'");
    target.ivJingzhong = finder.castView(finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'"), R.id.iv_jingzhong, "field 'ivJingzhong'");
    target.tvBatch = finder.castView(finder.findRequiredView(source, R.id.tv_batch, "field 'tvBatch'"), R.id.tv_batch, "field 'tvBatch'");
    // img_back, clean_up and bt_select are click targets only, and no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the nine view fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.tvWeight = null;
    target.relCheng = null;
    target.vChengDivider = null;
    target.mtv_back = null;
    target.ivWending = null;
    target.ivLingwei = null;
    target.ivJingzhong = null;
    target.tvBatch = null;
  }
}
