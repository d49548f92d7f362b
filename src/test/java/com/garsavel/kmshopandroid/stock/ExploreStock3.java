package com.garsavel.kmshopandroid.stock;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import static com.garsavel.kmshopandroid.stock.ExploreStock2.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ExploreStock3 {
    @After public void brand() { BrandConfig.brand = OLD; }

    @Test public void transferInAndReceipt() throws Exception {
        MoreFunctionAty menu = StockSteps.menu("standard");
        BrandConfig.brand = OLD;
        double before = StockSteps.stock("100004");
        TransferInAty a = StockSteps.open(menu, R.id.transfer_in_ll, TransferInAty.class);
        settle();
        StockSteps.click(a.findViewById(R.id.bt_original));
        Dialog d = StockSteps.dialog(SelectOrderDialog.class);
        ((EditText) d.findViewById(R.id.tv_order)).setText("DO0002401100002");
        pickRow(SelectOrderDialog.class, 0, true);
        approve(a, R.id.bt_confirm);
        p("ti stock " + before + " -> " + StockSteps.stock("100004"));
        a.finish();
        BrandConfig.brand = "standard";
        ReceiptOrderAty b = StockSteps.open(menu, R.id.delivery_receiving_goods_ll, ReceiptOrderAty.class);
        settle();
        ((EditText) b.findViewById(R.id.receipt_order_search_key)).setText("DO0002401100001");
        StockSteps.click(b.findViewById(R.id.receipt_order_search));
        Dialog o = StockSteps.dialog(BaseOrderDialog.class);
        StockSteps.clickRow((RecyclerView) o.findViewById(R.id.base_order_rv), 0);
        settle();
        p("receipt2 " + texts(b.getWindow().getDecorView()));
        StockSteps.click(b.findViewById(R.id.btn_approve));
        okChain();
        settle();
        p("receipt3 " + texts(b.getWindow().getDecorView()) + " stock -> " + StockSteps.stock("100004") + " toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test public void pickUpPay() throws Exception {
        MoreFunctionAty menu = StockSteps.menu(OLD);
        DeliveryOrderReAty b = StockSteps.open(menu, R.id.pick_up_ll, DeliveryOrderReAty.class);
        settle();
        StockSteps.click(b.findViewById(R.id.delivery_order_re_start_bt));
        SettlementAty pay = StockSteps.opened(b, SettlementAty.class);
        settle();
        p("pay " + texts(pay.getWindow().getDecorView()));
        StockSteps.click(pay.findViewById(R.id.btn_pay_order));
        settle();
        p("pay2 finishing=" + pay.isFinishing() + " " + texts(pay.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) p("dialog " + d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView()));
        settle();
        p("re after " + texts(b.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        p("server " + StockSteps.ask("GetOnLineRetailIndent", "BranchId", "001"));
        DeliveryOrderDeAty a = StockSteps.open(menu, R.id.deliver_ll, DeliveryOrderDeAty.class);
        settle();
        StockSteps.click(a.findViewById(R.id.delivery_order_manage_man_bt_ll));
        Dialog m = StockSteps.dialog(DelieverManDialog.class);
        StockSteps.clickRow((RecyclerView) m.findViewById(R.id.rv_item_deliever_man), 0);
        StockSteps.click(a.findViewById(R.id.delivery_order_start_bt));
        settle();
        StockSteps.click(a.findViewById(R.id.delivery_order_finish_bt));
        SettlementAty pay2 = StockSteps.opened(a, SettlementAty.class);
        settle();
        p("pay de " + texts(pay2.getWindow().getDecorView()));
        StockSteps.click(pay2.findViewById(R.id.btn_pay_order));
        settle();
        p("pay de2 finishing=" + pay2.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast());
        settle();
        p("de after " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        p("server " + StockSteps.ask("GetOnLineDelivery", "BranchId", "001"));
    }

    @Test public void inventoryAndPreset() throws Exception {
        MoreFunctionAty menu = StockSteps.menu(OLD);
        InventoryCheckAty a = StockSteps.open(menu, R.id.inventory_check_ll, InventoryCheckAty.class);
        settle();
        for (String k : new String[]{"6900000000011", "100002", "矿泉水550ml"}) {
            ((EditText) a.findViewById(R.id.inventory_search_item_key)).setText(k);
            StockSteps.click(a.findViewById(R.id.inventory_search));
            settle();
            p("inv " + k + " " + texts(a.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast());
        }
        StockSteps.click(a.findViewById(R.id.inventory_select_branch));
        Dialog d = StockSteps.dialog(BaseBranchDialog.class);
        p("branch dialog views " + texts(d.getWindow().getDecorView()));
        a.finish();
    }

    @Test public void preset() throws Exception {
        SaleMainAty sale = StockSteps.sale(OLD);
        StockSteps.click(more(sale).findViewById(R.id.preinstall_item_ll));
        PreinstallItemActivity b = StockSteps.opened(sale, PreinstallItemActivity.class);
        settle();
        StockSteps.scan(b, "6900000000011");
        StockSteps.scan(b, "6900000000073");
        settle();
        p("preset after scan " + texts(b.getWindow().getDecorView()));
        StockSteps.click(b.findViewById(R.id.btn_approve));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        p("dialog " + d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView()));
        okChain();
        p("db " + com.garsavel.kmshopandroid.config.MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().loadAll().size() + " toast " + ShadowToast.getTextOfLatestToast() + " finishing " + b.isFinishing());
        Intent i = shadowOf(b).getNextStartedActivity();
        p("started " + i);
    }
}
