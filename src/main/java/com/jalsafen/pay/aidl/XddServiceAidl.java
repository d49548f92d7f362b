/*
 * Defines the binder interface a client uses to drive a remote service: it sends a parameter
 * string, hands an IXddServiceCallBack to bindService, getPayResult and getQrCode, and releases
 * with unbindService. Proxy is the caller's side; each method writes the interface token and its
 * argument, waits on transact with its own code, and rethrows any exception from the reply. Stub
 * is the service's side; onTransact checks the token, turns the received binder back into a
 * callback through IXddServiceCallBack.Stub.asInterface, and forwards to the abstract method. The
 * five codes and the argument layout must match on both sides.
 */
package com.jalsafen.pay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public interface XddServiceAidl extends IInterface {
    @SuppressWarnings("unchecked")
    abstract class Stub extends Binder implements XddServiceAidl {
        private static final String DESCRIPTOR = "com.jalsafen.pay.aidl.XddServiceAidl";
        /**
         * Codes start at FIRST_CALL_TRANSACTION and go up by one per method, from +0 to +4. Proxy
         * and onTransact must use the same numbering, so inserting a method here shifts every
         * later code.
         */
        static final int TRANSACTION_setFaceParams = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getPayResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getQrCode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_bindService = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_unbindService = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static XddServiceAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A caller in the same process gets the Stub directly, so its calls skip
                // parceling; a remote caller gets a Proxy.
                return localInterface != null && localInterface instanceof XddServiceAidl ? (XddServiceAidl) localInterface : new Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // runtime failures are logged before being passed back to the binder
            try {
                switch (code) {
                    case TRANSACTION_setFaceParams:
                        data.enforceInterface(DESCRIPTOR);
                        // readString mirrors Proxy's writeString, and params may arrive as null.
                        this.setFaceParams(data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getPayResult:
                        data.enforceInterface(DESCRIPTOR);
                        // The binder read here is the client's callback. asInterface turns it into
                        // an object the service can call back through, or into null if the client
                        // sent none.
                        this.getPayResult(IXddServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getQrCode:
                        data.enforceInterface(DESCRIPTOR);
                        this.getQrCode(IXddServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_bindService:
                        data.enforceInterface(DESCRIPTOR);
                        this.bindService(IXddServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unbindService:
                        data.enforceInterface(DESCRIPTOR);
                        // No argument follows the token for this code.
                        this.unbindService();
                        reply.writeNoException();
                        return true;
                    case INTERFACE_TRANSACTION:
                        reply.writeString(DESCRIPTOR);
                        return true;
                    default:
                        // Unknown codes fall back to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } catch (RuntimeException e) {
                Log.w("MyClass", "Unexpected remote exception", e);
                throw e;
            }
        }

        private static class Proxy implements XddServiceAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void bindService(IXddServiceCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback travels as a null binder, and the receiving asInterface
                    // turns it back into null.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Flags 0 makes this a two-way call, so the calling thread waits until the
                    // service's method returns.
                    mRemote.transact(TRANSACTION_bindService, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled parcels are returned even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void getPayResult(IXddServiceCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as bindService, the token and then the callback binder; only the
                    // transaction code differs.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_getPayResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void getQrCode(IXddServiceCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as bindService, sent under the getQrCode code.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_getQrCode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setFaceParams(String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The single string follows the token, matching readString in onTransact.
                    data.writeString(params);
                    this.mRemote.transact(TRANSACTION_setFaceParams, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unbindService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent.
                    mRemote.transact(TRANSACTION_unbindService, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * The service's Stub subclass implements these methods and Proxy forwards them; each throws
     * RemoteException when the binder call fails.
     */
    void bindService(IXddServiceCallBack callBack) throws RemoteException;

    void getPayResult(IXddServiceCallBack callBack) throws RemoteException;

    void getQrCode(IXddServiceCallBack callBack) throws RemoteException;

    void setFaceParams(String params) throws RemoteException;

    void unbindService() throws RemoteException;
}
