package com.garsavel.kmshopandroid.stock;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.AdjustPriceAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.PurchaseReceiveAty;
import com.garsavel.kmshopandroid.ui.activity.ReceiptOrderAty;
import com.garsavel.kmshopandroid.ui.activity.RequestForGoodsAty;
import com.garsavel.kmshopandroid.ui.activity.TransferOutAty;
import com.garsavel.kmshopandroid.ui.dialog.AdjustPriceDialog;
import com.garsavel.kmshopandroid.ui.dialog.BaseOrderDialog;
import com.garsavel.kmshopandroid.ui.dialog.BranchSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.InputGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.stock.StockSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the stock sheets rest on: quantities, what a sheet needs before it is sent, back-office controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StockRulesTest {

    @Rule
    public final TestRule brand = keepBrand();

    @Test
    public void aTransferNeedsLinesWholeQuantitiesAndADestination() {
        TransferOutAty out = open(menu(OTHER), R.id.transfer_out_ll, TransferOutAty.class);
        click(out.findViewById(R.id.btn_approve));
        toast("没有商品信息");
        scan(out, "6900000000035", 1);
        clickRow(out.findViewById(R.id.rv_list), 0);
        Dialog qty = dialog(CheckStockNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_one_text, R.id.login_point_text, R.id.login_five_text);
        click(qty.findViewById(R.id.bt_confirm));
        toast("数量必须为整数");
        assertTrue(qty.isShowing());
        qty.dismiss();
        line(out, 0, R.id.tv_weight, "1");
        click(out.findViewById(R.id.btn_approve));
        toast("请选择单据或机构");
    }

    @Test
    public void theBackOfficeRefusesATransferBeyondStock() {
        TransferOutAty out = open(menu(OTHER), R.id.transfer_out_ll, TransferOutAty.class);
        backOffice("System_Stock_NegativeAlert", "2");
        double juice = stock("100003");
        int transfers = approved("TB");
        scan(out, "6900000000035", 1);
        clickRow(out.findViewById(R.id.rv_list), 0);
        Dialog qty = dialog(CheckStockNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_one_text, R.id.login_zero_text, R.id.login_one_text);
        click(qty.findViewById(R.id.bt_confirm));
        line(out, 0, R.id.tv_weight, "101");
        click(out.findViewById(R.id.bt_dest_stock));
        pick(dialog(BranchSelectDialog.class), 2);
        click(out.findViewById(R.id.btn_approve));
        Dialog refused = dialog(ReturnGoodsPromptDialog.class);
        assertEquals("橙汁1L\n出库后库存数量为负数,不允许出库", text(refused.getWindow().getDecorView(), R.id.dialog_msg_tv));
        click(refused.findViewById(R.id.btnOk));
        toast("橙汁1L\n出库后库存数量为负数,不允许出库");
        assertEquals(transfers, approved("TB"));
        assertEquals(juice, stock("100003"), 0.001);
    }

    @Test
    public void aPurchaseReceiveNeedsAnOriginalOrderOrASupplier() {
        PurchaseReceiveAty receive = open(menu(OTHER), R.id.purchase_receive_ll, PurchaseReceiveAty.class);
        backOffice("Purchase_ReceivingNote_CheckOrder", "1");
        scan(receive, "6900000000011");
        toast("后台已设置 验收入库单必选原单");
        assertEquals(0, ((RecyclerView) receive.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        backOffice("Purchase_ReceivingNote_CheckOrder", "0");
        scan(receive, "6900000000011", 1);
        click(receive.findViewById(R.id.btn_approve));
        toast("请选择单据或供应商");
    }

    @Test
    public void aPriceAdjustTakesAnItemOnce() {
        AdjustPriceAty prices = open(menu(OTHER), R.id.adjust_price_ll, AdjustPriceAty.class);
        scan(prices, "6900000000028");
        click(dialog(AdjustPriceDialog.class).findViewById(R.id.dialog_confirm));
        scan(prices, "6900000000028");
        toast("已存在此商品[100002]苏打水500ml");
        assertEquals(1, ((RecyclerView) prices.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void deliveryReceiptQuantitiesAreWholeAndAtMostTheDelivered() {
        MoreFunctionAty menu = menu(OTHER);
        backOffice("Delivery_DeliveryReceiving_CheckOrderQty", "1");
        ReceiptOrderAty receipt = open(menu, R.id.delivery_receiving_goods_ll, ReceiptOrderAty.class);
        ((EditText) receipt.findViewById(R.id.receipt_order_search_key)).setText("DO0002401100003");
        click(receipt.findViewById(R.id.receipt_order_search));
        clickRow((RecyclerView) dialog(BaseOrderDialog.class).findViewById(R.id.base_order_rv), 0);
        ListView lines = receipt.findViewById(R.id.receipt_order_lv_right);
        TestShop.waitFor(() -> lines.getAdapter().getCount() == 3 && lines.getChildCount() > 0, 10_000);
        click(lines.getChildAt(0).findViewById(R.id.item_receipt_num_add_bt));
        toast("配送收货数量不允许大于配送数量");
        click(lines.getChildAt(0).findViewById(R.id.item_receipt_num));
        Dialog qty = dialog(InputGoodsNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_four_text, R.id.login_point_text, R.id.login_five_text);
        click(qty.findViewById(R.id.bt_confirm));
        toast("该商品数量不能为小数");
        click(lines.getChildAt(0).findViewById(R.id.item_receipt_num));
        qty = dialog(InputGoodsNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_five_text, R.id.login_zero_text);
        click(qty.findViewById(R.id.bt_confirm));
        toast("数量不能大于配送数量");
        assertEquals("48", text(lines.getChildAt(0), R.id.item_receipt_num));
    }

    @Test
    public void aRequestLineTakesAPositiveQuantityAndTheTotalFollowsIt() {
        RequestForGoodsAty request = open(menu(OTHER), R.id.request_for_goods_ll, RequestForGoodsAty.class);
        scan(request, "6900000000011");
        ListView lines = request.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> lines.getChildCount() == 1, 10_000);
        // a delivery unit of 12 at 2.00
        assertEquals("24.00", text(request, R.id.tv_order_amount));
        tapRow(lines, 0);
        Dialog qty = dialog(RequestGoodsNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_zero_text);
        click(qty.findViewById(R.id.bt_confirm));
        toast("请输入正确数量。");
        qty.dismiss();
        tapRow(lines, 0);
        qty = dialog(RequestGoodsNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_three_text);
        click(qty.findViewById(R.id.bt_confirm));
        assertEquals("72.00", text(request, R.id.tv_order_amount));
    }

    /** A back-office setting as the sync brings it. */
    static void backOffice(String id, String value) {
        SysSettingBean setting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().load(id);
        setting.setValue(value);
        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().update(setting);
    }
}
