/*
 * Groups nine string values covering branch, pay way, amounts, card count and a flag, with plain
 * getters and setters. It declares no constructor and no table mapping, so a new instance starts
 * with every field null.
 */
package com.garsavel.kmshopandroid.bean;

public class HandInMonePayWayBean {

    private String coinId;

    /**
     * brachId pairs with branchName; its getter and setter keep the same spelling.
     */
    private String brachId;

    private String branchName;

    /**
     * Amounts and counts such as payAmt, oldPayAmt and cardCount are stored as text, so nothing
     * here checks that they are numeric.
     */
    private String payAmt;

    private String payWayId;

    private String payWay;

    private String cardCount;

    private String handInFlag;

    private String oldPayAmt;

    public String getBrachId() {
        return brachId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getCoinId() {
        return coinId;
    }

    public String getHandInFlag() {
        return handInFlag;
    }

    public String getOldPayAmt() {
        return oldPayAmt;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setBrachId(String brachId) {
        this.brachId = brachId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public void setHandInFlag(String handInFlag) {
        this.handInFlag = handInFlag;
    }

    public void setOldPayAmt(String oldPayAmt) {
        this.oldPayAmt = oldPayAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }
}
