package com.garsavel.kmshopwsc.bean.http;

/**
 * Reply to updateOrderStatus. Because data and IsOk are primitive booleans, they read as false
 * when the reply omits them, which looks the same as an explicit false.
 */
public class WscCodeResp {

    private String code;
    /**
     * The payload is a bare boolean, so a reply that carries an object here would fail to parse
     * into this field.
     */
    private boolean data;
    private String errmsg;
    private Object extInfo;
    /**
     * The capitalised name gives the getter the form isIsOk.
     */
    private boolean IsOk;
    private String msg;

    public String getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getExtInfo() {
        return extInfo;
    }

    public boolean isIsOk() {
        return IsOk;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setExtInfo(Object extInfo) {
        this.extInfo = extInfo;
    }

    public void setIsOk(boolean IsOk) {
        this.IsOk = IsOk;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
