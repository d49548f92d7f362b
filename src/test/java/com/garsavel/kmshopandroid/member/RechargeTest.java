package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * No amount is refused; an amount without a scheme is refused for the member's class, whose
     * cards are time-limited (VipClsCardFlag 1); scheme RS01 (500, bonus 50 and a ticket) goes to payment as sale
     * mode "G". PayImpl hands a paid "G" sale to the recharge by a blanked sale-mode literal, so the
     * job ends at the payment screen here.
     */
    @Test
    public void rechargeWithSchemeGoesToPayment() {
        VipInfoAty info = memberInfo(saleScreen(), "V0001");
        click(info.findViewById(R.id.tv_recharge));
        Dialog recharge = ShadowDialog.getLatestDialog();
        click(recharge.findViewById(R.id.btn_sure));
        toast("请输入有效的充值金额。");
        ((EditText) recharge.findViewById(R.id.edit_amount_of_charge)).setText("80");
        click(recharge.findViewById(R.id.btn_sure));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("限期卡必须选择充值方案才能充值。", ((TextView) refused.findViewById(R.id.tv_hint)).getText().toString());
        refused.dismiss();

        click(recharge.findViewById(R.id.tv_recharge_packages));
        ListView schemes = ShadowDialog.getLatestDialog().findViewById(R.id.lv_recharge_packages);
        schemes.performItemClick(schemes.getAdapter().getView(0, null, schemes), 0, 0);
        TestShop.idle();
        assertEquals("500.00", ((EditText) recharge.findViewById(R.id.edit_amount_of_charge)).getText().toString());
        assertEquals("赠送金额：50.0,赠送券：10元代金券", ((TextView) recharge.findViewById(R.id.tv_present_type)).getText().toString());

        click(recharge.findViewById(R.id.btn_sure));
        Intent pay = started(info, SettlementAty.class);
        assertEquals(500.0, ((RetailBean) pay.getSerializableExtra("order_info")).getAmount(), 0.001);
        assertEquals("G", PrefsHelper.getInstance(info).getString("sales_mode"));
    }
}
