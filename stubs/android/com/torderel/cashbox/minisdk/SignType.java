/*
 * Stand-in for SignType of the cash box mini SDK (not on Maven Central): the signature kind of
 * a trade. Only getType, the code CashboxManager sends to the service; the tree names no
 * constant, so the stand-in declares none.
 */
package com.torderel.cashbox.minisdk;

public enum SignType {
    ;

    private final int type;

    SignType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
