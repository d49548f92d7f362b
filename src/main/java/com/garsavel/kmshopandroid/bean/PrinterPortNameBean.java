package com.garsavel.kmshopandroid.bean;

/**
 * A USB printer device name in the printer port list and whether it is the saved port.
 */
public class PrinterPortNameBean {
    String name;//设备名称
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
