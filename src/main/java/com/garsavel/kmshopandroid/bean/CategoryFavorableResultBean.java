/*
 * Holds one record shaped like the JSON sample above: a string id, an itemClsId, two numeric
 * amounts and two string flags. Fields are set and read only through plain getters and setters,
 * and no flag value is checked or interpreted here.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * {
 * "id": "ItemClsPromo_454a2b61-405b-43b8-9830-000867826db2",
 * "itemClsId": "J",
 * "shresholdAmt": 1800,
 * "multiplicateFlag": "N",
 * "promotionAmtFlag": "F",
 * "profitAmt": 10
 * }
 */
public class CategoryFavorableResultBean {
    /**
     * Field names match the sample's keys letter for letter, including shresholdAmt, so keep those
     * spellings in step with the data.
     */
    private String id;
    private String itemClsId;
    private double shresholdAmt;
    private String multiplicateFlag;
    private String promotionAmtFlag;
    private double profitAmt;

    public String getId() {
        return id;
    }

    public String getItemClsId() {
        return itemClsId;
    }

    public String getMultiplicateFlag() {
        return multiplicateFlag;
    }

    public double getProfitAmt() {
        return profitAmt;
    }

    public String getPromotionAmtFlag() {
        return promotionAmtFlag;
    }

    public double getShresholdAmt() {
        return shresholdAmt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemClsId(String itemClsId) {
        this.itemClsId = itemClsId;
    }

    public void setMultiplicateFlag(String multiplicateFlag) {
        this.multiplicateFlag = multiplicateFlag;
    }

    public void setProfitAmt(double profitAmt) {
        this.profitAmt = profitAmt;
    }

    public void setPromotionAmtFlag(String promotionAmtFlag) {
        this.promotionAmtFlag = promotionAmtFlag;
    }

    public void setShresholdAmt(double shresholdAmt) {
        this.shresholdAmt = shresholdAmt;
    }
}
