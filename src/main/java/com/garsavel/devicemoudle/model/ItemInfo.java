/*
 * Item record whose code, unit, name and price are all strings, so the price gets no numeric
 * check. Name and unit have setters only and cannot be read back through this class.
 */
package com.garsavel.devicemoudle.model;

public class ItemInfo {
    private String code;
    private String unit;
    private String name;
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
