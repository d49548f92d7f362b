package com.garsavel.kmshopandroid.takeaway;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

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
import com.jalsafen.db.PayDao;
import com.jalsafen.pay.CheckService;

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

    @Test
    public void ordersAreListedAcceptedRefusedPrintedAnnouncedAndAutoAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestShop.ready();
        PayCentre.open();
        String first = TakeAwayScreen.newOrder();
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        PayCentre.register();
        SaleMainAty sale = TestShop.opened(login, SaleMainAty.class);
        TakeAwayScreen screen = new TakeAwayScreen(TestShop.open(sale, R.id.tv_waimai, TakeAwayAty.class));
        screen.waitListed(first);
        assertEquals("未接单", screen.state(first));

        // accepted: the pay centre takes it, its sale is stored, uploaded and printed; and printed again
        screen.button(first, R.id.tv_receive).performClick();
        TestShop.waitFor(() -> order(first) != null && order(first).getTransFlag() == 1, 30_000);
        assertEquals(4, order(first).getStatus());
        assertEquals(first, printed(screen).getXddRetailId());
        UserScopedCache.getInstance(screen.aty).putObject("reprintWaiMai", null);
        screen.button(first, R.id.tv_print).performClick();
        assertEquals(4.5, printed(screen).getAmount(), 0.001);

        // a new order comes with the pay plug-in's poll (CheckService), sounds through PlayService, and is refused
        String second = TakeAwayScreen.newOrder();
        Robolectric.buildService(CheckService.class, new Intent().putExtra("db", new PayDao(app).queryLast())).create().startCommand(0, 1);
        TestShop.waitFor(() -> screen.position(second) == 0 && played(app), 20_000);
        assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        screen.button(second, R.id.tv_refuse).performClick();
        TestShop.waitFor(() -> "已拒单".equals(screen.state(second)), 20_000);

        // with auto-accept set, a pushed new order is fetched, listed and accepted
        screen.aty.findViewById(R.id.tv_setting).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.chk)).performClick();
        String third = TakeAwayScreen.newOrder();
        app.sendBroadcast(new Intent("com.jalsafen.plugin.push").putExtra("push",
                "{\"message\":{\"method\":\"ADD\",\"ext_order_id\":\"MT" + third + "\",\"wmCode\":\"MEITUAN_PAY\"}}"));
        TestShop.waitFor(() -> order(third) != null, 30_000);
        assertEquals(4, order(third).getStatus());
    }

    private static XddRetail order(String id) {
        return MyApp.getInstance().getDaoSession().getXddRetailDao().load(id);
    }

    private static RetailBean printed(TakeAwayScreen screen) {
        return (RetailBean) UserScopedCache.getInstance(screen.aty).getObject("reprintWaiMai");
    }

    /** PlayService was started for a new-order sound; it is run as Android would. */
    private static boolean played(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && PlayService.class.getName().equals(i.getComponent().getClassName())) {
                assertEquals(1, i.getIntExtra("type", 0));
                Robolectric.buildService(PlayService.class, i).create().startCommand(0, 1);
                return true;
            }
        }
        return false;
    }
}
