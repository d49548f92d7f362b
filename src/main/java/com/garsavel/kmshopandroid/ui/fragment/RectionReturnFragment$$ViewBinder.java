/*
 * Looks up each required view of a RectionReturnFragment layout by id, casts it into the matching
 * field of the fragment, and attaches debounced click listeners that all call the fragment's
 * single onClick method. bind throws if any required id is absent from the layout. unbind clears
 * the same ten fields that bind fills, so the fragment holds no view references after its view is
 * destroyed.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RectionReturnFragment$$ViewBinder<T extends RectionReturnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // castView casts the found view to the field's declared type; the description string names
      // the field, so a failed lookup or cast reports which binding broke.
      target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
      target.tvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'"), R.id.tv_weight, "field 'tvWeight'");
      target.relCheng = finder.castView(finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'"), R.id.rel_cheng, "field 'relCheng'");
      // vChengDivider is declared as a plain View, so no cast is needed.
      target.vChengDivider = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
      View view;
      // tv_back is both a bound field and a click target, so the looked-up view is kept in the
      // local and reused for the cast and for the listener.
      view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
      target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
      // DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks reaches
      // onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivWending = finder.castView(finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'"), R.id.iv_wending, "field 'ivWending'");
      target.ivLingwei = finder.castView(finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'"), R.id.iv_lingwei, "field 'ivLingwei'");
      target.ivJingzhong = finder.castView(finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'"), R.id.iv_jingzhong, "field 'ivJingzhong'");
      target.tvOriginalOrder = finder.castView(finder.findRequiredView(source, R.id.tv_original_order, "field 'tvOriginalOrder'"), R.id.tv_original_order, "field 'tvOriginalOrder'");
      // The tv_in_stock id binds to the field tvDestBranchId; a rename in the layout or the class
      // must update this line.
      target.tvDestBranchId = finder.castView(finder.findRequiredView(source, R.id.tv_in_stock, "field 'tvDestBranchId'"), R.id.tv_in_stock, "field 'tvDestBranchId'");
      // img_back, clean_up and bt_original have no fields; only their listeners are attached,
      // reusing the same local.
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
      // Listeners attached in bind are not removed here; only the fragment's field references are
      // dropped.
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
  }
}
