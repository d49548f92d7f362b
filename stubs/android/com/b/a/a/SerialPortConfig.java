/*
 * Stand-in for the port settings class of an unidentified serial port library that the app
 * ships obfuscated (com.b.a.a.a; not on Maven Central under any known name), with the
 * constructor SerialTicketPrinter calls.
 */
package com.b.a.a;

public class SerialPortConfig {
    final int baudRate;
    final String path;
    final int flags;

    public SerialPortConfig(int baudRate, String path, int flags) {
        this.baudRate = baudRate;
        this.path = path;
        this.flags = flags;
    }
}
