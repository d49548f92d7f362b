package com.garsavel.devicemoudle.display;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garsavel.devicemoudle.api.DeviceControl;

public class ZonErichDisplay implements DeviceControl {
    private Context context;
    private a1088sdk.DisplaySdk sdk=null;
    private String portName=null;
    private int baudRate;
    private int parity;
    /**
     * Holds the result of the most recent SDK call.
     */
    private int status=0;
    private static ZonErichDisplay instance;
    private ZonErichDisplay(Context context) {
        this.context = context;
        String str = Build.MODEL;
        byte i=-1;
        // The hash is compared first and then equals, so only an exact "rk30sdk" sets i to 0.
        // Falling into default only breaks.
        switch (str.hashCode()) {
            case 1208166948:
                if (str.equals("rk30sdk")) {
                   i=0;
                }
            default:
                break;
        }
        // On any other model, portName stays null and baudRate and parity stay 0, and these values
        // are passed to sdk.open.
        if(i==0)
        {
            portName = "/dev/ttyS0";
            baudRate = 2400;
            parity = 0x00;
        }
        sdk = new a1088sdk.DisplaySdk(context);
    }

    public static ZonErichDisplay getInstance(Context context) {
        if (instance == null) {
            synchronized (ZonErichDisplay.class) {
                if (instance == null) {
                    instance = new ZonErichDisplay(context);
                }
            }
        }
        return instance;
    }
    /**
     * Only logs. A code with no case is logged as "Unknown".
     */
    private void reportError(int code){
        String descriptor="Unknown";
        switch (code){
            case -1: descriptor="USB Error or printer is busy?"; break;
            case -2:
            case -3:
            case -4: descriptor="the port is not existed"; break;
            case -5: descriptor="Send Data error"; break;
            case -6: descriptor="Invalidate param"; break;
            case -7: descriptor="Invalidate Permission"; break;
            case -8: descriptor="Can not open the file"; break;
            case -9: descriptor="Data format is wrong"; break;
            case -10: descriptor="Read data failed"; break;
            case -11: descriptor="Context is null"; break;
            case -12: descriptor="The port is closed"; break;
            case 0x10: descriptor="no paper"; break;
            case 0x11: descriptor="printer is error"; break;
            case 0x1: descriptor="Cover is open"; break;
        }
        Log.e("ZonErichCustomDisplay", "DisplayError: " + descriptor);
    }

    @Override
    public void close() {
        if(sdk!=null){
            // A failure here is logged and close() is still called.
            status =sdk.clear();
            if(status<0){
                reportError(status);
            }
            status=sdk.close();
            if(status<0){
                reportError(status);
            }
        }
    }

    @Override
    public void open() {
        if (sdk == null) {
            Log.i("ZonErichCustomDisplay", "open: 端口未打开!");
            return;
        }
        try {
          // A negative status is logged but not returned, so callers cannot tell that the open
          // failed.
          status =  sdk.open(portName,baudRate,parity);
            if (status<0){
                reportError(status);
                Log.i("ZonErichCustomDisplay", "open: 端口打开失败!");
            }
        }catch(Exception e){
            Log.i("ZonErichCustomDisplay", "open: 端口打开失败!");
        }
    }

    @Override
    public void show(String todoLabel,String todoToCharge) {
        // open() runs on every show, so the port is reopened each time. clear and show run whether
        // or not the open succeeded.
        open();
        status=sdk.clear();
        if(status<0){
            reportError(status);
        }
        status=sdk.show(todoToCharge);
        if(status<0){
            reportError(status);
        }
    }


}
