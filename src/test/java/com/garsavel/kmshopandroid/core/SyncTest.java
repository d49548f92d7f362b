package com.garsavel.kmshopandroid.core;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DownLoadEvent;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * SyncAty's sync brings the master data into the database and uploads an unsent sale and an unsent
     * member cash flow, which it then marks as sent (TransFlag 1) so that the next sync does not send it again.
     */
    @Test
    public void syncLoadsTheMasterDataAndUploadsAPendingSale() {
        TestShop.setUp();
        String id = "00110011" + System.currentTimeMillis();
        saveUnsentCashSale(id);
        long flow = saveUnsentRecharge();

        TestShop.sync();
        DaoSession db = MyApp.getInstance().getDaoSession();
        for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[]{db.getItemBeanDao(), db.getItemClsBeanDao(), db.getItemBrandBeanDao(),
                db.getUnitBeanDao(), db.getItemBarcodeBeanDao(), db.getItemBranchBeanDao(), db.getVipBeanDao(),
                db.getPaymentBeanDao(), db.getCurrencyBeanDao(), db.getOperatorBeanDao(), db.getBranchBeanDao(),
                db.getSysSettingBeanDao(), db.getPromotionBeanDao(), db.getPOSTemplateBeanDao()}) {
            assertTrue(dao.getTablename(), dao.count() > 0);
        }
        TestShop.waitFor(() -> "1".equals(MyApp.getInstance().getDaoSession().getRetailBeanDao().load(id).getTransFlag()), 10_000);
        VipCashFlowBeanDao flows = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao();
        TestShop.waitFor(() -> {
            flows.detachAll(); // read the row as stored, not the object the upload holds
            return "1".equals(flows.load(flow).getTransFlag());
        }, 10_000);
    }

    /**
     * SyncAty's sync shows its downloads as done (96, then 100 and the screen closes) and starts the upload only
     * after the last of its downloads: the member classes' item class grants are stored by then.
     */
    @Test
    public void theSyncIsDoneOnlyAfterItsLastDownload() {
        TestShop.setUp();
        List<Long> grantsWhenDone = new CopyOnWriteArrayList<>();
        Object screen = new Object() {
            @Subcriber(mode = ThreadMode.POST)
            private void onDownLoad(DownLoadEvent event) {
                if (event.downLoadPro >= 96) {
                    grantsWhenDone.add(MyApp.getInstance().getDaoSession().getVipClsItemClsGrantBeanDao().count());
                }
            }
        };
        EventBus.getDefault().register(screen);
        TestShop.sync();
        EventBus.getDefault().unregister(screen);
        assertFalse(grantsWhenDone.isEmpty());
        for (long grants : grantsWhenDone) {
            assertEquals(6, grants);
        }
    }

    /**
     * A later sync sends the MaxFlowId it stored and gets only newer rows: a row dropped here is not sent again,
     * and a table with no newer rows keeps what it holds.
     */
    @Test
    public void aSecondSyncAsksOnlyForNewerRows() {
        TestShop.ready();
        PaymentBean cash = MyApp.getInstance().getDaoSession().getPaymentBeanDao().load("A");
        long payments = MyApp.getInstance().getDaoSession().getPaymentBeanDao().count();
        MyApp.getInstance().getDaoSession().getPaymentBeanDao().delete(cash);
        long multiples = MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().count();
        assertTrue(multiples > 0);

        TestShop.sync();
        assertNull(MyApp.getInstance().getDaoSession().getPaymentBeanDao().load("A"));
        assertEquals(payments - 1, MyApp.getInstance().getDaoSession().getPaymentBeanDao().count());
        assertEquals(multiples, MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().count());
    }

    /** A recharge cash flow (Type 0) of V0001 not yet sent (TransFlag 0); returns its FlowId. */
    private static long saveUnsentRecharge() {
        VipCashFlowBean flow = new VipCashFlowBean();
        flow.setVipId("V0001");
        flow.setAcqtualAmt(100);
        flow.setPayAmt(100);
        flow.setBalanceAmt(600);
        flow.setType("0");
        flow.setOperId(TestShop.OPERATOR);
        flow.setOperDate(DateUtil.formatNow(DateUtil.dateTimeFormat));
        flow.setBranchId(TestShop.BRANCH);
        flow.setTransFlag("0");
        return MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().insert(flow);
    }

    private static void saveUnsentCashSale(String id) {
        RetailBean sale = new RetailBean();
        sale.setId(id);
        sale.setType("0");
        sale.setSellWay("A");
        sale.setBranchId(TestShop.BRANCH);
        sale.setOperBranchId(TestShop.BRANCH);
        sale.setOperId(TestShop.OPERATOR);
        sale.setAmount(12.5);
        sale.setBusinessDate(DateUtil.currentDate());
        sale.setOperDate(DateUtil.formatNow(DateUtil.dateTimeFormat));
        sale.setTransFlag("0");
        MyApp.getInstance().getDaoSession().getRetailBeanDao().insert(sale);
        RetailPayBean cash = new RetailPayBean();
        cash.setSheetId(id);
        cash.setSellWay("A");
        cash.setPayWay("A");
        cash.setCoinId("RMB");
        cash.setPayAmt(12.5);
        MyApp.getInstance().getDaoSession().getRetailPayBeanDao().insert(cash);
    }
}
