/*
 * Builds a request with a date, branch and operator header plus a list of
 * PayAndCheckAccountFlowEntity records. Each record holds a shift number, branch, operator, pay
 * way, currency, amount, card count, and the hand-in date and person. Callers set the header
 * fields, then pass a prepared list through setPayAndCheckAccountFlowEntity. The list field has no
 * initial value, so getPayAndCheckAccountFlowEntity returns null until then.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

public class PayAndCheckAccountFlowReqBean extends BaseReqBean {

    /**
     * Date is kept as a String, so its format is whatever the caller passes.
     */
    private String Date;//同步日期
    private String BranchId;//门店编号
    private String OperId;//操作人

    public String getBranchId() {
        return BranchId;
    }

    public String getDate() {
        return Date;
    }

    public String getOperId() {
        return OperId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public java.util.List<com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> getPayAndCheckAccountFlowEntity() {
        return PayAndCheckAccountFlowEntity;
    }

    public void setPayAndCheckAccountFlowEntity(java.util.List<com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> payAndCheckAccountFlowEntity) {
        PayAndCheckAccountFlowEntity = payAndCheckAccountFlowEntity;
    }

    /**
     * An ordinary field declared after its accessors; the setter stores the caller's list itself,
     * so later changes the caller makes to that list show up in the request.
     */
    private java.util.List<com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> PayAndCheckAccountFlowEntity;

    /**
     * Each record repeats BranchId and OperId separately from the header's own BranchId and
     * OperId; nothing here keeps them equal.
     */
    public static class PayAndCheckAccountFlowEntity {
        private String DutyTime;//交班号
        private String BranchId;//门店号
        private String OperId;//操作员工号
        private String PayWay;//支付方式编号
        private String CoinId;//币种编号
        /**
         * PayAmt is a double, so sums of many amounts can pick up binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double PayAmt;//支付金额
        /**
         * The int CardCount defaults to 0 when not set.
         */
        private int CardCount;//卡类数量
        private String PayOperDate;//上缴日期
        private String PayOperId;//上缴人

        public String getBranchId() {
            return BranchId;
        }

        public int getCardCount() {
            return CardCount;
        }

        public String getCoinId() {
            return CoinId;
        }

        public String getDutyTime() {
            return DutyTime;
        }

        public String getOperId() {
            return OperId;
        }

        public double getPayAmt() {
            return PayAmt;
        }

        public String getPayOperDate() {
            return PayOperDate;
        }

        public String getPayOperId() {
            return PayOperId;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public void setCardCount(int cardCount) {
            CardCount = cardCount;
        }

        public void setCoinId(String coinId) {
            CoinId = coinId;
        }

        public void setDutyTime(String dutyTime) {
            DutyTime = dutyTime;
        }

        public void setOperId(String operId) {
            OperId = operId;
        }

        public void setPayAmt(double payAmt) {
            PayAmt = payAmt;
        }

        public void setPayOperDate(String payOperDate) {
            PayOperDate = payOperDate;
        }

        public void setPayOperId(String payOperId) {
            PayOperId = payOperId;
        }

        public void setPayWay(String payWay) {
            PayWay = payWay;
        }
    }
}
