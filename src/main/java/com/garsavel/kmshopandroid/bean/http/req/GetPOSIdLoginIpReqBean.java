/*
 * Request holding a single branch id, set and read through plain accessors.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetPOSIdLoginIpReqBean extends BaseReqBean {

    private String BranchId;

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }
}
