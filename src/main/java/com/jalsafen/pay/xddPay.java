package com.jalsafen.pay;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.xdevicemanager.xdevicemanager2.ServiceCallback;
import com.alipay.xdevicemanager.xdevicemanager2.SmilePayServiceClient;
import com.jalsafen.db.PayDao;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.net.MyHttpCilent;
import com.jalsafen.net.MyHttpCilentImpl;
import com.jalsafen.pay.aidl.XddServiceAidl;
import com.jalsafen.pay.aidl.XddServiceCallBack;
import com.jalsafen.plugin.dto.DbDto;
import com.jalsafen.plugin.dto.Shop_InitDto;
import com.jalsafen.plugin.utils.KmTool;

import org.json.JSONObject;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the pay plug-in inside the app. shop_init stores the device's cid/sign and the server
 * time in xdd_p.db (PayDao); every later call signs its request with them. Payment screens belong
 * to the separate plug-in app (PLUGIN_PACKAGE), reached by startToXdd and bound through
 * XddServiceAidl; face pay goes to the face-pay service through SmilePayServiceClient.
 * A response whose "code" is not 0 is handed to onFailure with its raw text.
 */
public class xddPay {

    public static final String PLUGIN_PACKAGE = "com.jalsafen.pay.plugin";
    public static final String PAY_ACTION = "com.jalsafen.pay.action.PAY";
    public static final String SERVICE_ACTION = "com.jalsafen.pay.aidl.XddServiceAidl";

    /**
     * "0": CheckService and NetWService also send the takeaway heartbeat (wm/heart) every 30 s.
     */
    public static String Heart = "0";

    private static xddPay instance;
    private static MyHttpCilent httpCilent;

    private Context context;
    private String gps;
    private String posType = "";
    private String posVersion = "";
    private XddServiceAidl payService;
    private ServiceConnection connection;

    private xddPay(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        x.Ext.init((Application) app);
        httpCilent = new MyHttpCilentImpl(app);
        instance = new xddPay(app);
    }

    /**
     * Null until init has run.
     */
    public static xddPay getInstance() {
        return instance;
    }

    public static MyHttpCilent http() {
        return httpCilent;
    }

    private DbDto db() {
        return new PayDao(context).queryLast();
    }

    private String timestamp(DbDto dto) {
        return "" + KmTool.getTimestamp(dto.service_time, dto.pos_time);
    }

    private String deviceId() {
        return KmTool.getIMEI(context);
    }

    private static HttpCallback result(final HttpCallback callback) {
        return new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object result) {
                String code;
                try {
                    code = new JSONObject(result.toString()).optString("code");
                } catch (Exception e) {
                    code = null;
                }
                if ("0".equals(code)) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }

