/*
 * Stand-in for the scan side light AIDL interface of the device's WUI service app
 * (cn.zenvavan.service; not on Maven Central). Written as the AIDL tool generates it;
 * MiniLightManagerImp only binds it (Stub.asInterface) and calls no method on it.
 */
package cn.zenvavan.service.minilight;

public interface IMiniLightService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements cn.zenvavan.service.minilight.IMiniLightService {
        private static final java.lang.String DESCRIPTOR = "cn.zenvavan.service.minilight.IMiniLightService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an cn.zenvavan.service.minilight.IMiniLightService interface, generating a proxy if needed. */
        public static cn.zenvavan.service.minilight.IMiniLightService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof cn.zenvavan.service.minilight.IMiniLightService))) {
                return ((cn.zenvavan.service.minilight.IMiniLightService) iin);
            }
            return new cn.zenvavan.service.minilight.IMiniLightService.Stub.Proxy(obj);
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

        private static class Proxy implements cn.zenvavan.service.minilight.IMiniLightService {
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
