/*
 * Request that carries an operator id and a new password. Its getFunc and setFunc methods expose
 * the Func field inherited from BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 修改员工的密码
 */

public class ChangeOperPwd extends BaseReqBean{

    private String OperId;
    private String newPW;

    /**
     * Reads the inherited Func field directly, so this and setFunc act on the same value that
     * BaseReqBean holds.
     */
    public String getFunc() {
        return Func;
    }

    public String getNewPW() {
        return newPW;
    }

    public String getOperId() {
        return OperId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setNewPW(String newPW) {
        this.newPW = newPW;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }
}
