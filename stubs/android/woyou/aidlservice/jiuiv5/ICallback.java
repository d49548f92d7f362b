/*
 * Stand-in for the callback AIDL interface of the Sunmi (woyou) printer service
 * (woyou.aidlservice.jiuiv5; not on Maven Central). Written as the AIDL tool generates
 * it; WoyouPrinter passes only null for it, so no method is declared.
 */
package woyou.aidlservice.jiuiv5;

public interface ICallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements woyou.aidlservice.jiuiv5.ICallback {
        private static final java.lang.String DESCRIPTOR = "woyou.aidlservice.jiuiv5.ICallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an woyou.aidlservice.jiuiv5.ICallback interface, generating a proxy if needed. */
        public static woyou.aidlservice.jiuiv5.ICallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof woyou.aidlservice.jiuiv5.ICallback))) {
                return ((woyou.aidlservice.jiuiv5.ICallback) iin);
            }
            return new woyou.aidlservice.jiuiv5.ICallback.Stub.Proxy(obj);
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
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements woyou.aidlservice.jiuiv5.ICallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
