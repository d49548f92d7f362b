/*
 * Stand-in for the PiccCard AIDL interface of the terminal's device API service
 * (the sub-binder HkApiService hands out; the vendor SDK is not on Maven Central).
 * Written as the AIDL tool generates it, with only the methods the tree calls.
 * Nothing in the tree calls a method on it: HkApiService only passes its binder
 * (sub-API 4).
 */
package com.zalmevik.pos.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PiccCard extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements PiccCard {
        private static final String DESCRIPTOR = "com.zalmevik.pos.device.PiccCard";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a PiccCard interface, generating a proxy if needed.
         */
        public static PiccCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PiccCard) {
                return (PiccCard) iin;
            }
            return new PiccCard.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PiccCard {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
