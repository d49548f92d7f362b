package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    static String text(VipInfoAty a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 2: balance and points, password reset, then the card changed to an unissued one. */
    @Test
    public void memberDetailsResetPasswordAndChangeCard() {
        SaleMainAty sale = saleScreen();
        VipInfoAty info = memberInfo(sale, "V0001");
        System.out.println("BAL " + text(info, R.id.tv_vip_balance) + " PRES " + text(info, R.id.tv_vip_present_balance) + " INT " + text(info, R.id.tv_vip_integral) + " SMALL " + text(info, R.id.tv_vip_small_change));
        System.out.println("LISTS " + ((android.widget.ListView) info.findViewById(R.id.lv_recharge_water)).getAdapter().getCount() + " " + ((android.widget.ListView) info.findViewById(R.id.lv_consumption_flowe)).getAdapter().getCount() + " " + ((android.widget.ListView) info.findViewById(R.id.lv_vip_consume)).getAdapter().getCount());

        click(info.findViewById(R.id.tv_reset_pwd));
        Dialog pw = ShadowDialog.getLatestDialog();
        System.out.println("PWD DIALOG " + pw);
        ((EditText) pw.findViewById(R.id.edit_user_password)).setText("654321");
        ((EditText) pw.findViewById(R.id.edit_user_password2)).setText("654321");
        click(pw.findViewById(R.id.btn_dialog_ok));
        TestShop.waitFor(() -> !pw.isShowing(), 10_000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());

        click(info.findViewById(R.id.tv_change_card));
        Dialog change = ShadowDialog.getLatestDialog();
        System.out.println("CHANGE DIALOG " + change);
        ((EditText) change.findViewById(R.id.et_no)).setText("V0003\n");
        TestShop.idle();
        TestShop.waitFor(() -> true, 1000);
        for (int i = 0; i < 20; i++) { TestShop.waitFor(() -> true, 100); try { Thread.sleep(100);} catch (Exception e) {} TestShop.idle(); }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        click(change.findViewById(R.id.tv_confirm));
        TestShop.waitFor(() -> !change.isShowing(), 10_000);
        TestShop.waitFor(() -> "V0003".equals(text(info, R.id.tv_vip_id)), 10_000);
        System.out.println("AFTER " + text(info, R.id.tv_vip_id) + " INT " + text(info, R.id.tv_vip_integral) + " NAME " + text(info, R.id.tv_vip_name));
    }
}
