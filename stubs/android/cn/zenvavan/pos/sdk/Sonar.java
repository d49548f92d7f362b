/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what SonarManager uses: destroy() and the data listener.
 */
package cn.zenvavan.pos.sdk;

public interface Sonar {
    void destroy();

    interface OnDataListener {
        void onData(byte[] data);
    }
}
