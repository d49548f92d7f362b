/*
 * Synchronous client for a Binder serial-port service: each method forwards to the
 * INewlandSerialPortService proxy built from the given IBinder and turns a failed call into a
 * sentinel result. Boolean calls return false, and read and write return -1, after printing the
 * stack trace, so callers must check return values rather than catch exceptions.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.serialport.Config;
import com.newland.pospp.openapi.services.INewlandSerialPortService;

public final class NewlandSerialPortManager extends ServiceManagerBase implements INewlandSerialPortManager {

    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandSerialPortService";

    private final INewlandSerialPortService service;

    private NewlandSerialPortManager(IBinder remote) {
        service = INewlandSerialPortService.Stub.asInterface(remote);
    }

    public static INewlandSerialPortManager newInstance(IBinder binder) {
        return new NewlandSerialPortManager(binder);
    }

    @Override
    public boolean setConfig(Config config) {
        try {
            // Catches any Exception, not only RemoteException, so a runtime error from the proxy
            // also ends as false.
            return service.setConfig(config);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean open() {
        try {
            return service.open();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int read(byte[] data) {
        // Passes 0 as dataSize; what 0 means is decided by the service.
        return read(data, 0);
    }

    @Override
    public int read(byte[] data, int dataSize) {
        try {
            return service.read(data, dataSize);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int write(byte[] data) {
        // Uses compressLevel 0 and the full array length.
        return write(data, 0);
    }

    @Override
    public int write(byte[] data, int compressLevel) {
        // Sends the whole array: a 16-byte array becomes write(data, 16, compressLevel); a null
        // array throws NullPointerException here before reaching the service.
        return write(data, data.length, compressLevel);
    }

    @Override
    public int write(byte[] data, int length, int compressLevel) {
        try {
            return service.write(data, length, compressLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public boolean close() {
        try {
            return service.close();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ServiceManagerType type() {
        return ServiceManagerType.SERIAL_PORT;
    }
}
