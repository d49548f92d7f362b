/*
 * Stand-in for INewlandDeviceInfoCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods NewlandBasicManager calls (onError comes from
 * ICallback).
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.DeviceInfo;

public interface INewlandDeviceInfoCallback extends ICallback {

    void onSuccess(DeviceInfo deviceInfo);
}
