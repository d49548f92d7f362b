/*
 * Carries a payment entry's currency id, id and name as strings; the getters return exactly what
 * the setters stored, or null if a field was never set.
 */
package com.garsavel.kmshopandroid.bean;

public class SalePaymentBean {

    private String CurrId;
    private String Id;
    private String name;

    public String getCurrId() {
        return CurrId;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public void setCurrId(String CurrId) {
        this.CurrId = CurrId;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
