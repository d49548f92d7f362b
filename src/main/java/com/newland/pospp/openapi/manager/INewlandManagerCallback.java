/*
 * Typed result callback for obtaining a service manager. onSuccess receives the ready manager and
 * its provider, and onError receives a NewlandError. The nested interfaces fix the manager type
 * for each kind of manager and use CapabilityProvider as the provider type.
 * NewlandManagerUICallback wraps any such callback and reposts both results to the main thread
 * through a Handler on the main looper.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.Looper;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.IProvider;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * Basic callback interface to notify client when Manager is ready to use during
 * capability management service connection established
 */
public interface INewlandManagerCallback<MANAGER_TYPE extends ServiceManager, PROVIDER_TYPE extends IProvider> extends ICallback {

    /**
     * call to notify when error occur on connecting phase
     */
    @Override
    void onError(NewlandError error);

    /**
     * Called with the manager ready for use and the provider it came from.
     */
    void onSuccess(MANAGER_TYPE manager, PROVIDER_TYPE provider);

    /**
     * Each nested interface pins the manager type, so an implementer writes only onError and a
     * typed onSuccess.
     */
    public static interface INewlandBasicCallback extends INewlandManagerCallback<INewlandBasicManager, CapabilityProvider> {
    }

    public static interface INewlandTransactionCallback extends INewlandManagerCallback<INewlandTransactionManager, CapabilityProvider> {
    }

    public static interface INewlandCashDrawerCallback extends INewlandManagerCallback<INewlandCashDrawerManager, CapabilityProvider> {
    }

    public static interface INewlandSerialPortCallback extends INewlandManagerCallback<INewlandSerialPortManager, CapabilityProvider> {
    }

    static interface INewlandAuthorizedCallback extends INewlandManagerCallback<INewlandAuthorizedManager, CapabilityProvider> {
    }

    static interface INewlandPrinterCallback extends INewlandManagerCallback<INewlandPrinterManager, CapabilityProvider> {
    }

    static interface INewlandCardReaderCallback extends INewlandManagerCallback<INewlandCardReaderManager, CapabilityProvider> {
    }

    static interface INewlandScannerCallback extends INewlandManagerCallback<INewlandScannerManager, CapabilityProvider> {
    }

    static interface INewlandMagCardReaderCallback extends INewlandManagerCallback<INewlandMagCardReaderManager, CapabilityProvider> {
    }

    static interface INewlandM1CardReaderCallback extends INewlandManagerCallback<INewlandM1CardReaderManager, CapabilityProvider> {
    }

    /**
     * helper wrapper to ensure the callback will be invoked on UI thread
     */
    public static class NewlandManagerUICallback<MANAGER extends ServiceManager, PROVIDER extends IProvider>
            implements INewlandManagerCallback<MANAGER, PROVIDER> {

        /**
         * The wrapped callback. When it is null, both methods return without posting anything.
         */
        private INewlandManagerCallback<MANAGER, PROVIDER> callback;
        private Handler handler;

        public NewlandManagerUICallback(INewlandManagerCallback<MANAGER, PROVIDER> callback) {
            this.callback = callback;
            // Built on the main looper, so it posts to the UI thread no matter which thread
            // constructs the wrapper.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onError(final NewlandError error) {
            if (callback == null) return;
            // post returns at once and the wrapped onError runs later on the main thread, so it
            // has not yet run when this method returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }

        @Override
        public void onSuccess(final MANAGER manager, final PROVIDER provider) {
            if (callback == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(manager, provider);
                }
            });
        }
    }
}
