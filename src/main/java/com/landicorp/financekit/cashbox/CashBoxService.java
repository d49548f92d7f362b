/*
 * Android Service that creates one CashBoxImpl in onCreate, returns it from every onBind and drops
 * it in onDestroy.
 */
package com.landicorp.financekit.cashbox;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.landicorp.financekit.cashbox.log.Logger;

public class CashBoxService extends Service {

    private CashBoxImpl cashBox = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Logs the process id of the binding caller.
        Logger.debug("CashBoxService", "out onBind:"+ Binder.getCallingPid());
        // Every client gets this same instance, so all binds share one stub.
        return this.cashBox;
    }

    @Override
    public void onCreate() {
        Logger.debug("CashBoxService", "out onCreate");
        super.onCreate();
        this.cashBox = new CashBoxImpl(this);
    }

    @Override
    public void onDestroy() {
        Logger.debug("CashBoxService", "out onDestroy");
        this.cashBox = null;
        super.onDestroy();
    }
}
