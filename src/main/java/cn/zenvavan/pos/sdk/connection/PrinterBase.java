/*
 * Shared base for printer managers: subclasses name the remote service through getServiceName and
 * inherit binding, registration and result delivery. The constructor binds when the SDK connection
 * is up, registering the app package and creating a main-looper Handler. Print results arrive on
 * the PrinterCallback stub and go through dispatchResult into a Message. handleMessage then passes
 * the code and reason to the listener on the main thread. destroy unregisters the package and
 * drops the proxy.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.BasePrinter;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

abstract class PrinterBase implements Handler.Callback, BasePrinter {

    private BasePrinter.OnEventListener callback;
    private Handler handler = null;
    /**
     * Package-private so subclasses can call the print service directly; null before a bind and
     * after destroy.
     */
    cn.zenvavan.service.print.PrintService printerService = null;
    private PrinterCallback serviceCallback = new PrinterCallback();
    WeiposSdkImpl context = null;

    /**
     * bindService calls getServiceName from here, before the subclass constructor body runs, so
     * overrides must not rely on subclass fields.
     */
    protected PrinterBase() throws DeviceStatusException {
        context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (context.ensureServiceConnected()) {
            bindService();
        }
    }

    /**
     * Runs on a binder thread and only forwards each result to dispatchResult.
     */
    class PrinterCallback extends cn.zenvavan.service.print.PrintCallback.Stub {
        @Override
        public void onResult(int resultCode, String reason)
                throws RemoteException {
            dispatchResult(resultCode, reason);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (callback != null) {
            callback.onEvent(msg.arg1, (String) msg.obj);
        }
        return false;
    }

    /**
     * Puts the code in arg1 and the reason in obj, which handleMessage casts back to String.
     * Results are dropped while handler is null.
     */
    void dispatchResult(int resultCode, String reason) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.arg1 = resultCode;
            msg.obj = reason;
            handler.sendMessage(msg);
        }
    }

    abstract String getServiceName();

    private void bindService() throws DeviceStatusException {
        WuiService wuiService = context.getWuiService();
        try {
            IBinder ib = wuiService.getService(getServiceName());
            if (ib != null) {
                printerService = cn.zenvavan.service.print.PrintService.Stub.asInterface(ib);
                if (printerService != null) {
                    printerService.register(context.getAppPackage());
                }
                handler = null;
                handler = new Handler(Looper.getMainLooper(), this);
            } else {
                String message = WeiposSdkImpl.isChineseLocale(context.getContext()) ? String.format("不支持 %s能力！", "Printer") :
                        String.format("Does not support the ability to %1$s !", "Printer");
                context.notifyError(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            context.notifyError(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // Unregister errors are only printed. The proxy is cleared regardless, so a second destroy
        // makes no remote call.
        if (printerService != null) {
            try {
                printerService.unregister(context.getAppPackage());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        printerService = null;
    }
}
