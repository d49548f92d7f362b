package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.CouponsPackageSaleAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.dialog.ChangeCountDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectCouponsPackageDialog;
import com.garsavel.kmshopandroid.ui.dialog.WXCashCouponDialog;
import com.garsavel.kmshopandroid.ui.dialog.WxCouponInputDialog;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** Gift card exchange: goods ticket GC0000000006 puts its water into the sale and is used by the sale. */
    @Test
    public void goodsTicketExchangePutsItsItemIntoTheSale() {
        SaleMainAty sale = saleScreen();
        click(sale.findViewById(R.id.tv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_exchange_ll));
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.ticket_num)).setText("GC0000000006");
        click(exchange.findViewById(R.id.ticket_confirm_bt));
        TestShop.waitFor(() -> SaleHelper.getInstance().getRetailBean() != null && SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().size() == 1, 10_000);
        RetailEntryBean line = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().get(0);
        assertEquals("100001", line.getItemId());
        assertEquals("GC0000000006", line.getGiftNo());

        // the ticket pays for its item: nothing is left to pay and the sale uses the ticket up
        click(sale.findViewById(R.id.btn_statement));
        TestShop.waitFor(() -> "2".equals(ask("GetGiftCertificateEntity", "GiftCardNo", "GC0000000006").get("Status").getAsString()), 10_000);
    }

    /**
     * Coupon packages: V0001 buys package CP01 (19.90) up to the payment screen (sale mode
     * "AC"); PayImpl hands a paid "AC" sale back by a blanked sale-mode literal, so it ends there.
     */
    @Test
    public void couponPackageSaleGoesToPayment() {
        CouponsPackageSaleAty packages = packageChosen(saleScreen());
        click(packages.findViewById(R.id.tv_comfirm));
        Intent pay = started(packages, SettlementAty.class);
        assertEquals(19.9, ((RetailBean) pay.getSerializableExtra("order_info")).getAmount(), 0.001);
        assertEquals("AC", PrefsHelper.getInstance(packages).getString("sales_mode"));
    }

    /** Coupon packages: confirm with no package chosen asks for one and does not go to payment. */
    @Test
    public void couponPackageConfirmWithoutPackageAsksForOne() {
        CouponsPackageSaleAty packages = packageSale(saleScreen());
        click(packages.findViewById(R.id.tv_comfirm));
        for (Intent i; (i = shadowOf(packages).getNextStartedActivity()) != null; ) {
            assertFalse("went to payment", i.getComponent() != null && SettlementAty.class.getName().equals(i.getComponent().getClassName()));
        }
        toast("请选择券包");
    }

    /** Coupon packages: a count with a decimal part, confirmed on the count dialog's remark tab, is refused with a message and the dialog stays open. */
    @Test
    public void decimalPackageCountIsRefusedOnTheRemarkTab() {
        CouponsPackageSaleAty packages = packageChosen(saleScreen());
        click(row(packages.findViewById(R.id.recycle_coupons), 0).findViewById(R.id.tv_coupon_package_count));
        ChangeCountDialog count = dialog(ChangeCountDialog.class);
        keys(count.getWindow().getDecorView(), R.id.login_two_text, R.id.login_point_text, R.id.login_five_text);
        assertEquals("2.5", text(count.getWindow().getDecorView(), R.id.tv_num));
        click(count.findViewById(R.id.lin_remark));
        click(count.findViewById(R.id.bt_remark));
        toast("请输入正确数量。");
        assertTrue(count.isShowing());
    }

    /**
     * Coupons at checkout: the mall's cash coupon WX0000000001 (5.00 off from 30.00) pays part of a
     * 31.50 sale, cash the rest; its goods ticket is refused. (The shop's own coupons, pay way "N", go through
     * PayImpl's blanked pay-way literals and never reach CouponDialog.)
     */
    @Test
    public void weChatCashCouponPaysPartOfTheSale() {
        TestShop.https();
        SaleMainAty sale = saleScreen();
        for (int i = 0; i < 9; i++) {
            tapItem(sale, "100002"); // 9 x 3.50
        }
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        payment(pay, "2");
        WxCouponInputDialog input = dialog(WxCouponInputDialog.class);
        type(input, R.id.et_no, "WX0000000003");
        toast("该券是礼品券");
        type(input, R.id.et_no, "WX0000000001");
        WXCashCouponDialog coupon = dialog(WXCashCouponDialog.class);
        assertEquals("5.00", ((TextView) coupon.findViewById(R.id.tv_amt)).getText().toString());
        click(coupon.findViewById(R.id.btnOk));
        payment(pay, "A");
        click(pay.findViewById(R.id.tv_price1));
        click(pay.findViewById(R.id.btn_pay_order));
        TestShop.waitFor(pay::isFinishing, 15_000);
        JsonObject paid = ask("GetRetailEntityById", "SheetId", "00110001").getAsJsonObject("table_2").getAsJsonArray("row").get(0).getAsJsonObject();
        assertEquals("2 WX0000000001 5.0", paid.get("PayWay").getAsString() + " " + paid.get("CardId").getAsString() + " " + paid.get("PayAmt").getAsString());
    }

    /** The coupon package sale of the function menu for V0001, with the first package (CP01) chosen. */
    private static CouponsPackageSaleAty packageChosen(SaleMainAty sale) {
        CouponsPackageSaleAty packages = packageSale(sale);
        click(packages.findViewById(R.id.tv_select_coupon));
        Dialog select = dialog(SelectCouponsPackageDialog.class);
        RecyclerView rv = select.findViewById(R.id.recycle_coupons_package);
        TestShop.waitFor(() -> rv.getAdapter().getItemCount() > 0, 10_000);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        click(select.findViewById(R.id.tv_sure));
        return packages;
    }

    /** The coupon package sale of the function menu for V0001, no package chosen yet. */
    private static CouponsPackageSaleAty packageSale(SaleMainAty sale) {
        MoreFunctionAty menu = menu(sale);
        click(menu.findViewById(R.id.coupons_package_ll));
        type(ShadowDialog.getLatestDialog(), R.id.et_no, "V0001");
        return opened(menu, CouponsPackageSaleAty.class);
    }

    /** Taps the payment tile of the pay way. */
    private static void payment(SettlementAty pay, String id) {
        RecyclerView rv = pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10_000);
        SimpleRecyclerAdapter<?> adp = (SimpleRecyclerAdapter<?>) rv.getAdapter();
        for (int i = 0; i < adp.getItemCount(); i++) {
            if (id.equals(((PaymentBean) adp.getItem(i)).getId().trim())) {
                rv.scrollToPosition(i);
                rv.measure(0, 0);
                rv.layout(0, 0, 3000, 300);
                click(rv.findViewHolderForAdapterPosition(i).itemView);
            }
        }
    }
}
