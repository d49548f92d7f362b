/*
 * Maps an XML Result reply with Simple XML into a success flag, an error code and an error
 * message. Success and ErrorCode are required, so a reply lacking either fails to deserialize. A
 * missing ErrorMsg leaves that field null. Because the root is non-strict, unknown elements are
 * ignored.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 通用的返回数据
 */
@Root(name = "Result", strict = false)
public class ResponseXmlBean1 {

    //"<Result><Success>true</Success><ErrorCode>0</ErrorCode><ErrorMsg></ErrorMsg></Result>"
    @Element
    private boolean Success;

    @Element
    private String ErrorCode;

    @Element(required = false)
    private String ErrorMsg;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
