/*
 * Stand-in for IntegratedCashboxService of the cash box mini SDK (not on Maven Central): the
 * connection used on a terminal with a built-in cash box. Only what CashboxServiceFactory and
 * CashboxProxy call. There is no cash box service here, so no manager can be had: every request
 * is answered with getCashoboxManagerFail, which CashboxProxy already handles.
 */
package com.torderel.cashbox.minisdk;

import android.content.Context;

class IntegratedCashboxService implements ICashboxService {
    IntegratedCashboxService(Context context) {
    }

    @Override
    public void getCashboxManager(CashboxProxy.GetCashboxManagerCallback callback) {
        callback.getCashoboxManagerFail();
    }

    @Override
    public void destory() {
    }
}
