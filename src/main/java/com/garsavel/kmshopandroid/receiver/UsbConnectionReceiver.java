/*
 * Reacts to every broadcast it receives by constructing a UsbDeviceManager with the delivered
 * context; the intent is not read and the new instance is not kept.
 */
package com.garsavel.kmshopandroid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsavel.devicemoudle.usb.UsbDeviceManager;

/**
 * @file :UsbConnectionReceiver
 */
public class UsbConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        new UsbDeviceManager(context);
    }
}
