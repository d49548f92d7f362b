/*
 * Extends the scanner Binder stub with accessory commands and identity queries. On the service
 * side, onTransact handles two extra codes: 7 turns a received Bundle into an AccessoryCmd and
 * runs execute, and 8 maps a key string to one of eight getter methods; every other code falls
 * through to the parent stub. On the client side, RemoteProxy sends each getter through
 * queryString and each setter through sendBundle, so the key strings and the Bundle built by
 * AccessoryCmd must agree on both ends.
 */
package com.newland.pospp.openapi.services;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.AccessoryCmd;

public abstract class AccessoryScannerStub extends ScannerStub implements IAccessoryScanner {

    /**
     * The scanner interface's descriptor is reused, so the proxy writes, and enforceInterface
     * checks, this same token for the accessory codes.
     */
    private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.IScanner";

    /**
     * Returns null for a null binder. A binder with no local interface of the scanner kind is
     * wrapped in RemoteProxy; otherwise the local object is cast and used directly.
     */
    public static IAccessoryScanner asInterface(IBinder binder) {
        if (binder == null)
            return null;

        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if (iInterface == null || !(iInterface instanceof IScanner))
            return new RemoteProxy(binder);

        return (IAccessoryScanner) iInterface;
    }


    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Code 7: the Bundle is wrapped in a fresh AccessoryCmd, and the boolean result goes
            // back as one byte, 1 for true and 0 for false, which sendBundle decodes.
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                Bundle cmd = data.readBundle();
                AccessoryCmd accessoryCmd = new AccessoryCmd();
                accessoryCmd.setBundle(cmd);
                boolean _result = this.execute(accessoryCmd);
                reply.writeNoException();
                reply.writeByte((byte)(_result?1:0));
                return true;
            }

            case 8: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                // Keys outside the eight case labels leave the result as the empty string, so the
                // caller sees "" rather than an error.
                String _result = "";
                switch (_arg0){
                    case "PN":
                        _result = this.getPN();
                        break;
                    case "SN":
                        _result = this.getSN();
                        break;
                    case "VID":
                        _result = this.getVID();
                        break;
                    case "CSN":
                        _result = this.getCSN();
                        break;
                    case "PID":
                        _result = this.getPID();
                        break;
                    case "MasterVersion":
                        _result = this.getMasterVersion();
                        break;
                    case "AppVersion":
                        _result = this.getAppVersion();
                        break;
                    case "BootVersion":
                        _result = this.getBootVersion();
                        break;
                }

                // writeNoException must come before the payload because queryString calls
                // readException before readString.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }

            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Builds on the scanner proxy and uses its mRemote binder; getters and setters reach the
     * service only through queryString and sendBundle.
     */
    private static class RemoteProxy extends com.newland.pospp.openapi.services.ScannerStub.Proxy implements IAccessoryScanner {
        public RemoteProxy(IBinder binder) {
            super(binder);
        }

        /**
         * Each key passed to queryString must match a case label under code 8 in onTransact, e.g.
         * "PN" selects getPN on the service.
         */
        @Override
        public String getPN() {
            return queryString("PN");
        }

        @Override
        public String getSN() {
            return queryString("SN");
        }

        @Override
        public String getVID() {
            return queryString("VID");
        }

        @Override
        public String getCSN() {
            return queryString("CSN");
        }

        @Override
        public String getPID() {
            return queryString("PID");
        }

        @Override
        public String getMasterVersion() {
            return queryString("MasterVersion");
        }

        @Override
        public String getAppVersion() {
            return queryString("AppVersion");
        }

        @Override
        public String getBootVersion() {
            return queryString("BootVersion");
        }

        @Override
        public boolean execute(AccessoryCmd accessoryCmd) {
            return sendBundle(accessoryCmd.getBundle());
        }

        /**
         * Each setter builds a new AccessoryCmd carrying only that one setting and sends its
         * Bundle as code 7, so several settings take several calls.
         */
        @Override
        public boolean setEnable(boolean enable) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setEnable(enable);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setLED(boolean led) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setLED(led);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setAmount(String amount) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setAmount(amount);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setVoice(String id) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setVoice(id);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setPrefix(String prefix) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setPrefix(prefix);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setSuffix(String suffix) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setSuffix(suffix);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setVolume(int volume) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setVolume(volume);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setEndWithEnter(boolean endWithEnter) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setEndWithEnter(endWithEnter);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setPrompt(String prompt) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setPrompt(prompt);
            return sendBundle(accessoryCmd.getBundle());
        }

        @Override
        public boolean setCSN(String csn) {
            AccessoryCmd accessoryCmd = new AccessoryCmd();
            accessoryCmd.setCSN(csn);
            return sendBundle(accessoryCmd.getBundle());
        }

        /**
         * Returns null when the transaction throws a RemoteException, and otherwise the service's
         * string, which is "" for a key it does not know. Both parcels are recycled in finally,
         * including on the early return.
         */
        private String queryString(String type){
            String _result = "";
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply =android.os.Parcel.obtain();
            // The interface token goes first so that enforceInterface on the service side accepts
            // the call.
            _data.writeInterfaceToken(DESCRIPTOR);
            try {
                _data.writeString(type);
                mRemote.transact(8, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            }catch (RemoteException e){
                e.printStackTrace();
                return null;
            }finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        /**
         * Returns true only when the reply byte equals 1, and false when the transaction throws a
         * RemoteException. Other exceptions raised by readException propagate after the parcels
         * are recycled.
         */
        private boolean sendBundle(Bundle bundle){
            boolean _result;
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply =android.os.Parcel.obtain();
            _data.writeInterfaceToken(DESCRIPTOR);
            try {
                _data.writeBundle(bundle);
                mRemote.transact(7, _data, _reply, 0);
                _reply.readException();
                _result = 1 == _reply.readByte();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
    }
}
