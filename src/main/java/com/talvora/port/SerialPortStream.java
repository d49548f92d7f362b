/*
 * Wraps a native serial port built from the config's device, baud rate and flags. open gets the
 * port's streams and starts a reader thread that blocks on reads of up to 1024 bytes and posts
 * each non-empty chunk to the handler with what = 1 and a ReceivedData object. write sends each
 * int as one byte, the low 8 bits, then flushes. close closes and nulls the streams, which ends
 * the reader through the null check or an IOException.
 */
package com.talvora.port;

import android.os.Handler;
import android.os.Message;

import android_serialport_api.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortStream {

    private OutputStream outputStream = null;
    /**
     * volatile so the reader thread sees the null set by close.
     */
    private volatile InputStream inputStream = null;
    private Handler handler;
    private SerialPort serialPort;
    private ReaderThread readerThread;

    private SerialConfig config;

    public SerialPortStream(Handler handler, SerialConfig config) {
        this.handler = handler;
        this.config = config;
    }

    public void open() throws IOException {
        serialPort = new SerialPort(config.device, config.baudRate, config.flags);
        outputStream = serialPort.getOutputStream();
        inputStream = serialPort.getInputStream();
        readerThread = new ReaderThread();
        readerThread.start();
    }

    /**
     * Write errors are printed and swallowed; callers get no failure signal.
     */
    public void write(int... data) {
        try {
            for (int value : data) {
                outputStream.write(value);
            }
            outputStream.flush();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        inputStream = null;
        outputStream = null;
        serialPort.close();
    }

    /**
     * length gives the valid prefix of data; bytes past it are unused.
     */
    public class ReceivedData {
        public byte[] data;
        public int length;

        ReceivedData(byte[] data, int length) {
            this.data = data;
            this.length = length;
        }
    }

    class ReaderThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    // A fresh buffer for each read, because the posted message keeps a reference
                    // and a reused buffer would be overwritten before the handler reads it.
                    byte[] buffer = new byte[1024];
                    InputStream in = inputStream;
                    // close sets the stream to null, which stops the thread here.
                    if (in == null) return;
                    int size = in.read(buffer);
                    if (size > 0 && handler != null) {
                        Message msg = handler.obtainMessage(1, new ReceivedData(buffer, size));
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read error, including one caused by close, ends the thread.
                    return;
                }
            }
        }
    }
}
