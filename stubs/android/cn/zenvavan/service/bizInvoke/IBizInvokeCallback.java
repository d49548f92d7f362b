/*
 * Stand-in for the app-to-app invoke callback AIDL interface of the device's WUI service app
 * (cn.zenvavan.service; not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods BizServiceInvokerImp calls.
 */
package cn.zenvavan.service.bizInvoke;

public interface IBizInvokeCallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.service.bizInvoke.IBizInvokeCallback {
        private static final java.lang.String DESCRIPTOR = "cn.zenvavan.service.bizInvoke.IBizInvokeCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an cn.zenvavan.service.bizInvoke.IBizInvokeCallback interface, generating a proxy if needed. */
        public static cn.zenvavan.service.bizInvoke.IBizInvokeCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cn.zenvavan.service.bizInvoke.IBizInvokeCallback))) {
                return ((cn.zenvavan.service.bizInvoke.IBizInvokeCallback) iin);
            }
            return new cn.zenvavan.service.bizInvoke.IBizInvokeCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onResponse: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    byte[] _arg2;
                    _arg2 = data.createByteArray();
                    this.onResponse(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinishSubscribeService: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onFinishSubscribeService(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements cn.zenvavan.service.bizInvoke.IBizInvokeCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResponse(java.lang.String sourceAppId, java.lang.String action, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sourceAppId);
                    _data.writeString(action);
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_onResponse, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFinishSubscribeService(boolean success, java.lang.String errorMsg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((success) ? (1) : (0)));
                    _data.writeString(errorMsg);
                    mRemote.transact(Stub.TRANSACTION_onFinishSubscribeService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFinishSubscribeService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onResponse(java.lang.String sourceAppId, java.lang.String action, byte[] data) throws android.os.RemoteException;

    public void onFinishSubscribeService(boolean success, java.lang.String errorMsg) throws android.os.RemoteException;
}
