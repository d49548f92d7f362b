/*
 * Serializable holder for an OperId, a dCBranchId with its dCBranchName, and a list of ItemBean
 * entries, exposed only through getters and setters.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;
import java.util.List;

public class RequestGoodsACache implements Serializable {
    /**
     * Java serialization compares this id when reading a stored copy back, and a mismatch makes
     * deserialization fail.
     */
    private static final long serialVersionUID = 22L;
    private String OperId;
    private String dCBranchId;
    private String dCBranchName;
    /**
     * Serializing this object succeeds only if the list and its ItemBean elements are themselves
     * serializable.
     */
    private List<ItemBean> itemBeanList;

    public List<ItemBean> getItemBeanList() {
        return this.itemBeanList;
    }

    public String getOperId() {
        return this.OperId;
    }

    public String getdCBranchId() {
        return this.dCBranchId;
    }

    public String getdCBranchName() {
        return this.dCBranchName;
    }

    public void setItemBeanList(List<ItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    public void setOperId(String operId) {
        this.OperId = operId;
    }

    public void setdCBranchId(String dCBranchId) {
        this.dCBranchId = dCBranchId;
    }

    public void setdCBranchName(String dCBranchName) {
        this.dCBranchName = dCBranchName;
    }
}
