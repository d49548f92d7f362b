/*
 * Stand-in for INewlandBasicManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that NewlandBasicManager implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;

public interface INewlandBasicManager extends ServiceManager {

    void getDeviceInfo(INewlandDeviceInfoCallback callback);

    void initCrashReport(Application application);
}
