/*
 * Client-side basic manager built around a binder for the basic service. getDeviceInfo hands the
 * remote call to ServiceManagerBase.background and relays the DeviceInfo or the error through a
 * listener stub to the caller's callback. initCrashReport installs a CrashReporter as the
 * process-wide default handler for uncaught exceptions.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandBasicService;
import com.newland.pospp.openapi.services.INewlandDeviceInfoListener;

public final class NewlandBasicManager extends ServiceManagerBase implements INewlandBasicManager {

    /**
     * getStandardManager matches this value to pick this wrapper for a binder.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";
    INewlandBasicService service;

    private NewlandBasicManager(IBinder remote) {
        service = INewlandBasicService.Stub.asInterface(remote);
    }

    public static INewlandBasicManager newInstance(IBinder remote) {
        return new NewlandBasicManager(remote);
    }

    /**
     * to get device information
     */
    @Override
    public void getDeviceInfo(final INewlandDeviceInfoCallback callback) {
        // A null callback returns at once, so no remote call is made.
        if (callback == null) return;
        background(new CallbackTask<INewlandDeviceInfoCallback>(callback) {
            @Override
            public void dispatch(INewlandDeviceInfoCallback callback) throws RemoteException {
                service.getDeviceInfo(new INewlandDeviceInfoListener.Stub() {
                    @Override
                    public void onSuccess(DeviceInfo deviceInfo) throws RemoteException {
                        callback.onSuccess(deviceInfo);
                    }

                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    @Override
    public void initCrashReport(Application application) {
        Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // A default handler whose class name starts with com.newland.pospp is taken as already
        // installed. For example, a second call finds the CrashReporter set by the first call,
        // whose package matches, and only logs. A handler from any other package is replaced.
        if (oldHandler != null && oldHandler.getClass().getName().startsWith("com.newland.pospp")) {
            Log.e(INewlandBasicManager.class.getSimpleName(), "UncaughtExceptionHandler was already installed, doing nothing!");
        } else {
            Thread.setDefaultUncaughtExceptionHandler(

                    new CrashReporter(application)
            );
        }
    }

    @Override
    public ServiceManagerType type() {
        return ServiceManagerType.BASIC;
    }
}
