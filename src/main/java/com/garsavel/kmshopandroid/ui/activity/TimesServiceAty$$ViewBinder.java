package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Binder of {@link TimesServiceAty}: its @Bind fields and @OnClick views.
 */
public class TimesServiceAty$$ViewBinder<T extends TimesServiceAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_customer_card, "field 'tvCustomerCard'");
    target.tvCustomerCard = finder.castView(view, R.id.tv_customer_card, "field 'tvCustomerCard'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customer_mobile, "field 'tvCustomerMobile'");
    target.tvCustomerMobile = finder.castView(view, R.id.tv_customer_mobile, "field 'tvCustomerMobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_assistant, "field 'tvShopAssistant' and method 'onViewClicked'");
    target.tvShopAssistant = finder.castView(view, R.id.tv_shop_assistant, "field 'tvShopAssistant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_times_service_project, "field 'recycleTimesServiceProject'");
    target.recycleTimesServiceProject = finder.castView(view, R.id.recycle_times_service_project, "field 'recycleTimesServiceProject'");
    view = finder.findRequiredView(source, R.id.tv_change_customer, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.tv_expense, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCustomerCard = null;
    target.tvCustomerName = null;
    target.tvCustomerMobile = null;
    target.tvShopAssistant = null;
    target.recycleTimesServiceProject = null;
  }
}
