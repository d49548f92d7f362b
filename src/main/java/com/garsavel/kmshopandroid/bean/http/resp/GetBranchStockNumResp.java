/*
 * Adds no members to BaseResp2 and serves only as a distinct subtype.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class GetBranchStockNumResp extends BaseResp2 {
}
