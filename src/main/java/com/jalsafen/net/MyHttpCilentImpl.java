/*
 * Sends form POST requests to a payment and takeaway-order backend, with one public method per
 * endpoint. Each result is delivered asynchronously to the caller's HttpCallback, wrapped in a
 * MyRequestCallBack together with a response DTO class. Most endpoint methods take an appid, a
 * timestamp, a device_id and a secret, fill the body, copy the same pairs into a HashMap, have
 * KmTool.getSign compute a signature from that map and the secret, and append it under "sign".
 * Every method then calls post, which checks connectivity through the stored Context, sets
 * timeouts, may install a TLS factory, starts the xUtils request, prints the URI and reports the
 * request to the optional listener set through reqLog. That listener is the only state that
 * changes between calls.
 */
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

import org.xutils.x;
import org.xutils.http.RequestParams;

/**
 * Client for the pay-centre HTTP API. Every signed call builds the same key/value pairs twice,
 * once through params.addBodyParameter and once into a map for KmTool.getSign, and the "sign"
 * value is added only after the map is signed, so "sign" itself is never part of its own input.
 */
public class MyHttpCilentImpl implements MyHttpCilent {
    /**
     * Used only in two places: by KmTool.isConnected inside post, and as the first argument of
     * every MyRequestCallBack built here. It is kept for the whole life of this object.
     */
    private Context mContext;
    /**
     * Optional listener that post gives a text form of each request to. It is null until reqLog is
     * called, and each reqLog call replaces the listener stored before it.
     */
    private HttpCallback reqLogCallback;

