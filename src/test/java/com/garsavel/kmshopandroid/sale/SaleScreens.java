package com.garsavel.kmshopandroid.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a cashier does on the sale screens, for the sale tests. */
final class SaleScreens {

    private SaleScreens() {
    }

    /** First-run settings, sync, login: the main sale screen. */
    static SaleMainAty open() {
        TestShop.ready();
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        return started(login, SaleMainAty.class);
    }

    /** A scanner gun: the digits of the code and Enter as key events. */
    static void scan(Activity screen, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    /** Scans and waits until the cart has the given number of lines. */
    static void scan(Activity screen, String code, int lines) {
        scan(screen, code);
        TestShop.waitFor(() -> cart().size() == lines, 5000);
    }

    /** Lets half a second of the main looper's time pass (the scanner ends a code after 300 ms). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static List<RetailEntryBean> cart() {
        RetailBean bean = SaleHelper.getInstance().getRetailBean();
        return bean == null ? new ArrayList<>() : bean.getRetailEntryBeanList();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void waitText(Activity screen, int id, String text) {
        TestShop.waitFor(() -> text.equals(text(screen, id)), 5000);
    }

    /** Taps after the screens' tap filter (ClickFilter, 1 s) lets a new tap through. */
    static void tap(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        TestShop.idle();
    }

    static void keys(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
    }

    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestShop.idle();
    }

    /** A finger tap on a row of a list that reads touches (the operations of the line dialog). */
    static void touchRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestShop.idle();
    }

    /** The last shown dialog of the given type, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** The activity the given one started (other intents on the way are skipped), created. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        TestShop.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        T screen = Robolectric.buildActivity(type, found[0]).setup().get();
        TestShop.idle();
        return screen;
    }

    /** The sheets saved on the till, once the given number is there. */
    static List<RetailBean> savedSheets(int count) {
        TestShop.waitFor(() -> MyApp.getInstance().getDaoSession().getRetailBeanDao().count() == count, 10000);
        return MyApp.getInstance().getDaoSession().getRetailBeanDao().loadAll();
    }
}
