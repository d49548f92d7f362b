/*
 * Stand-in for the TradeCallback AIDL interface of the cash box service (cash box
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
import com.torderel.cashbox.minisdk.model.ParcelableBitmap;
import com.torderel.cashbox.minisdk.model.ParcelableMap;

public interface TradeCallback extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements TradeCallback {
        private static final String DESCRIPTOR = "com.torderel.cashbox.minisdk.callback.TradeCallback";

        static final int TRANSACTION_onTradeFail = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onTradeSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onTradeSuccessWithSign = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a TradeCallback interface, generating a proxy if needed.
         */
        public static TradeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof TradeCallback) {
                return (TradeCallback) iin;
            }
            return new TradeCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onTradeFail: {
                    data.enforceInterface(DESCRIPTOR);
                    ErrorMsg _arg0 = (0 != data.readInt()) ? ErrorMsg.CREATOR.createFromParcel(data) : null;
                    this.onTradeFail(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTradeSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableMap _arg0 = (0 != data.readInt()) ? ParcelableMap.CREATOR.createFromParcel(data) : null;
                    this.onTradeSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTradeSuccessWithSign: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableMap _arg0 = (0 != data.readInt()) ? ParcelableMap.CREATOR.createFromParcel(data) : null;
                    ParcelableBitmap _arg1 = (0 != data.readInt()) ? ParcelableBitmap.CREATOR.createFromParcel(data) : null;
                    this.onTradeSuccessWithSign(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements TradeCallback {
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
            public void onTradeFail(ErrorMsg msg) throws RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_onTradeFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTradeSuccess(ParcelableMap resultMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (resultMap != null) {
                        _data.writeInt(1);
                        resultMap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onTradeSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTradeSuccessWithSign(ParcelableMap resultMap, ParcelableBitmap signBitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (resultMap != null) {
                        _data.writeInt(1);
                        resultMap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (signBitmap != null) {
                        _data.writeInt(1);
                        signBitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onTradeSuccessWithSign, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onTradeFail(ErrorMsg msg) throws RemoteException;

    void onTradeSuccess(ParcelableMap resultMap) throws RemoteException;

    void onTradeSuccessWithSign(ParcelableMap resultMap, ParcelableBitmap signBitmap) throws RemoteException;
}
