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
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the function menu share: items into the cart, started screens, dialogs and the texts of lists. */
final class Menus {

    private Menus() {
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

    /** The last activity the given one started, or null. */
    static Intent started(Activity from) {
        Intent last = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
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
