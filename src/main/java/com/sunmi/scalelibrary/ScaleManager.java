/*
 * Keeps one process-wide handle to a remote electronic-scale service and forwards scale commands
 * to it. getInstance creates the manager, and connectService stores the caller's listener and
 * starts an asynchronous bind. The inner ServiceConnection sets mService when the bind completes,
 * clears it on disconnect, and passes both events to the listener. Every weighing method calls
 * mService directly, so callers should wait for onServiceConnected first. onDestroy unbinds and
 * drops the singleton, so the next getInstance builds a fresh manager.
 */
package com.sunmi.scalelibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.electronicscaleservice.ScaleCallback;
import com.sunmi.electronicscaleservice.ScaleService;

public class ScaleManager {

    private ScaleService mService;
    private Context mContext;
    private static ScaleManager instance;
    /**
     * Bridges the system bind callbacks to the proxy field and to the caller's listener.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into a typed proxy; the scale methods below depend on this
            // field being set.
            mService = ScaleService.Stub.asInterface(service);
            if (mScaleServiceConnection != null)
                mScaleServiceConnection.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so the scale methods stop using a proxy whose remote side is gone.
            mService = null;
            if (mScaleServiceConnection != null)
                mScaleServiceConnection.onServiceDisconnect();
        }
    };
    private ScaleServiceConnection mScaleServiceConnection;


    private ScaleManager(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to a
        // short-lived Activity.
        this.mContext = context.getApplicationContext();
    }


    /**
     * 初始化绑定参数服务
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setPackage("com.sunmi.electronicscaleservice");
        intent.setAction("com.sunmi.scaleservice");
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives later
        // through mConnection, not on return.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 单例获取实例
     */
    public static ScaleManager getInstance(Context context) {
        // Created on first call only, so later context arguments are ignored until onDestroy
        // resets the instance.
        if (instance == null) {
            instance = new ScaleManager(context);
        }
        return instance;
    }


    /**
     * 获取参数服务
     */
    public void connectService(ScaleServiceConnection serviceConnection) {
        // Fails before binding, so a missing listener never leaves a bind in progress.
        if (serviceConnection == null) {
            throw new NullPointerException();
        }
        this.mScaleServiceConnection = serviceConnection;
        bindService();
    }

    /**
     * 置数字皮砍值
     *
     * @throws RemoteException
     */
    public void digitalTare(int weight) throws RemoteException {
        mService.digitalTare(weight);
    }

    /**
     * 是否正在校准
     *
     * @throws RemoteException
     */
    public int getCalStatus() throws RemoteException {
        return mService.getCalStatus();
    }

    /**
     * 获取称重
     *
     * @throws RemoteException
     */
    public void getData(ScaleCallback.Stub callback) throws RemoteException {
        mService.getData(callback);
    }

    /**
     * 服务销毁
     */
    public void onDestroy() {
        mContext.unbindService(mConnection);
        // This instance cannot bind again afterwards, so callers must fetch a new one through
        // getInstance.
        mConnection = null;
        instance = null;
    }

    /**
     * 读取加速计信息
     *
     * @throws RemoteException
     */
    public int[] readAcceleData() throws RemoteException {
        return mService.readAcceleData();
    }

    /**
     * 读取封装信息
     *
     * @throws RemoteException
     */
    public int readSealState() throws RemoteException {
        return mService.readSealState();
    }

    /**
     * 皮砍值赋值
     *
     * @throws RemoteException
     */
    public void tare() throws RemoteException {
        mService.tare();
    }

    /**
     * 置零
     *
     * @throws RemoteException
     */
    public void zero() throws RemoteException {
        mService.zero();
    }


    /**
     * 服务时间连接对象
     */
    public interface ScaleServiceConnection {
        /**
         * 当参数服务连接
         */
        void onServiceConnected();

        /**
         * 当参数服务断开连接
         */
        void onServiceDisconnect();

    }


}
