/*
 * Holds a MAC address record with operator, branch and date fields and with approval operator,
 * date and flag fields, all strings except a Long Id; it extends BaseBean and adds only accessors
 * and a toString.
 */
package com.garsavel.kmshopandroid.bean;

public class SysMacAddrBean extends BaseBean {

    /**
     * Id is a boxed Long, so unlike a primitive long it can be null when never set.
     */
    private Long Id;
    private String MacAddr;
    private String OperId;
    private String OperBranchId;
    private String OperDate;
    private String ApproveOper;
    private String ApproveDate;
    private String ApproveFlag;

    /**
     * Leaves all fields null, to be filled through the setters.
     */
    public SysMacAddrBean() {
    }

    /**
     * Takes every field in declaration order and stores each argument as given, without checks.
     */
    public SysMacAddrBean(Long id, String macAddr, String operId, String operBranchId, String operDate, String approveOper, String approveDate, String approveFlag) {
        Id = id;
        MacAddr = macAddr;
        OperId = operId;
        OperBranchId = operBranchId;
        OperDate = operDate;
        ApproveOper = approveOper;
        ApproveDate = approveDate;
        ApproveFlag = approveFlag;
    }


    public String getApproveDate() {
        return ApproveDate;
    }

    public String getApproveFlag() {
        return ApproveFlag;
    }

    public String getApproveOper() {
        return ApproveOper;
    }

    public Long getId() {
        return Id;
    }

    public String getMacAddr() {
        return MacAddr;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return OperId;
    }

    public void setApproveDate(String ApproveDate) {
        this.ApproveDate = ApproveDate;
    }

    public void setApproveFlag(String ApproveFlag) {
        this.ApproveFlag = ApproveFlag;
    }

    public void setApproveOper(String ApproveOper) {
        this.ApproveOper = ApproveOper;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setMacAddr(String MacAddr) {
        this.MacAddr = MacAddr;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    @Override
    public String toString() {
        // Prints every field, wrapping string values in single quotes but not Id; a null field
        // appears as the text null, for example Id=null, MacAddr='null'.
        return "SysMacAddrBean{" +
                "Id=" + Id +
                ", MacAddr='" + MacAddr + '\'' +
                ", OperId='" + OperId + '\'' +
                ", OperBranchId='" + OperBranchId + '\'' +
                ", OperDate='" + OperDate + '\'' +
                ", ApproveOper='" + ApproveOper + '\'' +
                ", ApproveDate='" + ApproveDate + '\'' +
                ", ApproveFlag='" + ApproveFlag + '\'' +
                '}';
    }
}
