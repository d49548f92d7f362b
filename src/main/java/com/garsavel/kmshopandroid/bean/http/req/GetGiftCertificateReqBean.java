/*
 * Request that carries a gift card number as a public string.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetGiftCertificateReqBean extends BaseReqBean {

    public String GiftCardNo;

}
