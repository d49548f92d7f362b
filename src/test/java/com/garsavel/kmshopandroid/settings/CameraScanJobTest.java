package com.garsavel.kmshopandroid.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.ScanActivity;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A till without a scanner gun scans with the camera, switched on in 系统设置 › 基础设置. */
@RunWith(RobolectricTestRunner.class)
public class CameraScanJobTest {

    @Test
    public void theSwitchShowsTheScanButtonWhoseResultGoesIntoTheCart() {
        SaleMainAty sale = TestShop.saleScreen();
        View scan = sale.findViewById(R.id.img_scanning);
        assertEquals(View.GONE, scan.getVisibility());

        SysSettingAty settings = SysSettingJobTest.openSettings(sale);
        click(settings, R.id.cb_camera_enable);
        assertEquals(View.VISIBLE, scan.getVisibility());
        click(settings, R.id.cb_camera_enable);
        assertEquals(View.GONE, scan.getVisibility());
        click(settings, R.id.cb_camera_enable);
        settings.finish();
        TestShop.idle();

        scan.performClick();
        Intent camera = shadowOf(sale).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(sale).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "6900000000011"));
        TestShop.waitFor(() -> SaleHelper.getInstance().getRetailBean() != null
                && SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().size() == 1, 10_000);
        assertEquals("100001", SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().get(0).getItemId());
    }
}
