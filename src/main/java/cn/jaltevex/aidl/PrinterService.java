/*
 * Defines a Binder remote-call contract for a printer service: thirty-one operations, each sent as
 * its own transaction code from 1 to 31. On the client, Stub.asInterface returns either the
 * service object itself, when it lives in the same process, or a Proxy that writes each call's
 * arguments into a Parcel and sends it through the remote IBinder. On the service, Stub.onTransact
 * matches the code, reads the arguments back in the same order, calls the subclass's method and
 * writes the result into the reply. Proxy and onTransact must agree on code, argument order and
 * encoding for every method.
 */
package cn.jaltevex.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL 打印机服务接口
 */
public interface PrinterService extends IInterface {

    /**
     * Base for the service side: a service extends Stub and implements the interface methods, and
     * the Binder framework delivers each incoming call to onTransact below. Stub stays abstract
     * because it decodes and encodes calls but implements none of the printer operations itself.
     */
    public static abstract class Stub extends Binder implements PrinterService {

        /**
         * Turns a binder received from a connection into a usable PrinterService, so callers never
         * handle Parcels themselves.
         */
        public static PrinterService asInterface(IBinder obj) {
            if (obj == null) return null;
            // queryLocalInterface gives back an object only when that binder was registered in
            // this process under the same descriptor string. In that case calls go straight to the
            // object with no parceling, which also means arguments such as arrays are shared
            // rather than copied.
            IInterface iin = obj.queryLocalInterface("cn.jaltevex.aidl.PrinterService");
            if (iin instanceof PrinterService) {
                return (PrinterService) iin;
            }
            // Any other binder, typically one from another process, is wrapped so that each method
            // call becomes a transaction on it; a new Proxy is built on every call.
            return new Proxy(obj);
        }

