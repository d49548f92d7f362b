/*
 * Request naming a branch plus a UserLogEntity wrapper that holds a list of user log rows.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.UserLogBean;

import java.util.List;

public class InsertUserLogReqBean  extends BaseReqBean {

    public String BranchId;
    public UserLogEntity UserLogEntity;

    public static class UserLogEntity {
        public List<UserLogBean> row;
    }
}
