/*
 * Request holding a date, a POS id and a system id, with Request as its Simple XML root element
 * name. Values arrive only through the three setters.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GetSheetIdReqBean extends BaseReqBean{

    private String nowDate;
    private String PosId;
    private String SystemId;

    public String getNowDate() {
        return nowDate;
    }

    public String getPosId() {
        return PosId;
    }

    public String getSystemId() {
        return SystemId;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public void setPosId(String PosId) {
        this.PosId = PosId;
    }

    public void setSystemId(String SystemId) {
        this.SystemId = SystemId;
    }
}
