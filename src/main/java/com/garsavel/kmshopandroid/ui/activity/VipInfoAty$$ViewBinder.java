package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Binder of {@link VipInfoAty}: its @Bind fields and @OnClick views.
 */
public class VipInfoAty$$ViewBinder<T extends VipInfoAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_id, "field 'tvVipId'");
    target.tvVipId = finder.castView(view, R.id.tv_vip_id, "field 'tvVipId'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = finder.findRequiredView(source, R.id.tv_vip_mobile, "field 'tvVipMobile'");
    target.tvVipMobile = finder.castView(view, R.id.tv_vip_mobile, "field 'tvVipMobile'");
    view = finder.findRequiredView(source, R.id.tv_vip_cls, "field 'tvVipCls'");
    target.tvVipCls = finder.castView(view, R.id.tv_vip_cls, "field 'tvVipCls'");
    view = finder.findRequiredView(source, R.id.tv_vip_status, "field 'tvVipStatus'");
    target.tvVipStatus = finder.castView(view, R.id.tv_vip_status, "field 'tvVipStatus'");
    view = finder.findRequiredView(source, R.id.tv_vip_end_date, "field 'tvVipEndDate'");
    target.tvVipEndDate = finder.castView(view, R.id.tv_vip_end_date, "field 'tvVipEndDate'");
    view = finder.findRequiredView(source, R.id.tv_vip_balance, "field 'tvVipBalance'");
    target.tvVipBalance = finder.castView(view, R.id.tv_vip_balance, "field 'tvVipBalance'");
    view = finder.findRequiredView(source, R.id.tv_vip_present_balance, "field 'tvVipPresentBalance'");
    target.tvVipPresentBalance = finder.castView(view, R.id.tv_vip_present_balance, "field 'tvVipPresentBalance'");
    view = finder.findRequiredView(source, R.id.tv_vip_integral, "field 'tvVipIntegral'");
    target.tvVipIntegral = finder.castView(view, R.id.tv_vip_integral, "field 'tvVipIntegral'");
    view = finder.findRequiredView(source, R.id.tv_vip_total_integral, "field 'tvVipTotalIntegral'");
    target.tvVipTotalIntegral = finder.castView(view, R.id.tv_vip_total_integral, "field 'tvVipTotalIntegral'");
    view = finder.findRequiredView(source, R.id.tv_vip_small_change, "field 'tvVipSmallChange'");
    target.tvVipSmallChange = finder.castView(view, R.id.tv_vip_small_change, "field 'tvVipSmallChange'");
    view = finder.findRequiredView(source, R.id.tv_vip_total_cons, "field 'tvVipTotalCons'");
    target.tvVipTotalCons = finder.castView(view, R.id.tv_vip_total_cons, "field 'tvVipTotalCons'");
    view = finder.findRequiredView(source, R.id.lv_vip_consume, "field 'lvVipConsume'");
    target.lvVipConsume = finder.castView(view, R.id.lv_vip_consume, "field 'lvVipConsume'");
    view = finder.findRequiredView(source, R.id.lv_recharge_water, "field 'lvRechargeWater'");
    target.lvRechargeWater = finder.castView(view, R.id.lv_recharge_water, "field 'lvRechargeWater'");
    view = finder.findRequiredView(source, R.id.lv_consumption_flowe, "field 'lvConsumptionFlowe'");
    target.lvConsumptionFlowe = finder.castView(view, R.id.lv_consumption_flowe, "field 'lvConsumptionFlowe'");
    view = finder.findRequiredView(source, R.id.tv_use_vip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_exchange, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_card, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_small_change, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVipId = null;
    target.tvVipName = null;
    target.tvVipMobile = null;
    target.tvVipCls = null;
    target.tvVipStatus = null;
    target.tvVipEndDate = null;
    target.tvVipBalance = null;
    target.tvVipPresentBalance = null;
    target.tvVipIntegral = null;
    target.tvVipTotalIntegral = null;
    target.tvVipSmallChange = null;
    target.tvVipTotalCons = null;
    target.lvVipConsume = null;
    target.lvRechargeWater = null;
    target.lvConsumptionFlowe = null;
  }
}
