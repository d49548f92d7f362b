package com.garsavel.kmshopandroid.stock;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import static com.garsavel.kmshopandroid.TestShop.*;
import static org.junit.Assert.assertEquals;

/** What a shop assistant does on the stock screens, for the stock tests. */
final class StockSteps {

    /** The brand this build ships with; it hides some stock entries of the function menu. */
    static final String SHIPPED = BrandConfig.brand;
    /** Any other brand: every stock entry of the function menu shows. */
    static final String OTHER = "standard";

    private StockSteps() {
    }

    /** Puts the shipped brand back after a test that chose another. */
    static TestRule keepBrand() {
        return new ExternalResource() {
            @Override
            protected void after() {
                BrandConfig.brand = SHIPPED;
            }
        };
    }

    /** First-run settings, sync, login as 1001, online: the sale screen of the given brand build. */
    static SaleMainAty sale(String brand) {
        TestShop.ready();
        BrandConfig.brand = brand;
        // a finger-driven till: no view holds the key focus, the scanner's keys go to the screen
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return TestShop.saleScreen(TestShop.OPERATOR);
    }

    /** The function menu (the sale screen's menu button) of the given brand build. */
    static MoreFunctionAty menu(String brand) {
        return TestShop.menu(sale(brand));
    }

    /** Scans the code and waits until the sheet's list has the given number of lines. */
    static void scan(Activity screen, String code, int lines) {
        TestShop.scan(screen, code);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> list.getAdapter().getItemCount() == lines, 10_000);
    }

    /** Taps a row of a list view. */
    static void tapRow(ListView list, int position) {
        TestShop.waitFor(() -> list.getChildCount() > position, 10_000);
        TestShop.pace();
        list.performItemClick(list.getChildAt(position), position, position);
        TestShop.idle();
    }

    /** Picks a row of a selection dialog (list rv) and confirms it. */
    static void pick(Dialog dialog, int row) {
        clickRow((RecyclerView) dialog.findViewById(R.id.rv), row);
        click(dialog.findViewById(R.id.dialog_confirm));
    }

    /** Searches an order dialog for the sheet number; waits until it lists that sheet alone. */
    static Dialog find(Dialog orders, String sheetId) {
        RecyclerView rows = orders.findViewById(R.id.rv);
        ((TextView) orders.findViewById(R.id.tv_order)).setText(sheetId);
        click(orders.findViewById(R.id.bt_search));
        TestShop.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null
                && sheetId.equals(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_id)), 10_000);
        return orders;
    }

    /** Checks a text of a row of the sheet's list, once the scans before have reached it. */
    static void line(Activity screen, int position, int id, String expected) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        String[] shown = new String[1];
        try {
            TestShop.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                    && expected.equals(shown[0] = text(list.findViewHolderForAdapterPosition(position).itemView, id)), 10_000);
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown[0]);
        }
    }

    /** The save-and-approve button of a sheet: confirms the question and waits for the server's yes. */
    static void saveAndApprove(Activity screen, int button) {
        click(screen.findViewById(button));
        click(dialog(ReturnGoodsPromptDialog.class).findViewById(R.id.btnOk));
        RequestGoodsDialog done = dialog(RequestGoodsDialog.class);
        assertEquals("保存审核成功", text(done.getWindow().getDecorView(), R.id.tv_hint).trim());
        click(done.findViewById(R.id.btn_dialog_ok));
    }

    /** Stock of an item at the branch (its storehouse), as the shop server counts it. */
    static double stock(String itemId) {
        return Double.parseDouble(ask("GetBranchStockNum", "BranchId", TestShop.BRANCH, "ItemId", itemId).get("data").getAsString());
    }

    /** Number of approved sheets of the type the branch has on the shop server. */
    static int approved(String sheetType) {
        int n = 0;
        JsonObject table = ask("GetSheetList", "SheetType", sheetType, "BranchId", TestShop.BRANCH).getAsJsonObject("table");
        for (JsonElement row : table.getAsJsonArray("row")) {
            n += "1".equals(row.getAsJsonObject().get("ApproveFlag").getAsString()) ? 1 : 0;
        }
        return n;
    }
}
