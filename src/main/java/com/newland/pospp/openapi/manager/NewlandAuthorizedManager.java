/*
 * Client-side authorized manager built around a binder for the authorized service.
 * getAuthorizationCode hands the remote call to ServiceManagerBase.background. It gives the
 * service a listener stub that forwards the code or the error to the caller's listener.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;

public final class NewlandAuthorizedManager extends ServiceManagerBase implements INewlandAuthorizedManager {


    /**
     * getStandardManager matches this value to pick this wrapper for a binder.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedService";
    INewlandAuthorizedService service;

    private NewlandAuthorizedManager(IBinder remote) {
        service = INewlandAuthorizedService.Stub.asInterface(remote);
    }

    public static INewlandAuthorizedManager newInstance(IBinder remote) {
        return new NewlandAuthorizedManager(remote);
    }

    @Override
    public void getAuthorizationCode(final INewlandAuthorizedManagerListener listener) {
        // A null listener returns at once, so no remote call is made.
        if (listener == null) return;
        background(new CallbackTask<INewlandAuthorizedManagerListener>(listener) {
            @Override
            public void dispatch(INewlandAuthorizedManagerListener listener) throws RemoteException {
                // The remote service calls this stub's methods, which pass its result straight on
                // to the caller's listener.
                service.getAuthorizationCode(new INewlandAuthorizedServiceListener.Stub() {
                    @Override
                    public void onSuccess(String authorizationCode) throws RemoteException {
                        listener.onSuccess(authorizationCode);
                    }

                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    @Override
    public ServiceManagerType type() {
        return ServiceManagerType.AUTHORIZED;
    }
}
