/*
 * Holds one printer's settings as strings, plus a UsbDeviceInfo for its USB port, through
 * unvalidated getters and setters.
 */
package com.garsavel.devicemoudle.model;

import com.garsavel.devicemoudle.usb.UsbDeviceInfo;

/**
 * One printer of the printer list (USBAutoConnectService1.printers). Every field is a String, so
 * no format check happens here. Callers must keep the values consistent with each other.
 */
public class OrderInfo {


    private String code;
    private String deviceName;
    private String usage;
    private String connectType;
    private String address;


    /**
     * Returns the held object itself, so changes made to it through the result are seen by this
     * OrderInfo.
     */
    public UsbDeviceInfo getUsbPortParameter() {
        return usbPortParameter;
    }

    public void setUsbPortParameter(UsbDeviceInfo usbPortParameter) {
        this.usbPortParameter = usbPortParameter;
    }

    /**
     * code has no getter, so it cannot be read back through this class.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getUsage() {
        return usage;
    }

    /**
     * This field is public as well as exposed through getter and setter, so it can change without
     * passing through setUsbPortParameter.
     */
    public UsbDeviceInfo usbPortParameter;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getAddress() {
        return address;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Stores into connectType, which is read back with getConnectType; there is no getPortType.
     */
    public void setPortType(String portType) {
        this.connectType = portType;
    }

    public String getPort() {
        return port;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConnectState() {
        return connectState;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getProductId() {
        return productId;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Declared after the accessors, and each field is null until its setter runs.
     */
    private String printerName;
    private String mode;
    private String port;
    private String connectState;
    private String productId;
    private String vendorId;

    public String getDeviceName() {
        return deviceName;
    }

    public String getPrinterName() {
        return printerName;
    }
}
