/*
 * Holds the settings for one locally configured printer: display name, function, port, connection
 * type, connection status, store and merchant ids, USB vendor and product ids, IP address and a
 * generated id. Each value is a mutable field with a plain getter and setter, and none of them is
 * validated. The type field is a String, but the COM, USB and EtherNet constants it is meant to
 * match are ints. The status field is a String that matches the Connected and DisConnected string
 * constants directly.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.devicemoudle.usb.UsbDeviceInfo;

/*
 * 本地打印的设置表
 */
public class LocalPrinterSetting {

    private String displayname; //卡名
    private String uses;  //打印功能
    private String port;
    /**
     * The stored digits line up with the int constants COM (0), USB (1) and EtherNet (2). For
     * example, a USB printer stores "1", so a match needs Integer.parseInt(type) == USB or
     * type.equals(String.valueOf(USB)).
     */
    private String type; //类型  com口 --0 usb接口  --1 以太网口   --2
    /**
     * This holds the same strings as Connected ("1") and DisConnected ("0"), so
     * Connected.equals(status) tests the link state without failing when status is null.
     */
    private String status;  //1 联通  0，断开

    private String branchId; //门店id

    /**
     * The field is public and also has an accessor pair; both routes read and write the same
     * reference.
     */
    public  UsbDeviceInfo mUsbPortParameter;

    public UsbDeviceInfo getmUsbPortParameter() {
        return mUsbPortParameter;
    }

    public void setmUsbPortParameter(UsbDeviceInfo mUsbPortParameter) {
        this.mUsbPortParameter = mUsbPortParameter;
    }

    /**
     * These static accessors return compile-time constants, so callers need no instance.
     */
    public static int getCOM() {
        return COM;
    }

    public static int getEtherNet() {
        return EtherNet;
    }

    public static String getDisConnected() {
        return DisConnected;
    }

    public static String getConnected() {
        return Connected;
    }

    private String flowId;
    private String MerchantId;
    private String VID;
    private String PID;


    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    private String iPAddress;

    public String getiPAddress() {
        return iPAddress;
    }

    public void setiPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    /**
     * This is a primitive long, so it reads 0 until setGeneratedId is called.
     */
    private long generatedId;

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public long getGeneratedId() {
        return generatedId;
    }

    public void setGeneratedId(long generatedId) {
        this.generatedId = generatedId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public static int getUSB() {
        return USB;
    }

    public static final int USB = 1;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final int COM = 0;
    public static final int EtherNet = 2;
    public static final String Connected = "1";
    public static final String DisConnected = "0";


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;

    }
}
