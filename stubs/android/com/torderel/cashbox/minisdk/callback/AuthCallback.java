/*
 * Stand-in for the AuthCallback AIDL interface of the cash box service (cash box
 * mini SDK; not on Maven Central). Written as the AIDL tool generates it, with only
 * the methods CashboxManager implements.
 */
package com.torderel.cashbox.minisdk.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.torderel.cashbox.minisdk.model.ErrorMsg;

public interface AuthCallback extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements AuthCallback {
        private static final String DESCRIPTOR = "com.torderel.cashbox.minisdk.callback.AuthCallback";

        static final int TRANSACTION_onAuthFail = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAuthSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a AuthCallback interface, generating a proxy if needed.
         */
        public static AuthCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AuthCallback) {
                return (AuthCallback) iin;
            }
            return new AuthCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onAuthFail: {
                    data.enforceInterface(DESCRIPTOR);
                    ErrorMsg _arg0 = (0 != data.readInt()) ? ErrorMsg.CREATOR.createFromParcel(data) : null;
                    this.onAuthFail(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAuthSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAuthSuccess();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AuthCallback {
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
            public void onAuthFail(ErrorMsg msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onAuthFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAuthSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onAuthSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onAuthFail(ErrorMsg msg) throws RemoteException;

    void onAuthSuccess() throws RemoteException;
}
