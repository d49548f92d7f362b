/*
 * Connects the app to a remote UI service and reports the outcome to an InitCallback on the main
 * thread. init first asks the hidden android.os.ServiceManager for the binder by reflection and
 * uses it at once if found; otherwise it calls bindService, and onServiceConnected starts a
 * background thread that polls for up to 300 s until the service and its print sub-service answer
 * before finishing the connection. The volatile state field moves from UNBIND to BINDING to BOUND
 * and is written under the instance lock. Refused binds are retried with growing delays, binder
 * death or disconnection resets the connection, and release tears down registered modules and the
 * binding. Every result travels as a MSG_INIT_OK or MSG_ERROR message to handleMessage.
 */
package cn.zenvavan.pos.sdk.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.Destroyable;
import cn.zenvavan.pos.sdk.ModuleProvider;
import cn.zenvavan.pos.sdk.WeiposSdk;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * Singleton that is both the public SDK object and the Handler.Callback of its own main-looper
 * handler, so messages it posts to itself arrive in handleMessage.
 */
public class WeiposSdkImpl implements Handler.Callback, WeiposSdk {

    private static String sdkTag = "WPOS-3";
    private static String productKey = "ro.product.name";

    // values of state
    private static final int STATE_SERVICE_UNBIND = 0;
    /**
     * bindWeiposService starts a bind only from UNBIND; BINDING makes further init calls wait;
     * BOUND means wuiService holds a working proxy.
     */
    private static final int STATE_SERVICE_BINDING = 1;
    private static final int STATE_SERVICE_BOUND = 2;

    /**
     * Action and package for the bind intent, used only when the ServiceManager lookup returns no
     * binder; setting the package makes the intent explicit.
     */
    private static final String ACTION_WEIPOS_UI = "cn.zenvavan.action.bizservice";
    private static final String WEIPOS_PACKAGE = "cn.zenvavan.service";

    /**
     * Application context from the last non-null init call, so the singleton does not hold on to
     * an activity.
     */
    private Context context;
    private static WeiposSdkImpl instance;
    private Handler handler = null;
    private WuiService wuiService;
    /**
     * Volatile because the polling thread, binder threads and the main thread all read it; writes
     * are also wrapped in synchronized on this instance.
     */
    private volatile int state = 0;
    private String packageName;
    private InitCallback callback;
    private static Method systemPropertyMethod = null;
    /**
     * True only when the ServiceManager lookup failed, which means the connection came from
     * bindService and release must unbind it; bindWeiposService does nothing while it is false.
     */
    private boolean needsBind = false;

