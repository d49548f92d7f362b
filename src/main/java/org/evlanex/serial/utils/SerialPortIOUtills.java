/*
 * Wraps one serial port, given by a device path and baud rate. initSeriport opens the port and
 * keeps its input and output streams, and write and CostomerDisplayWriteData send bytes through
 * the output stream. Until the port is open, both write methods send nothing but still report
 * true. closeSerialPort releases the port so that a later initSeriport opens it again.
 */
package org.evlanex.serial.utils;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortFinder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortIOUtills {
	static String TAG = "seriportPortIOUtills";
	private InputStream mInputStream;
	private OutputStream mOutputStream;
	public SerialPortFinder mSerialPortFinder = new SerialPortFinder();
	private SerialPort mSerialPort = null;
	String portPath;
	int baudrate;

	/**
	 * Only stores the settings; the port stays closed until initSeriport is called.
	 */
	public SerialPortIOUtills(String portPath, int baudrate) {
		super();
		this.baudrate = baudrate;
		this.portPath = portPath;
	}

	/**
	 * Each int goes out through OutputStream.write(int), so only its low 8 bits are sent. Only an
	 * IOException makes this return false.
	 */
	public boolean CostomerDisplayWriteData(int... content) {
		try {
			for (int i = 0; i < content.length; i++) {
				if (mOutputStream != null) {
					mOutputStream.write(content[i]);
				}
			}
			if (mOutputStream != null) {
				mOutputStream.flush();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Clearing mSerialPort lets the next initSeriport open a new port.
	 */
	public void closeSerialPort() {
		if (mSerialPort != null) {
			mSerialPort.close();
			mSerialPort = null;
		}
	}

	public void getPortInputData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}
	/**
	 * Opens the port only once; later calls return true without reopening it. An IOException or
	 * SecurityException while opening returns false.
	 */
	public boolean initSeriport() {
		if (mSerialPort == null) {
			if (portPath.length() == 0 || baudrate == -1) {
			}
			try {
				mSerialPort = new SerialPort(new File(portPath), baudrate, 0);
				mOutputStream = mSerialPort.getOutputStream();
				mInputStream = mSerialPort.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (SecurityException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends the whole array and flushes it. It returns false only on IOException, and returns true
	 * when no port is open.
	 */
	public boolean write(byte[] data) {
		try {
			if (mOutputStream != null) {
				mOutputStream.write(data, 0, data.length);
				mOutputStream.flush();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
