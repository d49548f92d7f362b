/*
 * Declares the remote interface of a weighing service and the hand-written Binder glue for it.
 * WeightStub receives transactions on the service side and dispatches them to a concrete
 * implementation, while WeightProxy is what clients get from asInterface and turns each call into
 * a Parcel transaction. Both sides must agree on the descriptor string, the five transaction codes
 * and the reply layout: writeNoException first, then an int result or flag. A Weight travels as a
 * presence flag followed by its Parcelable body, so a null result crosses the process boundary as
 * a single 0.
 */
package com.zenvatec.weightservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * 接口文件
 */
public interface IWeight extends IInterface {

    Weight getWeight() throws RemoteException;

    void setMode(int mode) throws RemoteException;

    boolean zero() throws RemoteException;

    boolean tare() throws RemoteException;

    boolean isStable() throws RemoteException;

    abstract class WeightStub extends Binder implements IWeight {
        /**
         * Interface token written by the proxy and checked with enforceInterface by the stub;
         * changing it on one side only makes every call fail that check.
         */
        private static final String DESCRIPTOR = "com.zenvatec.weightservice.IWeight";

        /**
         * Transaction codes are part of the wire contract: proxy and stub must use the same value
         * for each method, and each must differ from the framework's INTERFACE_TRANSACTION code.
         */
        private static final int TRANSACTION_getWeight = 1;
        private static final int TRANSACTION_zero = 2;
        private static final int TRANSACTION_tare = 3;
        private static final int TRANSACTION_setMode = 4;
        private static final int TRANSACTION_isStable = 5;

        /**
         * Returns the local object directly when the binder lives in this process, so calls skip
         * parceling; otherwise it wraps the binder in a WeightProxy. A null binder gives null.
         */
        public static IWeight asInterface(android.os.IBinder obj) {
            if (obj == null)
                return null;
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IWeight)))
                return ((IWeight) iin);
            return new WeightProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            // Each case checks the interface token before calling the implementation, then writes
            // the no-exception header and the result; unknown codes fall through to Binder's
            // default handling.
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getWeight: {
                data.enforceInterface(DESCRIPTOR);
                Weight _result = this.getWeight();
                reply.writeNoException();
                // The leading int tells the proxy whether a Weight body follows: 1 means read it
                // with Weight.CREATOR, 0 means the result was null.
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_zero: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.zero();
                reply.writeNoException();
                // 将置零的结果返回给传到客户端
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_tare: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.tare();
                reply.writeNoException();
                // 将去皮的结果返回给传到客户端
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setMode: {
                data.enforceInterface(DESCRIPTOR);
                // The mode int is read at the same position the proxy writes it, right after the
                // interface token.
                this.setMode(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isStable: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isStable();
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any
                // nonzero value as true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation holding the remote binder. Every method obtains two Parcels,
         * transacts synchronously with flags 0, and recycles both in finally so they go back to
         * the pool even when transact or readException throws.
         */
        private static class WeightProxy implements IWeight {
            private IBinder remote;

            WeightProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            // 获取重量信息
            public Weight getWeight() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Weight _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getWeight, _data, _reply, 0);
                    // readException rethrows on this side any exception the stub reported instead
                    // of writeNoException, so the flag below is only read after a successful call.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Weight.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // 置零命令，返回置零结果
            public boolean zero() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_zero, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // 去皮命令，返回去皮结果
            public boolean tare() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_tare, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // 稳定标志位
            public boolean isStable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isStable, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            // 设置模式
            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The mode is the only argument any transaction carries, and it must follow
                    // the token so the stub's readInt picks it up.
                    _data.writeInt(mode);
                    remote.transact(TRANSACTION_setMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
