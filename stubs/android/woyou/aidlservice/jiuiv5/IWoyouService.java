/*
 * Stand-in for the AIDL interface of the Sunmi (woyou) printer service
 * (woyou.aidlservice.jiuiv5; not on Maven Central). Written as the AIDL tool generates it,
 * with only the customer-display (LCD) methods WoyouPrinter calls.
 */
package woyou.aidlservice.jiuiv5;

public interface IWoyouService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements woyou.aidlservice.jiuiv5.IWoyouService {
        private static final java.lang.String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an woyou.aidlservice.jiuiv5.IWoyouService interface, generating a proxy if needed. */
        public static woyou.aidlservice.jiuiv5.IWoyouService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof woyou.aidlservice.jiuiv5.IWoyouService))) {
                return ((woyou.aidlservice.jiuiv5.IWoyouService) iin);
            }
            return new woyou.aidlservice.jiuiv5.IWoyouService.Stub.Proxy(obj);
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
                case TRANSACTION_sendLCDCommand: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.sendLCDCommand(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendLCDString: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    woyou.aidlservice.jiuiv5.ICallback _arg1;
                    _arg1 = woyou.aidlservice.jiuiv5.ICallback.Stub.asInterface(data.readStrongBinder());
                    this.sendLCDString(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendLCDDoubleString: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    woyou.aidlservice.jiuiv5.ICallback _arg2;
                    _arg2 = woyou.aidlservice.jiuiv5.ICallback.Stub.asInterface(data.readStrongBinder());
                    this.sendLCDDoubleString(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements woyou.aidlservice.jiuiv5.IWoyouService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendLCDCommand(int flag) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    mRemote.transact(Stub.TRANSACTION_sendLCDCommand, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendLCDString(java.lang.String string, woyou.aidlservice.jiuiv5.ICallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(string);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_sendLCDString, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendLCDDoubleString(java.lang.String topText, java.lang.String bottomText, woyou.aidlservice.jiuiv5.ICallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topText);
                    _data.writeString(bottomText);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_sendLCDDoubleString, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_sendLCDCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_sendLCDString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendLCDDoubleString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    public void sendLCDCommand(int flag) throws android.os.RemoteException;

    public void sendLCDString(java.lang.String string, woyou.aidlservice.jiuiv5.ICallback callback) throws android.os.RemoteException;

    public void sendLCDDoubleString(java.lang.String topText, java.lang.String bottomText, woyou.aidlservice.jiuiv5.ICallback callback) throws android.os.RemoteException;
}
