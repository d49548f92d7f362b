package com.garsavel.kmshopandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.service.DataSyncService;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SyncAty;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import shopserver.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the shop-server stand-in on a loopback port, and the steps a user takes before
 * selling (first-run setup, sync, login), done through the app's own classes.
 */
public final class TestShop {

    public static final String BRANCH = "001";
    public static final String STOREHOUSE = "00101";
    public static final String POS_ID = "1";
    public static final String OPERATOR = "1001";
    public static final String PASSWORD = "1001";

    private static Server server;

    private TestShop() {
    }

    /** The stand-in server, started once for each test (see fresh()). */
    public static synchronized Server server() {
        if (server == null) {
            server = Server.start(0);
        }
        return server;
    }

    /**
     * Stops the previous test's server so that the next test starts on the shop data as shipped: each
     * app starts on a new database, and the shop server is the one that goes with it.
     */
    public static synchronized void fresh() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Also serves https on 443, the port of the fixed host names (ticket API, QR login, pay centre),
     * which the argLine's hosts file and trust store point at the stand-in. Waits while another test
     * JVM on this machine holds the port.
     */
    public static synchronized Server https() {
        for (int i = 0; ; i++) {
            try {
                return server().startHttps(443);
            } catch (IllegalStateException busy) {
                if (i == 120) {
                    throw busy;
                }
                try {
                    Thread.sleep(1000); // real time: Robolectric's SystemClock.sleep only moves its clock
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    /** Saves the four basic settings as InitialSetupDialog's OK does, and the server address as ShopWebsiteSettingDialog does. */
    public static void setUp() {
        String url = server().url();
        SharedPrefUtil.putString(MyApp.getInstance(), "pos_url", url);
        ApiClient.getInstance().updateBaseUrl(url);
        SettingsManager settings = new SettingsManager();
        settings.savePosBasicSetting(setting("WebShopUrl", url));
        settings.savePosBasicSetting(setting("Retail_POSBanchId", BRANCH));
        settings.savePosBasicSetting(setting("Retail_POSStorageId", STOREHOUSE));
        settings.savePosBasicSetting(setting("Retail_PosId", POS_ID));
        SharedPrefUtil.putBoolean(MyApp.getInstance(), "first", true);
    }

    private static PosBasicSettingsBean setting(String id, String value) {
        PosBasicSettingsBean bean = new PosBasicSettingsBean();
        bean.setId(id);
        bean.setName(id);
        bean.setValue(value);
        return bean;
    }

    /** Runs a sync through SyncAty (DataSyncService) and waits until the screen closes at 100% and the chain ends. */
    public static void sync() {
        ActivityController<SyncAty> sync = Robolectric.buildActivity(SyncAty.class).setup();
        // Robolectric only records startService; create the service as Android would.
        Intent intent;
        do {
            intent = shadowOf(sync.get()).getNextStartedService();
        } while (intent.getComponent() == null || !DataSyncService.class.getName().equals(intent.getComponent().getClassName()));
        ServiceController<DataSyncService> service = Robolectric.buildService(DataSyncService.class, intent).create();
        waitFor(() -> sync.get().isFinishing(), 60_000);
        // The screen closes at 100% while the last downloads of the chain still run (39 steps in all).
        waitFor(() -> ReflectionHelpers.<Double>getField(service.get(), "completedSteps") >= 39, 60_000);
        sync.pause().stop().destroy();
        service.destroy();
    }

    /** setUp + sync. */
    public static void ready() {
        setUp();
        sync();
    }

    /** Types the operator and password into LoginAty and presses login; returns the login screen. */
    public static LoginAty login(String operator, String password) {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.et_user_pwd_orignial)).setText(operator);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        return login;
    }

    /** Runs the main looper until the condition holds; background work (Rx, threads) goes on meanwhile. */
    public static void waitFor(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
