/*
 * Flat holder of five public String fields, with no behavior.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

public class FaceParamDto implements Serializable {
    public String appId;
    public String code;
    public String merchantId;
    public String partnerId;
    public String msg;
}
