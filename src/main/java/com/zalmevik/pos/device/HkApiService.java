/*
 * Hands out nine device sub-service binders, one per transaction code from 1 to 9. A client turns
 * the service binder into an HkApiService with Stub.asInterface and calls getSubApiN. On the
 * service side, Stub.onTransact checks the interface token, calls the implementation's getter, and
 * replies with that object's binder or null. Proxy then wraps the returned binder with the
 * matching sub-interface's own Stub.asInterface, so after this first call each sub-service is
 * reached through its own binder.
 */
package com.zalmevik.pos.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that hands out one sub-service binder per numbered transaction. The getter
 * numbers here must match the transaction codes used by Stub and Proxy on both sides of the
 * connection.
 */
public interface HkApiService extends IInterface {

    public static abstract class Stub extends Binder implements HkApiService {
            /**
             * Every Proxy call writes this as the interface token, and every numbered case checks
             * it with enforceInterface, so both sides must use the identical string.
             */
            private static final String DESCRIPTOR = "com.zalmevik.pos.aidl.hk716Api";

            /**
             * Returns null for a null binder. Returns the local object directly when caller and
             * service share a process, and otherwise wraps the remote binder in Proxy.
             */
            public static HkApiService asInterface(IBinder obj){
                // A null binder gives a null interface instead of a Proxy around nothing.
                if (obj == null){
                    return null;
                }
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // Anything that is not a local HkApiService, including a null lookup result, is
                // treated as a remote binder and wrapped in Proxy.
                if (((iin == null) || !(iin instanceof HkApiService))) {
                    return new Proxy(obj);
                }
                return (HkApiService)iin;
            }

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Each numbered case follows the same pattern. The number is the only link between
                // a Proxy method and the getter it reaches.
                switch (code) {
                    
                    // Answers a remote query for the interface descriptor without checking any
                    // token.
                    case INTERFACE_TRANSACTION: {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    
                    // The token check runs before the getter, so a call written for another
                    // interface throws instead of returning a binder. writeNoException must come
                    // before the binder because the Proxy reads the exception header first.
                    case 1: {
                        data.enforceInterface(DESCRIPTOR);
                        Scanner _result = this.getSubApi1();
                        reply.writeNoException();
                        // A null sub-service is sent as a null binder rather than failing the
                        // call.
                        reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                        return true;
                    }
                    
                    // Codes 2 to 9 repeat case 1 for getSubApi2 through getSubApi9, returning
                    // CashBox, MagCard, PiccCard, Printer, SubApi6, LdDevice, Sys and VfdCd
                    // binders in that order.
                    case 2: {
                        data.enforceInterface(DESCRIPTOR);
                        CashBox _result = this.getSubApi2();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 3: {
                        data.enforceInterface(DESCRIPTOR);
                        MagCard _result = this.getSubApi3();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 4: {
                        data.enforceInterface(DESCRIPTOR);
                        PiccCard _result = this.getSubApi4();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 5: {
                        data.enforceInterface(DESCRIPTOR);
                        Printer _result = this.getSubApi5();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 6: {
                        data.enforceInterface(DESCRIPTOR);
                        SubApi6 _result = this.getSubApi6();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 7: {
                        data.enforceInterface(DESCRIPTOR);
                        LdDevice _result = this.getSubApi7();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 8: {
                        data.enforceInterface(DESCRIPTOR);
                        Sys _result = this.getSubApi8();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }
                    
                    case 9: {
                        data.enforceInterface(DESCRIPTOR);
                        VfdCd _result = this.getSubApi9();
                        reply.writeNoException();
                        reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                        return true;
                    }

                }
                // Codes with no case here, such as 0 or 10, go to Binder's default handling, which
                // covers the standard system transactions and returns false for anything else.
                return super.onTransact(code, data, reply, flags);
            }
        
        
         private static class Proxy implements HkApiService {
                
            private IBinder remote;
            
            Proxy(IBinder remote){
                this.remote=remote;
            }
                
            /**
             * Returns the binder this Proxy was built around, not a new one.
             */
            public IBinder asBinder() {
                return remote;
            }
                
                
           
            /**
             * The getters in Proxy share one shape: obtain two Parcels, write the token, transact,
             * rethrow any remote exception, read the binder, and recycle both Parcels in finally,
             * even when transact or readException throws.
             */
            public CashBox getSubApi2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to be the first thing written because enforceInterface on the
                    // service side reads it before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call block until the service replies, so _reply holds the
                    // result when transact returns.
                    remote.transact(2, _data, _reply, 0);
                    // Reads the status the Stub wrote with writeNoException, and rethrows an
                    // exception recorded by the service instead of reading a binder.
                    _reply.readException();
                    // The returned binder is turned into a CashBox by that interface's own
                    // asInterface, so later calls go straight to it rather than through this
                    // service.
                    return CashBox.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    // Recycling returns the Parcels to the pool. The return value has already been
                    // read, so recycling in finally loses nothing.
                    _reply.recycle();
                    _data.recycle();
                }
            }
           
            /**
             * Same as getSubApi2 but with code 3, producing a MagCard.
             */
            public MagCard getSubApi3() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return MagCard.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Uses code 4; the reply binder becomes a PiccCard.
             */
            public PiccCard getSubApi4() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return PiccCard.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            /**
             * Uses code 5; the reply binder becomes a Printer.
             */
            public Printer getSubApi5() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return Printer.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            
            
            /**
             * Uses code 1. It sits after getSubApi5, but the order of methods in Proxy has no
             * effect because only the code number selects the service-side case.
             */
            public Scanner getSubApi1() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return Scanner.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            
            /**
             * Uses code 6; the reply binder becomes a SubApi6.
             */
            public SubApi6 getSubApi6() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return SubApi6.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            
           
            /**
             * Uses code 7; the reply binder becomes an LdDevice.
             */
            public LdDevice getSubApi7() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return LdDevice.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
          
            /**
             * Uses code 8; the reply binder becomes a Sys.
             */
            public Sys getSubApi8() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    return Sys.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            
            /**
             * Uses code 9, the last code the Stub handles; the reply binder becomes a VfdCd.
             */
            public VfdCd getSubApi9() throws RemoteException{
            	Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    return VfdCd.Stub.asInterface(_reply.readStrongBinder());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            

        }
        
        

    }
    
    /**
     * Each declared getter is answered in Stub by the case with the same number. An implementation
     * may return null, which the Stub sends as a null binder.
     */
    public Scanner getSubApi1() throws RemoteException;
    
    public CashBox getSubApi2() throws RemoteException;
    
    public MagCard getSubApi3() throws RemoteException;
    
    public PiccCard getSubApi4() throws RemoteException;
    
    public Printer getSubApi5() throws RemoteException;
    
    public SubApi6 getSubApi6() throws RemoteException;
    
    public LdDevice getSubApi7() throws RemoteException;
    
    public Sys getSubApi8() throws RemoteException;
    
    public VfdCd getSubApi9() throws RemoteException;

    
}
