/*
 * Finds device capability services and hands out typed managers for them. A request first asks a
 * capability discovery service, bound through an intent query, for providers of one capability
 * type. It then binds the first provider's service and turns the returned binder into a manager
 * chosen by its interface descriptor. The result reaches the caller through a UI callback.
 * capabilityService and managerLatch coordinate the discovery binding across threads, and an LRU
 * cache keyed by provider holds the provider connections that the disconnect methods later unbind.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.LruCache;

import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandAuthorizedCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandBasicCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandCardReaderCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandCashDrawerCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandM1CardReaderCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandMagCardReaderCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandPrinterCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandScannerCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandSerialPortCallback;
import com.newland.pospp.openapi.manager.INewlandManagerCallback.INewlandTransactionCallback;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.CapabilityType;
import com.newland.pospp.openapi.model.IProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandCapabilityService;
import com.newland.pospp.openapi.services.INewlandCapabilityServiceListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ServiceManagersHelper {

    private static final String TAG = ServiceManagersHelper.class.getSimpleName();

    private Context context;
    private CapabilityManagerConnectionCallback managerConnectionCallback;
    /**
     * Set from the main-thread connection callbacks and read from worker threads, hence volatile;
     * null whenever the discovery service is not bound.
     */
    volatile INewlandCapabilityService capabilityService;
    /**
     * Created by the first thread that has to bind the discovery service; later threads wait on it
     * instead of binding again.
     */
    volatile CountDownLatch managerLatch;

    private ServiceConnection capabilityConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "Connected to service manager");
            capabilityService = INewlandCapabilityService.Stub.asInterface(binder);
            // The callback is one-shot: it is cleared after the first connect or disconnect it
            // reports.
            if (managerConnectionCallback != null) {
                managerConnectionCallback.onConnected(ServiceManagersHelper.this);
                managerConnectionCallback = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Disconnected from service manager");
            capabilityService = null;
            if (managerConnectionCallback != null) {
                managerConnectionCallback.onDisconnected(ServiceManagersHelper.this);
                managerConnectionCallback = null;
            } else {
                // With no pending callback, an unexpected disconnect triggers an immediate rebind
                // with no callback.
                bindCapabilityManagerService(null);
            }
        }
    };

    /**
     * Holds at most five provider connections; lookups rely on the provider's equals and hashCode.
     */
    private LruCache<IProvider, ProviderConnection> cache = new LruCache<>(5);

    public ServiceManagersHelper(Context context) {
        this.context = context;
    }

    /**
     * Replaces any pending connection callback, since only one is held at a time.
     */
    final boolean bindCapabilityManagerService(CapabilityManagerConnectionCallback callback) {
        this.managerConnectionCallback = callback;
        return bindManagerService(INewlandCapabilityService.class.getName(),
            capabilityConnection);
    }

    private boolean bindManagerService(String action, ServiceConnection connection) {
        PackageManager pm = context.getPackageManager();
        Intent tempIntent = new Intent();
        tempIntent.setAction(action);
        //发现设备共通服务
        List<ResolveInfo> services = pm.queryIntentServices(tempIntent,
            PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA);
        // No installed service answers the action, so nothing is bound and false tells the caller
        // to report failure.
        if (services.size() <= 0) {
            return false;
        }

        //绑定设备发现后，能获取到服务提供商就可以开始获取所有服务提供商信息
        ResolveInfo info = services.get(0);
        // Only the first matching service is used; the explicit class name keeps the bind on that
        // one component.
        String packageName = info.serviceInfo.packageName;
        String className = info.serviceInfo.name;
        Intent connectionIntent = new Intent();
        connectionIntent.setAction(action);
        connectionIntent.setClassName(packageName, className);
        connectionIntent.putExtra("API_VERSION", "1.1.6");
        connectionIntent.putExtra("SDK_VERSION", "1.1.8");
        // Binds through the application context, so the binding outlives any single activity.
        return context.getApplicationContext().bindService(connectionIntent, connection,
            Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns true only when the discovery service was already bound and the request was sent. The
     * answer itself arrives later through the listener.
     */
    final boolean getCapabilityProviders(CapabilityProviderFilter filter,
                                         INewlandCapabilityServiceListener listener) {
        if (listener == null) {
            return false;
        }

        if (capabilityService != null) {
            try {
                capabilityService.getCapabilityProviders(filter, listener);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                try {
                    // The listener gets an error, yet false is still returned, so
                    // tryConnectAndGetProvider goes on to rebind and the same listener may later
                    // get a result too.
                    listener.onError(new NewlandError(257));
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Handles three cases. With no cached connection, a new one is cached and bound. With a cached
     * connection that has no binder yet, its callback is replaced and the bind is issued again.
     * With a live binder, the callback fires at once. The return value is null until connected, so
     * callers rely on the callback.
     */
    private IBinder getServiceBinder(final IProvider provider,
                                           final ProviderConnectionCallback callback) {
        ProviderConnection connection = cache.get(provider);
        if (connection == null) {
            Intent intent = new Intent();
            connection = new ProviderConnection(provider, callback);
            cache.put(provider, connection);
            intent.setAction(provider.getAction());
            intent.setClassName(provider.getPackageName(),
                provider.getClassName());
            intent.putExtra("API_VERSION", "1.1.6");
            intent.putExtra("SDK_VERSION", "1.1.8");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else if (connection.getBinder() == null) {
            // Only the latest callback is kept, so an earlier request still waiting on this
            // connection is not notified.
            connection.callback = callback;
            Intent intent = new Intent();
            intent.setAction(provider.getAction());
            intent.setClassName(provider.getPackageName(),
                provider.getClassName());
            intent.putExtra("API_VERSION", "1.1.6");
            intent.putExtra("SDK_VERSION", "1.1.8");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else if (callback != null) {
            // Already connected: the callback runs synchronously on the calling thread.
            callback.onConnected(provider, connection.getBinder());
        }
        return connection.getBinder();
    }


    private <T extends ServiceManager> void getServiceManager(final CapabilityType capability,
                                                              final INewlandManagerCallback<T,
                                                                  CapabilityProvider> callback) {
        // A null callback means nothing to report, so no discovery or binding is started.
        if (callback == null) {
            return;
        }
        final INewlandManagerCallback.NewlandManagerUICallback<T, CapabilityProvider>
            uiCallback = new INewlandManagerCallback.NewlandManagerUICallback<>(callback);
        tryConnectAndGetProvider(new CapabilityProviderFilter(capability),
            new INewlandCapabilityServiceListener.Stub() {
                @Override
                public void onSuccess(List<CapabilityProvider> providers) {
                    // Only the first provider of the list is used, so the list must hold at least
                    // one entry.
                    getServiceBinder(providers.get(0), new ProviderConnectionCallback
                        <CapabilityProvider>() {
                        @Override
                        public void onConnected(CapabilityProvider provider, IBinder binder) {
                            deliver(provider, binder);
                        }

                        @Override
                        public void onDisconnected(CapabilityProvider provider) {
                            disconnected(provider);
                        }

                        public void disconnected(CapabilityProvider provider) {

                        }

                        public void deliver(CapabilityProvider provider, IBinder binder) {
                            ServiceManager manager = getStandardManager(binder);
                            // A binder whose descriptor matches no known service yields a null
                            // manager, which is still delivered as success.
                            uiCallback.onSuccess((T) manager, provider);
                        }
                    });
                }

                @Override
                public void onError(NewlandError error) {
                    uiCallback.onError(error);
                }
            });
        try {
            // Every call adds a new observer for this capability when the context is a
            // LifecycleOwner. Any failure while registering is ignored, and the request already
            // issued stands.
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(
                    new ServiceLifeObserver(this, capability));
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * The manager type is picked by the binder's interface descriptor. For example, the printer
     * service descriptor yields NewlandPrinterManager.newInstance(binder). A null binder, a failed
     * descriptor call or an unknown descriptor all give null.
     */
    private ServiceManager getStandardManager(IBinder binder) {
        if (binder == null) {
            return null;
        }
        String descriptor = null;
        try {
            descriptor = binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (descriptor == null) {
            return null;
        }
        ServiceManager serviceManager = null;
        switch (descriptor) {
            case "com.newland.pospp.openapi.services.INewlandAuthorizedService":
                serviceManager = NewlandAuthorizedManager.newInstance(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandBasicService":
                serviceManager = NewlandBasicManager.newInstance(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandTransactionService":
                serviceManager = TransactionManagerProxy.fromBinder(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandPrinterService":
                serviceManager = NewlandPrinterManager.newInstance(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandCardReaderService":
                serviceManager = CardReaderManagerProxy.wrap(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandScannerService":
                serviceManager = NewlandScannerManager.newInstance(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandCashDrawerService":
                serviceManager = CashDrawerManagerProxy.wrap(binder);
                break;
            case "com.newland.pospp.openapi.services.INewlandSerialPortService":
            	serviceManager = NewlandSerialPortManager.newInstance(binder);
            	break;
        }
        return serviceManager;
    }


    public static void initCrashReport(Application app) {
        // A basic manager is built with a null binder only to reach its crash-report setup.
        NewlandBasicManager.newInstance(null).initCrashReport(app);
    }

    private CapabilityType toCapability(ServiceManagerType type) {
        // Maps each manager type to the capability of the same name; null or any other type yields
        // null.
        return ServiceManagerType.PRINTER.equals(type) ? CapabilityType.PRINTER :
            ServiceManagerType.SCANNER.equals(type) ? CapabilityType.SCANNER :
                ServiceManagerType.BASIC.equals(type) ? CapabilityType.BASIC :
                    ServiceManagerType.TRANSACTION.equals(type) ? CapabilityType.TRANSACTION :
                        ServiceManagerType.CARD_READER.equals(type) ? CapabilityType.CARD_READER :
                            ServiceManagerType.AUTHORIZED.equals(type) ? CapabilityType.AUTHORIZED :
                                ServiceManagerType.SERIAL_PORT.equals(type) ? CapabilityType.SERIAL_PORT :
				                	ServiceManagerType.CASH_DRAWER.equals(type) ? CapabilityType.CASH_DRAWER :
										null;
    }

    /**
     * Tries the already bound discovery service first. Otherwise it binds on a background thread
     * and, once connected, asks again from that thread. Failure is reported to the listener on the
     * main thread.
     */
    private void tryConnectAndGetProvider(final CapabilityProviderFilter filter,
                                          final INewlandCapabilityServiceListener listener) {
        if (listener == null) {
            return;
        }

        //使用预存的
        if (getCapabilityProviders(filter, listener)) {
            // The request went out over the existing binding, so no thread is needed.
            return;
        }

        //尝试重新绑定后使用
        new Thread(new Runnable() {
            boolean connected;
            // Created lazily on the main looper and used only to post the failure report.
            Handler handler;

            {
                connected = false;
            }

            private void postToMain(Runnable runnable) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(runnable);
            }

            @Override
            public void run() {
                //绑定共通服务
                boolean waitOnly;
                // Locking the helper makes the check and the creation of managerLatch one step, so
                // at most one thread starts the bind.
                synchronized (ServiceManagersHelper.this) {
                    waitOnly = managerLatch != null;
                    if (!waitOnly) {
                        managerLatch = new CountDownLatch(1);
                    }
                }
                if (waitOnly) {
                    try {
                        // Waits at most ten seconds for the binding thread, then goes by whether
                        // capabilityService is set. The latch is never cleared here. After a
                        // success it stays at zero and later waits return at once, while after a
                        // failed bind each later caller waits the full ten seconds.
                        managerLatch.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Read after the wait, since this thread never saw the connection callback.
                    connected = capabilityService != null;
                } else {
                    // The connection callback runs on the main thread and releases the latch. If
                    // the bind cannot start at all, this thread still waits out the full timeout.
                    bindCapabilityManagerService(new CapabilityManagerConnectionCallback() {
                        @Override
                        public void onConnected(ServiceManagersHelper serviceManagers) {
                            connected = true;
                            managerLatch.countDown();
                        }

                        @Override
                        public void onDisconnected(ServiceManagersHelper serviceManagers) {
                            connected = false;
                        }
                    });
                    try {
                        managerLatch.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Covers a bind that never started, timed out or was interrupted.
                if (!connected) {
                    final NewlandError error = new NewlandError(257);
                    error.setReason("绑定服务失败 : " + INewlandCapabilityService.class.getName());
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onError(error);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return;
                }

                // Second attempt over the new binding. If it fails now, the listener only hears of
                // it through getCapabilityProviders.
                getCapabilityProviders(filter, listener);
            }
        }).start();
    }

    public void disconnectService(ServiceManagerType serviceManagerType) {
        if (serviceManagerType == null) {
            return;
        }
        // A type without an underlying type value is ignored.
        if (serviceManagerType.getType() == null) {
            return;
        }
        disconnectService(toCapability(serviceManagerType));
    }

    void disconnectService(CapabilityType type) {
        // Iterates over a snapshot copy, so removing entries during the loop does not disturb it.
        for (IProvider provider : cache.snapshot().keySet()) {
            // A provider belongs to the capability when its action equals the capability's type
            // string.
            if (type.type().equals(provider.getAction())) {
                disconnectService(provider);
            }
        }
    }

    void disconnectService(IProvider provider) {
        if (provider == null) {
            return;
        }
        ProviderConnection connection = cache.get(provider);
        if (connection != null) {
            // unbindService does not call onServiceDisconnected, so the provider callback's
            // onDisconnected is not fired here.
            context.unbindService(connection);
            cache.remove(provider);
        }
    }

    public void disconnectServices() {
        for (IProvider provider : cache.snapshot().keySet()) {
            disconnectService(provider);
        }
    }

    //region getters

    public void getAuthorizedManager(final INewlandAuthorizedCallback callback) {
        getServiceManager(CapabilityType.AUTHORIZED, callback);
    }

    public void getBasicManager(final INewlandBasicCallback callback) {
        getServiceManager(CapabilityType.BASIC, callback);
    }

    public void getCardReaderManager(final INewlandCardReaderCallback callback) {
        getServiceManager(CapabilityType.CARD_READER, callback);
    }

    public void getCashDrawerManager(final INewlandCashDrawerCallback callback) {
        getServiceManager(CapabilityType.CASH_DRAWER, callback);
    }

    public void getM1CardReaderManager(final INewlandM1CardReaderCallback callback) {
        // Card readers come from the card reader capability. The delivered manager is wrapped as
        // an M1 manager before it is passed on.
        getServiceManager(CapabilityType.CARD_READER, new INewlandCardReaderCallback() {
            public void deliverCardReader(INewlandCardReaderManager manager,
                                          CapabilityProvider provider) {
                callback.onSuccess(NewlandM1CardReaderManager.newInstance(manager), provider);
            }

            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(INewlandCardReaderManager manager,
                                  CapabilityProvider provider) {
                deliverCardReader(manager, provider);
            }
        });
    }

    public void getMagCardReaderManager(final INewlandMagCardReaderCallback callback) {
        getServiceManager(CapabilityType.CARD_READER, new INewlandCardReaderCallback() {
            public void deliverCardReader(INewlandCardReaderManager manager,
                                          CapabilityProvider provider) {
                // Same path as the M1 getter, but the manager is wrapped as a magnetic card reader
                // manager.
                callback.onSuccess(MagCardReaderManagerProxy.wrap(manager), provider);
            }

            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(INewlandCardReaderManager manager,
                                  CapabilityProvider provider) {
                deliverCardReader(manager, provider);
            }
        });
    }

    public void getPrinterManager(final INewlandPrinterCallback callback) {
        getServiceManager(CapabilityType.PRINTER, callback);
    }

    public void getScannerManager(final INewlandScannerCallback callback) {
        getServiceManager(CapabilityType.SCANNER, callback);
    }

    public void getSerialPortManager(final INewlandSerialPortCallback callback){
    	getServiceManager(CapabilityType.SERIAL_PORT, callback);
	
    }	
	

    /**
     * Untyped entry point that works from a ServiceManagerType.
     */
    public <T extends ServiceManager> void getServiceManager(ServiceManagerType serviceManagerType,
                                                             final INewlandManagerCallback<T,
                                                                 IProvider> callback) {
        if (callback == null) {
            return;
        }
        CapabilityType capabilityType = toCapability(serviceManagerType);
        // An unmapped type returns silently, and the callback is never invoked.
        if (capabilityType == null) {
            return;
        }
        getServiceManager(capabilityType, new INewlandManagerCallback<ServiceManager,
            CapabilityProvider>() {
            @Override
            public void onSuccess(ServiceManager serviceManager, CapabilityProvider provider) {
                deliver(serviceManager, provider);
            }

            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }

            public void deliver(ServiceManager serviceManager, CapabilityProvider provider) {
                // Unchecked cast: the caller's T must match the manager the requested type
                // produces.
                callback.onSuccess((T) serviceManager, provider);
            }
        });
    }

    public void getTransactionManager(final INewlandTransactionCallback callback) {
        getServiceManager(CapabilityType.TRANSACTION, callback);
    }

    //endregion

    //region Supportings

    public void isSupport(final INewlandSupportOpenAPICallback callback) {
        if (callback == null) {
            return;
        }

        // Already bound: the service answers directly. A RemoteException falls through to the
        // false answer at the end.
        if (capabilityService != null) {
            try {
                callback.onResponse(capabilityService.isSupport());
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Not bound: if the bind starts, the answer comes from onConnected on the main thread.
            // If no service is found or the bind fails, the answer is false right away.
            if (bindCapabilityManagerService(new CapabilityManagerConnectionCallback() {
                @Override
                public void onConnected(ServiceManagersHelper serviceManagers) {
                    try {
                        // A RemoteException here turns into a false answer.
                        callback.onResponse(capabilityService.isSupport());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        callback.onResponse(false);
                    }
                }

                @Override
                public void onDisconnected(ServiceManagersHelper serviceManagers) {

                }
            })) {
                return;
            }
        }
        callback.onResponse(false);
    }

    //endregion

    //region Interfaces

    public interface CapabilityManagerConnectionCallback {
        /**
         * Called at most once per registration, because the helper clears the callback after use.
         */
        void onConnected(ServiceManagersHelper serviceManagers);

        void onDisconnected(ServiceManagersHelper serviceManagers);
    }

    public interface ProviderConnectionCallback<T extends IProvider> {
        void onConnected(T provider, IBinder binder);

        void onDisconnected(T provider);
    }

    //endregion

    //region Connections

    private class ProviderConnection implements ServiceConnection {
        /**
         * The cache key this connection belongs to, passed back to the callback.
         */
        private IProvider provider;
        /**
         * Can be replaced by getServiceBinder while the bind is still pending.
         */
        private ProviderConnectionCallback callback;
        /**
         * Null until connected and again after a disconnect; getServiceBinder reads it to decide
         * whether to rebind.
         */
        private IBinder binder;

        public ProviderConnection(IProvider provider, ProviderConnectionCallback
            callback) {
            this.provider = provider;
            this.callback = callback;
        }

        public IBinder getBinder() {
            return binder;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("CustomServiceConnection", "custom tender "
                + "Service is now " + "connected for "
                + provider.toString());
            binder = service;
            if (callback != null) {
                callback.onConnected(provider, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("CustomServiceConnection", "custom tender "
                + "has unexpectedly disconnected for "
                + provider.toString());
            binder = null;
            // Dropping the entry makes the next request build and bind a fresh connection instead
            // of reusing this one.
            cache.remove(provider);
            if (callback != null) {
                callback.onDisconnected(provider);
            }
        }
    }

    //endregion
}
