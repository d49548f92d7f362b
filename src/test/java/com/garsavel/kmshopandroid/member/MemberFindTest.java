package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberFindTest {

    /** Refusals of the member dialog, then a member found by phone prices the sale and earns its points. */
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
        String points = ((TextView) info.findViewById(R.id.tv_vip_integral)).getText().toString();
        click(info.findViewById(R.id.tv_use_vip));
        assertEquals(points, ((TextView) sale.findViewById(R.id.tv_member_integral)).getText().toString());
        // class 01: retail price x 0.95
        assertEquals(1.9, SaleHelper.getInstance().getRetailBean().getAmount(), 0.001);

        // cash 5, the change is not kept as small change; 1 point a yuan, whole points
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        click(pay.findViewById(R.id.tv_price1));
        click(pay.findViewById(R.id.btn_pay_order));
        click(dialog(HintDialog.class).findViewById(R.id.btnBack));
        TestShop.waitFor(pay::isFinishing, 15_000);
        RetailBean sheet = MyApp.getInstance().getDaoSession().getRetailBeanDao().loadAll().get(0);
        assertEquals("V0002", sheet.getVipId());
        assertEquals(1.0, sheet.getIntegralFlow(), 0.001);
    }
}
