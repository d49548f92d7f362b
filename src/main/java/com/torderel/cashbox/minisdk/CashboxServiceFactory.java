package com.torderel.cashbox.minisdk;

import android.content.Context;

class CashboxServiceFactory {

    public static ICashboxService getCashboxService(Context context) {
        ICashboxService cashboxService;
        // isTorderelDevice here is hard-wired to false, so the mobile service singleton is always
        // chosen; it does not share CashboxProxy's property check.
        if (isTorderelDevice()) {
            cashboxService = new IntegratedCashboxService(context);
        } else {
            cashboxService = MobileCashboxService.getInstance(context);
        }

        return cashboxService;
    }

    private static boolean isTorderelDevice() {
        return false;
    }
}
