/*
 * Adds two promotion-integral fields to whatever BaseResultBean carries: a string flag and a
 * double setting. The double reads 0.0 and the flag reads null until set, and neither setter
 * checks its value.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 功能：提供品列促销查询
 */

public class PLBrandResultBean extends BaseResultBean {

    private String promotionIntegralFlag;
    private double promotionIntegralSet;
    public String getPromotionIntegralFlag() {
        return promotionIntegralFlag;
    }

    public void setPromotionIntegralFlag(String promotionIntegralFlag) {
        this.promotionIntegralFlag = promotionIntegralFlag;
    }

    public double getPromotionIntegralSet() {
        return promotionIntegralSet;
    }

    public void setPromotionIntegralSet(double promotionIntegralSet) {
        this.promotionIntegralSet = promotionIntegralSet;
    }
}
