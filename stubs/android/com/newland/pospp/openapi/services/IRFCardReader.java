/*
 * Stand-in for the Newland POS OpenAPI AIDL interface IRFCardReader (the contactless reader
 * binder of the card reader service) (served by the device's POS service, not on Maven
 * Central). Written as the AIDL tool generates it, with only the methods called by
 * NewlandM1CardReaderManager and CardReaderManagerProxy. Like IICCardReader, the proxy answers
 * the IReader getters itself.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.cardreader.M1CardKeyMode;
import com.newland.pospp.openapi.model.cardreader.M1CardSAK;
import com.newland.pospp.openapi.model.cardreader.RFResult;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

public interface IRFCardReader extends IInterface, IReader {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IRFCardReader {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IRFCardReader";

        static final int TRANSACTION_powerOnM1Card = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_authenticateByExtendKey = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_readDataBlock = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_writeDataBlock = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_incrementOperation = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_decrementOperation = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_powerOff = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a IRFCardReader interface, generating a proxy if needed.
         */
        public static IRFCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRFCardReader) {
                return (IRFCardReader) iin;
            }
            return new IRFCardReader.Stub.Proxy(obj);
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
                case TRANSACTION_powerOnM1Card: {
                    data.enforceInterface(DESCRIPTOR);
                    M1CardSAK _arg0 = (0 != data.readInt()) ? M1CardSAK.CREATOR.createFromParcel(data) : null;
                    long _arg1 = data.readLong();
                    RFResult _result = this.powerOnM1Card(_arg0, _arg1);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_authenticateByExtendKey: {
                    data.enforceInterface(DESCRIPTOR);
                    M1CardKeyMode _arg0 = (0 != data.readInt()) ? M1CardKeyMode.CREATOR.createFromParcel(data) : null;
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    this.authenticateByExtendKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readDataBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _result = this.readDataBlock(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_writeDataBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    this.writeDataBlock(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_incrementOperation: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    this.incrementOperation(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_decrementOperation: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    this.decrementOperation(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_powerOff: {
                    data.enforceInterface(DESCRIPTOR);
                    this.powerOff();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRFCardReader {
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
            public RFResult powerOnM1Card(M1CardSAK sak, long timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                RFResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (sak != null) {
                        _data.writeInt(1);
                        sak.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(timeout);
                    mRemote.transact(Stub.TRANSACTION_powerOnM1Card, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt()) ? RFResult.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void authenticateByExtendKey(M1CardKeyMode keyMode, byte[] serialNo, int blockIndex, byte[] key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (keyMode != null) {
                        _data.writeInt(1);
                        keyMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(serialNo);
                    _data.writeInt(blockIndex);
                    _data.writeByteArray(key);
                    mRemote.transact(Stub.TRANSACTION_authenticateByExtendKey, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] readDataBlock(int blockIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(blockIndex);
                    mRemote.transact(Stub.TRANSACTION_readDataBlock, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void writeDataBlock(byte[] data, int blockIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(blockIndex);
                    mRemote.transact(Stub.TRANSACTION_writeDataBlock, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void incrementOperation(byte[] data, int blockIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(blockIndex);
                    mRemote.transact(Stub.TRANSACTION_incrementOperation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void decrementOperation(byte[] data, int blockIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(blockIndex);
                    mRemote.transact(Stub.TRANSACTION_decrementOperation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void powerOff() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_powerOff, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ReaderType getReaderType() {
                return ReaderType.RF_READER;
            }

            @Override
            public String getDescription() {
                return getReaderType().name();
            }
        }
    }

    RFResult powerOnM1Card(M1CardSAK sak, long timeout) throws RemoteException;

    void authenticateByExtendKey(M1CardKeyMode keyMode, byte[] serialNo, int blockIndex, byte[] key) throws RemoteException;

    byte[] readDataBlock(int blockIndex) throws RemoteException;

    void writeDataBlock(byte[] data, int blockIndex) throws RemoteException;

    void incrementOperation(byte[] data, int blockIndex) throws RemoteException;

    void decrementOperation(byte[] data, int blockIndex) throws RemoteException;

    void powerOff() throws RemoteException;
}
