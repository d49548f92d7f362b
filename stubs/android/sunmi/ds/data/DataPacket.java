/*
 * Stand-in for the outgoing packet of the Sunmi dual-screen SDK (sunmi.ds; not on Maven
 * Central): the receiving package on the sub screen, the payload and the callback that
 * DSKernel reports the send result to.
 */
package sunmi.ds.data;

import sunmi.ds.callback.ISendCallback;

public class DataPacket {
    private final String recPackName;
    private final String data;
    private final ISendCallback callback;

    public DataPacket(String recPackName, String data, ISendCallback callback) {
        this.recPackName = recPackName;
        this.data = data;
        this.callback = callback;
    }

    public ISendCallback getCallback() {
        return callback;
    }
}
