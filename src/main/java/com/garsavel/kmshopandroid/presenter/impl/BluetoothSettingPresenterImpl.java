/*
 * Bluetooth printer settings presenter that connects a BluetoothView to a BluetoothPrinterManager.
 * User actions such as opening Bluetooth, searching, pairing, connecting and test printing are
 * forwarded to the manager. The presenter passes itself to the manager as both the Bluetooth and
 * print-service listener, so device lists, state changes and connection results the manager
 * reports reach the view through the overriding callback methods. Status queries like
 * getSystemBluetoothInfo and bluetoothIsOpen instead answer the view directly from the manager.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.model.BluetoothPrinterManager;
import com.garsavel.kmshopandroid.view.BluetoothView;

import java.util.ArrayList;

import org.evlanex.serial.service.BluetoothService;
import org.evlanex.serial.service.PrintDataService;

/**
 * 蓝牙设置界面的Presenter
 */
public class BluetoothSettingPresenterImpl implements BluetoothService.IBluetooth, PrintDataService.IPrintService {

    private SysSettingBean sysSettingBean;
    private BluetoothView view;
    private Context context;
    private BluetoothPrinterManager model;

    public BluetoothSettingPresenterImpl(BluetoothView view, Context context) {
        this.view = view;
        this.context = context;
        // The same instance is passed twice, once as the Bluetooth listener and once as the
        // print-service listener.
        model = new BluetoothPrinterManager(context, this ,this);
    }

    /**
     * 获取本机蓝牙信息
     */
    public void getSystemBluetoothInfo() {
        view.getSystemBluetoothInfo(model.getBluetoothInfo());
    }

    /**
     * 查看蓝牙是否打开
     */
    public void bluetoothIsOpen() {
        view.showBluetoothIsOpen(model.isBluetoothOpen());
    }

    /**
     * 获取缓存中已经配对过的蓝牙
     */
    public void getBoundList() {
        // No result is returned here. Device lists come back through setBoundDevice and
        // setUnbondDevice.
        model.getBoundDevices();
    }

    /**
     * 搜索周围的蓝牙设备
     */
    public void searchDevice() {
        model.searchDevices();
    }


    @Override
    public void setBoundDevice(ArrayList<BluetoothDevice> mListDevice) {
        view.getBoundDevice(mListDevice);
    }

    @Override
    public void setUnbondDevice(ArrayList<BluetoothDevice> mListDevice) {
        view.getUnbondDevice(mListDevice);
    }



    @Override
    public void setBluetoothState(boolean blueState) {
        view.bluetoothState(blueState);
    }

    @Override
    public void isConnect(boolean isConnect) {
        view.getDeviceIsConnect(isConnect);
    }


    @Override
    public void connectFail() {
        view.bluetoothConnectFail();
    }


    /**
     * 判断该蓝牙设备是否已经连接
     */
    public void blueHasConnected(String device) {
        // For a null or empty device string the view gets no answer at all.
        if (!TextUtils.isEmpty(device)) {
            view.getBluetoothIsConnect(model.isPrinterConnected(device));
        }
    }

    /**
     * 设置蓝牙信息
     *
     * @param bluetoothDevice 蓝牙信息
     */
    public void setBluetoothInfo(BluetoothDevice bluetoothDevice) {
        model.saveBluetoothInfo(bluetoothDevice);
    }

    /**
     * 配对蓝牙
     *
     * @param bluetoothDevice 蓝牙设备信息
     */
    public void boundDevice(BluetoothDevice bluetoothDevice) {
        model.bindDevice(bluetoothDevice);
    }

    /**
     * 连接设备
     *
     * @param device 连接设备的mac地址
     */
    public void connectDevice(String device) {
        // The device is identified by its MAC address string.
        model.connectPrinter(device);
    }

    /**
     * 关闭连接
     */
    public void disconnectDevice() {
        model.disconnectPrinter();
    }

    /**
     * 测试蓝牙打印机
     */
    public void testDevice() {
        // Sends test print data over the currently connected printer.
        model.sendPrintData();
    }

    /**
     * 打开蓝牙设备
     */
    public void openBluetooth() {
        model.openBluetooth();

    }
    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        model.closeBluetooth();

    }
}
