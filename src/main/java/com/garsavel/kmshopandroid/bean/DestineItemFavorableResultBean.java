/*
 * Plain data holder with one private field and a getter/setter pair for each value: a barcode, an
 * id, an item id, two string flags and two double amounts, with no method computing or checking
 * anything.
 */
package com.garsavel.kmshopandroid.bean;

public class DestineItemFavorableResultBean {

    /**
     * Barcode : 6929163801061
     * id : 001003001
     * itemId : 001003
     * multiplicateFlag : F
     * profitAmt : 0.0
     * promotionAmtFlag : F
     * shresholdAmt : 0.0
     */

    private String Barcode;
    /**
     * The class has only the implicit constructor, so String fields start as null and double
     * fields as 0.0 until a setter runs.
     */
    private String id;
    private String itemId;
    private String multiplicateFlag;
    private double profitAmt;
    private String promotionAmtFlag;
    private double shresholdAmt;

    public String getBarcode() {
        return Barcode;
    }

    /**
     * The parameter has the same capitalised name as the field, so this.Barcode is needed to
     * assign the field rather than the parameter.
     */
    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMultiplicateFlag() {
        return multiplicateFlag;
    }

    public void setMultiplicateFlag(String multiplicateFlag) {
        this.multiplicateFlag = multiplicateFlag;
    }

    public double getProfitAmt() {
        return profitAmt;
    }

    public void setProfitAmt(double profitAmt) {
        this.profitAmt = profitAmt;
    }

    public String getPromotionAmtFlag() {
        return promotionAmtFlag;
    }

    public void setPromotionAmtFlag(String promotionAmtFlag) {
        this.promotionAmtFlag = promotionAmtFlag;
    }

    public double getShresholdAmt() {
        return shresholdAmt;
    }

    public void setShresholdAmt(double shresholdAmt) {
        this.shresholdAmt = shresholdAmt;
    }
}
