/*
 * Pairs a payment name with its amount, both as strings; the amount is never parsed here, so
 * callers must convert it and handle null or non-numeric text.
 */
package com.garsavel.kmshopandroid.bean;

public class SalePaymentCheckBean {

    private String PayMoney;
    private String PayName;

    public String getPayMoney() {
        return PayMoney;
    }

    public String getPayName() {
        return PayName;
    }

    public void setPayMoney(String PayMoney) {
        this.PayMoney = PayMoney;
    }

    public void setPayName(String PayName) {
        this.PayName = PayName;
    }
}
