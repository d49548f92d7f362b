/*
 * Binder interface for a remote service that reports readiness, an integer state, an int array and
 * an active flag.
 */
package com.quarovel.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceService extends IInterface {
    boolean isReady() throws RemoteException;
    int getState() throws RemoteException;
    int[] getData() throws RemoteException;
    boolean isActive() throws RemoteException;
}
