package org.evlanex.serial.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.evlanex.serial.doublescreen.DoubleScreen;

/**
 * Keeps the customer-facing second screen (DoubleScreen and its presentation) alive while the sale
 * runs. DoubleScreen stops this service itself when the presentation display goes away.
 */
public class DoubleSceenService extends Service {
    private DoubleScreen doubleScreen;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        doubleScreen = new DoubleScreen(this);
    }

    @Override
    public void onDestroy() {
        if (doubleScreen != null) {
            doubleScreen.destroy();
            doubleScreen = null;
        }
        super.onDestroy();
    }
}
