/*
 * Stand-in for ScannerStub of the Newland POS OpenAPI SDK (not on Maven Central): the binder
 * stub and proxy of IScanner, in the form the AIDL tool generates. AccessoryScannerStub extends
 * it (adding codes 7 and 8 under the same descriptor) and its RemoteProxy extends Proxy, using
 * mRemote. IScanner's methods declare no RemoteException, so the proxy prints a failed
 * transaction and answers null.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerType;

public abstract class ScannerStub extends Binder implements IScanner, IInterface {
    private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IScanner";

    static final int TRANSACTION_scan = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_getScannerType = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_getDescription = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_setCameraLight = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 4;

    public ScannerStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Casts an IBinder object into an IScanner, generating a proxy if needed.
     */
    public static IScanner asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof IScanner) {
            return (IScanner) iin;
        }
        return new ScannerStub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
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
            case TRANSACTION_getScannerType: {
                data.enforceInterface(DESCRIPTOR);
                ScannerType _result = this.getScannerType();
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getDescription: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getDescription();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setCameraLight: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = (0 != data.readInt());
                this.setCameraLight(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stop: {
                data.enforceInterface(DESCRIPTOR);
                this.stop();
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements IScanner, IInterface {
        protected IBinder mRemote;

        public Proxy(IBinder remote) {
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
        public void scan(INewlandScanListener listener) {
            scan(null, listener);
        }

        @Override
        public void scan(ScannerContext scannerContext, INewlandScanListener listener) {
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
                mRemote.transact(TRANSACTION_scan, _data, _reply, 0);
                _reply.readException();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public ScannerType getScannerType() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            ScannerType _result = null;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(TRANSACTION_getScannerType, _data, _reply, 0);
                _reply.readException();
                _result = (0 != _reply.readInt()) ? ScannerType.CREATOR.createFromParcel(_reply) : null;
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        @Override
        public String getDescription() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result = null;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(TRANSACTION_getDescription, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        @Override
        public void setCameraLight(boolean enable) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(enable ? 1 : 0);
                mRemote.transact(TRANSACTION_setCameraLight, _data, _reply, 0);
                _reply.readException();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        @Override
        public void stop() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(TRANSACTION_stop, _data, _reply, 0);
                _reply.readException();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}
