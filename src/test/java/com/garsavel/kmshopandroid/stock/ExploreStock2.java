package com.garsavel.kmshopandroid.stock;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.activity.*;
import com.garsavel.kmshopandroid.ui.dialog.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garsavel.kmshopandroid.stock.ExploreStock.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ExploreStock2 {
    @After public void brand() { BrandConfig.brand = OLD; }

    static Dialog more(SaleMainAty sale) throws Exception {
        StockSteps.click(sale.findViewById(R.id.tv_more));
        return StockSteps.dialog(MoreFunctionDialog.class);
    }

    static void lv(ListView l, int pos) throws Exception {
        settle();
        p("listview count=" + l.getAdapter().getCount() + " children=" + l.getChildCount());
        if (l.getAdapter().getCount() > pos) {
            View row = l.getChildAt(pos);
            l.performItemClick(row, pos, l.getAdapter().getItemId(pos));
            settle();
        }
    }

    @Test public void inventory() throws Exception {
        SaleMainAty sale = StockSteps.sale(OLD);
        StockSteps.click(more(sale).findViewById(R.id.again_inventory_ll));
        settle();
        InventoryCheckAty a = StockSteps.opened(sale, InventoryCheckAty.class);
        settle();
        ((android.widget.EditText) a.findViewById(R.id.inventory_search_item_key)).setText("矿泉水");
        StockSteps.click(a.findViewById(R.id.inventory_search));
        settle();
        p("inv1 " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) a.findViewById(R.id.inventory_search_item_key)).setText("");
        StockSteps.click(a.findViewById(R.id.inventory_search));
        settle();
        p("inv1b " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        StockSteps.click(a.findViewById(R.id.inventory_select_branch));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        p("branch dialog " + d + " " + (d == null ? "" : texts(d.getWindow().getDecorView())));
        a.finish();
        StockSteps.click(more(sale).findViewById(R.id.colorsize_inventory_ll));
        settle();
        InventoryCheckAty b = StockSteps.opened(sale, InventoryCheckAty.class);
        settle();
        ((android.widget.EditText) b.findViewById(R.id.inventory_search_item_key)).setText("T恤");
        StockSteps.click(b.findViewById(R.id.inventory_search));
        settle();
        p("inv2 " + texts(b.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test public void goodsQueryAndPreset() throws Exception {
        SaleMainAty sale = StockSteps.sale(OLD);
        StockSteps.click(more(sale).findViewById(R.id.ll_goods_query));
        GoodsQueryAty a = StockSteps.opened(sale, GoodsQueryAty.class);
        settle();
        RecyclerView rv = a.findViewById(R.id.recycle_item);
        p("gq rows=" + rv.getAdapter().getItemCount());
        for (int id : new int[]{R.id.tv_item_brand, R.id.tv_item_cls}) {
            StockSteps.click(a.findViewById(id));
            Dialog d = StockSteps.dialog(SelectBrandOrClsDialog.class);
            settle();
            RecyclerView drv = d.findViewById(R.id.rv);
            p("dialog " + texts(d.getWindow().getDecorView()) + " rows=" + drv.getAdapter().getItemCount());
            StockSteps.clickRow(drv, drv.getAdapter().getItemCount() - 1);
            settle();
            p("after pick rows=" + rv.getAdapter().getItemCount() + " " + texts(rv) + " showing=" + d.isShowing());
        }
        a.finish();
        StockSteps.click(more(sale).findViewById(R.id.preinstall_item_ll));
        PreinstallItemActivity b = StockSteps.opened(sale, PreinstallItemActivity.class);
        settle();
        p("preset " + texts(b.getWindow().getDecorView()));
        StockSteps.scan(b, "6900000000011");
        settle();
        p("preset after scan " + texts(b.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) p("dialog " + d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView()));
    }

    @Test public void receipt() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        double before = StockSteps.stock("100004");
        ReceiptOrderAty a = StockSteps.open(menu, R.id.delivery_receiving_goods_ll, ReceiptOrderAty.class);
        settle();
        p("receipt " + texts(a.getWindow().getDecorView()));
        StockSteps.click(a.findViewById(R.id.receipt_order_search));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        p("dialog " + (d == null ? null : d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView())) + " toast " + ShadowToast.getTextOfLatestToast());
        if (d != null && d.isShowing() && d.findViewById(R.id.rv) != null) pickRow(d.getClass(), 0, false);
        p("receipt2 " + texts(a.getWindow().getDecorView()));
        StockSteps.click(a.findViewById(R.id.btn_approve));
        okChain();
        p("receipt3 " + texts(a.getWindow().getDecorView()) + " stock " + before + " -> " + StockSteps.stock("100004"));
    }

    @Test public void delivery() throws Exception {
        MoreFunctionAty menu = StockSteps.menu(OLD);
        DeliveryOrderDeAty a = StockSteps.open(menu, R.id.deliver_ll, DeliveryOrderDeAty.class);
        settle();
        p("de " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        StockSteps.click(a.findViewById(R.id.delivery_order_manage_man_bt_ll));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        p("man dialog " + (d == null ? null : d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView())));
        if (d instanceof DelieverManDialog) { StockSteps.clickRow((RecyclerView) d.findViewById(R.id.rv_item_deliever_man), 0); settle(); }
        StockSteps.click(a.findViewById(R.id.delivery_order_start_bt));
        okChain();
        p("de2 " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        StockSteps.click(a.findViewById(R.id.delivery_order_print_bt));
        settle();
        StockSteps.click(a.findViewById(R.id.delivery_order_finish_bt));
        okChain();
        p("de3 " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        a.finish();
        DeliveryOrderReAty b = StockSteps.open(menu, R.id.pick_up_ll, DeliveryOrderReAty.class);
        settle();
        p("re " + texts(b.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        StockSteps.click(b.findViewById(R.id.delivery_order_re_start_bt));
        okChain();
        p("re2 " + texts(b.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
