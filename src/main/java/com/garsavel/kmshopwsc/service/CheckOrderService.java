/*
 * Polls the server for new online orders roughly once a minute and plays a sound when there are
 * any. An alarm broadcast reaches AlarmReceiver, which starts this service. Each start schedules
 * the next alarm, then asks the server for the order count since a date stored in the local
 * settings table. The loop stops only if an alarm is never scheduled.
 */
package com.garsavel.kmshopwsc.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.takeaway.ui.MediaPlayerUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopwsc.bean.http.BranchDateReqBean;

public class CheckOrderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws; the shown code only starts this service with startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The next alarm is scheduled before the check runs, so a failure while building the
        // request does not stop the polling loop.
        scheduleAlarm();
        checkNewOrders();
        return super.onStartCommand(intent, flags, startId);
    }

    // Restarts this service through AlarmReceiver one minute from now.
    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(CheckOrderService.this, AlarmReceiver.class);
        // The same intent and request code yield a matching PendingIntent on every call, and
        // AlarmManager.set cancels any earlier alarm for it, so at most one alarm is pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);
        // Elapsed-realtime time counts from boot including sleep, and the WAKEUP type wakes the
        // device to deliver the broadcast.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
                + 60000, pendingIntent);
    }

    // Asks the server for online orders since the stored operation date and plays a sound if there are any.
    private void checkNewOrders() {
        // This fallback date is used when the setting row is missing, its value is empty, or the
        // query throws.
        String limitDateStr = "2000-01-01 00:00:00";
        try {
            // unique() also throws when more than one row has this id; the catch below then keeps
            // the fallback date.
            SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("onLineOperdate")).unique();
            if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue()))
                limitDateStr = sysSettingBean.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BranchDateReqBean req = new BranchDateReqBean();
        req.Func = ApiPaths.onLineCountApi;
        req.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        req.OperDate = limitDateStr;
        // The request is asynchronous; only onNext is handled, so a failed request just skips this
        // round until the next alarm.
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 mdata) {
                try {
                    // The count arrives as a string: for example, "3" plays the sound, while "0"
                    // or an empty value does not.
                    if (mdata != null && !TextUtils.isEmpty(mdata.data) && MathUtil.parseDoubleOrZero(mdata.data) > 0) {
                        MediaPlayerUtils.play(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), req);
    }
}
