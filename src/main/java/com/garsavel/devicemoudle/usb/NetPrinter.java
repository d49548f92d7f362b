package com.garsavel.devicemoudle.usb;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * Network (Ethernet) receipt printer: a TCP connection to the printer's IP and port. Text is sent
 * in GB2312, the charset the callers decoded the ESC/POS bytes with.
 */
public class NetPrinter {
    private static final int CONNECT_TIMEOUT = 3000;
    private static final Charset CHARSET = Charset.forName("GB2312");

    private Context context;
    private Socket socket;
    private OutputStream outputStream;

    public NetPrinter() {
    }

    public NetPrinter(Context context) {
        this.context = context;
    }

    /**
     * 连接打印机，成功返回 true
     */
    public boolean connect(String ip, int port) {
        close();
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            outputStream = socket.getOutputStream();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            close();
            return false;
        }
    }

    public boolean print(String text) {
        if (outputStream == null || text == null) {
            return false;
        }
        try {
            outputStream.write(text.getBytes(CHARSET));
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void close() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        outputStream = null;
        socket = null;
    }
}
