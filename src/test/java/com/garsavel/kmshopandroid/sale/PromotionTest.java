package com.garsavel.kmshopandroid.sale;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.sale.SaleScreens.*;
import static org.junit.Assert.assertEquals;

/**
 * The synced promotions price the cart (shop.json: CX1_2 special price, CX1_3 brand B02,
 * CX1_25 shop-wide 10 % with 100001/100002 outside it, CX2_21 every 2nd 200002 at 12.00, up to 10), and a
 * member's price; the member's stored-value card then asks for the card to be swiped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PromotionTest {

    private static void assertLine(RetailEntryBean line, String item, double qty, double price, String sheet) {
        assertEquals(item, line.getItemId());
        assertEquals(qty, line.getActualQty(), 0);
        assertEquals(price, line.getActualPrice(), 0.001);
        assertEquals(sheet, line.getPromotionSheet());
    }

    @Test
    public void promotionsAndMemberPricesApplyToTheCart() {
        SaleMainAty sale = saleScreen();
        scan(sale, "6900000000011", 1);
        scan(sale, "6900000000042", 2);
        scan(sale, "6900000000059", 3);
        scan(sale, "6900000000066", 4);
        for (int units = 1; units <= 5; units++) {
            double want = units;
            scan(sale, "6900000000080");
            TestShop.waitFor(() -> cart().stream().filter(e -> "200002".equals(e.getItemId())).mapToDouble(RetailEntryBean::getActualQty).sum() == want, 5000);
        }
        assertLine(cart().get(0), "100001", 1, 2.0, "CX1_25");
        assertEquals(RetailEntryBean.ItemElePriceStatus.A, cart().get(0).getItemElePriceStatus());
        assertLine(cart().get(1), "100004", 1, 5.85, "CX1_2");
        assertLine(cart().get(2), "100005", 1, 8.91, "CX1_3");
        assertLine(cart().get(3), "100006", 1, 4.05, "CX1_25");
        // five units: two whole pairs, so two at the buy-N price
        assertLine(cart().get(4), "200002", 3, 14.22, "CX1_3");
        assertLine(cart().get(5), "200002", 2, 12.0, "CX2_21");
        waitText(sale, R.id.tv_order_amount, "¥87.47");

        // member V0001 (class 02), found by the mobile number typed at the member dialog
        click(sale.findViewById(R.id.rel_member));
        Dialog member = dialog(MemberDialog.class);
        scan(member, "13800000001");
        VipInfoAty info = opened(sale, VipInfoAty.class);
        click(info.findViewById(R.id.tv_use_vip));
        TestShop.waitFor(() -> SaleHelper.getInstance().getVipMEntityBean() != null, 5000);
        TestShop.waitFor(() -> cart().get(0).getActualPrice() == 1.8, 5000);
        waitText(sale, R.id.tv_order_amount, "¥87.27");

        // the stored-value card: the card must be swiped (the reader is a device)
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        RecyclerView payments = pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> payments.getAdapter() != null, 5000);
        clickRow(payments, 2);
        assertEquals("储值卡", text(pay, R.id.tv_select_payment));
        click(pay.findViewById(R.id.btn_pay_order));
        assertEquals("后台设置储值卡付款时只能刷卡，请先刷卡...", ShadowToast.getTextOfLatestToast());
    }
}
