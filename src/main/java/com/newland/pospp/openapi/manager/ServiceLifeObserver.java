/*
 * Once added to a Lifecycle, it disconnects the service for one capability type through the helper
 * when the owner reaches ON_DESTROY. If the helper or the type is null, the callback does nothing.
 */
package com.newland.pospp.openapi.manager;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.newland.pospp.openapi.model.CapabilityType;

/**
 * 用于监听服务的生命周期变化并处于服务的自动关闭
 */
class ServiceLifeObserver implements LifecycleObserver {

    private ServiceManagersHelper helper;
    private CapabilityType capabilityType;

    public ServiceLifeObserver(ServiceManagersHelper helper, CapabilityType capabilityType) {
        this.helper = helper;
        this.capabilityType = capabilityType;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (helper != null && capabilityType != null) {
            helper.disconnectService(capabilityType);
        }
    }
}
