package com.garsavel.kmshopandroid.pay;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.jalsafen.db.PayDao;
import com.jalsafen.db.PayDbHelper;
import com.jalsafen.plugin.dto.DbDto;

/**
 * Test support: the pay plug-in's pay centre (the stand-in server on its fixed https host) and the
 * calls of the parties around it.
 */
public final class PayCentre {

    private PayCentre() {
    }

    /** Serves the pay centre and enters the store's pay settings as the pay settings screen saves them. */
    public static void open() {
        // xdd_p.db's helper is a process singleton: drop the previous test's (its app's files are gone)
        PayDbHelper.instance = null;
        TestShop.https();
        ConfigUtils.setValue("main_branch_no", "80001");
        ConfigUtils.setValue("branch_no", TestShop.BRANCH);
        ConfigUtils.setValue("xdd_refund_password", "888888");
    }

    /** The device registers as the app does it (XddPayTool.setAutoInit: shop_init); returns its row in xdd_p.db. */
    public static DbDto register() {
        XddPayTool.getInstance().setAutoInit(false);
        TestShop.waitFor(() -> !TextUtils.isEmpty(new PayDao(MyApp.getInstance()).queryLast().cid), 20_000);
        return new PayDao(MyApp.getInstance()).queryLast();
    }

    /** The takeaway platform's call (a new order or a refund request, see FixedHosts.platformOrder). */
    public static void platform(String json) {
        TestShop.post("https://api.paycenter.example/api/wm/platform_order", json.replace('\'', '"'));
    }
}
