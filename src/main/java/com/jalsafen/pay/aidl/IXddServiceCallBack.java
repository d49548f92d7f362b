/*
 * Defines a one-method binder callback that carries a Map from one process to another. Stub is the
 * receiving side: a local implementation extends it, and onTransact unpacks the incoming parcel
 * and calls response. Proxy is the sending side: asInterface wraps a remote IBinder in it, and its
 * response writes the interface token and the map, then waits on transact until the other side
 * returns. Both sides must agree on DESCRIPTOR and on the transaction code.
 */
package com.jalsafen.pay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Map;

/**
 * AIDL的回调
 */
public interface IXddServiceCallBack extends IInterface {
    @SuppressWarnings("unchecked")
    abstract class Stub extends Binder implements IXddServiceCallBack {
        /**
         * Interface token that Proxy writes and enforceInterface checks; it is also the answer to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.jalsafen.pay.aidl.IXddServiceCallBack";

        /**
         * Code 1 selects response; Proxy sends it and onTransact dispatches on it, so changing it
         * on one side alone breaks the call.
         */
        static final int TRANSACTION_response = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that asInterface in the same process
            // finds it and calls it directly instead of going through a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IXddServiceCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // A binder from this process returns the Stub itself; a remote binder yields null
                // here and is wrapped in a new Proxy on every call.
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                return localInterface != null && localInterface instanceof IXddServiceCallBack ? (IXddServiceCallBack) localInterface : new Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // runtime failures are logged before being passed back to the binder
            try {
                switch (code) {
                    case TRANSACTION_response:
                        data.enforceInterface(DESCRIPTOR);
                        // The map is read with this class's loader so that custom value types can
                        // be resolved; its layout must match what Proxy's writeMap produced.
                        this.response(data.readHashMap(this.getClass().getClassLoader()));
                        reply.writeNoException();
                        return true;
                    // Answers the framework's descriptor query, which carries no interface token
                    // to enforce.
                    case INTERFACE_TRANSACTION:
                        reply.writeString(DESCRIPTOR);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } catch (RuntimeException e) {
                Log.w("MyClass", "Unexpected remote exception", e);
                throw e;
            }
        }

        private static class Proxy implements IXddServiceCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void response(Map map) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(map);
                    this.mRemote.transact(TRANSACTION_response, data, reply, 0);
                    // Rethrows on this thread any exception the receiving onTransact recorded in
                    // the reply; after writeNoException there, nothing is thrown.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    void response(Map map) throws RemoteException;
}
