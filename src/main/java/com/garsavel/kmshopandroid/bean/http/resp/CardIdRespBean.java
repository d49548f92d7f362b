/*
 * Extends BaseResp2 with a public table of VipMEntityBean rows, which stays null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;

public class CardIdRespBean extends BaseResp2 {
    public TableBean<VipMEntityBean> table;
}
