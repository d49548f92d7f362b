/*
 * Stand-in for the remote scale interface of the vendor's weighing service (not on Maven
 * Central). Written in the form of its sibling IDeviceService, with the four calls
 * PosinWeightHelper makes.
 */
package com.quarovel.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface IScaleService extends IInterface {
    /**
     * Error bits of the scale, 0 when it works.
     */
    int getState() throws RemoteException;

    /**
     * Weight record, laid out as the header of PosinWeightHelper describes (15 ints).
     */
    int[] getData() throws RemoteException;

    void zero() throws RemoteException;

    void tare() throws RemoteException;
}
