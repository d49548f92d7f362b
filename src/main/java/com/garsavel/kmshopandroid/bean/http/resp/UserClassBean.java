/*
 * Holds a status and message string and four string-to-string maps named A to D. The getters
 * return the stored maps themselves, not copies, so changes made through them alter this object.
 * Any map never set stays null, and a caller must check for that before reading keys.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.util.HashMap;

public class UserClassBean {

    private HashMap<String, String> A;      //一级权限
    private HashMap<String, String> B;      //二级权限
    private HashMap<String, String> C;      //三级权限
    private HashMap<String, String> D;      //四级权限
    private String msg;
    /**
     * Kept as plain text, since nothing here compares it to a success value.
     */
    private String status;

    public HashMap<String, String> getA() {
        return A;
    }

    public HashMap<String, String> getB() {
        return B;
    }

    public HashMap<String, String> getC() {
        return C;
    }

    public HashMap<String, String> getD() {
        return D;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setA(HashMap<String, String> A) {
        this.A = A;
    }

    public void setB(HashMap<String, String> B) {
        this.B = B;
    }

    public void setC(HashMap<String, String> C) {
        this.C = C;
    }

    public void setD(HashMap<String, String> D) {
        this.D = D;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
