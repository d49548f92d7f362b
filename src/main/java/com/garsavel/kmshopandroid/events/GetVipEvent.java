/*
 * Bundles a member record, its class bean, a list of consume items and a sendFrom string, each
 * behind a getter and setter. sendFrom defaults to the empty string, so receivers can compare it
 * without a null check. The other three getters return null until their setters are called.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;

import java.util.List;

/**
 * 获得会员
 */
public class GetVipEvent {

    private String sendFrom = "";
    private VipMEntityBean vipBean;
    private VipClsBean vipClsBean;
    private List<VipConsumeItemBean> vipConsumeItemBean;

    public String getSendFrom() {
        return sendFrom;
    }

    public VipMEntityBean getVipBean() {
        return vipBean;
    }

    public VipClsBean getVipClsBean() {
        return vipClsBean;
    }

    public List<VipConsumeItemBean> getVipConsumeItemBean() {
        return vipConsumeItemBean;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public void setVipBean(VipMEntityBean vipBean) {
        this.vipBean = vipBean;
    }

    public void setVipClsBean(VipClsBean vipClsBean) {
        this.vipClsBean = vipClsBean;
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes to that list
     * show through the getter.
     */
    public void setVipConsumeItemBean(List<VipConsumeItemBean> vipConsumeItemBean) {
        this.vipConsumeItemBean = vipConsumeItemBean;
    }
}
