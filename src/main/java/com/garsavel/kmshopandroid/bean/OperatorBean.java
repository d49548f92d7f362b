/*
 * Holds one operator's account record: identity, branch, local password, grant flags, discount
 * limits, contact fields and duty date and time. The private fields, together with dutyDate and
 * dutyTime, are the values OperatorBeanDao stores in the Operator table. A row read from the table
 * arrives either through the 22-argument constructor or through the setters when an existing
 * instance is refilled. The public pos fields, deliveryBranchId, propertyId and PPassword are not
 * among the bound columns, so they exist only in memory or in serialized copies, and callers must
 * set them after loading.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class OperatorBean extends BaseBean implements Serializable,Cloneable {
    /**
     * Part of the serialized form: changing it makes previously serialized OperatorBean instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3L;
    public String posId;
    /**
     * posBranchId starts as an empty string rather than null, so it reads as "" until assigned;
     * the other pos fields start as null.
     */
    public String posBranchId = "";
    public String posBranchName;
    public String posStorageId;
    public String posStorageName;
    public String deliveryBranchId;
    public String posStockStatus;
    public String propertyId;//属性
    /**
     * PPassword is separate from Password: it starts empty, is never bound by OperatorBeanDao and
     * is left out of toString.
     */
    public String PPassword = "";
    /**
     * dutyDate and dutyTime start empty, but the full constructor overwrites them, and
     * OperatorBeanDao passes null for a NULL column, so after a database read they may be null.
     */
    public String dutyDate = "";//值班日期
    public String dutyTime = "";//值班时间


    /**
     * Delegates to the superclass clone; implementing Cloneable is what lets Object.clone copy
     * rather than throw CloneNotSupportedException. Every field declared here is a String or a
     * double, so the shallow copy shares nothing mutable among them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Parameters follow the cursor offsets 0 to 21 used by OperatorBeanDao.readEntity, so their
     * order must stay in step with that method. Field initializers run before this body, so a null
     * dutyDate or dutyTime replaces the empty default, while the pos fields and PPassword keep
     * their defaults.
     */
    public OperatorBean(String Id, String Name, String Status, String BranchId, String Password, String SuperGrantFlag, String SubordinateGrantFlag, String ParticularGrantFlag, String CashierGrant, double DiscountRate, String RequireValidateMacAddr, String RoleId, double DiscountAmt, String DiscountAmtFlag, String CashierFlag, String SalesmanFlag, double SheetDiscountAmtRate, String mobile, String WeixinId, String WeixinPhoto, String dutyDate, String dutyTime) {
        this.Id = Id;
        this.Name = Name;
        this.Status = Status;
        this.BranchId = BranchId;
        this.Password = Password;
        this.SuperGrantFlag = SuperGrantFlag;
        this.SubordinateGrantFlag = SubordinateGrantFlag;
        this.ParticularGrantFlag = ParticularGrantFlag;
        this.CashierGrant = CashierGrant;
        this.DiscountRate = DiscountRate;
        this.RequireValidateMacAddr = RequireValidateMacAddr;
        this.RoleId = RoleId;
        this.DiscountAmt = DiscountAmt;
        this.DiscountAmtFlag = DiscountAmtFlag;
        this.CashierFlag = CashierFlag;
        this.SalesmanFlag = SalesmanFlag;
        this.SheetDiscountAmtRate = SheetDiscountAmtRate;
        this.mobile = mobile;
        this.WeixinId = WeixinId;
        this.WeixinPhoto = WeixinPhoto;
        this.dutyDate = dutyDate;
        this.dutyTime = dutyTime;
    }


    /**
     * Leaves every persisted field null or 0.0, ready to be filled through the setters, as the
     * three-argument readEntity in OperatorBeanDao does.
     */
    public OperatorBean() {
    }

    /**
     * Id is the primary key of the Operator table, so it must be set and non-null before the bean
     * is inserted.
     */
    private String Id;
    /**
     * Name, Status and BranchId map to NOT NULL columns, so the DAO needs them non-null when
     * binding an insert or update.
     */
    private String Name;
    private String Status;
    private String BranchId;
    //本地操作用户密码
    private String Password;


    /**
     * SuperGrantFlag, like the two flags after it, is a NOT NULL column and must be set before
     * saving.
     */
    private String SuperGrantFlag;
    //下级折扣合并标志
    private String SubordinateGrantFlag;
    //本职权限
    private String ParticularGrantFlag;
    /**
     * CashierGrant may be null; the DAO then leaves its column NULL, and a NULL reads back as
     * null.
     */
    private String CashierGrant;
    //折扣百分比,具体折扣需要输入比
    private double DiscountRate;
    //是否需要Mac地址验证 N否Y需要
    private String RequireValidateMacAddr;
    /**
     * RoleId is nullable in storage and reads back as null when the column is NULL.
     */
    private String RoleId;
    //单据整单折扣金额
    private double DiscountAmt;
    //折扣方式 //1.普通折扣 2.金额优惠 不分母
    private String DiscountAmtFlag;
    //收银标志,N不可进入营业员收银，Y可进入营业员收银
    private String CashierFlag;
    //导购标志,N不可成为销售员，Y必须成为销售员
    private String SalesmanFlag;
    //人工调价权限，可调价金额最大比例
    private double SheetDiscountAmtRate;
    /**
     * mobile, WeixinId and WeixinPhoto are the nullable columns 17 to 19 in the DAO's ordering;
     * none of them is printed by toString.
     */
    private String mobile;
    private String WeixinId;
    private String WeixinPhoto;

    public String getDutyDate() {
        return dutyDate;
    }

    public void setDutyDate(String dutyDate) {
        this.dutyDate = dutyDate;
    }

    public String getDutyTime() {
        return dutyTime;
    }

    public void setDutyTime(String dutyTime) {
        this.dutyTime = dutyTime;
    }

    public String getPPassword() {
        return PPassword;
    }

    public void setPPassword(String PPassword) {
        this.PPassword = PPassword;
    }




    public String getBranchId() {
        return this.BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getCashierFlag() {
        return this.CashierFlag;
    }

    public void setCashierFlag(String CashierFlag) {
        this.CashierFlag = CashierFlag;
    }

    public String getCashierGrant() {
        return this.CashierGrant;
    }

    public void setCashierGrant(String CashierGrant) {
        this.CashierGrant = CashierGrant;
    }

    public double getDiscountAmt() {
        return this.DiscountAmt;
    }

    public void setDiscountAmt(double DiscountAmt) {
        this.DiscountAmt = DiscountAmt;
    }

    public String getDiscountAmtFlag() {
        return this.DiscountAmtFlag;
    }

    public void setDiscountAmtFlag(String DiscountAmtFlag) {
        this.DiscountAmtFlag = DiscountAmtFlag;
    }

    public double getDiscountRate() {
        return this.DiscountRate;
    }

    public void setDiscountRate(double DiscountRate) {
        this.DiscountRate = DiscountRate;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getParticularGrantFlag() {
        return this.ParticularGrantFlag;
    }

    public void setParticularGrantFlag(String ParticularGrantFlag) {
        this.ParticularGrantFlag = ParticularGrantFlag;
    }

    /**
     * May return null, since the Password column is nullable and a NULL reads back as null.
     */
    public String getPassword() {
        return this.Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getRequireValidateMacAddr() {
        return this.RequireValidateMacAddr;
    }

    public void setRequireValidateMacAddr(String RequireValidateMacAddr) {
        this.RequireValidateMacAddr = RequireValidateMacAddr;
    }

    public String getRoleId() {
        return this.RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getSalesmanFlag() {
        return this.SalesmanFlag;
    }

    public void setSalesmanFlag(String SalesmanFlag) {
        this.SalesmanFlag = SalesmanFlag;
    }

    public double getSheetDiscountAmtRate() {
        return this.SheetDiscountAmtRate;
    }

    public void setSheetDiscountAmtRate(double SheetDiscountAmtRate) {
        this.SheetDiscountAmtRate = SheetDiscountAmtRate;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSubordinateGrantFlag() {
        return this.SubordinateGrantFlag;
    }

    public void setSubordinateGrantFlag(String SubordinateGrantFlag) {
        this.SubordinateGrantFlag = SubordinateGrantFlag;
    }

    public String getSuperGrantFlag() {
        return this.SuperGrantFlag;
    }

    public void setSuperGrantFlag(String SuperGrantFlag) {
        this.SuperGrantFlag = SuperGrantFlag;
    }

    public String getWeixinId() {
        return this.WeixinId;
    }

    public void setWeixinId(String WeixinId) {
        this.WeixinId = WeixinId;
    }

    public String getWeixinPhoto() {
        return this.WeixinPhoto;
    }

    public void setWeixinPhoto(String WeixinPhoto) {
        this.WeixinPhoto = WeixinPhoto;
    }

    /**
     * Prints the persisted fields from Id through SheetDiscountAmtRate plus the pos fields and
     * deliveryBranchId. propertyId, PPassword, mobile, WeixinId, WeixinPhoto, dutyDate and
     * dutyTime are omitted, as are inherited fields. Doubles use Double.toString, so a rate of
     * 0.95 prints as DiscountRate=0.95.
     */
    @Override
    public String toString() {
        return "OperatorBean{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", Status='" + Status + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", Password='" + Password + '\'' +
                ", SuperGrantFlag='" + SuperGrantFlag + '\'' +
                ", SubordinateGrantFlag='" + SubordinateGrantFlag + '\'' +
                ", ParticularGrantFlag='" + ParticularGrantFlag + '\'' +
                ", CashierGrant='" + CashierGrant + '\'' +
                ", DiscountRate=" + DiscountRate +
                ", RequireValidateMacAddr='" + RequireValidateMacAddr + '\'' +
                ", RoleId='" + RoleId + '\'' +
                ", DiscountAmt=" + DiscountAmt +
                ", DiscountAmtFlag='" + DiscountAmtFlag + '\'' +
                ", CashierFlag='" + CashierFlag + '\'' +
                ", SalesmanFlag='" + SalesmanFlag + '\'' +
                ", SheetDiscountAmtRate=" + SheetDiscountAmtRate +
                ", posId='" + posId + '\'' +
                ", posBranchId='" + posBranchId + '\'' +
                ", posBranchName='" + posBranchName + '\'' +
                ", posStorageId='" + posStorageId + '\'' +
                ", posStorageName='" + posStorageName + '\'' +
                ", deliveryBranchId='" + deliveryBranchId + '\'' +
                ", posStockStatus='" + posStockStatus + '\'' +
                '}';
    }
}
