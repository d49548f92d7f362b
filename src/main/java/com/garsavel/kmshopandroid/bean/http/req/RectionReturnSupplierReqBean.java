package com.garsavel.kmshopandroid.bean.http.req;

public class RectionReturnSupplierReqBean extends BaseReqBean{

    /**
     * This only identifies the supplier used to look up returns.
     */
    private String SupplierId;

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }
}