        /**
         * Runs on a binder thread for each incoming call and returns true when it handled the
         * code. Each case follows one sequence: check the interface token, read arguments in
         * exactly the order Proxy wrote them, call the implementation, write an empty exception
         * header, then write the result. If the implementation throws, the result and header lines
         * are never reached.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Reads the token that Proxy wrote with writeInterfaceToken and throws
                    // SecurityException if it names a different interface, so a parcel meant for
                    // another contract is never decoded as printer arguments.
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // isReady takes no arguments, so the token is the only data read before the
                    // call.
                    boolean isReadyResult = isReady();
                    reply.writeNoException();
                    // Booleans travel as ints: true becomes 1 and false becomes 0, and Proxy
                    // treats any nonzero int as true.
                    reply.writeInt(isReadyResult ? 1 : 0);
                    return true;

                case 2:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // The string is read before the int because Proxy.printString writes them in
                    // that order; swapping the reads would decode the wrong bytes.
                    String text = data.readString();
                    int fontSize = data.readInt();
                    boolean printTextResult = printString(text, fontSize);
                    reply.writeNoException();
                    reply.writeInt(printTextResult ? 1 : 0);
                    return true;

                case 3:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // The first int read becomes the first argument of setParameter, matching the
                    // order Proxy writes its two ints.
                    int paramCode = data.readInt();
                    int paramValue = data.readInt();
                    boolean setParamResult = setParameter(paramCode, paramValue);
                    reply.writeNoException();
                    reply.writeInt(setParamResult ? 1 : 0);
                    return true;

                case 4:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int statusCode = data.readInt();
                    // getStatus is the only call that returns a plain int; the value is passed
                    // through unchanged with no mapping to true or false.
                    int statusResult = getStatus(statusCode);
                    reply.writeNoException();
                    reply.writeInt(statusResult);
                    return true;

                case 5:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // The port string comes first and the int second, mirroring Proxy.openDevice.
                    String printerPort = data.readString();
                    int portParam = data.readInt();
                    boolean openResult = openDevice(printerPort, portParam);
                    reply.writeNoException();
                    reply.writeInt(openResult ? 1 : 0);
                    return true;

                case 6:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // Five values arrive as int, string, int, int, int. For example, printText(0,
                    // "abc", 24, 1, 1) on the client is read here as textEncoding 0, textContent
                    // "abc", textSize 24, textBold 1, textAlign 1. Any change to the order must be
                    // made here and in Proxy.printText together.
                    int textEncoding = data.readInt();
                    String textContent = data.readString();
                    int textSize = data.readInt();
                    int textBold = data.readInt();
                    int textAlign = data.readInt();
                    boolean printTextFullResult = printText(textEncoding, textContent, textSize, textBold, textAlign);
                    reply.writeNoException();
                    reply.writeInt(printTextFullResult ? 1 : 0);
                    return true;

                case 7:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int checkFlag = data.readInt();
                    // The local variable shadows the method name only as a value; Java still
                    // resolves checkFlag(...) to the method, so the call is unaffected.
                    boolean checkResult = checkFlag(checkFlag);
                    reply.writeNoException();
                    reply.writeInt(checkResult ? 1 : 0);
                    return true;

                case 8:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int bitPosition = data.readInt();
                    boolean bitResult = testBit(bitPosition);
                    reply.writeNoException();
                    reply.writeInt(bitResult ? 1 : 0);
                    return true;

                case 9:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    Bitmap bitmap;
                    // Proxy first writes a presence marker: 1 means a Bitmap follows in the
                    // parcel, 0 means the caller passed null. The marker must be read before the
                    // Bitmap so that the printMode int is taken from the right position.
                    if (data.readInt() != 0) {
                        // Bitmap.CREATOR rebuilds a new Bitmap object from the parcel, so the
                        // implementation receives a copy, not the caller's instance.
                        bitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        bitmap = null;
                    }
                    int printMode = data.readInt();
                    boolean printResult = printBitmap(bitmap, printMode);
                    reply.writeNoException();
                    reply.writeInt(printResult ? 1 : 0);
                    return true;

                case 10:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // createStringArray returns null when the writer passed a null array, so
                    // printLines may receive null as well as an empty array.
                    String[] lines = data.createStringArray();
                    int lineMode = data.readInt();
                    boolean linesResult = printLines(lines, lineMode);
                    reply.writeNoException();
                    reply.writeInt(linesResult ? 1 : 0);
                    return true;

                case 11:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // Read order matches Proxy.checkRange: the first int written becomes the first
                    // argument.
                    int rangeMin = data.readInt();
                    int rangeMax = data.readInt();
                    boolean rangeResult = checkRange(rangeMin, rangeMax);
                    reply.writeNoException();
                    reply.writeInt(rangeResult ? 1 : 0);
                    return true;

                case 12:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int errorCode = data.readInt();
                    boolean errorResult = checkError(errorCode);
                    reply.writeNoException();
                    reply.writeInt(errorResult ? 1 : 0);
                    return true;

                case 13:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // checkPaper and hasPaper use separate codes, 13 and 27, so each can be
                    // implemented independently even though both take no arguments.
                    boolean paperResult = checkPaper();
                    reply.writeNoException();
                    reply.writeInt(paperResult ? 1 : 0);
                    return true;

                case 14:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    boolean busyResult = isBusy();
                    reply.writeNoException();
                    reply.writeInt(busyResult ? 1 : 0);
                    return true;

                case 15:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    boolean onlineResult = isOnline();
                    reply.writeNoException();
                    reply.writeInt(onlineResult ? 1 : 0);
                    return true;

                case 16:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // Code 16 calls isCoverOpen; the result is encoded like every other boolean.
                    boolean cutResult = isCoverOpen();
                    reply.writeNoException();
                    reply.writeInt(cutResult ? 1 : 0);
                    return true;

                case 17:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // Code 17 calls isCutterOk and returns its boolean as 1 or 0.
                    boolean curStatus = isCutterOk();
                    reply.writeNoException();
                    reply.writeInt(curStatus ? 1 : 0);
                    return true;

                case 18:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int selectSize = data.readInt();
                    boolean selectResult = selectFont(selectSize);
                    reply.writeNoException();
                    reply.writeInt(selectResult ? 1 : 0);
                    return true;

                case 19:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    String symbol = data.readString();
                    String hzCode = data.readString();
                    // The persist flag is read inline as the third value, after the two strings
                    // read on the lines above; it is decoded as true for any nonzero int.
                    boolean loadResult = loadFont(symbol, hzCode, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(loadResult ? 1 : 0);
                    return true;

                case 20:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int setTabIndex = data.readInt();
                    int tabPosition = data.readInt();
                    // The index is read first and the position second, matching Proxy.setTabStop.
                    boolean setTabResult = setTabStop(setTabIndex, tabPosition);
                    reply.writeNoException();
                    reply.writeInt(setTabResult ? 1 : 0);
                    return true;

                case 21:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int printerTimes = data.readInt();
                    boolean timesResult = setDensity(printerTimes);
                    reply.writeNoException();
                    reply.writeInt(timesResult ? 1 : 0);
                    return true;

                case 22:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // createByteArray yields null when the client passed null, and otherwise a new
                    // array copied out of the parcel.
                    byte[] asciiCode = data.createByteArray();
                    boolean printRawResult = printRaw(asciiCode);
                    reply.writeNoException();
                    reply.writeInt(printRawResult ? 1 : 0);
                    return true;

                case 23:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int speed = data.readInt();
                    // Codes 23 to 26 each carry a single int and return a boolean.
                    boolean speedResult = setSpeed(speed);
                    reply.writeNoException();
                    reply.writeInt(speedResult ? 1 : 0);
                    return true;

                case 24:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int alignment = data.readInt();
                    boolean alignResult = setAlignment(alignment);
                    reply.writeNoException();
                    reply.writeInt(alignResult ? 1 : 0);
                    return true;

                case 25:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int lineHeight = data.readInt();
                    boolean heightResult = setLineHeight(lineHeight);
                    reply.writeNoException();
                    reply.writeInt(heightResult ? 1 : 0);
                    return true;

                case 26:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    int leftMargin = data.readInt();
                    boolean marginResult = setMargin(leftMargin);
                    reply.writeNoException();
                    reply.writeInt(marginResult ? 1 : 0);
                    return true;

                case 27:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    boolean hasPaperResult = hasPaper();
                    reply.writeNoException();
                    reply.writeInt(hasPaperResult ? 1 : 0);
                    return true;

                case 28:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    boolean tempResult = isTemperatureOk();
                    reply.writeNoException();
                    reply.writeInt(tempResult ? 1 : 0);
                    return true;

                case 29:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    boolean batteryResult = isBatteryLow();
                    reply.writeNoException();
                    reply.writeInt(batteryResult ? 1 : 0);
                    return true;

                case 30:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // Three arrays are read in the order Proxy.getDeviceInfo writes them; any of
                    // them may arrive as null if the client passed null.
                    String[] deviceInfo = data.createStringArray();
                    int[] param1 = data.createIntArray();
                    int[] param2 = data.createIntArray();
                    // getDeviceInfo returns void, so after the header the reply carries nothing,
                    // and Proxy reads only the exception header. Changes the implementation makes
                    // to these decoded arrays stay on the service side.
                    getDeviceInfo(deviceInfo, param1, param2);
                    reply.writeNoException();
                    return true;

                case 31:
                    data.enforceInterface("cn.jaltevex.aidl.PrinterService");
                    // The boolean argument is decoded inline: any nonzero int becomes true.
                    boolean enabledResult = setEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(enabledResult ? 1 : 0);
                    return true;

                // INTERFACE_TRANSACTION is the framework's standard code for asking a binder which
                // interface it implements. The reply is just the descriptor string, with no token
                // check and no exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.jaltevex.aidl.PrinterService");
                    return true;
            }

            // Codes outside 1 to 31 and the interface query go to Binder's default handling, which
            // returns false for codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PrinterService {
            /**
             * The binder every call is sent through; asBinder returns it, so the framework can see
             * which remote object this proxy represents.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 1 must equal case 1 in onTransact. The boolean that transact returns is
                    // not checked; the outcome is judged only from the reply.
                    remote.transact(1, data, reply, 0);
                    // readException must come before readInt because the service writes the
                    // exception header first. If the service recorded an exception, this call
                    // rethrows it and the result is never read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws; neither parcel may be used after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean printString(String value, int length) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // The string is written before the int; onTransact reads them in the same
                    // order for code 2.
                    data.writeString(value);
                    data.writeInt(length);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setParameter(int type, int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // The two ints are written in argument order for code 3.
                    data.writeInt(type);
                    data.writeInt(index);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus(int port) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    data.writeInt(port);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    // Returns the raw int reply of code 4, with no conversion to a boolean.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean openDevice(String port, int speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Port string, then int, for code 5.
                    data.writeString(port);
                    data.writeInt(speed);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean printText(int encoding, String text, int fontSize, int bold, int align) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // The encoding int goes first, then the text, then the three style ints, for
                    // code 6.
                    data.writeInt(encoding);
                    data.writeString(text);
                    data.writeInt(fontSize);
                    data.writeInt(bold);
                    data.writeInt(align);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkFlag(int flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 7.
                    data.writeInt(flag);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean testBit(int bit) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 8.
                    data.writeInt(bit);
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean printBitmap(Bitmap bmp, int width) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Writes the presence marker that onTransact reads for code 9: 1 followed by
                    // the Bitmap's own parcel data, or 0 alone when bmp is null.
                    if (bmp != null) {
                        data.writeInt(1);
                        // writeToParcel serialises the bitmap into the request, so large bitmaps
                        // enlarge the transaction accordingly.
                        bmp.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The int goes after the bitmap data, so the service can read it only after
                    // consuming the marker and any bitmap.
                    data.writeInt(width);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean printLines(String[] lines, int encoding) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // writeStringArray also accepts null, which the service side receives as null
                    // for code 10.
                    data.writeStringArray(lines);
                    data.writeInt(encoding);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkRange(int begin, int end) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // begin is written first and end second for code 11.
                    data.writeInt(begin);
                    data.writeInt(end);
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkError(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 12.
                    data.writeInt(errorCode);
                    remote.transact(12, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkPaper() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 13 carries only the token.
                    remote.transact(13, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBusy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 14 carries only the token.
                    remote.transact(14, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isOnline() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 15 carries only the token.
                    remote.transact(15, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isCoverOpen() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 16 carries only the token and maps to isCoverOpen on the service.
                    remote.transact(16, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isCutterOk() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 17 carries only the token and maps to isCutterOk on the service.
                    remote.transact(17, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean selectFont(int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 18.
                    data.writeInt(size);
                    remote.transact(18, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean loadFont(String asciiPath, String zhCnPath, boolean persist) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    data.writeString(asciiPath);
                    data.writeString(zhCnPath);
                    // The boolean is encoded as 1 or 0 after both strings, matching the inline
                    // read in case 19.
                    data.writeInt(persist ? 1 : 0);
                    remote.transact(19, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setTabStop(int index, int pos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // index is written before pos for code 20.
                    data.writeInt(index);
                    data.writeInt(pos);
                    remote.transact(20, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setDensity(int times) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 21.
                    data.writeInt(times);
                    remote.transact(21, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean printRaw(byte[] asciiCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // The byte array is written with its length so the service can rebuild it with
                    // createByteArray for code 22.
                    data.writeByteArray(asciiCode);
                    remote.transact(22, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setSpeed(int speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 23.
                    data.writeInt(speed);
                    remote.transact(23, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setAlignment(int align) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 24.
                    data.writeInt(align);
                    remote.transact(24, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setLineHeight(int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 25.
                    data.writeInt(height);
                    remote.transact(25, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setMargin(int margin) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // A single int argument is sent with code 26.
                    data.writeInt(margin);
                    remote.transact(26, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasPaper() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 27 carries only the token; the service answers with hasPaper.
                    remote.transact(27, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTemperatureOk() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 28 carries only the token.
                    remote.transact(28, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBatteryLow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Code 29 carries only the token.
                    remote.transact(29, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getDeviceInfo(String[] info, int[] intArray1, int[] intArray2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // The three arrays are written in order for code 30. Nothing is read back into
                    // them after the call, so the caller's arrays are unchanged when this method
                    // returns.
                    data.writeStringArray(info);
                    data.writeIntArray(intArray1);
                    data.writeIntArray(intArray2);
                    remote.transact(30, data, reply, 0);
                    // The only decoding after transact is the exception check, because code 30
                    // returns no value.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.jaltevex.aidl.PrinterService");
                    // Encodes the boolean as 1 or 0 for code 31.
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(31, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Transaction 1; takes no arguments and returns the boolean the service writes.
     */
    boolean isReady() throws RemoteException;

