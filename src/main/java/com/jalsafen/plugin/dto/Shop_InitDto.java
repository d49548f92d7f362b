/*
 * Holds an init reply made of a code, a message, a timestamp, one cid_sign block, a list of
 * appLists and a list of channel entries, all as public fields with no behavior.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取渠道信息
 */
public class Shop_InitDto implements Serializable {
    public String code;
    public String msg;
    public cid_sign data;
    public String timestamp;
    public ArrayList<appLists> appList;
    /**
     * This top-level list of channel entries is separate from the per-app Channels object inside
     * each appLists.
     */
    public ArrayList<channel> channels;

    public static class appLists {
        public String appId;
        public String appName;
        public String appCode;
        public String appStatus;
        /**
         * The only boolean among the app fields; the others are strings.
         */
        public boolean appType;
        public Channels channels;
    }

    public static class Channels implements Serializable {
        public String DPCHANNELS;
        public String WXCHANNELS;
        public String JDCHANNELS;
        public String BAIDURICECHANNELS;
        public String ALIPAYCHANNELS;
        public String QQPAYCHANNELS;
        public String E_PAY;
        public String BAIDU_PAY;
        public String MEITUAN_PAY;
        public String UNIONPAYCHANNELS;
        public String BOXPAYCHANNELS;
        public String WINGPAYCHANNELS;
        public String MEITUAN_ERP;
    }

    public static class cid_sign {
        public String id;
        public String message;
        public String cid;
        /**
         * An int, unlike the outer String code, so the two can't be compared without conversion.
         */
        public int code;
        public String sign;
        public String workKey;
        public String loglevel;
    }

    public static class channel {
        public String channels;
        public String switch_flag;
        public String chann_desc;
    }
}
