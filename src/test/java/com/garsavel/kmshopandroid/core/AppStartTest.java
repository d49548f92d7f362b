package com.garsavel.kmshopandroid.core;

import android.content.Intent;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.DaoMaster;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;

import org.evlanex.serial.service.USBAutoConnectService1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** MyApp.onCreate opens its database, starts its service, and the launcher opens LoginAty. */
    @Test
    public void appOpensItsDatabaseStartsItsServiceAndShowsTheLoginScreen() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertTrue(app.getDb().getPath().endsWith("/KM_Shop_Pos_Data.db"));
        assertEquals(DaoMaster.SCHEMA_VERSION, app.getDb().getVersion());
        assertEquals(0, app.getDaoSession().getOperatorBeanDao().count());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(USBAutoConnectService1.class.getName(), service.getComponent().getClassName());
        assertTrue(MyApp.mWidth > 0);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginAty.class.getName(), launch.getComponent().getClassName());
        LoginAty login = Robolectric.buildActivity(LoginAty.class, launch).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
    }
}
