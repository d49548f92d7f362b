package com.garsavel.kmshopandroid.takeaway.bean.resp;

/**
 * Common head of the pay plug-in's answers: code 0 is success, msg the server's message.
 */
public class BaseResp {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
