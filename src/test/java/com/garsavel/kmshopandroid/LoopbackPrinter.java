package com.garsavel.kmshopandroid;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.config.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

/** A network receipt printer on this machine: keeps the bytes of every connection (GBK text). */
public class LoopbackPrinter implements AutoCloseable {
    private final ServerSocket socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public LoopbackPrinter() throws Exception {
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    new Thread(() -> keep(client)).start();
                }
            } catch (Exception closed) {
                // closed
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    private void keep(Socket client) {
        try (InputStream in = client.getInputStream()) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                synchronized (received) {
                    received.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            // connection ended
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Sets this printer as the till's network printer, switched on, as the ethernet printer page saves it. */
    public LoopbackPrinter choose() {
        SharedPrefUtil.putBoolean(MyApp.getInstance(), "ethernet_open", true);
        SharedPrefUtil.putString(MyApp.getInstance(), "ethernet_ip", "127.0.0.1");
        SharedPrefUtil.putString(MyApp.getInstance(), "ethernet_port", String.valueOf(port()));
        return this;
    }

    public String text() {
        synchronized (received) {
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }

    public void waitFor(String text) {
        waitFor(text, 1);
    }

    /** Waits until the text has been printed the given number of times. */
    public void waitFor(String text, int times) {
        try {
            TestShop.waitFor(() -> text().split(text, -1).length - 1 >= times, 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("printed: " + text(), e);
        }
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
