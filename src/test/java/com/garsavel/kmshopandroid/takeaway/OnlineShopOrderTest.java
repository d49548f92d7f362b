package com.garsavel.kmshopandroid.takeaway;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopwsc.bean.WscOrder;
import com.garsavel.kmshopwsc.service.AlarmReceiver;
import com.garsavel.kmshopwsc.service.CheckOrderService;
import com.garsavel.kmshopwsc.ui.activiity.OrderManageAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class OnlineShopOrderTest {

    private OrderManageAty aty;

    @Test
    public void ordersAreListedAcceptedRefundedAndPolledForNewOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestShop.ready();
        TestShop.https();
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        SaleMainAty sale = TestShop.opened(login, SaleMainAty.class);
        aty = TestShop.open(TestShop.menu(sale), R.id.manage_order_ll, OrderManageAty.class);
        ListView orders = (ListView) aty.findViewById(R.id.manage_order_lv_left);
        TestShop.waitFor(() -> orders.getAdapter().getCount() == 2 && "3".equals(text(R.id.manage_order_total_num)), 20_000);
        assertEquals("3", text(R.id.manage_order_total_num));
        assertEquals("V0001", text(R.id.manage_order_vip_ret_text));

        // accepted in the mall and flagged at the shop: the order leaves the list
        confirm(R.id.manage_order_receive_bt);
        TestShop.waitFor(() -> orders.getAdapter().getCount() == 1 && "V0002".equals(text(R.id.manage_order_vip_ret_text)), 20_000);
        assertEquals("V0002", text(R.id.manage_order_vip_ret_text));

        // the refund tab: the refund is confirmed
        TestShop.click(aty.findViewById(R.id.manage_ret_order_ll));
        TestShop.waitFor(() -> orders.getAdapter().getCount() == 1 && "WX2401140009".equals(text(R.id.manage_order_price_order_text)), 20_000);
        confirm(R.id.manage_order_receive_bt);
        TestShop.waitFor(() -> orders.getAdapter().getCount() == 0, 20_000);

        // CheckOrderService (started by the screen) finds the mall's new order, sounds, and re-arms through AlarmReceiver
        mallOrder("{'Id':'WX2401150003','BranchId':'001','VipId':'V0001','PickUpType':'门店自提','Amount':'2.00',"
                + "'_entries':[{'ItemId':'100001','ItemName':'矿泉水550ml','SaleQty':'1','SalePrice':'2.00','SaleAmt':'2.00'}]}");
        Robolectric.buildService(CheckOrderService.class, TestShop.service(CheckOrderService.class)).create().startCommand(0, 1);
        TestShop.waitFor(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED), 20_000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        TestShop.idle();
        TestShop.service(CheckOrderService.class);
    }

    @Test
    public void anOrderTheCustomerCancelledInTheMallIsNotAccepted() throws Exception {
        TestShop.ready();
        TestShop.https();
        // the order list asks for the logged-in operator's branch: the login has to be through
        TestShop.started(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        aty = Robolectric.buildActivity(OrderManageAty.class).setup().get();
        ListView orders = (ListView) aty.findViewById(R.id.manage_order_lv_left);
        TestShop.waitFor(() -> position(orders, "WX2401150002") >= 0, 20_000);
        Thread.sleep(1100);
        int pos = position(orders, "WX2401150002");
        orders.performItemClick(orders.getAdapter().getView(pos, null, orders), pos, pos);
        TestShop.waitFor(() -> "V0002".equals(text(R.id.manage_order_vip_ret_text)), 10_000);
        confirm(R.id.manage_order_receive_bt);
        // the login screen's toasts come first
        TestShop.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("微商城单据操作失败"), 20_000);
        // nothing is flagged at the shop: the order is still waiting
        TestShop.click(aty.findViewById(R.id.manage_no_order_ll));
        TestShop.waitFor(() -> position(orders, "WX2401150002") >= 0, 20_000);
    }

    private static int position(ListView orders, String id) {
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            if (id.equals(((WscOrder) orders.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    private String text(int id) {
        return TestShop.text(aty, id);
    }

    private void confirm(int button) {
        TestShop.click(aty.findViewById(button));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog hint = shown.stream().filter(d -> d instanceof HintDialog).reduce((a, b) -> b).get();
        TestShop.click(hint.findViewById(R.id.btnOk));
    }

    /** The micro-mall's call when a customer orders (FixedHosts.mallOrder). */
    private static void mallOrder(String json) {
        TestShop.post("https://api.store-service.example/api/mall/Order/Create", json.replace('\'', '"'));
    }
}
