package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    /** Details with the sale just made, password reset, then the card changed to an unissued one (V0005 to V0006). */
    @Test
    public void memberDetailsResetPasswordAndChangeCard() {
        SaleMainAty sale = saleScreen();
        memberSale(sale, "V0005", "100001");
        VipInfoAty info = memberInfo(sale, "V0005");
        assertEquals("孙会员", text(info, R.id.tv_vip_name));
        String points = text(info, R.id.tv_vip_integral);
        assertEquals(String.format("%.2f", row(ask("GetVipByInputStr", "inputStr", "V0005")).get("Integral").getAsDouble()), points);
        assertEquals(1, ((ListView) info.findViewById(R.id.lv_consumption_flowe)).getAdapter().getCount());

        click(info.findViewById(R.id.tv_reset_pwd));
        Dialog pw = ShadowDialog.getLatestDialog();
        ((EditText) pw.findViewById(R.id.edit_user_password)).setText("654321");
        ((EditText) pw.findViewById(R.id.edit_user_password2)).setText("654321");
        click(pw.findViewById(R.id.btn_dialog_ok));
        toast("密码修改成功");

        click(info.findViewById(R.id.tv_change_card));
        Dialog change = ShadowDialog.getLatestDialog();
        // a card reader ends the number with a line feed
        ((EditText) change.findViewById(R.id.et_no)).setText("V0006\n");
        // the new card's class differs from the old one's: the dialog warns once it has looked the card up
        TestShop.waitFor(() -> change.findViewById(R.id.tv_warning).getVisibility() == View.VISIBLE, 10_000);
        click(change.findViewById(R.id.tv_confirm));
        TestShop.waitFor(() -> "V0006".equals(text(info, R.id.tv_vip_id)), 10_000);
        assertEquals(points, text(info, R.id.tv_vip_integral));
        assertEquals("5", row(ask("GetVipByInputStr", "inputStr", "V0005")).get("Status").getAsString());
    }
}
