/*
 * Pairs an XML request string with a key made from DesUtils.encryptDes of its length.
 * getRequestJson and getRequestXML both return that same string.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.utils.DesUtils;

/**
 * 请求的xml实体
 */

public class ReqXmlBean {

    private String RequestXML="<Request><Func>GetMultiVersion_Type</Func></Request>";

    /**
     * Relies on RequestXML being declared above this field, so the default string is already
     * assigned when this initializer runs.
     */
    private  String key = DesUtils.encryptDes(
            Integer.toString(RequestXML.length()));

    public String getKey() {
        return key;
    }

    public String getRequestJson() {
        return RequestXML;
    }

    public String getRequestXML() {
        return RequestXML;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRequestXML(String requestXML) {

        RequestXML = requestXML;
        try {
            // A null argument makes length() throw here. The catch prints the exception, leaving
            // RequestXML null and key at its previous value.
            setKey(DesUtils.encryptDes(
                    Integer.toString(RequestXML.length())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
