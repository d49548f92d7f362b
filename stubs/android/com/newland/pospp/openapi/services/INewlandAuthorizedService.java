/*
 * Stand-in for the Newland POS OpenAPI AIDL interface INewlandAuthorizedService (served by the
 * device's POS service, not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods called by NewlandAuthorizedManager.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INewlandAuthorizedService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements INewlandAuthorizedService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedService";

        static final int TRANSACTION_getAuthorizationCode = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a INewlandAuthorizedService interface, generating a proxy if needed.
         */
        public static INewlandAuthorizedService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INewlandAuthorizedService) {
                return (INewlandAuthorizedService) iin;
            }
            return new INewlandAuthorizedService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAuthorizationCode: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandAuthorizedServiceListener _arg0 = INewlandAuthorizedServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.getAuthorizationCode(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INewlandAuthorizedService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void getAuthorizationCode(INewlandAuthorizedServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getAuthorizationCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void getAuthorizationCode(INewlandAuthorizedServiceListener listener) throws RemoteException;
}
