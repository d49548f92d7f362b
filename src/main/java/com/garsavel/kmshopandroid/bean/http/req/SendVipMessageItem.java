/*
 * One sold line for SendVipMessage, with item number, name, unit price, quantity and amount as
 * doubles.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SendVipMessageItem {
    public double amout;
    public String itemname;
    public String itemno;
    public double price;
    public double qty;
}
