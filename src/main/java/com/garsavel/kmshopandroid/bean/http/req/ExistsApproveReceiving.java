/*
 * Request that carries a delivery id, and exposes the inherited Func through its own getFunc and
 * setFunc.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 收货
 */

public class ExistsApproveReceiving extends BaseReqBean{

    private String DeliveryId;
    public String getDeliveryId() {
        return DeliveryId;
    }

    public String getFunc() {
        return Func;
    }

    public void setDeliveryId(String DeliveryId) {
        this.DeliveryId = DeliveryId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }
}
