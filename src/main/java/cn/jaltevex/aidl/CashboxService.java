/*
 * Defines a Binder contract for a cash drawer service with three calls, each of which returns a
 * boolean. On the client side, Proxy writes the interface token and any argument into a Parcel and
 * sends it under transaction code 1, 2 or 3. On the service side, Stub.onTransact decodes the same
 * codes, calls the implementation, and writes the result as the int 1 or 0. Each side's code must
 * match the other's, and so must the order of values in the Parcel.
 */
package cn.jaltevex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 钱箱服务
 */
public interface CashboxService extends IInterface{
    boolean open(int timeoutMillis) throws RemoteException;
    boolean isOpened() throws RemoteException;
    boolean isReady() throws RemoteException;

    abstract class Stub extends Binder implements CashboxService {

        /**
         * Client-side implementation that turns each call into a blocking transact on the held
         * IBinder, then reads the result from the reply.
         */
        private static class Proxy implements CashboxService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public boolean open(int timeoutMillis) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int e;

                boolean _result;
                try {
                    // The service's enforceInterface checks this token and throws
                    // SecurityException when it differs, so this string must match the string in
                    // onTransact exactly.
                    data.writeInterfaceToken("cn.jaltevex.aidl.CashboxService");
                    data.writeInt(timeoutMillis);
                    // Code 1 pairs with case 1 in onTransact. Flags 0 make this a two-way call, so
                    // reply is filled before transact returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote in place of writeNoException. It
                    // must run before readInt, because the exception header comes before the
                    // payload.
                    reply.readException();
                    e = reply.readInt();
                    // Any nonzero int counts as true; the Stub side always writes 1 or 0.
                    _result = e != 0;
                } finally {
                    // The finally block returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean isOpened() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                boolean _result1;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.CashboxService");
                    // Code 2 pairs with case 2 in onTransact; no argument is written after the
                    // token.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _result1 = _result != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result1;
            }

            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                boolean _result1;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.CashboxService");
                    // Code 3 pairs with case 3 in onTransact.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _result1 = _result != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result1;
            }
        }

        /**
         * A null binder gives null. If queryLocalInterface finds an object that implements
         * CashboxService, it is returned and used directly with no Parcel marshalling; otherwise
         * the binder is wrapped in Proxy.
         */
        public static CashboxService asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("cn.jaltevex.aidl.CashboxService");
                return iin != null && iin instanceof CashboxService?(CashboxService)iin:new CashboxService.Stub.Proxy(obj);
            }
        }

        /**
         * Each case checks the token, reads arguments in the order Proxy wrote them, calls the
         * implementation, then writes the no-exception header followed by the result. Returning
         * true marks the code as handled; other codes go to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("cn.jaltevex.aidl.CashboxService");
                    // Reads the single int that Proxy.open wrote after the token.
                    boolean _openResult = this.open(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_openResult?1:0);
                    return true;
                case 2:
                    data.enforceInterface("cn.jaltevex.aidl.CashboxService");
                    boolean _result = this.isOpened();
                    reply.writeNoException();
                    reply.writeInt(_result?1:0);
                    return true;
                case 3:
                    data.enforceInterface("cn.jaltevex.aidl.CashboxService");
                    boolean _result1 = this.isReady();
                    reply.writeNoException();
                    reply.writeInt(_result1?1:0);
                    return true;
                // Answers a descriptor query with the descriptor string; no token is checked for
                // this code.
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.jaltevex.aidl.CashboxService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
