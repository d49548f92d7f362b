/*
 * Holds one online delivery note. Its header fields cover the branch, member, consignee, status,
 * amounts and the operators who entered, confirmed and shipped it. It also carries two child
 * lists, one of OnLineDeliveryNoteEntry lines and one of OnLineRetailIndentPay payments. Its
 * accessors assign and return fields with no checks, so an instance holds whatever its builder or
 * parser put in. Nothing ties the amounts to the lines or the status code to StatusName, so
 * callers keep them consistent.
 */
package com.garsavel.kmshopandroid.bean.http;

import java.util.List;

public class OnLineDeliveryNote {
    /*[FC]Id:voucherId
    [FC]BranchId:(必填)营业机构Id
    [FC]BranchName:营业机构名称
    [FC]DCBranchId:配送机构Id
    [FC]VipId:会员卡编号
    [FC]OrderAmt:交易金额
    [FC]Type:支付方式   1、货到付款；2、在线支付；
    [FC]StatusName:(必填)当前状态  1、待支付；2、待确认；3、已确认；4、已发货；
    [FC]Status:(必填)单据状态   0、未提交；1、暂存；2、已提交；3、已确认；5、已发货；
    [FC]Consignee:收货人
    [FC]ConAddr:配送地址
    [FC]ConMobile:联系方式
    [FC]RetailPayFlowId:支付方式id   例如微信支付（id就为微信的交易流水号）
    [FC]SendDate:(必填)送货日期
    [FC]Payee:收银员名
    [FC]OperDate:(必填)操作日期
    [FC]OperId:(必填)操作人Id
    [FC]SheetAmt:应该金额
    [FC]ReceivalAmt:实付金额
    [FC]OperDate1:(必填)确认时间
    [FC]OperId1:(必填)确认操作员Id
    [FC]OperDate2:(必填)发货时间
    [FC]OperId2:(必填)发货操作员Id
    [FC]DeliveryOperName:送货人姓名
    [FC]DeliveryOper:送货人id
    [FC]Memo:备注
    [FC]OnLDeliveryNoteList:送货单单据明细表
    [FC]OnLineRetailIndentPayList：送货商品支付表*/
    private String Id;
    private String BranchId;
    private String BranchName;
    private String DCBranchId;
    private String VipId;
    /**
     * Amounts are double, so an unset amount reads as 0.0 and looks the same as a real zero. Sums
     * can also carry rounding error: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double OrderAmt;
    /**
     * Type is held as a String code, so comparisons must use equals against text such as "1", not
     * an int.
     */
    private String Type;
    private String StatusName;
    /**
     * Status and StatusName are separate fields with their own numbering, and setting one never
     * updates the other.
     */
    private String Status;
    private String Consignee;
    private String ConAddr;
    private String ConMobile;
    private String RetailPayFlowId;
    /**
     * Dates here are plain Strings with no parsing or format check, so their format is whatever
     * the producer supplies.
     */
    private String SendDate;
    private String Payee;
    private String OperDate;
    private String OperId;
    /**
     * SheetAmt and ReceivalAmt are kept apart from OrderAmt and from the lines' SubAmt values.
     * Nothing here computes or checks one from the others.
     */
    private double SheetAmt;
    private double ReceivalAmt;
    /**
     * The numbered pairs OperDate1/OperId1 and OperDate2/OperId2 are separate stamps beside
     * OperDate/OperId, and each pair is set on its own.
     */
    private String OperDate1;
    private String OperId1;
    private String OperDate2;
    private String OperId2;
    private String DeliveryOperName;
    private String DeliveryOper;
    private String Memo;
    /**
     * This list is null until set. The getter returns the stored list itself, so callers
     * null-check before iterating, and any edit to the returned list changes this note.
     */
    private List<OnLineDeliveryNoteEntry> OnLDeliveryNoteList;
    /**
     * Payments for the note use the same OnLineRetailIndentPay type as the online order. Like the
     * line list, it is null until set and is kept by reference, not copied.
     */
    private List<OnLineRetailIndentPay> onLineRetailIndentPayList;

