/*
 * Pairs branch, scheme and VIP ids in public fields on top of BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class ValidateUnDepositItemBean extends BaseReqBean {
    public String BranchId;
    public String SchemeId;
    public String VipId;
}
