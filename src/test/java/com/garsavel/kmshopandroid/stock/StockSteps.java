package com.garsavel.kmshopandroid.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a shop assistant does on the stock screens, for the stock tests. */
final class StockSteps {

    /** The brand this build ships with; it hides some stock entries of the function menu. */
    static final String SHIPPED = BrandConfig.brand;
    /** Any other brand: every stock entry of the function menu shows. */
    static final String OTHER = "standard";

    private StockSteps() {
    }

    /** Puts the shipped brand back after a test that chose another. */
    static TestRule keepBrand() {
        return new ExternalResource() {
            @Override
            protected void after() {
                BrandConfig.brand = SHIPPED;
            }
        };
    }

    /** First-run settings, sync, login as 1001, online: the sale screen of the given brand build. */
    static SaleMainAty sale(String brand) {
        TestShop.ready();
        BrandConfig.brand = brand;
        // a finger-driven till: no view holds the key focus, the scanner's keys go to the screen
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SaleMainAty sale = opened(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 10_000);
        return sale;
    }

    /** The function menu (the sale screen's menu button) of the given brand build. */
    static MoreFunctionAty menu(String brand) {
        SaleMainAty sale = sale(brand);
        click(sale.findViewById(R.id.img_menu));
        return opened(sale, MoreFunctionAty.class);
    }

    /** A tap on a menu entry; the screen it opens. */
    static <T extends Activity> T open(Activity menu, int entry, Class<T> screen) {
        click(menu.findViewById(entry));
        return opened(menu, screen);
    }

    /** A scanner gun: the digits of the code and Enter as key events. */
    static void scan(Activity screen, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        TestShop.idle();
    }

    /** Scans the code and waits until the sheet's list has the given number of lines. */
    static void scan(Activity screen, String code, int lines) {
        scan(screen, code);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> list.getAdapter().getItemCount() == lines, 10_000);
    }

    private static long lastClick;

    /** Clicks a view a second after the last click (the screens drop rapid taps) and runs what is due. */
    static void click(View v) {
        pace();
        v.performClick();
        TestShop.idle();
    }

    /** Taps a row of a list view. */
    static void tapRow(ListView list, int position) {
        TestShop.waitFor(() -> list.getChildCount() > position, 10_000);
        pace();
        list.performItemClick(list.getChildAt(position), position, position);
        TestShop.idle();
    }

    private static void pace() {
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            TestShop.waitFor(() -> System.currentTimeMillis() >= lastClick + 1100, wait + 1000);
        }
        lastClick = System.currentTimeMillis();
    }

    static void clickRow(RecyclerView list, int position) {
        TestShop.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 10_000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Keys of an on-screen number pad. */
    static void keys(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
        TestShop.idle();
    }

    /** Picks a row of a selection dialog (list rv) and confirms it. */
    static void pick(Dialog dialog, int row) {
        clickRow((RecyclerView) dialog.findViewById(R.id.rv), row);
        click(dialog.findViewById(R.id.dialog_confirm));
    }

    /** Searches an order dialog for the sheet number; waits until it lists that sheet alone. */
    static Dialog find(Dialog orders, String sheetId) {
        RecyclerView rows = orders.findViewById(R.id.rv);
        ((TextView) orders.findViewById(R.id.tv_order)).setText(sheetId);
        click(orders.findViewById(R.id.bt_search));
        TestShop.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null
                && sheetId.equals(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_id)), 10_000);
        return orders;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks a text of a row of the sheet's list, once the scans before have reached it. */
    static void line(Activity screen, int position, int id, String expected) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        String[] shown = new String[1];
        try {
            TestShop.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                    && expected.equals(shown[0] = text(list.findViewHolderForAdapterPosition(position).itemView, id)), 10_000);
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown[0]);
        }
    }

    /** The last shown dialog of the type, once it shows. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        TestShop.waitFor(() -> {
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

    static void toast(String text) {
        TestShop.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000);
    }

    /** The save-and-approve button of a sheet: confirms the question and waits for the server's yes. */
    static void saveAndApprove(Activity screen, int button) {
        click(screen.findViewById(button));
        click(dialog(ReturnGoodsPromptDialog.class).findViewById(R.id.btnOk));
        RequestGoodsDialog done = dialog(RequestGoodsDialog.class);
        assertEquals("保存审核成功", text(done.getWindow().getDecorView(), R.id.tv_hint).trim());
        click(done.findViewById(R.id.btn_dialog_ok));
    }

    /** Waits until the activity has started one of the class; returns it created. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        TestShop.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, 10_000);
        T screen = Robolectric.buildActivity(cls, found[0]).setup().get();
        TestShop.idle();
        return screen;
    }

    /** Asks the shop server (stand-in) a GetAPPJson question; returns its answer. */
    static JsonObject ask(String func, String... keyValues) {
        JsonObject req = new JsonObject();
        req.addProperty("Func", func);
        for (int i = 0; i < keyValues.length; i += 2) {
            req.addProperty(keyValues[i], keyValues[i + 1]);
        }
        JsonObject wrap = new JsonObject();
        wrap.add("Request", req);
        JsonObject body = new JsonObject();
        body.addProperty("RequestJson", wrap.toString());
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestShop.server().url() + "/APPWCFService.svc/GetAPPJson").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Stock of an item at the branch (its storehouse), as the shop server counts it. */
    static double stock(String itemId) {
        return Double.parseDouble(ask("GetBranchStockNum", "BranchId", TestShop.BRANCH, "ItemId", itemId).get("data").getAsString());
    }

    /** Number of approved sheets of the type the branch has on the shop server. */
    static int approved(String sheetType) {
        int n = 0;
        JsonObject table = ask("GetSheetList", "SheetType", sheetType, "BranchId", TestShop.BRANCH).getAsJsonObject("table");
        for (JsonElement row : table.getAsJsonArray("row")) {
            n += "1".equals(row.getAsJsonObject().get("ApproveFlag").getAsString()) ? 1 : 0;
        }
        return n;
    }
}
