/*
 * Stand-in for the send callback of the Sunmi dual-screen SDK (sunmi.ds; not on Maven Central),
 * with the methods SunmiDoubleScreenUtils implements.
 */
package sunmi.ds.callback;

public interface ISendCallback {
    void onSendSuccess(long id);

    void onSendFail(int id, String errorInfo);

    void onSendProcess(long id, long process);
}