    /**
     * Transaction 2; sends a string followed by an int, in that order.
     */
    boolean printString(String str, int fontSize) throws RemoteException;

    /**
     * Transaction 3; two ints sent in parameter order.
     */
    boolean setParameter(int type, int index) throws RemoteException;

    /**
     * Transaction 4; the only method whose int result is returned as is.
     */
    int getStatus(int port) throws RemoteException;

    /**
     * Transaction 5; sends a string followed by an int.
     */
    boolean openDevice(String port, int speed) throws RemoteException;

    /**
     * Transaction 6; sends five values in parameter order, with the string second.
     */
    boolean printText(int flags, String text, int fontSize, int bold, int align) throws RemoteException;

    /**
     * Transaction 7; one int argument.
     */
    boolean checkFlag(int flag) throws RemoteException;

    /**
     * Transaction 8; one int argument.
     */
    boolean testBit(int port) throws RemoteException;

    /**
     * Transaction 9; the bitmap may be null, which travels as a 0 marker with no bitmap data.
     */
    boolean printBitmap(Bitmap bitmap, int size) throws RemoteException;

    /**
     * Transaction 10; the array may be null or empty.
     */
    boolean printLines(String[] commands, int align) throws RemoteException;

    /**
     * Transaction 11; two ints sent in parameter order.
     */
    boolean checkRange(int newLine, int value) throws RemoteException;

