/*
 * Plain data holder for one row of cashier sales totals: branch and cashier identifiers and names
 * as strings, and quantity and amount figures as doubles. It has no explicit constructor, so it
 * starts empty and is filled through setters. Unset doubles read as 0.0 and unset strings as null,
 * and each getter returns exactly what was stored.
 */
package com.garsavel.kmshopandroid.bean;

public class CashierSalesSummaryBean {
    private String BranchId;
    private String BranchName;
    private String CashierID;
    private String CashierName;
    /**
     * Quantities are held as double rather than int, so fractional values such as 1.5 are kept as
     * given.
     */
    private double PresentQty;
    private double ReturnAmt;
    private double ReturnQty;
    /**
     * SalesAmt, SubAmt and ReturnAmt are stored independently; nothing here checks that one equals
     * some combination of the others.
     */
    private double SalesAmt;
    private double SalesQty;
    private double SubAmt;
    private double SubQty;

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getCashierID() {
        return CashierID;
    }

    public String getCashierName() {
        return CashierName;
    }

    public double getPresentQty() {
        return PresentQty;
    }

    public double getReturnAmt() {
        return ReturnAmt;
    }

    public double getReturnQty() {
        return ReturnQty;
    }

    public double getSalesAmt() {
        return SalesAmt;
    }

    public double getSalesQty() {
        return SalesQty;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public double getSubQty() {
        return SubQty;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setCashierID(String CashierID) {
        this.CashierID = CashierID;
    }

    public void setCashierName(String CashierName) {
        this.CashierName = CashierName;
    }

    public void setPresentQty(double PresentQty) {
        this.PresentQty = PresentQty;
    }

    public void setReturnAmt(double ReturnAmt) {
        this.ReturnAmt = ReturnAmt;
    }

    public void setReturnQty(double ReturnQty) {
        this.ReturnQty = ReturnQty;
    }

    public void setSalesAmt(double SalesAmt) {
        this.SalesAmt = SalesAmt;
    }

    public void setSalesQty(double SalesQty) {
        this.SalesQty = SalesQty;
    }

    public void setSubAmt(double SubAmt) {
        this.SubAmt = SubAmt;
    }

    public void setSubQty(double SubQty) {
        this.SubQty = SubQty;
    }
}
