// Stand-in for com.tencent.mid.api.RequestCallback of Tencent's MTA/MID analytics SDK (not on Maven
// Central): outcome of a request to the analytics server.
package com.tencent.mid.api;

public interface RequestCallback {

    void onSuccess(Object result);

    void onFailure(int errCode, String msg);
}
