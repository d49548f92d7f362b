/*
 * Plain holder for one opened USB device: the device, its open connection, its bulk IN and OUT
 * endpoints, the interface that owns them and the manager. UsbDeviceManager fills every field.
 */
package com.garsavel.devicemoudle.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * 类描述：usb设备信息
 */
public class UsbDeviceInfo {

    /**
     * -USB设备
     * -USB设备连接
     * -USB输入
     * -USB输出
     * -USB接口
     * -USB管理者
     */
    public UsbDevice usbDevice;
    UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public UsbInterface usbInterface;
    public UsbManager usbManager;
}
