/*
 * Streams raw byte data from the sonar remote service to a client listener on the main thread. The
 * constructor binds when the SDK connection is up, obtaining the proxy and a main-looper Handler.
 * SonarCallback posts each incoming buffer as a Message, and handleMessage passes it to the
 * listener. destroy nulls every field without making a remote call, after which incoming buffers
 * are dropped.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Sonar;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

final class SonarManager implements Handler.Callback, Sonar {
    private cn.zenvavan.service.sonar.SonarService sonarService;
    private SonarCallback callback = new SonarCallback();
    private Handler handler = null;
    private WeiposSdkImpl context;
    private Sonar.OnDataListener listener;

    class SonarCallback extends cn.zenvavan.service.sonar.SonarCallback.Stub {
        SonarCallback() {
        }

        @Override
        public void onData(byte[] buffer) throws RemoteException {
            if (SonarManager.this.handler != null) {
                Message msg = SonarManager.this.handler.obtainMessage(0);
                msg.obj = buffer;
                SonarManager.this.handler.sendMessage(msg);
            }

        }
    }

    @Override
    public void destroy() {
        // With handler null, later onData calls skip posting.
        this.handler = null;
        this.callback = null;
        this.sonarService = null;
        this.listener = null;
        this.context = null;
    }

    /**
     * A missing binder is reported through notifyError with a localized text, and so is a
     * RemoteException from the lookup.
     */
    private void bindService() {
        WuiService wuiService = this.context.getWuiService();

        try {
            IBinder ib = wuiService.getService("service_sonar");
            if (ib != null) {
                this.sonarService = cn.zenvavan.service.sonar.SonarService.Stub.asInterface(ib);
                this.handler = null;
                this.handler = new Handler(Looper.getMainLooper(), this);
            } else {
                String message = WeiposSdkImpl.isChineseLocale(this.context.getContext()) ? String.format("不支持 %s能力！", "Photograph") : String.format("Does not support the ability to %1$s !", new Object[]{"Photograph"});
                this.context.notifyError(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.context.notifyError(e.getMessage());
        }

    }

    protected SonarManager() throws DeviceStatusException {
        this.context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (this.context.ensureServiceConnected()) {
            this.bindService();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.listener != null) {
            this.listener.onData((byte[]) msg.obj);
        }

        return false;
    }
}
