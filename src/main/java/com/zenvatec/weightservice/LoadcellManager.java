/*
 * Wraps a Loadcell_uan device as a process-wide singleton that pushes readings to one listener.
 * The device is handed a Handler at construction; when it posts message 200 with arg1 equal to 1,
 * the handler pulls the latest values into one-element arrays and passes the weight on. start and
 * pause switch the device on and off, and release also clears the singleton so the next
 * getInstance builds a new one.
 */
package com.zenvatec.weightservice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.synerel.Loadcell_uan;

/**
 * 调用Loadcell_uan读取重量
 */
public class LoadcellManager {
    private static LoadcellManager instance;
    private Loadcell_uan loadcell;
    /**
     * These are single-element arrays so loadcell.readValues can write results into them.
     */
    private int[] nweight = new int[1];//称重数据，单位g
    private int[] ntag = new int[1];
    private int[] ndecimal = new int[1];
    private  WeightListener listener;
    public static LoadcellManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoadcellManager.class) {
                if (instance == null) {
                    instance = new LoadcellManager(context);
                }
            }
        }
        return instance;
    }

    private LoadcellManager(Context con) {
        loadcell = new Loadcell_uan(con, messageHandler);
    }

    private Handler messageHandler = new Handler(){  //用來接收自定義的handler
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 200:
                    if(msg.arg1==1){
                        // readValues fills index 0 of each array, and only nweight[0] is passed to
                        // the listener.
                        loadcell.readValues(nweight, ntag, ndecimal);
                        listener.getweight(nweight[0]);
                    }
                    break;
            }

        }
    };
    public void  start(){
        if (loadcell!=null)
        loadcell.startDevice();
    }
    public interface WeightListener{
        void getweight(int weight);
    }
    public void setListener(WeightListener listener) {
        this.listener = listener;
    }
    public void  pause(){
        if (loadcell!=null)
        loadcell.stopDevice();
    }
    public void  release(){
        if (loadcell!=null){
            loadcell.stopDevice();
        }
        if (instance!=null){
            instance=null;
        }
    }
}
