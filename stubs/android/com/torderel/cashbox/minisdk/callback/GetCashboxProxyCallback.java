/*
 * Stand-in for GetCashboxProxyCallback of the cash box mini SDK (not on Maven Central): the
 * app's listener for CashboxProxy.getInstance(context, callback). Only the methods it calls.
 */
package com.torderel.cashbox.minisdk.callback;

import com.torderel.cashbox.minisdk.CashboxProxy;

public interface GetCashboxProxyCallback {

    void getCashboxProxySuccess(CashboxProxy cashboxProxy);

    void getCashboxProxyFail();
}
