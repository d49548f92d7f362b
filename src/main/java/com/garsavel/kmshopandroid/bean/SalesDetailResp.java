/*
 * Adds no members to BaseResp2; it only gives that response its own type.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class SalesDetailResp extends BaseResp2 {
}
