/*
 * Builds the server endpoint addresses as string constants from one production host and two base
 * paths. Most endpoints hang off URL, the /api/ base. The face and face-pay ones (serviceParam,
 * wxPayFaceAuthInfo, wxPayFaceAuthInfoNew, faceInit, addOrder, facePay) hang off URL_FACE_PAY, the
 * /pay/ base. Every value is a concatenation of final String literals, so each one is a
 * compile-time constant that Java inlines into the classes that use it. A change to HOST therefore
 * reaches those callers only after they are recompiled.
 */
package com.jalsafen.net;

/**
 * All members are static final fields, so the class serves only as a holder of names and never
 * needs an instance.
 */
public class UrlConsts {

    // 正式地址
    public final static String HOST = "https://api.pos-service.example";
    /**
     * Ends in a slash, so each path appended to it starts without one; for example, order/refund
     * gives HOST followed by /api/order/refund.
     */
    public final static String URL = HOST + "/api/";
    /**
     * Uses the same host as URL but a separate /pay/ prefix. Moving an endpoint between the two
     * bases changes only its prefix; for example, face/faceInitNew on URL would give HOST +
     * /api/face/faceInitNew.
     */
    public final static String URL_FACE_PAY = HOST + "/pay/";

    // 测试地址
    public final static String TEST = "https://test-api.example";

    /**
     * Resolves to HOST + /pay/face/serviceParam.
     */
    public static final String serviceParam = URL_FACE_PAY + "face/serviceParam";

    /**
     * Unlike serviceParam, this sits under the /api/ base, giving HOST +
     * /api/app/conf/getUdpAddress.
     */
    public static final String getUdpAddress = URL + "app/conf/getUdpAddress";

    /**
     * 获取公众号信息
     */
    public static final String wxPayFaceAuthInfo = URL_FACE_PAY + "face/wxPayFaceAuthInfo";
    /**
     * 获取公众号信息新接口
     */
    public static final String wxPayFaceAuthInfoNew = URL_FACE_PAY + "face/wxAuthInfo";

    /**
     * 初始化人脸
     */
    public static final String faceInit = URL_FACE_PAY + "face/faceInitNew";

    /**
     * 查询订单配置
     */
    public static final String order_pay_config = URL + "order/pay_config";

    /**
     * 美团聚合支付
     */
    public static final String addOrder = URL_FACE_PAY + "wxFace/addOrder";

    /**
     * 刷脸支付
     */
    public static final String facePay = URL_FACE_PAY + "wxFace/facePay";

    /**
     * 添加流水号
     */
    public static final String add2 = URL + "order/add2";

    /**
     * 检测本地订单
     */
    public static final String check_order = URL + "order/query";

    /**
     * 检测第三方订单
     */
    public static final String check_third_order = URL + "order/query_third";

    /**
     * 推送数据
     */
    public static final String order_notify = URL + "order_notify_all";

    /**
     * 微信退款
     */
    public static final String order_refund = URL + "order/refund";

    /**
     * 微信退款查询
     */
    public static final String order_refund_no = URL + "order/refund_query_no";

    /**
     * 订单取消
     */
    public static final String order_cancel = URL + "order/cancel";

    /**
     * 文件上传
     */
    public static final String upload = URL + "upload";

    /**
     * 文件上传
     */
    public static final String upfile = URL + "upfile";

    /**
     * 添加不同支付方式流水记录
     **/
    public static final String add_pay_type = URL + "order/add";

    /**
     * 查询支付信息
     */
    public static final String view_payment = URL + "order/view_payment";

    /** 查询面额卡列表 */
    public static final String card_list = URL + "card/list";

    /**
     * Resolves to HOST + /api/card/today_total, under the same card/ prefix as card_list,
     * card_query and card_consume.
     */
    public static final String card_today_total = URL + "card/today_total";
    /** 查询面额卡信息 */
    public static final String card_query = URL + "card/query";

    /** 消费 */
    public static final String card_consume = URL + "card/consume";
    /**
     * 美团操作
     */
    public static final String wm_order_op = URL + "wm/order_op";

    /**
     * 查询订单内容
     */
    public static final String wm_order_view = URL + "wm/order_view";

    /**
     * Shares the wm/ prefix with wm_order_view and differs from it only by the trailing 2 in the
     * path.
     */
    public static final String wm_order_view2 = URL + "wm/order_view2";

    /**
     * 获取美团订单列表
     */
    public static final String wm_list_search = URL + "wm/order_list_search";

    /**
     * 美团上线订单查询
     */
    public static final String wm_order_delivery = URL + "wm/order_delivery";


    /**
     * 心跳
     */
    public static final String wm_heart = URL + "wm/heart";


    /**
     * 订单分组统计
     */
    public static final String order_group_total = URL + "wm/order_group_total";

    /**
     * 更新齐全状态
     */
    public static final String wm_food_full = URL + "wm/food_full";

    /**
     * 更新售罄状态
     */
    public static final String wm_food_sold_out = URL + "wm/food_sold_out";

    /**
     * 查询商品列表
     */
    public static final String wm_food_list = URL + "wm/food_list";

    /**
     * 获取美团食品分类
     */
    public static final String wm_category_list = URL + "wm/food_category_list";

    /**
     * 订单退款
     */
    public static final String wm_order_refund = URL + "wm/order_refund";


    /**
     * 删除商品
     */
    public static final String food_delete = URL + "wm/food_delete";

    /**
     * 查询超时订单
     */
    public static final String order_count = URL + "wm/order_count";

    /**
     * 查询超时订单列表
     */
    public static final String order_list_without = URL + "wm/order_list_without";

    /**
     * 获取加密信息
     */
    public static final String order_view_ext = URL + "wm/order_view_ext";

    /**
     * 本地订单推送faas
     */
    public static final String order_view_seg = URL + "wm/order_view_seg";

    /**
     * 查询清空订单
     */
    public static final String wangPosOrderQuery = URL + "wangPos/wangPosOrderQuery";

    /**
     * 外卖配置
     */
    public static final String food_code_bind = URL + "wm/food_code_bind";

    /**
     * 获取配置信息
     */
    public static final String food_load_local = URL + "wm/food_load_local";

    /**
     * 是否有可用的门店
     */
    public static final String checkStoreAppUsable = URL + "wm/checkStoreAppUsable";

    /**
     * 门店初始化
     */
    public static final String shop_init = URL + "shop_init";

    /**
     * 门店状态操作
     */
    public static final String store_status_op = URL + "wm/store_status_op";

}
