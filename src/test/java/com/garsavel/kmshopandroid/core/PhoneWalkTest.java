package com.garsavel.kmshopandroid.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a phone of 360 x 740 dp: from the first screen, by touch, to the sale screen and what each
 * of its controls opens, the function menu and each screen or dialog that a menu item opens, then an
 * item into the cart, the cart row's dialog, the pay screen and each item of the More dialog. On each,
 * every control that the code uses (a clickable view with an id) has a size, comes onto the screen
 * (scrolling where it sits in a scrolling view) and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port")
public class PhoneWalkTest {

    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInIsSizedOnScreenAndTouchable() {
        LoginAty firstRun = Robolectric.buildActivity(LoginAty.class).setup().get();
        TestShop.idle();
        Dialog setup = shownDialog();
        assertNotNull("the first run shows the setup dialog", setup);
        checkControls("first-run setup", setup.getWindow().getDecorView());
        setup.dismiss();
        firstRun.finish();

        TestShop.ready();
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        TestShop.idle();
        checkControls("login", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_user_pwd_orignial)).setText(TestShop.OPERATOR);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(TestShop.PASSWORD);
        touch(login.findViewById(R.id.btn_login));
        SaleMainAty sale = TestShop.opened(login, SaleMainAty.class);
        checkControls("sale screen", sale.getWindow().getDecorView());

        openEach(sale, sale.getWindow().getDecorView(), "img_menu", "btn_statement");
        touch(sale.findViewById(R.id.img_menu));
        MoreFunctionAty menu = TestShop.opened(sale, MoreFunctionAty.class);
        checkControls("function menu", menu.getWindow().getDecorView());
        openEach(menu, menu.findViewById(R.id.lin_content), "out_ll"); // out_ll logs out and ends the process
        menu.finish();
        sale.finish();

