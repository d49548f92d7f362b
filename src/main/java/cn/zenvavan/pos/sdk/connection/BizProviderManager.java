/*
 * Connects to the business-provider remote service and relays its results to a client listener on
 * the main thread. The constructor takes the shared WeiposSdkImpl. If that instance's service
 * connection is up, bindService looks up the binder, registers this app's package with the
 * BizCallback stub and creates a main-looper Handler. Binder-thread callbacks go through
 * sendMessage, which packs each result into a Message that handleMessage later hands to the
 * listener. destroy first re-checks the binder through checkConnection, rebinding if it died, and
 * then unregisters the package.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.ServiceManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

import java.util.List;

final class BizProviderManager implements Handler.Callback, ServiceManager {
    private cn.zenvavan.service.biz.BizProviderService service;
    private ServiceManager.OnResponseListener listener;
    /**
     * Stub instance passed to register; the remote side calls back through this same object for
     * the manager's lifetime.
     */
    private BizCallback callback = new BizCallback();
    /**
     * Stays null until a bind gets as far as register; sendMessage drops every result while it is
     * null.
     */
    private Handler handler = null;
    private WeiposSdkImpl context;

    BizProviderManager() throws DeviceStatusException {
        context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (context.ensureServiceConnected()) {
            bindService();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no listener the message is only logged, and its obj is left untouched.
        if (listener == null) {
            Log.e("ServiceManager", "缺少回调对象！");
        } else {
            // what 0 carries a List with the end flag in arg1; what 1 carries a String; any other
            // code reaches no listener method.
            switch (msg.what) {
                case 0:
                    listener.onListResult((List) msg.obj, msg.arg1);
                    break;
                case 1:
                    listener.onStringResult((String) msg.obj);
                    break;
            }
            // Clearing obj after delivery drops the message's reference to the result payload.
            msg.obj = null;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Called on a binder thread; moves the payload to the main thread. Example: onList(list, 1)
     * becomes a message with what 0, obj list and arg1 1, so the listener gets onListResult(list,
     * 1).
     */
    private void sendMessage(int msgType, Object object, int isEnd) {
        if (handler != null) {
            Message msg = handler.obtainMessage(msgType);
            msg.what = msgType;
            msg.obj = object;
            msg.arg1 = isEnd;
            handler.sendMessage(msg);
        } else {
            Log.e("ServiceManager", "缺少Handler！");
        }
    }

    /**
     * Its methods run on a binder thread, so they only forward through sendMessage and never touch
     * the listener directly.
     */
    class BizCallback extends cn.zenvavan.service.biz.BizProviderCallback.Stub {
        @Override
        public void onString(String result) throws RemoteException {
            sendMessage(1, result, 0);
        }

        @Override
        public void onList(List list, int isEnd) throws RemoteException {
            sendMessage(0, list, isEnd);
        }
    }

    /**
     * A missing binder is reported through notifyError with a localized text. A RemoteException
     * from lookup or register is reported the same way. The Handler is only created after register
     * returns, so a throwing register creates no new Handler.
     */
    private void bindService() {
        WuiService wuiService = context.getWuiService();
        try {
            android.os.IBinder ib = wuiService.getService("service_biz_provider");
            if (ib != null) {
                service = cn.zenvavan.service.biz.BizProviderService.Stub.asInterface(ib);
                if (service != null) {
                    service.register(context.getAppPackage(), callback);
                    handler = null;
                    handler = new Handler(Looper.getMainLooper(), this);
                }
            } else {
                String message = WeiposSdkImpl.isChineseLocale(context.getContext()) ? String.format("不支持 %s能力！", "ServiceManager") :
                        String.format("Does not support the ability to %1$s !", "ServiceManager");
                context.notifyError(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            context.notifyError(e.getMessage());
        }
    }

    /**
     * Returns early, keeping the current proxy, when the SDK connection cannot be ensured. A
     * binder that is alive and answers a ping is kept. Otherwise the proxy is dropped and bound
     * again, and the class name is logged if binding still yields nothing.
     */
    private void checkConnection() {
        if (!context.ensureServiceConnected()) {
            return;
        }
        if (service != null) {
            IBinder binder = service.asBinder();
            if (binder.isBinderAlive() && binder.pingBinder()) {
                return;// 通道没问题
            }
        }
        // 通道失效
        service = null;
        bindService();
        if (service == null) {
            context.logMissingService(getClass().getName());
        }
    }

    @Override
    public void destroy() {
        // Checking first means unregister goes through a working binder. If rebinding fails,
        // service is null and unregister is skipped.
        checkConnection();
        if (service != null) {
            try {
                service.unregister(context.getAppPackage());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
