/*
 * Wires the coupon-package sale screen's views into its activity and sends clicks back to it. bind
 * looks up eight required views by id and casts each into the matching target field. It also
 * attaches debounced click listeners to the assistant, coupon-selection and confirm views, and all
 * three forward to the one onViewClicked handler, which switches on the view id. unbind sets the
 * eight fields back to null so the activity stops holding the views; it removes no listeners.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CouponsPackageSaleAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.CouponsPackageSaleAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the bound layout lacks the id, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId'");
    target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
    view = finder.findRequiredView(source, R.id.tv_user_nam, "field 'tvUserNam'");
    target.tvUserNam = finder.castView(view, R.id.tv_user_nam, "field 'tvUserNam'");
    view = finder.findRequiredView(source, R.id.tv_shop_assistant, "field 'tvShopAssistant' and method 'onViewClicked'");
    target.tvShopAssistant = finder.castView(view, R.id.tv_shop_assistant, "field 'tvShopAssistant'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_select_coupon, "field 'tvSelectCoupon' and method 'onViewClicked'");
    target.tvSelectCoupon = finder.castView(view, R.id.tv_select_coupon, "field 'tvSelectCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycle_coupons, "field 'recycleCoupons'");
    target.recycleCoupons = finder.castView(view, R.id.recycle_coupons, "field 'recycleCoupons'");
    view = finder.findRequiredView(source, R.id.recycle_coupon_info, "field 'recycleCouponInfo'");
    target.recycleCouponInfo = finder.castView(view, R.id.recycle_coupon_info, "field 'recycleCouponInfo'");
    // Bound only for its click: the target has no field for the confirm view, which is also why
    // unbind does not clear it.
    view = finder.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled.
    target.tvCardId = null;
    target.tvUserNam = null;
    target.tvShopAssistant = null;
    target.etRemark = null;
    target.tvTotalPrice = null;
    target.tvSelectCoupon = null;
    target.recycleCoupons = null;
    target.recycleCouponInfo = null;
  }
}
