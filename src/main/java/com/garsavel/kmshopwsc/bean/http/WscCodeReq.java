/*
 * Plain request body with customer id, status, sheet number and a generic map; unlike the other
 * request beans, it does not extend BaseReqBean.
 */
package com.garsavel.kmshopwsc.bean.http;

import java.util.Map;

public class WscCodeReq<T,V> {
    public String CustId;
    public String Status;
    public String SheetNo;
    public Map<T,V> DicVal;
}
