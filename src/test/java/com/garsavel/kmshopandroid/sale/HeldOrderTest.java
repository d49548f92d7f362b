package com.garsavel.kmshopandroid.sale;

import android.app.Dialog;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.GetStoreOrderAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.MoreFunctionDialog;
import com.garsavel.kmshopandroid.ui.dialog.OrderDiscountDialog;
import com.garsavel.kmshopandroid.ui.dialog.OrderNoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.sale.SaleScreens.*;
import static org.junit.Assert.assertEquals;

/** Whole-order discount and note, hold and recall, cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HeldOrderTest {

    @Test
    public void discountNoteHoldRecallAndCancel() {
        SaleMainAty sale = saleScreen();
        scan(sale, "6900000000011", 1);
        scan(sale, "6900000000028", 2);
        waitText(sale, R.id.tv_order_amount, "¥5.50");

        click(sale.findViewById(R.id.tv_more));
        click(dialog(MoreFunctionDialog.class).findViewById(R.id.order_discount_ll));
        Dialog discount = dialog(OrderDiscountDialog.class);
        keys(discount.getWindow().getDecorView(), R.id.login_nine_text, R.id.login_zero_text);
        discount.findViewById(R.id.order_discount_confirm_bt).performClick();
        waitText(sale, R.id.tv_order_amount, "¥4.95");

        click(sale.findViewById(R.id.tv_more));
        click(dialog(MoreFunctionDialog.class).findViewById(R.id.order_note_ll));
        Dialog note = dialog(OrderNoteDialog.class);
        ((EditText) note.findViewById(R.id.order_note_et)).setText("送到门口");
        click(note.findViewById(R.id.order_note_confirm));
        TestShop.waitFor(() -> "送到门口".equals(SaleHelper.getInstance().getRetailBean().getMemo()), 5000);

        click(sale.findViewById(R.id.tv_hold_order));
        TestShop.waitFor(() -> cart().isEmpty(), 5000);
        waitText(sale, R.id.tv_order_amount, "¥0");

        // with an empty cart the same button lists the held orders
        GetStoreOrderAty held = open(sale, R.id.tv_hold_order, GetStoreOrderAty.class);
        click(held.findViewById(R.id.get_store_order_confirm));
        TestShop.waitFor(() -> cart().size() == 2, 5000);
        waitText(sale, R.id.tv_order_amount, "¥4.95");
        assertEquals("送到门口", SaleHelper.getInstance().getRetailBean().getMemo());

        click(sale.findViewById(R.id.tv_more));
        click(dialog(MoreFunctionDialog.class).findViewById(R.id.order_cancel_ll));
        dialog(HintDialog.class).findViewById(R.id.btnOk).performClick();
        TestShop.waitFor(() -> cart().isEmpty(), 5000);
        waitText(sale, R.id.tv_order_amount, "¥0");
    }
}
