/*
 * Drives a load cell over a serial link and turns its replies into weight and status readings. The
 * constructor creates the command builder and serial channel, then calls startDevice, which opens
 * the port, sends the span command and starts a worker thread on run. run gathers bytes up to each
 * ETX and passes the frame to parseFrame. parseFrame fills values, updates the weight and flag
 * fields, and posts event numbers to replyHandler. Callers read results through readValues and end
 * the worker with stopDevice.
 */
package com.synerel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class Loadcell_uan extends Activity implements Runnable {
	private boolean portOpen;
	public byte flagA = 0;
	public byte flagB = 0;
	
	Thread worker = null;
	
	SerialChannel channel;
	
	public int baudRate;
	public byte dataBits;
	public byte parityMode;
	public byte stopBits;
	public byte flowControl;
	
	private Context context;
	
	public final byte ctrlEot = 0x04;
	public final byte ctrlStx = 0x02;
	public final byte ctrlEtx = 0x03;
	public final byte ctrlEsc = 0x1b;
	public final byte ctrlEnq = 0x05;
	
	byte[] rxBuffer;
	int rxLength;
	
	int tareFlag;
	
	public final int statusOk = 0;
	public final int statusOn = 1;
	
	public final int bufferSize = 1024;
	
	public final int codeOne = 1;
	public final int codeTwo = 2;
	public final int codeThree = 3;
	public final int codeFour = 4;
	public final int codeFive = 5;
	public final int codeEight = 8;
	public final int codeNine = 9;
	public final int codeTen = 10;
	public final int maxValueCount = 10;
	public final int codeEleven  = 11;
	public final int codeTwelve = 12;
	public final int codeThirteen = 13;
	
	public final int cmdEighty = 80;
	public final int cmdEightyOne = 81;
	public final int cmdEightyTwo = 82;
	public final int cmdEightyThree = 83;
	public final int cmdEightyFour = 84;
	public final int cmdEightyFive = 85;
	
	public final int cmdNinety = 90;
	public final int cmdNinetyOne = 91;
	public final int cmdNinetyTwo = 92;
	public final int cmdNinetyThree = 93;
	public final int cmdNinetyFour = 94;
	public final int cmdNinetyFive = 95;
	public final int cmdNinetySix = 96;
	public final int cmdNinetySeven = 97;
	public final int cmdNinetyEight = 98;
	public final int cmdNinetyNine = 99;
	
	private Handler messageHandler;
	private Handler replyHandler;
	
	CommandBuilder commands;
	
	int cmdCode;
	int[] values;
	int valueCount;
	
	public final int magicNumber = 6868;
	
	int grossWeight;
	int netWeight;
	
	int zeroFlag;
	int highLimitFlag;
	int lowLimitFlag;
	
	int lastValue;
	
	int[] extraValues;

	
	byte[] frameBuffer;
	
	public Loadcell_uan(Context context, Handler replyHandler){
		this.context = context;
		this.replyHandler = replyHandler;
		
		handshake();
		commands = new CommandBuilder();
		channel = new SerialChannel(this.context);
		
		// The no-argument Handler binds to the constructing thread's Looper, so postMessage calls
		// from the worker are handled on that thread.
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String string = (String) msg.obj;
				log(string);
			}
		};
		
		startDevice();
	}
	
	private void log(String string){
	}
	
	private boolean sendBytes(byte[] data){
		// Succeeds only when the channel reports all data.length bytes written; each success
		// pauses the caller for 100 ms.
		if(channel.writeBytes(data, data.length) == data.length){
			try{
				Thread.currentThread().sleep(100);
			}catch(InterruptedException e){				
			}
			return true;
		}
		return false;
	}
	
	private String dumpToFile(byte[] data){
		Log.d("writeProc",new String(data));
		 System.out.println(data);
		 try {
			 File f = new File("");
			 FileOutputStream sp;
			 sp = new FileOutputStream(f);
			 sp.write(data);
			 sp.close();
	        }
	        catch(Exception e){
	            e.printStackTrace();
	            return "write error!";
	        }
		 return data.toString();
	}
	
	private void sleepMs(int ms){
		try{
			Thread.currentThread().sleep(ms);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}
	
	private void postMessage(String string){
		Message msg = Message.obtain();
		msg.obj = string;
		msg.what = 100;
		messageHandler.sendMessage(msg);
		
	}
	
	/**
	 * Toggles on portOpen. portOpen becomes true before configurePort runs, so a configure failure
	 * still leaves the port marked open. Closing waits 2000 ms first.
	 */
	private void openOrCloseDevice(){
		if(portOpen == false){
			baudRate = 9600;
			dataBits = 1;
			parityMode = 7;
			stopBits = 1;
			flowControl = 0;
			
			if(channel.prepare() == false){
				log("打开设备失败!");
				
				channel.closePort();
			}else{
				
				log("打开设备成功!");
				
				if(channel.openPort()==false){
					log("");
					return;
				}
				
				log("设备初始化成功!");
				portOpen = true;
				
				if(channel.configurePort(baudRate, parityMode, dataBits, stopBits, flowControl) == true){
					log("串口设置成功!");
				}else{
					log("");
				}
			}
			
		}else{	
			
			log("CloseDevice");
			
			sleepMs(2000);
			
			channel.closePort();
			portOpen = false;
			
		}
		
	}

	/**
	 * Starts from the last STX before rxLength, which points at the ETX. The two bytes after STX
	 * are a decimal code, and each ESC opens a decimal field ending at the next ESC or ETX.
	 * Example: STX "02" ESC "0" ESC "1250" ESC "1200" ESC "0" ESC "0" ETX gives cmdCode 2 and
	 * values 0,1250,1200,0,0. An empty or non-digit field throws NumberFormatException; run
	 * catches it and skips the rest of the frame.
	 */
	private void parseFrame(){
		valueCount = 0;
		int count = 0;
		
		for(int i = rxLength; i>=0; i--){
			if(rxBuffer[i] == ctrlStx){
				int index = rxLength;
				byte[] buffer = new byte[2];
				byte[] bytes;
				// Stops when fewer than two bytes lie between STX and ETX, which is too few for
				// the code.
				if(i + buffer.length >= index){
					return;
				}
				System.arraycopy(rxBuffer, i+1, buffer, 0, buffer.length);
				
				String string = new String(buffer);
				cmdCode = Integer.parseInt(string);
				
				for(int j = i; j<index; j++){
					if(rxBuffer[j] == ctrlEsc){
						for(int k = j+1; k < index+1; k++){
							if(rxBuffer[k] == ctrlEsc){
								bytes = new byte[k-j-1];
								System.arraycopy(rxBuffer, j+1, bytes, 0, bytes.length);
								string = new String(bytes);
								count = Integer.parseInt(string);
								values[valueCount] = count;
								valueCount += 1;
								break;
							}else if(rxBuffer[k] == ctrlEtx){
								bytes = new byte[k-j-1];
								System.arraycopy(rxBuffer, j+1, bytes, 0, bytes.length);
								string = new String(bytes);
								count = Integer.parseInt(string);
								values[valueCount] = count;
								valueCount += 1;
								break;
							}
							
							
						}
						
					}
					
					// values holds ten entries and is reused, so only the first valueCount entries
					// come from this frame.
					if(valueCount == 10){
						break;
					}
				}
				
				// Any code other than 9 first posts 6 or 7, so a code 2 frame yields two events.
				if(codeNine != cmdCode){
					if(values[0] == 0){
						notifyStatus(6);
					}else{
						notifyStatus(7);
					}
				}
				
				if(cmdCode == codeTwo){
					parseWeightFrame();
					notifyStatus(1);
				}
				
				if(cmdCode == codeNine){
					parseStatusFrame();
					notifyStatus(2);
				}
				
				if(cmdNinetyFive == cmdCode){
					parseModeFrame();
					notifyStatus(3);
				}
				
				if(cmdNinetySix == cmdCode){
					parseLastValue();
					notifyStatus(4);
				}
				
				if(cmdNinetyNine == cmdCode){
					copyExtraValues();
					notifyStatus(5);
				}
				
				return;			
			}
		}
		
	}
	
	private void parseWeightFrame(){
		// With the example frame, this gives grossWeight 1250, netWeight 1200 and zeroFlag 1.
		if(valueCount != 5){
			return;
		}
		
		grossWeight = values[1];
		netWeight = values[2];
		if(values[0] == 0){
			zeroFlag = 1;
		}else{
			zeroFlag = 0;
		}
		
	}
	
	private void parseStatusFrame(){
		
		if(values[0] == 32){
			lowLimitFlag = 1;
		}else{
			lowLimitFlag = 0;
		}
		
		if(values[0] == 30){
			highLimitFlag = 1;
		}else{
			highLimitFlag = 0;
		}
		
	}
	
	private void parseModeFrame(){
		tareFlag = 0;
		
		if(values[0] == 1){
			tareFlag = 1;
		}
		
	}
	
	private void parseLastValue(){
		lastValue = values[1];
	}
	
	private void copyExtraValues(){
		// Both arrays hold ten entries, so values[1..9] fill extraValues[0..8].
		for(int i = 0; i < extraValues.length && i + 1 < values.length; i++){
			extraValues[i] = values[i+1];
		}
	}
	
	private void sendQueryTwo(){
		dumpToFile("2".getBytes());
	}
	
	private void sendQueryThree(){
		dumpToFile("3".getBytes());
	}
	
	
	int getStatusBits(){
		// zeroFlag 1 with highLimitFlag 1 gives 1 + 2 = 3.
		int result = zeroFlag + (highLimitFlag<<1) + (lowLimitFlag<<2);
		return result;
	}
	
	// notify the event to the other side
	void notifyStatus(int event){
		Message msg = Message.obtain();
		msg.arg1 = event;
		msg.what = 200;
		if(replyHandler != null){
			replyHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Each array needs at least one slot; the method returns true in every case.
	 */
	public boolean readValues(int[] gross, int[] net, int[] status){
		gross[0] = grossWeight;
		net[0] = netWeight;
		status[0] = getStatusBits();
		return true;
	}
	
	// open and initialize the device
	public boolean startDevice(){
		// Clearing portOpen forces the opening branch. extraValues must exist before the worker
		// can run copyExtraValues.
		portOpen = false;
		
		extraValues = new int[10];
		
		openOrCloseDevice();
		
		if(portOpen == true){
			sendThirdCommand();
			// stopDevice clears worker, so the next start creates a fresh thread.
			if(worker == null){
				worker = new Thread(this);
				worker.start();
			}
		}
		
		return portOpen;
	}

	public void stopDevice(){
		log("stopping");
		if(worker != null){
			worker = null;
			if(portOpen == true){
				portOpen = false;
				channel.closePort();
			}
		}
	}
	
	
	// command setting tare
	public boolean sendFirstCommand(){
		frameBuffer = commands.encodeTare();
		return sendBytes(frameBuffer);
	}
	
	// command setting zeros
	public boolean sendSecondCommand(){
		frameBuffer = commands.encodeZero();
		Log.i("", new String(frameBuffer));
		return sendBytes(frameBuffer);
	}
	
	// command setting spans
	public boolean sendThirdCommand(){
		frameBuffer = commands.encodeSpan();
		return sendBytes(frameBuffer);
	}
	
	// command setting units
	public boolean sendFourthCommand(){
		frameBuffer = commands.encodeUnit();
		return sendBytes(frameBuffer);
	}
	
	public void handshake(){
		// Writes through dumpToFile rather than the channel, which does not exist yet when the
		// constructor calls this.
		sendQueryThree();
		
		try{
			Thread.sleep(100);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		
		sendQueryTwo();
		
		try{
			Thread.sleep(400);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}

	@Override
	public void run() {				
		
		byte[] buffer = new byte[64];
		int length = 0;
		
		rxBuffer = new byte[bufferSize];
		rxLength = 0;
		
		values = new int[10];
		
		postMessage("running");
		
		while(worker != null && portOpen == true){
			
			length = channel.readBytes(buffer, 64);
			
			if(length > 0){
				for(int i = 0; i<length; ){
					
					rxBuffer[rxLength] = buffer[i];
					// The ETX is stored without advancing rxLength, so parseFrame finds it at
					// rxLength.
					if(rxBuffer[rxLength] == ctrlEtx){
						try{
							parseFrame();
						}catch(NumberFormatException e){
							e.printStackTrace();
						}
						rxLength = 0;
						i += 1;
						continue;
					}
					
					i += 1;
					rxLength += 1;
					
					// 1024 bytes without an ETX wrap rxLength to 0, and the later bytes overwrite
					// the partial frame.
					if(rxLength == bufferSize){
						rxLength = 0;
					}
				}
			}
			
			
		}
		
		
	}

}
