/*
 * Holds a price and a list of RetailEntryBean entries as one Serializable value; nothing here
 * derives the price from the entries, so callers must keep the two consistent.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    private static final long serialVersionUID = 4L;
    private double price;
    private List<RetailEntryBean> itemDatas;


    public List<RetailEntryBean> getItemDatas() {
        return itemDatas;
    }

    public double getPrice() {
        return price;
    }

    public void setItemDatas(List<RetailEntryBean> itemDatas) {
        this.itemDatas = itemDatas;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
