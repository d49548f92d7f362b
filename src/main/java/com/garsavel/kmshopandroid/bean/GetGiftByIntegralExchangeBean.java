package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

/**
 *积分兑换商品
 */
public class GetGiftByIntegralExchangeBean extends BaseReqBean {
//	VipId: '',   //会员卡号
//	BranchId: '',  /分店ID
//	VipClsId: '',   //会员级别ID
//	Integral: 0,   //会员的可用积分 (兼容之前没有可用积分字段的版本)
//	ItemClsId: '',//商品类别ID
//	ItemBrandId: '',//品牌ID
//	inputStr: '',//商品编码或条码
	public String VipId;
	public String BranchId;
	public String VipClsId;
	public String Integral;
	public String ItemClsId;
	public String ItemBrandId;
	public String inputStr;
}
