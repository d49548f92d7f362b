/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what BizProviderManager uses: destroy() and the response listener.
 */
package cn.zenvavan.pos.sdk;

import java.util.List;

public interface ServiceManager {
    void destroy();

    interface OnResponseListener {
        void onListResult(List list, int isEnd);

        void onStringResult(String result);
    }
}
