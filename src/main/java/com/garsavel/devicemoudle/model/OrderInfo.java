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

    /**
     * Barcode is write-only in this class because no getter exists.
     */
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



}
