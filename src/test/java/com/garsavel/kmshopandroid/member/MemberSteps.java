package com.garsavel.kmshopandroid.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** The steps a cashier takes in the member screens, through their real views. */
final class MemberSteps {

    private MemberSteps() {
    }

    /** First-run setup, sync, login; the sale screen once the app sees the network. */
    static SaleMainAty saleScreen() {
        TestShop.ready();
        SaleMainAty sale = TestShop.next(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 15_000);
        return sale;
    }

    /** Taps the goods tile of the item on the sale screen. */
    static void tapItem(SaleMainAty sale, String itemId) {
        RecyclerView rv = sale.findViewById(R.id.rv_item);
        SaleItemAdp adp = (SaleItemAdp) rv.getAdapter();
        int pos = 0;
        for (int i = 0; i < adp.getmData().size(); i++) {
            if (itemId.equals(adp.getmData().get(i).getId())) {
                pos = i + 1;
            }
        }
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        TestShop.idle();
    }

    /** Opens the member dialog from the sale screen's member box. */
    static Dialog memberDialog(SaleMainAty sale) {
        click(sale.findViewById(R.id.rel_member));
        return ShadowDialog.getLatestDialog();
    }

    /** Types text into the dialog's field and presses the finish key of the app's keyboard. */
    static void type(Dialog d, int field, String text) {
        ((EditText) d.findViewById(field)).setText(text);
        finishKey(d.findViewById(R.id.keyboard_view));
    }

    /** Presses the finish key of the app's on-screen keyboard. */
    static void finishKey(KeyboardView kv) {
        try {
            Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
            m.setAccessible(true);
            ((KeyboardView.OnKeyboardActionListener) m.invoke(kv)).onKey(Keyboard.KEYCODE_CANCEL, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestShop.idle();
    }

    /** Sells the item to the member for cash 5 through the sale screen (the change is not kept). */
    static void memberSale(SaleMainAty sale, String card, String itemId) {
        tapItem(sale, itemId);
        click(memberInfo(sale, card).findViewById(R.id.tv_use_vip));
        click(sale.findViewById(R.id.btn_statement));
        SettlementAty pay = opened(sale, SettlementAty.class);
        click(pay.findViewById(R.id.tv_price1));
        click(pay.findViewById(R.id.btn_pay_order));
        click(shown(HintDialog.class).findViewById(R.id.btnBack));
        TestShop.waitFor(pay::isFinishing, 15_000);
    }

    /** Waits until the latest dialog shown is one of the class; returns it. */
    static <T extends Dialog> T shown(Class<T> cls) {
        TestShop.waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** Member dialog search ending on VipInfoAty (the sale screen opens it). */
    static VipInfoAty memberInfo(SaleMainAty sale, String cardOrPhone) {
        type(memberDialog(sale), R.id.et_no, cardOrPhone);
        return opened(sale, VipInfoAty.class);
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

    /** The first row of a server answer's table. */
    static JsonObject row(JsonObject answer) {
        return answer.getAsJsonObject("table").getAsJsonArray("row").get(0).getAsJsonObject();
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        TestShop.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000);
    }

    private static long lastClick;

    /** Clicks a view at least a second after the last click (the app drops rapid taps) and runs what is due. */
    static void click(View v) {
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            TestShop.waitFor(() -> System.currentTimeMillis() >= lastClick + 1100, wait + 1000);
        }
        lastClick = System.currentTimeMillis();
        v.performClick();
        TestShop.idle();
    }

    /** Waits until the activity has started one of the given class; returns it created. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Waits until the activity has started one of the given class; returns its intent. */
    static Intent started(Activity from, Class<?> cls) {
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
        return found[0];
    }
}
