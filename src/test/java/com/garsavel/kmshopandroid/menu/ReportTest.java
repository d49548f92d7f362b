package com.garsavel.kmshopandroid.menu;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.LoopbackPrinter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.PeripheralSettings;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.ui.activity.CashLogAty;
import com.garsavel.kmshopandroid.ui.activity.CashierAcountAty;
import com.garsavel.kmshopandroid.ui.activity.CloseReportAty;
import com.garsavel.kmshopandroid.ui.activity.DayReportAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SaleSummaryAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.dialog.CashierGrantDialog;
import com.garsavel.kmshopandroid.ui.dialog.HandMoneyDialog;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * A sale paid 5.00 by bank card and 2.50 in cash; the shift close and the day
     * close sum it by payment, their sub-screens list its lines, the reports print on the network
     * printer the settings name, and the cashier hands in the money.
     */
    @Test
    public void shiftAndDayCloseSumTheSalesByPaymentAndTheMoneyIsHandedIn() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter()) {
            SaleMainAty sale = shopWithOneSale("1001", printer);
            MoreFunctionAty menu = TestShop.menu(sale);

            CloseReportAty shift = TestShop.open(menu, R.id.close_report_ll, CloseReportAty.class);
            Menus.settle(1000);
            assertEquals(Arrays.asList("[现金:][2.50]", "[银行卡:][5.00]", "[交易笔数:][1]"), Menus.rows(shift, R.id.rv_sale));
            assertEquals("7.50", ((TextView) shift.findViewById(R.id.tv_saleaccount)).getText().toString());
            SaleSummaryAty summary = TestShop.open(shift, R.id.lin_saletitle, SaleSummaryAty.class);
            Menus.settle(1000);
            assertEquals(Arrays.asList("[100001][6900000000011][矿泉水550ml][2.00][4.00]", "[100002][6900000000028][苏打水500ml][1.00][3.50]"),
                    sorted(Menus.rows(summary, R.id.rv_sale_summary)));
            CashierAcountAty ledger = TestShop.open(shift, R.id.lin_saletitle2, CashierAcountAty.class);
            Menus.settle(1000);
            assertEquals(Arrays.asList("[100001][矿泉水550ml][2.0][4.0]", "[100002][苏打水500ml][1.0][3.5]"),
                    sorted(Menus.rows(ledger, R.id.rv_sale_leger)));
            TestShop.open(shift, R.id.img_cashier_log, CashLogAty.class);
            TestShop.click(shift.findViewById(R.id.tv_title2));
            printer.waitFor("班结");
            assertTrue(printer.text(), printer.text().contains("现金:2.50\n") && printer.text().contains("销售总金额:7.50"));

            DayReportAty day = TestShop.open(menu, R.id.day_report_ll, DayReportAty.class);
            Menus.settle(1000);
            assertEquals(Arrays.asList("[交易笔数:][1]", "[银行卡:][5.00]", "[现金:][2.50]"), Menus.rows(day, R.id.rv_sale));
            TestShop.click(day.findViewById(R.id.tv_title2));
            printer.waitFor("日结");

            // 交款: this brand hides the button; its handler is the only way to the dialog
            TestShop.click(menu.findViewById(R.id.hand_in_money_ll));
            HandMoneyDialog handIn = (HandMoneyDialog) Menus.dialog();
            RecyclerView ways = handIn.findViewById(R.id.rv);
            List<String> rows = Menus.rows(ways);
            assertEquals(Arrays.asList("[现金][][]", "[银行卡][5.0][]"), rows.subList(0, 2)); // cash is counted by hand, card amounts come filled in
            ((TextView) ways.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_hand_money)).setText("2.5");
            handIn.findViewById(R.id.dialog_confirm).performClick();
            TestShop.waitFor(() -> !handIn.isShowing(), 10_000);
            assertEquals("交款成功", ShadowToast.getTextOfLatestToast());
            printer.waitFor("交款");
        }
    }

    /**
     * The shift close, its ledger and the day close of another cashier leave the first one's sale
     * out, while the day's sale summary lists every cashier's; grants 31 (day close, with a
     * supervisor's approval) and 62 (hand in money) are checked.
     */
    @Test
    public void reportsKeepToTheCashierAndAskForTheirGrants() throws Exception {
        try (LoopbackPrinter printer = new LoopbackPrinter()) {
            shopWithOneSale("1001", printer);
            MoreFunctionAty menu = TestShop.menu(TestShop.saleScreen("1002"));

            CloseReportAty shift = TestShop.open(menu, R.id.close_report_ll, CloseReportAty.class);
            Menus.settle(1000);
            assertEquals(Collections.emptyList(), Menus.rows(shift, R.id.rv_sale));
            assertEquals("0.00", ((TextView) shift.findViewById(R.id.tv_saleaccount)).getText().toString());
            CashierAcountAty ledger = TestShop.open(shift, R.id.lin_saletitle2, CashierAcountAty.class);
            Menus.settle(1000);
            assertEquals(Collections.emptyList(), Menus.rows(ledger, R.id.rv_sale_leger));

            TestShop.click(menu.findViewById(R.id.day_report_ll));
            CashierGrantDialog grant = (CashierGrantDialog) Menus.dialog();
            approve(grant, "1002");
            assertEquals("该账户无权限,请使用其他账户授权", ShadowToast.getTextOfLatestToast());
            approve(grant, "1001");
            DayReportAty day = TestShop.opened(menu, DayReportAty.class);
            Menus.settle(1000);
            assertEquals(Collections.emptyList(), Menus.rows(day, R.id.rv_sale));
            SaleSummaryAty summary = TestShop.open(day, R.id.lin_saletitle, SaleSummaryAty.class);
            Menus.settle(1000);
            assertEquals(Arrays.asList("[100001][6900000000011][矿泉水550ml][2.00][4.00]", "[100002][6900000000028][苏打水500ml][1.00][3.50]"),
                    sorted(Menus.rows(summary, R.id.rv_sale_summary)));

            TestShop.click(menu.findViewById(R.id.hand_in_money_ll));
            assertEquals("你没有权限交款", ShadowToast.getTextOfLatestToast());
        }
    }

    private static void approve(Dialog grant, String operator) throws InterruptedException {
        ((TextView) grant.findViewById(R.id.authority_user_name)).setText(operator);
        ((TextView) grant.findViewById(R.id.authority_user_pwd)).setText(operator);
        Thread.sleep(450); // the dialog drops taps within 400 ms of the last
        grant.findViewById(R.id.authority_confirm_bt).performClick();
        TestShop.idle();
    }

    private static List<String> sorted(List<String> rows) {
        Collections.sort(rows);
        return rows;
    }

    /**
     * A shop of its own (the sheet numbers of this build start again at the same number on every
     * till, so the shop holds one sale at a time), the network printer set as the settings screens
     * set it, and one sale of the operator: two bottles of water and one soda, 7.50, paid 5.00 by
     * bank card and 2.50 in cash.
     */
    private static SaleMainAty shopWithOneSale(String operator, LoopbackPrinter printer) throws Exception {
        String url = Server.start(0).url();
        TestShop.setUp();
        SharedPrefUtil.putString(MyApp.getInstance(), "pos_url", url);
        ApiClient.getInstance().updateBaseUrl(url);
        PosBasicSettingsBean shop = new PosBasicSettingsBean();
        shop.setId("WebShopUrl");
        shop.setName("WebShopUrl");
        shop.setValue(url);
        new SettingsManager().savePosBasicSetting(shop);
        TestShop.sync();
        printer.choose();
        new PeripheralSettings().savePrintType("1");

        SaleMainAty sale = TestShop.saleScreen(operator);
        for (int position : new int[]{1, 1, 2}) { // 矿泉水550ml 2.00, 苏打水500ml 3.50
            Menus.addItem(sale, position);
        }
        SettlementAty pay = TestShop.open(sale, R.id.btn_statement, SettlementAty.class);
        RecyclerView payments = pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> payments.getAdapter() != null, 10_000);
        pay(pay, 1, "5");
        pay(pay, 0, "2.5");
        TestShop.waitFor(pay::isFinishing, 20_000);
        return sale;
    }

    /** Picks the payment at the position, types the amount on the screen's keypad and pays. */
    private static void pay(SettlementAty pay, int payment, String amount) throws InterruptedException {
        RecyclerView payments = pay.findViewById(R.id.rv_payment);
        payments.scrollToPosition(payment);
        Menus.rows(pay, R.id.rv_payment);
        payments.findViewHolderForAdapterPosition(payment).itemView.performClick();
        int[] keys = {R.id.login_zero_text, R.id.login_one_text, R.id.login_two_text, R.id.login_three_text, R.id.login_four_text,
                R.id.login_five_text, R.id.login_six_text, R.id.login_seven_text, R.id.login_eight_text, R.id.login_nine_text};
        for (char c : amount.toCharArray()) {
            pay.findViewById(c == '.' ? R.id.login_point_text : keys[c - '0']).performClick();
        }
        TestShop.click(pay.findViewById(R.id.btn_pay_order));
    }

}