            @Override
            public void onFailure(Object result) {
                callback.onFailure(result);
            }
        };
    }

    public void reqLog(HttpCallback callback) {
        httpCilent.reqLog(callback);
    }

    /**
     * Registers the device; on code 0 the cid/sign, the server time and the local time are stored
     * (one row in xdd_p.db). takeWay is "1" while the takeaway screen is open; the server call has
     * no field for it.
     */
    public void shop_init(final String packageName, String mid, String store_id, final String store_name, String store_address,
                          String store_user, String store_telephone, String user_id, String user_name, String user_mobile,
                          String posId, String dog_id, final String pos_id, String pos_version, String pos_type,
                          String longitude, String latitude, String takeWay, final HttpCallback callback) {
        gps = longitude + "," + latitude;
        posType = pos_type;
        posVersion = pos_version;
        httpCilent.shop_init(mid, store_id, store_name, store_address, store_user, store_telephone, user_id, user_name,
                user_mobile, posId, dog_id, pos_id, pos_version, pos_type, longitude, latitude, result(new HttpCallback() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            Shop_InitDto dto = JSON.parseObject(result.toString(), Shop_InitDto.class);
                            if (dto.data == null || TextUtils.isEmpty(dto.data.cid)) {
                                callback.onFailure(result);
                                return;
                            }
                            String posTime = "" + (System.currentTimeMillis() / 1000);
                            String serviceTime = TextUtils.isEmpty(dto.timestamp) ? posTime : dto.timestamp;
                            PayDao payDao = new PayDao(context);
                            payDao.clear();
                            payDao.insert(packageName, result.toString(), serviceTime, posTime, dto.data.cid, dto.data.sign, pos_id, store_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(result);
                            return;
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Object result) {
                        callback.onFailure(result);
                    }
                }));
    }

    /**
     * Starts the order-notify poll (CheckService) and the network watch that runs the heartbeat
     * (NetWService), both with the stored device row.
     */
    public void startService() {
        DbDto dto = db();
        Intent check = new Intent(context, CheckService.class);
        check.putExtra("db", dto);
        context.startService(check);
        Intent net = new Intent(context, NetWService.class);
        net.putExtra("db", dto);
        net.putExtra("gps", gps);
        context.startService(net);
    }

    public void stopService() {
        context.stopService(new Intent(context, CheckService.class));
        context.stopService(new Intent(context, NetWService.class));
        context.stopService(new Intent(context, HeartService.class));
        if (connection != null) {
            try {
                if (payService != null) {
                    payService.unbindService();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connection = null;
            payService = null;
        }
    }

    public boolean checkPlugInstall() {
        try {
            context.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Binds the plug-in app's pay service and registers callBack for its messages.
     */
    public void bindService(Context ctx, final XddServiceCallBack callBack) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(PLUGIN_PACKAGE);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                payService = XddServiceAidl.Stub.asInterface(service);
                try {
                    if (payService != null) {
                        payService.bindService(callBack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                payService = null;
            }
        };
        ctx.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Fills intent for the plug-in app's pay screen (money in fen). The device must have run
     * shop_init first, otherwise IllegalStateException.
     */
    public Intent startToXdd(Intent intent, String money, String orderNo, String scanType, String payType, boolean isSendFee,
                             String params, int noDiscount, String remark, String channelId) {
        DbDto dto = db();
        if (TextUtils.isEmpty(dto.cid)) {
            throw new IllegalStateException("shop_init has not run");
        }
        intent.setAction(PAY_ACTION);
        intent.setPackage(PLUGIN_PACKAGE);
        intent.putExtra("cid", dto.cid);
        intent.putExtra("sign", dto.sign);
        intent.putExtra("timestamp", timestamp(dto));
        intent.putExtra("device_id", deviceId());
        intent.putExtra("packageName", dto.packageName);
        intent.putExtra("money", money);
        intent.putExtra("third_no", orderNo);
        intent.putExtra("scanType", scanType);
        intent.putExtra("payType", payType);
        intent.putExtra("isSendFee", isSendFee);
        intent.putExtra("_params_", params);
        intent.putExtra("no_discount", noDiscount);
        intent.putExtra("remark", remark);
        intent.putExtra("channelId", channelId);
        return intent;
    }

    public void check_thirdNo_status(String orderNo, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.check_third_status(dto.cid, timestamp(dto), dto.sign, orderNo, deviceId(), result(callback));
    }

    public void reFund(String orderNo, String money, String password, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.orderRefund(dto.cid, timestamp(dto), dto.sign, orderNo, money, "", password, deviceId(), result(callback));
    }

    /**
     * Order paid with a face-pay token (scan_code).
     */
    public void add(String token, String money, String thirdNo, String params, String noDiscount, String goodsTag,
                    String channelId, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.addpay(dto.cid, timestamp(dto), dto.sign, "", token, "", money, deviceId(), params, posVersion,
                noDiscount, thirdNo, goodsTag, channelId, result(callback));
    }

    /**
     * Order paid with a scanned pay code (autoCode).
     */
    public void add2(String token, String money, String thirdNo, String autoCode, String storeCode, String operatorId,
                     String payType, String isSendFee, String remark, String channelId, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.addpay(dto.cid, timestamp(dto), dto.sign, payType, autoCode, remark, money, deviceId(), token, posVersion,
                isSendFee, thirdNo, storeCode, channelId, result(callback));
    }

    public void serviceParam(HttpCallback callback) {
        DbDto dto = db();
        httpCilent.serviceParam(dto.cid, timestamp(dto), posType, posVersion, deviceId(), dto.sign, result(callback));
    }

    public void faceInit(String metaInfo, String version, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.faceInit(dto.cid, metaInfo, timestamp(dto), version, dto.sign, result(callback));
    }

    public void zolozInstall(Map<String, String> params) {
        SmilePayServiceClient.getInstance(context).install(params);
    }

    /**
     * Meta info of the face-pay device, answered as {"code":"0","msg":"<meta info>"}.
     */
    public void zolozGetMetaInfo(Map<String, String> params, final HttpCallback callback) {
        SmilePayServiceClient.getInstance(context).getMetaInfo(params, new ServiceCallback() {
            @Override
            public void response(Map result) {
                if ("1000".equals(String.valueOf(result.get("code")))) {
                    callback.onSuccess("{\"code\":\"0\",\"msg\":\"" + result.get("metainfo") + "\"}");
                } else {
                    callback.onFailure(new JSONObject(result).toString());
                }
            }
        });
    }

    /**
     * Face verification; the token of a passed check is answered as {"code":"0","msg":"<token>"}.
     */
    public void zolozVerify(String zimId, String zimInitClientData, final HttpCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("zim.init.resp", zimInitClientData);
        SmilePayServiceClient.getInstance(context).verify(zimId, params, new ServiceCallback() {
            @Override
            public void response(Map result) {
                if ("1000".equals(String.valueOf(result.get("code")))) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", "0");
                    map.put("msg", result.get("ftoken"));
                    callback.onSuccess(new JSONObject(map).toString());
                } else {
                    callback.onFailure(new JSONObject(result).toString());
                }
            }
        });
    }

    public void orderNotify(HttpCallback callback) {
        DbDto dto = db();
        httpCilent.orderNotify(dto.cid, timestamp(dto), dto.sign, "0", deviceId(), result(callback));
    }

    public void upload(String type, String data, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.upload(dto.cid, timestamp(dto), dto.sign, deviceId(), type, data, result(callback));
    }

    public void wm_list_search(String wmType, String pay, String ship, String sdate, String edate, String status,
                               String pageNo, String pageSize, String mobile, String wmCode, String orderNo,
                               HttpCallback callback) {
        DbDto dto = db();
        httpCilent.wm_list_search(dto.cid, timestamp(dto), dto.sign, wmType, pay, ship, sdate, edate, status, pageNo,
                pageSize, mobile, wmCode, orderNo, deviceId(), result(callback));
    }

    public void wm_order_view2(String wmCode, String orderId, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.wmOrderViewNotice(dto.cid, timestamp(dto), dto.sign, orderId, wmCode, deviceId(), result(callback));
    }

    public void wm_order_op(String orderId, String status, String reason, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.wm_order_op(dto.cid, timestamp(dto), dto.sign, orderId, status, reason, deviceId(), result(callback));
    }

    public void wmOrderRefund(String orderId, String type, String reason, HttpCallback callback) {
        DbDto dto = db();
        httpCilent.wmOrderRefund(dto.cid, timestamp(dto), dto.sign, orderId, type, reason, deviceId(), result(callback));
    }
}
