/*
 * Request holding one EnquiryRequestBean in a public field, which stays null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SaveAndApproveEnquiryReq extends  BaseReqBean {

    public EnquiryRequestBean EnquiryRequest;
}
