/*
 * Stand-in for MobileCashboxService of the cash box mini SDK (not on Maven Central): the
 * connection used with a separate (mobile) cash box. Only what CashboxServiceFactory and
 * CashboxProxy call. There is no cash box here, so no manager can be had: every request is
 * answered with getCashoboxManagerFail, which CashboxProxy already handles. destory drops the
 * instance.
 */
package com.torderel.cashbox.minisdk;

import android.content.Context;

class MobileCashboxService implements ICashboxService {
    private static MobileCashboxService instance;

    private MobileCashboxService(Context context) {
    }

    static synchronized MobileCashboxService getInstance(Context context) {
        if (instance == null) {
            instance = new MobileCashboxService(context);
        }
        return instance;
    }

    @Override
    public void getCashboxManager(CashboxProxy.GetCashboxManagerCallback callback) {
        callback.getCashoboxManagerFail();
    }

    @Override
    public synchronized void destory() {
        instance = null;
    }
}
