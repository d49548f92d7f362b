/*
 * Base class that reads a scale over a serial port on a background thread and reports each
 * complete weight frame through onDataReceived. getSerialPortUtills opens the port, takes its
 * streams and starts ReadThread. The thread passes one byte at a time to getWeightData, which
 * builds fields in sb and calls the subclass on each carriage return that closes at least three
 * fields. The expected order is open, receive, then onDestroy, which stops the reader and closes
 * the port.
 */
package org.evlanex.serial;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortFinder;

public abstract class SerialPortUtills {
    public SerialPortFinder mSerialPortFinder = new SerialPortFinder();

    private SerialPort mSerialPort = null;
    private InputStream mInputStream;
    private ReadThread mReadThread;

    //字符串方式保存的重量数据
    String weight = "";
    String singlePrice = "";
    String totalPrice = "";
    protected OutputStream mOutputStream;
    //将重量数据组成字符串存储
    StringBuilder sb = new StringBuilder();


    public void closeSerialPort() {
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }


    /**
     * Does nothing while a port is open, so repeated calls start no second reader. It uses the
     * seventh path from the finder: fewer paths throw ArrayIndexOutOfBoundsException, and an empty
     * path throws InvalidParameterException.
     */
    public void getSerialPortUtills() throws SecurityException, IOException, InvalidParameterException {
        if (mSerialPort == null) {
                mSerialPortFinder.getAllDevices();
                String path =mSerialPortFinder.getAllDevicesPath()[6];
                if (path.length() == 0) {
                    throw new InvalidParameterException();
                }
            //9600是波特率
            mSerialPort = new SerialPort(new File(path), 9600, 0);
            mOutputStream=mSerialPort.getOutputStream();
            mInputStream=mSerialPort.getInputStream();
            mReadThread=new ReadThread();
            mReadThread.start();
        }
    }
    //将byte串口传过来的原始数据解析
    private void getWeightData(byte[] buffer, int size) {
        // With ReadThread's one-byte buffer, each call handles exactly one byte. Space or line
        // feed adds a single separator, carriage return closes the frame, and anything else
        // appends that byte's character.
        for (int i = 0; i < buffer.length; i++) {
            //保存原始数据的16进制
            String value = Integer.toHexString((buffer[i] & 0xFF));
            //保存原始数据的字符串
            String value1 = new String(buffer, 0, size);
            if (value.length() == 1) {
                value = "0" + value;    }
            if ("20".equals(value) || "0a".equals(value) || "0d".equals(value)) {
                if ("20".equals(value) || "0a".equals(value)) {
                    //重量数据分界点为空格，切保存重量字符串结尾不是空格时才需要添加一个空格
                    if (!sb.toString().endsWith(" ") && sb.length() > 0){
                        sb.append(" ");}
                } else if ("0d".equals(value)) {//0D是重量数据的结束标志
                    String weightArr[] = sb.toString().split(" ");
                    // Example: "12.5 8.00 100.00" splits into three fields and triggers the
                    // callback; a frame holding only "12.5" is dropped but sb is still cleared.
                    if (weightArr.length > 2) {
                        weight = weightArr[0];
                        singlePrice = weightArr[1];
                        totalPrice = weightArr[2];
                        Log.d("serialPort", "getWeightData: weight"+weight+"___"+singlePrice+"_____"+totalPrice);
                        // This runs on ReadThread, not the UI thread, so subclasses that update
                        // views have to switch threads first.
                        onDataReceived(weight,singlePrice,totalPrice);//回调赋值
                    }
                    sb.delete(0, sb.length());
                }
            } else {//通用储存规则，将每一个字符添加到拼接字符串中
                sb.append(value1);
            }
        }
    }
//    子线程读串口重量
    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Each pass blocks in read for a single byte, and the interrupt flag is checked only
            // between reads. A null stream or an IOException ends the thread.
            while (!isInterrupted()) {
                int size;
                try {
                    byte[] buffer = new byte[1];
                    if (mInputStream == null) return;
                    size = mInputStream.read(buffer);
                    if (size > 0) {
                        getWeightData(buffer, size);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

//    重量的回调
    protected abstract void onDataReceived(String weight, String singlePrice, String totalPrice);



    protected void onDestroy() {
        // Interrupts the reader first so its loop stops at the next check, then closes the port.
        if (mReadThread != null)
            mReadThread.interrupt();
        closeSerialPort();
        mSerialPort = null;
    }
}
