package com.garsavel.kmshopandroid.bean;

/**
 * 券包销售付款行
 */
public class CouponRetailPayBean {
    public String Sequence;
    public String SellWay;
    public String PayWay;
    public String CardId;
    public String CoinId;
    public String ExchangeRate;
    public String PayAmt;
}
