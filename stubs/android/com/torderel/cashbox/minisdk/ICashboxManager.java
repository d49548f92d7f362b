/*
 * Stand-in for the ICashboxManager AIDL interface of the cash box service (cash box
 * mini SDK; not on Maven Central). Written as the AIDL tool generates it, with only
 * the methods CashboxManager calls.
 * Each int result is the service's status code (-1 config error, -2 bad parameters).
 */
package com.torderel.cashbox.minisdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.torderel.cashbox.minisdk.callback.AuthCallback;
import com.torderel.cashbox.minisdk.callback.FetchCardInfoCallback;
import com.torderel.cashbox.minisdk.callback.TradeCallback;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ParcelableMap;

public interface ICashboxManager extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ICashboxManager {
        private static final String DESCRIPTOR = "com.torderel.cashbox.minisdk.ICashboxManager";

        static final int TRANSACTION_authCashbox = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_cancelTrading = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_fetchCardInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_fetchM1CardInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_initAppInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_initAppInfoWithAuth = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_showTradeDetail = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_startTrading = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a ICashboxManager interface, generating a proxy if needed.
         */
        public static ICashboxManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICashboxManager) {
                return (ICashboxManager) iin;
            }
            return new ICashboxManager.Stub.Proxy(obj);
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
                case TRANSACTION_authCashbox: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    AuthCallback _arg1 = AuthCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.authCashbox(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_cancelTrading: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    int _arg6 = data.readInt();
                    ParcelableMap _arg7 = (0 != data.readInt()) ? ParcelableMap.CREATOR.createFromParcel(data) : null;
                    TradeCallback _arg8 = TradeCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.cancelTrading(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_fetchCardInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    FetchCardInfoCallback _arg0 = FetchCardInfoCallback.Stub.asInterface(data.readStrongBinder());
                    this.fetchCardInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fetchM1CardInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    FetchCardInfoCallback _arg4 = FetchCardInfoCallback.Stub.asInterface(data.readStrongBinder());
                    this.fetchM1CardInfo(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initAppInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Config _arg1 = (0 != data.readInt()) ? Config.CREATOR.createFromParcel(data) : null;
                    this.initAppInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initAppInfoWithAuth: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Config _arg1 = (0 != data.readInt()) ? Config.CREATOR.createFromParcel(data) : null;
                    AuthCallback _arg2 = AuthCallback.Stub.asInterface(data.readStrongBinder());
                    this.initAppInfoWithAuth(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showTradeDetail: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    ParcelableMap _arg6 = (0 != data.readInt()) ? ParcelableMap.CREATOR.createFromParcel(data) : null;
                    int _result = this.showTradeDetail(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startTrading: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    int _arg5 = data.readInt();
                    String _arg6 = data.readString();
                    ParcelableMap _arg7 = (0 != data.readInt()) ? ParcelableMap.CREATOR.createFromParcel(data) : null;
                    TradeCallback _arg8 = TradeCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.startTrading(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICashboxManager {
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
            public int authCashbox(String packageName, AuthCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_authCashbox, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int cancelTrading(String packageName, String appCode, String outTradeNo, String cbTradeNo, String userId, String remark, int signType, ParcelableMap additionalMap, TradeCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(appCode);
                    _data.writeString(outTradeNo);
                    _data.writeString(cbTradeNo);
                    _data.writeString(userId);
                    _data.writeString(remark);
                    _data.writeInt(signType);
                    if (additionalMap != null) {
                        _data.writeInt(1);
                        additionalMap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_cancelTrading, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void fetchCardInfo(FetchCardInfoCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_fetchCardInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void fetchM1CardInfo(int sectorNum, String key, int blockNum, String valNum, FetchCardInfoCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sectorNum);
                    _data.writeString(key);
                    _data.writeInt(blockNum);
                    _data.writeString(valNum);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_fetchM1CardInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initAppInfo(String packageName, Config config) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_initAppInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initAppInfoWithAuth(String packageName, Config config, AuthCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_initAppInfoWithAuth, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showTradeDetail(String packageName, String outTradeNo, String userId, String appCode, int signType, String remark, ParcelableMap additionalMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(outTradeNo);
                    _data.writeString(userId);
                    _data.writeString(appCode);
                    _data.writeInt(signType);
                    _data.writeString(remark);
                    if (additionalMap != null) {
                        _data.writeInt(1);
                        additionalMap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_showTradeDetail, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int startTrading(String packageName, int payType, String amount, String userId, String appCode, int signType, String remark, ParcelableMap additionalMap, TradeCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(payType);
                    _data.writeString(amount);
                    _data.writeString(userId);
                    _data.writeString(appCode);
                    _data.writeInt(signType);
                    _data.writeString(remark);
                    if (additionalMap != null) {
                        _data.writeInt(1);
                        additionalMap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_startTrading, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    int authCashbox(String packageName, AuthCallback callback) throws RemoteException;

    int cancelTrading(String packageName, String appCode, String outTradeNo, String cbTradeNo, String userId, String remark, int signType, ParcelableMap additionalMap, TradeCallback callback) throws RemoteException;

    void fetchCardInfo(FetchCardInfoCallback callback) throws RemoteException;

    void fetchM1CardInfo(int sectorNum, String key, int blockNum, String valNum, FetchCardInfoCallback callback) throws RemoteException;

    void initAppInfo(String packageName, Config config) throws RemoteException;

    void initAppInfoWithAuth(String packageName, Config config, AuthCallback callback) throws RemoteException;

    int showTradeDetail(String packageName, String outTradeNo, String userId, String appCode, int signType, String remark, ParcelableMap additionalMap) throws RemoteException;

    int startTrading(String packageName, int payType, String amount, String userId, String appCode, int signType, String remark, ParcelableMap additionalMap, TradeCallback callback) throws RemoteException;
}
