/*
 * Adds a single ItemIds string to the BaseResp2 fields, stored as one unsplit value.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class SavePurchaseReceiveResp extends BaseResp2 {
    public String ItemIds;//货号，可能有多个

}
