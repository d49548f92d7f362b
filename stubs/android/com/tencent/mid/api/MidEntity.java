// Stand-in for com.tencent.mid.api.MidEntity of Tencent's MTA/MID analytics SDK (not on Maven
// Central): a stored device id record.
package com.tencent.mid.api;

public class MidEntity {

    private String mid;

    public String getMid() {
        return mid;
    }
}