    public String getId() {
        return Id;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getDCBranchId() {
        return DCBranchId;
    }

    public String getVipId() {
        return VipId;
    }

    public double getOrderAmt() {
        return OrderAmt;
    }

    public String getType() {
        return Type;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getStatus() {
        return Status;
    }

    public String getConsignee() {
        return Consignee;
    }

    public String getConAddr() {
        return ConAddr;
    }

    public String getConMobile() {
        return ConMobile;
    }

    public String getRetailPayFlowId() {
        return RetailPayFlowId;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getPayee() {
        return Payee;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return OperId;
    }

    public double getSheetAmt() {
        return SheetAmt;
    }

    public double getReceivalAmt() {
        return ReceivalAmt;
    }

    public String getOperDate1() {
        return OperDate1;
    }

    public String getOperId1() {
        return OperId1;
    }

    public String getOperDate2() {
        return OperDate2;
    }

    public String getOperId2() {
        return OperId2;
    }

    public String getDeliveryOperName() {
        return DeliveryOperName;
    }

    public String getDeliveryOper() {
        return DeliveryOper;
    }

    public String getMemo() {
        return Memo;
    }

    public List<OnLineDeliveryNoteEntry> getOnLDeliveryNoteList() {
        return OnLDeliveryNoteList;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setDCBranchId(String DCBranchId) {
        this.DCBranchId = DCBranchId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public void setOrderAmt(double orderAmt) {
        OrderAmt = orderAmt;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public void setConAddr(String conAddr) {
        ConAddr = conAddr;
    }

    public void setConMobile(String conMobile) {
        ConMobile = conMobile;
    }

    public void setRetailPayFlowId(String retailPayFlowId) {
        RetailPayFlowId = retailPayFlowId;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public void setPayee(String payee) {
        Payee = payee;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setSheetAmt(double sheetAmt) {
        SheetAmt = sheetAmt;
    }

    public void setReceivalAmt(double receivalAmt) {
        ReceivalAmt = receivalAmt;
    }

    public void setOperDate1(String operDate1) {
        OperDate1 = operDate1;
    }

    public void setOperId1(String operId1) {
        OperId1 = operId1;
    }

    public void setOperDate2(String operDate2) {
        OperDate2 = operDate2;
    }

    public void setOperId2(String operId2) {
        OperId2 = operId2;
    }

    public void setDeliveryOperName(String deliveryOperName) {
        DeliveryOperName = deliveryOperName;
    }

    public void setDeliveryOper(String deliveryOper) {
        DeliveryOper = deliveryOper;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOnLDeliveryNoteList(List<OnLineDeliveryNoteEntry> onLDeliveryNoteList) {
        OnLDeliveryNoteList = onLDeliveryNoteList;
    }

    public List<OnLineRetailIndentPay> getOnLineRetailIndentPayList() {
        return onLineRetailIndentPayList;
    }

    public void setOnLineRetailIndentPayList(List<OnLineRetailIndentPay> onLineRetailIndentPayList) {
        this.onLineRetailIndentPayList = onLineRetailIndentPayList;
    }

    /**
     * O2oOrderno is stored and returned unchanged, and nothing in this class derives it from Id or
     * VoucherId.
     */
    private String O2oOrderno;

    public String getO2oOrderno() {
        return O2oOrderno;
    }

    public void setO2oOrderno(String o2oOrderno) {
        O2oOrderno = o2oOrderno;
    }

    /**
     * Id of the retail sheet the note was made from.
     */
    private String VoucherId;

    /**
     * Returns the retail-sheet id field as stored. No setter for it appears in this class, so it
     * stays null unless something writes the field directly.
     */
    public String getVoucherId() {
        return VoucherId;
    }
}
