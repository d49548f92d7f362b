/*
 * Binder interface with eight calls: activate, getLicenseInfo, isAuthorized, checkPermission,
 * isActivated, verifyKey, reportEvent and registerCallback. A client obtains it through
 * Stub.asInterface and, across processes, talks to Proxy, which writes the interface token and
 * each argument into a Parcel, sends it with a fixed transaction code and decodes the reply. On
 * the service side Stub.onTransact checks the token, reads the same arguments in the same order,
 * calls the implementing method and writes the result after a no-exception marker. Argument order,
 * wire types and the numbering of the TRANSACTION_ constants form the contract, so sender and
 * receiver must match exactly.
 */
package cn.zenvavan.service.authorize;

public interface IAuthorizeService extends android.os.IInterface {
    /**
     * Both strings are sent as written; the boolean comes back as an int where any non-zero value
     * means true.
     */
    boolean activate(String cid, String key) throws android.os.RemoteException;

    String getLicenseInfo() throws android.os.RemoteException;

    boolean isAuthorized(String cid, String sendParam) throws android.os.RemoteException;

    boolean checkPermission(String permission) throws android.os.RemoteException;

    boolean isActivated() throws android.os.RemoteException;

    /**
     * Returns the int written by the service unchanged; the proxy adds no meaning to it.
     */
    int verifyKey(String cid, String auth_key, String key) throws android.os.RemoteException;

    /**
     * The map goes through Parcel.writeMap and the receiver list through writeStringList, so a
     * null list arrives as null on the other side.
     */
    void reportEvent(String cid, java.util.Map data, int priority, java.util.List<java.lang.String> recievers) throws android.os.RemoteException;

    /**
     * The callback is sent as a binder, so the service can later call onResult back into this
     * process.
     */
    void registerCallback(cn.zenvavan.service.authorize.IAuthorizeCallback callback) throws android.os.RemoteException;

    /**
     * This Stub has no constructor that calls attachInterface and does not override asBinder, so
     * asInterface on one of its binders goes through Proxy.
     */
    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.service.authorize.IAuthorizeService {


        /**
         * A null binder gives null; otherwise the local object is returned only if something
         * attached it under this descriptor, and any other binder is wrapped in a new Proxy.
         */
        public static cn.zenvavan.service.authorize.IAuthorizeService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("cn.zenvavan.service.authorize.IAuthorizeService");
            if (((iin != null) && (iin instanceof cn.zenvavan.service.authorize.IAuthorizeService))) {
                return ((IAuthorizeService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Cases are listed out of numeric order; dispatch depends only on the code values
            // defined at the end of Stub.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("cn.zenvavan.service.authorize.IAuthorizeService");
                    return true;
                }
                // Reads the three strings in the order the proxy wrote them and replies with the
                // no-exception marker followed by the int result.
                case TRANSACTION_verifyKey: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    int _result = this.verifyKey(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    cn.zenvavan.service.authorize.IAuthorizeCallback _arg0;
                    // readStrongBinder returns the caller's callback binder, and asInterface turns
                    // it into an IAuthorizeCallback proxy, or into null when the caller sent null.
                    _arg0 = cn.zenvavan.service.authorize.IAuthorizeCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportEvent: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.util.Map _arg1;
                    // Map values are unparceled with this class's loader, so Parcelable values
                    // must be loadable from it.
                    java.lang.ClassLoader cl = (java.lang.ClassLoader) this.getClass().getClassLoader();
                    _arg1 = data.readHashMap(cl);
                    int _arg2;
                    _arg2 = data.readInt();
                    java.util.List<java.lang.String> _arg3;
                    // createStringArrayList returns null when the sender wrote a null list.
                    _arg3 = data.createStringArrayList();
                    this.reportEvent(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAuthorized: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _result = this.isAuthorized(_arg0, _arg1);
                    reply.writeNoException();
                    // Booleans travel as 1 or 0; the proxy reads any non-zero int as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isActivated: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    boolean _result = this.isActivated();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_checkPermission: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.checkPermission(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getLicenseInfo: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    java.lang.String _result = this.getLicenseInfo();
                    reply.writeNoException();
                    // A null result string is carried as null and read back as null by the proxy.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_activate: {
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeService");
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _result = this.activate(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which handles the system transactions and
            // returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used when the service lives in another process. Each method obtains two
         * Parcels and recycles both in finally, so they are returned to the pool even when
         * transact or readException throws.
         */
        private static class Proxy implements cn.zenvavan.service.authorize.IAuthorizeService {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean activate(java.lang.String cid, java.lang.String key) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    data.writeString(cid);
                    data.writeString(key);
                    // Flag 0 makes the call synchronous, blocking the calling thread until the
                    // remote method has returned.
                    remote.transact(Stub.TRANSACTION_activate, data, reply, 0);
                    // readException must come before the result is read, so that a remote
                    // exception is rethrown instead of being decoded as a value.
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getLicenseInfo() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    remote.transact(Stub.TRANSACTION_getLicenseInfo, data, reply, 0);
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAuthorized(java.lang.String cid, java.lang.String sendParam) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    data.writeString(cid);
                    data.writeString(sendParam);
                    remote.transact(Stub.TRANSACTION_isAuthorized, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean checkPermission(java.lang.String permission) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    data.writeString(permission);
                    remote.transact(Stub.TRANSACTION_checkPermission, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isActivated() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    remote.transact(Stub.TRANSACTION_isActivated, data, reply, 0);
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int verifyKey(java.lang.String cid, java.lang.String auth_key, java.lang.String key) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    data.writeString(cid);
                    data.writeString(auth_key);
                    data.writeString(key);
                    remote.transact(Stub.TRANSACTION_verifyKey, data, reply, 0);
                    reply.readException();
                    // Passed back unchanged from the service's reply.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void reportEvent(java.lang.String event_name, java.util.Map params, int timems, java.util.List<java.lang.String> recievers) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    data.writeString(event_name);
                    // writeMap accepts only value types that Parcel can write; any other value
                    // makes it throw RuntimeException.
                    data.writeMap(params);
                    data.writeInt(timems);
                    data.writeStringList(recievers);
                    remote.transact(Stub.TRANSACTION_reportEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(cn.zenvavan.service.authorize.IAuthorizeCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeService");
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    remote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in the order below, not in the interface's
         * method order; for example activate is FIRST_CALL_TRANSACTION + 4 and getLicenseInfo is +
         * 7, so both sides must share this table.
         */
        static final int TRANSACTION_verifyKey = (android.os.IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_reportEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isAuthorized = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_activate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_isActivated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_checkPermission = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getLicenseInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    }
}
