/*
 * Serializable holder for one counted item on a member's account, keeping its total, used and
 * remaining counts as strings, a validity date range and the amount actually paid. A selection
 * flag rides along with the data, and getEndDate is the only accessor that reformats its value
 * before returning it.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.basemoudle.util.StringUtils;

import java.io.Serializable;

public class VipConsumeItemBean implements Serializable {
    private String VipId;  //Vipid
    private String ItemId;
    private String ItemName;
    /**
     * The three counters are stored as given; nothing here checks that the remaining count equals
     * total minus used.
     */
    private String TotalCounter;  //总次数
    private String UsedCounter;  //已使用次数
    private String RemainCounter;  //剩余次数
    private String BeginDate;  //BeginDate
    private String EndDate;  //EndDate
    private double ActualPrice; //实收款
    /**
     * Selection flag starts unselected and is not transient, so it is kept through serialization.
     */
    private boolean IsSelect = false;

    public double getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(double actualPrice) {
        ActualPrice = actualPrice;
    }

    public String getRemainCounter() {
        return RemainCounter;
    }

    public void setRemainCounter(String remainCounter) {
        RemainCounter = remainCounter;
    }

    public String getUsedCounter() {
        return UsedCounter;
    }

    public void setUsedCounter(String usedCounter) {
        UsedCounter = usedCounter;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        // Replaces each 'T' with a space, so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss";
        // a null or empty value returns "" rather than null. BeginDate is returned unchanged.
        return StringUtils.isEmpty(EndDate)||StringUtils.isEmpty(EndDate.replace("T"," "))?"":EndDate.replace("T"," ") ;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getTotalCounter() {
        return TotalCounter;
    }

    public void setTotalCounter(String totalCounter) {
        TotalCounter = totalCounter;
    }

    public String getVipId() {
        return VipId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    @Override
    public String toString() {
        // Prints the stored EndDate, not the reformatted value from getEndDate.
        return "VipConsumeItemBean{" +
                "VipId='" + VipId + '\'' +
                ", ItemId='" + ItemId + '\'' +
                ", ItemName='" + ItemName + '\'' +
                ", TotalCounter='" + TotalCounter + '\'' +
                ", UsedCounter='" + UsedCounter + '\'' +
                ", RemainCounter='" + RemainCounter + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", ActualPrice=" + ActualPrice +
                ", IsSelect=" + IsSelect +
                '}';
    }
}
