/*
 * Binds to "service_rsa" through BinderServiceBase, keeping an RSA service proxy that onBind
 * rebuilds or clears on each bind.
 */
package cn.zenvavan.pos.sdk.connection;

import android.os.IBinder;

import cn.zenvavan.pos.sdk.Rsa;

public class RsaManager extends BinderServiceBase implements Rsa {

    private cn.zenvavan.service.rsa.RsaService rsaService;

    @Override
    void onBind(IBinder service) {
        // Cleared first so a null binder leaves no stale proxy.
        rsaService = null;
        if (service != null) {
            rsaService = cn.zenvavan.service.rsa.RsaService.RsaServiceStub.asInterface(service);
        }
    }

    @Override
    String getServiceName() {
        return "service_rsa";
    }

    @Override
    void onReady() {

    }

}
