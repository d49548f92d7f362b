/*
 * Stand-in for the serial settings class of the vendor's device SDK (com.quarovel.device;
 * not on Maven Central), with the fields SerialPortWriter fills and SerialPort.open reads.
 */
package com.quarovel.device;

public class SerialPortConfiguration {
    public String port;
    public int baudrate;
    public int databits;
    public int stopbits;
    public int parity;
    public int flowControl;
}
