package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.ItemBean;

/**
 * Holds one coupon record on top of BaseResp2 as private fields with plain accessors, plus a
 * transient ItemBean that callers attach after the record is built. Amounts and counts are
 * doubles. Everything else, including dates and id lists, stays a string with no parsing. toString
 * gives a readable dump, and no method here derives or checks one field from another.
 */
public class CouponInfoResBean extends BaseResp2{

    /**
     * The lower-case id is the only field that does not start with a capital, and its accessors
     * are getId and setId.
     */
    private String id;
    private String BranchFlag;
    private String BranchIds;
    private String GiftTicketType;
    private String PresentItem;
    /**
     * ShresholdAmt, MostUseSheets and ParValue are primitive doubles, so an unset value reads 0.0
     * and cannot be told apart from an explicit zero.
     */
    private double ShresholdAmt;
    private double MostUseSheets;
    /**
     * The item, brand and class limit flags and their id strings are stored independently. Nothing
     * checks that a flag and its id string agree, and nothing splits the ids.
     */
    private String ItemLimitFlag;
    private String ItemIds;
    private String ItemBrandLimitFlag;
    private String ItemBrandIds;
    private String ItemClsLimitFlag;
    private String ItemClsIds;
    private double ParValue;
    private String Status;
    /**
     * Begin and end dates stay strings, so nothing here checks their format or that the begin date
     * comes before the end date.
     */
    private String GiftBeginDate;
    private String GiftEndDate;
    private String GiftTicketId;
    private String PromotionFlag;
    private String ChooseNum;
    private String FlowId;
    private String PresentBarcode;

    /**
     * Marked transient, so Java serialization and any serializer that honours the modifier skip
     * it. It stays null until setItemBean is called.
     */
    private transient ItemBean mItemBean;

    public String getPresentBarcode() {
        return PresentBarcode;
    }

    /**
     * The parameter is lower-case, so the bare PresentBarcode on the left resolves to the field.
     * setFlowId works the same way.
     */
    public void setPresentBarcode(String presentBarcode) {
        PresentBarcode = presentBarcode;
    }

    public ItemBean getItemBean() {
        return mItemBean;
    }

    public void setItemBean(ItemBean itemBean) {
        mItemBean = itemBean;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    @Override
    public String toString() {
        // Prints every field except FlowId, PresentBarcode and the item bean, quoting strings and
        // leaving doubles bare. For example, with id "A1", ShresholdAmt 50 and the rest unset, the
        // output begins CouponInfoResBean{id='A1', BranchFlag='null', and later shows
        // ShresholdAmt=50.0.
        return "CouponInfoResBean{" +
                "id='" + id + '\'' +
                ", BranchFlag='" + BranchFlag + '\'' +
                ", BranchIds='" + BranchIds + '\'' +
                ", GiftTicketType='" + GiftTicketType + '\'' +
                ", PresentItem='" + PresentItem + '\'' +
                ", ShresholdAmt=" + ShresholdAmt +
                ", MostUseSheets=" + MostUseSheets +
                ", ItemLimitFlag='" + ItemLimitFlag + '\'' +
                ", ItemIds='" + ItemIds + '\'' +
                ", ItemBrandLimitFlag='" + ItemBrandLimitFlag + '\'' +
                ", ItemBrandIds='" + ItemBrandIds + '\'' +
                ", ItemClsLimitFlag='" + ItemClsLimitFlag + '\'' +
                ", ItemClsIds='" + ItemClsIds + '\'' +
                ", ParValue=" + ParValue +
                ", Status='" + Status + '\'' +
                ", GiftBeginDate='" + GiftBeginDate + '\'' +
                ", GiftEndDate='" + GiftEndDate + '\'' +
                ", GiftTicketId='" + GiftTicketId + '\'' +
                ", PromotionFlag='" + PromotionFlag + '\'' +
                ", ChooseNum='" + ChooseNum + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchFlag() {
        return BranchFlag;
    }

    public void setBranchFlag(String BranchFlag) {
        this.BranchFlag = BranchFlag;
    }

    public String getBranchIds() {
        return BranchIds;
    }

    public void setBranchIds(String BranchIds) {
        this.BranchIds = BranchIds;
    }

    public String getGiftTicketType() {
        return GiftTicketType;
    }

    public void setGiftTicketType(String GiftTicketType) {
        this.GiftTicketType = GiftTicketType;
    }

    public String getPresentItem() {
        return PresentItem;
    }

    public void setPresentItem(String PresentItem) {
        this.PresentItem = PresentItem;
    }

    public double getShresholdAmt() {
        return ShresholdAmt;
    }

    /**
     * Accepts any double, including negatives and NaN, with no range check.
     */
    public void setShresholdAmt(double ShresholdAmt) {
        this.ShresholdAmt = ShresholdAmt;
    }

    /**
     * Returns a double, so a count of 2 reads 2.0 and toString prints it as MostUseSheets=2.0.
     */
    public double getMostUseSheets() {
        return MostUseSheets;
    }

    public void setMostUseSheets(double MostUseSheets) {
        this.MostUseSheets = MostUseSheets;
    }

    public String getItemLimitFlag() {
        return ItemLimitFlag;
    }

    public void setItemLimitFlag(String ItemLimitFlag) {
        this.ItemLimitFlag = ItemLimitFlag;
    }

    public String getItemIds() {
        return ItemIds;
    }

    public void setItemIds(String ItemIds) {
        this.ItemIds = ItemIds;
    }

    public String getItemBrandLimitFlag() {
        return ItemBrandLimitFlag;
    }

    public void setItemBrandLimitFlag(String ItemBrandLimitFlag) {
        this.ItemBrandLimitFlag = ItemBrandLimitFlag;
    }

    public String getItemBrandIds() {
        return ItemBrandIds;
    }

    public void setItemBrandIds(String ItemBrandIds) {
        this.ItemBrandIds = ItemBrandIds;
    }

    public String getItemClsLimitFlag() {
        return ItemClsLimitFlag;
    }

    public void setItemClsLimitFlag(String ItemClsLimitFlag) {
        this.ItemClsLimitFlag = ItemClsLimitFlag;
    }

    public String getItemClsIds() {
        return ItemClsIds;
    }

    public void setItemClsIds(String ItemClsIds) {
        this.ItemClsIds = ItemClsIds;
    }

    public double getParValue() {
        return ParValue;
    }

    public void setParValue(double ParValue) {
        this.ParValue = ParValue;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Status is kept as raw text, and no set of allowed values is enforced here.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getGiftBeginDate() {
        return GiftBeginDate;
    }

    public void setGiftBeginDate(String GiftBeginDate) {
        this.GiftBeginDate = GiftBeginDate;
    }

    public String getGiftEndDate() {
        return GiftEndDate;
    }

    public void setGiftEndDate(String GiftEndDate) {
        this.GiftEndDate = GiftEndDate;
    }

    public String getGiftTicketId() {
        return GiftTicketId;
    }

    public void setGiftTicketId(String GiftTicketId) {
        this.GiftTicketId = GiftTicketId;
    }

    public String getPromotionFlag() {
        return PromotionFlag;
    }

    public void setPromotionFlag(String PromotionFlag) {
        this.PromotionFlag = PromotionFlag;
    }

    /**
     * ChooseNum is text, so callers must parse it before counting with it.
     */
    public String getChooseNum() {
        return ChooseNum;
    }

    public void setChooseNum(String ChooseNum) {
        this.ChooseNum = ChooseNum;
    }
}
