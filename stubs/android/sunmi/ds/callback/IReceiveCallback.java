/*
 * Stand-in for the receive callback of the Sunmi dual-screen SDK (sunmi.ds; not on Maven
 * Central), with the methods SunmiDoubleScreenUtils implements.
 */
package sunmi.ds.callback;

import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;

public interface IReceiveCallback {
    void onReceiveData(DSData data);

    void onReceiveFile(DSFile file);

    void onReceiveFiles(DSFiles files);

    void onReceiveCMD(DSData cmd);
}
