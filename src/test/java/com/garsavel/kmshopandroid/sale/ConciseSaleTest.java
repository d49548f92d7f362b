package com.garsavel.kmshopandroid.sale;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.ui.activity.ConciseSaleAty;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.sale.SaleScreens.*;
import static org.junit.Assert.assertEquals;

/** The simple sale screen, chosen by the touch-mode setting, sells and checks out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ConciseSaleTest {

    @Test
    public void touchModeOffOpensTheSimpleScreenThatSellsAndChecksOut() {
        TestShop.ready();
        PosBasicSettingsBean touchMode = new PosBasicSettingsBean();
        touchMode.setId("sale_touch_mode");
        touchMode.setName("sale_touch_mode");
        touchMode.setValue("0");
        new SettingsManager().savePosBasicSetting(touchMode);
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        ConciseSaleAty sale = opened(login, ConciseSaleAty.class);

        // a scanner types into the search field and ends each code with a newline
        EditText search = sale.findViewById(R.id.search);
        search.setText("6900000000011\n");
        TestShop.waitFor(() -> cart().size() == 1, 5000);
        search.append("6900000000028\n");
        TestShop.waitFor(() -> cart().size() == 2, 5000);
        waitText(sale, R.id.tv_amt, "¥5.50");
        assertEquals("2", text(sale, R.id.tv_piece));

        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        TestShop.waitFor(() -> ((RecyclerView) pay.findViewById(R.id.rv_payment)).getAdapter() != null, 5000);
        keys(pay.getWindow().getDecorView(), R.id.login_six_text);
        click(pay.findViewById(R.id.btn_pay_order));

        RetailBean sheet = savedSheets(1).get(0);
        assertEquals(5.5, sheet.getAmount(), 0.001);
        uploaded(sheet);
        waitText(sale, R.id.tv_changAmt, "¥0.5");
        waitText(sale, R.id.tv_amt, "¥0");
    }
}
