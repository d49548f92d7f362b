/*
 * Item line keyed by item, color and size, with a double ActualQty.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class CSItemBean {
    public double ActualQty;
    public String ColorId;
    public String ItemId;
    public String SizeId;
}
