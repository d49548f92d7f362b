/*
 * Holds one payment line as a pay-way label and an amount, both plain strings, set and read
 * through accessors with no checks or conversion.
 */
package com.garsavel.kmshopandroid.bean;

//表示支付方式
public class PayDetailBean {
    //支付方式
    private String payWay;
    //金额
    private String PayAmt;

    public String getPayAmt() {
        return PayAmt;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayAmt(String payAmt) {
        PayAmt = payAmt;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
