/*
 * On construction, gets the system USB service and keeps attached devices whose vendor and product
 * ID pair is in a fixed allow list. For each kept device it looks for a printer-class interface
 * with both a bulk IN and a bulk OUT endpoint, opens a connection and adds a UsbDeviceInfo to the
 * public deviceList. Missing permission is requested through a broadcast PendingIntent, but the
 * open is tried at once in the same pass. A device whose grant is still pending is therefore
 * skipped, through the SecurityException catch or a null connection, and this class does not retry
 * it.
 */
package com.garsavel.devicemoudle.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：usb管理类
 */
public class UsbDeviceManager {
    /**
     * 广播动作
     */
    private static String PERMISSION_ACTION = "com.android.example.USB_PERMISSION";
    /**
     * usbManager : usb设备管理类，提供相关方法供客户端调用
     * deviceList : 已打开的usb设备，可能会插多个，这里按list处理
     * usbPermission：权限意图
     */
    UsbManager usbManager;
    /**
     * Broadcast intent carrying PERMISSION_ACTION, so a receiver registered for that action gets
     * the user's answer to a permission request.
     */
    private PendingIntent usbPermission;
    Context context;
    public List<UsbDeviceInfo> deviceList;

    public UsbDeviceManager(Context context) {
        this.context = context;
        deviceList = new ArrayList<>();
        //设置初始意图
        usbPermission = PendingIntent.getBroadcast(context, 0, new Intent(PERMISSION_ACTION), 0);
        //获取服务对象
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        //查找设备
        List<UsbDevice> devices = findUsbDevices();
        //打开设备
        openUsbDevices(devices);
    }

