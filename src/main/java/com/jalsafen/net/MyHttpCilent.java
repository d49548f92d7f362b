package com.jalsafen.net;

import org.xutils.http.RequestParams;

/**
 * Server API; most calls take cid, sign, device_id and user_id first, and results arrive through
 * the HttpCallback.
 */
public interface MyHttpCilent {

    /**
     * Reads service parameters for a store.
     */
    void serviceParam(String cid, String sign, String device_id, String user_id, String store_id, String store_name, HttpCallback callBack);

    /**
     * Asks the server for a UDP address.
     */
    void getUdpAddress(String cid, String sign, String device_id, String user_id, HttpCallback callBack);

    /**
     * 获得公众号appid
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param appid
     * @param store_id
     * @param callBack
     */
    void wxPayFaceAuthInfo(String cid, String sign, String device_id, String user_id, String appid, String store_id, HttpCallback callBack);

    /**
     * 获得公众号appid 新接口
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param appid
     * @param store_id
     * @param callBack
     */
    void wxPayFaceAuthInfoNew(String cid, String sign, String device_id, String user_id, String appid, String store_id, HttpCallback callBack);

    /**
     * 注册人信息
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param callBack
     */
    void faceInit(String cid, String sign, String device_id, String user_id, String store_id, HttpCallback callBack);

    /**
     * 刷脸支付
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param openid
     * @param subopenid
     * @param store_id
     * @param trade_no
     * @param total
     * @param callBack
     */
    void facePay(String cid, String sign, String device_id, String user_id, String openid, String subopenid, String store_id, String trade_no, String total, HttpCallback callBack);

    /**
     * 添加支付流水号
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id   门店号
     * @param trade_no   本地订单号
     * @param store_name
     * @param table_id   桌台id
     * @param callBack
     */
    void addOrder(String cid, String sign, String device_id, String user_id, String store_id, String trade_no, String store_name, String table_id, HttpCallback callBack);

    /**
     * 微信支付流水号回调
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param order_no
     * @param wx_order_no
     * @param openid
     * @param store_id
     * @param callBack
     */
    void addpay(String cid, String sign, String device_id, String user_id, String order_no, String wx_order_no, String openid, String store_id,
                String table_id, String table_name, String store_name, String rcnt, String user_name, String user_phone,
                HttpCallback callBack);

    /**
     * 推送数据
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param callBack
     */
    void orderNotify(String cid, String sign, String device_id, String user_id, String store_id, HttpCallback callBack);

    /**
     * 微信退款
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param trade_no   本地订单号
     * @param order_id   钱柜订单号
     * @param refund_fee 退款金额
     * @param openid
     * @param callBack
     */
    void orderRefund(String cid, String sign, String device_id, String user_id, String trade_no, String order_id, String refund_fee, String openid, HttpCallback callBack);

    /**
     * 微信退款查询
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param refund_no
     * @param callBack
     */
    void orderRefund_no(String cid, String sign, String device_id, String user_id, String refund_no, HttpCallback callBack);

    /**
     * 修改订单状态
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param order_id
     * @param callBack
     */
    void orderCancel(String cid, String sign, String device_id, String user_id, String order_id, HttpCallback callBack);

    /**
     * 上传文件
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param size
     * @param data
     * @param callBack
     */
    void upload(String cid, String sign, String device_id, String user_id, String size, String data, HttpCallback callBack);

    /**
     * 上传文件
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param data
     * @param cat_id
     * @param callBack
     */
    void upfile(String cid, String sign, String device_id, String user_id, String data, String cat_id, HttpCallback callBack);

    /**
     * 统计信息
     *
     * @param callback
     */
    void reqLog(HttpCallback callback);

    /**
     * Records a payment of the given pay_type for a store and table, with the QR code used.
     */
    void addPayType(String cid, String sign, String device_id, String user_id, String store_id, String store_name, String table_id, String qr_code,
                    String pay_type,
                    HttpCallback callBack);

    /**
     * 查询面额卡列表
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param v6_id
     * @param callback
     */
    void card_list(String cid, String sign, String device_id, String user_id, String store_id, String v6_id, String start_time, String end_time, String card_id, String phone, String num_id, HttpCallback callback);

    /**
     * 查询面额卡信息
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param code
     * @param store_id
     * @param callback
     */
    void card_query(String cid, String sign, String device_id, String user_id, String code, String store_id, HttpCallback callback);

    /**
     * 面额卡消费
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param card_id
     * @param store_id
     * @param callback
     */
    void card_consume(String cid, String sign, String device_id, String user_id, String card_id, String value, String store_id, HttpCallback callback);

    /**
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param callback
     */
    void card_order_total(String cid, String sign, String device_id, String user_id, HttpCallback callback);

    /**
     * 美团操作
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param op
     * @param order_id
     * @param callback
     */
    void wm_order_op(String cid, String sign, String device_id, String user_id, String store_id, String op, String order_id, HttpCallback callback);

    /**
     * 获取美团订单信息
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param order_id
     * @param callback
     */
    void wm_order_view(String cid, String sign, String device_id, String user_id, String order_id, HttpCallback callback);

    /**
     * 处理自取订单
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param op
     * @param order_id
     * @param print_num
     * @param callback
     */
    void WmOrderOp(String cid, String sign, String device_id, String user_id, String op, String order_id, String print_num, HttpCallback callback);

