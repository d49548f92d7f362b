/*
 * Holds one member deposit record: the amounts involved, who entered it and on which POS branch,
 * the scheme and card class, and the member id. Fields are public and also have getters and
 * setters that do nothing else. Direct field access and accessor calls therefore read and write
 * the same values.
 */
package com.garsavel.kmshopandroid.bean.http;

public class VipDepositInfo {
    /*[FC]ActualAmt:实收金额
    [FC]OperDate:操作时间
    [FC]OperId:操作员ID
    [FC]PayAmt:支出金额
    [FC]PosBranchId:POS机器编号
    [FC]PresentAmt:赠送金额
    [FC]RechargeSchemeId:会员档次ID
    [FC]SubAmt:实冲金额
    [FC]Sysstr:充值金额ID
    [FC]TransFlag:交易单号
    [FC]VipClsId:会员卡类型ID
    [FC]VipId:会员编号*/
    public double ActualAmt;

    public double getActualAmt() {
        return ActualAmt;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return OperId;
    }

    public double getPayAmt() {
        return PayAmt;
    }

    public String getPosBranchId() {
        return PosBranchId;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public String getRechargeSchemeId() {
        return RechargeSchemeId;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public String getSysstr() {
        return Sysstr;
    }

    public String getTransFlag() {
        return TransFlag;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public String getVipId() {
        return VipId;
    }

    /**
     * These public fields sit after the getters, which has no effect in Java, and callers may set
     * them directly instead of through the setters below.
     */
    public String OperDate;
    public String OperId;
    /**
     * Amounts are double and read 0.0 when absent. Nothing here checks that PayAmt, PresentAmt,
     * SubAmt and ActualAmt agree, and each keeps exactly the value set.
     */
    public double PayAmt;
    public String PosBranchId;
    public double PresentAmt;
    public String RechargeSchemeId;
    public double SubAmt;
    public String Sysstr;
    /**
     * TransFlag is a String, so a transaction number with leading zeros such as "0042" keeps them.
     */
    public String TransFlag;
    public String VipClsId;
    public String VipId;

    public void setActualAmt(double actualAmt) {
        ActualAmt = actualAmt;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setPayAmt(double payAmt) {
        PayAmt = payAmt;
    }

    public void setPosBranchId(String posBranchId) {
        PosBranchId = posBranchId;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    public void setRechargeSchemeId(String rechargeSchemeId) {
        RechargeSchemeId = rechargeSchemeId;
    }

    public void setSubAmt(double subAmt) {
        SubAmt = subAmt;
    }

    public void setSysstr(String sysstr) {
        Sysstr = sysstr;
    }

    public void setTransFlag(String transFlag) {
        TransFlag = transFlag;
    }

    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }
}
