/*
 * Holds one payment entry of a sale: sheet id and sequence, sell and pay way, card and currency
 * ids, exchange rate, amounts and card balances. It is a plain Serializable bean with getters and
 * setters and no logic of its own; the 15-argument constructor fills most fields, and
 * AfterBalanceAmt, PayWayName, CashBoxFlag and vipInfo are filled only through their setters or
 * directly. toString produces a one-line summary for logs.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

/**
 * 结算接口的Paymentamtentitylist实体类
 */
public class RetailPayBean implements Serializable{
    /**
     * Java serialization compares this value with the one recorded in a serialized stream;
     * changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 10L;

    /**
     * FlowId is a nullable Long, while the other numeric fields are primitives that default to 0
     * or 0.0 when never set.
     */
    private Long FlowId;
    private String SheetId;
    private int Sequence;
    private String SellWay;
    private String PayWay;
    private String CardId;
    private String CoinId;
    private double ExchangeRate;
    private double PayAmt;
    private double CardBalance;
    private double CardPresentBalance;
    private String PayDate;
    private double PresentAmt;
    private double IntegralRate;
    private double AfterBalanceAmt;  // 与svipps相关支付使用的虚拟支付方式
    /**
     * Public, so callers can write it directly as well as through setCardPay; both paths touch the
     * same field.
     */
    public double CardPay; // 与svipps相关支付使用的虚拟支付方式
    private String PayWayName;

    private String CashBoxFlag;//刷卡平台类型
    /**
     * Public with no accessor; it is not set by either constructor and is serialized with this
     * bean when non-null, so VipMEntityBean has to be Serializable or writeObject throws
     * NotSerializableException.
     */
    public VipMEntityBean vipInfo;

    public double getAfterBalanceAmt() {
        return AfterBalanceAmt;
    }

    public void setAfterBalanceAmt(double afterBalanceAmt) {
        AfterBalanceAmt = afterBalanceAmt;
    }
    /**
     * Leaves every String, FlowId and vipInfo null and every number 0, so callers fill the bean
     * field by field through the setters.
     */
    public RetailPayBean() {
    }

    /**
     * Arguments are positional and several share the type double, so swapping, for example, payAmt
     * and cardBalance still compiles; AfterBalanceAmt, PayWayName, CashBoxFlag and vipInfo keep
     * their defaults.
     */
    public RetailPayBean(Long flowId, String sheetId, int sequence, String sellWay, String payWay, String cardId, String coinId, double exchangeRate, double payAmt, double cardBalance, double cardPresentBalance, String payDate, double presentAmt, double integralRate, double cardPay) {
        FlowId = flowId;
        SheetId = sheetId;
        Sequence = sequence;
        SellWay = sellWay;
        PayWay = payWay;
        CardId = cardId;
        CoinId = coinId;
        ExchangeRate = exchangeRate;
        PayAmt = payAmt;
        CardBalance = cardBalance;
        CardPresentBalance = cardPresentBalance;
        PayDate = payDate;
        PresentAmt = presentAmt;
        IntegralRate = integralRate;
        CardPay = cardPay;
    }

    public double getCardBalance() {
        return CardBalance;
    }

    public void setCardBalance(double cardBalance) {
        CardBalance = cardBalance;
    }

    public Long getFlowId() {
        return this.FlowId;
    }

    public void setFlowId(Long FlowId) {
        this.FlowId = FlowId;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public String getSellWay() {
        return SellWay;
    }

    public void setSellWay(String SellWay) {
        this.SellWay = SellWay;
    }

    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String PayWay) {
        this.PayWay = PayWay;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public String getCoinId() {
        return CoinId;
    }

    public void setCoinId(String CoinId) {
        this.CoinId = CoinId;
    }

    public double getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(double ExchangeRate) {
        this.ExchangeRate = ExchangeRate;
    }

    public double getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(double PayAmt) {
        this.PayAmt = PayAmt;
    }

    public double getCardPresentBalance() {
        return CardPresentBalance;
    }

    public void setCardPresentBalance(double CardPresentBalance) {
        this.CardPresentBalance = CardPresentBalance;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public void setPresentAmt(double PresentAmt) {
        this.PresentAmt = PresentAmt;
    }

    public double getIntegralRate() {
        return IntegralRate;
    }

    public void setIntegralRate(double IntegralRate) {
        this.IntegralRate = IntegralRate;
    }


    public double getCardPay() {
        return CardPay;
    }

    public void setCardPay(double cardPay) {
        CardPay = cardPay;
    }

    public String getPayWayName() {
        return PayWayName;
    }

    public void setPayWayName(String payWayName) {
        PayWayName = payWayName;
    }

    /**
     * Prints only some fields: CardPresentBalance, PayDate, PresentAmt, IntegralRate, CardPay and
     * CashBoxFlag are left out. A null String appears as 'null' inside the quotes, and vipInfo is
     * printed through its own toString.
     */
    @Override
    public String toString() {
        return "RetailPayBean{" +
                "FlowId=" + FlowId +
                ", SheetId='" + SheetId + '\'' +
                ", Sequence=" + Sequence +
                ", SellWay='" + SellWay + '\'' +
                ", PayWay='" + PayWay + '\'' +
                ", CardId='" + CardId + '\'' +
                ", CoinId='" + CoinId + '\'' +
                ", ExchangeRate=" + ExchangeRate +
                ", PayAmt=" + PayAmt +
                ", CardBalance=" + CardBalance +
                ", vipInfo=" + vipInfo +
                ", AfterBalanceAmt=" + AfterBalanceAmt +
                ", PayWayName='" + PayWayName + '\'' +
                '}';
    }

    public String getCashBoxFlag() {
        return CashBoxFlag;
    }

    public void setCashBoxFlag(String cashBoxFlag) {
        CashBoxFlag = cashBoxFlag;
    }
}
