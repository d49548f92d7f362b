/*
 * Stand-in for XDeviceManagerService of the Alipay device manager SDK (not on Maven Central):
 * the in-app service XDeviceManager binds to reach the device's signing module
 * (ISignQRCodeInterface). There is no such module on this device, so the service offers no
 * binder: the connection never comes up and XDeviceManager.sign answers null, as it does
 * whenever the service is not connected.
 */
package com.alipay.xdevicemanager.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XDeviceManagerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
