/*
 * Stand-in for the Newland POS OpenAPI AIDL interface INewlandTransactionService (served by the
 * device's POS service, not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods called by the *PaymentTask classes of TransactionManagerProxy.
 * Dates travel as epoch milliseconds, as the tasks send them.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.PaymentContext;
import com.newland.pospp.openapi.model.PaymentType;

public interface INewlandTransactionService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements INewlandTransactionService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";

        static final int TRANSACTION_startPayment = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_refundPayment = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_authComplete = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_displayPaymentByReferenceId = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_displayPayment = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_queryPaymentByReferenceId = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryPayment = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_settlePayment = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_voidPreAuthPayment = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_voidPayment = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a INewlandTransactionService interface, generating a proxy if needed.
         */
        public static INewlandTransactionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INewlandTransactionService) {
                return (INewlandTransactionService) iin;
            }
            return new INewlandTransactionService.Stub.Proxy(obj);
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
                case TRANSACTION_startPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    PaymentContext _arg0 = (0 != data.readInt()) ? PaymentContext.CREATOR.createFromParcel(data) : null;
                    INewlandTransactionListener _arg1 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.startPayment(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refundPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    PaymentType _arg0 = (0 != data.readInt()) ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    long _arg3 = data.readLong();
                    INewlandTransactionListener _arg4 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.refundPayment(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_authComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    long _arg2 = data.readLong();
                    INewlandTransactionListener _arg3 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.authComplete(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayPaymentByReferenceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    INewlandTransactionListener _arg1 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.displayPaymentByReferenceId(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    PaymentType _arg0 = (0 != data.readInt()) ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    INewlandTransactionListener _arg2 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.displayPayment(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryPaymentByReferenceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    INewlandTransactionListener _arg1 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.queryPaymentByReferenceId(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    PaymentType _arg0 = (0 != data.readInt()) ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    INewlandTransactionListener _arg2 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.queryPayment(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_settlePayment: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionListener _arg0 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.settlePayment(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_voidPreAuthPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    long _arg2 = data.readLong();
                    INewlandTransactionListener _arg3 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.voidPreAuthPayment(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_voidPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    INewlandTransactionListener _arg1 = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    this.voidPayment(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INewlandTransactionService {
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
            public void startPayment(PaymentContext paymentContext, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentContext != null) {
                        _data.writeInt(1);
                        paymentContext.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_startPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refundPayment(PaymentType paymentType, String refNo, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(refNo);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_refundPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void authComplete(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(approvalCode);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_authComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referenceId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_displayPaymentByReferenceId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void displayPayment(PaymentType paymentType, String voucherNo, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(voucherNo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_displayPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referenceId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_queryPaymentByReferenceId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void queryPayment(PaymentType paymentType, String voucherNo, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(voucherNo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_queryPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void settlePayment(INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_settlePayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void voidPreAuthPayment(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(approvalCode);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_voidPreAuthPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void voidPayment(String voucherNo, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(voucherNo);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_voidPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void startPayment(PaymentContext paymentContext, INewlandTransactionListener listener) throws RemoteException;

    void refundPayment(PaymentType paymentType, String refNo, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void authComplete(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    void displayPayment(PaymentType paymentType, String voucherNo, INewlandTransactionListener listener) throws RemoteException;

    void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    void queryPayment(PaymentType paymentType, String voucherNo, INewlandTransactionListener listener) throws RemoteException;

    void settlePayment(INewlandTransactionListener listener) throws RemoteException;

    void voidPreAuthPayment(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void voidPayment(String voucherNo, INewlandTransactionListener listener) throws RemoteException;
}
