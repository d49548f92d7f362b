/*
 * Holds a request for usable tickets: member identifiers, branch, cost, a source flag and a list
 * of item lines. Each item line carries a class number, total amount and item number, all set and
 * read through plain accessors.
 */
package com.garsavel.kmshopandroid.bean.http;

import java.util.List;

public class UsableTicketInfoReqBean {

    private String OpenId;
    private String custid;
    private String useBranchNo;
    /**
     * useCost is held as text, like itemTotalAmount, so its number format is whatever the caller
     * writes.
     */
    private String useCost;
    /**
     * The items list is null until setItems is called, and it is stored by reference, not copied.
     */
    private List<ItemsBean> items;

    /**
     * fromOnlineOrOffline is an int that reads 0 until set, so an unset source looks the same as a
     * source coded 0.
     */
    public int getFromOnlineOrOffline() {
        return fromOnlineOrOffline;
    }

    public void setFromOnlineOrOffline(int fromOnlineOrOffline) {
        this.fromOnlineOrOffline = fromOnlineOrOffline;
    }

    // 线上线下来源
    private int fromOnlineOrOffline;

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getUseBranchNo() {
        return useBranchNo;
    }

    public void setUseBranchNo(String useBranchNo) {
        this.useBranchNo = useBranchNo;
    }

    public String getUseCost() {
        return useCost;
    }

    public void setUseCost(String useCost) {
        this.useCost = useCost;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * ItemsBean is a static nested type, so items can be created without an outer request, as new
     * UsableTicketInfoReqBean.ItemsBean().
     */
    public static class ItemsBean {
        public String getItemClsNo() {
            return itemClsNo;
        }

        public void setItemClsNo(String itemClsNo) {
            this.itemClsNo = itemClsNo;
        }

        public String getItemTotalAmount() {
            return itemTotalAmount;
        }

        public void setItemTotalAmount(String itemTotalAmount) {
            this.itemTotalAmount = itemTotalAmount;
        }

        public String getOfflineItemNo() {
            return offlineItemNo;
        }

        public void setOfflineItemNo(String offlineItemNo) {
            this.offlineItemNo = offlineItemNo;
        }

        private String itemClsNo;
        private String itemTotalAmount;
        private String offlineItemNo;
    }
}
