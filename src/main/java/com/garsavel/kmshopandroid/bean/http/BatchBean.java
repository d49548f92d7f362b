/*
 * Holds one product batch record for a branch: ids, names and an operation time, all as Strings
 * behind plain getters and setters. The Simple XML Root annotation names its element "row", so
 * each batch maps to one row element.
 */
package com.garsavel.kmshopandroid.bean.http;

import org.simpleframework.xml.Root;

/**
 * 产品批次
 */
@Root(name = "row")
public class BatchBean {

    private String BranchId; // 门店ID
    private String BranchName; // 门店名称
    private String Id; // 批次ID
    private String OperDate; // 操作时间
    /**
     * RangeFlagName and RangeName are stored exactly as given, and nothing here links one to the
     * other or checks either value.
     */
    private String RangeFlagName;
    private String RangeName;

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getId() {
        return Id;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getRangeFlagName() {
        return RangeFlagName;
    }

    public String getRangeName() {
        return RangeName;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public void setRangeFlagName(String RangeFlagName) {
        this.RangeFlagName = RangeFlagName;
    }

    public void setRangeName(String RangeName) {
        this.RangeName = RangeName;
    }
}
