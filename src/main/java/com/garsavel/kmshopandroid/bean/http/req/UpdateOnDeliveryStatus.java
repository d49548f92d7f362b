/*
 * Carries a delivery status update, mapped to an element named Request. It holds address, delivery
 * operator, two operator and date pairs, the retail and return sheet ids, an amount, a voucher id
 * and three nested payment and VIP entities. Most fields are private with accessors;
 * VipCashFlowEntity is public and also has accessors, while SendMsg and VipId are public with
 * none. getVoucherId turns null into an empty string, and toString prints only part of the state.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailPayEntity;

import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class UpdateOnDeliveryStatus extends BaseReqBean {
    private String Addr;
    private String DeliveryOper;
    private String Memo;
    /**
     * OperDate1 and OperDate2 are kept as plain strings; no format is checked here.
     */
    private String OperDate1;
    private String OperDate2;
    private String OperId1;
    private String OperId2;
    private String RTSheetId;//退货单号
    private RetailPayEntity RetailPayEntity;
    private String SheetId;//零售单单号
    private String Status;
    /**
     * SheetAmt is a double and reads 0.0 until set.
     */
    private double SheetAmt;
    /**
     * Public, so direct assignment and setVipCashFlowEntity both change the same reference.
     */
    public VipCashFlowEntity VipCashFlowEntity;
    /**
     * Uses RetailBean's nested type, while the cash flow field uses the wrapper declared in this
     * class.
     */
    private RetailBean.VipRechargeBalanceEntity VipRechargeBalanceEntity;
    private String VoucherId;
    /**
     * SendMsg and VipId have no getters or setters and are reached only as fields.
     */
    public String SendMsg;
    public String VipId;

    public String getAddr() {
        return Addr;
    }

    public String getDeliveryOper() {
        return DeliveryOper;
    }

    public String getFunc() {
        return Func;
    }

    public String getMemo() {
        return Memo;
    }

    public String getOperDate1() {
        return OperDate1;
    }

    public String getOperDate2() {
        return OperDate2;
    }

    public String getOperId1() {
        return OperId1;
    }

    public String getOperId2() {
        return OperId2;
    }

    public String getRTSheetId() {
        return RTSheetId;
    }

    public RetailPayEntity getRetailPayEntity() {
        return RetailPayEntity;
    }

    public double getSheetAmt() {
        return SheetAmt;
    }

    public String getSheetId() {
        return SheetId;
    }

    public String getStatus() {
        return Status;
    }

    public UpdateOnDeliveryStatus.VipCashFlowEntity getVipCashFlowEntity() {
        return VipCashFlowEntity;
    }

    public RetailBean.VipRechargeBalanceEntity getVipRechargeBalanceEntity() {
        return VipRechargeBalanceEntity;
    }

    /**
     * A null voucher id comes back as an empty string, so callers never see null here, even though
     * setVoucherId can still store null.
     */
    public String getVoucherId() {
        if (VoucherId == null)
            return "";
        return VoucherId;
    }

    public void setAddr(String Addr) {
        this.Addr = Addr;
    }

    public void setDeliveryOper(String DeliveryOper) {
        this.DeliveryOper = DeliveryOper;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setOperDate1(String OperDate1) {
        this.OperDate1 = OperDate1;
    }

    public void setOperDate2(String OperDate2) {
        this.OperDate2 = OperDate2;
    }

    public void setOperId1(String OperId1) {
        this.OperId1 = OperId1;
    }

    public void setOperId2(String OperId2) {
        this.OperId2 = OperId2;
    }

    public void setRTSheetId(String RTSheetId) {
        this.RTSheetId = RTSheetId;
    }

    public void setRetailPayEntity(RetailPayEntity RetailPayEntity) {
        this.RetailPayEntity = RetailPayEntity;
    }

    public void setSheetAmt(double SheetAmt) {
        this.SheetAmt = SheetAmt;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setVipCashFlowEntity(UpdateOnDeliveryStatus.VipCashFlowEntity VipCashFlowEntity) {
        this.VipCashFlowEntity = VipCashFlowEntity;
    }

    public void setVipRechargeBalanceEntity(RetailBean.VipRechargeBalanceEntity VipRechargeBalanceEntity) {
        this.VipRechargeBalanceEntity = VipRechargeBalanceEntity;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }

    /**
     * Prints only ten fields. OperDate2, VoucherId, the payment and VIP entities, SendMsg, VipId
     * and Func are left out, so this output cannot show whether those were set.
     */
    @Override
    public String toString() {
        return "UpdateOnDeliveryStatus{" +
                "Status='" + Status + '\'' +
                ", Addr='" + Addr + '\'' +
                ", Memo='" + Memo + '\'' +
                ", SheetAmt=" + SheetAmt +
                ", RTSheetId='" + RTSheetId + '\'' +
                ", SheetId='" + SheetId + '\'' +
                ", OperId2='" + OperId2 + '\'' +
                ", OperId1='" + OperId1 + '\'' +
                ", DeliveryOper='" + DeliveryOper + '\'' +
                ", OperDate1='" + OperDate1 + '\'' +
                '}';
    }

    /**
     * Wraps the cash flow rows so they sit under an element named VipCashFlowEntity, with the
     * entries held in the field row.
     */
    @Root(name = "VipCashFlowEntity")
    public static class VipCashFlowEntity {
        /**
         * row is null until assigned; nothing here creates an empty list.
         */
        public List<VipCashFlowBean> row;
    }
}
