package com.garsavel.kmshopandroid.sale;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.ReturnByOrderAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SalesOrderAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.sale.SaleScreens.*;
import static org.junit.Assert.assertEquals;

/** Returns, in return mode on the sale screen and by the sold order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ReturnTest {

    private static SettlementAty checkout(SaleMainAty sale) {
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        TestShop.waitFor(() -> ((RecyclerView) pay.findViewById(R.id.rv_payment)).getAdapter() != null, 5000);
        return pay;
    }

    @Test
    public void returnModeRefundIsSavedAndUploaded() {
        SaleMainAty sale = saleScreen();
        MoreFunctionAty more = menu(sale);
        click(more.findViewById(R.id.return_order_ll));
        TestShop.waitFor(more::isFinishing, 5000);

        scan(sale, "6900000000011", 1);
        assertEquals(-1, cart().get(0).getActualQty(), 0);
        waitText(sale, R.id.tv_order_amount, "¥-2");
        SettlementAty pay = checkout(sale);
        assertEquals("Payable:-2.00", text(pay, R.id.tv_payable));
        keys(pay.getWindow().getDecorView(), R.id.login_two_text);
        click(pay.findViewById(R.id.btn_pay_order));

        RetailBean refund = savedSheets(1).get(0);
        assertEquals("B", refund.getSellWay());
        assertEquals(-2.0, refund.getAmount(), 0.001);
        uploaded(refund);
    }

    /**
     * Up to the refund's checkout: saving it needs a sheet number of its own, and the number's date
     * part is one of the code's hidden strings (every sheet gets the same number here).
     */
    @Test
    public void returnByTheSoldOrder() {
        SaleMainAty sale = saleScreen();
        scan(sale, "6900000000011", 1);
        scan(sale, "6900000000028", 2);
        waitText(sale, R.id.tv_order_amount, "¥5.50");
        SettlementAty pay = checkout(sale);
        keys(pay.getWindow().getDecorView(), R.id.login_six_text);
        click(pay.findViewById(R.id.btn_pay_order));
        RetailBean sold = savedSheets(1).get(0);
        uploaded(sold);

        MoreFunctionAty more = menu(sale);
        SalesOrderAty orders = open(more, R.id.sales_order_ll, SalesOrderAty.class);
        ListView list = orders.findViewById(R.id.sales_order_lv);
        TestShop.waitFor(() -> list.getAdapter().getCount() == 1, 5000);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestShop.waitFor(() -> ((ListView) orders.findViewById(R.id.sales_order_item_lv)).getAdapter().getCount() == 2, 5000);
        assertEquals(sold.getId(), text(orders, R.id.sales_order_orderno));

        ReturnByOrderAty lines = open(orders, R.id.sales_order_return, ReturnByOrderAty.class);
        assertEquals("2", text(lines, R.id.return_order_total_num));
        assertEquals("¥-5.50", text(lines, R.id.return_order_total_money));
        SettlementAty refund = open(lines, R.id.return_order_confirm, SettlementAty.class);
        RetailBean bill = (RetailBean) refund.getIntent().getSerializableExtra("order_info");
        assertEquals("B", bill.getSellWay());
        assertEquals(sold.getId(), bill.getVoucherId());
        assertEquals("Payable:-5.50", text(refund, R.id.tv_payable));
    }
}
