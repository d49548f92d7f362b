/*
 * Wraps one vendor SerialPort opened at 2400 baud with 8 data bits, 1 stop bit, and parity and
 * flow control set to 0. It writes either text followed by a three-byte mode command or a single
 * 0x0C byte. Each instance owns its port until close().
 */
package com.garsavel.devicemoudle.display;

import com.quarovel.device.SerialPort;
import com.quarovel.device.SerialPortConfiguration;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SerialPortWriter {

    private final SerialPort port;

    public SerialPortWriter(String deviceName) throws Throwable {
        SerialPortConfiguration configuration = new SerialPortConfiguration();
        configuration.port = deviceName;
        configuration.baudrate = 2400;
        configuration.databits = 8;
        configuration.stopbits = 1;
        configuration.parity = 0;
        configuration.flowControl = 0;
        // Any failure to open propagates from the constructor as a Throwable, so the caller gets
        // no object to close.
        port = SerialPort.open(configuration,true);
    }

    public void close() {
        port.close();
    }

    public void printNormal(String content) throws IOException {
        writeWithMode(content, 0x32);
    }

    public void formFeed() throws IOException {
        port.getOutputStream().write(0x0C);
    }

    public void printLarge(String content) throws IOException {
        writeWithMode(content, 0x34);
    }

    /**
     * Example: content "9.50" with mode 0x32 writes the bytes of "9.50\r" in the platform default
     * charset, then 1B 73 32.
     */
    private void writeWithMode(String content, int mode) throws IOException {
        String s = content + "\r";
        port.getOutputStream().write(s.getBytes());

        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        byteBuffer.put(((byte) 0x1B));
        byteBuffer.put(((byte) 0x73));
        byteBuffer.put(((byte) mode));
        port.getOutputStream().write(byteBuffer.array());
    }

}
