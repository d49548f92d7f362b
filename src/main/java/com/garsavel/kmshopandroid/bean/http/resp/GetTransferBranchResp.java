/*
 * Holds one transfer-target branch record as five plain strings. Each value can be read through
 * the public field or the matching getter and setter, and no accessor validates or transforms
 * anything.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

/**
 * 描述:转账门店
 */

public class GetTransferBranchResp {

    /**
     * The fields are public and also wrapped by accessors, so writes through either path change
     * the same storage.
     */
    public String BranchRegionName;
    public String Id;
    public String Name;
    public String Property;
    public String PropertyName;

    public String getBranchRegionName() {
        return BranchRegionName;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getProperty() {
        return Property;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setBranchRegionName(String BranchRegionName) {
        this.BranchRegionName = BranchRegionName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setProperty(String Property) {
        this.Property = Property;
    }

    public void setPropertyName(String PropertyName) {
        this.PropertyName = PropertyName;
    }
}
