/*
 * Records one online payment made against a retail sheet. It holds the sheet number, three trade
 * numbers, the buyer account, pay time, fund bills, pay type, amount, completion type and payment
 * name, keyed by FlowId. OnlineRetailBeanDao stores it in the OnlineRetail table. That DAO builds
 * new objects through the twelve-argument constructor, refreshes existing ones through the
 * setters, and writes the new row id into FlowId after an insert.
 */
package com.garsavel.kmshopandroid.bean;

public class OnlineRetailBean {
    /**
     * FlowId is a boxed Long so it can stay null before the first insert. The DAO's hasKey reads
     * null as "no key yet", and the AUTOINCREMENT column lets SQLite assign the value.
     */
    public Long FlowId;
    //零售单号
    public String SheetId;
    //付款流水号
    public String OfflineTradeNo;

    /**
     * TradeNo is declared before OnlineTradeNo, but in the constructor and the table it comes
     * after it, at index 4. Declaration order here has no effect on the DAO.
     */
    public String TradeNo;//支付宝的支付流水号

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    //支付宝或者微信的支付流水号

    public String OnlineTradeNo;

    public String getOnlineTradeNo() {
        return OnlineTradeNo;
    }

    public void setOnlineTradeNo(String onlineTradeNo) {
        OnlineTradeNo = onlineTradeNo;
    }

    //支付宝账号||微信账号
    public String BuyerLogonID;
    //付款时间
    public String PayTime;
    /**
     * Fund bills are kept as a single text value and are never parsed here.
     */
    public String FundBills;
    //支付类型
    public String PayType;
    //支付金额
    public double PayAmt;
    //支付方式
    public String PayCompletedType;
    //支付方式的名字
    public String PayName;

    public Long getFlowId() {
        return this.FlowId;
    }

    /**
     * The DAO calls this setter after an insert, passing the new row id.
     */
    public void setFlowId(Long FlowId) {
        this.FlowId = FlowId;
    }

    public String getSheetId() {
        return this.SheetId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public String getOfflineTradeNo() {
        return this.OfflineTradeNo;
    }

    public void setOfflineTradeNo(String OfflineTradeNo) {
        this.OfflineTradeNo = OfflineTradeNo;
    }

    public String getBuyerLogonID() {
        return this.BuyerLogonID;
    }

    public void setBuyerLogonID(String BuyerLogonID) {
        this.BuyerLogonID = BuyerLogonID;
    }

    public String getPayTime() {
        return this.PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getFundBills() {
        return this.FundBills;
    }

    public void setFundBills(String FundBills) {
        this.FundBills = FundBills;
    }

    public String getPayType() {
        return this.PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public double getPayAmt() {
        return this.PayAmt;
    }

    /**
     * PayAmt is primitive, matching the NOT NULL PayAmt column, so an amount that was never set is
     * stored as 0.0.
     */
    public void setPayAmt(double PayAmt) {
        this.PayAmt = PayAmt;
    }

    public String getPayCompletedType() {
        return this.PayCompletedType;
    }

    public void setPayCompletedType(String PayCompletedType) {
        this.PayCompletedType = PayCompletedType;
    }

    public String getPayName() {
        return this.PayName;
    }

    public void setPayName(String PayName) {
        this.PayName = PayName;
    }

    /**
     * The parameter order FlowId, SheetId, OfflineTradeNo, OnlineTradeNo, TradeNo, … PayName must
     * match column offsets 0 to 11 in OnlineRetailBeanDao.readEntity. Swapping two String
     * parameters would compile but would put values into the wrong fields when rows are loaded.
     */
    public OnlineRetailBean(Long FlowId, String SheetId, String OfflineTradeNo,
            String OnlineTradeNo, String TradeNo, String BuyerLogonID,
            String PayTime, String FundBills, String PayType, double PayAmt,
            String PayCompletedType, String PayName) {
        this.FlowId = FlowId;
        this.SheetId = SheetId;
        this.OfflineTradeNo = OfflineTradeNo;
        this.OnlineTradeNo = OnlineTradeNo;
        this.TradeNo = TradeNo;
        this.BuyerLogonID = BuyerLogonID;
        this.PayTime = PayTime;
        this.FundBills = FundBills;
        this.PayType = PayType;
        this.PayAmt = PayAmt;
        this.PayCompletedType = PayCompletedType;
        this.PayName = PayName;
    }


    /**
     * This constructor leaves every reference null and PayAmt at 0.0, for callers that fill the
     * object through setters.
     */
    public OnlineRetailBean() {
    }

}
