/*
 * Serializable record of one entry holding CsName, ItemId, CSid, Sid and Cid strings and a double
 * Qty. Every accessor reads or writes a single field without checks, so Qty reads 0.0 until set.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.io.Serializable;

public class VoucherCSItemBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable across builds as long as fields
     * change only compatibly. VoucherTableBean also uses 21, which causes no clash because each
     * class is checked on its own.
     */
    private static final long serialVersionUID = 21L;

    private String CsName;
    private String ItemId;
    private String CSid;
    private double Qty;
    private String Sid;
    private String Cid;

    public String getCSid() {
        return CSid;
    }

    public String getCid() {
        return Cid;
    }

    public String getCsName() {
        return CsName;
    }

    public String getItemId() {
        return ItemId;
    }

    public double getQty() {
        return Qty;
    }

    public String getSid() {
        return Sid;
    }

    public void setCSid(String CSid) {
        this.CSid = CSid;
    }

    public void setCid(String Cid) {
        this.Cid = Cid;
    }

    public void setCsName(String CsName) {
        this.CsName = CsName;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public void setSid(String Sid) {
        this.Sid = Sid;
    }

}
