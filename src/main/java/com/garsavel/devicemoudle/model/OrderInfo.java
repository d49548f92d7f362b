package com.garsavel.devicemoudle.model;

import com.garsavel.devicemoudle.usb.UsbDeviceInfo;

/**
 * Every amount field (price, quantity, discount, tax, total, paid, change) is a String, so no
 * arithmetic or format check happens here. Callers must keep the values consistent with each
 * other.
 */
public class OrderInfo {


    private String orderNo;
    private String goodsName;
    private String unitPrice;
    private String quantity;
    private String amount;


    public UsbDeviceInfo getPayment() {
        return payment;
    }

    public void setPayment(UsbDeviceInfo payment) {
        this.payment = payment;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * This field is public as well as exposed through getter and setter, so it can change without
     * passing through setPayment.
     */
    public UsbDeviceInfo payment;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getAmount() {
        return amount;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTax() {
        return tax;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal() {
        return total;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPaid() {
        return paid;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getChange() {
        return change;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setChange(String change) {
        this.change = change;
    }

    private String barcode;
    private String discount;
    private String tax;
    private String total;
    private String paid;
    private String change;




    /*
     * The printer list (USBAutoConnectService1.printers) keeps each printer in one of these
     * objects under the printer names below; PrinterUtills and NetPrinterUtills read the same
     * fields under the names above: connect type = quantity, port = tax, code = orderNo,
     * address (network IP) = amount, connect state = total, mode = discount, usage = unitPrice,
     * device name = goodsName, printer name = barcode, product id = paid, vendor id = change,
     * USB device = payment.
     */
    public void setPortType(String portType) {
        this.quantity = portType;
    }

    public String getConnectType() {
        return quantity;
    }

    public void setPort(String port) {
        this.tax = port;
    }

    public void setCode(String code) {
        this.orderNo = code;
    }

    public void setAddress(String address) {
        this.amount = address;
    }

    public void setConnectState(String connectState) {
        this.total = connectState;
    }

    public void setMode(String mode) {
        this.discount = mode;
    }

    public void setUsage(String usage) {
        this.unitPrice = usage;
    }

    public void setDeviceName(String deviceName) {
        this.goodsName = deviceName;
    }

    public String getDeviceName() {
        return goodsName;
    }

    public void setPrinterName(String printerName) {
        this.barcode = printerName;
    }

    public String getPrinterName() {
        return barcode;
    }

    public void setProductId(String productId) {
        this.paid = productId;
    }

    public String getProductId() {
        return paid;
    }

    public void setVendorId(String vendorId) {
        this.change = vendorId;
    }

    public String getVendorId() {
        return change;
    }

    public void setUsbPortParameter(UsbDeviceInfo usbPortParameter) {
        this.payment = usbPortParameter;
    }

    public UsbDeviceInfo getUsbPortParameter() {
        return payment;
    }
}
