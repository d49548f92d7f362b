/*
 * Binds to an external weighing service over AIDL and polls it for readings. bind resolves the
 * service intent to exactly one installed component, binds with BIND_AUTO_CREATE and starts a
 * Timer; the connection callback stores the IWeight proxy in a static field. Every 200 ms after a
 * one-second delay, the timer fetches a Weight and sends it as message 1 to the caller's Handler,
 * skipping ticks until the proxy is set. zero and tare forward to the same proxy.
 */
package com.zenvatec.weightservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过AIDL绑定称重服务，
 * 客户端数据前后台处理组件
 */
public class WeightManager {
    private static WeightManager instance;

    /**
     * Static and set only by onServiceConnected; the timer, zero and tare all check it for null
     * before use.
     */
    private static IWeight service;

    private Intent serviceIntent;
    private Context context;
    private  Weight weight = new Weight();

    public static WeightManager getInstance() {
        if (instance == null) {
            instance = new WeightManager();
        }
        return instance;
    }

    private WeightManager() {
    }


    private class WeightServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder aidl) {
            // 当服务该服务已经绑定
            service = IWeight.WeightStub.asInterface(aidl);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private void startPolling(final Handler handler) {
        Timer T = new Timer();
        T.schedule(new TimerTask() {
            @Override
            public void run() {
                if (service == null) return;

                try {
                    // On a RemoteException the field keeps the previous reading, so that reading
                    // is sent again on this tick.
                    weight = service.getWeight();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (weight != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = weight;
                    handler.sendMessage(msg);
                }
            }
        }, 1000, 200);
    }
    /**
     * Turns an implicit intent into an explicit one. It returns null when no service or more than
     * one service matches; otherwise it returns a copy of the intent with the single match's
     * package and class set as its component.
     */
    public Intent resolveService(Context context, Intent service){
        //获取所有匹配intent的服务的resolveinfo对象
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(service,0);

        if(resolveInfos == null ||resolveInfos.size()!=1){
            //resolveInfos 为空，则没有找到服务，如果返回的大于1说明有很多应用拥有我们定义的action
            //不是唯一的
            return null;
        }

        //得到ResolveInfo
        ResolveInfo resolveInfo = resolveInfos.get(0);

        //得到packageName和className
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;
        ComponentName componentName = new ComponentName(packageName,className);

        //创建explicitservice
        Intent intent = new Intent(service);
        //设置组件名
        intent.setComponent(componentName);
        return intent;
    }
    public void bind(Context context, Handler handler) throws Exception {

        this.context = context;
        Intent intent = new Intent();
        intent.setAction("com.zenvatec.weight");
        intent.setPackage("com.zenvatec.weightservice");
        // Action and package together narrow the query, so a match needs both.
        serviceIntent = resolveService(context,intent);
        if (serviceIntent==null){
            new RuntimeException("no installed posinweight application").printStackTrace();
            return;
        }

        //context.bindService 方法参数serviceConnection是在建立或者断开连接时进行回调方法
        // 第三个参数设置为BIND_AUTO_CREATE标志，
        // 则在服务不存在时系统会创建该服务并做初始化工作
        context.bindService(serviceIntent, new WeightServiceConnection(), Context.BIND_AUTO_CREATE);
        // Polling starts right after the bind request, before the connection callback has set the
        // proxy, so early ticks return without sending.
        startPolling(handler);
    }

    /**
     * Does nothing if called before the service has connected.
     */
    public void zero() {
        if (service == null) return;
        try {
            service.zero();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void tare() {
        if (service == null) return;
        try {
            service.tare();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
