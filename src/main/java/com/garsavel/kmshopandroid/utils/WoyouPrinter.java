/*
 * Drives a device's customer-facing LCD through the bound AIDL service, as the DeviceControl
 * implementation. bindPrinterService must be called first. printerService is assigned only in
 * onServiceConnected and set back to null when the service disconnects, and both open and show
 * call it directly. show keeps the last combined text in lastText.
 */
package com.garsavel.kmshopandroid.utils;

import woyou.aidlservice.jiuiv5.IWoyouService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.garsavel.devicemoudle.api.DeviceControl;
import com.garsavel.kmshopandroid.config.MyApp;

public class WoyouPrinter implements DeviceControl {
    private boolean isRunning = false;

    private Context context;
    private static WoyouPrinter instance;

    private WoyouPrinter() {
        // Binding uses the application context, so the binding does not depend on any activity.
        this.context = MyApp.getInstance().getApplicationContext();
    }

    public static WoyouPrinter getInstance() {
        if (instance == null) {
            synchronized (WoyouPrinter.class) {
                if (instance == null) {
                    instance = new WoyouPrinter();
                }
            }
        }
        return instance;
    }


    private IWoyouService printerService;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            printerService = IWoyouService.Stub.asInterface(iBinder);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            printerService = null;
        }
    };

    public void bindPrinterService() {
        Intent intent = new Intent();
        // An explicit package plus the interface name as the action identify the AIDL service to
        // bind.
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * close does nothing; the service binding stays in place.
     */
    @Override
    public void close() {
    }


    @Override
    public void open() {
        try {
            isRunning = false;
            // Sends LCD command 1, then a fixed two-line text, then command 4. A RemoteException
            // is printed and otherwise ignored.
            printerService.sendLCDCommand(1);
            printerService.sendLCDDoubleString("Total:€999.99","Change:¥999.99",null);
            printerService.sendLCDCommand(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private String lastText;

    @Override
    public void show(String title, String content) {
        // The title and content are joined with no separator, e.g. "Total" and "12.00" become
        // "Total12.00".
        lastText = title + content;
        try {
               // On the T2mini model, the text is sent as the second line of a two-line display
               // with an empty first line. Other models receive it through sendLCDString.
               if("T2mini".equals(Build.MODEL))
                   printerService.sendLCDDoubleString("", lastText, null);
               else
                   printerService.sendLCDString(lastText, (woyou.aidlservice.jiuiv5.ICallback) null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


}