    /**
     * 查找所有可用设备
     *
     * @return 可用设备
     */
    private List<UsbDevice> findUsbDevices() {
        List<UsbDevice> listDevice = new ArrayList<>();
        try {

            //获取服务对象
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            //设备管理器判空

            if (usbManager == null) {
                // Returns null rather than an empty list, which callers of this method must
                // tolerate.
                return null;
            }
            //usbManager获取所有设备的方法
            HashMap<String, UsbDevice> deviceHashMap = usbManager.getDeviceList();
            Iterator<UsbDevice> deviceItera = deviceHashMap.values().iterator();
            //检测设备
            if (deviceHashMap.size() > 0) {
                // Keeps each device whose pair appears anywhere in the condition below; a pair
                // listed twice has no extra effect.
                while (deviceItera.hasNext()) {
                    UsbDevice device = deviceItera.next();
                    //按 VendorId / ProductId 过滤支持的设备
                    if ((device.getProductId() == 8214 && device.getVendorId() == 8137)
                            || (device.getProductId() == 30016 && device.getVendorId() == 1155)
                            || (device.getVendorId() == 34918 && device.getProductId() == 256)
                            || (device.getVendorId() == 1137 && device.getProductId() == 85)
                            || (device.getVendorId() == 6790 && device.getProductId() == 30084)
                            || (device.getVendorId() == 1157 && device.getProductId() == 30017)
                            || (device.getVendorId() == 26728 && device.getProductId() == 256)
                            || (device.getVendorId() == 26728 && device.getProductId() == 512)
                            || (device.getVendorId() == 1155 && device.getProductId() == 22304)
                            || (device.getVendorId() == 26728 && device.getProductId() == 768)
                            || (device.getVendorId() == 26728 && device.getProductId() == 1024)
                            || (device.getVendorId() == 34918 && device.getProductId() == 1024)
                            || (device.getVendorId() == 1137 && device.getProductId() == 85)
                            || (device.getVendorId() == 1659 && device.getProductId() == 8965)
                            || (device.getVendorId() == 1137 && device.getProductId() == 23)
                            || (device.getVendorId() == 26728 && device.getProductId() == 8965)
                            || (device.getVendorId() == 1659 && device.getProductId() == 8963)
                            || (device.getVendorId() == 26728 && device.getProductId() == 1536)
                            || (device.getVendorId() == 1155 && device.getProductId() == 30016)
                            || (device.getProductId() == 22339 && device.getVendorId() == 1155)
                            || (device.getVendorId() == 26728 && device.getProductId() == 1280)
                            || (device.getVendorId() == 1317 && device.getProductId() == 42754)
                            || (device.getProductId() == 20497 && device.getVendorId() == 1046)
                            || (device.getProductId() == 33054 && device.getVendorId() == 4070)
                            || (device.getProductId() == 22304 && device.getVendorId() == 1155)
                            || (device.getProductId() == 21892 && device.getVendorId() == 17224)
                            || (device.getProductId() == 1803 && device.getVendorId() == 1155)
                            || (device.getProductId() == 8706 && device.getVendorId() == 7072)) {
                        listDevice.add(device);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the scan, but devices already collected are still returned.
            e.printStackTrace();
        }
        return listDevice;
    }

    /**
     * 打开设备
     *
     * @param devices 待打开的设备
     */
    private void openUsbDevices(List<UsbDevice> devices) {
        // Any exception ends the whole pass silently; devices added before it stay in deviceList.
        try {
            //获取服务对象
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (usbManager == null) {
                return;
            }
            for (int index = 0; index < devices.size(); index++) {
                UsbDevice usbDevice = devices.get(index);
                if (!usbManager.hasPermission(usbDevice)) {
                    // The request is asynchronous; the answer arrives later as a broadcast, not
                    // before the open below.
                    usbManager.requestPermission(usbDevice, usbPermission);
                }
                if (usbDevice.getInterfaceCount() < 0) {
                    return;
                }
                //查找打印机类接口
                UsbInterface usbInterface = null;
                // If several interfaces are printer class, the last one found wins.
                for (int j = 0; j < usbDevice.getInterfaceCount(); j++) {
                    if (usbDevice.getInterface(j).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                        //7为 Printer 设备
                        usbInterface = usbDevice.getInterface(j);
                    }
                }
                if (usbInterface != null) {
                    UsbEndpoint usbEndpointOut = null;
                    UsbEndpoint usbEndpointIn = null;
                    // Keeps the last bulk OUT and the last bulk IN endpoint; interrupt and other
                    // transfer types are ignored.
                    for (int k = 0; k < usbInterface.getEndpointCount(); k++) {

                        int diValue = usbInterface.getEndpoint(k).getDirection();
                        // Only bulk endpoints are accepted.
                        if (usbInterface.getEndpoint(k).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && diValue == UsbConstants.USB_DIR_OUT) {
                            usbEndpointOut = usbInterface.getEndpoint(k);
                        } else if (usbInterface.getEndpoint(k).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && diValue == UsbConstants.USB_DIR_IN) {
                            usbEndpointIn = usbInterface.getEndpoint(k);
                        }
                    }
                    // Devices lacking either direction are skipped, so every stored entry can both
                    // send and receive.
                    if (usbEndpointOut != null && usbEndpointIn != null) {
                        UsbDeviceConnection usbConnection;
                        try {
                            usbConnection = usbManager.openDevice(usbDevice);
                        } catch (SecurityException e) {
                            // Thrown when permission has not been granted yet; the device is
                            // skipped and the loop moves on.
                            continue;
                        }
                        // A null connection also means the open failed, and no entry is added.
                        if (usbConnection != null) {
                            UsbDeviceInfo usbDeviceInfo = new UsbDeviceInfo();
                            usbDeviceInfo.connection = usbConnection;
                            usbDeviceInfo.inEndpoint = usbEndpointIn;
                            usbDeviceInfo.usbInterface = usbInterface;
                            usbDeviceInfo.outEndpoint = usbEndpointOut;
                            usbDeviceInfo.usbDevice = usbDevice;
                            usbDeviceInfo.usbManager = usbManager;
                            deviceList.add(usbDeviceInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
