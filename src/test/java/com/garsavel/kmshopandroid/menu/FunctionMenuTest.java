package com.garsavel.kmshopandroid.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FunctionMenuTest {

    /**
     * The sale screen's menu button opens the menu; each button opens its screen. This
     * build's brand (xiaowa) hides the stock-sheet buttons, coupon packages and hand-in money.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theMenuOpensTheScreenOfEachButton() throws Exception {
        TestShop.ready();
        MoreFunctionAty menu = TestShop.menu(TestShop.saleScreen("1001"));
        Map<String, String> got = new LinkedHashMap<>();
        int[] buttons = {R.id.sales_order_ll, R.id.times_service_ll, R.id.pick_up_ll, R.id.deliver_ll, R.id.close_report_ll,
                R.id.day_report_ll, R.id.inventory_check_ll, R.id.work_relax_ll, R.id.sync_data_ll, R.id.setting_ll,
                R.id.modify_password_ll, R.id.message_center_ll, R.id.request_for_goods_ll, R.id.return_goods_ll,
                R.id.brief_stock_taking_ll, R.id.new_member_ll, R.id.transfer_in_ll, R.id.breakage_ll,
                R.id.more_function_login_ll, R.id.switch_storehouse_ll, R.id.out_ll,
                R.id.manage_order_ll, R.id.rection_return_ll, R.id.adjust_price_ll, R.id.delivery_receiving_goods_ll,
                R.id.batch_check_stock_ll, R.id.transfer_out_ll, R.id.purchase_receive_ll, R.id.coupons_package_ll,
                R.id.hand_in_money_ll, R.id.return_order_ll, R.id.exchange_order_ll};
        for (int id : buttons) {
            ShadowToast.reset();
            Dialog before = Menus.dialog();
            String what = menu.findViewById(id).getVisibility() == View.VISIBLE ? "" : "hidden ";
            TestShop.click(menu.findViewById(id));
            Intent intent = Menus.started(menu);
            Dialog dialog = Menus.dialog();
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
                TestShop.idle();
                screen.pause().stop().destroy();
                what += cls.getSimpleName();
            } else if (intent != null) {
                what += intent.getAction();
            } else if (dialog != null && dialog != before) {
                what += dialog.getClass().getSimpleName();
                dialog.dismiss();
            } else {
                what += ShadowToast.getTextOfLatestToast();
            }
            got.put(menu.getResources().getResourceEntryName(id), what);
        }
        assertEquals("{sales_order_ll=SalesOrderAty, times_service_ll=OrderManageAty, pick_up_ll=DeliveryOrderReAty, "
                + "deliver_ll=DeliveryOrderDeAty, close_report_ll=CloseReportAty, day_report_ll=DayReportAty, "
                + "inventory_check_ll=InventoryCheckAty, work_relax_ll=WorkRelaxAty, sync_data_ll=SyncAty, setting_ll=SysSettingAty, "
                + "modify_password_ll=ModifyPwdAty, message_center_ll=MessageCenterAty, request_for_goods_ll=RequestForGoodsAty, "
                + "return_goods_ll=AdjustPriceAty, brief_stock_taking_ll=FastCheckStockAty, new_member_ll=NewMemberAty, "
                + "transfer_in_ll=TransferInAty, breakage_ll=BreakageAty, more_function_login_ll=android.intent.action.CHOOSER, "
                + "switch_storehouse_ll=BaseBranchDialog, out_ll=HintDialog, manage_order_ll=hidden OrderManageAty, "
                + "rection_return_ll=hidden RectionReturnAty, adjust_price_ll=hidden AdjustPriceAty, "
                + "delivery_receiving_goods_ll=hidden ReceiptOrderAty, batch_check_stock_ll=hidden BatchCheckStockAty, "
                + "transfer_out_ll=hidden TransferOutAty, purchase_receive_ll=hidden PurchaseReceiveAty, "
                + "coupons_package_ll=hidden MemberDialog, hand_in_money_ll=hidden HandMoneyDialog, "
                + "return_order_ll=进入退货模式, exchange_order_ll=进入换货模式}", got.toString());
    }

    /** Log out is refused while a held order (挂单) exists; the menu stays open. */
    @Test
    public void logOutIsRefusedWhileAnOrderIsHeld() throws Exception {
        TestShop.ready();
        SaleMainAty sale = TestShop.saleScreen("1001");
        Menus.addItem(sale, 1);
        TestShop.click(sale.findViewById(R.id.tv_hold_order));
        assertEquals("挂单成功，单号:1", ShadowToast.getTextOfLatestToast());
        MoreFunctionAty menu = TestShop.menu(sale);
        TestShop.click(menu.findViewById(R.id.out_ll));
        HintDialog confirm = (HintDialog) Menus.dialog();
        confirm.findViewById(R.id.btnOk).performClick();
        TestShop.idle();
        assertEquals("当前有1项未处理销售挂单,不能退出", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }

    /** Training mode switches with grant 27 (1002 has it not); while it is on, new members and orders are refused. */
    @Test
    public void trainingModeSwitchesWithItsGrant() throws Exception {
        TestShop.ready();
        MoreFunctionAty menu = TestShop.menu(TestShop.saleScreen("1002"));
        TestShop.click(menu.findViewById(R.id.more_function_exercise_ll));
        assertEquals("你没有权限操作练习模式", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0"));

        menu = TestShop.menu(TestShop.saleScreen("1001"));
        TestShop.click(menu.findViewById(R.id.more_function_exercise_ll));
        assertEquals("开启练习模式", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0"));
        assertTrue(menu.isFinishing());
        menu = TestShop.menu(TestShop.opened(menu, SaleMainAty.class));
        TestShop.click(menu.findViewById(R.id.new_member_ll));
        assertEquals("练习模式不能操作新增会员", ShadowToast.getTextOfLatestToast());
        TestShop.click(menu.findViewById(R.id.times_service_ll));
        assertEquals("练习模式不能操作订单管理", ShadowToast.getTextOfLatestToast());
        TestShop.click(menu.findViewById(R.id.more_function_exercise_ll));
        assertEquals("关闭练习模式", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0"));
    }
}
