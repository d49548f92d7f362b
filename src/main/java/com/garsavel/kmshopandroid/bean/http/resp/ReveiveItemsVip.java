/*
 * Holds one item line as strings only, with plain accessors.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

/**
 * 描述: 预存
 */

public class ReveiveItemsVip {

    /**
     * Field names mix lower and upper leading letters, such as operId and OperDate. The getters
     * and setters hide this, but anything that maps by field name sees these exact spellings.
     * Renaming a field therefore changes that mapping.
     */
    private String operId;
    private String OperDate;
    private String retailId;
    private String itemId;
    private String typeName;
    private String itemName;
    private String unitName;
    /**
     * ActualQty is a String even though it names a quantity, so callers must parse it and handle
     * null or non-numeric text.
     */
    private String ActualQty;

    public String getActualQty() {
        return ActualQty;
    }

    public void setActualQty(String ActualQty) {
        this.ActualQty = ActualQty;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getRetailId() {
        return retailId;
    }

    public void setRetailId(String retailId) {
        this.retailId = retailId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
