package com.garsavel.kmshopandroid.stock;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.BatchCheckStockAty;
import com.garsavel.kmshopandroid.ui.activity.FastCheckStockAty;
import com.garsavel.kmshopandroid.ui.activity.InventoryCheckAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.BaseBranchDialog;
import com.garsavel.kmshopandroid.ui.dialog.BatchSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.MoreFunctionDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.stock.StockSteps.*;
import static org.junit.Assert.assertEquals;

/** Stock taking (fast, batch) and the stock queries (partial inventory check, colour/size stock). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StockTakingTest {

    @Rule
    public final TestRule brand = keepBrand();

    @Test
    public void fastAndBatchStockTakingSetTheCountedStock() {
        MoreFunctionAty menu = menu(OTHER);
        FastCheckStockAty fast = open(menu, R.id.brief_stock_taking_ll, FastCheckStockAty.class);
        scan(fast, "6900000000042", 1);
        scan(fast, "6900000000042");
        line(fast, 0, R.id.tv_weight, "2");
        saveAndApprove(fast, R.id.btn_approve);
        assertEquals(2, stock("100004"), 0.001);
        fast.finish();

        BatchCheckStockAty batch = open(menu, R.id.batch_check_stock_ll, BatchCheckStockAty.class);
        click(batch.findViewById(R.id.bt_select));
        Dialog batches = dialog(BatchSelectDialog.class);
        click(batches.findViewById(R.id.bt_search));
        pick(batches, 0);
        assertEquals("PC2024001", text(batch, R.id.tv_batch));
        scan(batch, "6900000000059", 1);
        scan(batch, "6900000000059");
        scan(batch, "6900000000059");
        line(batch, 0, R.id.tv_weight, "3");
        saveAndApprove(batch, R.id.btn_approve);
        assertEquals(3, stock("100005"), 0.001);
    }

    @Test
    public void stockAndColourSizeStockQueries() {
        SaleMainAty sale = sale(SHIPPED);
        InventoryCheckAty check = open(menu(sale), R.id.inventory_check_ll, InventoryCheckAty.class);
        assertEquals("中山路店仓库", text(check, R.id.inventory_select_branch));
        search(check, "6900000000011");
        assertEquals("1", text(check, R.id.tv_total_row));
        assertEquals(String.valueOf(stock("100001")), text(check, R.id.tv_total_number));
        // the shop with its storehouse, by item id
        click(check.findViewById(R.id.inventory_select_branch));
        clickRow((RecyclerView) dialog(BaseBranchDialog.class).findViewById(R.id.rv_item_cls), 1);
        assertEquals("中山路店", text(check, R.id.inventory_select_branch));
        search(check, "100002");
        assertEquals(String.valueOf(stock("100002")), text(check, R.id.tv_total_number));
        check.finish();

        click(sale.findViewById(R.id.tv_more));
        click(dialog(MoreFunctionDialog.class).findViewById(R.id.colorsize_inventory_ll));
        InventoryCheckAty colourSize = opened(sale, InventoryCheckAty.class);
        search(colourSize, "6900000000127");
        assertEquals("4", text(colourSize, R.id.tv_total_row));
        assertEquals("40.0", text(colourSize, R.id.tv_total_number));
    }

    /** Searches the item's stock; waits for the rows (the list is emptied when the search starts). */
    static void search(InventoryCheckAty screen, String item) {
        ((EditText) screen.findViewById(R.id.inventory_search_item_key)).setText(item);
        click(screen.findViewById(R.id.inventory_search));
        ListView rows = screen.findViewById(R.id.inventory_rv);
        TestShop.waitFor(() -> rows.getAdapter().getCount() > 0, 10_000);
    }
}
