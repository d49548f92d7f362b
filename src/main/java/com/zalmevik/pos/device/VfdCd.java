/*
 * Defines a Binder remote interface of 31 calls, 30 returning an int and one returning nothing,
 * together with the two halves that carry those calls between processes. A caller turns an IBinder
 * into a VfdCd through Stub.asInterface. It gets back either an object living in the same process
 * or a Proxy. Each Proxy method writes the descriptor token and its arguments into a Parcel, sends
 * a fixed transaction code, and reads back an exception header and, except for reset, one int. In
 * the serving process, Stub.onTransact checks the token, reads the arguments back in the same
 * order, calls the concrete implementation and writes the reply in the same layout. The two sides
 * share no state beyond the binder, so they stay compatible only while every code, argument order
 * and reply layout matches on both.
 */
package com.zalmevik.pos.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Contract shared by both processes. Every method may throw RemoteException because a call can
 * cross into another process through the binder. Each method maps to exactly one transaction code
 * between 1 and 31, in both Stub and Proxy.
 */
public interface VfdCd extends IInterface {
    /**
     * Carried as transaction code 1, with a single int in the request and a single int in the
     * reply. The apply overloads below share a name but reach the service under separate codes.
     */
    int apply(int p0) throws RemoteException;
    
    /**
     * Code 8. The two ints travel in parameter order, so apply(3, 5) puts 3 then 5 in the request
     * and the service receives p0 = 3, p1 = 5.
     */
    int apply(int p0, int p1) throws RemoteException;
    
    /**
     * Code 17. The boolean is sent as the int 1 or 0 and turned back into a boolean on the serving
     * side.
     */
    int apply(boolean p0) throws RemoteException;
    
    /**
     * Code 29. The request holds the boolean as 1 or 0 followed by p1, so apply(false, 9) sends 0
     * then 9.
     */
    int apply(boolean p0, int p1) throws RemoteException;
    
    /**
     * Code 3. Through a Proxy, the array is written into the request and rebuilt with
     * createByteArray on the serving side, so changes the service makes there do not come back to
     * the caller. A same-process object returned by asInterface receives the caller's own array
     * instead.
     */
    int apply(byte[] p0) throws RemoteException;
    
    /**
     * Code 2. The array is written before the int, and the serving side reads them back in that
     * order.
     */
    int apply(byte[] p0, int p1) throws RemoteException;
    
    /**
     * Code 4, the only void call. Its reply carries just the exception header and no result int.
     */
    void reset() throws RemoteException;
    
    /**
     * Code 5. Nothing follows the descriptor token in the request, and the reply is one int.
     */
    int query() throws RemoteException;
    
    /**
     * Code 12, with one int argument.
     */
    int query(int p0) throws RemoteException;
    
    /**
     * Code 30. Both ints are read back left to right, so query(1, 2) reaches the service as p0 =
     * 1, p1 = 2.
     */
    int query(int p0, int p1) throws RemoteException;
    
    /**
     * Code 18, with the boolean sent as 1 for true and 0 for false.
     */
    int query(boolean p0) throws RemoteException;
    
    /**
     * Code 14. As with apply(byte[]), a Proxy sends a copy of the array.
     */
    int query(byte[] p0) throws RemoteException;
    
    /**
     * Code 6. It has the same request shape as query() and read() and differs from them only in
     * its code.
     */
    int fetch() throws RemoteException;
    
    /**
     * Code 13, with one int argument.
     */
    int fetch(int p0) throws RemoteException;
    
    /**
     * Code 15, with one byte array argument.
     */
    int fetch(byte[] p0) throws RemoteException;
    
    /**
     * Code 7, with no arguments beyond the token.
     */
    int read() throws RemoteException;
    
    /**
     * Code 27, with one int argument.
     */
    int read(int p0) throws RemoteException;
    
    /**
     * Code 16. Through a Proxy, bytes the service writes into its copy of p0 are not carried back;
     * only the returned int is.
     */
    int read(byte[] p0) throws RemoteException;
    
    /**
     * Code 9, with no arguments.
     */
    int status() throws RemoteException;
    
    /**
     * Code 28, with one int argument.
     */
    int status(int p0) throws RemoteException;
    
    /**
     * Code 10. This getter and the ones below send only the descriptor token and read one int
     * back, differing from each other only in their code.
     */
    int getFlags() throws RemoteException;
    
    /**
     * Code 11.
     */
    int getLimit() throws RemoteException;
    
    /**
     * Code 20. The height and width codes run height 19, width 20, which is the reverse of their
     * declaration order here.
     */
    int getWidth() throws RemoteException;
    
    /**
     * Code 19.
     */
    int getHeight() throws RemoteException;
    