	/**
	 * Count of delayed bind retries already scheduled; capped at 5 by scheduleRetry and reset to 0
	 * by release.
	 */
	private int retryCount = 0;
    /**
     * 连接到远程服务
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops the proxy and the callback and returns to UNBIND, so a later init binds again.
            Log.d("Weipos_SDK", "onServiceDisconnected:" + name);
            resetConnection();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is not treated as ready yet; readiness is checked on a background thread
            // so this main-thread callback returns at once.
            Log.d("Weipos_SDK", "onServiceConnected:" + binder);
            checkServiceReady(binder);
        }
    };

    /**
     * Finishes a connection from either path: registers the death recipient, wraps the binder as a
     * WuiService, sets the state and posts MSG_INIT_OK. Returning early when already BOUND avoids
     * a second death registration and a duplicate success message.
     */
    private void onServiceBound(IBinder binder){
        synchronized (WeiposSdkImpl.this){
            Log.d("Weipos_SDK", "connectedWeiposService:"+state);

            if(state == STATE_SERVICE_BOUND) {
                return;
            }

            try {
                // A failed linkToDeath is only logged; the connection still proceeds without death
                // notification.
                binder.linkToDeath(deathRecipient, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            wuiService = WuiService.Stub.asInterface(binder);
            synchronized (WeiposSdkImpl.this){
                // A null proxy leaves the state at UNBIND rather than BOUND.
                state = (wuiService == null) ? STATE_SERVICE_UNBIND : STATE_SERVICE_BOUND;
            }
			handler.sendEmptyMessage(MSGWhat.MSG_INIT_OK);
		}
	}

    /**
     * Polls once a second until the deadline 300000 ms ahead, so about 300 attempts; success means
     * the binder pings and its service_lattice_print sub-service is alive. On timeout a bind still
     * in BINDING is undone and an error in the device language is posted.
     */
    private void checkServiceReady(final IBinder wuiBinder){
        new Thread(){
            @Override
            public void run() {
                long interTime = 300000;  //300s
                long timeOut = System.currentTimeMillis() + interTime;
                boolean isServiceOk = false;
                while (System.currentTimeMillis() < timeOut){
                    // The proxy field is set on every attempt so that getService can be called on
                    // it before the state reaches BOUND.
                    wuiService = WuiService.Stub.asInterface(wuiBinder);
                    if (wuiService != null && wuiService.asBinder().pingBinder()) {
                        try {
                            // Only this one sub-service is probed; its answer is taken as the
                            // signal that the whole service is ready.
                            IBinder binder = wuiService.getService("service_lattice_print");
                            if (binder != null && binder.isBinderAlive() && binder.pingBinder()) {
                                isServiceOk = true;
                                break;
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached only after a failed attempt, since success breaks out first; an
                    // interrupt is logged and polling carries on.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (isServiceOk){
                    onServiceBound(wuiBinder);
                }
                // True after a timeout, or when onServiceBound ended with a null proxy.
                if (state != STATE_SERVICE_BOUND){
                    synchronized (WeiposSdkImpl.this){
                        // Only a pending bind is undone; UNBIND means another path has already
                        // reset the connection.
                        if (state == STATE_SERVICE_BINDING) {
                            try {
                                // unbindService throws if the connection is not registered, so a
                                // failure is logged and cleanup continues.
                                context.unbindService(serviceConnection);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            wuiService = null;
                            state = STATE_SERVICE_UNBIND;
                        }
                    }
                    if (WeiposSdkImpl.isChineseLocale(getContext())){
                        notifyError("连接旺UI服务失败，请重启设备后重试，如果还不行则请联系技术支持！");
                    }else{
                        notifyError("Connection Wang UI service failure, please restart the device and try again, if not, please contact technical support!");
                    }
                }
            }
        }.start();
    }

    private WeiposSdkImpl() {
        // The main looper makes every callback to the app run on the main thread, whichever thread
        // posted the message.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * get the native binder
     */
    private IBinder getNativeService(String serviceName) {
        // Calls the hidden ServiceManager.getService(String) by reflection; any reflection failure
        // is logged and yields null, which init reads as "not registered" and falls back to
        // bindService.
        Method getService = null;
        IBinder binder = null;
        try {
            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
            getService = ServiceManager.getMethod("getService", String.class);
            binder = (IBinder) getService.invoke(null, serviceName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return binder;
    }

    /**
     * Return Singleton instance of weipos SDK
     */
    public final static WeiposSdk getInstance() {
        // Created on the first call and reused afterwards; the constructor is private so this is
        // the only way to obtain the object.
        if (instance == null) {
            instance = new WeiposSdkImpl();
        }
        return instance;
    }

    /**
     * 开始绑定微POS服务
     */
    private void bindWeiposService() {
        // Skipped when the binder came from ServiceManager, since that path never binds.
        if (!needsBind) {
            return;
        }
        try {
            // Keeps a second bind from starting while one is pending or already bound.
            if(state != STATE_SERVICE_UNBIND){
                return;
            }
            Intent intent = new Intent(ACTION_WEIPOS_UI);
            intent.setPackage(WEIPOS_PACKAGE);
            boolean willBind = this.context.bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);

            Log.d("Weipos_SDK", "willBind:" + willBind);

            // BINDING is set only after bindService accepts the request, so a refused bind stays
            // in UNBIND where retryTask can try again.
            if (willBind) {
                synchronized (WeiposSdkImpl.this){
                    state = STATE_SERVICE_BINDING;
                }
            } else {
                //是否要通知应用绑定失败
                scheduleRetry();
            }
        } catch (Throwable e) {
            // Any throwable, such as a SecurityException from bindService, is passed to the
            // callback as its message text.
            e.printStackTrace();
            notifyError(e.getMessage());
        }
    }

    /**
     * Linear backoff: the nth retry waits n × 30 s, so the five retries fire after 30, 60, 90, 120
     * and 150 s, 450 s in all; the next refusal posts a localized error instead.
     */
    private void scheduleRetry() {
		if (retryCount < 5) {
			retryCount++;
			handler.postDelayed(retryTask, retryCount * 30 * 1000);
        }else{
			if (WeiposSdkImpl.isChineseLocale(getContext())){
				notifyError("连接旺UI服务失败，请重启设备后重试，如果还不行则请联系技术支持！");
			}else{
				notifyError("Connection Wang UI service failure, please restart the device and try again, if not, please contact technical support!");
			}
		}
	}

	private Runnable retryTask = new Runnable() {

		@Override
		public void run() {
            // Re-runs the whole init, including the ServiceManager lookup, and does nothing if
            // another path has already started or finished a connection.
            if (state == STATE_SERVICE_UNBIND) {
                init(context, callback);
            }
		}
	};

    private void resetConnection(){
        wuiService = null;
		// onDestroy is called before the reference is cleared, so the app hears of the loss once
		// and later messages are dropped by handleMessage.
		if (callback != null) {
			callback.onDestroy();
		}
        this.callback = null;
        synchronized (WeiposSdkImpl.this){
            state = STATE_SERVICE_UNBIND;
        }
	}

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

		@Override
		public void binderDied() {
            // Runs on a binder thread when the remote process dies; after the reset, init is
            // called to reconnect.
            Log.e("Weipos_SDK","binderDied!restart bind Service!");
            resetConnection();
            init(context, callback);
		}
	};
	
    public <T> T getService(Class<?> classOfService) {
        // Delegates to the shared ServiceRegistry; the result type T is chosen at the call site.
        return ServiceRegistry.getInstance().getService(classOfService);
    }

    /**
     * Message codes for handleMessage: MSG_ERROR carries the error text in obj and goes to
     * onError, MSG_INIT_OK goes to onInitOk.
     */
    class MSGWhat {
        /**
         * ERROR
         */
        static final int MSG_ERROR = 0;
        static final int MSG_INIT_OK = 1;
    }

    @Override
    public void release() {
        // Order: release every registered Destroyable module, clear the registry, reset the retry
        // count, unbind only a BOUND connection that came from bindService, then reset the
        // connection and state.
        Log.d("Weipos_SDK", "Weipos Destroy!");

        //drill destroyable
        Iterator<Object> iterator = ServiceRegistry.getInstance().iterateServices();
        try {
            // An exception from one module ends this loop, so the modules after it are not
            // released, but the registry is still cleared below.
            while (iterator.hasNext()){
                Object service = iterator.next();
                if (service instanceof Destroyable) {
                    ((Destroyable) service).release();
                }
            }
        }catch (Exception e){
            Log.d("Weipos_SDK", "Weipos Destroy! Exception : "+e.getMessage());
        }
        ServiceRegistry.getInstance().clear();

        retryCount = 0;
        if(needsBind){
            try {
                if (state == STATE_SERVICE_BOUND) {
                    context.unbindService(serviceConnection);
                    // With the recipient unlinked, a later death of the remote process no longer
                    // triggers a reconnect.
                    wuiService.asBinder().unlinkToDeath(deathRecipient, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also calls the app's onDestroy and clears the callback, so nothing reaches the app after
        // release.
        resetConnection();

        synchronized (WeiposSdkImpl.this){
            state = STATE_SERVICE_UNBIND;
        }
    }

    @Override
    public void init(Context context, InitCallback callback) {
        Log.d("Weipos_SDK", "init:" + context);
        // Stored before the null check so that the context error below can still be delivered.
        this.callback = callback;

        if (context == null) {
            notifyError("Context 不能为空，请传入正确的参数！");
            return;
        }
        this.context = context.getApplicationContext();

        Log.d("Weipos_SDK", "current state:" + state);
        // A repeated init while bound still receives onInitOk.
        if (state == STATE_SERVICE_BOUND) {
            Log.w("Weipos_SDK", "旺UI服务已经启动！");
			handler.sendEmptyMessage(MSGWhat.MSG_INIT_OK);
			return;
		}

		// While a bind is pending, the running bind reports the outcome to the callback just
		// stored; this call only replaces it.
		if (state == STATE_SERVICE_BINDING) {
			Log.w("Weipos_SDK", "正在连接旺UI服务，请等待！");
			return;
		}

        packageName = WeiposSdkImpl.this.context.getPackageName();
        //先通过Service.ServiceManager机制进行binder获取，如果获取不到再通过包名
        IBinder binder = getNativeService("WeiposService");
        Log.d("Weipos_SDK", "find WUI service:" + binder);
        //如果binder不为null，则不需要重新绑定
        needsBind = (binder == null);
        //如果binder不为空，则直接使用，如果为空，那么向系统注册该服务
        if (binder != null) {
            // A ServiceManager binder is used at once, without the readiness polling done on the
            // bindService path.
            onServiceBound(binder);
        } else {
            bindWeiposService();
        }
    }

    /**
     * Notify about error
     */
    void notifyError(String errorMessage) {
        // Posting rather than calling means onError always runs on the main thread, and after init
        // has returned when init runs there.
        handler.sendMessage(handler.obtainMessage(MSGWhat.MSG_ERROR,
                errorMessage));
    }

    @Override
    public ModuleProvider getModuleProvider() throws DeviceStatusException {
        return getService(ModuleProvider.class);
    }

    void logMissingService(String serviceName) {
        Log.e("Weipos_SDK", String.format("can not found %s Service!", serviceName));
    }

    public WuiService getWuiService() {
        return wuiService;
    }

    public boolean isServiceAlive() {
        // All checks must pass; pingBinder is a round trip to the remote process, so this call can
        // block briefly.
        return (wuiService != null && wuiService.asBinder() != null && wuiService.asBinder().isBinderAlive()
                && wuiService.asBinder().pingBinder());
    }

    public boolean ensureServiceConnected() {
        // While a bind is pending it returns false at once. Otherwise it re-runs init, which
        // brings the service alive within this call only on the ServiceManager path; a bindService
        // connection completes later, so a fresh bind reports false and posts an error here.
        if (!isServiceAlive()){
            if (state == STATE_SERVICE_BINDING){
                Log.d("Weipos_SDK", "SDK CONNECTTING");
                return false;
            }else{
                synchronized (WeiposSdkImpl.this){
                    // Forcing UNBIND makes init reconnect even if the state still reads BOUND for
                    // a binder that has died.
                    state = STATE_SERVICE_UNBIND;
                }
                init(context, callback);
                if (!isServiceAlive()){
                    Log.e("Weipos_SDK","can not found wui service!");
                    if (WeiposSdkImpl.isChineseLocale(getContext())){
                        notifyError("旺UI服务未完成初始化，请稍后重试！");
                    }else{
                        notifyError("Wang UI service is not complete initialization, please try again later!");
                    }
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    public String getAppPackage() {
        return packageName;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a callback the message is dropped; returning false in every case lets the
        // Handler fall through to its own handleMessage, which does nothing by default.
        if (callback == null) {
            return false;
        }
        switch (msg.what) {
            case MSGWhat.MSG_ERROR:
                callback.onError((String) msg.obj);
                break;
            case MSGWhat.MSG_INIT_OK:
                callback.onInitOk();
                break;
            default:
                break;
        }
        return false;
    }

    public static boolean isChineseLocale(Context context){
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Matches any language code ending in "zh": "zh" gives true, "en" gives false.
        if (language.endsWith("zh")) {//中文语言
            return true;
        }
        return false;
    }

}
