/*
 * A flat item line for a points exchange, with public fields and matching accessors. Unlike the
 * RowBean nested in IntegralExchangeBean, it has no Barcode, ItemOnPlanQty or PlanFlag, and its
 * numeric fields default to 0 when unset.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class IntegralExchangeEntryEntity {
    public double Integral;
    public String ItemId;
    public double ItemQty;
    public int Sequence;
    public String UnitId;

    public double getIntegral() {
        return Integral;
    }

    public String getItemId() {
        return ItemId;
    }

    public double getItemQty() {
        return ItemQty;
    }

    public int getSequence() {
        return Sequence;
    }

    public String getUnitId() {
        return UnitId;
    }

    public void setIntegral(double integral) {
        Integral = integral;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemQty(double itemQty) {
        ItemQty = itemQty;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }
}
