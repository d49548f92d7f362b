/*
 * Stand-in for the Newland POS OpenAPI AIDL interface IMagCardReader (the swiper binder of the
 * card reader service) (served by the device's POS service, not on Maven Central). Written as
 * the AIDL tool generates it, with only the methods called by MagCardReaderManagerProxy and
 * CardReaderManagerProxy. Like IICCardReader, the proxy answers the IReader getters itself.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import java.util.List;

public interface IMagCardReader extends IInterface, IReader {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMagCardReader {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IMagCardReader";

        static final int TRANSACTION_readTrackData = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a IMagCardReader interface, generating a proxy if needed.
         */
        public static IMagCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMagCardReader) {
                return (IMagCardReader) iin;
            }
            return new IMagCardReader.Stub.Proxy(obj);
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
                case TRANSACTION_readTrackData: {
                    data.enforceInterface(DESCRIPTOR);
                    List<byte[]> _result = this.readTrackData();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMagCardReader {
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

            @Override
            public List<byte[]> readTrackData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<byte[]> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_readTrackData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ReaderType getReaderType() {
                return ReaderType.SWIPER;
            }

            @Override
            public String getDescription() {
                return getReaderType().name();
            }
        }
    }

    List<byte[]> readTrackData() throws RemoteException;
}
