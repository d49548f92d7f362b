package com.jalsafen.net;

import android.content.Context;
import android.text.TextUtils;

import com.jalsafen.plugin.dto.AddPayOrder;
import com.jalsafen.plugin.dto.CardQueryDto;
import com.jalsafen.plugin.dto.CheckPayOrderDto;
import com.jalsafen.plugin.dto.CrshBoxDto;
import com.jalsafen.plugin.dto.FaceParamDto;
import com.jalsafen.plugin.dto.HeXiaoDto;
import com.jalsafen.plugin.dto.OrderCancelDto;
import com.jalsafen.plugin.dto.PayOrderDto;
import com.jalsafen.plugin.dto.PeiSongDto;
import com.jalsafen.plugin.dto.Shop_InitDto;
import com.jalsafen.plugin.dto.SuccessOrderDto;
import com.jalsafen.plugin.dto.TodayTotalDto;
import com.jalsafen.plugin.dto.WxFaceParamDto;
import com.jalsafen.plugin.dto.YanQuanDto;
import com.jalsafen.plugin.dto.addPayOrderDto;
import com.jalsafen.plugin.utils.KmTool;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.xutils.c;
import org.xutils.http.e;

/**
 * Client for the pay-centre HTTP API. Every signed call builds the same key/value pairs twice,
 * once through params.b and once into a map for KmTool.getSign, and the "sign" value is added only
 * after the map is signed, so "sign" itself is never part of its own input.
 */
public class MyHttpCilentImpl implements MyHttpCilent {
    private Context mContext;
    private HttpCallback reqLogCallback;

