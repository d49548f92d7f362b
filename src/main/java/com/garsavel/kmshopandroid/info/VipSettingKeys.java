/*
 * Holds member-related setting keys as public static String fields, with no methods or logic. The
 * fields are not final, so an assignment at run time changes the key that every later reader sees.
 * The keys mix case styles, as VipPayPassWord and Retail_Default_VipPayFlag show, and each one is
 * a distinct exact string.
 */
package com.garsavel.kmshopandroid.info;

/**
 * @des 会员相关配置项的key
 */
public class VipSettingKeys {
    public static String vipPayPassWordKey = "VipPayPassWord";  //门店接口配置的开卡密码
    public static String defaultVipPayFlagKey = "Retail_Default_VipPayFlag"; //默认会员收款方式是否显示 0-不显示储值，1-第一条
    public static String transferOutCheckOrderKey = "Delivery_TransferOut_CheckOrder"; //1: 根据调拨订单调出 可选择多个订单
    public static String transferOutCheckOrderQtyKey = "Delivery_TransferOut_CheckOrderQty"; // 根据调拨订单调出扫码时是否带出数量qty
    /**
     * 是否生鲜秤  1表示是生鲜秤：就是不单独计算重量，拿分类小于4的商品跟分类大于4的商品 共用同一个item表重量进行计算
     */
    public static String freshWeightOutCzFlagKey = "Fresh_WeightOutCZ_Flag";

    public static String leagueSheetPriceTypeKey = "LeagueSheetPriceType";//1:出售价
    /**
     * 老总 编号
     */
    public static String bossCustNoKey = "Boss_CustNo";

    public static String jmEnquiryRequestMustPayKey = "Delivery_JMEnquiryRequest_MustPay";//特殊转单，挂账销售/调拨单

    /**
     * 不进行四舍五入
     */
    public static String receivableAmtNotRoundKey = "Retail_ReceivableAmt_NotRound";
}