    /**
     * Code 21.
     */
    int getDepth() throws RemoteException;
    
    /**
     * Code 22.
     */
    int getOffset() throws RemoteException;
    
    /**
     * Code 23.
     */
    int getRange() throws RemoteException;
    
    /**
     * Code 24.
     */
    int getSpeed() throws RemoteException;
    
    /**
     * Code 25.
     */
    int getBaud() throws RemoteException;
    
    /**
     * Code 26.
     */
    int getMode() throws RemoteException;
    
    /**
     * Code 31, the highest code onTransact handles. Any added method needs a code not already
     * used, assigned identically in Stub and Proxy.
     */
    int getTimeout() throws RemoteException;
    
    /**
     * Server-side base class. A concrete service extends it and implements the VfdCd methods.
     * onTransact unpacks each incoming code, calls the matching method and writes its result into
     * the reply.
     */
    public abstract static class Stub extends Binder implements VfdCd {
        /**
         * Picks the object a caller should use for a binder. A null binder gives null. If
         * queryLocalInterface returns a VfdCd registered under the descriptor, that object is
         * returned. Otherwise a new Proxy is created that sends every call through transact. A
         * remote binder gets a fresh Proxy on each call; none is cached.
         */
        public static VfdCd asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor string is the key both sides agree on. It must equal the token Proxy
            // writes and the one onTransact enforces, or the local lookup misses and remote calls
            // are rejected.
            final IInterface iin = binder.queryLocalInterface("com.zalmevik.pos.aidl.VfdCd");
            // The instanceof test stops a local object of another type, registered under this
            // descriptor, from being cast, which would throw ClassCastException. Such a binder
            // falls through to a Proxy.
            if (iin != null && iin instanceof VfdCd) {
                return (VfdCd)iin;
            }
            return new Proxy(binder);
        }
        