    /**
     * The Context is stored as given, with no null check, so a null value is first used when post
     * calls KmTool.isConnected.
     */
    public MyHttpCilentImpl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置https访问：使用系统默认的证书校验与主机名校验
     */
    private void setSSLFactory(RequestParams requestParams, boolean setHostnameVerify) {

        // When the flag is false the method sets nothing, so the request keeps the socket factory
        // and hostname verifier that xUtils would otherwise use.
        if (setHostnameVerify) {
            try {
                // A new SSLContext is built on every matching request rather than cached, so each
                // such call repeats the setup.
                SSLContext sSLContext = SSLContext.getInstance("TLS");
                // Null key managers and null trust managers make the JSSE fall back to its
                // installed defaults. No client certificate is offered, and the platform's default
                // trust store decides which server certificates are accepted.
                sSLContext.init(
                        null,
                        null,
                        new SecureRandom());
                // The factory must come from the context only after init has succeeded; calling
                // getSocketFactory on an uninitialised context throws, and that would land in the
                // catch below.
                requestParams.setSslSocketFactory(sSLContext.getSocketFactory());
                // The platform default verifier checks the certificate against the host name.
                requestParams.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            } catch (Exception e) {
                // Any failure here, such as TLS being unavailable from getInstance, is printed and
                // swallowed. The request still goes out through post, without whichever of the two
                // settings was not reached.
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks for the payment configuration of a device. The dev argument goes out under the key
     * "type" in both the body and the signed map, and the reply is bound to CrshBoxDto.
     */
    @Override
    public void OrderPayConfig(String appid, String timestamp, String secret, String dev, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/pay_config";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("type", dev);
        params.addBodyParameter("device_id", device_id);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("type", dev);
        map.put("device_id", device_id);
        // At this point the map holds exactly the four body fields. "sign" is added to the body
        // only after this call, so the signature never covers itself.
        String sign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", sign);
        // post returns at once; the caller's callback hears the result later, through the
        // MyRequestCallBack wrapper.
        post(params, new MyRequestCallBack<CrshBoxDto>(mContext, callback, CrshBoxDto.class));
    }

    /**
     * Sends a status change for a takeaway order; type goes out under "status". Compare
     * wm_order_op, which posts to the same endpoint but always sends reason and also adds a fixed
     * terminal type, so the two produce different signed field sets.
     */
    @Override
    public void WmOrderOp(String appid, String timestamp, String secret, String order_id, String type, String reason, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/order_op";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("status", type);
        params.addBodyParameter("device_id", device_id);
        // Only the exact empty string drops reason. Writing "".equals(reason) keeps a null reason
        // from throwing here, and because null is not equal to "", a null reason still passes the
        // check and is added.
        if (!"".equals(reason)) {
            params.addBodyParameter("reason", reason);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("status", type);
        // Must mirror the test above exactly, so the map holds reason only when the body does. For
        // reason "" both leave it out; for reason "closed" both carry it.
        if (!"".equals(reason)) {
            map.put("reason", reason);
        }
        map.put("device_id", device_id);
        // The map keys here are appid, timestamp, order_id, status, device_id and, when present,
        // reason: the same six or five keys as the body before "sign" is added.
        String sign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", sign);
        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Creates a face-payment order. n_id is sent as "third_sn". The argument order differs from
     * most methods: secret comes eighth, after pay_type, so callers must follow this signature
     * rather than the usual appid, timestamp, secret order.
     */
    @Override
    public void addOrder(String appid, String device_id, String timestamp, String version, String n_id, String money, String pay_type, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/wxFace/addOrder";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("version", version);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("third_sn", n_id);
        params.addBodyParameter("money", money);
        params.addBodyParameter("pay_type", pay_type);

        // The map is filled in the same order as the body, but HashMap does not keep insertion
        // order, so any ordering the signature relies on is set inside KmTool.getSign, not by
        // these puts.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("device_id", device_id);
        map.put("version", version);
        map.put("timestamp", timestamp);
        map.put("third_sn", n_id);
        map.put("money", money);
        map.put("pay_type", pay_type);


        // Seven fields are signed; adding a body field without a matching map entry would send a
        // field that the signature does not cover.
        String sign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", sign);
        post(params, new MyRequestCallBack<WxFaceParamDto>(mContext, callback, WxFaceParamDto.class));
    }

    /**
     * 被扫
     */
    @Override
    public void addPayType(String appid, String timestamp, String secret, String pay_type, String scan_code, String subject, String money, String device_id, String no_discount, final HttpCallback callback) {
        // Creates an order from a scanned code. no_discount goes into the body before subject but
        // into the map after it. Because HashMap ignores put order, that difference does not
        // change what is handed to getSign.
        String address = "https://api.paycenter.example/api/order/add";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("pay_type", pay_type);
        params.addBodyParameter("scan_code", scan_code);
        params.addBodyParameter("no_discount", no_discount);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("money", money);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("pay_type", pay_type);
        map.put("scan_code", scan_code);
        map.put("subject", subject);
        map.put("no_discount", no_discount);
        map.put("money", money);
        map.put("device_id", device_id);

        // The signature covers all eight body fields, including subject and money as the caller
        // formatted them, so the text sent must be exactly the text that was signed.
        String sign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", sign);
        // The reply is bound to AddPayOrder, which is a different class from the addPayOrderDto
        // used by addpay and facePay.
        post(params, new MyRequestCallBack<AddPayOrder>(mContext, callback, AddPayOrder.class));
    }

    /*==============================addpay 参数 _params_(微信人脸参数)==================================*/
    @Override
    public void addpay(String appid, String timestamp, String secret, String pay_type, String scan_code, String subject, String money, String device_id, String _params_,
                       String version, String no_discount, String thirdNo, String goodTag, String productType, final HttpCallback callback) {
        // Posts thirteen fields plus sign. thirdNo goes out as "third_no" and goodTag as
        // "goods_tag", while productType keeps its camel-case key. The _params_ string is sent and
        // signed as one opaque value.
        String address = "https://api.paycenter.example/api/order/add2";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("pay_type", pay_type);
        params.addBodyParameter("scan_code", scan_code);
        params.addBodyParameter("no_discount", no_discount);
        params.addBodyParameter("_params_", _params_);
        params.addBodyParameter("version", version);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("money", money);
        params.addBodyParameter("third_no", thirdNo);
        params.addBodyParameter("goods_tag", goodTag);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("productType", productType);

        // Each of the thirteen body keys has a matching entry here. A key renamed in only one
        // place would make the signed set differ from what is sent.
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
        params.addBodyParameter("sign", sign);

        // The reply shares addPayOrderDto with facePay and wm_heart.
        post(params, new MyRequestCallBack<addPayOrderDto>(mContext, callback, addPayOrderDto.class));
    }

    /**
     * Consumes a card or coupon; sn, type and count are all passed through as strings, with no
     * check here on count's format or range.
     */
    @Override
    public void card_consume(String appid, String timestamp, String secret, String sn, String type, String count, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/consume";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("type", type);
        params.addBodyParameter("count", count);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("sn", sn);
        map.put("type", type);
        map.put("count", count);
        map.put("device_id", device_id);

        // The name newsign is just this method's local for the same KmTool.getSign result that the
        // other methods call sign.
        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        // The reply is bound to HeXiaoDto.
        post(params, new MyRequestCallBack<HeXiaoDto>(mContext, callback, HeXiaoDto.class));
    }

    /**
     * Lists cards page by page over a date range. coupon_status is sent under the key "worker",
     * not "coupon_status".
     */
    @Override
    public void card_list(String appid, String timestamp, String secret, String page_no, String page_size, String coupon_status, String st_date, String ed_date, String coupon_type, String coupon_code, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/list";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("page_no", page_no);
        params.addBodyParameter("page_size", page_size);
        params.addBodyParameter("worker", coupon_status);
        params.addBodyParameter("st_date", st_date);
        params.addBodyParameter("ed_date", ed_date);
        params.addBodyParameter("coupon_type", coupon_type);
        // TextUtils.isEmpty treats both null and "" as empty, so either value leaves coupon_code
        // out of the body; every other field here is always added, even when null.
        if (!TextUtils.isEmpty(coupon_code)) {
            params.addBodyParameter("coupon_code", coupon_code);
        }
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("page_no", page_no);
        map.put("page_size", page_size);
        // The map uses the same "worker" key as the body, so the signature covers coupon_status
        // under that name.
        map.put("worker", coupon_status);
        map.put("st_date", st_date);
        map.put("ed_date", ed_date);

        map.put("coupon_type", coupon_type);
        // Same test as above, so the body and the signed map agree on whether coupon_code is
        // present.
        if (!TextUtils.isEmpty(coupon_code)) {
            map.put("coupon_code", coupon_code);
        }
        map.put("device_id", device_id);


        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<YanQuanDto>(mContext, callback, YanQuanDto.class));
    }

    /**
     * Fetches today's card totals with the minimal signed set of appid, timestamp and device_id;
     * the reply is bound to TodayTotalDto.
     */
    @Override
    public void card_order_total(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/today_total";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    /**
     * Looks up a card by sn and type; the body sends type before sn, which has no effect on the
     * HashMap used for signing.
     */
    @Override
    public void card_query(String appid, String timestamp, String secret, String sn, String type, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/card/query";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("type", type);
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("type", type);
        map.put("sn", sn);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<CardQueryDto>(mContext, callback, CardQueryDto.class));
    }

    /**
     * The reply is typed as plain Object, so the callback gets no endpoint-specific DTO.
     */
    @Override
    public void checkStoreAppUsable(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/checkStoreAppUsable";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<Object>(mContext, callback, Object.class));
    }

    /**
     * Looks up a payment by the backend's order_no; check_third_status does the same by the
     * caller's third_no, and wangPosOrderQuery sends these same four keys to another endpoint.
     */
    @Override
    public void check_pay_status(String appid, String timestamp, String secret, String order_no, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/query";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("order_no", order_no);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("order_no", order_no);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        // The reply is bound to CheckPayOrderDto, unlike the PayOrderDto used by
        // check_third_status.
        post(params, new MyRequestCallBack<CheckPayOrderDto>(mContext, callback, CheckPayOrderDto.class));
    }

    /**
     * Queries by the third-party number the caller supplied when creating the order; thirdNo is
     * sent as "third_no".
     */
    @Override
    public void check_third_status(String appid, String timestamp, String secret, String thirdNo, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/order/query_third";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("third_no", thirdNo);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("third_no", thirdNo);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);
        post(params, new MyRequestCallBack<PayOrderDto>(mContext, callback, PayOrderDto.class));
    }

    /**
     * Starts face-service initialisation. No device_id field is sent here, so only appid,
     * zimmetainfo, timestamp and version are signed. secret is the last argument before the
     * callback.
     */
    @Override
    public void faceInit(String appid, String zimmetainfo, String timestamp, String version, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/faceInitNew";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("zimmetainfo", zimmetainfo);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("version", version);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("zimmetainfo", zimmetainfo);
        map.put("timestamp", timestamp);
        map.put("version", version);
        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        // The reply is bound to FaceParamDto, shared with serviceParam.
        post(params, new MyRequestCallBack<FaceParamDto>(mContext, callback, FaceParamDto.class));
    }

    /**
     * Submits a face payment for an existing orderNo, sent under the camel-case key "orderNo".
     * Like faceInit it sends no device_id, so eight fields are signed.
     */
    @Override
    public void facePay(String appid, String timestamp, String version, String _params_, String scan_code, String goods_tag, String subject, String orderNo, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/wxFace/facePay";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("version", version);
        params.addBodyParameter("_params_", _params_);
        params.addBodyParameter("scan_code", scan_code);
        params.addBodyParameter("goods_tag", goods_tag);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("orderNo", orderNo);


        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("version", version);
        map.put("_params_", _params_);
        map.put("scan_code", scan_code);
        map.put("goods_tag", goods_tag);
        map.put("subject", subject);
        map.put("orderNo", orderNo);
        // _params_ and scan_code are signed as opaque strings, so they must reach this method
        // already in their final form.
        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<addPayOrderDto>(mContext, callback, addPayOrderDto.class));
    }

    /**
     * Lists food categories with the minimal signed set; the reply is bound to SuccessOrderDto.
     */
    @Override
    public void food_category_list(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_category_list";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Sends a food-code binding as one JSON string under the key "json". The whole string is a
     * single signed value, so any whitespace or key-order change in it alters the signature.
     */
    @Override
    public void food_code_bind(String appid, String timestamp, String secret, String jsons, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_code_bind";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("json", jsons);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("json", jsons);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    /**
     * Deletes a food item by foodcode.
     */
    @Override
    public void food_delete(String appid, String timestamp, String secret, String device_id, String foodcode, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_delete";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("foodcode", foodcode);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("foodcode", foodcode);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Loads local food data for one platform code, sent under the camel-case key "wmCode"; the
     * reply is bound to PeiSongDto.
     */
    @Override
    public void food_load_local(String appid, String timestamp, String secret, String wmCode, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/wm/food_load_local";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("wmCode", wmCode);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("wmCode", wmCode);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    /**
     * Asks for a UDP address for this device with the minimal signed set; the reply is bound to
     * PeiSongDto.
     */
    @Override
    public void getUdpAddress(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String address = "https://api.paycenter.example/api/app/conf/getUdpAddress";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    /**
     * Cancels a payment by order_no. It signs the same four keys as check_pay_status but posts to
     * a different endpoint.
     */
    @Override
    public void orderCancel(String appid, String timestamp, String secret, String order_no, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/cancel";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("order_no", order_no);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("order_no", order_no);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        // The reply is bound to OrderCancelDto.
        post(params, new MyRequestCallBack<OrderCancelDto>(mContext, callback, OrderCancelDto.class));
    }

    /**
     * Requests order notifications; orderid is sent as "oid".
     */
    @Override
    public void orderNotify(String appid, String timestamp, String secret, String orderid, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order_notify_all";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("oid", orderid);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("oid", orderid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Refunds money on an order; orderno goes out as "order_no". password travels as a plain body
     * field and is also in the signed map. The secret itself is never put in the body; only the
     * signature derived from it is.
     */
    @Override
    public void orderRefund(String appid, String timestamp, String secret, String orderno, String money, String memo, String password, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/refund";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("order_no", orderno);
        params.addBodyParameter("money", money);
        params.addBodyParameter("memo", memo);
        params.addBodyParameter("password", password);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_no", orderno);
        map.put("money", money);
        map.put("memo", memo);
        map.put("password", password);
        map.put("device_id", device_id);

        // Seven fields are signed, including memo and password, so the refund fields cannot be
        // changed in transit without the sign value changing as well.
        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Queries refunds by third_no; the reply is bound to SuccessOrderDto.
     */
    @Override
    public void orderRefund_no(String appid, String timestamp, String secret, String thirdNo, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/refund_query_no";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("third_no", thirdNo);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("third_no", thirdNo);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);
        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Counts takeaway orders in a date range; sdate and edate are renamed to "st_date" and
     * "ed_date", the same keys card_list and wm_list_search use.
     */
    @Override
    public void order_count(String appid, String timestamp, String secret, String device_id, String sdate, String edate, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_count";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("st_date", sdate);
        params.addBodyParameter("ed_date", edate);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("st_date", sdate);
        map.put("ed_date", edate);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Fetches orders by id list; orderNo is sent as "ids" and passed through unchanged, so any
     * separator the server expects must already be in the string.
     */
    @Override
    public void order_list_without(String appid, String timestamp, String secret, String orderNo, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_list_without";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("ids", orderNo);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("ids", orderNo);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    /**
     * Views one takeaway order by its external id, sent as "ext_order_id", together with wm_code;
     * wmOrderViewNotice sends the same five keys to another endpoint.
     */
    @Override
    public void order_view_ext(String appid, String timestamp, String secret, String orderid, String wm_code, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view_ext";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("ext_order_id", orderid);
        params.addBodyParameter("wm_code", wm_code);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("ext_order_id", orderid);
        map.put("wm_code", wm_code);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Views an order by date and daily sequence number; sdate is sent as "date" here, not
     * "st_date".
     */
    @Override
    public void order_view_seg(String appid, String timestamp, String secret, String sdate, String day_seq, String wm_code, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view_seg";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("date", sdate);
        params.addBodyParameter("day_seq", day_seq);
        params.addBodyParameter("wm_code", wm_code);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("date", sdate);
        map.put("day_seq", day_seq);
        map.put("wm_code", wm_code);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        // The reply is bound to TodayTotalDto.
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
    public <T> void post(RequestParams params, MyRequestCallBack<T> back) {

        // Connectivity is checked once, before sending. If KmTool reports no network, the callback
        // gets onError with false for isOnCallback and then onFinished, so a caller's onFinished
        // runs on both the offline path and the sent path.
        if (KmTool.isConnected(mContext)) {

            // Connect and read limits are each 30000 ms, so each phase of a stalled request gives
            // up after about 30 seconds.
            params.setConnectTimeout(30000);
            params.setReadTimeout(30000);
            // The TLS setup applies only when the URI contains the test host string. None of the
            // addresses built in this class contain it, so for their requests setSSLFactory sets
            // nothing.
            setSSLFactory(params, params.getUri().contains("https://api-cs.testcloud.example"));
            // This call is asynchronous: post returns before any reply, and results reach the
            // callback later through xUtils.
            x.http().post(params, back);
        } else {
            // The Exception message is fixed text, so callers cannot tell which request failed
            // from the message alone; the callback instance identifies it.
            back.onError(new Exception("network not connected"), false);
            back.onFinished();
        }
        // This runs after both branches, so requests attempted while offline are printed too.
        System.out.println("Req: " + params.getUri());
        // The null check on params comes after params.getUri() has already been called on the line
        // above, so it cannot stop a failure there.
        if (reqLogCallback != null && params != null) {
            // The listener gets params.toString() through onSuccess whenever one is set, whether
            // the request was sent or refused offline, and before any reply arrives.
            reqLogCallback.onSuccess(params.toString());
        }
    }

    /**
     * Replaces any listener set before; post reads the field at call time, so the change takes
     * effect from the next request.
     */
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
        // Here the argument named sign is the secret handed to KmTool.getSign, not a signature;
        // the computed value goes out under "sign". pos_type and version join the usual appid,
        // timestamp and device_id.
        String address = "https://api.paycenter.example/pay/face/serviceParam";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("pos_type", pos_type);
        params.addBodyParameter("version", version);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("pos_type", pos_type);
        map.put("version", version);
        map.put("device_id", device_id);

        // Five fields are signed; the sign argument itself never goes into the body.
        String newsign = KmTool.getSign(sign, map);

        params.addBodyParameter("sign", newsign);
        post(params, new MyRequestCallBack<FaceParamDto>(mContext, callback, FaceParamDto.class));
    }

    @Override
    public void shop_init(String mid, String store_id, String store_name, String store_address,
                          String store_user, String store_telephone, String user_id, String user_name, String user_mobile,
                          String posId, String dog_id, String pos_id, String pos_version, String pos_type, String longitude, String latitude, final HttpCallback callback) {
        // Unlike every other endpoint method, this one builds no map and makes no KmTool.getSign
        // call. Sixteen fields go out as given, with no appid, timestamp or signature. Both posId
        // and pos_id are sent as separate keys.
        String address = "https://api.paycenter.example/api/shop_init";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("mid", mid);
        params.addBodyParameter("store_id", store_id);
        params.addBodyParameter("store_name", store_name);
        params.addBodyParameter("store_address", store_address);
        params.addBodyParameter("store_user", store_user);
        params.addBodyParameter("store_telephone", store_telephone);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("user_name", user_name);
        params.addBodyParameter("user_mobile", user_mobile);
        params.addBodyParameter("posId", posId);
        params.addBodyParameter("dog_id", dog_id);
        params.addBodyParameter("pos_id", pos_id);
        params.addBodyParameter("pos_version", pos_version);
        params.addBodyParameter("pos_type", pos_type);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        // The reply is bound to Shop_InitDto; as elsewhere, the request still goes through post's
        // connectivity check and timeouts.
        post(params, new MyRequestCallBack<Shop_InitDto>(mContext, callback, Shop_InitDto.class));
    }

    /**
     * Opens or closes a store on one platform; wmCode keeps its camel-case key, and status is sent
     * as given.
     */
    @Override
    public void store_status_op(String appid, String timestamp, String secret, String wmCode, String status, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/store_status_op";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("wmCode", wmCode);
        params.addBodyParameter("status", status);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("wmCode", wmCode);
        map.put("status", status);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<TodayTotalDto>(mContext, callback, TodayTotalDto.class));
    }

    /**
     * Uploads an image passed as a string, together with its ext. The full image string is a
     * signed value, so getSign processes the whole payload.
     */
    @Override
    public void upfile(String appid, String timestamp, String secret, String device_id, String image, String ext, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/upfile";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("image", image);
        params.addBodyParameter("ext", ext);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("image", image);
        map.put("device_id", device_id);
        map.put("ext", ext);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Uploads a JSON string of a given type under the key "json", signed as a single value exactly
     * like food_code_bind.
     */
    @Override
    public void upload(String appid, String timestamp, String secret, String device_id, String type, String jsons, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/upload";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("json", jsons);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);
        map.put("type", type);
        map.put("json", jsons);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Views payment details for an order id, sent as "oid", and a worker value; the reply is bound
     * to SuccessOrderDto.
     */
    @Override
    public void view_payment(String appid, String timestamp, String secret, String oid, String worker, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/order/view_payment";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("worker", worker);
        params.addBodyParameter("oid", oid);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("worker", worker);
        map.put("oid", oid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Sends the same four keys as check_pay_status, with orderNo as "order_no", to a separate
     * endpoint; the reply is bound to PayOrderDto, like check_third_status.
     */
    @Override
    public void wangPosOrderQuery(String appid, String timestamp, String secret, String orderNo, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wangPos/wangPosOrderQuery";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("order_no", orderNo);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<PayOrderDto>(mContext, callback, PayOrderDto.class));
    }

    /**
     * Marks a food item by foodcode and foodid. It sends the same five keys as wmFoodSoldOut; only
     * the endpoint differs.
     */
    @Override
    public void wmFoodFull(String appid, String timestamp, String secret, String foodcode, String foodid, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/food_full";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("foodcode", foodcode);
        params.addBodyParameter("foodid", foodid);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("foodcode", foodcode);
        map.put("foodid", foodid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Lists food items by type, name and page; status is sent under the key "soldout".
     */
    @Override
    public void wmFoodList(String appid, String timestamp, String secret, String typeid, String name, String page_no, String page_size, String status, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/food_list";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("typeid", typeid);
        params.addBodyParameter("name", name);
        params.addBodyParameter("page_no", page_no);
        params.addBodyParameter("page_size", page_size);
        params.addBodyParameter("soldout", status);
        // The fixed list is one comma-separated string, sent and signed on every call; the single
        // local variable feeds both the body and the map, so the two cannot disagree.
        String mapOptionWmCodeListStr = "MEITUAN_PAY,BAIDU_PAY,E_PAY,GARSAVEL_PAY,MEITUAN_ERP,BAIDU_AUTH,E_AUTH_PAY,BAIDU_ERP,XDD_ERP,XDD_PHONE,JDDJ_AUTH,EBLS_AUTH";
        params.addBodyParameter("mapOptionWmCodeListStr", mapOptionWmCodeListStr);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("typeid", typeid);
        map.put("name", name);
        map.put("page_no", page_no);
        map.put("page_size", page_size);
        // Uses the same "soldout" key as the body, so the signature covers status under that name.
        map.put("soldout", status);
        map.put("mapOptionWmCodeListStr", mapOptionWmCodeListStr);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Marks a food item as sold out; its field set matches wmFoodFull exactly.
     */
    @Override
    public void wmFoodSoldOut(String appid, String timestamp, String secret, String foodcode, String foodid, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/food_sold_out";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("foodcode", foodcode);
        params.addBodyParameter("foodid", foodid);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("foodcode", foodcode);
        map.put("foodid", foodid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Requests a refund on a takeaway order. Unlike WmOrderOp, reason is always sent and signed
     * here, even when empty, and type keeps its own key "type" instead of becoming "status".
     */
    @Override
    public void wmOrderRefund(String appid, String timestamp, String secret, String order_id, String type, String reason, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_refund";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("reason", reason);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("type", type);
        map.put("reason", reason);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);

        params.addBodyParameter("sign", newsign);

        // The reply is bound to PeiSongDto.
        post(params, new MyRequestCallBack<PeiSongDto>(mContext, callback, PeiSongDto.class));
    }

    /**
     * Sends the same five keys as order_view_ext to a different endpoint; the reply is bound to
     * SuccessOrderDto instead of TodayTotalDto.
     */
    @Override
    public void wmOrderViewNotice(String appid, String timestamp, String secret, String orderid, String wm_code, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view2";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("ext_order_id", orderid);
        params.addBodyParameter("wm_code", wm_code);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("ext_order_id", orderid);
        map.put("wm_code", wm_code);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Fetches grouped takeaway totals with the minimal signed set.
     */
    @Override
    public void wm_group_total(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_group_total";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Heartbeat call in which appid is sent twice, once as "appid" and again as "posid". Both
     * copies go into the signed map, so the two always carry the same value.
     */
    @Override
    public void wm_heart(String appid, String timestamp, String secret, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/heart";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("posid", appid);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("posid", appid);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        // The reply is bound to addPayOrderDto, the same class the payment calls use.
        post(params, new MyRequestCallBack<addPayOrderDto>(mContext, callback, addPayOrderDto.class));
    }

    @Override
    public void wm_list_search(String appid, String timestamp, String secret, String wm_type,
                               String pay, String ship, String sdate, String edate,
                               String status, String page_no, String page_size, String mobile,
                               String wm_code, String orderno, String device_id,
                               final HttpCallback callback) {
        // Searches takeaway orders with up to thirteen filters plus sign. wm_type is sent as
        // "wmtype" and orderno as "order_no"; all filters except mobile are always sent, even when
        // null.
        String addres = "https://api.paycenter.example/api/wm/order_list_search";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("wmtype", wm_type);
        params.addBodyParameter("wm_code", wm_code);
        params.addBodyParameter("order_no", orderno);
        params.addBodyParameter("pay", pay);
        params.addBodyParameter("ship", ship);
        params.addBodyParameter("st_date", sdate);
        params.addBodyParameter("ed_date", edate);
        params.addBodyParameter("status", status);
        params.addBodyParameter("page_no", page_no);
        params.addBodyParameter("page_size", page_size);
        params.addBodyParameter("device_id", device_id);
        // mobile is left out when it is null or "", because TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(mobile)) {
            params.addBodyParameter("mobile", mobile);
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
        // Same test as in the body, so the body and the map agree on whether mobile is present;
        // with mobile "" both leave it out.
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Changes a takeaway order's status through the same endpoint as WmOrderOp. Here reason is
     * always sent, and a fixed "_terminal_type_" of "2" is added.
     */
    @Override
    public void wm_order_op(String appid, String timestamp, String secret, String order_id, String type, String reason, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_op";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("status", type);
        // The constant is a body field like any other; it is also put in the map below, so the
        // signature covers it.
        params.addBodyParameter("_terminal_type_", "2");
        params.addBodyParameter("reason", reason);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("status", type);
        // Must match the body value exactly; if "2" changed in only one of the two places, the
        // signed field set would differ from the fields sent.
        map.put("_terminal_type_", "2");
        map.put("reason", reason);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Views one takeaway order by order_id with the minimal signed set plus that id.
     */
    @Override
    public void wm_order_view(String appid, String timestamp, String secret, String order_id, String device_id, final HttpCallback callback) {
        String addres = "https://api.paycenter.example/api/wm/order_view";
        RequestParams params = new RequestParams(addres);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("device_id", device_id);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("timestamp", timestamp);
        map.put("order_id", order_id);
        map.put("device_id", device_id);

        String newsign = KmTool.getSign(secret, map);
        params.addBodyParameter("sign", newsign);

        post(params, new MyRequestCallBack<SuccessOrderDto>(mContext, callback, SuccessOrderDto.class));
    }

    /**
     * Sends face-auth raw data under "rawdata". wxPayFaceAuthInfoNew sends the same five keys to a
     * different endpoint, and both bind the reply to WxFaceParamDto.
     */
    @Override
    public void wxPayFaceAuthInfo(String appid, String device_id, String rawdata, String timestamp, String version, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/wxPayFaceAuthInfo";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("rawdata", rawdata);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("version", version);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("device_id", device_id);
        map.put("rawdata", rawdata);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // rawdata is signed as one opaque string, so it must be passed in exactly the form the
        // server is to receive.
        String newsign = KmTool.getSign(secret, map);

        params.addBodyParameter("sign", newsign);
        post(params, new MyRequestCallBack<WxFaceParamDto>(mContext, callback, WxFaceParamDto.class));
    }

    /**
     * Same field set, signing and reply type as wxPayFaceAuthInfo; only the endpoint differs.
     */
    @Override
    public void wxPayFaceAuthInfoNew(String appid, String device_id, String rawdata, String timestamp, String version, String secret, final HttpCallback callback) {
        String address = "https://api.paycenter.example/pay/face/wxAuthInfo";
        RequestParams params = new RequestParams(address);
        params.addBodyParameter("appid", appid);
        params.addBodyParameter("device_id", device_id);
        params.addBodyParameter("rawdata", rawdata);
        params.addBodyParameter("timestamp", timestamp);
        params.addBodyParameter("version", version);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", appid);
        map.put("device_id", device_id);
        map.put("rawdata", rawdata);
        map.put("timestamp", timestamp);
        map.put("version", version);
        // As in the other face calls, secret is the last argument before the callback and never
        // goes into the body.
        String newsign = KmTool.getSign(secret, map);

        params.addBodyParameter("sign", newsign);
        post(params, new MyRequestCallBack<WxFaceParamDto>(mContext, callback, WxFaceParamDto.class));
    }

}
