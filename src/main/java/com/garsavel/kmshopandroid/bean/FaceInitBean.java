package com.garsavel.kmshopandroid.bean;

/**
 * Answer of the face-pay init call, parsed with Gson; code 0 means success.
 */
public class FaceInitBean {
    private int code;
    private String zimId;
    private String zimInitClientData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getZimId() {
        return zimId;
    }

    public void setZimId(String zimId) {
        this.zimId = zimId;
    }

    public String getZimInitClientData() {
        return zimInitClientData;
    }

    public void setZimInitClientData(String zimInitClientData) {
        this.zimInitClientData = zimInitClientData;
    }
}
