package com.garsavel.kmshopandroid.sale;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.StartApp;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.ItemModifyDialog;
import com.garsavel.kmshopandroid.ui.dialog.OperGrantDialog;
import com.garsavel.kmshopandroid.ui.dialog.ScanPromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.sale.SaleScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Selling on the main sale screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellTest {

    @Test
    public void scanPickChangeAndDeleteLines() throws Exception {
        SaleMainAty sale = saleScreen();
        // no pick-up type is the default (setting value "2"): the item still goes into the cart
        SysSettingBeanDao settings = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
        SysSettingBean now = settings.load("Retail_PickUpType_Now");
        now.setValue("1");
        settings.update(now);
        scan(sale, "6900000000011", 1);
        scan(sale, "6900000000011");
        TestShop.waitFor(() -> cart().get(0).getActualQty() == 2, 5000);
        waitText(sale, R.id.tv_order_amount, "¥4");

        // an unknown barcode is refused, and the scanner is off until the prompt is closed
        scan(sale, "1234567890123");
        TestShop.waitFor(() -> dialog(ScanPromptDialog.class) != null, 5000);
        Dialog prompt = dialog(ScanPromptDialog.class);
        scan(sale, "6900000000028");
        settle();
        assertEquals(1, cart().size());
        click(prompt.findViewById(R.id.button_ok));

        // the class grid: class 02, its first item
        GridView classes = sale.findViewById(R.id.gv_item_cls);
        classes.performItemClick(classes.getChildAt(1), 1, 1);
        RecyclerView items = sale.findViewById(R.id.rv_item);
        TestShop.waitFor(() -> items.getAdapter().getItemCount() == 7, 5000);
        clickRow(items, 1);
        TestShop.waitFor(() -> cart().size() == 2, 5000);
        assertEquals("200001", cart().get(1).getItemId());

        // the grid at a till's size: a tile below the class row, its name and price shown
        StartApp.screenshot(sale, new File("target/screens/SaleMainAty.png"));
        View tile = items.findViewHolderForAdapterPosition(1).itemView;
        int[] row = new int[2], at = new int[2];
        classes.getLocationInWindow(row);
        tile.getLocationInWindow(at);
        assertTrue(at[1] >= row[1] + classes.getHeight());
        for (int id : new int[]{R.id.tv_name, R.id.tv_price}) {
            TextView view = tile.findViewById(id);
            assertTrue(view.isShown() && view.getText().length() > 0 && view.getWidth() > 0 && view.getHeight() > 0);
        }

        // quantity 5 on the first line
        RecyclerView lines = sale.findViewById(R.id.rv_list);
        clickRow(lines, 0);
        Dialog modify = dialog(ItemModifyDialog.class);
        keys(modify.getWindow().getDecorView(), R.id.login_five_text);
        click(modify.findViewById(R.id.item_confirm_bt));
        TestShop.waitFor(() -> cart().get(0).getSubAmt() == 10.0, 5000);

        // price 1.80 (90 %, within the operator's range) on the same line
        click(lines.findViewHolderForAdapterPosition(0).itemView);
        touchRow(modify.findViewById(R.id.item_modify_rv), 0);
        keys(modify.getWindow().getDecorView(), R.id.login_one_text, R.id.login_point_text, R.id.login_eight_text);
        click(modify.findViewById(R.id.item_confirm_bt));
        TestShop.waitFor(() -> cart().get(0).getSubAmt() == 9.0, 5000);

        // 1.50 (75 %) is below the operator's discount range: another operator must grant it
        click(lines.findViewHolderForAdapterPosition(0).itemView);
        touchRow(modify.findViewById(R.id.item_modify_rv), 0);
        keys(modify.getWindow().getDecorView(), R.id.login_one_text, R.id.login_point_text, R.id.login_five_text);
        click(modify.findViewById(R.id.item_confirm_bt));
        assertTrue(dialog(OperGrantDialog.class).isShowing());
        assertEquals(1.8, cart().get(0).getActualPrice(), 0.001);
        dialog(OperGrantDialog.class).dismiss();
        modify.dismiss();

        // delete the second line
        click(lines.findViewHolderForAdapterPosition(1).itemView);
        touchRow(modify.findViewById(R.id.item_modify_rv), 3);
        TestShop.waitFor(() -> cart().size() == 1, 5000);
        waitText(sale, R.id.tv_order_amount, "¥9");
        assertEquals("5", text(sale, R.id.tv_piece));
    }

    /**
     * On a line's pick-up panel the cashier chooses 仓库配送, taps it again for the storehouses,
     * picks 中山路店仓库 and confirms the line alone: the line keeps the storehouse's delivery branch.
     */
    @Test
    public void aWarehouseDeliveryLineKeepsItsDeliveryBranch() throws Exception {
        SaleMainAty sale = saleScreen();
        scan(sale, "6900000000011", 1);
        clickRow(sale.findViewById(R.id.rv_list), 0);
        Dialog modify = dialog(ItemModifyDialog.class);
        touchRow(modify.findViewById(R.id.item_modify_rv), 5);
        click(modify.findViewById(R.id.rb_ckpx));
        click(modify.findViewById(R.id.rb_ckpx));
        clickRow(modify.findViewById(R.id.rv_branch), 1);
        click(modify.findViewById(R.id.sales_man_confirm));

        assertEquals("2", cart().get(0).getPickUpType());
        assertEquals("中山路店仓库", cart().get(0).getPickUpTypeBranchName());
        assertEquals("000", cart().get(0).getDeliverybranchid());
    }
}
