/*
 * Flat holder of twelve public String fields, including sign and md5key, with no nested types and
 * no methods.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

public class DbDto implements Serializable {
    public String md5key;
    public String appcode;
    public String data;
    public String storename;
    public String merchantno;
    public String cid;
    public String service_time;
    public String deviceId;
    public String packageName;
    public String pos_time;
    public String sign;
    public String notify_url;
}
