/*
 * Binds the LED indicator service "service_leds" through the shared WeiposSdkImpl and holds an
 * ILedService proxy. The lookup happens only when ensureServiceConnected() returns true, so
 * service stays null otherwise. Lookup failures go to notifyError instead of being thrown, and
 * release() leaves the proxy untouched.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.LedLightManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.WuiService;

/**
 * LED指示灯控制
 */
final class LedLightManagerImp implements LedLightManager {
    private cn.zenvavan.service.led.ILedService service;
    private WeiposSdkImpl context;

    LedLightManagerImp() {
        context = (WeiposSdkImpl) WeiposSdkImpl.getInstance();
        if (context.ensureServiceConnected()) {
            initService();
        }
    }

    private void initService() throws DeviceStatusException {
        WuiService s = context.getWuiService();
        try {
            // A null binder means the host lacks this capability; the message language follows
            // isChineseLocale, e.g. "Does not support the ability to LedLightManager !".
            IBinder b = s.getService("service_leds");
            if (b != null) {
                this.service = cn.zenvavan.service.led.ILedService.Stub
                        .asInterface(b);
            } else {
                String errorInfo = "";
                if (WeiposSdkImpl.isChineseLocale(context.getContext())){
                    errorInfo = String.format(
                            "不支持 %s能力！",
                            "LedLightManager");
                } else {
                    errorInfo = String.format(
                            "Does not support the ability to %1$s !",
                            "LedLightManager");
                }
                context.notifyError(errorInfo);
            }
        } catch (RemoteException e) {
            // A RemoteException from getService is logged and its message is passed on; service
            // keeps whatever value it had, null on first use.
            e.printStackTrace();
            context.notifyError(e.getMessage());
        }
    }

    
    @Override
    public void release() {
        
    }

}
