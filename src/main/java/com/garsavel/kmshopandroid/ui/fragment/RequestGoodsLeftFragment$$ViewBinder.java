/*
 * Connects the requisition fragment to its layout. bind looks up each required view by id, casts
 * it into the matching field of the target, and for the five clickable views adds a listener that
 * calls the target's single onClick, which then switches on the view id. unbind sets all eight
 * fields back to null, so the fragment holds no views after its view is destroyed.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RequestGoodsLeftFragment$$ViewBinder<T extends RequestGoodsLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source layout, and the description string
    // names the field and method in the error. The same view reference is then used both for the
    // cast and for the listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that come too soon after another before it calls
    // doClick. The target's onClick adds its own ClickFilter check on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These three views are only stored in fields. They get no click listener here.
    target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.tvOrderAmount = finder.castView(finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'"), R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvRemarks = finder.castView(finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'"), R.id.tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.btn_ware_house, "field 'btnWareHouse' and method 'onClick'");
    target.btnWareHouse = finder.castView(view, R.id.btn_ware_house, "field 'btnWareHouse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_template, "field 'tvSelectTemplate' and method 'onClick'");
    target.tvSelectTemplate = finder.castView(view, R.id.tv_select_template, "field 'tvSelectTemplate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clean_up, "field 'cleanUp' and method 'onClick'");
    target.cleanUp = finder.castView(view, R.id.clean_up, "field 'cleanUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned. The click listeners stay attached to the views
    // themselves.
    target.imgBack = null;
    target.mtv_back = null;
    target.rvList = null;
    target.tvOrderAmount = null;
    target.tvRemarks = null;
    target.btnWareHouse = null;
    target.tvSelectTemplate = null;
    target.cleanUp = null;
  }
}
