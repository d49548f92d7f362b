/*
 * Deprecated entry point that binds to the capability manager service as soon as it is
 * constructed. It exposes that service through getCapabilityProviders, which returns false until
 * the binding has connected. Manager getters and crash-report setup are forwarded to a
 * ServiceManagersHelper built in the constructor. getCapabilityService binds individual provider
 * services itself and keeps their connections in a five-entry LruCache keyed by provider. Binders
 * from either path can be turned into typed managers by getStandardManager, which switches on the
 * binder's interface descriptor. When the manager service drops and no listener is waiting on it,
 * the connection quietly rebinds.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.LruCache;

import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.IProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandCapabilityService;
import com.newland.pospp.openapi.services.INewlandCapabilityServiceListener;

import java.util.List;

/**
 * Class act as an helper to bind {@link INewlandCapabilityService}
 * Application can consider this one as an entry point to engage in OpenAPI interface.
 *
 * @deprecated use {@link ServiceManagersHelper} instead
 */
@Deprecated
public class CapabilityProviderServiceHelper {


    private static final String TAG = "CapProvServHelper";
    /**
     * One-shot listener for the next manager connect or disconnect. Each handler clears it after
     * notifying, so it fires at most once per bind request.
     */
    private CapabilityManagerConnectionCallback managerConnectionCallback;
    /**
     * Stores the manager proxy on connect and clears it on disconnect. An unexpected drop with no
     * waiting listener triggers a fresh bind.
     */
    private ServiceConnection capabilityConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Connected to service manager");
            // asInterface turns the raw binder into the typed proxy that getCapabilityProviders
            // calls into.
            capabilityService = INewlandCapabilityService.Stub.asInterface(service);
            if (managerConnectionCallback != null) {
                managerConnectionCallback.onConnected(CapabilityProviderServiceHelper.this);
                // Cleared so that a later disconnect takes the silent rebind branch instead of
                // reporting to a listener that already got its answer.
                managerConnectionCallback = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Disconnected from service manager");
            // Nulling the proxy makes getCapabilityProviders return false until the rebind
            // connects again.
            capabilityService = null;
            if (managerConnectionCallback != null) {
                managerConnectionCallback.onDisconnected(CapabilityProviderServiceHelper.this);
                managerConnectionCallback = null;
            } else {
                // no one is waiting for the result, so rebind silently
                bindCapabilityManagerService(null);
            }
        }
    };
    /**
     * Written only by capabilityConnection. It is null before the first connect and after any
     * disconnect.
     */
    private INewlandCapabilityService capabilityService;

    /**
     * Provider connections keyed by provider. The cache holds at most five and drops the least
     * recently used entry when a sixth is put.
     */
    private LruCache<IProvider, ProviderConnection> cache = new LruCache<>(5);

    private Context context;

    /**
     * Non-deprecated helper that does the real work for most getters and for
     * disconnectCapabilityService.
     */
    private ServiceManagersHelper helper;

    public CapabilityProviderServiceHelper(Context context) {
        this.context = context;
        helper = new ServiceManagersHelper(context);
        // Binding is asynchronous, so the manager service is not yet usable when the constructor
        // returns.
        bindCapabilityManagerService(null);
    }

    /**
     * Asynchronous method to bind to capability manager service.
     */
    private boolean bindCapabilityManagerService(CapabilityManagerConnectionCallback managerConnectionCallback) {

        // Stored before binding so the connection callback can see it when onServiceConnected
        // fires.
        this.managerConnectionCallback = managerConnectionCallback;

        // The action is the fully qualified AIDL interface name of the manager service.
        return bindManagerService(INewlandCapabilityService.class.getName(), capabilityConnection);
    }

    /**
     * Resolves the action to an installed service and binds to the first match. Returns false when
     * nothing resolves, otherwise whatever bindService reports.
     */
    private boolean bindManagerService(String action, ServiceConnection connection) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(action);

        int serviceFlag = PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA;
        List<ResolveInfo> ls = pm.queryIntentServices(intent, serviceFlag);
        if (ls.size() <= 0) {
            return false;
        }

        // Only the first resolved service is used. When several packages answer the action, the
        // package manager's ordering decides which one is bound.
        ResolveInfo resolveInfo = ls.get(0);
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;

        // A fresh explicit intent naming the package and class is built because bindService
        // rejects implicit intents on Android 5.0 and later.
        intent = new Intent();
        intent.setAction(action);
        intent.setClassName(packageName, className);
        // The API and SDK version strings travel with the bind request as intent extras. The
        // provider binding in getCapabilityService sends the same pair.
        intent.putExtra("API_VERSION", "1.1.6");
        intent.putExtra("SDK_VERSION", "1.1.8");
        // Binding through the application context keeps the connection independent of any single
        // activity's lifetime.
        return context.getApplicationContext().bindService(
                intent,
                connection,
                Context.BIND_AUTO_CREATE
        );
    }

    /**
     * init the crash report module of POSPP
     *
     * @deprecated use {@link NewlandBasicManager#initCrashReport(Application)} instead.
     */
    @Deprecated
    public static void initCrashReport(Application application) {
        ServiceManagersHelper.initCrashReport(application);
    }

    /**
     * disconnect any established capability service from provider
     * @deprecated use {@link ServiceManagersHelper#disconnectService(IProvider)} instead
     */
    @Deprecated
    public void disconnectCapabilityService(IProvider provider) {
        // A null provider is ignored rather than used as a cache key.
        if (provider == null) {
            return;
        }
        // Releases both bindings: first the one this class made in getCapabilityService, if it is
        // cached, then any binding the helper made for the same provider.
        ProviderConnection connection = cache.get(provider);
        if (connection != null) {
            context.unbindService(connection);
            cache.remove(provider);
        }
        helper.disconnectService(provider);
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getAuthorizedManager(INewlandManagerCallback.INewlandAuthorizedCallback)} instead
     */
    @Deprecated
    public void getAuthorizedManager(INewlandManagerCallback.INewlandAuthorizedCallback callback) {
        helper.getAuthorizedManager(callback);
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getBasicManager(INewlandManagerCallback.INewlandBasicCallback)} instead
     */
    @Deprecated
    public void getBasicManager(INewlandManagerCallback.INewlandBasicCallback callback) {
        helper.getBasicManager(callback);
    }

    /**
     * use {@link INewlandCapabilityService#getCapabilityProviders(CapabilityProviderFilter, INewlandCapabilityServiceListener)} API instead
     * <p/>
     * to get the capability providers matching the given filter
     *
     * @param order filter passed to the capability manager service
     * @return true if the request was delivered to the capability manager service
     */
    @Deprecated
    public boolean getCapabilityProviders(CapabilityProviderFilter order, INewlandCapabilityServiceListener listener) {
        // Returns false without touching the listener when there is no listener or the manager
        // service has not connected yet.
        if (listener == null || capabilityService == null) return false;
        try {
            capabilityService.getCapabilityProviders(order, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            try {
                // A failed remote call is reported to the listener as a NewlandError with a fixed
                // code. If even that callback fails, the error is only printed.
                listener.onError(new NewlandError(257));
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * use {@link ServiceManagersHelper#getAuthorizedManager(INewlandManagerCallback.INewlandAuthorizedCallback)}
     * or other related getter api instead
     *
     * @param provider the instance of provider being connected
     */
    @Deprecated
    public IBinder getCapabilityService(IProvider provider, ProviderConnectionCallback connectionCallback) {

        // Returns the provider's binder only once it is connected. The first call binds and
        // returns null, and the binder arrives later through the callback's onConnected. For
        // example, call one caches a new connection and returns null, onServiceConnected then
        // stores the binder, and call two returns that binder without binding again.
        ProviderConnection connection = cache.get(provider);
        if (connection == null) {
            //if there is no connection maintained
            //do the binding
            Intent intent = new Intent();
            connection = new ProviderConnection(provider, connectionCallback);
            // Cached before binding so a repeat call made while still connecting finds this same
            // connection object, which keeps the first call's callback.
            cache.put(provider, connection);

            intent.setAction(provider.getAction());
            intent.setClassName(provider.getPackageName(), provider.getClassName());
            intent.putExtra("API_VERSION", "1.1.6");
            intent.putExtra("SDK_VERSION", "1.1.8");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else if (connection.getBinder() == null) {
            Intent intent = new Intent();
            intent.setAction(provider.getAction());
            intent.setClassName(provider.getPackageName(), provider.getClassName());
            intent.putExtra("API_VERSION", "1.1.6");
            intent.putExtra("SDK_VERSION", "1.1.8");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        // Still null if the service has not connected yet.
        return connection.getBinder();
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getCardReaderManager(INewlandManagerCallback.INewlandCardReaderCallback)} instead
     */
    @Deprecated
    public void getCardReaderManager(INewlandManagerCallback.INewlandCardReaderCallback callback) {
        helper.getCardReaderManager(callback);
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getMagCardReaderManager(INewlandManagerCallback.INewlandMagCardReaderCallback)} instead
     */
    @Deprecated
    public void getMagCardReaderManager(INewlandManagerCallback.INewlandMagCardReaderCallback callback) {
        helper.getMagCardReaderManager(callback);
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getPrinterManager(INewlandManagerCallback.INewlandPrinterCallback)} instead
     */
    @Deprecated
    public void getPrinterManager(INewlandManagerCallback.INewlandPrinterCallback callback) {
        helper.getPrinterManager(callback);
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getScannerManager(INewlandManagerCallback.INewlandScannerCallback)} instead
     */
    @Deprecated
    public void getScannerManager(INewlandManagerCallback.INewlandScannerCallback callback) {
        helper.getScannerManager(callback);
    }

    /**
     * Obtain the instance of {@link ServiceManager} implementation from given binder based on its intrinsic descriptor
     *
     * @param binder binder of an OpenAPI AIDL service
     * @deprecated use {@link ServiceManagersHelper#getAuthorizedManager(INewlandManagerCallback.INewlandAuthorizedCallback)}
     * or other related getter api instead
     */
    @Deprecated
    public ServiceManager getStandardManager(IBinder binder) {
        // A null binder, a failed descriptor lookup or a null descriptor each give null.
        if (binder == null) {
            return null;
        }

        String interfaceDescriptor;
        try {
            interfaceDescriptor = binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
        if (interfaceDescriptor == null) {
            return null;
        }
        ServiceManager serviceManager = null;
        // Maps the binder's AIDL descriptor to the matching manager wrapper. Any descriptor not
        // listed gives null.
        switch (interfaceDescriptor) {
            case "com.newland.pospp.openapi.services.INewlandCardReaderService":
                serviceManager = CardReaderManagerProxy.wrap(binder);
                break;

            case "com.newland.pospp.openapi.services.INewlandScannerService":
                serviceManager = NewlandScannerManager.newInstance(binder);
                break;

            case "com.newland.pospp.openapi.services.INewlandPrinterService":
                serviceManager = NewlandPrinterManager.newInstance(binder);
                break;

            // The authorized and basic managers expose their descriptor as a constant that this
            // case matches.
            case NewlandAuthorizedManager.DESCRIPTOR:
                serviceManager = NewlandAuthorizedManager.newInstance(binder);
                break;

            case "com.newland.pospp.openapi.services.INewlandTransactionService":
                serviceManager = TransactionManagerProxy.fromBinder(binder);
                break;

            case NewlandBasicManager.DESCRIPTOR:
                serviceManager = NewlandBasicManager.newInstance(binder);
                break;

            default:
                break;
        }
        return serviceManager;
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#getTransactionManager(INewlandManagerCallback.INewlandTransactionCallback)} instead
     */
    @Deprecated
    public void getTransactionManager(INewlandManagerCallback.INewlandTransactionCallback callback) {
        helper.getTransactionManager(callback);
    }

    /**
     * @deprecated use {@link ServiceManagersHelper#isSupport(INewlandSupportOpenAPICallback)} instead
     */
    @Deprecated
    public void isSupport(INewlandSupportOpenAPICallback callback) {
        helper.isSupport(callback);
    }

    /**
     * Listener for the manager service binding. Each bind request notifies it at most once.
     */
    public interface CapabilityManagerConnectionCallback {
        void onConnected(CapabilityProviderServiceHelper manager);

        void onDisconnected(CapabilityProviderServiceHelper manager);
    }

    /**
     * Listener for a single provider binding, told when the binder arrives and when it is lost.
     */
    public interface ProviderConnectionCallback<E extends IProvider> {
        void onDisconnected(E provider);

        void onConnected(E provider, IBinder binder);
    }


    /**
     * Per-provider connection that records the binder for getCapabilityService and forwards
     * connect and disconnect to the caller's callback.
     */
    private class ProviderConnection implements ServiceConnection {

        private ProviderConnectionCallback callback;
        private IBinder binder;
        private IProvider provider;

        public ProviderConnection(IProvider provider, ProviderConnectionCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        public IBinder getBinder() {
            return binder;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("CustomServiceConnection", "custom tender Service is now connected for " + provider.toString());
            // Kept so later getCapabilityService calls return this binder without rebinding.
            binder = service;
            if (callback != null) {
                callback.onConnected(provider, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("CustomServiceConnection", "custom tender has unexpectedly disconnected for " + provider.toString());
            binder = null;
            // Dropping the cache entry means the next getCapabilityService call creates a new
            // connection and binds afresh.
            cache.remove(provider);
            if (callback != null) {
                callback.onDisconnected(provider);
            }
        }
    }
}
