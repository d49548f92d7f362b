/*
 * Stand-in for the AIDL interface of the Alipay device manager service (signing and its
 * watchdog; not on Maven Central). Written as the AIDL tool generates it, with only the
 * methods XDeviceManager calls.
 */
package com.alipay.xdevicemanager.xdevicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISignQRCodeInterface extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ISignQRCodeInterface {
        private static final String DESCRIPTOR = "com.alipay.xdevicemanager.xdevicemanager.ISignQRCodeInterface";

        static final int TRANSACTION_sign = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_feedWatchDog = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a ISignQRCodeInterface interface, generating a proxy if needed.
         */
        public static ISignQRCodeInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISignQRCodeInterface) {
                return (ISignQRCodeInterface) iin;
            }
            return new ISignQRCodeInterface.Stub.Proxy(obj);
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
                case TRANSACTION_sign: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    String _result = this.sign(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_feedWatchDog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.feedWatchDog();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISignQRCodeInterface {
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
            public String sign(byte[] keySeed, int[] keyIndexs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(keySeed);
                    _data.writeIntArray(keyIndexs);
                    mRemote.transact(Stub.TRANSACTION_sign, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void feedWatchDog() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_feedWatchDog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    String sign(byte[] keySeed, int[] keyIndexs) throws RemoteException;

    void feedWatchDog() throws RemoteException;
}
