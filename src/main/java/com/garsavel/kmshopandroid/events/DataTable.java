/*
 * Holds eight gift-coupon values, all stored as strings, with a plain getter and setter for each.
 * Nothing is parsed or checked, so dates, day counts and flags keep exactly the text the caller
 * set. Every getter returns null until its matching setter has run.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 赠券信息
 */
public class DataTable {

    private String GiftBeginDate;
    private String GiftBeginValidDays;
    private String GiftEndDate;
    /**
     * The count is a string as well, so any arithmetic on it needs parsing by the caller.
     */
    private String GiftNumber;
    private String GiftTicketClsId;
    private String GiftValidDays;
    /**
     * This flag is kept as text, so callers compare it as a string rather than as a number.
     */
    private String GiftValidPeriodFlag;
    private String Memo;

    public String getGiftBeginDate() {
        return GiftBeginDate;
    }

    public String getGiftBeginValidDays() {
        return GiftBeginValidDays;
    }

    public String getGiftEndDate() {
        return GiftEndDate;
    }

    public String getGiftNumber() {
        return GiftNumber;
    }

    public String getGiftTicketClsId() {
        return GiftTicketClsId;
    }

    public String getGiftValidDays() {
        return GiftValidDays;
    }

    public String getGiftValidPeriodFlag() {
        return GiftValidPeriodFlag;
    }

    public String getMemo() {
        return Memo;
    }

    public void setGiftBeginDate(String GiftBeginDate) {
        this.GiftBeginDate = GiftBeginDate;
    }

    public void setGiftBeginValidDays(String GiftBeginValidDays) {
        this.GiftBeginValidDays = GiftBeginValidDays;
    }

    public void setGiftEndDate(String GiftEndDate) {
        this.GiftEndDate = GiftEndDate;
    }

    public void setGiftNumber(String GiftNumber) {
        this.GiftNumber = GiftNumber;
    }

    public void setGiftTicketClsId(String GiftTicketClsId) {
        this.GiftTicketClsId = GiftTicketClsId;
    }

    public void setGiftValidDays(String GiftValidDays) {
        this.GiftValidDays = GiftValidDays;
    }

    public void setGiftValidPeriodFlag(String GiftValidPeriodFlag) {
        this.GiftValidPeriodFlag = GiftValidPeriodFlag;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
}