    /**
     * Transaction 12; one int argument.
     */
    boolean checkError(int errorCode) throws RemoteException;

    /**
     * Transaction 13; no arguments.
     */
    boolean checkPaper() throws RemoteException;

    /**
     * Transaction 14; no arguments.
     */
    boolean isBusy() throws RemoteException;

    /**
     * Transaction 15; no arguments.
     */
    boolean isOnline() throws RemoteException;

    /**
     * Transaction 16; no arguments.
     */
    boolean isCoverOpen() throws RemoteException;

    /**
     * Transaction 17; no arguments.
     */
    boolean isCutterOk() throws RemoteException;

    /**
     * Transaction 18; one int argument.
     */
    boolean selectFont(int fontSize) throws RemoteException;

    /**
     * Transaction 19; two strings, then the boolean encoded as an int.
     */
    boolean loadFont(String fontFile, String fontName, boolean persist) throws RemoteException;

    /**
     * Transaction 20; two ints sent in parameter order.
     */
    boolean setTabStop(int index, int pos) throws RemoteException;

    /**
     * Transaction 21; one int argument.
     */
    boolean setDensity(int times) throws RemoteException;

    /**
     * Transaction 22; the byte array is copied into the request parcel.
     */
    boolean printRaw(byte[] asciiCode) throws RemoteException;

    /**
     * Transaction 23; one int argument.
     */
    boolean setSpeed(int speed) throws RemoteException;

    /**
     * Transaction 24; one int argument.
     */
    boolean setAlignment(int align) throws RemoteException;

    /**
     * Transaction 25; one int argument.
     */
    boolean setLineHeight(int height) throws RemoteException;

    /**
     * Transaction 26; one int argument.
     */
    boolean setMargin(int margin) throws RemoteException;

    /**
     * Transaction 27; no arguments.
     */
    boolean hasPaper() throws RemoteException;

    /**
     * Transaction 28; no arguments.
     */
    boolean isTemperatureOk() throws RemoteException;

    /**
     * Transaction 29; no arguments.
     */
    boolean isBatteryLow() throws RemoteException;

    /**
     * Transaction 30; returns nothing. Across processes the arrays are only sent to the service; a
     * same-process call passes the same array objects straight to the implementation.
     */
    void getDeviceInfo(String[] infoArray1, int[] infoArray2, int[] infoArray3) throws RemoteException;

    /**
     * Transaction 31; the boolean is sent as 1 or 0.
     */
    boolean setEnabled(boolean enabled) throws RemoteException;
}
