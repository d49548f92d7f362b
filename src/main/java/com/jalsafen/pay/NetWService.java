package com.jalsafen.pay;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalsafen.db.PayDao;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.plugin.dto.DbDto;
import com.jalsafen.plugin.utils.KmTool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NetWService extends Service {

    private DbDto dbDto;
    private ScheduledExecutorService heartBeat;
    private int count;
    private android.os.Handler mHandler;
    private String Longitude_Latitude;
    private boolean Restart=true;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (KmTool.isConnected(context)) {
                    if (Restart) {
                        if (dbDto!=null){
                            Intent gpsIntent = new Intent(context, HeartService.class);
                            gpsIntent.putExtra("db",dbDto);
                            gpsIntent.putExtra("gps",Longitude_Latitude);
                            startService(gpsIntent);
                        }
                    }
                } else {
                    KmTool.killProess(dbDto != null ? dbDto.packageName : null, context,true);
                }
            }else if (action.equals("com.jalsafen.plugin.noRestart")){
                Restart=false;
                KmTool.killProess(dbDto != null ? dbDto.packageName : null, getApplicationContext(),true);
            }else if (action.equals("com.jalsafen.plugin.pushRestart")){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent gpsIntent = new Intent(context, HeartService.class);
                        gpsIntent.putExtra("gps",Longitude_Latitude);
                        gpsIntent.putExtra("db",dbDto);
                        startService(gpsIntent);
                    }
                },3000);

            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            dbDto= (DbDto) intent.getSerializableExtra("db");
            Longitude_Latitude = intent.getStringExtra("gps");
            String heart = xddPay.Heart;
            if (!TextUtils.isEmpty(heart)){
                if (heart.equals("0")){
                    Wm_heartBeat(dbDto.cid,dbDto.service_time, dbDto.pos_time, dbDto.sign);
                }
            }
        }catch (Exception e){
            dbDto=new PayDao(getApplicationContext()).queryLast();
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("com.jalsafen.plugin.pushRestart");
        filter.addAction("com.jalsafen.plugin.noRestart");
        // 只接收本应用和系统的广播
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        mHandler = new android.os.Handler();
        KmTool.acquireWakeLock(getApplicationContext());
        heartBeat = Executors.newScheduledThreadPool(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (heartBeat != null) {
            heartBeat.shutdownNow();
            heartBeat = null;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        KmTool.releaseWakeLock();
        new PayDao(this).clear();
        KmTool.killProess(dbDto != null ? dbDto.packageName : null, getApplicationContext(),true);

    }

    public void Wm_heartBeat(final String appid, final String service_time, final String pos_time, final String sign) {
        heartBeat.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (appid != null) {
                    wm_heart(appid, "" + KmTool.getTimestamp(service_time, pos_time), sign);
                }
            }
        }, 2, 30, TimeUnit.SECONDS);
    }

    public void wm_heart(String deviceInfo, String timestamp, String sign) {
        try {
            xddPay.http().wm_heart(deviceInfo, timestamp, sign, KmTool.getIMEI(getApplicationContext()), new HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    System.out.println("30秒=====");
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
