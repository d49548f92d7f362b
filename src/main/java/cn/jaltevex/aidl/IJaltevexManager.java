/*
 * Implements a Binder IPC contract in which a client calls fifteen methods on a service in another
 * process. Stub is the server side: onTransact checks the descriptor token, runs the matching
 * abstract method, then writes a no-exception header and the result. Proxy is the client side:
 * each method writes the token and any argument into a pooled Parcel, sends it with the method's
 * fixed code, checks the reply's exception header and reads one value back. asInterface connects
 * the two by handing a caller either a same-process implementation or a Proxy around the raw
 * IBinder. Both sides must agree on the codes and on the order of values in each Parcel.
 */
package cn.jaltevex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the service registered under the descriptor
 * "cn.jaltevex.aidl.JaltevexManagerService"; method order fixes the transaction codes 1 to 15 used by
 * both Stub and Proxy, so reordering or inserting methods breaks callers built against the old
 * numbering.
 */
public interface IJaltevexManager extends IInterface {
    /**
     * Sent as transaction code 1. The int travels unchanged with writeInt and readInt, so any
     * value the implementation returns reaches the client as is.
     */
    int getVersion() throws RemoteException;

    /**
     * Sent as code 2, the only method with an argument. The string crosses with writeString and
     * readString, so a null argument arrives at the implementation as null.
     */
    boolean hasPermission(String string) throws RemoteException;

    /**
     * Sent as code 3. Each getSubBinderN uses code N + 2, so getSubBinder1 is 3 and getSubBinder13
     * is 15. The result may be null, because a null binder survives the writeStrongBinder and
     * readStrongBinder round trip.
     */
    IBinder getSubBinder1() throws RemoteException;

    IBinder getSubBinder2() throws RemoteException;

    IBinder getSubBinder3() throws RemoteException;

    IBinder getSubBinder4() throws RemoteException;

    IBinder getSubBinder5() throws RemoteException;

    IBinder getSubBinder6() throws RemoteException;

    IBinder getSubBinder7() throws RemoteException;

    IBinder getSubBinder8() throws RemoteException;

    IBinder getSubBinder9() throws RemoteException;

    IBinder getSubBinder10() throws RemoteException;

    IBinder getSubBinder11() throws RemoteException;

    IBinder getSubBinder12() throws RemoteException;

    IBinder getSubBinder13() throws RemoteException;

    /**
     * Server-side base class. A concrete service extends it and supplies the fifteen methods, and
     * the Binder machinery calls onTransact on a binder thread for each incoming call.
     */
    public static abstract class Stub extends Binder implements IJaltevexManager {
        /**
         * Converts a raw handle into this interface. A null handle gives null rather than a Proxy,
         * so callers must check before use.
         */
        public static IJaltevexManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A local binder in the same process is returned directly without marshalling;
                // only a remote binder, or a local one that is not an IJaltevexManager, gets wrapped
                // in a Proxy.
                IInterface iin = obj.queryLocalInterface("cn.jaltevex.aidl.JaltevexManagerService");
                // The Proxy does not check the remote descriptor here. A binder for a different
                // service is only rejected later, when its enforceInterface sees the wrong token
                // and throws a SecurityException.
                return iin != null && iin instanceof IJaltevexManager ? (IJaltevexManager) iin : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A single local is shared by cases 3 to 15, because every one of them yields a binder
            // written the same way.
            IBinder result;
            switch (code) {
                case 1:
                    // The Proxy writes the token first in the Parcel, so it must be consumed
                    // before any argument. A mismatched descriptor throws a SecurityException, and
                    // the method is never called.
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    int _result1 = this.getVersion();
                    // The header must come before the result, because the Proxy's readException
                    // reads it first and would otherwise misread the value as a header.
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case 2:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    // The string is read right after the token, matching the Proxy's
                    // writeInterfaceToken then writeString order.
                    boolean _result = this.hasPermission(data.readString());
                    reply.writeNoException();
                    // A boolean is sent as an int: true becomes 1 and false becomes 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder1();
                    reply.writeNoException();
                    // A null result is written as a null binder, and the client reads it back as
                    // null.
                    reply.writeStrongBinder(result);
                    return true;
                case 4:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder2();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 5:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder3();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 6:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder4();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 7:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder5();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 8:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder6();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 9:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder7();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 10:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder8();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 11:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder9();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 12:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder10();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 13:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder11();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 14:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder12();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                case 15:
                    data.enforceInterface("cn.jaltevex.aidl.JaltevexManagerService");
                    result = this.getSubBinder13();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                // Answered without enforceInterface because it is how a client learns the
                // descriptor.
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION: answer with the interface descriptor
                    reply.writeString("cn.jaltevex.aidl.JaltevexManagerService");
                    return true;
                default:
                    // Codes with no case here fall to Binder.onTransact. That handles the
                    // framework's standard transactions and reports any other code as not handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side stub. It turns each call into one synchronous transaction on the wrapped
         * binder and keeps no state apart from that binder.
         */
        private static class Proxy implements IJaltevexManager {
            /**
             * Set once by the constructor and used for every transact call and by asBinder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public int getVersion() throws RemoteException {
                // Both Parcels come from the platform's pool and must go back through recycle once
                // the call ends.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // A flag of 0 makes the call synchronous, so this thread blocks until the
                    // service has filled the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    // This rethrows any exception the service side wrote into the reply header. It
                    // must run before the result is read, so that a failed call never returns a
                    // value.
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    // Recycling in the finally block returns both Parcels to the pool even when
                    // transact or readException throws. Each Parcel must not be touched after this
                    // point.
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean hasPermission(String string) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean result;
                try {
                    // The write order here (token, then string) must match the read order in case
                    // 2 of onTransact.
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    _data.writeString(string);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true: 1 gives true and 0 gives false. This
                    // matches the 1/0 encoding in case 2.
                    result = false;
                    if (_reply.readInt() != 0) {
                        result = true;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder asBinder() {
                // The wrapped binder is returned rather than the Proxy itself, so the Proxy can be
                // passed through other Binder calls or compared by identity with other handles to
                // the same service.
                return this.remote;
            }

            @Override
            public IBinder getSubBinder1() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 3 must match case 3 in onTransact, which calls getSubBinder1 on the
                    // service.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The returned handle may be null if the service returned none. Callers must
                    // check it before wrapping or calling it.
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 4 is dispatched to getSubBinder2 by case 4. The pattern continues, with
                    // each later method sending a code one higher.
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder3() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 5 reaches getSubBinder3 through case 5.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder4() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 6 reaches getSubBinder4 through case 6.
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder5() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 7 reaches getSubBinder5 through case 7.
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder6() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 8 reaches getSubBinder6 through case 8.
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder7() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 9 reaches getSubBinder7 through case 9.
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder8() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 10 reaches getSubBinder8 through case 10.
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder9() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 11 reaches getSubBinder9 through case 11.
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder10() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 12 reaches getSubBinder10 through case 12.
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder11() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 13 reaches getSubBinder11 through case 13.
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder12() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 14 reaches getSubBinder12 through case 14.
                    this.remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder getSubBinder13() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder result;
                try {
                    _data.writeInterfaceToken("cn.jaltevex.aidl.JaltevexManagerService");
                    // Code 15 is the highest code the Stub handles. Any higher code would go to
                    // the default branch of onTransact.
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }
    }
}
