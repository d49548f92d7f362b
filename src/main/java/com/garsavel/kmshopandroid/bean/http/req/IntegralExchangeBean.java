/*
 * Models a points exchange request. A header names the branch, operator and member and carries an
 * Integral value and a PlanFlag. It also holds an IntegralExchangeEntryEntity group whose row list
 * holds the item lines. Callers fill the header through setters and append rows through
 * getIntegralExchangeEntryEntity().getRow(). @Root maps the whole object to the Request element.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class IntegralExchangeBean extends BaseReqBean {
    public String BranchId;
    public String OperId;
    public String VipId;
    /**
     * A primitive double, so it reads 0.0 when never set rather than null; the same holds for the
     * row-level Integral, the quantities and the int Sequence.
     */
    public double Integral;
    public String PlanFlag;
    /**
     * Null until setIntegralExchangeEntryEntity is called; once a group is set, its row list
     * already exists, empty.
     */
    public IntegralExchangeEntryEntityBean IntegralExchangeEntryEntity;

    public String getBranchId() {
        return BranchId;
    }

    /**
     * getFunc and setFunc read and write Func, which is declared in a superclass rather than here.
     */
    public String getFunc() {
        return Func;
    }

    public double getIntegral() {
        return Integral;
    }

    public IntegralExchangeBean.IntegralExchangeEntryEntityBean getIntegralExchangeEntryEntity() {
        return IntegralExchangeEntryEntity;
    }

    public String getOperId() {
        return OperId;
    }

    public String getPlanFlag() {
        return PlanFlag;
    }

    public String getVipId() {
        return VipId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setFunc(String func) {
        Func = func;
    }

    public void setIntegral(double integral) {
        Integral = integral;
    }

    public void setIntegralExchangeEntryEntity(IntegralExchangeBean.IntegralExchangeEntryEntityBean integralExchangeEntityBean) {
        IntegralExchangeEntryEntity = integralExchangeEntityBean;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setPlanFlag(String planFlag) {
        PlanFlag = planFlag;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    @Root(name = "IntegralExchangeEntryEntity")
    public static class IntegralExchangeEntryEntityBean {
        /**
         * Starts empty so rows can be appended without calling setRow first.
         */
        private List<RowBean> row = new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * Each row carries its own PlanFlag and Integral beside the header values; nothing here
         * keeps the two levels consistent, so the caller must set both.
         */
        @Root(name = "row")
        public static class RowBean {


            private String Barcode;
            private double Integral;
            private String ItemId;
            private double ItemOnPlanQty;
            private double ItemQty;
            private String PlanFlag;
            /**
             * The int Sequence defaults to 0, so rows that are never numbered all share 0.
             */
            private int Sequence;
            private String UnitId;

            public String getBarcode() {
                return Barcode;
            }

            public double getIntegral() {
                return Integral;
            }

            public String getItemId() {
                return ItemId;
            }

            public double getItemOnPlanQty() {
                return ItemOnPlanQty;
            }

            public double getItemQty() {
                return ItemQty;
            }

            public String getPlanFlag() {
                return PlanFlag;
            }

            public int getSequence() {
                return Sequence;
            }

            public String getUnitId() {
                return UnitId;
            }

            public void setBarcode(String barcode) {
                Barcode = barcode;
            }

            public void setIntegral(double integral) {
                Integral = integral;
            }

            public void setItemId(String itemId) {
                ItemId = itemId;
            }

            public void setItemOnPlanQty(double itemOnPlanQty) {
                ItemOnPlanQty = itemOnPlanQty;
            }

            public void setItemQty(double itemQty) {
                ItemQty = itemQty;
            }

            public void setPlanFlag(String planFlag) {
                PlanFlag = planFlag;
            }

            public void setSequence(int sequence) {
                Sequence = sequence;
            }

            public void setUnitId(String unitId) {
                UnitId = unitId;
            }
        }
    }
}
