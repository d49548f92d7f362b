/*
 * Request bundling a retail sale for upload. It holds a position branch, member balance, cash
 * flow, payment, customer and entry wrappers, the sale entry itself, an O2oOrderno and a public
 * SendMsg. All but SendMsg are private and go through getters and setters, while getFunc and
 * setFunc act on the Func field inherited from BaseReqBean. The member balance wrapper is the type
 * nested in RetailBean, while the other wrappers come from the row package.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailCustomerEntity;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailEntry;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailEntryEntity;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailPayEntity;
import com.garsavel.kmshopandroid.bean.http.req.row.VipCashFlowEntity;

public class InsertRetailPayInfoByPick extends BaseReqBean {

    private String PosBranch;
    private RetailBean.VipRechargeBalanceEntity VipRechargeBalanceEntity;
    private VipCashFlowEntity VipCashFlowEntity;
    private RetailPayEntity RetailPayEntity;
    private RetailCustomerEntity RetailCustomerEntity;

    /**
     * Returns an empty string instead of null when no order number was set, so callers can compare
     * or concatenate it without a null check; the field itself may still hold null.
     */
    public String getO2oOrderno() {
        return O2oOrderno == null ? "" : O2oOrderno;
    }

    public void setO2oOrderno(String o2oOrderno) {
        this.O2oOrderno = o2oOrderno;
    }

    private String O2oOrderno;

    private RetailEntry RetailEntry;
    private RetailEntryEntity RetailEntryEntity;

    /**
     * SendMsg is the one public field here and has no accessors.
     */
    public String SendMsg;

    public String getFunc() {
        return Func;
    }

    public void setFunc(String func) {
        Func = func;
    }

    public String getPosBranch() {
        return PosBranch;
    }

    public void setPosBranch(String posBranch) {
        PosBranch = posBranch;
    }

    public RetailCustomerEntity getRetailCustomerEntity() {
        return RetailCustomerEntity;
    }

    public void setRetailCustomerEntity(RetailCustomerEntity retailCustomerEntity) {
        RetailCustomerEntity = retailCustomerEntity;
    }

    public RetailEntry getRetailEntry() {
        return RetailEntry;
    }

    public void setRetailEntry(RetailEntry retailEntry) {
        RetailEntry = retailEntry;
    }

    public RetailEntryEntity getRetailEntryEntity() {
        return RetailEntryEntity;
    }

    public void setRetailEntryEntity(RetailEntryEntity retailEntryEntity) {
        RetailEntryEntity = retailEntryEntity;
    }

    public RetailPayEntity getRetailPayEntity() {
        return RetailPayEntity;
    }

    public void setRetailPayEntity(RetailPayEntity retailPayEntity) {
        RetailPayEntity = retailPayEntity;
    }

    public VipCashFlowEntity getVipCashFlowEntity() {
        return VipCashFlowEntity;
    }

    public void setVipCashFlowEntity(VipCashFlowEntity vipCashFlowEntity) {
        VipCashFlowEntity = vipCashFlowEntity;
    }

    public RetailBean.VipRechargeBalanceEntity getVipRechargeBalanceEntity() {
        return VipRechargeBalanceEntity;
    }

    public void setVipRechargeBalanceEntity(RetailBean.VipRechargeBalanceEntity vipRechargeBalanceEntity) {
        VipRechargeBalanceEntity = vipRechargeBalanceEntity;
    }
}
