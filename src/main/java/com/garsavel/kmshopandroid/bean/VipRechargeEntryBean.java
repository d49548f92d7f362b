/*
 * Holds one line of a recharge sheet as plain fields: sequence, payment and currency values and an
 * amount. VipRechargeEntryBeanDao maps the fields to the VipRechargeEntry table. FlowId is a boxed
 * Long, so a new line can leave it null and receive its value from the database on insert.
 */
package com.garsavel.kmshopandroid.bean;

public class VipRechargeEntryBean {

    /** 流水号 */
    private Long FlowId;
    /** 单据Id */
    private String SheetId;
    /** 排序号 */
    private int Sequence;
    /** 支付方式 */
    private String PayWay;
    /**
     * Must be non-null before insert, because the column is TEXT NOT NULL and the DAO binds it
     * with no null check.
     */
    private String CardId;
    /** 货币Id */
    private String CoinId;
    /** 货币兑换率 */
    private double ExchangeRate;
    /** 金额 */
    private double PayAmt;
    /** 备注 */
    private String Memo;
    /**
     * Stored in a nullable column, so null is written as SQL NULL and read back as null.
     */
    private String SellWay;

    /**
     * Leaves FlowId null, so inserting the line lets the database assign it.
     */
    public VipRechargeEntryBean() {
    }

    /**
     * Arguments follow the DAO column order 0 to 9, which VipRechargeEntryBeanDao.readEntity
     * relies on when it passes cursor values.
     */
    public VipRechargeEntryBean(Long FlowId, String SheetId, int Sequence, String PayWay, String CardId, String CoinId, double ExchangeRate, double PayAmt, String Memo, String SellWay) {
        this.FlowId = FlowId;
        this.SheetId = SheetId;
        this.Sequence = Sequence;
        this.PayWay = PayWay;
        this.CardId = CardId;
        this.CoinId = CoinId;
        this.ExchangeRate = ExchangeRate;
        this.PayAmt = PayAmt;
        this.Memo = Memo;
        this.SellWay = SellWay;
    }

    public String getCardId() {
        return this.CardId;
    }

    public String getCoinId() {
        return this.CoinId;
    }

    public double getExchangeRate() {
        return this.ExchangeRate;
    }

    public Long getFlowId() {
        return this.FlowId;
    }

    public String getMemo() {
        return this.Memo;
    }

    public double getPayAmt() {
        return this.PayAmt;
    }

    public String getPayWay() {
        return this.PayWay;
    }

    public String getSellWay() {
        return this.SellWay;
    }

    public int getSequence() {
        return this.Sequence;
    }

    public String getSheetId() {
        return this.SheetId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public void setCoinId(String CoinId) {
        this.CoinId = CoinId;
    }

    public void setExchangeRate(double ExchangeRate) {
        this.ExchangeRate = ExchangeRate;
    }

    public void setFlowId(Long FlowId) {
        this.FlowId = FlowId;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setPayAmt(double PayAmt) {
        this.PayAmt = PayAmt;
    }

    public void setPayWay(String PayWay) {
        this.PayWay = PayWay;
    }

    public void setSellWay(String SellWay) {
        this.SellWay = SellWay;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }
}
