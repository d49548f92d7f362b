/*
 * Holds a payment-order response: a code, a message and a DataBean payload. The payload carries
 * amounts, coupon amounts and memos, the payment method, status and time, trade and serial
 * numbers, the buyer's login id and a list of AlipayFavourableBean entries. Both classes are plain
 * accessors with no logic, except that the buyer login id getter never returns null. Both
 * implement Serializable, so the whole object graph can be passed through Java serialization.
 */
package com.garsavel.kmshopandroid.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * fields changes that id.
 */
public class XddOrderInfoBean implements Serializable {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The nested class is static and Serializable, which lets it be serialized as part of the
     * outer bean without a reference to an outer instance.
     */
    public static class DataBean implements Serializable {

        /**
         * The primitive amount fields default to 0.0 when never set, so a zero cannot be told
         * apart from a missing value.
         */
        private double amount;
        private double coupon_amount;
        private String coupon_memo;
        private String fund_bill_list;
        private String payment_method_name;
        private int payment_status;
        private String payment_time;
        private String scene_name;
        private String trade_no;
        private String sn;
        private String buyer_logon_id;
        private double total_amount;
        private double shop_coupon_amount;
        private String shop_coupon_memo;

        /**
         * Java serialization of the whole bean succeeds only if this list and each of its elements
         * are serializable.
         */
        private List<AlipayFavourableBean> alipayFavourableList;

        public double getAmount() {
            return amount;
        }

        public double getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_memo() {
            return coupon_memo;
        }

        public String getFund_bill_list() {
            return fund_bill_list;
        }

        public String getPayment_method_name() {
            return payment_method_name;
        }

        /**
         * Defaults to 0 when never set.
         */
        public int getPayment_status() {
            return payment_status;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getScene_name() {
            return scene_name;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getSn() {
            return sn;
        }

        public String getBuyer_logon_id() {
            // Returns "" for both null and empty, so callers can display or concatenate it without
            // a null check. The other String getters can still return null.
            return TextUtils.isEmpty(buyer_logon_id)?"":buyer_logon_id;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCoupon_amount(double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setCoupon_memo(String coupon_memo) {
            this.coupon_memo = coupon_memo;
        }

        public void setFund_bill_list(String fund_bill_list) {
            this.fund_bill_list = fund_bill_list;
        }

        public void setPayment_method_name(String payment_method_name) {
            this.payment_method_name = payment_method_name;
        }

        public void setPayment_status(int payment_status) {
            this.payment_status = payment_status;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public void setScene_name(String scene_name) {
            this.scene_name = scene_name;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setBuyer_logon_id(String buyer_logon_id) {
            this.buyer_logon_id = buyer_logon_id;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getShop_coupon_amount() {
            return shop_coupon_amount;
        }

        public void setShop_coupon_amount(double shop_coupon_amount) {
            this.shop_coupon_amount = shop_coupon_amount;
        }

        public String getShop_coupon_memo() {
            return shop_coupon_memo;
        }

        public void setShop_coupon_memo(String shop_coupon_memo) {
            this.shop_coupon_memo = shop_coupon_memo;
        }

        public List<AlipayFavourableBean> getAlipayFavourableList() {
            return alipayFavourableList;
        }

        public void setAlipayFavourableList(List<AlipayFavourableBean> alipayFavourableList) {
            this.alipayFavourableList = alipayFavourableList;
        }
    }
}
