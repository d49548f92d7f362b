/*
 * Holds one row as private fields behind plain getters and setters, with no validation. Every
 * field is a string except AcqtualQty, a double that reads 0.0 when unset.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class DepositReceiveNoteBean {

    /**
     * OperDate is kept as text, so nothing here parses, orders or checks it.
     */
    private String OperDate;
    private String QbranchName;
    private String ItemName;
    private String TypeName;
    private String CbranchName;
    /**
     * The field is spelled AcqtualQty, and getAcqtualQty and setAcqtualQty follow that spelling,
     * so code that reaches this value must use it as written.
     */
    private double AcqtualQty;
    private String ItemId;

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public String getQbranchName() {
        return QbranchName;
    }

    public void setQbranchName(String QbranchName) {
        this.QbranchName = QbranchName;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getCbranchName() {
        return CbranchName;
    }

    public void setCbranchName(String CbranchName) {
        this.CbranchName = CbranchName;
    }

    public double getAcqtualQty() {
        return AcqtualQty;
    }

    public void setAcqtualQty(double AcqtualQty) {
        this.AcqtualQty = AcqtualQty;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }
}
