/*
 * Wires the fragment's views to its fields by resource id and routes clicks on four of them (back
 * image, back text, clear-list area, warehouse button) to the fragment's single onClick method,
 * which tells them apart by view id. bind must run after the fragment's layout exists, and unbind
 * clears the same fields afterwards. Each lookup carries a description naming the field, and the
 * method where one applies, so that a missing view can be reported by name.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ReturnGoodsLeftFragment$$ViewBinder<T extends ReturnGoodsLeftFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView and then cast with castView to the field's declared
   * type. The local variable view is reused only so the same found view can receive a click
   * listener right after it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The listener forwards to target.onClick through DebouncingOnClickListener, so ButterKnife's
    // debouncing applies before the fragment's own rapid-tap filter runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one expression, because nothing else
    // needs the found view.
    target.relCheng = finder.castView(finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'"), R.id.rel_cheng, "field 'relCheng'");
    target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.tvOrderAmount = finder.castView(finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'"), R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.clean_up, "field 'cleanUp' and method 'onClick'");
    target.cleanUp = finder.castView(view, R.id.clean_up, "field 'cleanUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relTop = finder.castView(finder.findRequiredView(source, R.id.rel_top, "field 'relTop'"), R.id.rel_top, "field 'relTop'");
    target.tvJingzhong = finder.castView(finder.findRequiredView(source, R.id.tv_jingzhong, "field 'tvJingzhong'"), R.id.tv_jingzhong, "field 'tvJingzhong'");
    target.linJingzhong = finder.castView(finder.findRequiredView(source, R.id.lin_jingzhong, "field 'linJingzhong'"), R.id.lin_jingzhong, "field 'linJingzhong'");
    target.ivJingzhong = finder.castView(finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'"), R.id.iv_jingzhong, "field 'ivJingzhong'");
    target.ivWending = finder.castView(finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'"), R.id.iv_wending, "field 'ivWending'");
    target.linWending = finder.castView(finder.findRequiredView(source, R.id.lin_wending, "field 'linWending'"), R.id.lin_wending, "field 'linWending'");
    target.ivLingwei = finder.castView(finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'"), R.id.iv_lingwei, "field 'ivLingwei'");
    target.tvLingwei = finder.castView(finder.findRequiredView(source, R.id.tv_lingwei, "field 'tvLingwei'"), R.id.tv_lingwei, "field 'tvLingwei'");
    target.linLingwei = finder.castView(finder.findRequiredView(source, R.id.lin_lingwei, "field 'linLingwei'"), R.id.lin_lingwei, "field 'linLingwei'");
    target.tvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'"), R.id.tv_weight, "field 'tvWeight'");
    // vChengDivider is declared as a plain View, so it is assigned straight from findRequiredView
    // without a cast.
    target.vChengDivider = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    view = finder.findRequiredView(source, R.id.btn_ware_house, "field 'btnWareHouse' and method 'onClick'");
    target.btnWareHouse = finder.castView(view, R.id.btn_ware_house, "field 'btnWareHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all nineteen fields that bind assigns, so the fragment holds no view references after
   * its view is destroyed. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.relCheng = null;
    target.rvList = null;
    target.tvOrderAmount = null;
    target.tvEmpty = null;
    target.cleanUp = null;
    target.relTop = null;
    target.tvJingzhong = null;
    target.linJingzhong = null;
    target.ivJingzhong = null;
    target.ivWending = null;
    target.linWending = null;
    target.ivLingwei = null;
    target.tvLingwei = null;
    target.linLingwei = null;
    target.tvWeight = null;
    target.vChengDivider = null;
    target.btnWareHouse = null;
  }
}
