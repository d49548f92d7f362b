/*
 * Reads weight frames from a ComIO serial port and sends text commands to it. readFrame keeps
 * reading 20-byte blocks until one starts with 'W' or 30 retries pass, then repacks fields from
 * that block into a 14-byte frame; bytesToString turns such frames into strings for parsing.
 */
package com.zenvatec.weightservice;

import android.util.Log;

import cn.jaltevex.wtandroidjar.ComIO;

import java.io.IOException;

/**
 * 读串口判断是否有数据，有就把程序向下
 * 执行，没数据就直接返回
 */
public class WeightReader {
    private ComIO serialPort;

    private boolean sendCommand(String command) {
        try {
            byte[] bCommand = command.getBytes("ASCII");
            serialPort.writeToFile(bCommand);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 把接收的buffer中的字节转换为长度为size的字符串
    public String bytesToString(byte[] buffer, int size) {
        // Copies each byte as a char into an array of size chars; unused tail positions stay as
        // the zero char, so a 14-byte frame with size 20 gives a 20-char string ending in six zero
        // chars.
        char[] c = new char[size];
        int i;
        for (i = 0; i < buffer.length; i++)
            c[i] = (char) buffer[i];
        return new String(c);
    }

    public void resume() {
        sendCommand("RESUME\r\n");
    }

    public boolean readFrame(byte[] frame) {
        byte checkHead[] = new byte[20];
        byte getWeight[] = new byte[7];
        byte getUnity[] = new byte[7];
        int retryTimes = 0;

        serialPort.readWithTimeout(checkHead, 0, checkHead.length, 20L);

        // 等待以 'W' 开头的数据帧，最多重试30次
        while (!(checkHead[0] == 0x57) && retryTimes < 30) {
            serialPort.readWithTimeout(checkHead, 0, checkHead.length, 20L);
            retryTimes++;
        }

        if (retryTimes < 30) {
            try {
                byte weightType = checkHead[4];
                // Bytes 5 to 10 of the block become frame positions 1 to 6 and bytes 12 to 17
                // become positions 8 to 13, with byte 4 at position 0 and a fixed byte at position
                // 7.
                System.arraycopy(checkHead, 5, getWeight, 0, 6);
                System.arraycopy(checkHead, 12, getUnity, 0, 6);

                frame[0] = weightType;
                for (int i = 0; i < 6; i++) {
                    frame[i + 1] = getWeight[i];
                }

                frame[7] = (byte) 0x50;

                for (int i = 0; i < 6; i++) {
                    frame[8 + i] = getUnity[i];
                }

                String stringBuffer = bytesToString(frame, 14);
                Log.i("13",stringBuffer);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        }
        return false;
    }

}
