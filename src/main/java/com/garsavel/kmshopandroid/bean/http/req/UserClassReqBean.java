/*
 * Holds a query window, BeginDate to EndDate, together with branch, operator, storage and POS
 * branch ids. Each field is reached through its getter and setter. All values are strings, so no
 * ordering or format of the dates is checked here.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class UserClassReqBean extends BaseReqBean {
    /**
     * BeginDate and EndDate are stored as given, so an end before the start passes through
     * unchanged.
     */
    private String BeginDate;
    private String BranchId;
    private String EndDate;
    private String OperId;
    private String StorageId;
    /**
     * posBranchId starts with a lower-case letter while the other fields are capitalized. Any
     * name-based mapping will see that difference.
     */
    private String posBranchId;

    public String getBeginDate() {
        return BeginDate;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getOperId() {
        return OperId;
    }

    public String getPosBranchId() {
        return posBranchId;
    }

    public String getStorageId() {
        return StorageId;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    /**
     * Stores the value as given, with no check against BranchId.
     */
    public void setPosBranchId(String posBranchId) {
        this.posBranchId = posBranchId;
    }

    public void setStorageId(String StorageId) {
        this.StorageId = StorageId;
    }
}
