/*
 * Holds one order header as received in the order list, with every field kept as a string.
 * Capitalised field names are what Gson's default mapping would match to keys of the same
 * spelling. Only the getters for Memo, OldSheetNo and VoucherId turn null into "", so callers can
 * show or compare them without a null check; every other getter can return null.
 */
package com.garsavel.kmshopwsc.bean;

public class WscOrder {
    private String Address;
    /**
     * Amount, DeliveryFee and PayAmount are strings, so any sum or comparison needs parsing by the
     * caller.
     */
    private String Amount;
    private String BranchId;
    private String ContactTel;

    /**
     * Dates are kept as raw strings; nothing here parses or validates them.
     */
    private String CreateDate;
    private String DeliveryDate;

    private String DeliveryFee;
    private String Id;
    private String Linkman;

    private String Memo;
    private String OldSheetNo;
    private String OpenId;
    private String PayAmount;
    private String PayFlag;
    private String PayMent;
    private String PayWay;
    private String PickUpType;
    /**
     * Status is stored exactly as received; no mapping to named states happens in this class.
     */
    private String Status;
    private String VipId;
    private String VoucherId;

    /**
     * Accessors for the one lower-case field, which is declared after them and is set through
     * setIsNewWxOrder rather than matching the capitalised pattern of the other fields.
     */
    public String getIsNewWxOrder() {
        return isNewWxOrder;
    }

    public void setIsNewWxOrder(String isNewWxOrder) {
        this.isNewWxOrder = isNewWxOrder;
    }

    private String isNewWxOrder;


    public String getAddress() {
        return Address;
    }

    public String getAmount() {
        return Amount;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public String getDeliveryFee() {
        return DeliveryFee;
    }

    public String getId() {
        return Id;
    }

    public String getLinkman() {
        return Linkman;
    }

    public String getMemo() {
        // A missing memo reads as "", so an absent value and an empty one look the same to
        // callers.
        if (Memo == null) {
            return "";
        }
        return Memo;
    }

    public String getOldSheetNo() {
        // Same null-to-empty rule as getMemo.
        if (OldSheetNo == null) {
            return "";
        }
        return OldSheetNo;
    }

    public String getOpenId() {
        return OpenId;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public String getPayFlag() {
        return PayFlag;
    }

    public String getPayMent() {
        return PayMent;
    }

    public String getPayWay() {
        return PayWay;
    }

    public String getPickUpType() {
        return PickUpType;
    }

    public String getStatus() {
        return Status;
    }

    public String getVipId() {
        return VipId;
    }

    public String getVoucherId() {
        // Same null-to-empty rule as getMemo.
        if (VoucherId == null) {
            return "";
        }
        return VoucherId;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setContactTel(String ContactTel) {
        this.ContactTel = ContactTel;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setDeliveryDate(String DeliveryDate) {
        this.DeliveryDate = DeliveryDate;
    }

    public void setDeliveryFee(String DeliveryFee) {
        this.DeliveryFee = DeliveryFee;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setLinkman(String Linkman) {
        this.Linkman = Linkman;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setOldSheetNo(String OldSheetNo) {
        this.OldSheetNo = OldSheetNo;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
    }

    public void setPayFlag(String PayFlag) {
        this.PayFlag = PayFlag;
    }

    public void setPayMent(String PayMent) {
        this.PayMent = PayMent;
    }

    public void setPayWay(String PayWay) {
        this.PayWay = PayWay;
    }

    public void setPickUpType(String PickUpType) {
        this.PickUpType = PickUpType;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setVipId(String VipId) {
        this.VipId = VipId;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }

}
