/*
 * Binds the fragment's layout to its fields and click handler. bind looks up each required view in
 * source by resource id, casts it to the field's type and stores it on target. For the seven
 * clickable ids it installs a debounced listener, and each one forwards to the same
 * target.onClick. unbind only nulls the twelve fields and leaves the listeners on the views. The
 * fragment calls bind from onCreateView, right after its layout is inflated, and unbind from
 * onDestroyView.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PurchaseReceiveLeftFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.PurchaseReceiveLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is missing from the inflated layout; the
    // quoted text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'");
    target.relCheng = finder.castView(view, R.id.rel_cheng, "field 'relCheng'");
    view = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    // v_cheng_divider is kept as a plain View, so it needs no cast.
    target.vChengDivider = view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    // The debouncing listener drops a second tap that arrives while an earlier one is still being
    // handled, so one press cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids and field names are paired unevenly: in_stock feeds tvInStock (the label), while
    // tv_in_stock feeds tvDestBranchId.
    view = finder.findRequiredView(source, R.id.in_stock, "field 'tvInStock'");
    target.tvInStock = finder.castView(view, R.id.in_stock, "field 'tvInStock'");
    view = finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvDestBranchId' and method 'onClick'");
    target.tvDestBranchId = finder.castView(view, R.id.tv_in_stock, "field 'tvDestBranchId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_dest_stock, "field 'btDestStock' and method 'onClick'");
    target.btDestStock = finder.castView(view, R.id.bt_dest_stock, "field 'btDestStock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the next two are bound only for clicks and no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_original, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views keep their click listeners, which still
    // point at target.
    target.rvList = null;
    target.tvWeight = null;
    target.relCheng = null;
    target.vChengDivider = null;
    target.mtv_back = null;
    target.ivWending = null;
    target.ivLingwei = null;
    target.ivJingzhong = null;
    target.tvOriginalOrder = null;
    target.tvInStock = null;
    target.tvDestBranchId = null;
    target.btDestStock = null;
  }
}
