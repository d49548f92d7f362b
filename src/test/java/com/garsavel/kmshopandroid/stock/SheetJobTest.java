package com.garsavel.kmshopandroid.stock;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.ui.activity.AdjustPriceAty;
import com.garsavel.kmshopandroid.ui.activity.BreakageAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.PurchaseReceiveAty;
import com.garsavel.kmshopandroid.ui.activity.RectionReturnAty;
import com.garsavel.kmshopandroid.ui.activity.RequestForGoodsAty;
import com.garsavel.kmshopandroid.ui.activity.ReturnGoodsAty;
import com.garsavel.kmshopandroid.ui.activity.TransferInAty;
import com.garsavel.kmshopandroid.ui.activity.TransferOutAty;
import com.garsavel.kmshopandroid.ui.dialog.AdjustPriceDialog;
import com.garsavel.kmshopandroid.ui.dialog.BranchSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.GoodsColorSizeDialog;
import com.garsavel.kmshopandroid.ui.dialog.InputGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.RectionReturnSelectOrderDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectOrderDialog;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.stock.StockSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The stock sheets, from the function menu to the sheet approved on the shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SheetJobTest {

    @Rule
    public final TestRule brand = keepBrand();

    @Test
    public void transferOutToAnotherBranchAndBreakage() {
        MoreFunctionAty menu = menu(OTHER);
        double water = stock("100001");
        TransferOutAty out = open(menu, R.id.transfer_out_ll, TransferOutAty.class);
        scan(out, "6900000000011", 1);
        scan(out, "6900000000011");
        // the line's quantity: 2 scans, then 5 on the line's number pad
        line(out, 0, R.id.tv_weight, "2");
        clickRow(out.findViewById(R.id.rv_list), 0);
        Dialog qty = dialog(CheckStockNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_five_text);
        click(qty.findViewById(R.id.bt_confirm));
        line(out, 0, R.id.tv_total_price, "¥10.00");
        click(out.findViewById(R.id.bt_dest_stock));
        pick(dialog(BranchSelectDialog.class), 2);
        assertEquals("[002]解放路店", text(out, R.id.tv_in_stock));
        saveAndApprove(out, R.id.btn_approve);
        // 5 in delivery units of 12 leave the shop
        assertEquals(water - 60, stock("100001"), 0.001);
        out.finish();

        double soda = stock("100002");
        BreakageAty breakage = open(menu, R.id.breakage_ll, BreakageAty.class);
        scan(breakage, "6900000000028", 1);
        scan(breakage, "6900000000028");
        scan(breakage, "6900000000028");
        line(breakage, 0, R.id.tv_weight, "3");
        saveAndApprove(breakage, R.id.btn_approve);
        assertEquals(soda - 3, stock("100002"), 0.001);
    }

    @Test
    public void purchaseReceiveAndSupplierReturnFromTheirOriginalSheets() {
        MoreFunctionAty menu = menu(OTHER);
        double water = stock("100001");
        PurchaseReceiveAty receive = open(menu, R.id.purchase_receive_ll, PurchaseReceiveAty.class);
        click(receive.findViewById(R.id.bt_original));
        pick(find(dialog(RectionReturnSelectOrderDialog.class), "PO0012401100001"), 0);
        assertEquals("清泉饮品有限公司", text(receive, R.id.tv_in_stock));
        line(receive, 0, R.id.tv_weight, "60");
        saveAndApprove(receive, R.id.btn_approve);
        assertEquals(water + 60, stock("100001"), 0.001);
        receive.finish();

        RectionReturnAty giveBack = open(menu, R.id.rection_return_ll, RectionReturnAty.class);
        click(giveBack.findViewById(R.id.bt_original));
        pick(find(dialog(RectionReturnSelectOrderDialog.class), "PI0012401050001"), 0);
        line(giveBack, 0, R.id.tv_weight, "120");
        saveAndApprove(giveBack, R.id.btn_approve);
        assertEquals(water - 60, stock("100001"), 0.001);
    }

    @Test
    public void transferInOfADeliveryAndPriceAdjustInTheShippedBrand() {
        MoreFunctionAty menu = menu(SHIPPED);
        double chips = stock("100004");
        TransferInAty in = open(menu, R.id.transfer_in_ll, TransferInAty.class);
        click(in.findViewById(R.id.bt_original));
        pick(find(dialog(SelectOrderDialog.class), "DO0002401100002"), 0);
        assertEquals("[000]总部配送中心", text(in, R.id.tv_dest_branch));
        RecyclerView lines = in.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> lines.getAdapter().getItemCount() == 3, 10_000);
        saveAndApprove(in, R.id.bt_confirm);
        assertEquals(chips + 20, stock("100004"), 0.001);
        in.finish();

        // this brand reaches the price adjustment through the return entry
        AdjustPriceAty prices = open(menu, R.id.return_goods_ll, AdjustPriceAty.class);
        scan(prices, "6900000000028");
        Dialog price = dialog(AdjustPriceDialog.class);
        ((EditText) price.findViewById(R.id.et_new_retail_price)).setText("3.8");
        click(price.findViewById(R.id.dialog_confirm));
        saveAndApprove(prices, R.id.btn_approve);
        assertEquals(3.8, branchPrice("100002"), 0.001);
    }

    /** A voucher's bottle line and case line of one item stay two lines on the saved transfer-in. */
    @Test
    public void transferInKeepsTheLinesOfAnItemsTwoBarcodes() {
        TransferInAty in = open(menu(OTHER), R.id.transfer_in_ll, TransferInAty.class);
        click(in.findViewById(R.id.bt_original));
        pick(find(dialog(SelectOrderDialog.class), "TB0022401100001"), 0);
        RecyclerView lines = in.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> lines.getAdapter().getItemCount() == 2, 10_000);
        saveAndApprove(in, R.id.bt_confirm);
        // the branch's one transfer-in, line by line: 6 bottles, and the 2 cases, which the voucher gives as 24 bottles
        String sheet = ask("GetSheetList", "SheetType", "TR", "BranchId", TestShop.BRANCH).getAsJsonObject("table")
                .getAsJsonArray("row").get(0).getAsJsonObject().get("SheetId").getAsString();
        List<String> stored = new ArrayList<>();
        for (JsonElement row : ask("GetSheetDetail", "SheetId", sheet).getAsJsonObject("table").getAsJsonArray("row")) {
            stored.add(row.getAsJsonObject().get("ItemBarcode").getAsString() + " " + row.getAsJsonObject().get("ItemQuantity").getAsString());
        }
        assertEquals("[6900000000011 6.00, 16900000000018 24.00]", stored.toString());
    }

    /** A colour/size breakage line beyond the storehouse's stock gets its no-stock flag when it is the only line. */
    @Test
    public void aSingleColourSizeBreakageLineBeyondStockIsMarkedNoStock() {
        BreakageAty breakage = open(menu(OTHER), R.id.breakage_ll, BreakageAty.class);
        scan(breakage, "6900000000127");
        // 11 of the first colour and size (C01/S01), of which the storehouse holds 10
        Dialog sizes = dialog(GoodsColorSizeDialog.class);
        click(row((RecyclerView) sizes.findViewById(R.id.rvItemColorSize), 0).findViewById(R.id.tvItemQty));
        Dialog qty = dialog(InputGoodsNumDialog.class);
        keys(qty.getWindow().getDecorView(), R.id.login_one_text, R.id.login_one_text);
        click(qty.findViewById(R.id.bt_confirm));
        click(sizes.findViewById(R.id.btnOk));
        RecyclerView lines = breakage.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> lines.getAdapter().getItemCount() == 1, 10_000);
        RetailEntryBean shirt = (RetailEntryBean) ((SimpleRecyclerAdapter<?>) lines.getAdapter()).getmData().get(0);
        assertEquals(11, shirt.getActualQty(), 0.001);
        // the shop server's no-stock answer (GetCSNoStockFlags) marks the line the screen holds
        TestShop.waitFor(shirt::isNoStockFlag, 10_000);
    }

    @Test
    public void requestGoodsAndReturnGoodsToTheDeliveryCentre() {
        MoreFunctionAty menu = menu(OTHER);
        int requests = approved("YH");
        RequestForGoodsAty request = open(menu, R.id.request_for_goods_ll, RequestForGoodsAty.class);
        scan(request, "6900000000011");
        scan(request, "6900000000011");
        // one line of 2 delivery units of 12 at 2.00
        TestShop.waitFor(() -> "48.00".equals(text(request, R.id.tv_order_amount)), 10_000);
        assertEquals(1, ((ListView) request.findViewById(R.id.rv_list)).getCount());
        saveAndApprove(request, R.id.btn_approve);
        assertEquals(requests + 1, approved("YH"));
        request.finish();

        double water = stock("100001");
        ReturnGoodsAty giveBack = open(menu, R.id.return_goods_ll, ReturnGoodsAty.class);
        scan(giveBack, "6900000000011");
        scan(giveBack, "6900000000011");
        TestShop.waitFor(() -> "4.00".equals(text(giveBack, R.id.tv_order_amount)), 10_000);
        saveAndApprove(giveBack, R.id.btn_order_goods);
        assertEquals(water - 2, stock("100001"), 0.001);
    }

    @Test
    public void clearingTheReturnListKeepsTheRequestDraft() {
        MoreFunctionAty menu = menu(OTHER);
        RequestForGoodsAty request = open(menu, R.id.request_for_goods_ll, RequestForGoodsAty.class);
        scan(request, "6900000000011");
        TestShop.waitFor(() -> "24.00".equals(text(request, R.id.tv_order_amount)), 10_000);
        click(request.findViewById(R.id.tv_back)); // leaving keeps the line as a draft

        ReturnGoodsAty giveBack = open(menu, R.id.return_goods_ll, ReturnGoodsAty.class);
        scan(giveBack, "6900000000011");
        TestShop.waitFor(() -> "2.00".equals(text(giveBack, R.id.tv_order_amount)), 10_000);
        click(giveBack.findViewById(R.id.clean_up));
        click(dialog(RequestGoodsDialog.class).findViewById(R.id.btn_dialog_ok));
        assertEquals("0.00", text(giveBack, R.id.tv_order_amount));
        UserScopedCache drafts = UserScopedCache.getInstance(giveBack);
        assertNotNull(drafts.getObject("request_goods_order"));
        drafts.remove("request_goods_order"); // so no other test finds it
    }

    /** The retail price of the item at the branch, as the shop server gives it at the next sync. */
    static double branchPrice(String itemId) {
        JsonObject answer = ask("GetItemBranch", "BranchId", TestShop.BRANCH, "FlowId", "-1");
        for (JsonElement row : answer.getAsJsonObject("table").getAsJsonArray("row")) {
            if (itemId.equals(row.getAsJsonObject().get("ItemId").getAsString())) {
                return row.getAsJsonObject().get("RetailPrice").getAsDouble();
            }
        }
        throw new AssertionError("no branch price of " + itemId);
    }
}
