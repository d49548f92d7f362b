/*
 * Request named "Request" by @Root that carries a branch id.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GetNewBulletinContentReqBean extends BaseReqBean {

    public String BranchId;

}
