/*
 * Handles the payment success broadcast by writing a fixed debug line to the log; the intent is
 * not read and no other state changes.
 */
package com.garsavel.kmshopandroid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsavel.basemoudle.util.Logger;

/**
 * @desc :支付成功广播
 * @file :XddPaySuccessReceiver
 */
public class XddPaySuccessReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(" ---------XddPaySuccessReceiver--------- ");
    }
}
