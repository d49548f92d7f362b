/*
 * Holds one payment against an online order: amount, method, member card and account details.
 * Every field is a String with plain accessors and no checks.
 */
package com.garsavel.kmshopandroid.bean.http;

/**
 * 线上下单的支付明细
 */
public class OnLineRetailIndentPay {
    //    [FC]PayAmt:支付金额
//[FC]PayWay:支付方式
//[FC]PayWayName:支付方式名（支付方式为储值卡、支付宝、微信等）
//[FC]VipClsId:会员卡级别
//[FC]CardFlag:卡标志
//[FC]OpenId:微信标识
//[FC]CardId:储蓄卡id
//[FC]Id:流水号
//[FC]EncryptBalance:加密的余额
    private String PayAmt;
    /**
     * PayWay and PayWayName are separate fields, so setting the code does not fill in the name.
     */
    private String PayWay;
    private String PayWayName;
    private String VipClsId;
    private String CardFlag;
    private String OpenId;
    private String CardId;
    private String Id;
    /**
     * EncryptBalance is kept as the opaque String supplied, and nothing here decrypts or reads it.
     */
    private String EncryptBalance;

    /**
     * Returns the amount as text, so a caller that needs a number parses it. For example,
     * Double.parseDouble("12.50") gives 12.5, while a null or empty value throws.
     */
    public String getPayAmt() {
        return PayAmt;
    }

    public String getPayWay() {
        return PayWay;
    }

    public String getPayWayName() {
        return PayWayName;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public String getCardFlag() {
        return CardFlag;
    }

    public String getOpenId() {
        return OpenId;
    }

    public String getCardId() {
        return CardId;
    }

    public String getId() {
        return Id;
    }

    public String getEncryptBalance() {
        return EncryptBalance;
    }

    public void setPayAmt(String payAmt) {
        PayAmt = payAmt;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }

    public void setPayWayName(String payWayName) {
        PayWayName = payWayName;
    }

    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    public void setCardFlag(String cardFlag) {
        CardFlag = cardFlag;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setEncryptBalance(String encryptBalance) {
        EncryptBalance = encryptBalance;
    }
}
