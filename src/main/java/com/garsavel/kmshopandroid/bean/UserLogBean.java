/*
 * Holds one POS operation log entry, keyed by FlowId: function id, operator, date, text, a numeric
 * amount, a flag and a machine marker. It only stores values; the all-argument constructor fills
 * every field in parameter order.
 */
package com.garsavel.kmshopandroid.bean;

/**
 *
 * POS操作记录
 */
public class UserLogBean {

    /**
     * A Long, so it can be null before an id is assigned, unlike the primitive Sum and flag, which
     * default to 0.
     */
    private Long FlowId;

    /**
     *
     *功能ID
     */
    private String FunId;
    /**
     *  操作员
     */
    private String operId;
    /**
     * 操作日期
     */
    private String  OperDate;
    /**
     * 操作信息
     */
    private String  LogInfo;
    /**
     * 操作数字
     */
    private double  Sum;
    /**
     * 系统标记
     */
    private int  flag;
    /**
     * 机器标识
     */
    private String Sole;


    public UserLogBean() {
        super();
    }

    /**
     * Arguments follow field order; operDate is a String and is stored as given, without parsing.
     */
    public UserLogBean(Long flowId, String funId, String operId, String operDate, String logInfo, double sum, int flag, String sole) {
        FlowId = flowId;
        FunId = funId;
        this.operId = operId;
        OperDate = operDate;
        LogInfo = logInfo;
        Sum = sum;
        this.flag = flag;
        Sole = sole;
    }

    public int getFlag() {
        return flag;
    }

    public Long getFlowId() {
        return FlowId;
    }

    public String getFunId() {
        return FunId;
    }

    public String getLogInfo() {
        return LogInfo;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return operId;
    }

    public String getSole() {
        return Sole;
    }

    public double getSum() {
        return Sum;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public void setFunId(String funId) {
        FunId = funId;
    }

    public void setLogInfo(String logInfo) {
        LogInfo = logInfo;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setSole(String sole) {
        Sole = sole;
    }

    /**
     * Sum is a double, so fractional amounts are kept but may carry binary rounding.
     */
    public void setSum(double sum) {
        Sum = sum;
    }
}
