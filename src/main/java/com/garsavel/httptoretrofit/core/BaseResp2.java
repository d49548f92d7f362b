/*
 * Gson-filled response model with status, msg, data and MaxFlowId; the subscribers store the
 * unparsed body text in raw.
 */
package com.garsavel.httptoretrofit.core;

public class BaseResp2 {
    public int status;
    public String msg;
    public String data;
    public String MaxFlowId;
    public String raw;//返回数据源

    @Override
    public String toString() {
        return "BaseResp{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
