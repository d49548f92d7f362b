/*
 * Wraps android_serialport_api's SerialPort. The constructor loads the native library through
 * JniLibLoader before any port is opened. openPort creates the port at 9600 baud and keeps its
 * streams, so closePort requires a successful openPort first. prepare and configurePort only
 * return true.
 */
package com.synerel;

import android.content.Context;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialChannel {
	
	SerialPort serialPort;
	
	Context context;
	FileOutputStream outputStream;
	FileInputStream inputStream;
	
	
	public SerialChannel(Context context){
		this.context = context;
		inputStream = null;
		outputStream = null;
		
		JniLibLoader loader = new JniLibLoader(this.context);
		loader.loadLibraries();
	}
	
	
	public boolean prepare(){
		return true;
	}
	
	public boolean openPort(){
		File file = new File("");
		try{
			serialPort = new SerialPort(file, 9600, 0);
		}catch(SecurityException e){
			e.printStackTrace();
			return false;
		}catch(IOException e){
			e.printStackTrace();
			return false;
		}
		outputStream = (FileOutputStream) serialPort.getOutputStream();
		inputStream = (FileInputStream) serialPort.getInputStream();		
		return true;
	}
	
	public boolean configurePort(int baudRate, byte parityMode, byte dataBits, byte  stopBits, byte flowControl){
		return true;
	}
	
	public int writeBytes(byte[] buffer, int length){//write to output stream
		
		// Returns length on success and -1 when the port is not open or the write throws.
		if(outputStream != null ){
			try {
				outputStream.write(buffer, 0, length);
				return length;
			} catch (IOException e) {
				e.printStackTrace();
				
			}
		}
		
		return -1;
	}


	public int readBytes(byte[] buffer, int length) {
		int count = 0;
		
		try{
			if(inputStream != null){
				// Reads at most buffer.length bytes, whatever length is. Returns 0 when the port
				// is not open or the read throws, and -1 at end of stream.
				count = inputStream.read(buffer);
			}
			
		}catch (IOException e) {
				e.printStackTrace();
				count = 0;
		}
		
		return count;
	}
	
	public void closePort(){
		serialPort.close();
	}
	
}
