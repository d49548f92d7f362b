/*
 * Hand-written Binder interface with a single call, openBox. Stub is the server base: it registers
 * itself under DESCRIPTOR, and onTransact answers INTERFACE_TRANSACTION with the descriptor and
 * sends TRANSACTION_openBox to openBox. asInterface returns the local object when caller and
 * service share a process, and otherwise wraps the binder in Proxy. Proxy writes the interface
 * token, transacts code 1 and rethrows any exception reported in the reply. The descriptor string
 * must match on both sides.
 */
package com.landicorp.financekit.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICashBox extends IInterface {

    public abstract void openBox() throws RemoteException;

    abstract class Stub extends Binder implements ICashBox {

        private static final String DESCRIPTOR = "com.landicorp.financekit.cashbox.ICashBox";

        /**
         * Transaction code of openBox, used by both onTransact and the Proxy.
         */
        static final int TRANSACTION_openBox=        1;

        public Stub() {
            // The literal equals DESCRIPTOR. queryLocalInterface in asInterface finds this object
            // only because of that match.
            this.attachInterface(this, "com.landicorp.financekit.cashbox.ICashBox");
        }

        public static ICashBox asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInter = binder.queryLocalInterface(DESCRIPTOR);
            // A local hit returns the Stub itself, so same-process calls skip Parcels entirely.
            if (((iInter != null) && (iInter instanceof ICashBox))) {
                return (ICashBox) iInter;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code,Parcel data,Parcel reply,int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_openBox:
                    // Rejects a transaction whose interface token differs from DESCRIPTOR. The
                    // Proxy writes that token before transacting.
                    data.enforceInterface(DESCRIPTOR);
                    openBox();
                    // Runs only after openBox returns normally, telling the Proxy's readException
                    // that nothing failed.
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            // Unrecognized codes fall through to Binder's default handling.
            return super.onTransact(code,data,reply,flags);
        }

        private static class Proxy implements ICashBox {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void openBox() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.landicorp.financekit.cashbox.ICashBox");
                    // Flags 0 makes the call synchronous, so it blocks until the service has
                    // written the reply.
                    this.remote.transact(Stub.TRANSACTION_openBox, data, reply, 0);
                    // Rethrows on the client any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    // The finally block returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
