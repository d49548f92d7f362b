/*
 * Holds a name and a selected flag; the flag's accessors are isCheck and setCheck, and the flag
 * starts as false.
 */
package com.garsavel.kmshopandroid.bean;

public class ScalePortBean {
    String name;//名称
    boolean isCheck;//是否选中

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }
}
