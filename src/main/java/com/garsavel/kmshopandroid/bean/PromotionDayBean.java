/*
 * Pairs a promotion sheet id with one day value, both as text, and offers an all-field
 * constructor, a no-argument constructor and setters.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 促销日
 */
public class PromotionDayBean extends BaseBean {
    private String SheetId;
    private String Day;

    public PromotionDayBean(String SheetId, String Day) {
        this.SheetId = SheetId;
        this.Day = Day;
    }

    public PromotionDayBean() {
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String Day) {
        this.Day = Day;
    }


}
