/*
 * Wires the fragment's view fields and click handlers to views found in a layout source, and
 * clears those fields again on unbind. bind looks up each required id, casts it to the field's
 * type and assigns it. Three ids (tv_back, img_back, clean_up) get a debouncing listener that
 * forwards to the target's single onClick, which then switches on the clicked id. unbind nulls
 * exactly the eight fields set in bind and does not touch the click listeners.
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

public class FastCheckStockLeftFragment$$ViewBinder<T extends FastCheckStockLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout missing any of them fails binding instead
    // of leaving a null field; the description string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'");
    target.relCheng = finder.castView(view, R.id.rel_cheng, "field 'relCheng'");
    view = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    // The divider is stored as a plain View, so no cast is needed.
    target.vChengDivider = view;
    // tv_back is both stored in a field and made clickable, hence the combined description.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'");
    target.ivWending = finder.castView(view, R.id.iv_wending, "field 'ivWending'");
    view = finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'");
    target.ivLingwei = finder.castView(view, R.id.iv_lingwei, "field 'ivLingwei'");
    view = finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'");
    target.ivJingzhong = finder.castView(view, R.id.iv_jingzhong, "field 'ivJingzhong'");
    // img_back and clean_up are bound only for clicks, with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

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
  }
}
