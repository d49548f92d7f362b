/*
 * Binds to XDeviceManagerService, exposes its sign call through the AIDL interface, and keeps the
 * service's watchdog fed while connected. Binding callbacks post messages to mMainHandler, which
 * starts a timer on connect and, on disconnect, stops it and binds again. The timer posts
 * heartbeat messages, so feedWatchDog runs on the handler's thread. initContext starts the binding
 * and uninitContext undoes it.
 */
package com.alipay.xdevicemanager.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.xdevicemanager.service.XDeviceManagerService;
import com.alipay.xdevicemanager.xdevicemanager.ISignQRCodeInterface;

import java.util.Timer;
import java.util.TimerTask;

public class XDeviceManager {

    private static final String TAG = XDeviceManager.class.getSimpleName();
    private static final int SERVICE_CONNECTED_EVENT = 0x01;
    private static final int SERVICE_DISCONNECTED_EVENT = 0x02;
    private static final int SERVICE_HEARTBEAT_EVENT = 0x110;
    /**
     * Serves as both the first delay and the period, in milliseconds, of the heartbeat timer.
     */
    private static final int WATCHER_DOG_TIMEOUT = 2000;
    private Context mContext = null;
    /**
     * Set on connect and cleared on disconnect; sign and the heartbeat do nothing while it is
     * null.
     */
    private ISignQRCodeInterface mSignQRCodeInterface = null;
    private Timer mTimer = null;
    /**
     * True only after bindService has returned true, so uninitContext unbinds only a binding that
     * was actually made.
     */
    private boolean mBound = false;

    public XDeviceManager(Context context){
        mContext = context;
    }
    public void initContext(){
        String sn = Build.SERIAL;
        Log.i(TAG, "Service initContext sn : " + sn + " mContext : " + mContext);
        if (mContext == null) return;
        startDeviceManagerService();
    }

    public void uninitContext() {
        Log.i(TAG, "Service uninitContext event");
        // Unbinds whenever a binding is held, whether or not the service is connected right now.
        mMainHandler.removeMessages(SERVICE_CONNECTED_EVENT);
        mMainHandler.removeMessages(SERVICE_DISCONNECTED_EVENT);
        if (mBound && mContext != null){
            mContext.unbindService(mServiceConnection);
            mBound = false;
            Log.i(TAG, "Service unbindService event");
        }
        stopHeartbeatTimer();
    }

    /**
     * Returns the service's signature, or null when the service is not connected or the remote
     * call throws.
     */
    public String sign(byte[] keySeed, int[] keyIndexs) {
        if (mSignQRCodeInterface != null) {
            try {
                return mSignQRCodeInterface.sign(keySeed, keyIndexs);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "Service connected");
            mSignQRCodeInterface = ISignQRCodeInterface.Stub.asInterface(service);
            // Starting the timer is left to mMainHandler, which handles connect, disconnect and
            // heartbeat messages one at a time on its thread.
            Message heartBeatMsg = mMainHandler.obtainMessage();
            heartBeatMsg.what = SERVICE_CONNECTED_EVENT;
            mMainHandler.sendMessage(heartBeatMsg);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSignQRCodeInterface = null;
            Log.i(TAG, "Service died , restart it again");
            Message heartBeatMsg = mMainHandler.obtainMessage();
            heartBeatMsg.what = SERVICE_DISCONNECTED_EVENT;
            mMainHandler.sendMessage(heartBeatMsg);
        }
    };

    private void startDeviceManagerService() {
        if (mContext == null) {
            Log.e(TAG, "Can not start service with mContext is null");
            return;
        }
        Log.i(TAG, "Service bindService begin");
        Intent deviceService = new Intent(mContext, XDeviceManagerService.class);
        if (mContext.bindService(deviceService, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            mBound = true;
        }
        Log.i(TAG, "Service bindService end");
    }

    private void startHeartbeatTimer() {
        mTimer = new Timer();
        // Fires first after 2000 ms and then every 2000 ms. The Timer runs on its own thread, so
        // it only posts a message and leaves the remote call to the handler.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message heartBeatMsg = mMainHandler.obtainMessage();
                heartBeatMsg.what = SERVICE_HEARTBEAT_EVENT;
                mMainHandler.sendMessage(heartBeatMsg);
            }
        }, WATCHER_DOG_TIMEOUT, WATCHER_DOG_TIMEOUT);
    }

    private void stopHeartbeatTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs XDeviceManager, and that thread must have one.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SERVICE_CONNECTED_EVENT:
                    startHeartbeatTimer();
                    Log.i(TAG, "SERVICE_CONNECTED_EVENT mTimer is : " + mTimer);
                    break;
                case SERVICE_DISCONNECTED_EVENT:
                    // The timer stops before rebinding so no heartbeat is attempted without an
                    // interface, and binding again with BIND_AUTO_CREATE asks the system to create
                    // the service anew.
                    stopHeartbeatTimer();
                    Log.i(TAG, "SERVICE_DISCONNECTED_EVENT mTimer is : " + mTimer);
                    startDeviceManagerService();
                    break;

                case SERVICE_HEARTBEAT_EVENT:
                    // A heartbeat that arrives after a disconnect finds a null interface and is
                    // skipped; a RemoteException is only printed, and the timer keeps running.
                    if (mSignQRCodeInterface != null) {
                        try {
                            Log.i(TAG, "mSignQRCodeInterface feedWatchDog");
                            mSignQRCodeInterface.feedWatchDog();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };
}
