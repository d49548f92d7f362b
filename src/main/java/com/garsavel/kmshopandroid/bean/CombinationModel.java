package com.garsavel.kmshopandroid.bean;

/**
 * One combination (package) promotion: its sheet id and how many times it can be applied.
 */
public class CombinationModel {
    private String sheetId;
    private double num;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
