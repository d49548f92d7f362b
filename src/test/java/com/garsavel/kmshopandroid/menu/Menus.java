package com.garsavel.kmshopandroid.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the function menu share: the sale screen, the menu, taps, started screens and the texts of lists. */
final class Menus {

    private Menus() {
    }

    /** The sale screen after login, online. */
    static SaleMainAty saleScreen(String operator) {
        SaleMainAty sale = TestShop.next(TestShop.login(operator, operator), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 10_000);
        return sale;
    }

    /** The sale screen's menu button opens the function menu. */
    static MoreFunctionAty menu(SaleMainAty sale) throws InterruptedException {
        return opened(tap(sale, R.id.img_menu), MoreFunctionAty.class);
    }

    /** Puts the item at the position of the sale screen's item grid (0 is the search cell) into the cart. */
    static void addItem(SaleMainAty sale, int position) {
        RecyclerView items = sale.findViewById(R.id.rv_item);
        // an automatic sync in progress (MyApp.isAutoSync) refuses taps on items
        TestShop.waitFor(() -> items.getAdapter().getItemCount() > position && !MyApp.isAutoSync, 10_000);
        rows(items);
        double before = cartQty();
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestShop.idle();
        if (cartQty() <= before) {
            throw new AssertionError("item not added");
        }
    }

    private static double cartQty() {
        double qty = 0;
        if (SaleHelper.getInstance().getRetailBean() != null) {
            for (RetailEntryBean line : SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList()) {
                qty += line.getActualQty();
            }
        }
        return qty;
    }

    /** Taps a view as a user does: the app drops taps within a second of the last one (ClickFilter, real time). */
    static Activity tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
        TestShop.idle();
        return activity;
    }

    /** The last activity the given one started, or null. */
    static Intent started(Activity from) {
        Intent last = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** The started activity of the given class (others, e.g. permission requests, are passed over), created and resumed. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError(cls.getSimpleName() + " not started");
        }
        return Robolectric.buildActivity(cls, found).setup().get();
    }

    /** The dialog on screen, or null. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Runs the main looper for a while so that background work (Rx, AsyncTask, network) delivers. */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            TestShop.idle();
            Thread.sleep(50);
        }
    }

    /** The texts of each row of a list, laid out as on a screen, e.g. "[现金:][2.50]". */
    static List<String> rows(Activity activity, int listId) {
        return rows((RecyclerView) activity.findViewById(listId));
    }

    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.findViewHolderForAdapterPosition(i).itemView, row);
            rows.add(row.toString());
        }
        return rows;
    }

    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
