/*
 * Stand-in for the serial port class of an unidentified serial port library that the app ships
 * obfuscated (com.b.a.a.b; not on Maven Central under any known name), with the calls
 * SerialTicketPrinter makes. It opens the configured device through the
 * android_serialport_api.SerialPort stand-in (plain file streams, no JNI) and writes each int
 * as one byte; while the port is not open, write and close do nothing.
 */
package com.b.a.a;

import android.content.Context;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;

public class SerialPortHelper {
    private final SerialPortConfig config;
    private SerialPort serialPort;

    public SerialPortHelper(Context context, SerialPortConfig config) {
        this.config = config;
    }

    public void open() throws IOException {
        serialPort = new SerialPort(new File(config.path), config.baudRate, config.flags);
    }

    public void close() {
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }
    }

    public boolean write(int[] data) {
        if (serialPort == null) {
            return false;
        }
        try {
            for (int value : data) {
                serialPort.getOutputStream().write(value);
            }
            serialPort.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
