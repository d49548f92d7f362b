/*
 * Stand-in for ICashboxService of the cash box mini SDK (not on Maven Central): the connection
 * to the cash box service that hands out the CashboxManager. Only the two methods CashboxProxy
 * calls.
 */
package com.torderel.cashbox.minisdk;

public interface ICashboxService {

    void getCashboxManager(CashboxProxy.GetCashboxManagerCallback callback);

    void destory();
}
