/*
 * Receives Bluetooth results: connection and open state flags, bonded and unbonded device lists, a
 * connect failure signal, and stored settings in a PosSettingBean.
 */
package com.garsavel.kmshopandroid.view;

import android.bluetooth.BluetoothDevice;

import com.garsavel.kmshopandroid.bean.PosSettingBean;

import java.util.ArrayList;

/**
 * 蓝牙View.java
 */
public interface BluetoothView {
    void getBluetoothIsConnect(boolean isBluetoothConnect);
    void bluetoothState(boolean isConnent);
    void getDeviceIsConnect(boolean isDeviceIsConnect);
    void showBluetoothIsOpen(boolean isBluetoothOpen);
    void getBoundDevice(ArrayList<BluetoothDevice> matchedDevices);
    void getUnbondDevice(ArrayList<BluetoothDevice> unbondDevices);
    /**
     * Takes no argument, so no cause for the failure is passed on.
     */
    void bluetoothConnectFail();
    void getSystemBluetoothInfo(PosSettingBean posSettingBean);
}
