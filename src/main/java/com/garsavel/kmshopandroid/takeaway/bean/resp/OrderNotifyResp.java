/*
 * Response body that adds, on top of BaseResp's fields, a list of XddRetail records under data.
 */
package com.garsavel.kmshopandroid.takeaway.bean.resp;

import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;

import java.util.List;

public class OrderNotifyResp extends BaseResp {

    private List<XddRetail> data;

    public List<XddRetail> getData() {
        return data;
    }

    public void setData(List<XddRetail> data) {
        this.data = data;
    }
}
