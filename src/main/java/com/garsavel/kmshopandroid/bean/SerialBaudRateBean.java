package com.garsavel.kmshopandroid.bean;

/**
 * One row of a settings pick list (baud rate, print template): the shown name, the value saved
 * for it and whether it is the current choice.
 */
public class SerialBaudRateBean {
    String name;//名称
    String value;//保存的值
    boolean isCheck;//是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
