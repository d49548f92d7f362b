/*
 * Flat holder of eleven public String fields, including identifiers, money and a result code and
 * message.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

public class WxFaceParamDto implements Serializable {

    public String authinfo;
    public String store_id;
    public String money;
    public String appid;
    public String expires_in;
    public String mch_id;
    public String sub_appid;
    public String sub_mch_id;
    public String code;
    public String msg;
    public String order_no;
}
