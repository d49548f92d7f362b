/*
 * Maps an XML Result element with the Simple XML library into status and msg strings plus a
 * generic table. strict=false lets unknown child elements be skipped. Each @Element here is
 * required by default, so a reply missing status, msg or table fails to deserialize.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 通用的返回数据
 */
@Root(name = "Result", strict = false)
public class ResponseXmlBean<T> {

    @Element
    private String status;

    @Element
    private String msg;
    @Element
    private TableBean<T> table;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public TableBean<T> getTable() {
        return table;
    }

    public void setTable(TableBean<T> table) {
        this.table = table;
    }
}
