/*
 * Extends BaseResp2 with public string fields. ActualQty and NoStockFlag are text, so callers
 * compare or parse them.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class GetCSNoStockFlagsResp extends BaseResp2 {

    public String ItemId;
    public String ActualQty;
    public String NoStockFlag;
    public String ColorId;
    public String SizeId;
}
