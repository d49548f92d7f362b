package com.garsavel.kmshopandroid.bean.http;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.config.MyApp;

/**
 * This request body adds its three fields to whatever BaseReqBean already carries.
 */
public class MakeLostBean extends BaseReqBean{

  //  [FC]w302【参数】:
  //  [FC]BranchId:营业机构ID
  //  [FC]VipId:会员卡编号
  //  [FC]OperId:操作员
    public String BranchId;
    public String VipId;
    /**
     * The operator id is read from the logged-in user when the bean is built. That requires MyApp
     * and getLoginOperator() to be non-null at construction, or construction throws.
     */
    public String OperId = MyApp.getInstance().getLoginOperator().getId();

}
