/*
 * Holds an ItemId, BranchId and Index, which the three-argument constructor sets, plus an item
 * barcode and name that are filled in separately through setters or the public fields.
 */
package com.garsavel.kmshopandroid.bean;

public class ReserveItemSettingBean {
    private String BranchId;
    private String Index;
    public String itemBarcode;
    private String ItemId;
    public String itemName;

    public ReserveItemSettingBean() {
    }

    /**
     * Arguments come in the order itemId, branchId, index, which differs from the field order; the
     * barcode and name stay null.
     */
    public ReserveItemSettingBean(String itemId, String branchId, String index) {
        this.ItemId = itemId;
        this.BranchId = branchId;
        this.Index = index;
    }

    public String getBranchId() {
        return this.BranchId;
    }

    public String getIndex() {
        return this.Index;
    }

    /**
     * Returns an empty string instead of null when no barcode is set, as getItemName does for the
     * name. Because both fields are public, direct reads bypass this and may see null.
     */
    public String getItemBarcode() {
        return this.itemBarcode == null ? "" : this.itemBarcode;
    }

    public String getItemId() {
        return this.ItemId;
    }

    public String getItemName() {
        return this.itemName == null ? "" : this.itemName;
    }

    public void setBranchId(String branchId) {
        this.BranchId = branchId;
    }

    public void setIndex(String index) {
        this.Index = index;
    }

    public void setItemBarcode(String itemBarcode) {
        this.itemBarcode = itemBarcode;
    }

    public void setItemId(String itemId) {
        this.ItemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
