/*
 * Stand-in for the printer AIDL interface of the Sunmi printer service
 * (sunmi.printer.aidl; not on Maven Central). Written as the AIDL tool generates it,
 * with only the methods SunMiPrintUtils calls.
 */
package sunmi.printer.aidl;

public interface PrinterService extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements sunmi.printer.aidl.PrinterService {
        private static final java.lang.String DESCRIPTOR = "sunmi.printer.aidl.PrinterService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Cast an IBinder object into an sunmi.printer.aidl.PrinterService interface, generating a proxy if needed. */
        public static sunmi.printer.aidl.PrinterService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof sunmi.printer.aidl.PrinterService))) {
                return ((sunmi.printer.aidl.PrinterService) iin);
            }
            return new sunmi.printer.aidl.PrinterService.Stub.Proxy(obj);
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
                case TRANSACTION_printerInit: {
                    data.enforceInterface(descriptor);
                    sunmi.printer.aidl.PrinterCallback _arg0;
                    _arg0 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.printerInit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_lineWrap: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    sunmi.printer.aidl.PrinterCallback _arg1;
                    _arg1 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.lineWrap(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAlignment: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    sunmi.printer.aidl.PrinterCallback _arg1;
                    _arg1 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.setAlignment(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printText: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    sunmi.printer.aidl.PrinterCallback _arg1;
                    _arg1 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.printText(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printBarCode: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    _arg3 = data.readInt();
                    int _arg4;
                    _arg4 = data.readInt();
                    sunmi.printer.aidl.PrinterCallback _arg5;
                    _arg5 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.printBarCode(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printQRCode: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    sunmi.printer.aidl.PrinterCallback _arg3;
                    _arg3 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.printQRCode(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printBitmap: {
                    data.enforceInterface(descriptor);
                    android.graphics.Bitmap _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = android.graphics.Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    sunmi.printer.aidl.PrinterCallback _arg1;
                    _arg1 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.printBitmap(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cutPaper: {
                    data.enforceInterface(descriptor);
                    sunmi.printer.aidl.PrinterCallback _arg0;
                    _arg0 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.cutPaper(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openDrawer: {
                    data.enforceInterface(descriptor);
                    sunmi.printer.aidl.PrinterCallback _arg0;
                    _arg0 = sunmi.printer.aidl.PrinterCallback.Stub.asInterface(data.readStrongBinder());
                    this.openDrawer(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements sunmi.printer.aidl.PrinterService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void printerInit(sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_printerInit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void lineWrap(int n, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(n);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_lineWrap, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAlignment(int alignment, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(alignment);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setAlignment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printText(java.lang.String text, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_printText, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printBarCode(java.lang.String data, int symbology, int height, int width, int textPosition, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    _data.writeInt(symbology);
                    _data.writeInt(height);
                    _data.writeInt(width);
                    _data.writeInt(textPosition);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_printBarCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printQRCode(java.lang.String data, int moduleSize, int errorLevel, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    _data.writeInt(moduleSize);
                    _data.writeInt(errorLevel);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_printQRCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printBitmap(android.graphics.Bitmap bitmap, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bitmap != null)) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_printBitmap, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cutPaper(sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_cutPaper, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openDrawer(sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((callback != null))) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_openDrawer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_printerInit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_lineWrap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setAlignment = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_printText = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_printBarCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_printQRCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_printBitmap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_cutPaper = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_openDrawer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    }

    public void printerInit(sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void lineWrap(int n, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void setAlignment(int alignment, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void printText(java.lang.String text, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void printBarCode(java.lang.String data, int symbology, int height, int width, int textPosition, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void printQRCode(java.lang.String data, int moduleSize, int errorLevel, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void printBitmap(android.graphics.Bitmap bitmap, sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void cutPaper(sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;

    public void openDrawer(sunmi.printer.aidl.PrinterCallback callback) throws android.os.RemoteException;
}
