/*
 * Holds one branch record as private fields, each reached through a plain getter and setter with
 * no validation, conversion or link between fields. Every value is a string except
 * LeagueCreditLine, which is a double. Unset strings therefore read null, while that number reads
 * 0.0.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class BranchEntity {

    /**
     * BranchId, ParentId and DeliveryBranchId are independent strings, and nothing here checks
     * that they point to existing records or differ from one another.
     */
    private String BranchId;
    private String Name;
    private String Property;
    private String ParentId;
    private String Func;
    /**
     * This is a primitive double, so a value that was never set and an explicit zero both read
     * 0.0.
     */
    private double LeagueCreditLine;
    private String ManageScope;
    private String DefaultPOSStorage;
    /**
     * POSFlag, ReceiptPrintFlag, UseFlag and SavingCardFlag are text rather than booleans, so
     * callers compare their string values and must handle null.
     */
    private String POSFlag;
    private String ReceiptPrintFlag;
    private String UseFlag;
    private String SavingCardFlag;
    private String Other2;
    private String DeliveryBranchId;
    /**
     * SystemId and Other2 are carried as opaque strings with no processing here.
     */
    private String SystemId;

    /**
     * Returns the stored reference directly, which is null if the value was never set.
     */
    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProperty() {
        return Property;
    }

    public void setProperty(String Property) {
        this.Property = Property;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getFunc() {
        return Func;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public double getLeagueCreditLine() {
        return LeagueCreditLine;
    }

    /**
     * Stores any double unchecked, including negatives and NaN.
     */
    public void setLeagueCreditLine(double LeagueCreditLine) {
        this.LeagueCreditLine = LeagueCreditLine;
    }

    public String getManageScope() {
        return ManageScope;
    }

    public void setManageScope(String ManageScope) {
        this.ManageScope = ManageScope;
    }

    public String getDefaultPOSStorage() {
        return DefaultPOSStorage;
    }

    public void setDefaultPOSStorage(String DefaultPOSStorage) {
        this.DefaultPOSStorage = DefaultPOSStorage;
    }

    public String getPOSFlag() {
        return POSFlag;
    }

    public void setPOSFlag(String POSFlag) {
        this.POSFlag = POSFlag;
    }

    public String getReceiptPrintFlag() {
        return ReceiptPrintFlag;
    }

    public void setReceiptPrintFlag(String ReceiptPrintFlag) {
        this.ReceiptPrintFlag = ReceiptPrintFlag;
    }

    public String getUseFlag() {
        return UseFlag;
    }

    public void setUseFlag(String UseFlag) {
        this.UseFlag = UseFlag;
    }

    public String getSavingCardFlag() {
        return SavingCardFlag;
    }

    public void setSavingCardFlag(String SavingCardFlag) {
        this.SavingCardFlag = SavingCardFlag;
    }

    public String getOther2() {
        return Other2;
    }

    public void setOther2(String Other2) {
        this.Other2 = Other2;
    }

    public String getDeliveryBranchId() {
        return DeliveryBranchId;
    }

    public void setDeliveryBranchId(String DeliveryBranchId) {
        this.DeliveryBranchId = DeliveryBranchId;
    }

    public String getSystemId() {
        return SystemId;
    }

    public void setSystemId(String SystemId) {
        this.SystemId = SystemId;
    }
}
