/*
 * Stand-in for the sale record of the vendor's barcode scale PLU SDK (com.rt.plu; not on Maven
 * Central): the sale fields PluParseUtil.parseSaleReportOne fills, plus the PLU record copy
 * that follows them in the sale record (the PluInfoBean fields).
 */
package com.rt.plu.bean;

import com.rt.plu.enumrate.WeightUnitEnum;

public class PluSaleBean extends PluInfoBean {
    private String userID_IP;
    private String llfCode;
    private String unitPrice;
    private String sumPrice;
    private WeightUnitEnum weightUnitEnum;
    private String weight;
    private String saleDate;
    private String addedDate;
    private String count;

    public void setUserID_IP(String userID_IP) {
        this.userID_IP = userID_IP;
    }

    public String getLlfCode() {
        return llfCode;
    }

    public void setLlfCode(String llfCode) {
        this.llfCode = llfCode;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setWeightUnitEnum(WeightUnitEnum weightUnitEnum) {
        this.weightUnitEnum = weightUnitEnum;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
