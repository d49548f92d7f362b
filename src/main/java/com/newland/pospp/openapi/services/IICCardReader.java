/*
 * Declares the IC card operations (power on, APDU exchange, power off) as a Binder interface
 * together with its Stub and client proxy. A client obtains an IICCardReader through
 * Stub.asInterface, which returns the service object itself in-process or a CardReaderProxy that
 * turns each call into a transaction. Stub.onTransact reads the same arguments in the same order
 * and calls the abstract methods a service subclass supplies. Slot and card type travel as raw
 * writeToParcel output and are read back with their CREATORs, so both ends must keep that pairing.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.cardreader.ICCardSlot;
import com.newland.pospp.openapi.model.cardreader.ICCardType;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

public interface IICCardReader extends IInterface,IReader {
    byte[] powerOn(ICCardSlot slot, ICCardType cardType) throws RemoteException;
    byte[] transmitAPDU(ICCardSlot slot, ICCardType cardType, byte[] apdu, long timeout) throws RemoteException;
    void powerOff(ICCardSlot slot, ICCardType cardType) throws RemoteException;

    static abstract class Stub extends Binder implements IICCardReader{
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IICCardReader";

        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2; the proxy sends and onTransact
         * switches on these same constants.
         */
        static final int TRANSACTION_powerOn = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_transmitAPDU = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_powerOff = IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in
         * asInterface returns it directly for callers in the same process.
         */
        public Stub(){
            this.attachInterface(this,DESCRIPTOR);
        }

        /**
         * A null binder gives null; a missing or non-matching local interface means a remote
         * binder, which is wrapped in a CardReaderProxy.
         */
        public static IICCardReader asInterface(IBinder binder){
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IICCardReader)) {
                return new CardReaderProxy(binder);
            }
            return (IICCardReader) iInterface;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR, with no
                // interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_powerOn: {
                    data.enforceInterface(DESCRIPTOR);
                    ICCardSlot _arg0;
                    // Slot and card type are read straight through their CREATORs, not
                    // readParcelable, because the proxy writes them with writeToParcel and no
                    // class name.
                    _arg0 = ICCardSlot.CREATOR.createFromParcel(data);
                    ICCardType _arg1;
                    _arg1 = ICCardType.CREATOR.createFromParcel(data);
                    byte[] _result = this.powerOn(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_transmitAPDU: {
                    data.enforceInterface(DESCRIPTOR);
                    ICCardSlot _arg0;
                    _arg0 = ICCardSlot.CREATOR.createFromParcel(data);
                    ICCardType _arg1;
                    _arg1 = ICCardType.CREATOR.createFromParcel(data);
                    byte[] _arg2;
                    // Argument order must mirror transmitAPDU in the proxy: slot, card type, the
                    // APDU bytes, then the timeout as a long.
                    _arg2 = data.createByteArray();
                    long _arg3 = data.readLong();
                    byte[] _result = this.transmitAPDU(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_powerOff: {
                    data.enforceInterface(DESCRIPTOR);
                    ICCardSlot _arg0;
                    _arg0 = ICCardSlot.CREATOR.createFromParcel(data);
                    ICCardType _arg1;
                    _arg1 = ICCardType.CREATOR.createFromParcel(data);
                    this.powerOff(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Turns each card call into a transaction on the held binder; reader type and description
         * are answered locally without any transaction.
         */
        private static class CardReaderProxy implements IICCardReader{
            private IBinder binder;

            CardReaderProxy(IBinder binder){
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public byte[] powerOn(ICCardSlot slot, ICCardType cardType) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply =android.os.Parcel.obtain();
                byte[] _result;
                // The token is written before the try so the stub's enforceInterface check passes;
                // both parcels are recycled in finally whether transact succeeds or throws.
                _data.writeInterfaceToken(DESCRIPTOR);
                try {
                    slot.writeToParcel(_data,0);
                    cardType.writeToParcel(_data,0);
                    this.binder.transact(TRANSACTION_powerOn, _data, _reply, 0);
                    // readException rethrows an exception the service reported, so no byte array
                    // is read in that case and the exception reaches the caller.
                    _reply.readException();
                    _result = _reply.createByteArray();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] transmitAPDU(ICCardSlot slot, ICCardType cardType, byte[] bs, long l) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply =android.os.Parcel.obtain();
                byte[] _result;
                _data.writeInterfaceToken(DESCRIPTOR);
                try {
                    slot.writeToParcel(_data,0);
                    cardType.writeToParcel(_data,0);
                    _data.writeByteArray(bs);
                    _data.writeLong(l);
                    this.binder.transact(TRANSACTION_transmitAPDU, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void powerOff(ICCardSlot slot, ICCardType cardType) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply =android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                try {
                    slot.writeToParcel(_data,0);
                    cardType.writeToParcel(_data,0);
                    this.binder.transact(TRANSACTION_powerOff, _data, _reply, 0);
                    // Nothing is read after readException, since the stub writes no payload for
                    // power off.
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ReaderType getReaderType() {
                return ReaderType.IC_READER;
            }

            @Override
            public String getDescription() {
                return getReaderType().name();
            }
        }
    }
}
