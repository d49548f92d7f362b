/*
 * Stand-in for the kernel of the Sunmi dual-screen SDK (sunmi.ds; not on Maven Central), with
 * the calls SunmiDoubleScreenUtils makes. The real kernel talks to the sub screen through
 * Sunmi's dual-screen service app (package sunmi.dsd), which is not here, so the kernel never
 * connects: init reports onDisConnect, isConnected() is false and every send reports
 * "not connected" to its callback; nothing is ever received.
 */
package sunmi.ds;

import android.content.Context;

import java.util.List;

import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.callback.ISendFilesCallback;
import sunmi.ds.data.DataPacket;

public class DSKernel {
    private static final String DSD_PACKAGE = "sunmi.dsd";
    private static final String NOT_CONNECTED = "dual screen service not connected";
    /** Task id reported for a send that never became a task. */
    private static final int NO_TASK = -1;

    private IReceiveCallback receiveCallback;

    public static DSKernel newInstance() {
        return new DSKernel();
    }

    public static String getDSDPackageName() {
        return DSD_PACKAGE;
    }

    public void init(Context context, IConnectionCallback callback) {
        if (callback != null) {
            callback.onDisConnect();
        }
    }

    public void addReceiveCallback(IReceiveCallback callback) {
        this.receiveCallback = callback;
    }

    public boolean isConnected() {
        return false;
    }

    public void sendData(DataPacket packet) {
        failPacket(packet);
    }

    public void sendCMD(DataPacket packet) {
        failPacket(packet);
    }

    public void sendCMD(String recPackName, String cmd, long taskId, ISendCallback callback) {
        if (callback != null) {
            callback.onSendFail((int) taskId, NOT_CONNECTED);
        }
    }

    public void sendFiles(String recPackName, String msg, List<String> files, ISendFilesCallback callback) {
        if (callback != null) {
            callback.onSendFaile(NO_TASK, NOT_CONNECTED);
        }
    }

    public void onDestroy() {
        receiveCallback = null;
    }

    private void failPacket(DataPacket packet) {
        if (packet != null && packet.getCallback() != null) {
            packet.getCallback().onSendFail(NO_TASK, NOT_CONNECTED);
        }
    }
}
