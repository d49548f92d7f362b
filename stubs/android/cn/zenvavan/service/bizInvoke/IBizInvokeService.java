/*
 * Stand-in for the app-to-app invoke AIDL interface of the device's WUI service app
 * (cn.zenvavan.service; not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods BizServiceInvokerImp and BizServiceProviderImp call.
 */
package cn.zenvavan.service.bizInvoke;

public interface IBizInvokeService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.service.bizInvoke.IBizInvokeService {
        private static final java.lang.String DESCRIPTOR = "cn.zenvavan.service.bizInvoke.IBizInvokeService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an cn.zenvavan.service.bizInvoke.IBizInvokeService interface, generating a proxy if needed. */
        public static cn.zenvavan.service.bizInvoke.IBizInvokeService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cn.zenvavan.service.bizInvoke.IBizInvokeService))) {
                return ((cn.zenvavan.service.bizInvoke.IBizInvokeService) iin);
            }
            return new cn.zenvavan.service.bizInvoke.IBizInvokeService.Stub.Proxy(obj);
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
                case TRANSACTION_subscribe: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    cn.zenvavan.service.bizInvoke.IBizInvokeCallback _arg1;
                    _arg1 = cn.zenvavan.service.bizInvoke.IBizInvokeCallback.Stub.asInterface(data.readStrongBinder());
                    this.subscribe(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_invoke: {
                    data.enforceInterface(descriptor);
                    cn.zenvavan.service.bizInvoke.RequestInvoke _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = cn.zenvavan.service.bizInvoke.RequestInvoke.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    cn.zenvavan.service.bizInvoke.RequestResult _result = this.invoke(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements cn.zenvavan.service.bizInvoke.IBizInvokeService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void subscribe(java.lang.String packageName, cn.zenvavan.service.bizInvoke.IBizInvokeCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public cn.zenvavan.service.bizInvoke.RequestResult invoke(cn.zenvavan.service.bizInvoke.RequestInvoke request) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                cn.zenvavan.service.bizInvoke.RequestResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_invoke, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = cn.zenvavan.service.bizInvoke.RequestResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_subscribe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_invoke = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void subscribe(java.lang.String packageName, cn.zenvavan.service.bizInvoke.IBizInvokeCallback callback) throws android.os.RemoteException;

    public cn.zenvavan.service.bizInvoke.RequestResult invoke(cn.zenvavan.service.bizInvoke.RequestInvoke request) throws android.os.RemoteException;
}
