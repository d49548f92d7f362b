package com.garsavel.kmshopandroid.sale;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a cashier does on the sale screens, for the sale tests. */
final class SaleScreens {

    private SaleScreens() {
    }

    /** Scans and waits until the cart has the given number of lines. */
    static void scan(Activity screen, String code, int lines) {
        TestShop.scan(screen, code);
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

    static void waitText(Activity screen, int id, String text) {
        TestShop.waitFor(() -> text.equals(TestShop.text(screen, id)), 5000);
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

    /** The sheets saved on the till, once the given number is there. */
    static List<RetailBean> savedSheets(int count) {
        TestShop.waitFor(() -> MyApp.getInstance().getDaoSession().getRetailBeanDao().count() == count, 10000);
        return MyApp.getInstance().getDaoSession().getRetailBeanDao().loadAll();
    }

    /** Waits until the sheet is marked uploaded (TransFlag "1"). */
    static void uploaded(RetailBean sheet) {
        TestShop.waitFor(() -> "1".equals(MyApp.getInstance().getDaoSession().getRetailBeanDao().load(sheet.getId()).getTransFlag()), 10000);
    }
}
