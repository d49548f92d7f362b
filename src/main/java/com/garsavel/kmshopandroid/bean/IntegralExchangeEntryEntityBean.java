package com.garsavel.kmshopandroid.bean;

/**
 * Public fields with no accessors; quantity and integral are doubles while the ids stay strings.
 */
public class IntegralExchangeEntryEntityBean {
    public String ItemId; //商品Id
    public String UnitId; //单位Id
    public double ItemQty; //商品数量
    public double ItemTotalIntegral;//商品总积分
    public String Sequence;//序号
    public String SheetId;//单据Id

}
