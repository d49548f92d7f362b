package com.garsavel.kmshopandroid.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.DaoMaster;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.config.DatabaseUpgradeHelper;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    static class Event {
    }

    static class SubEvent extends Event {
    }

    static class Receiver {
        final List<String> got = Collections.synchronizedList(new ArrayList<>());

        @Subcriber(mode = ThreadMode.POST)
        void post(SubEvent e) {
            got.add("post:" + Thread.currentThread().getName());
        }

        @Subcriber(mode = ThreadMode.MAIN)
        void main(Event e) {
            got.add("main:" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Subcriber(mode = ThreadMode.ASYNC)
        void async(SubEvent e) {
            got.add("async:" + (Looper.myLooper() != Looper.getMainLooper()));
        }

        @Subcriber(tag = "other", mode = ThreadMode.POST)
        void tagged(SubEvent e) {
            got.add("tagged");
        }
    }

    /** The bus delivers by event type (and its superclasses), only to the default tag, in each method's thread mode. */
    @Test
    public void eventBusDeliversByTypeTagAndThreadMode() throws Exception {
        Receiver r = new Receiver();
        EventBus.getDefault().register(r);
        Thread worker = new Thread(() -> EventBus.getDefault().post(new SubEvent()), "worker");
        worker.start();
        worker.join();
        assertTrue(r.got.toString(), r.got.contains("post:worker"));
        TestShop.waitFor(() -> r.got.size() == 3, 5_000);
        assertTrue(r.got.toString(), r.got.contains("main:true") && r.got.contains("async:true"));

        EventBus.getDefault().unregister(r);
        EventBus.getDefault().post(new SubEvent());
        TestShop.idle();
        assertEquals(3, r.got.size());
    }

    /** An upgrade keeps the rows (a new NOT NULL column starts at 0) and resets the sync marks of the versions passed. */
    @Test
    public void databaseUpgradeKeepsRowsAndResetsTheSyncMarksOfItsVersions() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("old.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Payment (Id TEXT PRIMARY KEY NOT NULL, Name TEXT NOT NULL, Flag TEXT NOT NULL)");
        old.execSQL("INSERT INTO Payment VALUES ('A', '现金', '1')");
        TranstypeInfoBeanDao.createTable(new StandardDatabase(old), false);
        old.execSQL("INSERT INTO transtype_info (funname, laststatus, lastcount, maxFlowId) VALUES "
                + "('ItemEntity', 0, 0, '500'), ('PaymentEntity', 0, 0, '300')");
        old.setVersion(62);
        old.close();

        SQLiteDatabase db = new DatabaseUpgradeHelper(context, "old.db", null).getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        DaoSession session = new DaoMaster(db).newSession();
        PaymentBean cash = session.getPaymentBeanDao().load("A");
        assertEquals("现金", cash.getName());
        assertEquals(0, cash.getOrderNum());
        assertEquals("-1", maxFlowId(db, "ItemEntity"));
        assertEquals("300", maxFlowId(db, "PaymentEntity"));
        db.close();
    }

    private static String maxFlowId(SQLiteDatabase db, String funname) {
        try (Cursor c = db.rawQuery("SELECT maxFlowId FROM transtype_info WHERE funname = ?", new String[]{funname})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * ConfigUtils reads the POS's own settings before the synced ones and gives "" for a missing key
     * (callers switch on it); PrefsHelper gives back what the callers store: strings, and lists of
     * beans (the returned sale's payments).
     */
    @Test
    public void settingsAndPreferencesGiveBackWhatWasStored() {
        DaoSession db = MyApp.getInstance().getDaoSession();
        db.getSysSettingBeanDao().insert(sysSetting("Retail_PosId", "9"));
        db.getSysSettingBeanDao().insert(sysSetting("Vip_Integral_Integer", "1"));
        PosBasicSettingsBean pos = new PosBasicSettingsBean();
        pos.setId("Retail_PosId");
        pos.setValue("3");
        db.getPosBasicSettingsBeanDao().insert(pos);
        assertEquals("3", ConfigUtils.getValue("Retail_PosId"));
        assertEquals("1", ConfigUtils.getConfigValue("Vip_Integral_Integer"));
        assertEquals("", ConfigUtils.getValue("Retail_Scan_Priority"));
        assertEquals("0", ConfigUtils.getConfig("default_pay_type", "0"));
        ConfigUtils.setValue("Pos_GiftId", "G0001");
        assertEquals("G0001", ConfigUtils.getStoredValue("Pos_GiftId"));

        PrefsHelper prefs = PrefsHelper.getInstance(MyApp.getInstance());
        prefs.putString("sales_mode", "B");
        assertEquals("B", prefs.getString("sales_mode"));
        RetailPayBean pay = new RetailPayBean();
        pay.setPayWay("A");
        pay.setPayAmt(12.5);
        prefs.put("return_pays", (Serializable) new ArrayList<>(Collections.singletonList(pay)));
        assertEquals("A", ((RetailPayBean) prefs.getList("return_pays").get(0)).getPayWay());
        prefs.remove("return_pays");
        assertNull(prefs.get("return_pays"));
    }

    private static SysSettingBean sysSetting(String id, String value) {
        SysSettingBean s = new SysSettingBean();
        s.setId(id);
        s.setValue(value);
        return s;
    }
}
