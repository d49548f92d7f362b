/*
 * Pairs a function's display name with an int icon value, both set and read through plain
 * accessors; the icon reads 0 until set.
 */
package com.garsavel.kmshopandroid.bean;

public class MorrFunctionBean {
    private String functionName;
    private int functionIcon;
    public String getFunctionName() {
        return functionName;
    }
    public int getFunctionIcon() {
        return functionIcon;
    }
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }
}
