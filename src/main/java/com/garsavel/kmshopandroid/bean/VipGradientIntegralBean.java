/*
 * Holds one tier of a points table: a threshold, the points granted and the member class it
 * belongs to, keyed by FlowId.
 */
package com.garsavel.kmshopandroid.bean;

public class VipGradientIntegralBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private Long FlowId; //业务流水号
    /**
     * A primitive double that defaults to 0.0 and can never be null, which fits the NOT NULL REAL
     * column.
     */
    private double PointLimit; // 积分阀值
    /**
     * Points are kept as text, not as a number.
     */
    private String Point;   //赠送积分
    private String VipClsId;// 会员类别

    public VipGradientIntegralBean() {

    }

    public VipGradientIntegralBean(Long flowId, double pointLimit, String point, String vipClsId) {
        FlowId = flowId;
        PointLimit = pointLimit;
        Point = point;
        VipClsId = vipClsId;
    }

    public Long getFlowId() {
        return FlowId;
    }

    public String getPoint() {
        return Point;
    }

    public double getPointLimit() {
        return PointLimit;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public void setPointLimit(double pointLimit) {
        PointLimit = pointLimit;
    }

    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

}
