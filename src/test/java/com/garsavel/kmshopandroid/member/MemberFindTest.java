package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberFindTest {

    /** Job 1: refusals of the member dialog, then a member found by phone prices the sale and earns its points. */
    @Test
    public void memberFoundByCardOrPhoneGivesTheSaleMemberPricesAndPoints() {
        SaleMainAty sale = saleScreen();
        tapItem(sale, "100001");
        assertEquals(2.0, SaleHelper.getInstance().getRetailBean().getAmount(), 0.001);

        Dialog dialog = memberDialog(sale);
        type(dialog, R.id.et_no, "V9999");
        toast("没有查到此会员,请同步信息。");
        type(dialog, R.id.et_no, "V0003");
        toast("此会员卡未发卡。");
        type(dialog, R.id.et_no, "V0004");
        toast("此会员卡已过期，不能使用。");

        type(dialog, R.id.et_no, "13800000002");
        VipInfoAty info = opened(sale, VipInfoAty.class);
        assertEquals("V0002", ((TextView) info.findViewById(R.id.tv_vip_id)).getText().toString());
        double points = row(ask("GetVipByInputStr", "inputStr", "V0002")).get("Integral").getAsDouble();
        click(info.findViewById(R.id.tv_use_vip));
        assertEquals(String.format("%.2f", points), ((TextView) sale.findViewById(R.id.tv_member_integral)).getText().toString());
        // class 01: retail price x 0.95
        assertEquals(1.9, SaleHelper.getInstance().getRetailBean().getAmount(), 0.001);

        // cash 5, the change is not kept as small change; 1 point a yuan, whole points
        click(sale.findViewById(R.id.btn_statement));
        SettlementAty pay = opened(sale, SettlementAty.class);
        click(pay.findViewById(R.id.tv_price1));
        click(pay.findViewById(R.id.btn_pay_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnBack));
        TestShop.waitFor(() -> row(ask("GetVipByInputStr", "inputStr", "V0002")).get("Integral").getAsDouble() == points + 1, 15_000);
    }
}
