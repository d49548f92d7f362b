package com.garsavel.kmshopandroid.bean;

/**
 * One row of the scale type (or IC card type) pick list and whether it is the current choice.
 */
public class ScaleTypeBean {
    String name;//名称
    boolean isCheck;//是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
