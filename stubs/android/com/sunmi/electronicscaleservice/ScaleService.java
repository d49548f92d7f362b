/*
 * Stand-in for the AIDL interface of the Sunmi electronic scale service app
 * (com.sunmi.electronicscaleservice; not on Maven Central). Written as the AIDL tool
 * generates it, with only the methods ScaleManager calls.
 */
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScaleService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ScaleService {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.ScaleService";

        static final int TRANSACTION_digitalTare = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCalStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_readAcceleData = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_readSealState = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_tare = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_zero = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a ScaleService interface, generating a proxy if needed.
         */
        public static ScaleService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ScaleService) {
                return (ScaleService) iin;
            }
            return new ScaleService.Stub.Proxy(obj);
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
                case TRANSACTION_digitalTare: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.digitalTare(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCalStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCalStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    ScaleCallback _arg0 = ScaleCallback.Stub.asInterface(data.readStrongBinder());
                    this.getData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readAcceleData: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result = this.readAcceleData();
                    reply.writeNoException();
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_readSealState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.readSealState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_tare: {
                    data.enforceInterface(DESCRIPTOR);
                    this.tare();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_zero: {
                    data.enforceInterface(DESCRIPTOR);
                    this.zero();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ScaleService {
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
            public void digitalTare(int weight) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(weight);
                    mRemote.transact(Stub.TRANSACTION_digitalTare, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCalStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCalStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getData(ScaleCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int[] readAcceleData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_readAcceleData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int readSealState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_readSealState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void tare() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_tare, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void zero() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_zero, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void digitalTare(int weight) throws RemoteException;

    int getCalStatus() throws RemoteException;

    void getData(ScaleCallback callback) throws RemoteException;

    int[] readAcceleData() throws RemoteException;

    int readSealState() throws RemoteException;

    void tare() throws RemoteException;

    void zero() throws RemoteException;
}
