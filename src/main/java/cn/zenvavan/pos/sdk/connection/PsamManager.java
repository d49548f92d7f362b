/*
 * Keeps a connection to the PSAM remote service for this app's package, without any callbacks. The
 * constructor binds when the SDK connection is up and registers the package. checkConnection
 * rebinds if the stored binder is dead. destroy runs it before unregistering, so the unregister
 * call goes through a live binder.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Psam;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

final class PsamManager implements Psam {

    private WeiposSdkImpl context;

    private cn.zenvavan.service.sam.PsamService psamService;

    /**
     * A missing binder is reported through notifyError with a localized text. A RemoteException
     * from lookup or register is reported the same way; in the register case psamService is
     * already set.
     */
    private void bindService() {
        WuiService wuiService = context.getWuiService();
        try {
            IBinder ib = wuiService.getService("service_psam");
            if (ib != null) {
                psamService = cn.zenvavan.service.sam.PsamService.Stub.asInterface(ib);
                psamService.register(context.getAppPackage());
            } else {
                String message = WeiposSdkImpl.isChineseLocale(context.getContext()) ? String.format("不支持 %s能力！", "PsamManager") :
                        String.format("Does not support the ability to %1$s !", "PsamManager");
                context.notifyError(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            context.notifyError(e.getMessage());
        }
    }

    PsamManager() throws DeviceStatusException {
        context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (context.ensureServiceConnected()) {
            bindService();
        }
    }

    /**
     * Returns early when the SDK connection cannot be ensured, leaving the stored proxy as it is.
     * A binder that is alive and answers a ping is kept. Otherwise the proxy is dropped and
     * rebound, and the class name is logged if binding fails.
     */
    private void checkConnection() {
        if (!context.ensureServiceConnected()) {
            return;
        }
        if (psamService != null) {
            IBinder binder = psamService.asBinder();
            if (binder.isBinderAlive() && binder.pingBinder()) {
                return;// 通道没问题
            }
        }
        // 通道失效
        psamService = null;
        bindService();
        if (psamService == null) {
            context.logMissingService(getClass().getName());
        }
    }

    @Override
    public void destroy() {
        // If rebinding failed, psamService is null and unregister is skipped. Unregister errors
        // are only printed.
        checkConnection();
        if (psamService != null) {
            try {
                psamService.unregister(context.getAppPackage());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
