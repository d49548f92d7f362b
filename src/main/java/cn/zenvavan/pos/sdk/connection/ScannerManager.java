/*
 * Delivers scan results from the scan remote service to a client listener on the main thread. The
 * constructor binds when the SDK connection is up, getting the service proxy and a main-looper
 * Handler. ScanCallback posts each code and text from the binder thread as a Message, and
 * handleMessage hands them to the listener. destroy drops every reference and empties the shared
 * ServiceRegistry cache. After that, later lookups construct new manager instances.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.Scanner;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

final class ScannerManager implements Handler.Callback, Scanner {

    private Handler handler = null;
    private cn.zenvavan.service.scan.ScanService scanService;
    private Scanner.OnResultListener scanCallback;
    private ScanCallback callback = new ScanCallback();
    private WeiposSdkImpl context;

    protected ScannerManager() throws DeviceStatusException {
        context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (this.context.ensureServiceConnected()) {
            bindService();
        }
    }

    /**
     * A missing binder is reported through notifyError with a localized text, and so is a
     * RemoteException from the lookup.
     */
    private void bindService() {
        WuiService wuiService = this.context.getWuiService();
        try {
            android.os.IBinder ib = wuiService.getService("service_scan");
            if (ib != null) {
                this.scanService = cn.zenvavan.service.scan.ScanService.ScanServiceStub.asInterface(ib);
                handler = null;
                handler = new Handler(Looper.getMainLooper(), this);
            } else {
                String message = WeiposSdkImpl.isChineseLocale(this.context.getContext()) ? String.format("不支持 %s能力！", "scanner") :
                        String.format("Does not support the ability to %1$s !", "scanner");
                this.context.notifyError(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.context.notifyError(e.getMessage());
        }
    }

    class ScanCallback extends cn.zenvavan.service.scan.ScanCallback.ScanCallbackStub {

        @Override
        public void onScanResult(int errCode, String result)
                throws RemoteException {
            // Results are dropped while handler is null, that is, before a successful bind or
            // after destroy. Each delivered result is also logged.
            if (handler != null) {
                Log.i("WeiPos", "IScanCallbackImpl onResult");
                Message msg = handler.obtainMessage(0);
                msg.arg1 = errCode;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void destroy() {
        callback = null;
        handler = null;
        scanService = null;
        scanCallback = null;
        context = null;
        // Empties the whole registry cache, so the next getService for any interface builds a
        // fresh manager, this one included. The dropped instances get no destroy call from here.
        ServiceRegistry.getInstance().clear();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // obj is cast to String, and a null result string reaches the listener as null.
        if (scanCallback != null) {
            scanCallback.onResult(msg.arg1, (String) msg.obj);
        }
        return false;
    }

}
