/*
 * Plain entity with a string Id key and a Func text value, stored in the XddItem table through
 * XddItemDao.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

public class XddItem {
    private String Id;
    private String Func;

    public XddItem() {
    }

    public XddItem(String Id, String Func) {
        this.Id = Id;
        this.Func = Func;
    }
    public String getFunc() {
        return Func;
    }
    public String getId() {
        return Id;
    }
    public void setFunc(String Func) {
        this.Func = Func;
    }
    public void setId(String Id) {
        this.Id = Id;
    }
}
