package com.garsavel.kmshopandroid.sale;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.garsavel.kmshopandroid.LoopbackPrinter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.evlanex.serial.utils.PrinterUtills;

import java.lang.reflect.Field;
import java.util.List;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.sale.SaleScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checkout on SettlementAty: split payment with change, the receipt, the upload; a sale in training mode; a member's count items (V0031); a member's small change (V0001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CheckoutTest {

    @Test
    public void cardAndCashWithChangePrintedAndUploaded() throws Exception {
        // a network receipt printer, chosen in the print settings (template 1, ethernet printer)
        LoopbackPrinter printer = new LoopbackPrinter();
        SaleMainAty sale = saleScreen();
        // the printer singleton keeps the context of the app it was made in: one per app start
        Field instance = PrinterUtills.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insertOrReplace(new PosSettingBean("PrintType", "PrintType", "1", "1", ""));
        printer.choose();

        scan(sale, "6900000000011", 1);
        scan(sale, "6900000000028", 2);
        waitText(sale, R.id.tv_order_amount, "¥5.50");
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        RecyclerView payments = pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> payments.getAdapter() != null, 5000);
        assertEquals("Payable:5.50", text(pay, R.id.tv_payable));
        click(pay.findViewById(R.id.btn_pay_order)); // cash starts at 0.00 (Retail_PayAmt_DefaultValue 1)
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());

        // 2.50 by bank card, then 5 in cash: 2.00 change
        clickRow(payments, 1);
        assertEquals("银行卡", text(pay, R.id.tv_select_payment));
        keys(pay.getWindow().getDecorView(), R.id.login_two_text, R.id.login_point_text, R.id.login_five_text);
        click(pay.findViewById(R.id.btn_pay_order));
        TestShop.waitFor(() -> text(pay, R.id.tv_unpaid).endsWith("3.00"), 5000);
        clickRow(payments, 0);
        keys(pay.getWindow().getDecorView(), R.id.login_five_text);
        click(pay.findViewById(R.id.btn_pay_order));

        RetailBean sheet = savedSheets(1).get(0);
        uploaded(sheet);
        assertEquals(5.5, sheet.getAmount(), 0.001);
        List<RetailPayBean> pays = MyApp.getInstance().getDaoSession().getRetailPayBeanDao().loadAll();
        assertEquals(3, pays.size());
        assertEquals("C", pays.get(0).getPayWay());
        assertEquals(2.5, pays.get(0).getPayAmt(), 0.001);
        assertEquals("A", pays.get(1).getPayWay());
        assertEquals(5.0, pays.get(1).getPayAmt(), 0.001);
        assertEquals(2.0, pays.get(2).getPayAmt(), 0.001); // the change
        assertTrue(pay.isFinishing());
        waitText(sale, R.id.tv_order_amount, "¥0");

        printer.waitFor(sheet.getId());
        String printed = printer.text();
        assertTrue(printed, printed.contains(sheet.getId()) && printed.contains("矿泉水550ml"));
        printer.close();
    }

    /** A cash sale in training mode, turned on in the menu, leaves neither its sheet nor its pay rows on the till. */
    @Test
    public void aTrainingSaleKeepsNoSheetAndNoPayRows() throws Exception {
        MoreFunctionAty menu = menu(saleScreen());
        click(menu.findViewById(R.id.more_function_exercise_ll));
        assertEquals("开启练习模式", ShadowToast.getTextOfLatestToast());
        SaleMainAty sale = opened(menu, SaleMainAty.class);

        scan(sale, "6900000000011", 1);
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        RecyclerView payments = pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> payments.getAdapter() != null, 5000);
        keys(pay.getWindow().getDecorView(), R.id.login_five_text); // 5 in cash for 2.00
        click(pay.findViewById(R.id.btn_pay_order));
        TestShop.waitFor(pay::isFinishing, 10000);
        waitText(sale, R.id.tv_order_amount, "¥0");

        assertEquals(0, MyApp.getInstance().getDaoSession().getRetailPayBeanDao().count());
        assertEquals(0, MyApp.getInstance().getDaoSession().getRetailBeanDao().count());
    }

    /**
     * Two waters and a soda for V0031, whose counts of the soda are used up: the count card cannot
     * pay, the sale is paid in cash and keeps no card row or cash flow of the water line.
     */
    @Test
    public void aCountLineWithoutCountsLeavesNoCardRowsOfEarlierLines() throws Exception {
        SaleMainAty sale = saleScreen();
        twoWaters(sale);
        scan(sale, "6900000000028", 2);
        countCardMember(sale);
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        assertTrue(ShadowToast.showedToast("储值卡消费项目可用次数不足或项目已过期，请现金支付。"));
        tenInCash(pay, R.id.btnBack); // the change is not kept as small change

        RetailBean sheet = savedSheets(1).get(0);
        uploaded(sheet);
        // the cash and its change
        List<RetailPayBean> pays = MyApp.getInstance().getDaoSession().getRetailPayBeanDao().loadAll();
        assertEquals(2, pays.size());
        assertEquals("A", pays.get(0).getPayWay());
        assertNull(pays.get(1).getCardId());
        assertEquals(0, MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().count());
    }

    /** Two waters for V0031, paid by its counts: the member cash flow is the line's amount, as the card row. */
    @Test
    public void aCountCardLinesCashFlowIsTheLinesAmount() throws Exception {
        SaleMainAty sale = saleScreen();
        twoWaters(sale);
        countCardMember(sale);
        double subtotal = cart().get(0).getSubAmt();
        click(sale.findViewById(R.id.btn_statement));

        RetailBean sheet = savedSheets(1).get(0);
        uploaded(sheet);
        List<RetailPayBean> pays = MyApp.getInstance().getDaoSession().getRetailPayBeanDao().loadAll();
        assertEquals(1, pays.size());
        assertEquals("V0031", pays.get(0).getCardId());
        assertEquals(subtotal, pays.get(0).getPayAmt(), 0.001);
        List<VipCashFlowBean> flows = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().loadAll();
        assertEquals(1, flows.size());
        assertEquals(2, flows.get(0).getUseCounter(), 0);
        assertEquals(subtotal, flows.get(0).getAcqtualAmt(), 0.001);
        assertEquals(subtotal, flows.get(0).getPayAmt(), 0.001);
    }

    /**
     * A water for V0001 (gift balance 50) paid with 10 in cash, the change's cents kept as the
     * member's small change: the card's balance is asked again before the upload, and the member
     * on the till keeps the gift balance the server holds.
     */
    @Test
    public void aMembersSmallChangeKeepsTheGiftBalanceOnTheTill() throws Exception {
        SaleMainAty sale = saleScreen();
        scan(sale, "6900000000011", 1);
        use(memberInfo(sale, "13800000001"));
        tenInCash(open(sale, R.id.btn_statement, SettlementAty.class), R.id.btnOk);

        uploaded(savedSheets(1).get(0));
        assertEquals(50.0, MyApp.getInstance().getDaoSession().getVipBeanDao().load("V0001").getPresentBalance(), 0.001);
    }

    /** Pays 10 in cash and answers the question whether the change's cents go to the member's small change. */
    private static void tenInCash(SettlementAty pay, int answer) {
        TestShop.waitFor(() -> ((RecyclerView) pay.findViewById(R.id.rv_payment)).getAdapter() != null, 5000);
        click(pay.findViewById(R.id.tv_price1));
        click(pay.findViewById(R.id.btn_pay_order));
        click(dialog(HintDialog.class).findViewById(answer));
    }

    private static void twoWaters(SaleMainAty sale) {
        scan(sale, "6900000000011", 1);
        scan(sale, "6900000000011", 1);
        TestShop.waitFor(() -> cart().get(0).getActualQty() == 2, 5000);
    }

    /** Member V0031 (10 counts of 100001, 5 of 100002 all used), found by its mobile number, used once its count items are listed. */
    private static void countCardMember(SaleMainAty sale) {
        VipInfoAty info = memberInfo(sale, "13800000031");
        ListView items = info.findViewById(R.id.lv_vip_consume);
        TestShop.waitFor(() -> items.getAdapter().getCount() == 2, 10_000);
        use(info);
    }

    /** The member found by the mobile number typed at the sale screen's member dialog. */
    private static VipInfoAty memberInfo(SaleMainAty sale, String mobile) {
        click(sale.findViewById(R.id.rel_member));
        scan(dialog(MemberDialog.class), mobile);
        return opened(sale, VipInfoAty.class);
    }

    /** Uses the shown member for the sale. */
    private static void use(VipInfoAty info) {
        click(info.findViewById(R.id.tv_use_vip));
        TestShop.waitFor(() -> SaleHelper.getInstance().getVipMEntityBean() != null, 5000);
    }
}
