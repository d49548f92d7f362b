package com.garsavel.kmshopandroid.takeaway;

import android.app.Application;
import android.content.Intent;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.pay.PayCentre;
import com.garsavel.kmshopandroid.takeaway.ui.TakeAwayAty;
import com.jalsafen.db.PayDao;
import com.jalsafen.pay.CheckService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class TakeAwayRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void refundRequestsBlockAcceptingAreMarkedAnnouncedOnceAndGranted() throws Exception {
        TestShop.ready();
        PayCentre.open();
        String kept = TakeAwayScreen.newOrder();
        String taken = TakeAwayScreen.newOrder();
        TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        PayCentre.register();
        TakeAwayScreen screen = new TakeAwayScreen(Robolectric.buildActivity(TakeAwayAty.class).setup().get());
        screen.waitListed(kept);
        screen.waitListed(taken);
        PayCentre.platform("{'appid':'XDD80001','refund':'" + kept + "','reason':'不要了'}");
        PayCentre.platform("{'appid':'XDD80001','refund':'" + taken + "','reason':'送错了'}");

        // an order whose customer asked for the refund can no longer be accepted
        screen.button(taken, R.id.tv_receive).performClick();
        TestShop.waitFor(() -> ShadowToast.showedToast("订单状态已变更，不能操作"), 10_000);
        assertEquals("未接单", screen.state(taken));

        // the poll marks the requests and sounds once; the next poll does not sound again
        sounds();
        poll(1);
        TestShop.waitFor(() -> "退款中".equals(screen.state(kept)) && "退款中".equals(screen.state(taken)), 10_000);
        assertEquals(1, sounds());
        poll(2);
        assertEquals(0, sounds());

        // granted (Meituan: refunded)
        screen.button(taken, R.id.tv_agree).performClick();
        TestShop.waitFor(() -> "已退款".equals(screen.state(taken)), 10_000);
    }

    /** The pay plug-in's poll of the pay centre (CheckService's first run); waits for the n-th answer. */
    private void poll(long n) {
        Robolectric.buildService(CheckService.class, new Intent().putExtra("db", new PayDao(app).queryLast())).create().startCommand(0, 1);
        TestShop.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().filter(i -> "com.jalsafen.pull".equals(i.getAction())).count() == n, 10_000);
        TestShop.idle();
    }

    /** Refund sounds (PlayService type 2) started since the last look. */
    private int sounds() {
        int n = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && PlayService.class.getName().equals(i.getComponent().getClassName()) && i.getIntExtra("type", 0) == 2) {
                n++;
            }
        }
        return n;
    }
}
