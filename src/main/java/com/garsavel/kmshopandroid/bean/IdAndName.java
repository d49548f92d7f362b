package com.garsavel.kmshopandroid.bean;

/**
 * An id with its display name for pick lists (item classes, barcode scale addresses), with a
 * selection flag.
 */
public class IdAndName {
    private String id;
    private String name;
    private boolean selectType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }
}
