/*
 * Branch record with eighteen fields, which BranchBeanDao stores in the Branch table and reads
 * back. The DAO passes cursor columns 0 to 17 to the full constructor in parameter order, writes
 * values through the getters, and refreshes an existing instance through the setters. Fields,
 * constructor parameters and DAO columns therefore share one order. The Func flag inherited from
 * BaseBean has no column and is not saved.
 */
package com.garsavel.kmshopandroid.bean;

public class BranchBean extends BaseBean {
    /**
     * Primary key of the Branch table; the DAO uses it as the entity key, including after insert,
     * so it must be set before saving.
     */
    private String Id;
    /**
     * Name, ParentId, Property, SavingCardFlag and POSFlag map to NOT NULL columns, and the DAO
     * binds them without a null check, so each must be non-null before an insert or update.
     */
    private String Name;
    private String ParentId;
    private String Property;//经营性质
    private String SavingCardFlag; //是否启用会员卡
    private String SystemId; //系统代码
    private String POSFlag; //是否为POS机位
    private String DefaultPOSStorage; //默认仓库
    private String UseFlag; //是否启用标识
    private String ReceiptPrintFlag; //是否需要打印小票
    private String ManageScope; // 是否设置了管理范围 1则为设置了管理范围
    private String DeliveryBranchId;
    private String Other2; //打印票据地址
    /**
     * Primitive, so an unset value is 0.0, and it is always written to the NOT NULL REAL column.
     */
    private double LeagueCreditLine; //联盟积分底线
    private String EInvoiceUrl; //电子发票
    private String SalesManFlag; //是否开启营业员
    /**
     * DutyTimeFlag and BranchDutyTime, like the other fields without a non-null rule, may be null;
     * the DAO then leaves their columns NULL and reads NULL back as null.
     */
    private String DutyTimeFlag;
    private String BranchDutyTime;

    /**
     * Parameters follow the column order 0 to 17 that the DAO's readEntity passes positionally.
     * Since most are Strings, reordering them would still compile and would silently swap fields,
     * for example Name and ParentId.
     */
    public BranchBean(String Id, String Name, String ParentId, String Property,
            String SavingCardFlag, String SystemId, String POSFlag,
            String DefaultPOSStorage, String UseFlag, String ReceiptPrintFlag,
            String ManageScope, String DeliveryBranchId, String Other2,
            double LeagueCreditLine, String EInvoiceUrl, String SalesManFlag,
            String DutyTimeFlag, String BranchDutyTime) {
        this.Id = Id;
        this.Name = Name;
        this.ParentId = ParentId;
        this.Property = Property;
        this.SavingCardFlag = SavingCardFlag;
        this.SystemId = SystemId;
        this.POSFlag = POSFlag;
        this.DefaultPOSStorage = DefaultPOSStorage;
        this.UseFlag = UseFlag;
        this.ReceiptPrintFlag = ReceiptPrintFlag;
        this.ManageScope = ManageScope;
        this.DeliveryBranchId = DeliveryBranchId;
        this.Other2 = Other2;
        this.LeagueCreditLine = LeagueCreditLine;
        this.EInvoiceUrl = EInvoiceUrl;
        this.SalesManFlag = SalesManFlag;
        this.DutyTimeFlag = DutyTimeFlag;
        this.BranchDutyTime = BranchDutyTime;
    }

    /**
     * Leaves every String null and LeagueCreditLine at 0.0; the required fields must be filled
     * through the setters before the entity is saved.
     */
    public BranchBean() {
    }

    public String getBranchDutyTime() {
        return this.BranchDutyTime;
    }

    public String getDefaultPOSStorage() {
        return this.DefaultPOSStorage;
    }

    public String getDeliveryBranchId() {
        return this.DeliveryBranchId;
    }

    public String getDutyTimeFlag() {
        return this.DutyTimeFlag;
    }

    public String getEInvoiceUrl() {
        return this.EInvoiceUrl;
    }

    /**
     * Returned by the DAO's getKey and updateKeyAfterInsert, so this value is the lookup key for
     * the stored row.
     */
    public String getId() {
        return this.Id;
    }

    public double getLeagueCreditLine() {
        return this.LeagueCreditLine;
    }

    public String getManageScope() {
        return this.ManageScope;
    }

    public String getName() {
        return this.Name;
    }

    public String getOther2() {
        return this.Other2;
    }

    public String getPOSFlag() {
        return this.POSFlag;
    }

    public String getParentId() {
        return this.ParentId;
    }

    public String getProperty() {
        return this.Property;
    }

    public String getReceiptPrintFlag() {
        return this.ReceiptPrintFlag;
    }

    public String getSalesManFlag() {
        return this.SalesManFlag;
    }

    public String getSavingCardFlag() {
        return this.SavingCardFlag;
    }

    public String getSystemId() {
        return this.SystemId;
    }

    public String getUseFlag() {
        return this.UseFlag;
    }

    public void setBranchDutyTime(String BranchDutyTime) {
        this.BranchDutyTime = BranchDutyTime;
    }

    public void setDefaultPOSStorage(String DefaultPOSStorage) {
        this.DefaultPOSStorage = DefaultPOSStorage;
    }

    public void setDeliveryBranchId(String DeliveryBranchId) {
        this.DeliveryBranchId = DeliveryBranchId;
    }

    public void setDutyTimeFlag(String DutyTimeFlag) {
        this.DutyTimeFlag = DutyTimeFlag;
    }

    public void setEInvoiceUrl(String EInvoiceUrl) {
        this.EInvoiceUrl = EInvoiceUrl;
    }

    /**
     * Changing the Id changes which row the DAO treats this entity as, because the Id is the
     * primary key.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public void setLeagueCreditLine(double LeagueCreditLine) {
        this.LeagueCreditLine = LeagueCreditLine;
    }

    public void setManageScope(String ManageScope) {
        this.ManageScope = ManageScope;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOther2(String Other2) {
        this.Other2 = Other2;
    }

    public void setPOSFlag(String POSFlag) {
        this.POSFlag = POSFlag;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public void setProperty(String Property) {
        this.Property = Property;
    }

    public void setReceiptPrintFlag(String ReceiptPrintFlag) {
        this.ReceiptPrintFlag = ReceiptPrintFlag;
    }

    public void setSalesManFlag(String SalesManFlag) {
        this.SalesManFlag = SalesManFlag;
    }

    public void setSavingCardFlag(String SavingCardFlag) {
        this.SavingCardFlag = SavingCardFlag;
    }

    public void setSystemId(String SystemId) {
        this.SystemId = SystemId;
    }

    public void setUseFlag(String UseFlag) {
        this.UseFlag = UseFlag;
    }

}
