/*
 * Stand-in for the PLU manager of the vendor's barcode scale PLU SDK (com.rt.plu; not on Maven
 * Central), with the calls ScaleServiceImpl makes. It drives the SDK's own UDPClient and
 * PluWriteUtils, which are in the tree.
 */
package com.rt.plu.utils;

import com.rt.plu.PluWriteUtils;
import com.rt.plu.bean.PluInfoBean;
import com.rt.plu.udp.UDPClient;

import java.util.ArrayList;

public class PluManage {
    private UDPClient client;

    /** Opens a UDP client for the scale at host:port and probes it; true when the scale answered. */
    public boolean connect(String host, int port) {
        if (client != null) {
            client.closeAll();
        }
        client = new UDPClient();
        client.setHostDesIp(host);
        client.setUdpDesPort(port);
        return client.connect();
    }

    /** Logs on to the scale; false when not connected or the scale refused. */
    public boolean connectScale() {
        return client != null && client.connectScale();
    }

    public boolean writePluInfo(ArrayList<PluInfoBean> plus) {
        return PluWriteUtils.writePluInfo(plus, client);
    }
}
