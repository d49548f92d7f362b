/*
 * Wraps a single VipMEntityBean behind a getter and setter; the getter returns null until
 * setVipBean has been called.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.VipMEntityBean;

public class ClearVipEvent {

    private VipMEntityBean vipBean;

    public VipMEntityBean getVipBean() {
        return vipBean;
    }

    public void setVipBean(VipMEntityBean vipBean) {
        this.vipBean = vipBean;
    }
}
