/*
 * Stand-in for IAuthCallback of the cash box mini SDK (not on Maven Central): the app's
 * listener for cash box authorisation. Only the methods CashboxManager calls.
 */
package com.torderel.cashbox.minisdk.callback;

import com.torderel.cashbox.minisdk.model.ErrorMsg;

public interface IAuthCallback {

    void onAuthFail(ErrorMsg msg);

    void onAuthSuccess();
}
