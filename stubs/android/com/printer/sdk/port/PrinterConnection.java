/*
 * Stand-in for the printer port of the vendor's printer SDK (com.printer.sdk; not on Maven
 * Central), with the calls ThermalPrinter2 and uan_printer make. The real port reaches the
 * built-in printer through the vendor's driver, which is not here, so this port has no device:
 * open() fails (-1) and the port stays closed, which ThermalPrinter2.setConnection reports as
 * a failed connect.
 */
package com.printer.sdk.port;

import com.printer.sdk.param.ConnectParam;

public class PrinterConnection {
    private final ConnectParam param;

    public PrinterConnection(ConnectParam param) {
        this.param = param;
    }

    public int open() {
        return -1;
    }

    public boolean isOpen() {
        return false;
    }

    public int checkStatus() {
        return -1;
    }

    public int write(byte[] buffer, int offset, int size, int timeOut) {
        return -1;
    }

    public void close() {
    }
}
