package com.garsavel.kmshopandroid.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.*;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreReport {
    static void drain(Activity a) { while (shadowOf(a).getNextStartedActivity() != null) { } }
    static Intent last(Activity a) { Intent i, l = null; while ((i = shadowOf(a).getNextStartedActivity()) != null) { System.out.println("===   started " + i); l = i; } return l; }
    static void dumpRv(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000);
        System.out.println("=== rv " + a.getResources().getResourceEntryName(id) + " count " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
        for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            StringBuilder sb = new StringBuilder();
            if (h != null) texts(h.itemView, sb);
            System.out.println("===    row " + p + ": " + sb);
        }
    }
    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
    }
    static void sell(SaleMainAty sale, String itemId, int times) throws Exception {
        RecyclerView rv = sale.findViewById(R.id.rv_item);
        SaleItemAdp adp = (SaleItemAdp) rv.getAdapter();
        int pos = -1;
        for (int i = 0; i < adp.getmData().size(); i++) if (itemId.equals(adp.getmData().get(i).getId())) pos = i + 1;
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        for (int n = 0; n < times; n++) { rv.findViewHolderForAdapterPosition(pos).itemView.performClick(); TestShop.idle(); }
        System.out.println("=== cart amount " + SaleHelper.getInstance().getRetailBean().getAmount());
    }
    static SettlementAty checkout(SaleMainAty sale) throws Exception {
        drain(sale);
        android.os.SystemClock.sleep(1100);
        sale.findViewById(R.id.btn_statement).performClick();
        TestShop.idle();
        Intent i = last(sale);
        System.out.println("=== checkout started " + i + " toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog());
        SettlementAty s = Robolectric.buildActivity(SettlementAty.class, i).setup().get();
        TestShop.waitFor(() -> { TestShop.idle(); return ((RecyclerView) s.findViewById(R.id.rv_payment)).getAdapter() != null; }, 10000);
        dumpRv(s, R.id.rv_payment);
        System.out.println("=== payable " + ((TextView) s.findViewById(R.id.tv_payable)).getText() + " et " + ((TextView) s.findViewById(R.id.et_price)).getText() + " unpaid " + ((TextView) s.findViewById(R.id.tv_unpaid)).getText());
        return s;
    }
    static void pay(SettlementAty s, int paymentPos) throws Exception {
        RecyclerView rv = s.findViewById(R.id.rv_payment);
        rv.measure(0, 0); rv.layout(0, 0, 3000, 300);
        if (paymentPos >= 0) { rv.findViewHolderForAdapterPosition(paymentPos).itemView.performClick(); TestShop.idle(); }
        if (paymentPos < 0) { System.out.println("=== price1 " + ((TextView) s.findViewById(R.id.tv_price1)).getText()); android.os.SystemClock.sleep(1100); s.findViewById(R.id.tv_price1).performClick(); TestShop.idle(); }
        System.out.println("=== et before pay " + ((TextView) s.findViewById(R.id.et_price)).getText());
        android.os.SystemClock.sleep(1100);
        s.findViewById(R.id.btn_pay_order).performClick();
        TestShop.idle();
        TestShop.waitFor(() -> { TestShop.idle(); return s.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); }, 10000);
        System.out.println("=== after pay finishing " + s.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog());
        Intent i; while ((i = shadowOf(s).getNextStartedActivity()) != null) System.out.println("===   pay started " + i);
    }

    @Test
    public void reports() throws Exception {
        TestShop.ready();
        SaleMainAty sale = TestShop.next(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 10_000);
        try {
            sell(sale, "100001", 2);
            SettlementAty s = checkout(sale);
            pay(s, -1);
            TestShop.idle();
            System.out.println("=== cart after " + (SaleHelper.getInstance().getRetailBean() == null ? null : SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().size()));
            sell(sale, "100002", 1);
            SettlementAty s2 = checkout(sale);
            pay(s2, 1);
        } catch (Throwable t) { System.out.println("=== SALE THROW " + t); t.printStackTrace(System.out); }
        android.database.Cursor c = MyApp.getInstance().getDb().rawQuery("select r.Id, r.OperId, r.BranchId, r.OperDate, r.Amount, r.TransFlag, p.PayWay, p.CoinId, p.PayAmt, p.SellWay from Retail r left join RetailPay p on p.SheetId = r.Id", null);
        while (c.moveToNext()) { StringBuilder sb = new StringBuilder(); for (int k = 0; k < c.getColumnCount(); k++) sb.append(c.getString(k)).append(' '); System.out.println("=== retail " + sb); }
        c.close();
        TestShop.waitFor(() -> { TestShop.idle(); return true; }, 100);
        for (int k = 0; k < 50; k++) { TestShop.idle(); Thread.sleep(100); }
        c = MyApp.getInstance().getDb().rawQuery("select Id, TransFlag from Retail", null);
        while (c.moveToNext()) System.out.println("=== retail flag " + c.getString(0) + " " + c.getString(1));
        c.close();
        System.out.println("=== server retail rows " + TestShop.server());

        drain(sale);
        android.os.SystemClock.sleep(1100);
        sale.findViewById(R.id.img_menu).performClick();
        TestShop.idle();
        MoreFunctionAty menu = TestShop.next(sale, MoreFunctionAty.class);
        for (int id : new int[]{R.id.close_report_ll, R.id.day_report_ll}) {
            drain(menu);
            android.os.SystemClock.sleep(1100);
            menu.findViewById(id).performClick();
            TestShop.idle();
            Intent i = last(menu);
            try {
                Activity rep = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
                for (int k = 0; k < 30; k++) { TestShop.idle(); Thread.sleep(100); }
                dumpRv(rep, R.id.rv_sale);
                dumpRv(rep, R.id.rv_vip);
                StringBuilder sb = new StringBuilder(); texts(rep.getWindow().getDecorView(), sb); System.out.println("=== screen " + sb);
                for (int sub : new int[]{R.id.lin_saletitle, R.id.lin_saletitle2, R.id.img_cashier_log, R.id.tv_title2}) {
                    drain(rep);
                    android.os.SystemClock.sleep(1100);
                    try {
                        rep.findViewById(sub).performClick();
                        TestShop.idle();
                        Intent j = last(rep);
                        System.out.println("=== sub " + rep.getResources().getResourceEntryName(sub) + " -> " + j + " toast " + ShadowToast.getTextOfLatestToast());
                        if (j != null) {
                            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(j.getComponent().getClassName()), j).setup().get();
                            for (int k = 0; k < 30; k++) { TestShop.idle(); Thread.sleep(100); }
                            StringBuilder sb2 = new StringBuilder(); texts(a.getWindow().getDecorView(), sb2); System.out.println("===   screen " + sb2);
                            for (int rid : new int[]{R.id.rv_sale_leger, R.id.rv_sale_summary}) if (a.findViewById(rid) != null) dumpRv(a, rid);
                        }
                    } catch (Throwable t) { System.out.println("=== SUB THROW " + t); t.printStackTrace(System.out); }
                }
            } catch (Throwable t) { System.out.println("=== REPORT THROW " + t); t.printStackTrace(System.out); }
        }
    }
}
