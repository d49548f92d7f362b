/*
 * Holds one cashier payment and hand-in record: who took the money, when, by which payment way and
 * coin, the amounts involved, and the state and time of the hand-in. Values go in through the
 * twenty-argument constructor or the setters and come out through the getters. Nothing is
 * validated or derived, so DiffAmt, for example, is stored as given rather than worked out from
 * PayAmt and FactAmt. Dates and times are kept as strings whose format the class does not check.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 功能：实体类
 */

public class PayAndCheckAccountFlowBean {

    /**
     * FlowId is a nullable Long, unlike the primitive amount and count fields, so it can be null
     * before a record is given an id.
     */
    private Long FlowId;
	
	/*机构ID*/
    private String BranchId;
	
	/*收银员ID*/
    private String PayOperId;
	
	/*收银日期*/
    private String PayOperDate;
	
	/*付款方式ID*/
    private String PayWay;
	
	/*币种ID*/
    private String CoinId;
	
	/*ATM卡收张数*/
    private int CardCount;
	
	/*收银金额*/
    private double PayAmt;
	
	/*暂收金额*/
    private double DepositAmt;
	
	/*实收金额*/
    private double FactAmt;
	
	/*差额收入*/
    private double DiffAmt;
	
	/*上缴收营员*/
    private String OperId;
	
	/*上缴状态*/
    private String CheckAccountFlag;
	
	/*上缴时间*/
    private String CheckOperDate;
	
	/*备注*/
    private String Memo;

    /**
     * TransFlag, like CheckAccountFlag, is a string flag whose allowed values this class does not
     * fix.
     */
    private String TransFlag;

    private String DutyTime;

    private String DateTime;

    /**
     * HandInAmt is a separate double alongside PayAmt, DepositAmt and FactAmt; no method here sums
     * or compares them.
     */
    private double HandInAmt;

    /**
     * CardNumber is a second int next to CardCount, each with its own getter and setter; the
     * constructor takes CardCount seventh and CardNumber last.
     */
    private int CardNumber;

    /**
     * The no-argument constructor leaves FlowId and every string null and every number 0.
     */
    public PayAndCheckAccountFlowBean(){}

    /**
     * Arguments run BranchId through Memo in field order, then TransFlag, DutyTime, DateTime,
     * HandInAmt and CardNumber. Many neighbouring arguments share a type, so swapped arguments
     * compile without error.
     */
    public PayAndCheckAccountFlowBean(Long flowId, String BranchId, String PayOperId, String PayOperDate,
                                      String PayWay, String CoinId, int CardCount, double PayAmt, double DepositAmt,
                                      double FactAmt, double DiffAmt, String OperId, String CheckAccountFlag,
                                      String CheckOperDate, String Memo, String TransFlag, String DutyTime,
                                      String DateTime, double HandInAmt, int CardNumber) {
        this.FlowId = flowId;
        this.BranchId = BranchId;
        this.PayOperId = PayOperId;
        this.PayOperDate = PayOperDate;
        this.PayWay = PayWay;
        this.CoinId = CoinId;
        this.CardCount = CardCount;
        this.PayAmt = PayAmt;
        this.DepositAmt = DepositAmt;
        this.FactAmt = FactAmt;
        this.DiffAmt = DiffAmt;
        this.OperId = OperId;
        this.CheckAccountFlag = CheckAccountFlag;
        this.CheckOperDate = CheckOperDate;
        this.Memo = Memo;
        this.TransFlag = TransFlag;
        this.DutyTime = DutyTime;
        this.DateTime = DateTime;
        this.HandInAmt = HandInAmt;
        this.CardNumber = CardNumber;
    }

    public String getBranchId() {
        return BranchId;
    }

    public int getCardCount() {
        return CardCount;
    }

    public int getCardNumber() {
        return CardNumber;
    }

    public String getCheckAccountFlag() {
        return CheckAccountFlag;
    }

    public String getCheckOperDate() {
        return CheckOperDate;
    }

    public String getCoinId() {
        return CoinId;
    }

    public String getDateTime() {
        return DateTime;
    }

    public double getDepositAmt() {
        return DepositAmt;
    }

    public double getDiffAmt() {
        return DiffAmt;
    }

    public String getDutyTime() {
        return DutyTime;
    }

    public double getFactAmt() {
        return FactAmt;
    }

    /**
     * Returns the boxed id, which may be null; unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getFlowId() {
        return FlowId;
    }

    public double getHandInAmt() {
        return HandInAmt;
    }

    public String getMemo() {
        return Memo;
    }

    public String getOperId() {
        return OperId;
    }

    public double getPayAmt() {
        return PayAmt;
    }

    public String getPayOperDate() {
        return PayOperDate;
    }

    public String getPayOperId() {
        return PayOperId;
    }

    public String getPayWay() {
        return PayWay;
    }

    public String getTransFlag() {
        return TransFlag;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setCardCount(int cardCount) {
        CardCount = cardCount;
    }

    public void setCardNumber(int cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCheckAccountFlag(String checkAccountFlag) {
        CheckAccountFlag = checkAccountFlag;
    }

    public void setCheckOperDate(String checkOperDate) {
        CheckOperDate = checkOperDate;
    }

    public void setCoinId(String coinId) {
        CoinId = coinId;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setDepositAmt(double depositAmt) {
        DepositAmt = depositAmt;
    }

    public void setDiffAmt(double diffAmt) {
        DiffAmt = diffAmt;
    }

    public void setDutyTime(String dutyTime) {
        DutyTime = dutyTime;
    }

    public void setFactAmt(double factAmt) {
        FactAmt = factAmt;
    }

    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public void setHandInAmt(double handInAmt) {
        HandInAmt = handInAmt;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setPayAmt(double payAmt) {
        PayAmt = payAmt;
    }

    public void setPayOperDate(String payOperDate) {
        PayOperDate = payOperDate;
    }

    public void setPayOperId(String payOperId) {
        PayOperId = payOperId;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }

    public void setTransFlag(String transFlag) {
        TransFlag = transFlag;
    }
}
