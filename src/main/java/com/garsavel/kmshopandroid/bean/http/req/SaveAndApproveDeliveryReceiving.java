/*
 * Request carrying one DeliveryReceivingBean, plus accessors for the Func field inherited from
 * BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SaveAndApproveDeliveryReceiving extends BaseReqBean {
    private DeliveryReceivingBean DeliveryReceiving;

    public DeliveryReceivingBean getDeliveryReceiving() {
        return DeliveryReceiving;
    }

    /**
     * Func is not declared in this class. These accessors expose the field inherited from
     * BaseReqBean.
     */
    public String getFunc() {
        return Func;
    }

    public void setDeliveryReceiving(DeliveryReceivingBean deliveryReceiving) {
        DeliveryReceiving = deliveryReceiving;
    }

    public void setFunc(String func) {
        Func = func;
    }
}
