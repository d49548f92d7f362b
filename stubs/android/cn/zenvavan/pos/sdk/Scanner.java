/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what ScannerManager uses: destroy() and the result listener.
 */
package cn.zenvavan.pos.sdk;

public interface Scanner {
    void destroy();

    interface OnResultListener {
        void onResult(int code, String result);
    }
}
