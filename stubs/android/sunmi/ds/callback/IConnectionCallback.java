/*
 * Stand-in for the connection callback of the Sunmi dual-screen SDK (sunmi.ds; not on Maven
 * Central), with the methods SunmiDoubleScreenUtils implements. The app names the ConnState
 * type but none of its values.
 */
package sunmi.ds.callback;

public interface IConnectionCallback {

    enum ConnState {
    }

    void onDisConnect();

    void onConnected(ConnState state);
}
