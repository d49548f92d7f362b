/*
 * Holds a mobile number and a VIP id in public fields on top of BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class VipInfoByMobileBean extends BaseReqBean {
    public String Mobile;
    public String VipId;
}
