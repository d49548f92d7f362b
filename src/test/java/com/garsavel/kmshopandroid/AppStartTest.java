package com.garsavel.kmshopandroid;

import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsDatabaseAndLoginScreen() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession());
        assertTrue(app.getDb().getPath().endsWith(MyApp.dbName));
        LoginAty login = org.robolectric.Robolectric.buildActivity(LoginAty.class).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
    }
}
