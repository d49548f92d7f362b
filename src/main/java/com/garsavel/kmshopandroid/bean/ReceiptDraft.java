/*
 * Bundles a voucher parameter bean with its list of voucher table rows into one Serializable
 * object that stores no other state.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;

import java.io.Serializable;
import java.util.List;

public class ReceiptDraft implements Serializable {
    /**
     * Fixed version number; changing it makes previously serialized drafts fail to deserialize
     * with InvalidClassException. Serialization also requires the objects these fields hold to be
     * serializable.
     */
    private static final long serialVersionUID = 20L;

    private VoucherParamBean paramBean;
    private List<VoucherTableBean> voucherTableBeanList;

    public VoucherParamBean getParamBean() {
        return paramBean;
    }

    public List<VoucherTableBean> getVoucherTableBeanList() {
        return voucherTableBeanList;
    }

    public void setParamBean(VoucherParamBean paramBean) {
        this.paramBean = paramBean;
    }

    public void setVoucherTableBeanList(List<VoucherTableBean> voucherTableBeanList) {
        this.voucherTableBeanList = voucherTableBeanList;
    }
}
