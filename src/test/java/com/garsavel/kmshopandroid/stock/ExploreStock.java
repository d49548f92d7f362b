package com.garsavel.kmshopandroid.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.activity.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ExploreStock {
    static final String OLD = BrandConfig.brand;
    @After public void brand() { BrandConfig.brand = OLD; }

    static void p(String s) { System.out.println("=== " + s); }

    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        ArrayDeque<View> q = new ArrayDeque<>();
        q.add(root);
        while (!q.isEmpty()) { View v = q.poll(); if (v.getVisibility() != View.VISIBLE) continue; if (v instanceof ViewGroup) { for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) q.add(((ViewGroup) v).getChildAt(j)); } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.append('[').append(((TextView) v).getText()).append(']'); }
        return texts.toString();
    }

    static Dialog last() { return ShadowDialog.getLatestDialog(); }

    static void settle() throws Exception { for (int i = 0; i < 15; i++) { TestShop.idle(); Thread.sleep(100); } TestShop.idle(); }

    /** clicks OK in the chain of dialogs. */
    static void okChain() throws Exception {
        Dialog lastD = null;
        for (int k = 0; k < 6; k++) {
            settle();
            Dialog d = last();
            if (d == null || d == lastD || !d.isShowing()) { p("no more dialog; toast=" + ShadowToast.getTextOfLatestToast()); break; }
            lastD = d;
            p("dialog " + d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView()));
            View ok = d.findViewById(R.id.btnOk);
            if (ok == null) ok = d.findViewById(R.id.btn_dialog_ok);
            if (ok == null) ok = d.findViewById(R.id.dialog_confirm);
            if (ok == null) { p("no ok button"); break; }
            StockSteps.click(ok);
        }
    }

    static void pickRow(Class<? extends Dialog> type, int row, boolean search) throws Exception {
        Dialog d = StockSteps.dialog(type);
        settle();
        if (search && d.findViewById(R.id.bt_search) != null) { StockSteps.click(d.findViewById(R.id.bt_search)); settle(); }
        RecyclerView rv = d.findViewById(R.id.rv);
        p(type.getSimpleName() + " rows=" + (rv == null ? "no rv" : rv.getAdapter().getItemCount()) + " " + texts(d.getWindow().getDecorView()));
        if (rv != null && rv.getAdapter().getItemCount() > row) StockSteps.clickRow(rv, row);
        StockSteps.click(d.findViewById(R.id.dialog_confirm));
        settle();
    }

    void sheet(Activity a, String code, int times) throws Exception {
        settle();
        for (int i = 0; i < times; i++) { StockSteps.scan(a, code); settle(); }
        View list = a.findViewById(R.id.rv_list);
        p("touch=" + a.getWindow().getDecorView().isInTouchMode() + " focus=" + a.getCurrentFocus() + " list rows=" + (list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : list instanceof android.widget.ListView ? ((android.widget.ListView) list).getAdapter().getCount() : -1) + " toast=" + ShadowToast.getTextOfLatestToast());
        Dialog d = last();
        if (d != null && d.isShowing()) p("open dialog " + d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView()));
    }

    void approve(Activity a, int id) throws Exception {
        p("screen texts " + texts(a.getWindow().getDecorView()));
        StockSteps.click(a.findViewById(id));
        okChain();
    }

    @Test public void transferOut() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        double before = StockSteps.stock("100001");
        TransferOutAty a = StockSteps.open(menu, R.id.transfer_out_ll, TransferOutAty.class);
        sheet(a, "6900000000011", 2);
        RecyclerView rl = a.findViewById(R.id.rv_list);
        StockSteps.clickRow(rl, 0);
        Dialog qd = StockSteps.dialog(com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog.class);
        StockSteps.click(qd.findViewById(R.id.login_five_text));
        StockSteps.click(qd.findViewById(R.id.bt_confirm));
        settle();
        p("after qty 5: " + texts(rl));
        StockSteps.click(a.findViewById(R.id.bt_dest_stock));
        pickRow(com.garsavel.kmshopandroid.ui.dialog.BranchSelectDialog.class, 2, false);
        p("dest=" + StockSteps.text(a.getWindow().getDecorView(), R.id.tv_in_stock));
        approve(a, R.id.btn_approve);
        p("stock " + before + " -> " + StockSteps.stock("100001"));
    }

    @Test public void transferIn() throws Exception {
        MoreFunctionAty menu = StockSteps.menu(OLD);
        double before = StockSteps.stock("100001");
        TransferInAty a = StockSteps.open(menu, R.id.transfer_in_ll, TransferInAty.class);
        settle();
        StockSteps.click(a.findViewById(R.id.bt_original));
        pickRow(com.garsavel.kmshopandroid.ui.dialog.SelectOrderDialog.class, 0, false);
        sheet(a, "6900000000011", 0);
        approve(a, R.id.bt_confirm);
        p("stock " + before + " -> " + StockSteps.stock("100001"));
    }

    @Test public void purchase() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        double before = StockSteps.stock("100001");
        PurchaseReceiveAty a = StockSteps.open(menu, R.id.purchase_receive_ll, PurchaseReceiveAty.class);
        settle();
        StockSteps.click(a.findViewById(R.id.bt_original));
        settle();
        pickRow(com.garsavel.kmshopandroid.ui.dialog.RectionReturnSelectOrderDialog.class, 1, false);
        sheet(a, "6900000000011", 0);
        approve(a, R.id.btn_approve);
        p("stock " + before + " -> " + StockSteps.stock("100001"));
        // without order
        sheet(a, "6900000000011", 1);
        StockSteps.click(a.findViewById(R.id.bt_dest_stock));
        pickRow(com.garsavel.kmshopandroid.ui.dialog.SupplierSelectDialog.class, 0, true);
        approve(a, R.id.btn_approve);
        p("stock -> " + StockSteps.stock("100001"));
    }

    @Test public void rectionReturn() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        double before = StockSteps.stock("100001");
        RectionReturnAty a = StockSteps.open(menu, R.id.rection_return_ll, RectionReturnAty.class);
        settle();
        StockSteps.click(a.findViewById(R.id.bt_original));
        pickRow(com.garsavel.kmshopandroid.ui.dialog.RectionReturnSelectOrderDialog.class, 0, false);
        sheet(a, "6900000000011", 0);
        approve(a, R.id.btn_approve);
        p("stock " + before + " -> " + StockSteps.stock("100001"));
    }

    @Test public void breakageAndPrice() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        double before = StockSteps.stock("100002");
        BreakageAty a = StockSteps.open(menu, R.id.breakage_ll, BreakageAty.class);
        sheet(a, "6900000000028", 3);
        approve(a, R.id.btn_approve);
        p("stock " + before + " -> " + StockSteps.stock("100002"));
        a.finish();
        AdjustPriceAty b = StockSteps.open(menu, R.id.adjust_price_ll, AdjustPriceAty.class);
        sheet(b, "6900000000028", 1);
        Dialog d = last();
        if (d != null && d.isShowing()) {
            ((android.widget.EditText) d.findViewById(R.id.et_new_retail_price)).setText("3.8");
            StockSteps.click(d.findViewById(R.id.dialog_confirm));
            settle();
        }
        sheet(b, "6900000000028", 0);
        approve(b, R.id.btn_approve);
    }

    @Test public void requestAndReturn() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        RequestForGoodsAty a = StockSteps.open(menu, R.id.request_for_goods_ll, RequestForGoodsAty.class);
        sheet(a, "6900000000011", 2);
        p("screen texts " + texts(a.getWindow().getDecorView()));
        approve(a, R.id.btn_approve);
        a.finish();
        ReturnGoodsAty b = StockSteps.open(menu, R.id.return_goods_ll, ReturnGoodsAty.class);
        sheet(b, "6900000000011", 2);
        p("screen texts " + texts(b.getWindow().getDecorView()));
        approve(b, R.id.btn_order_goods);
    }

    @Test public void stockTaking() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        FastCheckStockAty a = StockSteps.open(menu, R.id.brief_stock_taking_ll, FastCheckStockAty.class);
        sheet(a, "6900000000042", 2);
        approve(a, R.id.btn_approve);
        p("stock -> " + StockSteps.stock("100004"));
        a.finish();
        BatchCheckStockAty b = StockSteps.open(menu, R.id.batch_check_stock_ll, BatchCheckStockAty.class);
        settle();
        StockSteps.click(b.findViewById(R.id.bt_select));
        pickRow(com.garsavel.kmshopandroid.ui.dialog.BatchSelectDialog.class, 0, true);
        sheet(b, "6900000000059", 3);
        approve(b, R.id.btn_approve);
        p("stock -> " + StockSteps.stock("100005"));
        b.finish();
        InventoryCheckAty c = StockSteps.open(menu, R.id.inventory_check_ll, InventoryCheckAty.class);
        settle();
        p("inv texts " + texts(c.getWindow().getDecorView()));
    }
}
