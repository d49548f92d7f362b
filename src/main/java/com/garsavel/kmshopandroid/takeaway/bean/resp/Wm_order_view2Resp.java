/*
 * Response body extending BaseResp, whose data field holds a single XddRetail record rather than a
 * list.
 */
package com.garsavel.kmshopandroid.takeaway.bean.resp;

import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;

public class Wm_order_view2Resp extends BaseResp {

    private XddRetail data;

    public XddRetail getData() {
        return data;
    }

    public void setData(XddRetail data) {
        this.data = data;
    }

}
