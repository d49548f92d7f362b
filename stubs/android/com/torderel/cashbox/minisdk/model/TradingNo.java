/*
 * Stand-in for TradingNo of the cash box mini SDK (not on Maven Central): the pair of trade
 * numbers (the app's and the cash box's) that identifies a trade to cancel. Only the getters
 * CashboxManager and CashboxProxy call.
 */
package com.torderel.cashbox.minisdk.model;

public class TradingNo {
    private String outTradeNo;
    private String cbTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getCbTradeNo() {
        return cbTradeNo;
    }
}
