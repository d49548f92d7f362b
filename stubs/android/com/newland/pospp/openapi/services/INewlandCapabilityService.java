/*
 * Stand-in for the Newland POS OpenAPI AIDL interface INewlandCapabilityService (served by the
 * device's POS service, not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods called by ServiceManagersHelper and CapabilityProviderServiceHelper.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;

public interface INewlandCapabilityService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements INewlandCapabilityService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCapabilityService";

        static final int TRANSACTION_getCapabilityProviders = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isSupport = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a INewlandCapabilityService interface, generating a proxy if needed.
         */
        public static INewlandCapabilityService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INewlandCapabilityService) {
                return (INewlandCapabilityService) iin;
            }
            return new INewlandCapabilityService.Stub.Proxy(obj);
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
                case TRANSACTION_getCapabilityProviders: {
                    data.enforceInterface(DESCRIPTOR);
                    CapabilityProviderFilter _arg0 = (0 != data.readInt()) ? CapabilityProviderFilter.CREATOR.createFromParcel(data) : null;
                    INewlandCapabilityServiceListener _arg1 = INewlandCapabilityServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.getCapabilityProviders(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSupport: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isSupport();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INewlandCapabilityService {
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
            public void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) {
                        _data.writeInt(1);
                        filter.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getCapabilityProviders, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSupport, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityServiceListener listener) throws RemoteException;

    boolean isSupport() throws RemoteException;
}
