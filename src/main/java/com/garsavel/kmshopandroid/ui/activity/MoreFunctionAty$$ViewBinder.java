/*
 * Connects MoreFunctionAty's layout to the activity through ButterKnife. bind looks up each
 * required view in the source by its resource id and casts it to the field's type. It stores the
 * views that have fields and attaches a click listener to every menu entry; each listener forwards
 * the click to the single target.onClick, which switches on the view id. unbind later clears the
 * stored fields. The only shared state is the activity's fields: bind must run before any code
 * reads them, and they are null again after unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The type parameter is bound to MoreFunctionAty, so the field writes and onClick calls compile
 * directly against the activity's package-visible members, including subclasses of it.
 */
public class MoreFunctionAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty> implements ViewBinder<T> {
  /**
   * Runs once per bind from the activity. Lookups run in layout-field order, and any missing id
   * stops the bind at that point, so the fields assigned before it stay set and the ones after it
   * stay unset.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the looked-up view does not
    // have to be found a second time.
    View view;
    // Display-only views are looked up and cast in one expression. The quoted description only
    // appears in the error raised when the view is missing or is of the wrong type.
    target.deliveryReceivingGoodsIv = finder.castView(finder.findRequiredView(source, R.id.delivery_receiving_goods_iv, "field 'deliveryReceivingGoodsIv'"), R.id.delivery_receiving_goods_iv, "field 'deliveryReceivingGoodsIv'");
    target.messageCenterIv = finder.castView(finder.findRequiredView(source, R.id.message_center_iv, "field 'messageCenterIv'"), R.id.message_center_iv, "field 'messageCenterIv'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.manage_order_ll, "field 'manageOrderLl' and method 'onClick'");
    target.manageOrderLl = finder.castView(view, R.id.manage_order_ll, "field 'manageOrderLl'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The activity's
    // onClick then applies its own ClickFilter check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method with the clicked view. Which action runs depends only
        // on p0's id inside onClick.
        target.onClick(p0);
      }
    });
    target.timesServiceIv = finder.castView(finder.findRequiredView(source, R.id.times_service_iv, "field 'timesServiceIv'"), R.id.times_service_iv, "field 'timesServiceIv'");
    target.timesServiceTv = finder.castView(finder.findRequiredView(source, R.id.times_service_tv, "field 'timesServiceTv'"), R.id.times_service_tv, "field 'timesServiceTv'");
    view = finder.findRequiredView(source, R.id.delivery_receiving_goods_ll, "field 'deliveryReceivingGoodsLl' and method 'onClick'");
    target.deliveryReceivingGoodsLl = finder.castView(view, R.id.delivery_receiving_goods_ll, "field 'deliveryReceivingGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.batch_check_stock_ll, "field 'batchCheckStockLl' and method 'onClick'");
    target.batchCheckStockLl = finder.castView(view, R.id.batch_check_stock_ll, "field 'batchCheckStockLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_out_ll, "field 'transferOutLl' and method 'onClick'");
    target.transferOutLl = finder.castView(view, R.id.transfer_out_ll, "field 'transferOutLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purchase_receive_ll, "field 'purchaseReceiveLl' and method 'onClick'");
    target.purchaseReceiveLl = finder.castView(view, R.id.purchase_receive_ll, "field 'purchaseReceiveLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rection_return_ll, "field 'rectionReturnLl' and method 'onClick'");
    target.rectionReturnLl = finder.castView(view, R.id.rection_return_ll, "field 'rectionReturnLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adjust_price_ll, "field 'adjustPriceLl' and method 'onClick'");
    target.adjustPriceLl = finder.castView(view, R.id.adjust_price_ll, "field 'adjustPriceLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.returnGoodsIv = finder.castView(finder.findRequiredView(source, R.id.return_goods_iv, "field 'returnGoodsIv'"), R.id.return_goods_iv, "field 'returnGoodsIv'");
    target.returnGoodsTv = finder.castView(finder.findRequiredView(source, R.id.return_goods_tv, "field 'returnGoodsTv'"), R.id.return_goods_tv, "field 'returnGoodsTv'");
    view = finder.findRequiredView(source, R.id.coupons_package_ll, "field 'couponsPackageLl' and method 'onClick'");
    target.couponsPackageLl = finder.castView(view, R.id.coupons_package_ll, "field 'couponsPackageLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named linMoney while its id is hand_in_money_ll. The description uses the field
    // name, so error messages mention linMoney.
    view = finder.findRequiredView(source, R.id.hand_in_money_ll, "field 'linMoney' and method 'onClick'");
    target.linMoney = finder.castView(view, R.id.hand_in_money_ll, "field 'linMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, entries only get a listener and no field. The activity cannot reach these
    // views directly, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.return_order_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_order_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pick_up_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // times_service_ll has only a listener, but its icon and text are bound separately above. This
    // lets initView relabel the entry without holding the container.
    view = finder.findRequiredView(source, R.id.times_service_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_report_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_report_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deliver_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_order_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inventory_check_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_member_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.request_for_goods_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_goods_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brief_stock_taking_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_in_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.breakage_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The web-shop entry follows the same pattern. Its click builds a browser URL in the activity
    // rather than opening an in-app screen.
    view = finder.findRequiredView(source, R.id.more_function_login_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_center_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_relax_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_storehouse_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sync_data_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_password_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The practice-mode entry is the last one bound. Adding a new clickable id needs a listener
    // block here as well as a case in onClick's switch.
    view = finder.findRequiredView(source, R.id.more_function_exercise_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields assigned in bind. The click listeners remain attached to
   * their views, and views that never had a field are left untouched.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind but does not matter here. Each assignment is independent and nothing
    // can fail.
    target.deliveryReceivingGoodsIv = null;
    target.messageCenterIv = null;
    target.manageOrderLl = null;
    target.timesServiceIv = null;
    target.timesServiceTv = null;
    target.deliveryReceivingGoodsLl = null;
    target.batchCheckStockLl = null;
    target.transferOutLl = null;
    target.purchaseReceiveLl = null;
    target.rectionReturnLl = null;
    target.adjustPriceLl = null;
    target.returnGoodsIv = null;
    target.returnGoodsTv = null;
    target.couponsPackageLl = null;
    target.linMoney = null;
  }
}
