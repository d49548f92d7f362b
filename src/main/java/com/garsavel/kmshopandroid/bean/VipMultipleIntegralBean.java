/*
 * Holds one integral multiplier rule: a FlowId key, a Type, time and date bounds, weekday and
 * month-day strings, the multiplier itself, and the branch and class the rule applies to.
 * VipMultipleIntegralBeanDao stores these rules in the VipMultipleIntegral table. It builds new
 * instances through the full constructor in column order and refreshes existing ones through the
 * setters.
 */
package com.garsavel.kmshopandroid.bean;

public class VipMultipleIntegralBean extends BaseBean {

    /**
     * Leaves every string null and leaves FlowId and IntegralMulti at 0.0, so the setters must
     * fill the fields afterwards.
     */
    public VipMultipleIntegralBean() {
    }

    /**
     * The argument order matches the table's column order, and
     * VipMultipleIntegralBeanDao.readEntity depends on it by passing cursor columns 0 to 10
     * straight through. Reordering parameters would silently swap values of the same type, such as
     * BeginTime and EndTime.
     */
    public VipMultipleIntegralBean(double flowId, String type, String beginTime, String endTime, String beginDate, String endDate, String weekdayStr, String monthday, double integralMulti, String branchId, String vipClsId) {
        FlowId = flowId;
        Type = type;
        BeginTime = beginTime;
        EndTime = endTime;
        BeginDate = beginDate;
        EndDate = endDate;
        WeekdayStr = weekdayStr;
        Monthday = monthday;
        IntegralMulti = integralMulti;
        BranchId = branchId;
        VipClsId = vipClsId;
    }

    /**
     * This is the table's primary key, held as a double. Two rules with the same FlowId map to the
     * same row.
     */
    private double FlowId;
    private String Type;
    private String BeginTime;
    private String EndTime;
    private String BeginDate;
    private String EndDate;
    private String WeekdayStr;
    private String Monthday;
    /**
     * Because this is a primitive with a NOT NULL column, an unset multiplier is saved as 0.0.
     */
    private double IntegralMulti;
    private String BranchId;
    private String VipClsId;

    public String getBeginDate() {
        return BeginDate;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEndTime() {
        return EndTime;
    }

    public double getFlowId() {
        return FlowId;
    }

    public double getIntegralMulti() {
        return IntegralMulti;
    }

    public String getMonthday() {
        return Monthday;
    }

    public String getType() {
        return Type;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public String getWeekdayStr() {
        return WeekdayStr;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setFlowId(double flowId) {
        FlowId = flowId;
    }

    public void setIntegralMulti(double integralMulti) {
        IntegralMulti = integralMulti;
    }

    public void setMonthday(String monthday) {
        Monthday = monthday;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    public void setWeekdayStr(String weekdayStr) {
        WeekdayStr = weekdayStr;
    }

    /**
     * Quotes every string field, so a null string prints as 'null' and cannot be told apart from
     * the text null.
     */
    @Override
    public String toString() {
        return "VipMultipleIntegralBean{" +
                "FlowId=" + FlowId +
                ", Type='" + Type + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", WeekdayStr='" + WeekdayStr + '\'' +
                ", Monthday='" + Monthday + '\'' +
                ", IntegralMulti=" + IntegralMulti +
                ", BranchId='" + BranchId + '\'' +
                ", VipClsId='" + VipClsId + '\'' +
                '}';
    }
}
