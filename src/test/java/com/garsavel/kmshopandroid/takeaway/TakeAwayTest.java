package com.garsavel.kmshopandroid.takeaway;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.pay.PayCentre;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.ui.TakeAwayAty;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.jalsafen.pay.CheckService;
import com.jalsafen.pay.xddPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class TakeAwayTest {

    private static final String NEW_ORDER = "{'appid':'XDD80001','order':{'id':'%s','thirdOrderId':'%s','wmCode':'MEITUAN_PAY',"
            + "'total':4.5,'payType':'2','recipientName':'赵','recipientPhone':'13800000009','recipientAddress':'中山路9号',"
            + "'createDate':'','orderItems':[{'id':'%s-1','appFoodCode':'100006','foodName':'牛奶250ml','price':4.5,'quantity':1}]}}";

    private TakeAwayAty aty;
    private RecyclerView rv;

    @Test
    public void ordersAreListedAcceptedRefusedPrintedAnnouncedAndAutoAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestShop.ready();
        PayCentre.open();
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        PayCentre.register();
        SaleMainAty sale = TestShop.next(login, SaleMainAty.class);
        sale.findViewById(R.id.tv_waimai).performClick();
        aty = TestShop.next(sale, TakeAwayAty.class);
        rv = (RecyclerView) aty.findViewById(R.id.rv_order);
        TestShop.waitFor(() -> rv.getAdapter().getItemCount() == 2, 20_000);
        assertEquals("￥7.50", text(R.id.tv_weijiedan));
        assertEquals("￥8.00", text(R.id.tv_yijiedan));

        // accept the new order: the pay centre takes it, its sale is stored, uploaded and printed
        row(0).performClick();
        footer(3, R.id.tv_receive).performClick();
        TestShop.waitFor(() -> order("WM0001") != null && order("WM0001").getTransFlag() == 1, 30_000);
        assertEquals(4, order("WM0001").getStatus());
        assertEquals("WM0001", printed().getXddRetailId());
        UserScopedCache.getInstance(aty).putObject("reprintWaiMai", null);
        footer(3, R.id.tv_print).performClick();
        assertEquals(7.5, printed().getAmount(), 0.001);

        // a new order placed on the platform comes with the pay plug-in's poll (CheckService) and sounds
        PayCentre.platform(String.format(NEW_ORDER, "WM0003", "MT20240003", "WM0003"));
        Robolectric.buildService(CheckService.class, new Intent().putExtra("db", xddPayDevice())).create().startCommand(0, 1);
        TestShop.waitFor(() -> rv.getAdapter().getItemCount() == 6 && played(app), 20_000);
        assertEquals("未接单", ((TextView) row(0).findViewById(R.id.tv_state)).getText().toString());
        assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        row(0).performClick();
        footer(2, R.id.tv_refuse).performClick();
        TestShop.waitFor(() -> "已拒单".equals(((TextView) row(0).findViewById(R.id.tv_state)).getText().toString()), 20_000);

        // with auto-accept set, a pushed new order is fetched, listed and accepted
        aty.findViewById(R.id.tv_setting).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.chk)).performClick();
        PayCentre.platform(String.format(NEW_ORDER, "WM0004", "MT20240004", "WM0004"));
        app.sendBroadcast(new Intent("com.jalsafen.plugin.push").putExtra("push",
                "{\"message\":{\"method\":\"ADD\",\"ext_order_id\":\"MT20240004\",\"wmCode\":\"MEITUAN_PAY\"}}"));
        TestShop.waitFor(() -> order("WM0004") != null, 30_000);
        assertEquals(4, order("WM0004").getStatus());
    }

    private String text(int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        rv.scrollToPosition(position);
        TestShop.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 5_000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private View footer(int position, int button) {
        TestShop.waitFor(() -> rv.getAdapter().getItemViewType(position) == 2, 5_000);
        return row(position).findViewById(button);
    }

    private static XddRetail order(String id) {
        return MyApp.getInstance().getDaoSession().getXddRetailDao().load(id);
    }

    private RetailBean printed() {
        return (RetailBean) UserScopedCache.getInstance(aty).getObject("reprintWaiMai");
    }

    private static com.jalsafen.plugin.dto.DbDto xddPayDevice() {
        return new com.jalsafen.db.PayDao(MyApp.getInstance()).queryLast();
    }

    /** PlayService was started for a new-order sound, and is run as Android would. */
    private static boolean played(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (PlayService.class.getName().equals(i.getComponent().getClassName())) {
                assertEquals(1, i.getIntExtra("type", 0));
                Robolectric.buildService(PlayService.class, i).create().startCommand(0, 1);
                return true;
            }
        }
        return false;
    }
}