    /**
     * The context is kept for the connectivity check in post and is passed to every
     * MyRequestCallBack this class creates.
     */
    public MyHttpCilentImpl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置https访问：使用系统默认的证书校验与主机名校验
     */
    private void setSSLFactory(e requestParams, boolean setHostnameVerify) {

        // Nothing is set up when the flag is false; post passes true only for URLs on the
        // api-cs.testcloud host, so paycenter requests skip this block.
        if (setHostnameVerify) {
            try {
                SSLContext sSLContext = SSLContext.getInstance("TLS");
                // Null key and trust managers make SSLContext fall back to the platform defaults,
                // so certificate checks stay the standard ones. Any failure is only printed and
                // the request continues without these settings.
                sSLContext.init(
                        null,
                        null,
                        new SecureRandom());
                requestParams.a(sSLContext.getSocketFactory());
                // Pairs the default socket factory with the platform's default hostname verifier
                // rather than leaving hostname checking unset.
                requestParams.a(HttpsURLConnection.getDefaultHostnameVerifier());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The sent "type" field carries the dev argument, and the signed map must use the same key and
     * value or the signature will not match.
     */
    @Override
    public void OrderPayConfig(String appid, String timestamp, String secret, String dev, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/pay_config";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("type", dev);
        params.b("device_id", device_id);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("type", dev);
        map.put("device_id", device_id);
        String sign = KmTool.getSign(secret, map);
        params.b("sign", sign);
        post(params, new MyRequestCallBack<CrshBoxDto>(mContext, callback, CrshBoxDto.class));
    }

    @Override
    public void WmOrderOp(String appid, String timestamp, String secret, String order_id, String type, String reason, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/order_op";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("order_id", order_id);
        params.b("status", type);
        params.b("device_id", device_id);
        // "".equals(null) is false, so a null reason is still added here; only an exact empty
        // string is left out.
        if (!"".equals(reason)) {
            params.b("reason", reason);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("status", type);
        // This must use the same test as the line that sends reason; if one side drops the field
        // and the other keeps it, the signature no longer matches the sent fields.
        if (!"".equals(reason)) {
            map.put("reason", reason);
        }
        // HashMap order does not matter for signing here; what matters is that the map holds
        // exactly the same keys and values that are sent.
        map.put("device_id", device_id);
        String sign = KmTool.getSign(secret, map);
        params.b("sign", sign);
        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * The n_id argument is sent and signed as "third_sn". The secret is used only for signing and
     * is never added to the request.
     */
    @Override
    public void addOrder(String appid, String device_id, String timestamp, String version, String n_id, String money, String pay_type, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/wxFace/addOrder";
        e params = new e(address);
        params.b("appid", appid);
        params.b("device_id", device_id);
        params.b("version", version);
        params.b("timestamp", timestamp);
        params.b("third_sn", n_id);
        params.b("money", money);
        params.b("pay_type", pay_type);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("device_id", device_id);
        map.put("version", version);
        map.put("timestamp", timestamp);
        map.put("third_sn", n_id);
        map.put("money", money);
        map.put("pay_type", pay_type);


        String sign = KmTool.getSign(secret, map);
        params.b("sign", sign);
        post(params, new MyRequestCallBack<WxFaceParamDto>(mContext, callback, WxFaceParamDto.class));
    }

    /**
     * 被扫
     */
    @Override
    public void addPayType(String appid, String timestamp, String secret, String pay_type, String scan_code, String subject, String money, String device_id, String no_discount, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/add";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("pay_type", pay_type);
        params.b("scan_code", scan_code);
        params.b("no_discount", no_discount);
        params.b("subject", subject);
        params.b("money", money);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("pay_type", pay_type);
        map.put("scan_code", scan_code);
        map.put("subject", subject);
        map.put("no_discount", no_discount);
        map.put("money", money);
        map.put("device_id", device_id);

        String sign = KmTool.getSign(secret, map);
        params.b("sign", sign);
        post(params, new MyRequestCallBack<AddPayOrder>(mContext, callback, AddPayOrder.class));
    }

    /*==============================addpay 参数 _params_(微信人脸参数)==================================*/
    @Override
    public void addpay(String appid, String timestamp, String secret, String pay_type, String scan_code, String subject, String money, String device_id, String _params_,
                       String version, String no_discount, String thirdNo, String goodTag, String productType, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/add2";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("pay_type", pay_type);
        params.b("scan_code", scan_code);
        params.b("no_discount", no_discount);
        params.b("_params_", _params_);
        params.b("version", version);
        params.b("subject", subject);
        params.b("money", money);
        params.b("third_no", thirdNo);
        params.b("goods_tag", goodTag);
        params.b("device_id", device_id);
        params.b("productType", productType);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("pay_type", pay_type);
        map.put("scan_code", scan_code);
        map.put("subject", subject);
        map.put("_params_", _params_);
        map.put("version", version);
        map.put("no_discount", no_discount);
        map.put("money", money);
        map.put("third_no", thirdNo);
        map.put("goods_tag", goodTag);
        map.put("device_id", device_id);
        map.put("productType", productType);

        String sign = KmTool.getSign(secret, map);
        params.b("sign", sign);

        post(params, new MyRequestCallBack<addPayOrderDto>(mContext, callback, addPayOrderDto.class));
    }

    @Override
    public void card_consume(String appid, String timestamp, String secret, String sn, String type, String count, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/consume";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("sn", sn);
        params.b("type", type);
        params.b("count", count);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("sn", sn);
        map.put("type", type);
        map.put("count", count);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<HeXiaoDto>(mContext, callback, HeXiaoDto.class));
    }

    @Override
    public void card_list(String appid, String timestamp, String secret, String page_no, String page_size, String coupon_status, String st_date, String ed_date, String coupon_type, String coupon_code, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/list";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("page_no", page_no);
        params.b("page_size", page_size);
        // The coupon_status argument is sent under the key "worker", not "coupon_status", and line
        // 254 has to use the same key.
        params.b("worker", coupon_status);
        params.b("st_date", st_date);
        params.b("ed_date", ed_date);
        params.b("coupon_type", coupon_type);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case coupon_code is
        // left out of the request and the signature alike.
        if (!TextUtils.isEmpty(coupon_code)) {
            params.b("coupon_code", coupon_code);
        }
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("page_no", page_no);
        map.put("page_size", page_size);
        map.put("worker", coupon_status);
        map.put("st_date", st_date);
        map.put("ed_date", ed_date);

        map.put("coupon_type", coupon_type);
        // This must match the check on line 244, otherwise the signature covers a field that is
        // not sent, or misses one that is.
        if (!TextUtils.isEmpty(coupon_code)) {
            map.put("coupon_code", coupon_code);
        }
        map.put("device_id", device_id);


        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<YanQuanDto>(mContext, callback, YanQuanDto.class));
    }

    @Override
    public void card_order_total(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/today_total";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    @Override
    public void card_query(String appid, String timestamp, String secret, String sn, String type, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/query";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("type", type);
        params.b("sn", sn);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("type", type);
        map.put("sn", sn);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<CardQueryDto>(mContext, callback, CardQueryDto.class));
    }

    @Override
    public void checkStoreAppUsable(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/checkStoreAppUsable";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        // Object.class is the response type, so callers get no typed DTO from this call.
        post(params, new MyRequestCallBack<Object>(mContext, callback, Object.class));
    }

    @Override
    public void check_pay_status(String appid, String timestamp, String secret, String order_no, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/query";
        e params = new e(address);
        params.b("appid", appid);
        params.b("order_no", order_no);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("order_no", order_no);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<CheckPayOrderDto>(mContext, callback, CheckPayOrderDto.class));
    }

    @Override
    public void check_third_status(String appid, String timestamp, String secret, String thirdNo, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/query_third";
        e params = new e(address);
        params.b("appid", appid);
        params.b("third_no", thirdNo);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("third_no", thirdNo);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);
        post(params, new MyRequestCallBack<PayOrderDto>(mContext, callback, PayOrderDto.class));
    }

    @Override
    public void faceInit(String appid, String zimmetainfo, String timestamp, String version, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/faceInitNew";
        e params = new e(address);
        params.b("appid", appid);
        params.b("zimmetainfo", zimmetainfo);
        params.b("timestamp", timestamp);
        params.b("version", version);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("zimmetainfo", zimmetainfo);
        map.put("timestamp", timestamp);
        map.put("version", version);
        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<FaceParamDto>(mContext, callback, FaceParamDto.class));
    }