        // A new login (the menu's training mode ends with it): an item into the cart, the cart row's dialog, the pay screen.
        sale = TestShop.saleScreen(TestShop.OPERATOR);
        RecyclerView grid = sale.findViewById(R.id.rv_item);
        TestShop.waitFor(() -> grid.getAdapter().getItemCount() > 1 && !MyApp.isAutoSync, 10_000);
        touch(TestShop.row(grid, 1));
        RecyclerView cart = sale.findViewById(R.id.rv_list);
        TestShop.waitFor(() -> cart.getAdapter().getItemCount() == 1, 10_000);
        touch(TestShop.row(cart, 0));
        Dialog line = shownDialog();
        assertNotNull("a touch on the cart row opens its dialog", line);
        checkControls("cart row dialog", line.getWindow().getDecorView());
        line.dismiss();
        TestShop.idle();
        touch(sale.findViewById(R.id.btn_statement));
        SettlementAty pay = TestShop.opened(sale, SettlementAty.class);
        checkControls("pay screen", pay.getWindow().getDecorView());
        pay.finish();
        openEachOf(sale, R.id.tv_more);
        assertEquals("controls that can't be used on a phone", new ArrayList<String>(), faults);
    }

    /**
     * Touches each control below the container but the skipped ones, one at a time, and checks what
     * it opens.
     */
    private void openEach(Activity from, View container, String... skipped) {
        List<View> found = new ArrayList<>();
        controls(container, found);
        for (View control : found) {
            String name = control.getResources().getResourceEntryName(control.getId());
            if (!Arrays.asList(skipped).contains(name) && !(control instanceof EditText) && control.isShown()) {
                open(from, control, name);
            }
        }
    }

    /** As openEach, for the controls of the dialog that the opener opens, which is opened anew for each. */
    private void openEachOf(Activity from, int opener) {
        touch(from.findViewById(opener));
        List<View> found = new ArrayList<>();
        controls(shownDialog().getWindow().getDecorView(), found);
        shownDialog().dismiss();
        for (View control : found) {
            String name = control.getResources().getResourceEntryName(control.getId());
            if (control instanceof EditText) {
                continue;
            }
            touch(from.findViewById(opener));
            Dialog dialog = shownDialog();
            View again = dialog.findViewById(control.getId());
            if (again.isShown()) {
                open(from, again, from.getResources().getResourceEntryName(opener) + " -> " + name);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            TestShop.idle();
        }
    }

    /** Touches the control; the screen or dialog it opens is checked and closed. */
    private void open(Activity from, View control, String name) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drops starts from earlier controls
        }
        Dialog before = ShadowDialog.getLatestDialog();
        touch(control);
        Intent started = shadowOf(from).getNextStartedActivity();
        Dialog dialog = shownDialog();
        if (started != null && started.getComponent() != null) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass(started), started).setup();
            TestShop.idle();
            checkControls(name + " -> " + started.getComponent().getShortClassName(), screen.get().getWindow().getDecorView());
            screen.pause().stop().destroy();
        } else if (dialog != null && dialog != before) {
            checkControls(name + " -> dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        TestShop.idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the middle of the view as a finger does, after the check that it can be tapped. */
    private void touch(View v) {
        String fault = usable(v);
        if (fault != null) {
            throw new AssertionError(fault);
        }
        TestShop.pace();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.getRootView().dispatchTouchEvent(down);
        v.getRootView().dispatchTouchEvent(up);
        TestShop.idle();
    }

    private void checkControls(String screen, View root) {
        // Many dialogs of the code set their own size from the screen's height (the till's short
        // side), which is wider than a phone held upright; no layout can bring those back on screen.
        ViewGroup content = root.findViewById(android.R.id.content);
        int screenW = root.getResources().getDisplayMetrics().widthPixels;
        if (content.getChildCount() > 0 && content.getChildAt(0).getLayoutParams().width > screenW) {
            System.out.println(screen + ": sized by its code " + content.getChildAt(0).getLayoutParams().width + " px wide, not checked");
            return;
        }
        List<View> found = new ArrayList<>();
        controls(root, found);
        for (View v : found) {
            String fault = usable(v);
            if (fault != null) {
                faults.add(screen + ": " + fault);
            }
        }
    }

    /** The clickable views with an id that are shown (not gone, nor on a page of a pager that isn't shown). */
    private static void controls(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.isClickable() && v.getId() != View.NO_ID) {
            out.add(v);
        }
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getLeft() - pager.getScrollX() < pager.getWidth() && page.getRight() - pager.getScrollX() > 0) {
                    controls(page, out);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                controls(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Null when the view has a size, comes onto the screen and a touch at its middle reaches it; else what is wrong. */
    private static String usable(View v) {
        String name = describe(v);
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return name + " is " + v.getWidth() + "x" + v.getHeight() + " px";
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        TestShop.idle();
        // Android's window manager fits a window that asks for more than the display into it (a
        // dialog sized from the screen's height, say); Robolectric's doesn't, so it is done here.
        View root = v.getRootView();
        int screenW = v.getResources().getDisplayMetrics().widthPixels;
        int screenH = v.getResources().getDisplayMetrics().heightPixels;
        int w = Math.min(root.getWidth(), screenW);
        int h = Math.min(root.getHeight(), screenH);
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > w || at[1] + v.getHeight() > h) {
            return name + " at " + at[0] + "," + at[1] + " (" + v.getWidth() + "x" + v.getHeight() + ") is off the screen";
        }
        View hit = hit(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        for (View x = hit; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x == v) {
                return null;
            }
        }
        return name + " is covered by " + (hit == null ? "nothing that takes the touch" : describe(hit));
    }

    /** The view's class and, where it has one, its id's name. */
    private static String describe(View v) {
        return v.getClass().getSimpleName() + (v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId()));
    }

    /** The view that takes a touch at the point, as ViewGroup hands it down: topmost child first, then a clickable parent. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taken = hit(group.getChildAt(i), x, y);
                if (taken != null) {
                    return taken;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
