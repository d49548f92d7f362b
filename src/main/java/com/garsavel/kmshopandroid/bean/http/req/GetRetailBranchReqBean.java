/*
 * Request adding no fields, so it sends only what BaseReqBean holds.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetRetailBranchReqBean extends BaseReqBean {
}
