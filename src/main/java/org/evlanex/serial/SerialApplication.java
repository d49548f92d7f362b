/*
 * Keeps at most one open serial port: getSerialPort opens it on first use and returns the same
 * instance until closeSerialPort closes and clears it, after which the next call opens a new one.
 */
package org.evlanex.serial;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortFinder;

/**
 * 串口工具类
 */
public class SerialApplication {
    public SerialPortFinder mSerialPortFinder = new SerialPortFinder();
    private SerialPort mSerialPort = null;

    public void closeSerialPort() {
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }

    public SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
        if (mSerialPort == null) {
            mSerialPortFinder.getAllDevices();
            // The seventh reported path is used; with fewer than seven devices the index throws
            // ArrayIndexOutOfBoundsException before the empty-path check is reached.
            String[] strings = mSerialPortFinder.getAllDevicesPath();
            // 串口所在串口组中的位置,返回了多组数据，是全部串口，必须获取我们要的那个串口
            String path = strings[6];
            if (path.length() == 0) {
                throw new InvalidParameterException();
            }
              /* Open the serial port */
            //9600是波特率
            mSerialPort = new SerialPort(new File(path), 9600, 0);

        }
        return mSerialPort;
    }
}
