/*
 * Extends BaseResp2 with public item fields. Prices, the unit factor and the quantity are all
 * strings, so callers must parse them before any arithmetic.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * Description   :  自动补货
 */
public class GetAutoReplementResp extends BaseResp2 {

    public String ItemId;
    public String Barcode;
    public String ValuationFlag;
    public String ActualPrice;
    public String DeliveryUnitFactor;
    public String DeliveryUnitName;
    public String ItemName;
    public String ActualQty;


}