    @Override
    public void facePay(String appid, String timestamp, String version, String _params_, String scan_code, String goods_tag, String subject, String orderNo, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/wxFace/facePay";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("version", version);
        params.b("_params_", _params_);
        params.b("scan_code", scan_code);
        params.b("goods_tag", goods_tag);
        params.b("subject", subject);
        params.b("orderNo", orderNo);


        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("_params_", _params_);
        map.put("scan_code", scan_code);
        map.put("goods_tag", goods_tag);
        map.put("subject", subject);
        map.put("orderNo", orderNo);
        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<addPayOrderDto>(mContext, callback, addPayOrderDto.class));
    }

    @Override
    public void food_category_list(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_category_list";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void food_code_bind(String appid, String timestamp, String secret, String jsons, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_code_bind";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("json", jsons);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("json", jsons);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    @Override
    public void food_delete(String appid, String timestamp, String secret, String device_id, String foodcode, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_delete";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("foodcode", foodcode);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("foodcode", foodcode);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void food_load_local(String appid, String timestamp, String secret, String wmCode, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_load_local";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("wmCode", wmCode);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("wmCode", wmCode);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    @Override
    public void getUdpAddress(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/app/conf/getUdpAddress";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    @Override
    public void orderCancel(String appid, String timestamp, String secret, String order_no, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/cancel";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("order_no", order_no);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("order_no", order_no);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<OrderCancelDto>(mContext, callback, OrderCancelDto.class));
    }

    @Override
    public void orderNotify(String appid, String timestamp, String secret, String orderid, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order_notify_all";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("oid", orderid);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("oid", orderid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void orderRefund(String appid, String timestamp, String secret, String orderno, String money, String memo, String password, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/refund";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("order_no", orderno);
        params.b("money", money);
        params.b("memo", memo);
        params.b("password", password);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_no", orderno);
        map.put("money", money);
        map.put("memo", memo);
        map.put("password", password);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void orderRefund_no(String appid, String timestamp, String secret, String thirdNo, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/refund_query_no";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("third_no", thirdNo);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("third_no", thirdNo);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);
        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void order_count(String appid, String timestamp, String secret, String device_id, String sdate, String edate, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_count";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("st_date", sdate);
        params.b("ed_date", edate);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("st_date", sdate);
        map.put("ed_date", edate);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void order_list_without(String appid, String timestamp, String secret, String orderNo, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_list_without";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("ids", orderNo);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("ids", orderNo);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    @Override
    public void order_view_ext(String appid, String timestamp, String secret, String orderid, String wm_code, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view_ext";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("ext_order_id", orderid);
        params.b("wm_code", wm_code);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("ext_order_id", orderid);
        map.put("wm_code", wm_code);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void order_view_seg(String appid, String timestamp, String secret, String sdate, String day_seq, String wm_code, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view_seg";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("date", sdate);
        params.b("day_seq", day_seq);
        params.b("wm_code", wm_code);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("date", sdate);
        map.put("day_seq", day_seq);
        map.put("wm_code", wm_code);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    /**
     * 网络可用时发起请求；设置了日志回调时回传请求内容
     *
     * @param params
     * @param back
     * @param <T>
     */
    @Override
    public <T> void post(e params, MyRequestCallBack<T> back) {

        if (KmTool.isConnected(mContext)) {

            // These two values are set for every request sent from here, whatever endpoint it
            // targets.
            params.a(30000);
            params.b(30000);
            // The host check uses contains on the full URL string, so any URL with that host text
            // in it takes the custom SSL setup.
            setSSLFactory(params, params.g().contains("https://api-cs.testcloud.example"));
            c.d().a(params, back);
        }
        // This print and the log callback run even when the device is offline and nothing was
        // sent.
        System.out.println("Req: " + params.g());
        // The null check on params comes after params.g() has already been called on the line
        // above, so it cannot stop a failure there.
        if (reqLogCallback != null && params != null) {
            reqLogCallback.onSuccess(params.toString());
        }
    }

    @Override
    public void reqLog(HttpCallback callback) {
        reqLogCallback = callback;
    }

    /**
     * 获取刷脸服务参数
     *
     * @param appid
     * @param timestamp
     * @param device_id
     * @param sign      签名密钥
     * @param callback
     */
    @Override
    public void serviceParam(String appid, String timestamp, String pos_type, String version, String device_id, String sign, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/serviceParam";
        e params = new e(address);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("pos_type", pos_type);
        params.b("version", version);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("pos_type", pos_type);
        map.put("version", version);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(sign, map);

        params.b("sign", newsign);
        post(params, new MyRequestCallBack<FaceParamDto>(mContext, callback, FaceParamDto.class));
    }

    /**
     * The only call in this class with no timestamp and no signature; fields go out exactly as
     * passed. posId and pos_id are two separate keys and both are sent.
     */
    @Override
    public void shop_init(String mid, String store_id, String store_name, String store_address,
                          String store_user, String store_telephone, String user_id, String user_name, String user_mobile,
                          String posId, String dog_id, String pos_id, String pos_version, String pos_type, String longitude, String latitude, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/shop_init";
        e params = new e(address);
        params.b("mid", mid);
        params.b("store_id", store_id);
        params.b("store_name", store_name);
        params.b("store_address", store_address);
        params.b("store_user", store_user);
        params.b("store_telephone", store_telephone);
        params.b("user_id", user_id);
        params.b("user_name", user_name);
        params.b("user_mobile", user_mobile);
        params.b("posId", posId);
        params.b("dog_id", dog_id);
        params.b("pos_id", pos_id);
        params.b("pos_version", pos_version);
        params.b("pos_type", pos_type);
        params.b("longitude", longitude);
        params.b("latitude", latitude);
        post(params, new MyRequestCallBack<Shop_InitDto>(mContext, callback, Shop_InitDto.class));
    }

    @Override
    public void store_status_op(String appid, String timestamp, String secret, String wmCode, String status, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/store_status_op";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("wmCode", wmCode);
        params.b("status", status);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("wmCode", wmCode);
        map.put("status", status);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    @Override
    public void upfile(String appid, String timestamp, String secret, String device_id, String image, String ext, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/upfile";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("image", image);
        params.b("ext", ext);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("image", image);
        map.put("device_id", device_id);
        map.put("ext", ext);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void upload(String appid, String timestamp, String secret, String device_id, String type, String jsons, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/upload";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);
        params.b("type", type);
        params.b("json", jsons);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("type", type);
        map.put("json", jsons);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void view_payment(String appid, String timestamp, String secret, String oid, String worker, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/view_payment";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("worker", worker);
        params.b("oid", oid);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("worker", worker);
        map.put("oid", oid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wangPosOrderQuery(String appid, String timestamp, String secret, String orderNo, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wangPos/wangPosOrderQuery";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("order_no", orderNo);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("order_no", orderNo);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<PayOrderDto>(mContext, callback, PayOrderDto.class));
    }

    @Override
    public void wmFoodFull(String appid, String timestamp, String secret, String foodcode, String foodid, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/food_full";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("foodcode", foodcode);
        params.b("foodid", foodid);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("foodcode", foodcode);
        map.put("foodid", foodid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wmFoodList(String appid, String timestamp, String secret, String typeid, String name, String page_no, String page_size, String status, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/food_list";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("typeid", typeid);
        params.b("name", name);
        params.b("page_no", page_no);
        params.b("page_size", page_size);
        // The status argument is sent as "soldout".
        params.b("soldout", status);
        // A fixed list of platform codes is sent with every request and also signed. Editing this
        // string changes the signature input, so the value must stay identical in both places.
        String mapOptionWmCodeListStr = "MEITUAN_PAY,BAIDU_PAY,E_PAY,GARSAVEL_PAY,MEITUAN_ERP,BAIDU_AUTH,E_AUTH_PAY,BAIDU_ERP,XDD_ERP,XDD_PHONE,JDDJ_AUTH,EBLS_AUTH";
        params.b("mapOptionWmCodeListStr", mapOptionWmCodeListStr);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("typeid", typeid);
        map.put("name", name);
        map.put("page_no", page_no);
        map.put("page_size", page_size);
        map.put("soldout", status);
        map.put("mapOptionWmCodeListStr", mapOptionWmCodeListStr);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wmFoodSoldOut(String appid, String timestamp, String secret, String foodcode, String foodid, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/food_sold_out";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("foodcode", foodcode);
        params.b("foodid", foodid);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("foodcode", foodcode);
        map.put("foodid", foodid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wmOrderRefund(String appid, String timestamp, String secret, String order_id, String type, String reason, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_refund";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("order_id", order_id);
        params.b("type", type);
        params.b("reason", reason);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("type", type);
        map.put("reason", reason);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);

        params.b("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    @Override
    public void wmOrderViewNotice(String appid, String timestamp, String secret, String orderid, String wm_code, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view2";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("ext_order_id", orderid);
        params.b("wm_code", wm_code);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("ext_order_id", orderid);
        map.put("wm_code", wm_code);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wm_group_total(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_group_total";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wm_heart(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/heart";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("posid", appid);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("posid", appid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<addPayOrderDto>(mContext, callback, addPayOrderDto.class));
    }

    @Override
    public void wm_list_search(String appid, String timestamp, String secret, String wm_type,
                               String pay, String ship, String sdate, String edate,
                               String status, String page_no, String page_size, String mobile,
                               String wm_code, String orderno, String device_id,
                               final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_list_search";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("wmtype", wm_type);
        params.b("wm_code", wm_code);
        params.b("order_no", orderno);
        params.b("pay", pay);
        params.b("ship", ship);
        params.b("st_date", sdate);
        params.b("ed_date", edate);
        params.b("status", status);
        params.b("page_no", page_no);
        params.b("page_size", page_size);
        params.b("device_id", device_id);
        // TextUtils.isEmpty skips both null and "", and the map check on line 1108 must stay the
        // same.
        if (!TextUtils.isEmpty(mobile)) {
            params.b("mobile", mobile);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("wmtype", wm_type);

        map.put("wm_code", wm_code);
        map.put("order_no", orderno);
        map.put("pay", pay);
        map.put("ship", ship);
        map.put("st_date", sdate);
        map.put("ed_date", edate);
        map.put("status", status);
        map.put("page_no", page_no);
        map.put("page_size", page_size);
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wm_order_op(String appid, String timestamp, String secret, String order_id, String type, String reason, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_op";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("order_id", order_id);
        params.b("status", type);
        params.b("_terminal_type_", "2");
        params.b("reason", reason);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("status", type);
        map.put("_terminal_type_", "2");
        map.put("reason", reason);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wm_order_view(String appid, String timestamp, String secret, String order_id, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view";
        e params = new e(addres);
        params.b("appid", appid);
        params.b("timestamp", timestamp);
        params.b("order_id", order_id);
        params.b("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.b("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    @Override
    public void wxPayFaceAuthInfo(String appid, String device_id, String rawdata, String timestamp, String version, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/wxPayFaceAuthInfo";
        e params = new e(address);
        params.b("appid", appid);
        params.b("device_id", device_id);
        params.b("rawdata", rawdata);
        params.b("timestamp", timestamp);
        params.b("version", version);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("device_id", device_id);
        map.put("rawdata", rawdata);
        map.put("timestamp", timestamp);
        map.put("version", version);
        String newsign = KmTool.getSign(secret, map);

        params.b("sign", newsign);
        post(params, new MyRequestCallBack<WxFaceParamDto>(mContext, callback, WxFaceParamDto.class));
    }

    @Override
    public void wxPayFaceAuthInfoNew(String appid, String device_id, String rawdata, String timestamp, String version, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/wxAuthInfo";
        e params = new e(address);
        params.b("appid", appid);
        params.b("device_id", device_id);
        params.b("rawdata", rawdata);
        params.b("timestamp", timestamp);
        params.b("version", version);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("device_id", device_id);
        map.put("rawdata", rawdata);
        map.put("timestamp", timestamp);
        map.put("version", version);
        String newsign = KmTool.getSign(secret, map);

        params.b("sign", newsign);
        post(params, new MyRequestCallBack<WxFaceParamDto>(mContext, callback, WxFaceParamDto.class));
    }

}
