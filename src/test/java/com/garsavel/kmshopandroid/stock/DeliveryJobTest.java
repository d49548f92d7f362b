package com.garsavel.kmshopandroid.stock;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garsavel.kmshopandroid.LoopbackPrinter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.DeliveryOrderDeAty;
import com.garsavel.kmshopandroid.ui.activity.DeliveryOrderReAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.ReceiptOrderAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.dialog.BaseOrderDialog;
import com.garsavel.kmshopandroid.ui.dialog.DelieverManDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.stock.StockSteps.*;
import static org.junit.Assert.assertEquals;

/** The delivery receipt, and the online orders delivered to the customer or picked up in the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DeliveryJobTest {

    @Rule
    public final TestRule brand = keepBrand();

    @Test
    public void aDeliveryIsReceivedWithOneLineShort() {
        MoreFunctionAty menu = menu(OTHER);
        double water = stock("100001");
        double chips = stock("100004");
        ReceiptOrderAty receipt = open(menu, R.id.delivery_receiving_goods_ll, ReceiptOrderAty.class);
        ((EditText) receipt.findViewById(R.id.receipt_order_search_key)).setText("DO0002401100001");
        click(receipt.findViewById(R.id.receipt_order_search));
        clickRow((RecyclerView) dialog(BaseOrderDialog.class).findViewById(R.id.base_order_rv), 0);
        ListView lines = receipt.findViewById(R.id.receipt_order_lv_right);
        TestShop.waitFor(() -> lines.getAdapter().getCount() == 3 && lines.getChildCount() > 0, 10_000);
        assertEquals("总部配送中心", text(receipt, R.id.receipt_order_branch));
        click(lines.getChildAt(0).findViewById(R.id.item_receipt_num_substract_bt));
        assertEquals("47", text(lines.getChildAt(0), R.id.item_receipt_num));
        click(receipt.findViewById(R.id.btn_approve));
        click(dialog(HintDialog.class).findViewById(R.id.btnOk));
        toast("审核成功");
        assertEquals(water + 47, stock("100001"), 0.001);
        assertEquals(chips + 20, stock("100004"), 0.001);
    }

    @Test
    public void anOnlineOrderIsDeliveredPrintedAndPaid() throws Exception {
        try (LoopbackPrinter printer = printer()) {
            MoreFunctionAty menu = menu(SHIPPED);
            DeliveryOrderDeAty delivery = open(menu, R.id.deliver_ll, DeliveryOrderDeAty.class);
            TestShop.waitFor(() -> "王会员".equals(text(delivery, R.id.delivery_order_de_receive_man)), 10_000);
            click(delivery.findViewById(R.id.delivery_order_manage_man_bt_ll));
            clickRow((RecyclerView) dialog(DelieverManDialog.class).findViewById(R.id.rv_item_deliever_man), 0);
            click(delivery.findViewById(R.id.delivery_order_start_bt));
            toast("送货已开始");
            JsonObject order = orders("GetOnLineDelivery").get(0).getAsJsonObject();
            assertEquals("1", order.get("Status").getAsString());
            assertEquals("1001", order.get("DeliveryOper").getAsString());

            click(delivery.findViewById(R.id.delivery_order_print_bt));
            printer.waitFor("橙汁1L");

            pay(open(delivery, R.id.delivery_order_finish_bt, SettlementAty.class), "Payable:17.00", R.id.login_one_text, R.id.login_seven_text);
            // delivered: no longer an open order of the branch
            TestShop.waitFor(() -> orders("GetOnLineDelivery").size() == 0, 10_000);
        }
    }

    @Test
    public void anOnlineOrderIsPaidPickedUpAndItsSlipPrinted() throws Exception {
        try (LoopbackPrinter printer = printer()) {
            MoreFunctionAty menu = menu(SHIPPED);
            DeliveryOrderReAty pickUp = open(menu, R.id.pick_up_ll, DeliveryOrderReAty.class);
            TestShop.waitFor(() -> "赵会员".equals(text(pickUp, R.id.delivery_order_re_manage_man)), 10_000);
            pay(open(pickUp, R.id.delivery_order_re_start_bt, SettlementAty.class), "Payable:12.90", R.id.login_one_text, R.id.login_two_text, R.id.login_point_text, R.id.login_nine_text);
            // picked up: no longer an open order of the branch
            TestShop.waitFor(() -> orders("GetOnLineRetailIndent").size() == 0, 10_000);
            printer.waitFor("（提货单）");
            printer.waitFor("单号:WT2401150001");
        }
    }

    /** Pays the amount in cash on the checkout screen. */
    static void pay(SettlementAty pay, String payable, int... amount) {
        RecyclerView payments = pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> payments.getAdapter() != null, 10_000);
        assertEquals(payable, text(pay, R.id.tv_payable));
        keys(pay.getWindow().getDecorView(), amount);
        click(pay.findViewById(R.id.btn_pay_order));
        TestShop.waitFor(pay::isFinishing, 20_000);
    }

    /** The branch's open online orders as the shop server has them. */
    static JsonArray orders(String func) {
        return ask(func, "BranchId", TestShop.BRANCH).getAsJsonObject("table").getAsJsonArray("row");
    }

    /** A network receipt printer on this machine, set as the till's printer with the 58mm template. */
    static LoopbackPrinter printer() throws Exception {
        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insertOrReplace(new PosSettingBean("PrintType", "打印模板", "1", "1", ""));
        return new LoopbackPrinter().choose();
    }
}
