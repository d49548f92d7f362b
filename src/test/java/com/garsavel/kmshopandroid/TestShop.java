package com.garsavel.kmshopandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.service.DataSyncService;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SyncAty;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the shop-server stand-in on a loopback port, the steps a user takes before
 * selling (first-run setup, sync, login), done through the app's own classes, and the taps, screens,
 * dialogs and server questions that the tests of every area share.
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

    /** First-run setup, sync, login as OPERATOR: the sale screen (see saleScreen(String)). */
    public static SaleMainAty saleScreen() {
        ready();
        return saleScreen(OPERATOR);
    }

    /** Logs the operator in (the password alike) and returns the sale screen once the app sees the network. */
    public static SaleMainAty saleScreen(String operator) {
        SaleMainAty sale = opened(login(operator, operator), SaleMainAty.class);
        waitFor(NetworkUtils::isConnectedToInternet, 15_000);
        return sale;
    }

    /** The sale screen's menu button: the function menu. */
    public static MoreFunctionAty menu(SaleMainAty sale) {
        return open(sale, R.id.img_menu, MoreFunctionAty.class);
    }

    /** A tap on the screen's view of the id; the screen of the class it starts. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        return opened(from, cls);
    }

    /** Waits until the activity has started one of the class (other starts, e.g. permission requests, are passed over); returns it created and resumed. */
    public static <T extends Activity> T opened(Activity from, Class<T> cls) {
        T screen = Robolectric.buildActivity(cls, started(from, cls)).setup().get();
        idle();
        return screen;
    }

    /** Waits until the activity has started one of the class; returns its intent. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, 10_000);
        return found[0];
    }

    /** The next start of the service of the class (Robolectric only records starts; others before it are passed over). */
    public static Intent service(Class<?> cls) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    private static long lastClick;

    /** Clicks a view a second after the last click (the screens drop rapid taps: ClickFilter, by the wall clock) and runs what is due. */
    public static void click(View v) {
        pace();
        v.performClick();
        idle();
    }

    /** Waits until a second has passed since the last paced tap, running the main looper meanwhile. */
    public static void pace() {
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            waitFor(() -> System.currentTimeMillis() >= lastClick + 1100, wait + 1000);
        }
        lastClick = System.currentTimeMillis();
    }

    /** Clicks the list's row (see row). */
    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The list's row at the position, once laid out; the list is scrolled to it as a finger would. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null && list.getAdapter() != null && list.getAdapter().getItemCount() > position) {
                list.scrollToPosition(position);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 10_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Keys of an on-screen number pad. */
    public static void keys(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
        idle();
    }

    /** A scanner gun: the digits of the code and Enter as key events to the screen or dialog. */
    public static void scan(Window.Callback screen, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        idle();
    }

    /** The text of the screen's TextView of the id. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the TextView of the id below the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last shown dialog of the type, once it shows. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                    found[0] = shown.get(i);
                    return shown.get(i).getWindow().getDecorView().isAttachedToWindow();
                }
            }
            return false;
        }, 10_000);
        return type.cast(found[0]);
    }

    /** Waits for a toast with the text. */
    public static void toast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000);
    }

    /** Asks the shop server (stand-in) a GetAPPJson question; returns its answer. */
    public static JsonObject ask(String func, String... keyValues) {
        JsonObject req = new JsonObject();
        req.addProperty("Func", func);
        for (int i = 0; i < keyValues.length; i += 2) {
            req.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonObject wrap = new JsonObject();
        wrap.add("Request", req);
        JsonObject body = new JsonObject();
        body.addProperty("RequestJson", wrap.toString());
        return JsonParser.parseString(post(server().url() + "/APPWCFService.svc/GetAPPJson", body.toString())).getAsJsonObject();
    }

    /** Posts the JSON to the address as an outside party does; returns the answer, which must be a 200. */
    public static String post(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new AssertionError(url + ": " + c.getResponseCode());
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
