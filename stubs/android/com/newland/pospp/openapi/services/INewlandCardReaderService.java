/*
 * Stand-in for the Newland POS OpenAPI AIDL interface INewlandCardReaderService (served by the
 * device's POS service, not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods called by CardReaderManagerProxy.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

public interface INewlandCardReaderService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements INewlandCardReaderService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";

        static final int TRANSACTION_closeCardReader = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCardReader = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getSupportTypes = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_openCardReader = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a INewlandCardReaderService interface, generating a proxy if needed.
         */
        public static INewlandCardReaderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INewlandCardReaderService) {
                return (INewlandCardReaderService) iin;
            }
            return new INewlandCardReaderService.Stub.Proxy(obj);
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
                case TRANSACTION_closeCardReader: {
                    data.enforceInterface(DESCRIPTOR);
                    this.closeCardReader();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCardReader: {
                    data.enforceInterface(DESCRIPTOR);
                    ReaderType _arg0 = (0 != data.readInt()) ? ReaderType.CREATOR.createFromParcel(data) : null;
                    IBinder _result = this.getCardReader(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getSupportTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    ReaderType[] _result = this.getSupportTypes();
                    reply.writeNoException();
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_openCardReader: {
                    data.enforceInterface(DESCRIPTOR);
                    ReaderType[] _arg0 = data.createTypedArray(ReaderType.CREATOR);
                    SearchRule _arg1 = (0 != data.readInt()) ? SearchRule.CREATOR.createFromParcel(data) : null;
                    long _arg2 = data.readLong();
                    INewlandOpenReaderListener _arg3 = INewlandOpenReaderListener.Stub.asInterface(data.readStrongBinder());
                    this.openCardReader(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INewlandCardReaderService {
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
            public void closeCardReader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_closeCardReader, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getCardReader(ReaderType type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (type != null) {
                        _data.writeInt(1);
                        type.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getCardReader, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ReaderType[] getSupportTypes() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ReaderType[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSupportTypes, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(ReaderType.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void openCardReader(ReaderType[] types, SearchRule rule, long timeout, INewlandOpenReaderListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedArray(types, 0);
                    if (rule != null) {
                        _data.writeInt(1);
                        rule.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(timeout);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_openCardReader, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void closeCardReader() throws RemoteException;

    IBinder getCardReader(ReaderType type) throws RemoteException;

    ReaderType[] getSupportTypes() throws RemoteException;

    void openCardReader(ReaderType[] types, SearchRule rule, long timeout, INewlandOpenReaderListener listener) throws RemoteException;
}
