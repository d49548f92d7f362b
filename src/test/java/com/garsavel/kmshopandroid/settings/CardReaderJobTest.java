package com.garsavel.kmshopandroid.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zalmevik.pos.api.para.TrackResult;
import com.zalmevik.pos.device.CashBox;
import com.zalmevik.pos.device.HkApiService;
import com.zalmevik.pos.device.LdDevice;
import com.zalmevik.pos.device.MagCard;
import com.zalmevik.pos.device.PiccCard;
import com.zalmevik.pos.device.Printer;
import com.zalmevik.pos.device.Scanner;
import com.zalmevik.pos.device.SubApi6;
import com.zalmevik.pos.device.VfdCd;
import com.zalmevik.pos.device.Sys;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.layout;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member card read into the member search. The magnetic card reader of a Hisense till is
 * the device service's (a stand-in the test swipes a card on); the HY-CS130 IC card reader is a USB
 * device its SDK finds, and with none on this machine it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aReaderThatIsNotFoundIsNotKept() {
        SysSettingAty settings = SysSettingJobTest.openSettings(TestShop.saleScreen());
        click(settings, R.id.lin_external_equipment);
        click(settings, R.id.lin_ic_card_reader);
        RecyclerView readers = (RecyclerView) page(settings).getView().findViewById(R.id.rv_serial_port);
        layout(readers);
        SimpleRecyclerAdapter<ScaleTypeBean> adapter = (SimpleRecyclerAdapter<ScaleTypeBean>) readers.getAdapter();
        assertEquals("浩瀚HY-CS130", adapter.getItem(0).getName());
        readers.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestShop.idle();

        assertEquals("未找到浩瀚HY-CS130读卡器.", ShadowToast.getTextOfLatestToast());
        assertEquals("", ConfigUtils.getValue("Retail_ICCard_Type"));
        assertFalse(adapter.getItem(0).isCheck());
    }

    @Test
    @Config(application = HisenseTill.class)
    public void aCardSwipedAtCheckoutBringsItsMemberToTheSale() throws Exception {
        SaleMainAty sale = TestShop.saleScreen();
        PrintJobTest.clickItem(sale, "矿泉水550ml");
        Thread.sleep(1000); // the settle button ignores taps within a second of the last
        sale.findViewById(R.id.btn_statement).performClick();
        ActivityController<SettlementAty> settlement = Robolectric.buildActivity(SettlementAty.class, TestShop.started(sale, SettlementAty.class)).setup();
        try {
            HisenseTill.reader.swiped = "V0001";
            TestShop.waitFor(() -> SaleHelper.getInstance().getVipMEntityBean() != null, 10_000);
            assertEquals("V0001", SaleHelper.getInstance().getVipMEntityBean().getVipId());
        } finally {
            settlement.pause().stop().destroy(); // stops the reader
        }
    }

    /** A Hisense till from its first line of code on; its device service answers the app's binding. */
    public static class HisenseTill extends MyApp {
        static MagStripe reader;

        @Override
        public void onCreate() {
            ShadowBuild.setManufacturer("Hisense");
            reader = new MagStripe();
            HkApiService.Stub device = new HkApiService.Stub() {
                public IBinder asBinder() { return this; }
                public Scanner getSubApi1() { return null; }
                public CashBox getSubApi2() { return null; }
                public MagCard getSubApi3() { return reader; }
                public PiccCard getSubApi4() { return null; }
                public Printer getSubApi5() { return new NoPaper(); }
                public SubApi6 getSubApi6() { return null; }
                public LdDevice getSubApi7() { return null; }
                public Sys getSubApi8() { return null; }
                public VfdCd getSubApi9() { return null; }
            };
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent().setPackage("com.zalmevik.hk716api"),
                    new ComponentName("com.zalmevik.hk716api", "com.zalmevik.hk716api.ApiService"), device);
            super.onCreate();
        }
    }

    /** The magnetic stripe reader: a swiped card is read once, its number on track 2. */
    static class MagStripe extends MagCard.Stub {
        volatile String swiped;
        private byte[][] tracks = new byte[3][0];

        public int getErrorCode() { return 0; }
        public int getVersion() { return 0; }
        public int getTrackCount() { return 3; }
        public boolean isCardPresent(int track) { return tracks[track - 1].length > 0; }

        public int readTrack(TrackResult result) {
            if (swiped == null) {
                return -1;
            }
            tracks = new byte[][]{{}, swiped.getBytes(), {}};
            swiped = null;
            Parcel read = Parcel.obtain();
            for (byte[] track : tracks) {
                read.writeInt(track.length);
                read.writeByteArray(track);
            }
            read.setDataPosition(0);
            result.readFromParcel(read);
            return 0;
        }
    }

    /** The till's printer, not used here. */
    static class NoPaper extends Printer.Stub {
        public int setFontStyle(int style, boolean enable) { return 0; }
        public int setDevice(int device) { return 0; }
        public int printText(String text) { return 0; }
        public int printTextSized(String text, int size) { return 0; }
        public int printTextPositioned(String text, int x, int y) { return 0; }
        public int setPrintParam(int param, int value) { return 0; }
        public int getStatus() { return 0; }
    }
}
