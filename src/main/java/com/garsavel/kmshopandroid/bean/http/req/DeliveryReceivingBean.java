/*
 * Transfer sheet that holds header data and two line lists. Unlike the Base request beans, it does
 * not extend BaseReqBean, so it has no FlowId or Func. Every field is private and has a plain
 * getter and setter. The two line lists are CSSheetDetail, made of CSItemBean item, color and size
 * lines, and SheetDetail, made of SheetDetail entries. Nothing here ties Amount to the lines or
 * keeps the two lists consistent, so callers set each value on its own.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

/**
 * 调拨单
 */

public class DeliveryReceivingBean  {
    /**
     * Amount is a primitive double, so an unset sheet reports 0.0 rather than null.
     */
    private double Amount;
    private String ApproveFlag;
    private String ApproveOper;
    private String BranchId;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later edits to that list
     * appear in the bean.
     */
    private List<CSItemBean> CSSheetDetail;
    private String DCBranchId;
    private String IOFlag;
    private String Id;
    private String Memo;
    private String OperBranchId;
    private String OperId;
    /**
     * The field and its element type share the name SheetDetail. Java tells them apart by context:
     * the type inside the angle brackets and the field after it.
     */
    private List<SheetDetail> SheetDetail;
    private String Type;
    private String VoucherId;

    public double getAmount() {
        return Amount;
    }

    public String getApproveFlag() {
        return ApproveFlag;
    }

    public String getApproveOper() {
        return ApproveOper;
    }

    public String getBranchId() {
        return BranchId;
    }

    public List<CSItemBean> getCSSheetDetail() {
        return CSSheetDetail;
    }

    public String getDCBranchId() {
        return DCBranchId;
    }

    public String getIOFlag() {
        return IOFlag;
    }

    public String getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public String getOperId() {
        return OperId;
    }

    public List<SheetDetail> getSheetDetail() {
        return SheetDetail;
    }

    public String getType() {
        return Type;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setApproveFlag(String ApproveFlag) {
        this.ApproveFlag = ApproveFlag;
    }

    public void setApproveOper(String ApproveOper) {
        this.ApproveOper = ApproveOper;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setCSSheetDetail(List<CSItemBean> CSSheetDetail) {
        this.CSSheetDetail = CSSheetDetail;
    }

    public void setDCBranchId(String DCBranchId) {
        this.DCBranchId = DCBranchId;
    }

    public void setIOFlag(String IOFlag) {
        this.IOFlag = IOFlag;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public void setSheetDetail(List<SheetDetail> SheetDetail) {
        this.SheetDetail = SheetDetail;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }
}
