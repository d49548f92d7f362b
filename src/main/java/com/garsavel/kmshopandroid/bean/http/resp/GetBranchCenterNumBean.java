/*
 * Holds an item id, a size, a colour and two stock quantities, all as public strings rather than
 * numbers.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class GetBranchCenterNumBean{

    public String SizeId;
    public String ColorId;
    public String StockQty;
    public String PosStockQty;
    public String ItemId;

}
