/*
 * Stand-in for the sales summary row of the vendor's barcode scale PLU SDK (com.rt.plu; not on
 * Maven Central): totals per LLF code, as PluParseUtil.reportsSales builds them.
 */
package com.rt.plu.bean;

public class PluSaleSumBean {
    private String llfcode;
    private String name;
    private float unitPrice;
    private float sumPrice;
    private float sumWeight;

    public String getLlfcode() {
        return llfcode;
    }

    public void setLlfcode(String llfcode) {
        this.llfcode = llfcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(float sumPrice) {
        this.sumPrice = sumPrice;
    }

    public float getSumWeight() {
        return sumWeight;
    }

    public void setSumWeight(float sumWeight) {
        this.sumWeight = sumWeight;
    }
}
