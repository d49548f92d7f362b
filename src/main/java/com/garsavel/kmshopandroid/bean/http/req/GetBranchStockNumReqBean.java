/*
 * Request for one branch's stock of an item, identified by item, color and size.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetBranchStockNumReqBean extends BaseReqBean{

    public String BranchId;
    public String ColorId;
    public String ItemId;
    public String SizeId;

}
