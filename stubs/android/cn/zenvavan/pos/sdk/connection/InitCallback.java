/*
 * Stand-in for the WUI POS SDK init callback (not on Maven Central),
 * with the three methods WeiposSdkImpl calls.
 */
package cn.zenvavan.pos.sdk.connection;

public interface InitCallback {
    void onInitOk();

    void onError(String message);

    void onDestroy();
}
