/*
 * Stand-in for the business provider callback AIDL interface of the device's WUI service app
 * (cn.zenvavan.service; not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods BizProviderManager calls.
 */
package cn.zenvavan.service.biz;

public interface BizProviderCallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.service.biz.BizProviderCallback {
        private static final java.lang.String DESCRIPTOR = "cn.zenvavan.service.biz.BizProviderCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an cn.zenvavan.service.biz.BizProviderCallback interface, generating a proxy if needed. */
        public static cn.zenvavan.service.biz.BizProviderCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cn.zenvavan.service.biz.BizProviderCallback))) {
                return ((cn.zenvavan.service.biz.BizProviderCallback) iin);
            }
            return new cn.zenvavan.service.biz.BizProviderCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onString: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onString(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onList: {
                    data.enforceInterface(descriptor);
                    java.util.List _arg0;
                    java.lang.ClassLoader cl = (java.lang.ClassLoader) this.getClass().getClassLoader();
                    _arg0 = data.readArrayList(cl);
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements cn.zenvavan.service.biz.BizProviderCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onString(java.lang.String result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_onString, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onList(java.util.List list, int isEnd) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeList(list);
                    _data.writeInt(isEnd);
                    mRemote.transact(Stub.TRANSACTION_onList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onString(java.lang.String result) throws android.os.RemoteException;

    public void onList(java.util.List list, int isEnd) throws android.os.RemoteException;
}
