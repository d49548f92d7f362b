/*
 * Holds one online order: ids, status, member, branch, contact and delivery details, two amounts,
 * and two child lists of OnLineRetailIndentEntry items and OnLineRetailIndentPay payments. Values
 * go in and out through plain accessors with no checks, so whoever builds the order keeps the
 * amounts, items and payments consistent. OnLineDeliveryNote carries a payment list of the same
 * OnLineRetailIndentPay type.
 */
package com.garsavel.kmshopandroid.bean.http;

import java.util.List;

/**
 * 线上下单
 */
public class OnLineRetailIndent {
    /**
     * Id, OrderNo and VoucherId are three separate String identifiers, and nothing here links or
     * derives one from another.
     */
    private String Id;
    private String OrderNo;
    /**
     * State is a String kept apart from StatusName, so setting one leaves the other unchanged.
     */
    private String State;

    private String VoucherId;
    private String OperDate;
    private String VipId;
    /**
     * Unset amounts read as 0.0. OrderAmt and ReceivalAmt are stored independently and are never
     * checked against each other or against the items' SubAmt values.
     */
    private double OrderAmt;
    private double ReceivalAmt;
    private String BranchId;
    private String ConMobile;
    /**
     * PickUpDate and SendDate are separate String dates with no format check, and either may be
     * null.
     */
    private String PickUpDate;
    private String OperId;
    private String Type;
    private String ConAddr;
    private String POSStorageId;
    private String SendDate;
    private String Memo;
    private String Consignee;
    /**
     * OperBranchId is a separate field from BranchId, so the two may hold different values.
     */
    private String OperBranchId;
    private String StatusName;
    /**
     * Both lists are null until set and are returned by reference. Callers null-check them before
     * iterating, and edits to a returned list change this order.
     */
    private List<OnLineRetailIndentEntry> OnLRetailIndentList;
    private List<OnLineRetailIndentPay> OnLineRetailIndentPayList;

    public String getId() {
        return Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getState() {
        return State;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getVipId() {
        return VipId;
    }

    public double getOrderAmt() {
        return OrderAmt;
    }

    public double getReceivalAmt() {
        return ReceivalAmt;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getConMobile() {
        return ConMobile;
    }

    public String getPickUpDate() {
        return PickUpDate;
    }

    public String getOperId() {
        return OperId;
    }

    public String getType() {
        return Type;
    }

    public String getConAddr() {
        return ConAddr;
    }

    public String getPOSStorageId() {
        return POSStorageId;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getMemo() {
        return Memo;
    }

    public String getConsignee() {
        return Consignee;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public String getStatusName() {
        return StatusName;
    }

    public List<OnLineRetailIndentEntry> getOnLRetailIndentList() {
        return OnLRetailIndentList;
    }

    public List<OnLineRetailIndentPay> getOnLineRetailIndentPayList() {
        return OnLineRetailIndentPayList;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setState(String state) {
        State = state;
    }

    public void setVoucherId(String voucherId) {
        VoucherId = voucherId;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public void setOrderAmt(double orderAmt) {
        OrderAmt = orderAmt;
    }

    public void setReceivalAmt(double receivalAmt) {
        ReceivalAmt = receivalAmt;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setConMobile(String conMobile) {
        ConMobile = conMobile;
    }

    public void setPickUpDate(String pickUpDate) {
        PickUpDate = pickUpDate;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setConAddr(String conAddr) {
        ConAddr = conAddr;
    }

    public void setPOSStorageId(String POSStorageId) {
        this.POSStorageId = POSStorageId;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public void setOperBranchId(String operBranchId) {
        OperBranchId = operBranchId;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setOnLRetailIndentList(List<OnLineRetailIndentEntry> onLRetailIndentList) {
        OnLRetailIndentList = onLRetailIndentList;
    }

    /**
     * Stores the given list as the payment list that getOnLineRetailIndentPayList returns. The
     * list is kept by reference, not copied.
     */
    public void setOnLineRetailIndentPay(List<OnLineRetailIndentPay> onLineRetailIndentPay) {
        OnLineRetailIndentPayList = onLineRetailIndentPay;
    }
}