    /**
     * 查询美团外卖订单列表
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param callback
     */
    void wm_list_search(String cid, String sign, String device_id, String user_id,
                        String app_poi_code, String day, String biz_type, String app_poi_codes,
                        String status, String order_id, String channel_id, String offset, String limit, String orderIdList, String sort, HttpCallback callback);

    /**
     * 美团推送了待处理的订单后，点击按钮查询美团售后单状态
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param callback
     */
    void wmOrderViewNotice(String cid, String sign, String device_id, String user_id, String store_id,
                           String orderId, HttpCallback callback);

    /**
     * 启动时上传设备状态
     */
    void wm_heart(String cid, String sign, String device_id, String user_id, HttpCallback callback);

    /**
     * 查询订单分组统计
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param callback
     */
    void wm_group_total(String cid, String sign, String device_id, String user_id, HttpCallback callback);

    /**
     * 更新齐全状态
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param app_poi_code
     * @param is_full
     * @param callback
     */
    void wmFoodFull(String cid, String sign, String device_id, String user_id,
                    String app_poi_code, String is_full, HttpCallback callback);

    /**
     * 更新售罄状态
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param app_poi_code
     * @param sku_id
     * @param callback
     */
    void wmFoodSoldOut(String cid, String sign, String device_id, String user_id,
                       String app_poi_code, String sku_id, HttpCallback callback);

    /**
     * 查询美团商品列表
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param keyword
     * @param offset
     * @param limit
     * @param category_Ids
     * @param is_status
     * @param callback
     */
    void wmFoodList(String cid, String sign, String device_id, String user_id,
                    String keyword, String offset, String limit, String category_Ids,
                    String is_status, HttpCallback callback);

    /**
     * 获取美团食品分类
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param callback
     */
    public void food_category_list(String cid, String sign, String device_id, String user_id, HttpCallback callback);


    /**
     * Requests a refund for a takeaway order with a reason text and code.
     */
    void wmOrderRefund(String cid, String sign, String device_id, String user_id,
                       String order_id, String reason, String reason_code, HttpCallback callback);

    /**
     * 删除商品
     */
    public void food_delete(String cid, String sign, String device_id, String user_id, String good_code,  HttpCallback callback);

    /**
     * 查询超时订单数量
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param status
     * @param callback
     */
    void order_count(String cid, String sign, String device_id, String user_id, String store_id, String status, HttpCallback callback);

    /**
     * 查询超时订单列表
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param callback
     */
    void order_list_without(String cid, String sign, String device_id, String user_id, String store_id, HttpCallback callback);

    /**
     * 获取加密信息
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param order_id
     * @param store_id
     * @param callback
     */
    void order_view_ext(String cid, String sign, String device_id, String user_id, String order_id, String store_id, HttpCallback callback);

    /**
     * 本地订单推送faas
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param orderid
     * @param callback
     */
    void order_view_seg(String cid, String sign, String device_id, String user_id, String orderid, String store_id,String eleme_service_id, HttpCallback callback);

    /**
     * 查询清空订单
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param day
     * @param callback
     */
    void wangPosOrderQuery(String cid, String sign, String device_id, String user_id, String day, HttpCallback callback);

    /**
     * 外卖配置
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param callback
     */
    void food_code_bind(String cid, String sign, String device_id, String user_id, String store_id, HttpCallback callback);

    /**
     * 获取配置信息
     *
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param store_id
     * @param callback
     */
    void food_load_local(String cid, String sign, String device_id, String user_id, String store_id, HttpCallback callback);

    /**
     * 检查门店应用是否可用
     */
    void checkStoreAppUsable(String cid, String sign, String device_id, String user_id, HttpCallback callback);

    /**
     * 支付回调
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param out_trade_no
     * @param callback
     */
    void OrderPayConfig(String cid, String sign, String device_id, String user_id,
                        String out_trade_no, HttpCallback callback);

    /**
     * 轮询支付状态
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param out_trade_no
     * @param callback
     */
    void check_pay_status(String cid, String sign, String device_id, String user_id,
                        String out_trade_no, HttpCallback callback);

    /**
     * 轮询第三方支付状态
     * @param cid
     * @param sign
     * @param device_id
     * @param user_id
     * @param out_trade_no
     * @param callback
     */
    void check_third_status(String cid, String sign, String device_id, String user_id,
                          String out_trade_no, HttpCallback callback);

    /**
     * Initializes a store with its WeChat and Alipay merchant settings and keys; the values are
     * sent as plain strings.
     */
    void shop_init(String cid, String sign, String device_id, String user_id, String store_id, String store_name,
                   String openid, String wx_mchid, String wx_key, String wx_cert, String ali_merno, String ali_md5,
                   String ali_securityKey, String ali_pcsKey, String third_pay_qr, String type, HttpCallback callback);

    /**
     * Changes the status of a store.
     */
    void store_status_op(String cid, String sign, String device_id, String user_id, String store_id, String status,
                         HttpCallback callback);

    /**
     * Reads payment details for an order in a store.
     */
    void view_payment(String cid, String sign, String device_id, String user_id, String order_id, String store_id,
                      HttpCallback callback);

    <T> void post(RequestParams params, MyRequestCallBack<T> callBack);

}
