/*
 * Adds nothing to BaseResp2 and only gives it a distinct subtype with no extra fields.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class AppVersionRespBean extends BaseResp2 {

}
