package com.garsavel.kmshopandroid.core;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SyncAty;
import com.garsavel.kmshopandroid.ui.dialog.InitialSetupDialog;
import com.garsavel.kmshopandroid.ui.dialog.LocalMechanismDialog;
import com.garsavel.kmshopandroid.ui.dialog.PosIdDialog;
import com.garsavel.kmshopandroid.ui.dialog.ShopWebsiteSettingDialog;
import com.garsavel.kmshopandroid.ui.dialog.StoreHouseDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunSetupTest {

    /** The first-run dialog takes the address, branch, storehouse and POS id, saves them and opens the sync. */
    @Test
    public void firstRunSetupSavesTheFourSettingsAndOpensTheSync() {
        String url = TestShop.server().url();
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        InitialSetupDialog setup = (InitialSetupDialog) ShadowDialog.getLatestDialog();
        assertTrue(setup.isShowing());

        // the server address: empty and not http(s) are refused, the stand-in's is taken
        ShopWebsiteSettingDialog site = (ShopWebsiteSettingDialog) open(setup, R.id.lin_shop_website);
        EditText address = site.findViewById(R.id.tv_shop_website);
        assertEquals("请填写后台网址", ok(site, address, ""));
        assertEquals("您设置的后台地址有误！", ok(site, address, url.replace("http://", "")));
        assertTrue(site.isShowing());
        ok(site, address, url);
        assertFalse(site.isShowing());
        assertEquals(url, text(setup, R.id.tv_shop_website));

        // the branches come from the server (GetBranch); picking one fills the storehouse and a free POS id (SearchPos, SavePos)
        TestShop.waitFor(() -> MyApp.getInstance().getDaoSession().getBranchBeanDao().count() > 0, 10_000);
        pick((LocalMechanismDialog) open(setup, R.id.lin_local_mechanism), TestShop.BRANCH);
        TestShop.waitFor(() -> !text(setup, R.id.tv_pos_id).isEmpty(), 10_000);
        assertFalse(text(setup, R.id.tv_pos_id).matches("[12]"));
        pick((StoreHouseDialog) open(setup, R.id.lin_storehouse), TestShop.STOREHOUSE);

        // a POS id another device holds is refused by the server, a free one is taken
        PosIdDialog pos = (PosIdDialog) open(setup, R.id.lin_pos_id);
        EditText posId = pos.findViewById(R.id.tv_pos_id);
        assertEquals("POS号1已被其他设备使用", ok(pos, posId, "1"));
        ok(pos, posId, "3");
        TestShop.waitFor(() -> "3".equals(text(setup, R.id.tv_pos_id)), 10_000);

        setup.findViewById(R.id.btn_ok).performClick();
        TestShop.idle();
        assertFalse(setup.isShowing());
        assertEquals(url, ConfigUtils.getValue("WebShopUrl"));
        assertEquals(TestShop.BRANCH, ConfigUtils.getValue("Retail_POSBanchId"));
        assertEquals(TestShop.STOREHOUSE, ConfigUtils.getValue("Retail_POSStorageId"));
        assertEquals("3", ConfigUtils.getValue("Retail_PosId"));
        assertTrue(SharedPrefUtil.getBoolean(login, "first", false));
        Intent sync = shadowOf(login).getNextStartedActivity();
        assertEquals(SyncAty.class.getName(), sync.getComponent().getClassName());
        assertTrue(sync.getBooleanExtra("isLogin", false));
    }

    private static Dialog open(Dialog setup, int row) {
        setup.findViewById(row).performClick();
        TestShop.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the value, presses OK and returns the toast it gave (null: none). */
    private static String ok(Dialog dialog, EditText field, String value) {
        ShadowToast.reset();
        field.setText(value);
        dialog.findViewById(R.id.btnOk).performClick();
        TestShop.idle();
        TestShop.waitFor(() -> ShadowToast.getLatestToast() != null || !dialog.isShowing(), 5_000);
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row with the given id in a branch list dialog. */
    private static void pick(Dialog dialog, String id) {
        RecyclerView list = dialog.findViewById(R.id.rv_item_cls);
        View[] row = new View[1];
        TestShop.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (id.equals(((TextView) child.findViewById(R.id.tv_local_mechanism_id)).getText().toString())) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        }, 5_000);
        row[0].performClick();
        TestShop.idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
