/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what PhotographManager uses: destroy() and the result listener.
 */
package cn.zenvavan.pos.sdk;

public interface Photograph {
    void destroy();

    interface OnPhotographListener {
        void onResult(int code, byte[] picture, String errorMessage);
    }
}
