/*
 * Adds one string flag, diffItemNotCumuFlag, to DiscountBean, kept by a plain getter and setter.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 每满减商品流水bean
 *
 */
public class ItemStepDiscountBean extends DiscountBean {

    /**
     * 活动标记
     */
    private String diffItemNotCumuFlag;

    public String getDiffItemNotCumuFlag() {
        return diffItemNotCumuFlag;
    }

    public void setDiffItemNotCumuFlag(String diffItemNotCumuFlag) {
        this.diffItemNotCumuFlag = diffItemNotCumuFlag;
    }
}
