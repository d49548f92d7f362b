/*
 * Plain data holder for the seven columns that VipBaseIntegralBeanDao reads and writes, with a
 * double FlowId as the key. getVipClsId and getBranchId return "" in place of null, and
 * setVipClsId also trims its input, so a value can read back differently from how it was set.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.basemoudle.util.StringUtils;

public class VipBaseIntegralBean extends BaseBean {
    /*
     * 流水号
     */
    private double FlowId;
    /**
     * 积分范围类型，商品
     */
    private String IntegralRangeType;
    /**
     * 积分范围代码
     */
    private String IntegralRangeCode;

    /**
     * 消费金额
     */
    private double ConsAmt;

    /**
     * 积分量
     */
    private double IntegralScore;

    /**
     * 会员类别
     */
    private String VipClsId = "";

    /**
     * 所属分店
     */
    private String BranchId = "";

    public VipBaseIntegralBean() {
    }

    /**
     * Stores every argument as given; vipClsId is not trimmed here, so " A " stays " A " where
     * setVipClsId would store "A".
     */
    public VipBaseIntegralBean(double flowId, String integralRangeType, String integralRangeCode, double consAmt, double integralScore, String vipClsId, String branchId) {
        FlowId = flowId;
        IntegralRangeType = integralRangeType;
        IntegralRangeCode = integralRangeCode;
        ConsAmt = consAmt;
        IntegralScore = integralScore;
        VipClsId = vipClsId;
        BranchId = branchId;
    }

    public String getBranchId() {
        if (BranchId == null) {
            return "";
        }
        return BranchId;
    }

    public double getConsAmt() {
        return ConsAmt;
    }

    public double getFlowId() {
        return FlowId;
    }

    public String getIntegralRangeCode() {
        return IntegralRangeCode;
    }

    public String getIntegralRangeType() {
        return IntegralRangeType;
    }

    public double getIntegralScore() {
        return IntegralScore;
    }

    public String getVipClsId() {
        if (VipClsId == null) {
            return "";
        }
        return VipClsId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setConsAmt(double consAmt) {
        ConsAmt = consAmt;
    }

    public void setFlowId(double flowId) {
        FlowId = flowId;
    }

    public void setIntegralRangeCode(String integralRangeCode) {
        IntegralRangeCode = integralRangeCode;
    }

    public void setIntegralRangeType(String integralRangeType) {
        IntegralRangeType = integralRangeType;
    }

    public void setIntegralScore(double integralScore) {
        IntegralScore = integralScore;
    }

    public void setVipClsId(String vipClsId) {
        // Values that StringUtils.isEmpty accepts become "" and all others are trimmed, so
        // setVipClsId(" 01 ") stores "01".
        this.VipClsId = StringUtils.isEmpty(vipClsId) ? "" : vipClsId.trim();
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so after setBranchId(null) getBranchId()
        // gives "" while this shows BranchId='null'.
        return "VipBaseIntegralBean{" +
                "FlowId=" + FlowId +
                ", IntegralRangeType='" + IntegralRangeType + '\'' +
                ", IntegralRangeCode='" + IntegralRangeCode + '\'' +
                ", ConsAmt=" + ConsAmt +
                ", IntegralScore=" + IntegralScore +
                ", VipClsId='" + VipClsId + '\'' +
                ", BranchId='" + BranchId + '\'' +
                '}';
    }
}
