package com.garsavel.kmshopandroid.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.layout;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The customer display shows the sale's total and change; the cash drawer opens on a cash checkout. */
@RunWith(RobolectricTestRunner.class)
public class DisplayDrawerJobTest {

    @Test
    @Config(application = SunmiTill.class)
    public void theCustomerDisplayShowsTotalAndChangeOnceSwitchedOn() throws Exception {
        SaleMainAty sale = TestShop.saleScreen();
        SysSettingAty settings = SysSettingJobTest.openSettings(sale);
        click(settings, R.id.lin_external_equipment);
        click(settings, R.id.lin_customer_display);
        assertEquals(Collections.emptyList(), SunmiTill.lcd.shown);
        ((CheckBox) page(settings).getView().findViewById(R.id.chk_customer_display)).setChecked(true);
        TestShop.idle();
        // switching it on lights the display with its test pattern
        assertEquals(Arrays.asList("cmd 1", "Total:€999.99|Change:¥999.99", "cmd 4"), SunmiTill.lcd.shown);
        settings.finish();

        PrintJobTest.sell(sale, "矿泉水550ml"); // 2.00, paid with 5.00
        List<String> shown = SunmiTill.lcd.shown;
        assertEquals("总计2.0", shown.get(3));
        TestShop.waitFor(() -> shown.contains("找零3.0"), 10_000);
    }

    @Test
    public void theDrawerOpensWhenASalePaidInCashIsPrinted() throws Exception {
        SaleMainAty sale = TestShop.saleScreen();
        // a till whose drawer the system opens on a broadcast
        ShadowBuild.setManufacturer("rockchip");
        SysSettingAty settings = SysSettingJobTest.openSettings(sale);
        // the drawer is kicked with the receipt: a receipt template must be chosen
        SysSettingJobTest.chooseTemplate(settings, "58mm小票");
        settings.finish();

        // 更多 > 打开钱箱 opens it at once
        sale.findViewById(R.id.tv_more).performClick();
        TestShop.idle();
        Thread.sleep(1100); // the dialog ignores taps within a second of the last
        ShadowDialog.getLatestDialog().findViewById(R.id.open_cashbox_ll).performClick();
        TestShop.idle();
        assertEquals(1, drawerKicks());

        PrintJobTest.sell(sale, "矿泉水550ml"); // cash: the payment that opens the drawer
        TestShop.waitFor(() -> drawerKicks() == 2, 20_000);
    }

    private static long drawerKicks() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.CASHBOX".equals(i.getAction()) && i.getBooleanExtra("cashbox_open", false))
                .count();
    }

    /** A Sunmi T1mini from its first line of code on; the Sunmi service answers the app's binding. */
    public static class SunmiTill extends MyApp {
        static SunmiLcd lcd;

        @Override
        public void onCreate() {
            ShadowBuild.setManufacturer("SUNMI");
            ShadowBuild.setModel("T1mini");
            lcd = new SunmiLcd();
            Intent service = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(service,
                    new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.WoyouService"), lcd);
            super.onCreate();
        }
    }

    /** The customer display of the Sunmi service: keeps what it is sent. */
    static class SunmiLcd extends IWoyouService.Stub {
        final List<String> shown = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void sendLCDCommand(int flag) {
            shown.add("cmd " + flag);
        }

        @Override
        public void sendLCDString(String text, ICallback callback) {
            shown.add(text);
        }

        @Override
        public void sendLCDDoubleString(String top, String bottom, ICallback callback) {
            shown.add(top + "|" + bottom);
        }
    }
}
