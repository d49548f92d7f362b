package com.garsavel.kmshopandroid.menu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreMenu {
    @Test
    public void menu() throws Exception {
        TestShop.ready();
        SaleMainAty sale = TestShop.next(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 10_000);
        sale.findViewById(R.id.img_menu).performClick();
        TestShop.idle();
        MoreFunctionAty menu = TestShop.next(sale, MoreFunctionAty.class);
        int[] ids = {R.id.return_order_ll, R.id.exchange_order_ll, R.id.times_service_ll, R.id.sales_order_ll, R.id.pick_up_ll, R.id.deliver_ll, R.id.close_report_ll, R.id.day_report_ll, R.id.inventory_check_ll,
            R.id.work_relax_ll, R.id.sync_data_ll, R.id.setting_ll, R.id.out_ll, R.id.modify_password_ll, R.id.message_center_ll, R.id.manage_order_ll,
            R.id.rection_return_ll, R.id.adjust_price_ll, R.id.delivery_receiving_goods_ll, R.id.request_for_goods_ll, R.id.return_goods_ll, R.id.brief_stock_taking_ll, R.id.new_member_ll,
            R.id.transfer_in_ll, R.id.batch_check_stock_ll, R.id.transfer_out_ll, R.id.purchase_receive_ll, R.id.breakage_ll,
            R.id.more_function_login_ll, R.id.coupons_package_ll, R.id.hand_in_money_ll,
            R.id.switch_storehouse_ll, R.id.more_function_exercise_ll};
        for (int id : ids) {
            Dialog before = ShadowDialog.getLatestDialog();
            ShadowToast.reset();
            android.os.SystemClock.sleep(1100);
            View v = menu.findViewById(id);
            System.out.println("=== " + menu.getResources().getResourceEntryName(id) + " view " + (v != null) + " vis " + (v == null ? -1 : v.getVisibility()));
            try {
                v.performClick();
                TestShop.idle();
                Thread.sleep(300);
                TestShop.idle();
            } catch (Throwable t) { System.out.println("===   THROW " + t); t.printStackTrace(System.out); }
            Intent i = shadowOf(menu).getNextStartedActivity();
            Dialog d = ShadowDialog.getLatestDialog();
            System.out.println("===   started " + (i == null ? null : i.getComponent() == null ? i : i.getComponent().getShortClassName())
                    + " dialog " + (d != before ? d : "-") + " toast " + ShadowToast.getTextOfLatestToast());
            if (i != null && i.getComponent() != null) {
                try {
                    Class<? extends android.app.Activity> c = (Class<? extends android.app.Activity>) Class.forName(i.getComponent().getClassName());
                    org.robolectric.android.controller.ActivityController<?> ac = Robolectric.buildActivity(c, i).setup();
                    TestShop.idle();
                    System.out.println("===   opened ok " + c.getSimpleName());
                    ac.pause().stop().destroy();
                } catch (Throwable t) { System.out.println("===   OPEN THROW " + t); t.printStackTrace(System.out); }
            }
            if (d != before && d != null && d.isShowing()) d.dismiss();
        }
    }
}