        /**
         * Dispatches one incoming call. Returning true tells the binder the code was handled and
         * the reply is filled. Exceptions from the implementation are not caught here, so
         * writeNoException is reached only when the method returns normally.
         */
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                // Although listed first, default runs only for codes no case matches, such as 0 or
                // 32. Binder's own onTransact then handles them.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                // interface transaction: reply with the descriptor
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.zalmevik.pos.aidl.VfdCd");
                    return true;
                }
                case 1: {
                    // Each numbered case first checks the token Proxy wrote ahead of the
                    // arguments. A mismatch throws SecurityException before any argument is read.
                    // A match leaves the parcel positioned at the first argument.
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Arguments must be read in exactly the order Proxy wrote them, because a
                    // Parcel is read sequentially. Reading an int where an array was written would
                    // misalign every later value.
                    final int _result = this.apply(data.readInt());
                    // The reply header must precede the result, because Proxy calls readException
                    // before readInt. Swapping these two writes would make the client read the
                    // header as its result.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Java evaluates arguments left to right, so the array is read before the int,
                    // matching Proxy.apply(byte[], int).
                    final int _result = this.apply(data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.apply(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // reset yields no value, so the reply holds only the no-exception header that
                    // Proxy.reset checks.
                    this.reset();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.query();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.fetch();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.read();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Left-to-right evaluation makes the first readInt become p0. For example, a
                    // request carrying 4 then 6 calls apply(4, 6).
                    final int _result = this.apply(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.status();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getFlags();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getLimit();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.query(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.fetch(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 14: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.query(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 15: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.fetch(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 16: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.read(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 17: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Any non-zero int counts as true, so a request carrying 1 and one carrying 5
                    // both call apply(true). Proxy only ever sends 1 or 0.
                    final int _result = this.apply(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 18: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Uses the same boolean decoding as code 17, so any non-zero value means true.
                    final int _result = this.query(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 19: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Code 19 calls getHeight and code 20 calls getWidth. The numbering does not
                    // follow the interface's declaration order; only the pairing with Proxy
                    // matters.
                    final int _result = this.getHeight();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 20: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getWidth();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 21: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getDepth();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 22: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getOffset();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 23: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getRange();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 24: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getSpeed();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 25: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getBaud();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 26: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.getMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 27: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.read(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 28: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    final int _result = this.status(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 29: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // The boolean is read first and the int second. For a request of 0 then 9,
                    // this calls apply(false, 9).
                    final int _result = this.apply(data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 30: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Both ints are read left to right, so a request of 1 then 2 becomes query(1,
                    // 2).
                    final int _result = this.query(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 31: {
                    data.enforceInterface("com.zalmevik.pos.aidl.VfdCd");
                    // Highest handled code. Codes 32 and above go to the default branch.
                    final int _result = this.getTimeout();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
        }
        
        private static class Proxy implements VfdCd {
            /**
             * The binder that all calls go through. It is set once in the constructor and handed
             * back by asBinder.
             */
            private IBinder remote;
            
            Proxy(final IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public int apply(final int n) throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool. The matching recycle calls in
                // finally hand them back even when transact or readException throws, so failed
                // calls do not leak them.
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // The token must come first, because the serving onTransact checks it before
                    // reading any argument.
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    // Flag 0 makes this a two-way call that waits for the reply. A one-way flag
                    // would leave _reply empty and break the readInt below.
                    this.remote.transact(1, _data, _reply, 0);
                    // Reads the reply's header. If the service reported an exception instead of
                    // the no-exception marker, it is rethrown here in the caller's thread.
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    // A recycled parcel may be handed to another call, so nothing reads _reply
                    // after this point. The result has already been copied into _result.
                    _reply.recycle();
                    _data.recycle();
                }
                // _result is only assigned after a successful readException. If anything in the try
                // throws, the exception propagates and this return is never reached.
                return _result;
            }
            
            @Override
            public int apply(final int n, final int n2) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    // The second int is written after the first, matching the stub's left-to-right
                    // reads for code 8.
                    _data.writeInt(n2);
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int apply(final boolean b) throws RemoteException {
                // n starts as 1 and drops to 0 only for false. This gives the 1/0 encoding the
                // stub decodes with != 0.
                int n = 1;
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    if (!b) {
                        n = 0;
                    }
                    _data.writeInt(n);
                    this.remote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int apply(final boolean b, final int n) throws RemoteException {
                // n2 encodes the boolean and is written before n. For example, apply(true, 7)
                // sends 1 then 7 under code 29.
                int n2 = 1;
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    if (!b) {
                        n2 = 0;
                    }
                    _data.writeInt(n2);
                    _data.writeInt(n);
                    this.remote.transact(29, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int apply(final byte[] array) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // writeByteArray stores the array's length and then its bytes. The stub's
                    // createByteArray reads these back as a new array.
                    _data.writeByteArray(array);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int apply(final byte[] array, final int n) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // The int follows the array in the parcel. Writing it first would make the
                    // stub read it as the array's length.
                    _data.writeByteArray(array);
                    _data.writeInt(n);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Returns the binder this Proxy wraps, so passing the object on hands over the
             * underlying remote binder rather than the Proxy.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public int fetch() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // No arguments follow the token for code 6, so the service has only the token
                    // to check.
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int fetch(final int n) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int fetch(final byte[] array) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeByteArray(array);
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getBaud() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // All the getters share this shape and differ only in the code passed to
                    // transact. Adding one means choosing a code here and the matching case in
                    // onTransact.
                    this.remote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getDepth() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(21, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getFlags() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getHeight() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // Code 19 here pairs with the getHeight case in onTransact; getWidth uses 20.
                    this.remote.transact(19, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getLimit() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getMode() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(26, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getOffset() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(22, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getRange() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(23, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getSpeed() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getTimeout() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // Code 31 pairs with the getTimeout case, the last one onTransact handles.
                    this.remote.transact(31, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int getWidth() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(20, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int query() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // Code 5 lands on query() in onTransact. The other query overloads use codes
                    // 12, 14, 18 and 30.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int query(final int n) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int query(final int n, final int n2) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    _data.writeInt(n2);
                    this.remote.transact(30, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int query(final boolean b) throws RemoteException {
                // Uses the same 1/0 encoding as apply(boolean), but is sent under code 18.
                int n = 1;
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    if (!b) {
                        n = 0;
                    }
                    _data.writeInt(n);
                    this.remote.transact(18, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int query(final byte[] array) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeByteArray(array);
                    this.remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int read() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int read(final int n) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    // read(int) uses code 27, while read() uses 7 and read(byte[]) uses 16. On the
                    // wire, the overloads differ only by code and argument layout.
                    this.remote.transact(27, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int read(final byte[] array) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    // The service gets a copy of the array. Any bytes it writes into that copy
                    // stay on the serving side.
                    _data.writeByteArray(array);
                    this.remote.transact(16, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            /**
             * Follows the same pattern as the int-returning calls but has no result to read. A
             * normal reply contains only the no-exception header.
             */
            @Override
            public void reset() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(4, _data, _reply, 0);
                    // Still required although nothing is returned. Without it, an exception
                    // reported by the service would be silently dropped.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            @Override
            public int status() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            
            @Override
            public int status(final int n) throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.zalmevik.pos.aidl.VfdCd");
                    _data.writeInt(n);
                    // Code 28 sends n after the token; status() without an argument uses code 9.
                    this.remote.transact(28, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
