package com.garsavel.kmshopandroid;

import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void setupSyncAndLoginOpenTheSaleScreen() {
        TestShop.ready();
        MyApp app = MyApp.getInstance();
        assertTrue(app.getDaoSession().getOperatorBeanDao().count() > 0);
        assertTrue(app.getDaoSession().getItemBeanDao().count() > 0);
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        SaleMainAty sale = TestShop.next(login, SaleMainAty.class);
        assertEquals(TestShop.OPERATOR, app.getUser_2().getId());
        assertNotNull(sale);
    }
}
