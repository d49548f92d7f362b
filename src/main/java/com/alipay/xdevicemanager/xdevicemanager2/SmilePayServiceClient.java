/*
 * Singleton client that binds to a remote Android service and forwards install, verify, reset and
 * metadata requests to it. Each public method first checks the busy flag and, if it is set,
 * reposts itself on the main looper every 100 ms. Otherwise the method either calls the bound
 * proxy directly, or binds and starts a worker thread that waits up to 15 seconds on serviceLock
 * for onServiceConnected. onServiceConnected stores the proxy, applies the params saved by install
 * as options, then wakes the waiting thread. Results and errors reach the caller's
 * ServiceCallback; errors arrive as maps with code, subCode and msg built by notifyError. A
 * disconnect reports an error to any pending callback and clears the proxy, so the next call binds
 * again.
 */
package com.alipay.xdevicemanager.xdevicemanager2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmilePayServiceClient {
    /**
     * Error codes are placed in both the code and subCode entries of an error map, and each one
     * has a message in errorMessages.
     */
    private static final String ERR_SERVICE_DISCONNECT = "Z1070";
    private static final String ERR_APP_NOT_INSTALLED = "Z1071";
    private static final String ERR_SERVICE_EXCEPTION = "Z1072";
    private static final String ERR_CALL_EXCEPTION = "Z1073";
    private static final String ERR_CALL_EXCEPTION_NOTIFY = "Z1074";
    private static final String ERR_GET_METAINFO = "Z1075";
    private static final String ERR_GET_METAINFO_NOTIFY = "Z1076";
    private static SmilePayServiceClient instance = null;
    /**
     * Anonymous HashMap subclass filled once at class load by its instance initializer; it is read
     * by buildErrorMessage and notifyError.
     */
    private static Map errorMessages = new HashMap() {
        {
            put(ERR_SERVICE_DISCONNECT, "刷脸服务断开连接");
            put(ERR_APP_NOT_INSTALLED, "调用刷脸app出错，请检查是否安装刷脸app");
            put(ERR_SERVICE_EXCEPTION, "刷脸服务异常");
            put(ERR_CALL_EXCEPTION, "调用刷脸异常");
            put(ERR_CALL_EXCEPTION_NOTIFY, "调用刷脸异常了");
            put(ERR_GET_METAINFO, "获取metainfo异常");
            put(ERR_GET_METAINFO_NOTIFY, "获取metainfo异常了");
        }
    };
    /**
     * Proxy to the bound service; it is null until onServiceConnected and again after
     * onServiceDisconnected, and each public method tests it to choose between binding and a
     * direct call.
     */
    private Smile2PayService remoteService = null;
    /**
     * Monitor the worker threads wait on; onServiceConnected notifies it once the proxy is set.
     */
    private Object serviceLock = new Object();
    private Context context;
    /**
     * Passed to setOptions when a connection comes up, and set only by install, so a bind started
     * by another method sends whatever install last stored, or null.
     */
    private Map pendingInstallParams;
    /**
     * Single slot for the callback of the request in flight; a second verify or getMetaInfo
     * replaces it, and it is cleared once a result or error is delivered.
     */
    private ServiceCallback pendingCallback;
    /**
     * bindService uses this only when context is null.
     */
    private Activity activity;
    private String metaInfo = "";
    /**
     * Retries of busy calls run on the main thread, whatever thread made the first call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // set while a worker thread waits for the service to bind; other calls are reposted until it clears
    private final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Registered by verify; onResult delivers the result to pendingCallback at most once, then
     * unregisters itself so the next verify registers it again.
     */
    private Smile2PayServiceCallback serviceCallback = new Smile2PayServiceCallback.Stub() {
        @Override
        public void onResult(Map result) {
            if (pendingCallback != null) {
                pendingCallback.response(result);
                pendingCallback = null;
            }

            // A failed unregister is only logged; the result has already been delivered.
            try {
                Log.i("zolozTime", "zolozRemoveCallback");
                remoteService.unregisterCallback(this);
            } catch (Throwable e) {
                Log.e("zolozTime", "zolozRemoveCallback except:" + e);
            }
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = Smile2PayService.Stub.asInterface(service);
            Log.d("zolozTime", "onServiceConnected");
            try {
                // setOptions runs before the notify, so a worker woken below finds the options
                // already applied; a failure here is logged and the notify still happens.
                remoteService.setOptions(pendingInstallParams);
            } catch (Throwable e) {
                Log.e("zolozTime", "onServiceConnected:" + e);
            }

            // notify must be called while holding the lock; it wakes a worker blocked in
            // wait(15000).
            synchronized (serviceLock) {
                serviceLock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("zolozTime", "onServiceDisconnected");
            // Clearing busy lets reposted calls run, and nulling the proxy makes the next call
            // bind again.
            notifyError(pendingCallback, ERR_SERVICE_DISCONNECT);
            pendingCallback = null;
            busy.set(false);
            remoteService = null;
        }
    };

    private SmilePayServiceClient(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking creates the instance once; the context from the first call is kept
     * and contexts passed later are ignored.
     */
    public static SmilePayServiceClient getInstance(Context context) {
        if (instance == null) {
            synchronized (SmilePayServiceClient.class) {
                if (instance == null) {
                    instance = new SmilePayServiceClient(context);
                    Log.i("zolozTime", "zoloz getInstance");
                }
            }
        }
        return instance;
    }

    /**
     * For example, "Z1072" yields its message followed by "(Z1072)"; a code absent from the map
     * formats as "null(code)".
     */
    public static String buildErrorMessage(String code) {
        return String.format("%s(%s)", errorMessages.get(code), code);
    }

    /**
     * The msg entry is added only for known codes, and pendingCallback is cleared even when the
     * callback passed in is a different object.
     */
    private void notifyError(ServiceCallback callback, String code) {
        if (callback != null) {
            Map map = new HashMap();
            map.put("code", code);
            map.put("subCode", code);
            if (errorMessages.containsKey(code)) {
                map.put("msg", buildErrorMessage(code));
            }
            callback.response(map);
            pendingCallback = null;
        } else {
            Log.e("zolozTime", "callback is null");
        }
    }

    /**
     * Asks the service to reset, binding first if needed. When the service is already bound, reset
     * is called directly.
     */
    public void uninstall() {
        // Reposts every 100 ms, with no limit, until the worker thread clears busy.
        if (busy.get()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uninstall();
                }
            }, 100);
            return;
        }
        Log.i("zolozTime", "zolozUninstall");
        try {
            if (remoteService == null) {
                // If the bind fails, uninstall only logs and returns without setting busy.
                boolean bound = this.bindService();
                if (!bound) {
                    Log.e("zolozTime", "bind service fail!");
                    return;
                }
                // busy is set only after a successful bind, so at most one worker waits through
                // this path at a time.
                busy.set(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (serviceLock) {
                                // wait returns on notify or after 15 s; in both cases the code
                                // goes on to test remoteService.
                                serviceLock.wait(15000);
                            }
                            if (remoteService != null) {
                                remoteService.reset();
                            }
                            Log.i("zolozTime", "zolozUninstall end");
                        } catch (Throwable e) {
                            Log.e("zolozTime", "zolozUninstall fail:" + e);
                        } finally {
                            // Runs on every outcome, so busy cannot stay set after this worker
                            // ends.
                            busy.set(false);
                        }
                    }
                }).start();
            } else {
                // When already bound, reset runs on the caller's thread.
                remoteService.reset();
                Log.i("zolozTime", "zolozUninstall end");
            }
        } catch (Throwable e) {
            busy.set(false);
            Log.e("zolozTime", "zolozUninstall fail:" + e);
        }
    }

    /**
     * Requires a non-empty zimId and a non-null callback, otherwise it throws
     * IllegalArgumentException; a reposted call throws on the main thread. The result arrives
     * asynchronously through serviceCallback.onResult.
     */
    public void verify(final String zimId, final Map params, final ServiceCallback callback) {
        if (busy.get()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verify(zimId, params, callback);
                }
            }, 100);
            return;
        }
        if (TextUtils.isEmpty(zimId) || callback == null) {
            Log.e("zolozTime", "zimId or zolozVerifyCallback is null, fail!");
            busy.set(false);
            throw new IllegalArgumentException("zimId or zolozVerifyCallback is null");
        }
        // Stored before binding so that a disconnect during the wait can still report to this
        // callback.
        pendingCallback = callback;
        Log.i("zolozTime", "zolozVerify");
        try {
            if (remoteService == null) {
                boolean bound = this.bindService();
                if (!bound) {
                    Log.e("zolozTime", "bind service fail!");
                    busy.set(false);
                    // A failed bind is reported as ERR_APP_NOT_INSTALLED.
                    notifyError(callback, ERR_APP_NOT_INSTALLED);
                    return;
                }
                busy.set(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (serviceLock) {
                                serviceLock.wait(15000);
                            }
                            if (remoteService != null) {
                                Log.i("zolozTime", "zolozAddCallback");
                                // The callback is registered before dispatchEvent, so a result
                                // sent right after dispatch has a listener.
                                remoteService.registerCallback(serviceCallback);
                                remoteService.dispatchEvent(zimId, params);
                                Log.i("zolozTime", "zolozVerify end");
                            } else {
                                busy.set(false);
                                // Reached when the 15 s wait ended without a connection.
                                notifyError(callback, ERR_SERVICE_EXCEPTION);
                            }
                        } catch (Throwable e) {
                            Log.e("zolozTime", "zolozVerify fail:" + e);
                            busy.set(false);
                            // A failure on the worker thread reports Z1073, while the same failure
                            // on the direct path reports Z1074, so the code shows which path
                            // failed.
                            notifyError(callback, ERR_CALL_EXCEPTION);
                        } finally {
                            busy.set(false);
                        }
                    }
                }).start();

                // Returns so that the direct-call path below does not also run.
                return;
            }

            Log.i("zolozTime", "zolozAddCallback");
            remoteService.registerCallback(serviceCallback);
            remoteService.dispatchEvent(zimId, params);
            Log.i("zolozTime", "zolozVerify end");
        } catch (Throwable e) {
            Log.e("zolozTime", "zolozVerify fail:" + e);
            busy.set(false);
            notifyError(callback, ERR_CALL_EXCEPTION_NOTIFY);
        }
    }

    /**
     * Stores params for onServiceConnected; when the service is already bound, nothing is sent
     * now, and the params apply only on the next connection.
     */
    public void install(final Map params) {
        if (busy.get()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    install(params);
                }
            }, 100);
            return;
        }
        Log.i("zolozTime", "zolozInstall");
        pendingInstallParams = params;
        try {
            if (remoteService == null) {
                boolean bound = this.bindService();
                if (!bound) {
                    Log.e("zolozTime", "bind service fail!");
                    // A failed bind here sets no busy flag and notifies no one.
                    return;
                }
                busy.set(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (serviceLock) {
                                serviceLock.wait(15000);
                            }
                            // Logged after the wait whether or not the service connected.
                            Log.i("zolozTime", "zolozInstall end");
                        } catch (Throwable e) {
                            Log.e("zolozTime", "zolozInstall fail:" + e);
                        } finally {
                            busy.set(false);
                        }
                    }
                }).start();
            } else {
                Log.i("zolozTime", "zolozInstall end");
            }
        } catch (Throwable e) {
            busy.set(false);
            Log.e("zolozTime", "zolozInstall fail:" + e);
        }
    }

    /**
     * Fetches a string synchronously from the service and returns it as a map with code "1000" and
     * a metainfo entry. The callback runs on the worker thread when a bind was needed, and on the
     * caller's thread otherwise; requires a non-null callback.
     */
    public void getMetaInfo(final Map params, final ServiceCallback callback) {
        if (busy.get()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMetaInfo(params, callback);
                }
            }, 100);
            return;
        }
        if (callback == null) {
            Log.e("zolozTime", "zolozCallback is null, fail!");
            busy.set(false);
            throw new IllegalArgumentException("zolozGetMetaInfo zolozCallback null");
        }
        pendingCallback = callback;
        Log.i("zolozTime", "zolozGetMetaInfo");
        try {
            if (remoteService == null) {
                boolean bound = this.bindService();
                if (!bound) {
                    Log.e("zolozTime", "bind service fail!");
                    busy.set(false);
                    notifyError(callback, ERR_APP_NOT_INSTALLED);
                    return;
                }
                busy.set(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (serviceLock) {
                                serviceLock.wait(15000);
                            }
                            if (remoteService != null) {
                                // metaInfo keeps the last string returned by the service.
                                metaInfo = remoteService.getResultWithParams(params);
                                Map map = new HashMap();
                                map.put("code", "1000");
                                map.put("metainfo", metaInfo);
                                callback.response(map);
                                pendingCallback = null;
                                Log.i("zolozTime", "zolozGetMetaInfo end");
                            } else {
                                busy.set(false);
                                // The wait ended without a connection.
                                notifyError(callback, ERR_SERVICE_EXCEPTION);
                            }
                        } catch (Throwable e) {
                            Log.e("zolozTime", "zolozGetMetaInfo fail:" + e);
                            busy.set(false);
                            // A worker-thread failure reports Z1075; the direct path below reports
                            // Z1076.
                            notifyError(callback, ERR_GET_METAINFO);
                        } finally {
                            busy.set(false);
                        }
                    }
                }).start();
                return;
            }

            // Direct path: the call runs synchronously on the caller's thread.
            metaInfo = remoteService.getResultWithParams(params);
            Map map = new HashMap();
            map.put("code", "1000");
            map.put("metainfo", metaInfo);
            callback.response(map);
            Log.i("zolozTime", "zolozGetMetaInfo end");
        } catch (Throwable e) {
            Log.e("zolozTime", "zolozGetMetaInfo fail:" + e);
            busy.set(false);
            notifyError(callback, ERR_GET_METAINFO_NOTIFY);
        }
    }

    /**
     * Explicit intent with a fixed action and package; BIND_AUTO_CREATE starts the service if
     * needed. Returns false when the bind fails or no context or activity is set.
     */
    boolean bindService() {
        boolean ret = false;
        Intent intent = new Intent();
        intent.setAction("com.alipay.zoloz.smile2pay.service.Smile2PayService");
        intent.setPackage("com.alipay.zoloz.smile");
        if (context != null) {
            ret = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (activity != null) {
            ret = activity.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        Log.i("zolozTime", "bindZolozService:" + ret);
        return ret;
    }
}
