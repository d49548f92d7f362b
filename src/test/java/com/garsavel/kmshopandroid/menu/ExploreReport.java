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
        lay(rv, 1000, 3000);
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
        System.out.println("=== sales_mode [" + com.garsavel.kmshopandroid.utils.PrefsHelper.getInstance(sale).getString("sales_mode") + "]");
        Intent i = null;
        for (int n = 0; n < 2 && i == null; n++) {
        android.os.SystemClock.sleep(1100);
        sale.findViewById(R.id.btn_statement).performClick();
        TestShop.idle();
        i = last(sale);
        System.out.println("=== click " + n + " toast [" + ShadowToast.getTextOfLatestToast() + "] mode [" + com.garsavel.kmshopandroid.utils.PrefsHelper.getInstance(sale).getString("sales_mode") + "]");
        }
        System.out.println("=== checkout started " + i + " toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog());
        SettlementAty s = Robolectric.buildActivity(SettlementAty.class, i).setup().get();
        TestShop.waitFor(() -> { TestShop.idle(); return ((RecyclerView) s.findViewById(R.id.rv_payment)).getAdapter() != null; }, 10000);
        dumpRv(s, R.id.rv_payment);
        System.out.println("=== payable " + ((TextView) s.findViewById(R.id.tv_payable)).getText() + " et " + ((TextView) s.findViewById(R.id.et_price)).getText() + " unpaid " + ((TextView) s.findViewById(R.id.tv_unpaid)).getText());
        return s;
    }
    static void pay(SettlementAty s, int paymentPos) throws Exception {
        RecyclerView rv = s.findViewById(R.id.rv_payment);
        lay(rv, 3000, 300);
        if (paymentPos >= 0) { rv.findViewHolderForAdapterPosition(paymentPos).itemView.performClick(); TestShop.idle(); }
        if (paymentPos < 0) { System.out.println("=== price1 " + ((TextView) s.findViewById(R.id.tv_price1)).getText()); android.os.SystemClock.sleep(1100); s.findViewById(R.id.tv_price1).performClick(); TestShop.idle(); }
        System.out.println("=== et before pay " + ((TextView) s.findViewById(R.id.et_price)).getText());
        android.os.SystemClock.sleep(1100);
        s.findViewById(R.id.btn_pay_order).performClick();
        TestShop.idle();
        try { TestShop.waitFor(() -> { TestShop.idle(); return s.isFinishing(); }, 10000); } catch (Throwable t) { System.out.println("=== PAY TIMEOUT"); }
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("===   dialog " + d + " showing " + d.isShowing());
        System.out.println("=== after pay finishing " + s.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog());
        Intent i; while ((i = shadowOf(s).getNextStartedActivity()) != null) System.out.println("===   pay started " + i);
    }

    static void lay(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }
    static void key(Activity a, String digits) {
        for (char ch : digits.toCharArray()) {
            int id = ch == '.' ? R.id.login_point_text : new int[]{R.id.login_zero_text, R.id.login_one_text, R.id.login_two_text, R.id.login_three_text, R.id.login_four_text, R.id.login_five_text, R.id.login_six_text, R.id.login_seven_text, R.id.login_eight_text, R.id.login_nine_text}[ch - '0'];
            a.findViewById(id).performClick();
        }
        TestShop.idle();
    }
    static void payPart(SettlementAty s, int paymentPos, String amount) throws Exception {
        RecyclerView rv = s.findViewById(R.id.rv_payment);
        rv.scrollToPosition(paymentPos);
        lay(rv, 3000, 300);
        rv.findViewHolderForAdapterPosition(paymentPos).itemView.performClick(); TestShop.idle();
        key(s, amount);
        System.out.println("=== et " + ((TextView) s.findViewById(R.id.et_price)).getText() + " sel " + ((TextView) s.findViewById(R.id.tv_select_payment)).getText());
        android.os.SystemClock.sleep(1100);
        s.findViewById(R.id.btn_pay_order).performClick();
        String before = ((TextView) s.findViewById(R.id.tv_unpaid)).getText().toString();
        try { TestShop.waitFor(() -> s.isFinishing() || !before.equals(((TextView) s.findViewById(R.id.tv_unpaid)).getText().toString()), 15000); } catch (Throwable t) { System.out.println("=== PART TIMEOUT"); }
        System.out.println("=== after part finishing " + s.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast() + " unpaid " + ((TextView) s.findViewById(R.id.tv_unpaid)).getText());
    }
    static void dumpDb(String label) {
        android.database.Cursor c = MyApp.getInstance().getDb().rawQuery("select r.Id, r.OperId, r.BranchId, r.OperDate, r.Amount, r.TransFlag, p.PayWay, p.CoinId, p.PayAmt, p.SellWay from Retail r left join RetailPay p on p.SheetId = r.Id", null);
        while (c.moveToNext()) { StringBuilder sb = new StringBuilder(); for (int k = 0; k < c.getColumnCount(); k++) sb.append(c.getString(k)).append('|'); System.out.println("=== " + label + " retail " + sb); }
        c.close();
    }
    static void report(SaleMainAty sale, String who) throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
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
            System.out.println("=== " + who + " report " + menu.getResources().getResourceEntryName(id) + " -> " + i + " toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog() + " showing " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            if (i == null && ShadowDialog.getLatestDialog() instanceof com.garsavel.kmshopandroid.ui.dialog.CashierGrantDialog) {
                Dialog g = ShadowDialog.getLatestDialog();
                ((TextView) g.findViewById(R.id.authority_user_name)).setText("1002");
                ((TextView) g.findViewById(R.id.authority_user_pwd)).setText("1002");
                android.os.SystemClock.sleep(500);
                g.findViewById(R.id.authority_confirm_bt).performClick(); TestShop.idle();
                System.out.println("===   grant by 1002 toast " + ShadowToast.getTextOfLatestToast() + " showing " + g.isShowing());
                ((TextView) g.findViewById(R.id.authority_user_name)).setText("1001");
                ((TextView) g.findViewById(R.id.authority_user_pwd)).setText("1001");
                android.os.SystemClock.sleep(500);
                g.findViewById(R.id.authority_confirm_bt).performClick(); TestShop.idle();
                System.out.println("===   grant by 1001 toast " + ShadowToast.getTextOfLatestToast() + " showing " + g.isShowing());
                i = last(menu);
            }
            if (i == null) continue;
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
                            if (a instanceof SaleSummaryAty) { android.os.SystemClock.sleep(1100); a.findViewById(R.id.tv_title2).performClick(); Thread.sleep(500); }
                        }
                    } catch (Throwable t) { System.out.println("=== SUB THROW " + t); t.printStackTrace(System.out); }
                }
            } catch (Throwable t) { System.out.println("=== REPORT THROW " + t); t.printStackTrace(System.out); }
        }
    }

    @Test
    public void reports() throws Exception {
        PrinterProbe printer = new PrinterProbe();
        TestShop.ready();
        com.garsavel.basemoudle.util.SharedPrefUtil.putBoolean(MyApp.getInstance(), "ethernet_open", true);
        com.garsavel.basemoudle.util.SharedPrefUtil.putString(MyApp.getInstance(), "ethernet_ip", "127.0.0.1");
        com.garsavel.basemoudle.util.SharedPrefUtil.putString(MyApp.getInstance(), "ethernet_port", "" + printer.port());
        new com.garsavel.kmshopandroid.model.PeripheralSettings().savePrintType("1");
        SaleMainAty sale = TestShop.next(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 10_000);
        try {
            sell(sale, "100001", 1);
            SettlementAty s = checkout(sale);
            payPart(s, 0, "2");
        } catch (Throwable t) { System.out.println("=== SALE THROW " + t); t.printStackTrace(System.out); }
        dumpDb("1001");
        sale.finish();
        sale = TestShop.next(TestShop.login("1002", "1002"), SaleMainAty.class);
        System.out.println("=== user " + MyApp.getInstance().getUser_2().getId());
        try {
            sell(sale, "100001", 2);
            sell(sale, "100002", 1);
            SettlementAty s = checkout(sale);
            payPart(s, 1, "5");
            payPart(s, 0, "2.5");
        } catch (Throwable t) { System.out.println("=== SALE THROW " + t); t.printStackTrace(System.out); }
        dumpDb("1002");
        report(sale, "1002");
        Thread.sleep(1000);
        System.out.println("=== PRINTED " + printer.text());
    }

    static class PrinterProbe {
        final java.net.ServerSocket socket;
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        PrinterProbe() throws Exception {
            socket = new java.net.ServerSocket(0, 10, java.net.InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> { try { while (true) { java.net.Socket c = socket.accept(); new Thread(() -> { try (java.io.InputStream in = c.getInputStream()) { byte[] b = new byte[1024]; int n; while ((n = in.read(b)) > 0) synchronized (out) { out.write(b, 0, n); } } catch (Exception e) { } }).start(); } } catch (Exception e) { } });
            t.setDaemon(true); t.start();
        }
        int port() { return socket.getLocalPort(); }
        String text() { synchronized (out) { return new String(out.toByteArray(), java.nio.charset.Charset.forName("GB2312")); } }
    }
}
