/*
 * Stand-in for IFetchCardInfoCallback of the cash box mini SDK (not on Maven Central): the
 * app's listener for a card read. Only the methods CashboxManager calls.
 */
package com.torderel.cashbox.minisdk.callback;

import com.torderel.cashbox.minisdk.model.ErrorMsg;

public interface IFetchCardInfoCallback {

    void onFetchCardInfoFail(ErrorMsg msg);

    void onFetchCardInfoSuccess(String result);
}
