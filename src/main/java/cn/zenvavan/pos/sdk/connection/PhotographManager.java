/*
 * Receives photographs from the photograph remote service and passes the image bytes or an error
 * text to a client listener on the main thread. bindService runs from the constructor when the SDK
 * connection is up. It turns the looked-up binder into a service proxy, creates a main-looper
 * Handler and registers the PhotographCallback stub. When the service reports a result on a binder
 * thread, the stub reads the saved file into a byte array, deletes the file and posts a message.
 * handleMessage then sorts the payload into bytes or text. destroy only drops references and makes
 * no remote call.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Photograph;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.ByteArrayBuffer;

final class PhotographManager implements Handler.Callback,
        Photograph {
    private WeiposSdkImpl context;
    private Handler handler = null;
    private cn.zenvavan.service.photograph.PhotographService photographService;
    /**
     * Stub registered with the service in bindService; destroy nulls this field.
     */
    private PhotographCallback serviceCallback = new PhotographCallback();
    /**
     * Receives onResult; handleMessage skips delivery while it is null.
     */
    private Photograph.OnPhotographListener callback;

    class PhotographCallback extends
            cn.zenvavan.pos.sdk.connection.PhotographCallback.Stub {
        @Override
        public void onPhotoResult(int errCode, String filepath)
                throws RemoteException {
            // Results are only posted once bindService has created the handler; before that, or
            // after destroy, they are dropped.
            if (handler != null) {
                Message msg = handler.obtainMessage(0);
                msg.arg1 = errCode;
                // On success obj holds the file's bytes. If reading throws, obj stays null and
                // arg1 stays 1, so the listener gets code 1 with neither bytes nor text.
                if (errCode == 1) {// 拍照成功
                    if (filepath != null) {
                        File file = new File(filepath);
                        if (file.exists()) {
                            // The buffer starts empty and grows with each append. Example: a
                            // 2500-byte file is read in chunks of 1024, 1024 and 452 bytes, giving
                            // a 2500-byte array.
                            ByteArrayBuffer bab = new ByteArrayBuffer(0);
                            FileInputStream fin = null;
                            try {
                                fin = new FileInputStream(file);
                                byte[] buf = new byte[1024];
                                int len;
                                // read returns -1 at end of file; the > 0 test ends the loop
                                // there.
                                while ((len = fin.read(buf)) > 0) {
                                    bab.append(buf, 0, len);
                                }
                                msg.obj = bab.toByteArray();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fin != null) {
                                        fin.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Deleted in finally whether or not reading succeeded, so after
                                // this the photo exists only in memory.
                                file.delete();
                            }
                        } else {
                            // A missing file or a null path turns the success code into 0, with a
                            // fixed text as the error message.
                            msg.arg1 = 0;
                            msg.obj = "照片文件不存在！";
                        }
                    } else {
                        msg.arg1 = 0;
                        msg.obj = "照片保存失败！";
                    }
                } else {
                    // For any code other than 1, whatever string the service passed as filepath is
                    // forwarded as the error message.
                    msg.obj = filepath;
                }
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void destroy() {
        // After this, results arriving from the service find handler null and are dropped.
        handler = null;
        photographService = null;
        serviceCallback = null;
        callback = null;
        context = null;
    }

    /**
     * The handler is created before registerCallback, so a result arriving right after
     * registration can already be posted. A missing binder or a RemoteException is reported
     * through notifyError.
     */
    private void bindService() throws DeviceStatusException {
        WuiService wuiService = context.getWuiService();
        try {
            IBinder ib = wuiService.getService("service_photograph");
            if (ib != null) {
                photographService = cn.zenvavan.service.photograph.PhotographService.Stub.asInterface(ib);
                handler = null;
                handler = new Handler(Looper.getMainLooper(), this);
                photographService.registerCallback(serviceCallback);
            } else {
                String message = WeiposSdkImpl.isChineseLocale(context.getContext()) ? String.format("不支持 %s能力！", "Photograph") : String.format("Does not support the ability to %1$s !", new Object[]{"Photograph"});
                this.context.notifyError(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.context.notifyError(e.getMessage());
        }
    }

    /**
     * Binds only when ensureServiceConnected returns true; otherwise the manager stays without a
     * service or handler.
     */
    protected PhotographManager() throws DeviceStatusException {
        context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (context.ensureServiceConnected()) {
            bindService();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (callback != null) {
            byte[] bimatp = null;
            String errmsg = null;
            if (msg.obj instanceof byte[]) {
                bimatp = (byte[]) msg.obj;
            } else if (msg.obj instanceof String) {
                errmsg = (String) msg.obj;
            }
            callback.onResult(msg.arg1, bimatp, errmsg);
        }
        return false;
    }
}
