package com.jalsafen.pay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.jalsafen.db.PayDao;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.plugin.dto.DbDto;
import com.jalsafen.plugin.utils.KmTool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CheckService extends Service {

    private DbDto dbDto;
    private String appid;
    private String sign;
    private ScheduledExecutorService heartBeat;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            dbDto = (DbDto) intent.getSerializableExtra("db");
        } catch (Exception e) {
            dbDto = null;
        }
        if (dbDto == null) {
            dbDto = new PayDao(getApplicationContext()).queryLast();
        }
        appid = dbDto.cid;
        sign = dbDto.sign;
        service_time = dbDto.service_time;
        pos_time = dbDto.pos_time;
        return START_NOT_STICKY;
    }

    private String service_time;
    private String pos_time;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        heartBeat = Executors.newScheduledThreadPool(3);
        callBack();
        String heart = xddPay.Heart;
        if (!TextUtils.isEmpty(heart)) {
            if (heart.equals("0")) {
                Wm_heartBeat();
            }
        }
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        if (heartBeat != null) {
            heartBeat.shutdownNow();
            heartBeat = null;
        }
        super.onDestroy();
    }

    public void Wm_heartBeat() {
        heartBeat.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                String myDeviceInfo = appid;
                if (myDeviceInfo != null) {
                    wm_heart(myDeviceInfo, "" + KmTool.getTimestamp(service_time, pos_time), sign);
                }
            }
        }, 2, 30, TimeUnit.SECONDS);
    }

    public void callBack() {
        heartBeat.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (appid != null) {
                    Log.i("TAG", "2分钟主动拉取外卖数据");
                    orderNotifyT();
                }
            }
        }, 2, 120, TimeUnit.SECONDS);
    }

    public void orderNotifyT() {

        try {
            xddPay.http().orderNotify(appid, "" + KmTool.getTimestamp(service_time, pos_time), sign, "0", KmTool.getIMEI(getApplicationContext()), new HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    sendBroad(result.toString());
                }

                @Override
                public void onFailure(Object result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBroad(String data) {
        Intent logBroad = new Intent();
        logBroad.setAction("com.jalsafen.pull");
        logBroad.setPackage(getPackageName());
        logBroad.putExtra("pull", data);
        sendBroadcast(logBroad);
    }


    public void wm_heart(String deviceInfo, String timestamp, String sign) {
        try {
            xddPay.http().wm_heart(deviceInfo, timestamp, sign, KmTool.getIMEI(getApplicationContext()), new HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailure(Object result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
