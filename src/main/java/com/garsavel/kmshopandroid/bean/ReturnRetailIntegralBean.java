/*
 * Public-field holder for one item's VIP points data; FlowId and ActualQty are strings here,
 * unlike ReturnRetailBean.
 */
package com.garsavel.kmshopandroid.bean;

public class ReturnRetailIntegralBean {

    public String vipid;
    public String FlowId;
    public String ItemId;
    public String ItemName;
    public String Barcode;
    public String UnitName;
    public String ActualQty;
    public double Amount;
    public double IntegralFlow; // vip积兑
}
