/*
 * Carries three values, FlowId, IntegralComRate and ReferSeries, built either empty or all at
 * once. They are read and changed through plain getters and setters, and the class adds no logic
 * of its own to BaseBean.
 */
package com.garsavel.kmshopandroid.bean;

public class VipReferComSettingBean extends BaseBean {

    /** 流水号 */
    private double FlowId;
    private double IntegralComRate;
    private int ReferSeries;

    public VipReferComSettingBean() {
    }

    /**
     * Sets all three fields in one call. The no-argument constructor instead leaves them all at 0.
     */
    public VipReferComSettingBean(double FlowId, double IntegralComRate, int ReferSeries) {
        this.FlowId = FlowId;
        this.IntegralComRate = IntegralComRate;
        this.ReferSeries = ReferSeries;
    }

    public double getFlowId() {
        return this.FlowId;
    }

    public double getIntegralComRate() {
        return this.IntegralComRate;
    }

    public int getReferSeries() {
        return this.ReferSeries;
    }

    public void setFlowId(double FlowId) {
        this.FlowId = FlowId;
    }

    public void setIntegralComRate(double IntegralComRate) {
        this.IntegralComRate = IntegralComRate;
    }

    public void setReferSeries(int ReferSeries) {
        this.ReferSeries = ReferSeries;
    }
}
