/*
 * Starts CheckOrderService whenever the alarm that service schedules fires, so each broadcast
 * triggers one order check and the next alarm.
 */
package com.garsavel.kmshopwsc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.config.MyApp;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefUtil.getInt(MyApp.getInstance(), "CHECK_SERVICE");
        Intent serviceIntent = new Intent(context, CheckOrderService.class);
        context.startService(serviceIntent);
    }
}
