/*
 * Stand-in for ITradeCallback of the cash box mini SDK (not on Maven Central): the app's
 * listener for a trade's result. Only the methods CashboxManager calls.
 */
package com.torderel.cashbox.minisdk.callback;

import com.torderel.cashbox.minisdk.model.ErrorMsg;
import com.torderel.cashbox.minisdk.model.ParcelableBitmap;
import com.torderel.cashbox.minisdk.model.ParcelableMap;

public interface ITradeCallback {

    void onTradeFail(ErrorMsg msg);

    void onTradeSuccess(ParcelableMap resultMap);

    void onTradeSuccessWithSign(ParcelableMap resultMap, ParcelableBitmap signBitmap);
}
