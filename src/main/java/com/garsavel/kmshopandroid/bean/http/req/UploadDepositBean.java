/*
 * Wraps one DepositEntityBean together with the Func value from BaseReqBean. Only the reference is
 * stored, so later changes to the entity show through.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class UploadDepositBean extends BaseReqBean {
    private DepositEntityBean DepositEntity;

    public DepositEntityBean getDepositEntity() {
        return DepositEntity;
    }

    public String getFunc() {
        return Func;
    }

    public void setDepositEntity(DepositEntityBean DepositEntity) {
        this.DepositEntity = DepositEntity;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }
}
