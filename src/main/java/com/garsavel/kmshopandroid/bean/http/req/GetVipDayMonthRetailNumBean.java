/*
 * Request wrapping a row list; the field name List and the type java.util.List live in separate
 * namespaces.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

public class GetVipDayMonthRetailNumBean extends BaseReqBean {

    public GetVipDayMonthRetailNumBeanList List;

    public static class GetVipDayMonthRetailNumBeanList {

        public List<VipDayMonthRetailNumReq> row;

    }
}
