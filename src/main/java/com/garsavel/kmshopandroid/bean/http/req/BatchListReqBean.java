/*
 * Request for a list of batch sheets, filtered by branch, operator, sheet type and a date range.
 * All five filters are private strings with plain getters and setters, and they sit alongside the
 * inherited FlowId and Func. @Root makes Simple XML name the element "Request".
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class BatchListReqBean extends BaseReqBean {

    /**
     * BeginDate and EndDate are stored exactly as given: nothing here checks their format or that
     * BeginDate comes before EndDate.
     */
    private String BeginDate;
    private String BranchId;
    private String EndDate;
    private String OperId;
    private String SheetType;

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
