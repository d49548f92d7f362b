/*
 * Stand-in for the file send callback of the Sunmi dual-screen SDK (sunmi.ds; not on Maven
 * Central), with the methods SunmiDoubleScreenUtils implements.
 */
package sunmi.ds.callback;

public interface ISendFilesCallback {
    void onAllSendSuccess(long id);

    void onSendSuccess(String packageName, long id);

    void onSendFaile(int id, String errorInfo);

    void onSendFileFaile(String filePath, int id, String errorInfo);

    void onSendProcess(String packageName, long id, long process);
}
