/*
 * Extends BaseResp2 with a single int count, which reads 0 when it has never been set.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class ExistMobileBean extends BaseResp2{
    public int count;
}
