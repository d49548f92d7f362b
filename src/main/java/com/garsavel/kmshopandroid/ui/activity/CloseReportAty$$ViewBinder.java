/*
 * Wires the CloseReportAty layout to its activity fields and click handler in one pass. bind looks
 * up each required view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. Six of the views also get a debounced click listener that forwards to
 * target.onClick, which switches on the view id. unbind nulls every field that bind assigned, so
 * the activity stops holding its views. bind must run after the layout is in place, because each
 * lookup requires its view to exist.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The type bound lets this binder serve CloseReportAty and its subclasses. It writes their
 * package-visible fields directly, so those fields cannot be made private.
 */
public class CloseReportAty$$ViewBinder<T extends CloseReportAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It must still point at the clickable view when
        // setOnClickListener runs, so each listener line comes right after the lookup it belongs
        // to.
        View view;
        view = finder.findRequiredView(source, R.id.lin_saletitle, "field 'linSaleSum' and method 'onClick'");
        target.linSaleSum = (LinearLayout) finder.castView(view, R.id.lin_saletitle, "field 'linSaleSum'");
        // DebouncingOnClickListener ignores a further click that arrives before it re-enables
        // itself, so a quick double tap calls onClick once. doClick passes the tapped view, which
        // lets onClick tell the six sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_saletitle2, "field 'linSalelaundryList' and method 'onClick'");
        target.linSalelaundryList = (LinearLayout) finder.castView(view, R.id.lin_saletitle2, "field 'linSalelaundryList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, views that only display values are bound as plain fields with no listener.
        // A layout without one of these ids makes bind fail instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_saletitle, "field 'tvSaletitle'");
        target.tvSaletitle = (TextView) finder.castView(view, R.id.tv_saletitle, "field 'tvSaletitle'");
        view = finder.findRequiredView(source, R.id.tv_saletitle2, "field 'tvSaletitle2'");
        target.tvSaletitle2 = (TextView) finder.castView(view, R.id.tv_saletitle2, "field 'tvSaletitle2'");
        view = finder.findRequiredView(source, R.id.tv_saleaccount, "field 'tvSaleaccount'");
        target.tvSaleaccount = (TextView) finder.castView(view, R.id.tv_saleaccount, "field 'tvSaleaccount'");
        view = finder.findRequiredView(source, R.id.tv_saleaccount_num, "field 'tvSaleaccountNum'");
        target.tvSaleaccountNum = (TextView) finder.castView(view, R.id.tv_saleaccount_num, "field 'tvSaleaccountNum'");
        view = finder.findRequiredView(source, R.id.tv_donate_num, "field 'tvDonateNum'");
        target.tvDonateNum = (TextView) finder.castView(view, R.id.tv_donate_num, "field 'tvDonateNum'");
        // The two RecyclerViews are only stored here. CloseReportAty sets their layout managers
        // and adapters itself.
        view = finder.findRequiredView(source, R.id.rv_sale, "field 'rvSale'");
        target.rvSale = (RecyclerView) finder.castView(view, R.id.rv_sale, "field 'rvSale'");
        view = finder.findRequiredView(source, R.id.tv_viptitle, "field 'tvViptitle'");
        target.tvViptitle = (TextView) finder.castView(view, R.id.tv_viptitle, "field 'tvViptitle'");
        view = finder.findRequiredView(source, R.id.tv_viptitle2, "field 'tvViptitle2'");
        target.tvViptitle2 = (TextView) finder.castView(view, R.id.tv_viptitle2, "field 'tvViptitle2'");
        view = finder.findRequiredView(source, R.id.tv_vipaccount, "field 'tvVipaccount'");
        target.tvVipaccount = (TextView) finder.castView(view, R.id.tv_vipaccount, "field 'tvVipaccount'");
        view = finder.findRequiredView(source, R.id.tv_vip_refund, "field 'tvVipRefund'");
        target.tvVipRefund = (TextView) finder.castView(view, R.id.tv_vip_refund, "field 'tvVipRefund'");
        view = finder.findRequiredView(source, R.id.tv_vip_recharge, "field 'tvVipRecharge'");
        target.tvVipRecharge = (TextView) finder.castView(view, R.id.tv_vip_recharge, "field 'tvVipRecharge'");
        view = finder.findRequiredView(source, R.id.tv_vip_donate, "field 'tvVipDonate'");
        target.tvVipDonate = (TextView) finder.castView(view, R.id.tv_vip_donate, "field 'tvVipDonate'");
        view = finder.findRequiredView(source, R.id.rv_vip, "field 'rvVip'");
        target.rvVip = (RecyclerView) finder.castView(view, R.id.rv_vip, "field 'rvVip'");
        view = finder.findRequiredView(source, R.id.tv_cashierlog, "field 'tvCashierlog'");
        target.tvCashierlog = (TextView) finder.castView(view, R.id.tv_cashierlog, "field 'tvCashierlog'");
        // This ImageView is the only clickable one among the display views. Its listener reaches
        // the same onClick as the title rows and the date fields.
        view = finder.findRequiredView(source, R.id.img_cashier_log, "field 'imgCashierLog' and method 'onClick'");
        target.imgCashierLog = (ImageView) finder.castView(view, R.id.img_cashier_log, "field 'imgCashierLog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refund_num, "field 'tvRefundNum'");
        target.tvRefundNum = (TextView) finder.castView(view, R.id.tv_refund_num, "field 'tvRefundNum'");
        view = finder.findRequiredView(source, R.id.tv_delete_count, "field 'tvDeleteCount'");
        target.tvDeleteCount = (TextView) finder.castView(view, R.id.tv_delete_count, "field 'tvDeleteCount'");
        view = finder.findRequiredView(source, R.id.tv_delete_sum, "field 'tvDeleteSum'");
        target.tvDeleteSum = (TextView) finder.castView(view, R.id.tv_delete_sum, "field 'tvDeleteSum'");
        view = finder.findRequiredView(source, R.id.tv_retail_cancel_count, "field 'tvRetailCancelCount'");
        target.tvRetailCancelCount = (TextView) finder.castView(view, R.id.tv_retail_cancel_count, "field 'tvRetailCancelCount'");
        view = finder.findRequiredView(source, R.id.tv_retail_cancel_sum, "field 'tvRetailCancelSum'");
        target.tvRetailCancelSum = (TextView) finder.castView(view, R.id.tv_retail_cancel_sum, "field 'tvRetailCancelSum'");
        view = finder.findRequiredView(source, R.id.tv_cashier, "field 'tvCashier'");
        target.tvCashier = (TextView) finder.castView(view, R.id.tv_cashier, "field 'tvCashier'");
        view = finder.findRequiredView(source, R.id.tv_open_box_count, "field 'tvOpenBoxCount'");
        target.tvOpenBoxCount = (TextView) finder.castView(view, R.id.tv_open_box_count, "field 'tvOpenBoxCount'");
        view = finder.findRequiredView(source, R.id.tv_remove_pi_count, "field 'tvRemovePiCount'");
        target.tvRemovePiCount = (TextView) finder.castView(view, R.id.tv_remove_pi_count, "field 'tvRemovePiCount'");
        view = finder.findRequiredView(source, R.id.tv_remove_weight, "field 'tvRemoveWeight'");
        target.tvRemoveWeight = (TextView) finder.castView(view, R.id.tv_remove_weight, "field 'tvRemoveWeight'");
        view = finder.findRequiredView(source, R.id.tv_item_hold_count, "field 'tvItemHoldCount'");
        target.tvItemHoldCount = (TextView) finder.castView(view, R.id.tv_item_hold_count, "field 'tvItemHoldCount'");
        view = finder.findRequiredView(source, R.id.tv_item_hold_sum, "field 'tvItemHoldSum'");
        target.tvItemHoldSum = (TextView) finder.castView(view, R.id.tv_item_hold_sum, "field 'tvItemHoldSum'");
        // Tapping either date field routes to onClick, which opens the date dialog for that end of
        // the range.
        view = finder.findRequiredView(source, R.id.sales_order_start_date, "field 'salesOrderStartDate' and method 'onClick'");
        target.salesOrderStartDate = (TextView) finder.castView(view, R.id.sales_order_start_date, "field 'salesOrderStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sales_order_end_date, "field 'salesOrderEndDate' and method 'onClick'");
        target.salesOrderEndDate = (TextView) finder.castView(view, R.id.sales_order_end_date, "field 'salesOrderEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_title2 has no field in the activity, so it is looked up only to attach the listener.
        // It is still required, and its error text names just the method.
        view = finder.findRequiredView(source, R.id.tv_title2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.linSaleSum = null;
        target.linSalelaundryList = null;
        target.tvSaletitle = null;
        target.tvSaletitle2 = null;
        target.tvSaleaccount = null;
        target.tvSaleaccountNum = null;
        target.tvDonateNum = null;
        target.rvSale = null;
        target.tvViptitle = null;
        target.tvViptitle2 = null;
        target.tvVipaccount = null;
        target.tvVipRefund = null;
        target.tvVipRecharge = null;
        target.tvVipDonate = null;
        target.rvVip = null;
        target.tvCashierlog = null;
        target.imgCashierLog = null;
        target.tvRefundNum = null;
        target.tvDeleteCount = null;
        target.tvDeleteSum = null;
        target.tvRetailCancelCount = null;
        target.tvRetailCancelSum = null;
        target.tvCashier = null;
        target.tvOpenBoxCount = null;
        target.tvRemovePiCount = null;
        target.tvRemoveWeight = null;
        target.tvItemHoldCount = null;
        target.tvItemHoldSum = null;
        target.salesOrderStartDate = null;
        target.salesOrderEndDate = null;
    }
}
