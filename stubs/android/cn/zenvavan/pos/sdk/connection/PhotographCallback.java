/*
 * Stand-in for the photograph callback AIDL interface of the device's WUI SDK
 * (not on Maven Central). Written as the AIDL tool generates it, with only the
 * method PhotographManager implements.
 */
package cn.zenvavan.pos.sdk.connection;

public interface PhotographCallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.pos.sdk.connection.PhotographCallback {
        private static final java.lang.String DESCRIPTOR = "cn.zenvavan.pos.sdk.connection.PhotographCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an cn.zenvavan.pos.sdk.connection.PhotographCallback interface, generating a proxy if needed. */
        public static cn.zenvavan.pos.sdk.connection.PhotographCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cn.zenvavan.pos.sdk.connection.PhotographCallback))) {
                return ((cn.zenvavan.pos.sdk.connection.PhotographCallback) iin);
            }
            return new cn.zenvavan.pos.sdk.connection.PhotographCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onPhotoResult: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onPhotoResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements cn.zenvavan.pos.sdk.connection.PhotographCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPhotoResult(int errCode, java.lang.String filepath) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errCode);
                    _data.writeString(filepath);
                    mRemote.transact(Stub.TRANSACTION_onPhotoResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onPhotoResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void onPhotoResult(int errCode, java.lang.String filepath) throws android.os.RemoteException;
}
