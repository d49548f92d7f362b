/*
 * Stand-in for the serial settings class of the vendor's port library (com.talvora.port;
 * not on Maven Central), with the three fields SerialPortStream reads to open
 * android_serialport_api.SerialPort.
 */
package com.talvora.port;

import java.io.File;

public class SerialConfig {
    public File device;
    public int baudRate;
    public int flags;
}
