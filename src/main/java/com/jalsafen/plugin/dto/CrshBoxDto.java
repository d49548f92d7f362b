/*
 * Holds a code, a message and one Box record of merchant and key settings as public String fields.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 获取盒子net数据
 */
public class CrshBoxDto implements Serializable {
    public String code;
    public String msg;
    public Box data;

    /**
     * Static nested, so a Box can be created without a CrshBoxDto instance.
     */
    public static class Box {
        public String merchantNo;
        public String MD5key;
        public String APIKEY;
        public String appCode;
        public String notify_url;
    }
}
