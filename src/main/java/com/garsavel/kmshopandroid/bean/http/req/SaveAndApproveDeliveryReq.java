/*
 * Request holding one DeliveryReturningBean in a public field, which stays null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.DeliveryReturningBean;

/**
 * 保存更新出货单
 */

public class SaveAndApproveDeliveryReq extends BaseReqBean {

    public DeliveryReturningBean DeliveryReturning;
}
