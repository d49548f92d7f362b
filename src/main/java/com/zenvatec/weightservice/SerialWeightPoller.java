/*
 * Reads fixed frames from a serial WeightReader in a polling runnable and parses them on a
 * Handler. While running is true and enabled is set, the loop sends message 1 with a copy of the
 * frame, or message 2 when no frame arrived. The handler parses the weight text from message 1 and
 * answers message 2 by sending a resume command. stop clears running only while the loop is marked
 * alive.
 */
package com.zenvatec.weightservice;

import android.os.Handler;
import android.os.Message;

/**
 * 轮询程序 用来读取串口数据
 */
public class SerialWeightPoller {
    private  static  SerialWeightPoller  instance;
    public  static  SerialWeightPoller getInstance(){
        if (null==instance){
            instance = new SerialWeightPoller();
        }
        return  instance;
    }
    WeightReader reader;
    boolean running = true;
    boolean threadAlive = true;
    boolean enabled = true;

    /**
     * Filled by readFrame on the poll thread; the handler thread reads a copy sent with each message.
     */
    byte[] frame = new byte[14];

    double weightValue = 0;

    Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            threadAlive = true;
            while (running) {
                if (enabled) {

                    Message msg = new Message();
                    if (reader.readFrame(frame)) {
                        msg.what = 1;
                        msg.obj = frame.clone();
                    } else {

                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
                }
            }
            threadAlive = false;
        }
    };

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 收到数据
            switch (msg.what) {
                case 1:
                    try {
                        byte[] data = (byte[]) msg.obj;
                        String tmp = reader.bytesToString(data, 20);
                        // Characters 1 to 6 of the text are the weight bytes that readFrame placed
                        // at frame indexes 1 to 6; index 0 holds the type byte.
                        String weightStr = tmp.substring(1, 7);
                        String units = reader.bytesToString(data, 20).substring(8, 14);

                        // A text that is not a number throws here and is only printed, leaving
                        // weightValue at its previous value.
                        weightValue = Double.parseDouble(weightStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: {
                    try {
                        reader.resume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    public void stop() {
        if (threadAlive)
            running = false;
    }

}
