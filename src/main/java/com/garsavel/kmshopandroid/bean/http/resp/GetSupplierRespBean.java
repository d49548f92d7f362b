/*
 * Holds one row of four public string fields that also have plain getters and setters, so code may
 * read or write them either way with the same effect. Nothing validates or trims the values, and
 * unset fields stay null.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

/**
 * Description   :  获取供应商列表----接口
 */
public class GetSupplierRespBean {

    public String BranchRegionName;
    public String Id;
    public String Name;
    public String PropertyName;

    public String getBranchRegionName() {
        return BranchRegionName;
    }

    public void setBranchRegionName(String BranchRegionName) {
        this.BranchRegionName = BranchRegionName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String PropertyName) {
        this.PropertyName = PropertyName;
    }
}
