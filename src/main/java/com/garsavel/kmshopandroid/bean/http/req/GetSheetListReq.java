/*
 * Query request bounded by branch, operator, sheet type and a begin and end date. Every field is
 * public and also has a getter and setter, so direct writes and setter calls reach the same
 * storage and either may be used.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetSheetListReq extends BaseReqBean {

    public String BranchId;
    public String OperId;
    public String SheetType;
    public String BeginDate;
    public String EndDate;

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

    public String getSheetType() {
        return SheetType;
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

    public void setSheetType(String SheetType) {
        this.SheetType = SheetType;
    }
}
