/*
 * Binder interface that carries one int, licenseStatus, from one process to a callback object in
 * another. Stub is the receiving side: it attaches itself under the descriptor string, and
 * onTransact checks the token, reads the int and calls onResult. Proxy is the sending side: it
 * writes the token and the int into a Parcel, waits for the reply and rethrows any remote
 * exception. asInterface gives back the local object when the binder lives in the same process and
 * a Proxy otherwise.
 */
package cn.zenvavan.service.authorize;

public interface IAuthorizeCallback extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.service.authorize.IAuthorizeCallback {


        public Stub() {
            // Attaching under the descriptor lets queryLocalInterface return this object, so an
            // in-process asInterface call skips parceling.
            this.attachInterface(this, "cn.zenvavan.service.authorize.IAuthorizeCallback");
        }

        public static cn.zenvavan.service.authorize.IAuthorizeCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("cn.zenvavan.service.authorize.IAuthorizeCallback");
            if (((iin != null) && (iin instanceof cn.zenvavan.service.authorize.IAuthorizeCallback))) {
                return ((IAuthorizeCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers descriptor queries with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("cn.zenvavan.service.authorize.IAuthorizeCallback");
                    return true;
                }
                case TRANSACTION_onResult: {
                    // enforceInterface throws SecurityException when the parcel's token does not
                    // match this descriptor.
                    data.enforceInterface("cn.zenvavan.service.authorize.IAuthorizeCallback");
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements cn.zenvavan.service.authorize.IAuthorizeCallback {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int licenseStatus) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.zenvavan.service.authorize.IAuthorizeCallback");
                    data.writeInt(licenseStatus);
                    // Flag 0 makes the call synchronous: transact waits for the reply, and
                    // readException rethrows an exception written by the other side.
                    remote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The only code, FIRST_CALL_TRANSACTION; sender and receiver must use the same value.
         */
        static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION);
    }

    public void onResult(int licenseStatus) throws android.os.RemoteException;
}
