/*
 * Stand-in for the Newland POS OpenAPI AIDL interface INewlandScannerService (served by the
 * device's POS service, not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods called by NewlandScannerManager.
 * getScanner is called outside any try block, so it does not throw RemoteException:
 * a failed transaction gives a null binder.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;

public interface INewlandScannerService extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements INewlandScannerService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScannerService";

        static final int TRANSACTION_scan = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getSupportScanners = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getScanner = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into a INewlandScannerService interface, generating a proxy if needed.
         */
        public static INewlandScannerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INewlandScannerService) {
                return (INewlandScannerService) iin;
            }
            return new INewlandScannerService.Stub.Proxy(obj);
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
                case TRANSACTION_scan: {
                    data.enforceInterface(DESCRIPTOR);
                    ScannerContext _arg0 = (0 != data.readInt()) ? ScannerContext.CREATOR.createFromParcel(data) : null;
                    INewlandScanListener _arg1 = INewlandScanListener.Stub.asInterface(data.readStrongBinder());
                    this.scan(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSupportScanners: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandSupportScannersListener _arg0 = INewlandSupportScannersListener.Stub.asInterface(data.readStrongBinder());
                    this.getSupportScanners(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getScanner: {
                    data.enforceInterface(DESCRIPTOR);
                    ScannerIdentify _arg0 = (0 != data.readInt()) ? ScannerIdentify.CREATOR.createFromParcel(data) : null;
                    IBinder _result = this.getScanner(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INewlandScannerService {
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
            public void scan(ScannerContext scannerContext, INewlandScanListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (scannerContext != null) {
                        _data.writeInt(1);
                        scannerContext.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_scan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getSupportScanners(INewlandSupportScannersListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getSupportScanners, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getScanner(ScannerIdentify identify) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (identify != null) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getScanner, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    void scan(ScannerContext scannerContext, INewlandScanListener listener) throws RemoteException;

    void stop() throws RemoteException;

    void getSupportScanners(INewlandSupportScannersListener listener) throws RemoteException;

    IBinder getScanner(ScannerIdentify identify);
}
