/*
 * Request body for updateSheetFlag: sheet ids, target flag and branch id, with Func inherited from
 * BaseReqBean.
 */
package com.garsavel.kmshopwsc.bean.http;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class SheetFlagReqBean extends BaseReqBean {
    public String SheetIds;
    public String Flag;
    public String BranchId;
}
