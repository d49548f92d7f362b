/*
 * Stand-in for PayType of the cash box mini SDK (not on Maven Central): the payment method of a
 * trade. Only getType, the code CashboxManager sends to the service; the tree names no
 * constant, so the stand-in declares none.
 */
package com.torderel.cashbox.minisdk;

public enum PayType {
    ;

    private final int type;

    PayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
