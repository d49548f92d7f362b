/*
 * Stand-in for the FetchCardInfoCallback AIDL interface of the cash box service (cash box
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

public interface FetchCardInfoCallback extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements FetchCardInfoCallback {
        private static final String DESCRIPTOR = "com.torderel.cashbox.minisdk.callback.FetchCardInfoCallback";

        static final int TRANSACTION_onFetchCardInfoFail = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFetchCardInfoSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a FetchCardInfoCallback interface, generating a proxy if needed.
         */
        public static FetchCardInfoCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof FetchCardInfoCallback) {
                return (FetchCardInfoCallback) iin;
            }
            return new FetchCardInfoCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onFetchCardInfoFail: {
                    data.enforceInterface(DESCRIPTOR);
                    ErrorMsg _arg0 = (0 != data.readInt()) ? ErrorMsg.CREATOR.createFromParcel(data) : null;
                    this.onFetchCardInfoFail(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFetchCardInfoSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onFetchCardInfoSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements FetchCardInfoCallback {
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
            public void onFetchCardInfoFail(ErrorMsg msg) throws RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_onFetchCardInfoFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFetchCardInfoSuccess(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_onFetchCardInfoSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onFetchCardInfoFail(ErrorMsg msg) throws RemoteException;

    void onFetchCardInfoSuccess(String result) throws RemoteException;
}
