/*
 * Holds the delivery or self-pickup details of one sheet as plain fields with getters and setters,
 * and does no checks or conversions. All values, including the dates and time slots, are stored as
 * strings exactly as given. Because it is Serializable, an instance can be written to a byte
 * stream and read back with its serialVersionUID.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

/**
 * 送货清单.
 */
public class RetailCustomerBean implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back. Changing it makes data
	 * serialized with the old value fail to read.
	 */
	private static final long serialVersionUID = 16L;
	/**
	 * The Id is a boxed Long, so it can be null, for example after the no-argument constructor.
	 */
	private Long Id;
    /**
     * 单号.
     */
    private String SheetId;
    /**
     * 收货人.
     */
    private String Consignee;
    /**
     * 收货电话.
     */
    private String ConMobile;
    /**
     * 收货地址.
     */
    private String ConAddr;
    /**
     * 自提人.
     */
    private String Taker;
    /**
     * 自提人电话.
     */
    private String TakerMobile;
    /**
     * 送货日期.
     */
    private String SendDate;
    /**
     * 自提日期
     */
    private String TakeDate;
    /**
     * 送货时间段.
     */
    private String ConMemo;
    /**
     * 自提时间段
     */
    private String TakeMemo;

    /**
     * Assigns each argument to the field of the same name without checks, so null values are kept
     * as given.
     */
    public RetailCustomerBean(Long Id, String SheetId, String Consignee, String ConMobile, String ConAddr, String Taker, String TakerMobile, String SendDate, String TakeDate, String ConMemo, String TakeMemo) {
        this.Id = Id;
        this.SheetId = SheetId;
        this.Consignee = Consignee;
        this.ConMobile = ConMobile;
        this.ConAddr = ConAddr;
        this.Taker = Taker;
        this.TakerMobile = TakerMobile;
        this.SendDate = SendDate;
        this.TakeDate = TakeDate;
        this.ConMemo = ConMemo;
        this.TakeMemo = TakeMemo;
    }

    /**
     * Leaves every field null until the setters fill them in.
     */
    public RetailCustomerBean() {
    }

    public String getConAddr() {
        return ConAddr;
    }

    public String getConMemo() {
        return ConMemo;
    }

    public String getConMobile() {
        return ConMobile;
    }

    public String getConsignee() {
        return Consignee;
    }

    public Long getId() {
        return Id;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getSheetId() {
        return SheetId;
    }

    public String getTakeDate() {
        return TakeDate;
    }

    public String getTakeMemo() {
        return TakeMemo;
    }

    public String getTaker() {
        return Taker;
    }

    public String getTakerMobile() {
        return TakerMobile;
    }

    public void setConAddr(String ConAddr) {
        this.ConAddr = ConAddr;
    }

    public void setConMemo(String ConMemo) {
        this.ConMemo = ConMemo;
    }

    public void setConMobile(String ConMobile) {
        this.ConMobile = ConMobile;
    }

    public void setConsignee(String Consignee) {
        this.Consignee = Consignee;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setSendDate(String SendDate) {
        this.SendDate = SendDate;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public void setTakeDate(String TakeDate) {
        this.TakeDate = TakeDate;
    }

    public void setTakeMemo(String TakeMemo) {
        this.TakeMemo = TakeMemo;
    }

    public void setTaker(String Taker) {
        this.Taker = Taker;
    }

    public void setTakerMobile(String TakerMobile) {
        this.TakerMobile = TakerMobile;
    }
}
