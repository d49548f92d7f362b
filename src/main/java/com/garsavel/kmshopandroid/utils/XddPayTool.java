/*
 * Connects the point-of-sale app to the xddPay payment SDK: store initialisation, payment start,
 * refunds, order lookup, plugin install and the payment broadcast receiver. shopInit uploads store
 * and device data, reads the enabled takeaway and cash-payment channels into shared preferences
 * and the Cache, and, when autoInit is set, chains into loadServiceParams. That call fills the
 * static merchantId, appId, partnerId and alipayStoreCode fields, which payWithMetaInfo and
 * zolozInstall2 read, so it must succeed before a face payment. A face payment runs
 * payWithMetaInfo, then initFaceAndPay, then payWithFace, then addOrder, each step starting the
 * next from its SDK callback. A scan or redirect payment instead launches the SDK's activity
 * through startPay, and both paths post a ShowXddPayDialogEvent carrying the static
 * isFromSaleMainToXdd flag.
 */
package com.garsavel.kmshopandroid.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.xdevicemanager.api.XDeviceManager;
import com.google.gson.Gson;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.FaceInitBean;
import com.garsavel.kmshopandroid.bean.XddOrderInfoBean;
import com.garsavel.kmshopandroid.bean.XddParamsBean;
import com.garsavel.kmshopandroid.bean.XddPayBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.InitFaceFailEvent;
import com.garsavel.kmshopandroid.events.JumpToXiangQianEvent;
import com.garsavel.kmshopandroid.events.ProgressEvent;
import com.garsavel.kmshopandroid.events.ShowXddPayDialogEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.takeaway.ui.TakeAwayAty;
import com.garsavel.kmshopandroid.takeaway.ui.WaiMaiLoop;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.pay.aidl.XddServiceCallBack;
import com.jalsafen.pay.xddPay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class XddPayTool {

    /**
     * Replaced in the constructor by BrandConfig.getBrandCode(), so the literal is only seen
     * before construction finishes; the value is passed as the channel argument to startToXdd, add
     * and add2.
     */
    private String channelId = "23";
    /**
     * Context whose receiver was last unregistered; unregisterPayReceiver reads it to skip a
     * repeat unregister, and registerPayReceiver resets it to null.
     */
    private Context receiverContext;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile XddPayTool instance;
    /**
     * Static and set only through setDeviceManager; while it is null, payWithFace sends a null
     * signature to addOrder.
     */
    private static XDeviceManager deviceManager;

    /**
     * Notified from parsePayWays, and only when Cache.isUseHQXdd is true.
     */
    public PayInitListener initListener;

    public void setInitListener(PayInitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * These four ids are written only by loadServiceParams on a response with code "0"; until then
     * they are null and go into the payWithMetaInfo request as null values.
     */
    private static String merchantId;
    private static String appId;
    private static String partnerId;
    private static String alipayStoreCode;
    /**
     * Set by each call to startPay or payWithMetaInfo and copied into every ShowXddPayDialogEvent,
     * including the one posted later from payWithFace.
     */
    private static boolean isFromSaleMainToXdd;

    /**
     * Decides whether a successful shopInit goes on to loadServiceParams; written only by
     * setAutoInit, and it stays set for later shopInit calls such as the retry in startPay.
     */
    private static boolean autoInit;

    private XddPayTool() {
        channelId = BrandConfig.getBrandCode();
        // Registers a log callback with the SDK once per process, because the singleton
        // constructor runs only once; only successful responses are logged.
        xddPay.getInstance().reqLog(new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t) {
                Logger.logDebug("享钱日志:" + t.toString());
            }

            @Override
            public void onFailure(Object errorInfo) {

            }
        });
    }

    /**
     * Lazy singleton that checks the field before locking and again inside the lock, so concurrent
     * first calls still build a single instance.
     */
    public static XddPayTool getInstance() {
        if (instance == null) {
            synchronized (XddPayTool.class) {
                if (instance == null) {
                    instance = new XddPayTool();
                }
            }
        }
        return instance;
    }

    public XDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * Last step before ordering: it needs a FaceInitBean with non-empty zimId and
     * zimInitClientData in the Cache, otherwise it reports code 40004 through the callback and
     * stops. The ShowXddPayDialogEvent at the end is posted right after the verification request
     * is started, without waiting for its result.
     */
    private void payWithFace(final double money, final String orderNo, final XddParamsBean _params, final HttpCallback callback) {

        if (Cache.getInstance().getFaceInit() == null || TextUtils.isEmpty(Cache.getInstance().getFaceInit().getZimId()) || TextUtils.isEmpty(Cache.getInstance().getFaceInit().getZimInitClientData())) {
            callback.onFailure("{\"code\":40004,\"msg\":\"刷脸支付调用失败！\"}");
            return;
        }
        // Posted before zolozVerify starts, so listeners react as the face screen opens.
        final JumpToXiangQianEvent event = new JumpToXiangQianEvent();
        event.isJump = true;
        EventBus.getDefault().post(event);
        xddPay.getInstance().zolozVerify(Cache.getInstance().getFaceInit().getZimId(), Cache.getInstance().getFaceInit().getZimInitClientData(), new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                com.elvishew.xlog.XLog.d("zolozVerify suc  = " + t);
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    String msg = null;
                    // The response's msg string is signed by the device manager, and that
                    // signature reaches addOrder as the RSA argument, where it is stored as
                    // terminal_params.
                    if (getDeviceManager() != null) {
                        // Single-element array that acts as the out-parameter sign() expects; it
                        // starts at 1 before the call.
                        int[] errorCode = new int[1];
                        errorCode[0] = 1;
                        msg = getDeviceManager().sign(jsonObject.getString("msg").getBytes(), errorCode);
                    }
                    // Amount is sent as an integer count of hundredths, for example money 12.5
                    // becomes "1250"; the int cast drops any fraction left after MathUtil's
                    // rounding. no_discount is always "" on this path.
                    addOrder(jsonObject.getString("msg"), msg, Integer.toString((int) MathUtil.roundTwoDigits(money * 100)), orderNo, _params, "", callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object errorInfo) {
                callback.onFailure(errorInfo);
            }
        });

        final ShowXddPayDialogEvent event1 = new ShowXddPayDialogEvent();
        event1.isFromSaleMainToXdd = isFromSaleMainToXdd;
        EventBus.getDefault().post(event1);
    }

    /**
     * Requests face initialisation with the meta info from payWithMetaInfo. Only a parsed response
     * with code 0 is cached and leads on to payWithFace; any other code is passed back unchanged
     * as a failure.
     */
    private void initFaceAndPay(final double money, final String orderNo, String metaInfo, final XddParamsBean _params, final HttpCallback callback) {
        xddPay.getInstance().faceInit(metaInfo, Integer.toString(2022043003), new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                com.elvishew.xlog.XLog.d("faceInit onSuccess = " + t.toString());
                // Cached so payWithFace can read zimId and zimInitClientData from the Cache rather
                // than from this local.
                final FaceInitBean faceInitBean = new Gson().fromJson(t.toString(), FaceInitBean.class);
                if (faceInitBean.getCode() == 0) {
                    Cache.getInstance().setFaceInit(faceInitBean);
                    payWithFace(money, orderNo, _params, callback);
                } else {
                    callback.onFailure(t);
                }
            }

            @Override
            public void onFailure(Object errorInfo) {
                com.elvishew.xlog.XLog.d("faceInit onFailure = " + errorInfo.toString());
                callback.onFailure(errorInfo);
            }
        });
    }

    /**
     * Copies in 1024-byte chunks until read() returns -1; neither stream is closed here, so the
     * caller closes both.
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        int bytesRead;
        byte buffer[] = new byte[1024];
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Registers the device with the SDK using the ids from loadServiceParams; it returns silently
     * if any of the three ids is empty. The request body is built the same way as in
     * payWithMetaInfo.
     */
    private void zolozInstall2(String partnerId, String merchantId, String appId) {
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(appId)) {
            return;
        }
        // isUseHQXdd picks which config key supplies the store id; the same choice appears in
        // payWithMetaInfo, addOrder, shopInit and setAutoInit.
        String branchId;
        if (Cache.getInstance().isUseHQXdd) {
            branchId = ConfigUtils.getString("Account_Xdd_BranchId");
        } else {
            branchId = ConfigUtils.getString("branch_no");
        }
        Map<String, String> params = new HashMap<>();
        params.put("partnerId", partnerId);
        params.put("merchantId", merchantId);
        params.put("appId", appId);
        params.put("storeCode", branchId);
        // alipayStoreCode is sent only when non-empty, so an empty value from the server drops the
        // key instead of sending "".
        if (!TextUtils.isEmpty(alipayStoreCode)) {
            params.put("alipayStoreCode", alipayStoreCode);
        }
        params.put("brandCode", "222222");
        params.put("areaCode", "2222221");
        params.put("geo", "0.000000,0.000000");
        params.put("wifiMac", "");//wifi的mac地址
        params.put("wifiName", "");//wifi名称
        params.put("deviceNum", MyApp.getInstance().getIMEI());//设备编号
        params.put("deviceMac", NetworkUtils.getMacAddress());//终端mac地址

        // Fire-and-forget: no callback is passed, so the outcome of the install is not reported
        // here.
        xddPay.getInstance().zolozInstall(params);
    }

    /**
     * Loads the merchant, app and partner ids the face path needs. On code "0" it stores them in
     * the static fields, registers the device, then reports success. On any other code, or a
     * transport failure, it reports failure and posts InitFaceFailEvent. The callback may be null.
     */
    private void loadServiceParams(final HttpCallback callback) {
        xddPay.getInstance().serviceParam(new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t) {
                com.elvishew.xlog.XLog.i(t);
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // code is read as a string, so a numeric 0 also matches because getString
                    // converts it to "0".
                    if ("0".equals(jsonObject.getString("code"))) {
                        merchantId = jsonObject.getString("merchantId");
                        appId = jsonObject.getString("appId");
                        partnerId = jsonObject.getString("partnerId");
                        alipayStoreCode = jsonObject.getString("alipayStoreCode");

                        // Runs before the callback so the device is registered with the fresh ids
                        // before the caller proceeds.
                        zolozInstall2(partnerId, merchantId, appId);
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(t);
                        }
                        EventBus.getDefault().post(new InitFaceFailEvent());
                    }
                } catch (JSONException e) {
                    // Reached when code or any of the four id keys is missing, since getString
                    // throws; the callback is not notified on this path, only InitFaceFailEvent is
                    // posted.
                    e.printStackTrace();
                    EventBus.getDefault().post(new InitFaceFailEvent());
                }
            }

            @Override
            public void onFailure(Object errorInfo) {
                com.elvishew.xlog.XLog.i(errorInfo);
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
                EventBus.getDefault().post(new InitFaceFailEvent());
            }
        });
    }

    /**
     * Entry point of face payment. It sends the store and device description to the SDK to get
     * meta info, then hands that to initFaceAndPay. It reads the static ids, so loadServiceParams
     * should have succeeded first, otherwise null values are sent.
     */
    public void payWithMetaInfo(final double money, final String orderNo, final XddParamsBean _params, boolean isFromSaleMainToXdd, final HttpCallback callback) {
        XddPayTool.isFromSaleMainToXdd = isFromSaleMainToXdd;
        String branchId;
        if (Cache.getInstance().isUseHQXdd) {
            branchId = ConfigUtils.getString("Account_Xdd_BranchId");
        } else {
            branchId = ConfigUtils.getString("branch_no");
        }
        Map<String, String> params = new HashMap<>();
        params.put("partnerId", partnerId);
        params.put("merchantId", merchantId);
        params.put("appId", appId);
        params.put("storeCode", branchId);
        if (!TextUtils.isEmpty(alipayStoreCode)) {
            params.put("alipayStoreCode", alipayStoreCode);
        }
        params.put("brandCode", "222222");
        params.put("areaCode", "2222221");
        params.put("geo", "0.000000,0.000000");
        params.put("wifiMac", "");//wifi的mac地址
        params.put("wifiName", "");//wifi名称
        params.put("deviceNum", MyApp.getInstance().getIMEI());//设备编号
        params.put("deviceMac", NetworkUtils.getMacAddress());//终端mac地址

        xddPay.getInstance().zolozGetMetaInfo(params, new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                com.elvishew.xlog.XLog.d(t.toString());
                // Unwraps the response by removing the leading {"code":"0","msg":" prefix and
                // turning the trailing "}"} into "}, so only the object that was embedded in msg
                // is passed on as metaInfo.
                initFaceAndPay(money, orderNo, t.toString().replace("{\"code\":\"0\",\"msg\":\"", "").replace("\"}\"}", "\"}"), _params, callback);
            }

            @Override
            public void onFailure(Object errorInfo) {
                com.elvishew.xlog.XLog.d("zolozInstall -- onFailure = " + errorInfo.toString());
                callback.onFailure(errorInfo);
            }

        });
    }

    /**
     * Launches the SDK's payment activity for a scan or redirect payment. If launching throws
     * anything other than ActivityNotFoundException, it re-runs shop initialisation and, on
     * success, calls itself again with the same arguments.
     */
    public void startPay(final Activity context, final double money, final String orderNo, String payType, boolean isSendFee, boolean isFromSaleMainToXdd, final XddParamsBean _params) {
        XddPayTool.isFromSaleMainToXdd = isFromSaleMainToXdd;
        final String scanType;
        // "prompt_wx" forces scanType "0"; every other payType uses the configured
        // default_pay_type, and "0" when that is unset.
        if ("prompt_wx".equals(payType)) {
            scanType = "0";
        } else {
            scanType = ConfigUtils.getStringOrDefault("default_pay_type", "0");
        }
        Logger.logDebug("订单号：" + orderNo + "  金额：" + money + "  scanType：" + scanType);
        Intent intent = new Intent();
        String params = new Gson().toJson(_params);

        Log.d("params", params);
        try {
            // Set before the launch and not cleared here, even if startActivity throws.
            MyApp.isXddPaying = true;
            // The amount is sent in hundredths, as in payWithFace; the 0, "" and channelId
            // arguments are passed unchanged for every payType.
            Intent intent1 = xddPay.getInstance().startToXdd(intent, Integer.toString((int) MathUtil.roundTwoDigits(money * 100)),
                    orderNo, scanType, payType, isSendFee, params,
                    0, "", channelId);
            context.startActivity(intent1);

            // Only scanType "1" posts the jump event; the dialog event below is posted for every
            // successful launch.
            if ("1".equals(scanType)) {
                JumpToXiangQianEvent event = new JumpToXiangQianEvent();
                event.isJump = true;
                EventBus.getDefault().post(event);
            }

            final ShowXddPayDialogEvent event = new ShowXddPayDialogEvent();
            event.isFromSaleMainToXdd = XddPayTool.isFromSaleMainToXdd;
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing activity means the plugin is not installed: the user is told, the SDK
            // install check runs and the cached order number is reset to 0. No shop-init retry
            // happens on this branch.
            if (e instanceof ActivityNotFoundException) {
                ToastManager.getInstance().showToast(context, "支付插件未能正确安装，请重新安装");
                xddPay.getInstance().checkPlugInstall();
                Cache.getInstance().setXddOrderNum(0L);
            } else {
                //调一次shop_init
                shopInit(new HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object t) {
                        // shopInit's success callback only fires through loadServiceParams, so
                        // this retry happens only while autoInit is true.
                        startPay(context, money, orderNo, payType, isSendFee, XddPayTool.isFromSaleMainToXdd, _params);
                    }

                    @Override
                    public void onFailure(Object errorInfo) {
                        com.elvishew.xlog.XLog.d(errorInfo.toString());
                        try {
                            // Expects errorInfo to be a JSON string with a msg key; anything else
                            // is only logged.
                            JSONObject errorJson = new JSONObject((String) errorInfo);
                            ToastManager.getInstance().showToast(context, errorJson.getString("msg"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies the bundled xdd-plugin.apk asset into the app's files directory and opens the system
     * package installer on it. I/O errors are only logged, and no installer is shown then.
     */
    public void downloadAndInstallPlugin(Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream assetFile = null;
        try {
            assetFile = assetManager.open("xdd-plugin.apk");
            // 写在本应用的私有目录，别的应用不能替换安装包
            File file = context.getFilesDir();
            String newPath = file.getAbsolutePath();
            file = new File(newPath, "xdd-plugin.apk");
            // Any old copy is deleted first so the FileOutputStream writes a fresh file.
            if (file.exists()) {
                file.delete();
            }
            OutputStream apkStream = new FileOutputStream(file);
            copyStream(assetFile, apkStream);
            assetFile.close();
            apkStream.flush();
            apkStream.close();

            File file1 = new File(newPath, "xdd-plugin.apk");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(newPath, "xdd-plugin.apk"));
            } else {
                // Below N, the file is made world-readable so the installer process can read it
                // through a plain file URI.
                file1.setReadable(true, false);
                data = Uri.fromFile(file1);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IOException ioe) {
            Logger.logDebug(ioe.getMessage());
        }
    }

    /**
     * Listens only for the "com.jalsafen.pay.success" broadcast action.
     */
    public void registerPayReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalsafen.pay.success");
        context.registerReceiver(receiver, filter);
        // Clearing this lets the next unregisterPayReceiver call reach unregisterReceiver, even
        // for the same context class as the last unregister.
        receiverContext = null;
    }

    /**
     * 退款接口
     *
     * @param context
     * @param orderNo
     * @param money
     * @param callback
     */
    public void refund(final Context context, final String orderNo, final double money, final HttpCallback callback) {
        // Converts to hundredths through MathUtil, then the int cast drops any fraction; for
        // example 8.5 becomes 850.
        final double refundAmount = MathUtil.multiply2(money, 100.0);
        final int refundFinalAmount = (int) refundAmount;
        Logger.logDebug("XddPayTool_reFund_传给享钱的退款金额：" + refundFinalAmount);
        final String reFundPwd = ConfigUtils.getString("xdd_refund_password");
        // Without a configured refund password, it shows a toast and returns; no progress event is
        // posted and the callback is never called.
        if (StringUtils.isEmpty(reFundPwd)) {
            ToastManager.getInstance().showToast(MyApp.getInstance(), "退款密码未设置，请设置退款密码...");
            return;
        }
        // The same ProgressEvent object is posted again with isshow false on every response path,
        // so the progress indicator is hidden whatever the outcome.
        final ProgressEvent progressEvent = new ProgressEvent();
        progressEvent.isshow = true;
        EventBus.getDefault().post(progressEvent);
        // Math.abs makes a negative amount, such as one from a return line, go out as a positive
        // string: -8.5 becomes "850".
        xddPay.getInstance().reFund(orderNo, Math.abs(refundFinalAmount) + "", reFundPwd, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t) {
                Logger.logDebug("享钱日志-reFund_onSuccess:" + t.toString());
                try {
                    JSONObject jsonObject = new JSONObject((String) t);
                    // A "success" response carrying code "0003" is treated as a failure: its msg
                    // is shown and onFailure is called instead of onSuccess.
                    if ("0003".equals(jsonObject.getString("code"))) {
                        ToastManager.getInstance().showToast(context, jsonObject.getString("msg"));
                        progressEvent.isshow = false;
                        EventBus.getDefault().post(progressEvent);
                        callback.onFailure(t);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body that isn't JSON, or has no code key, falls through to success.
                callback.onSuccess(t);
                progressEvent.isshow = false;
                EventBus.getDefault().post(progressEvent);
            }

            @Override
            public void onFailure(Object errorInfo) {
                Logger.logDebug("xdd refund failure：" + errorInfo);
                try {
                    JSONObject jsonObject = new JSONObject((String) errorInfo);
                    String msg = jsonObject.optString("msg");
                    // Code 1017 gets a fixed already-refunded message; other JSON errors show the
                    // server's msg, and non-JSON errors show the refund_failure string resource.
                    if (jsonObject.optInt("code") == 1017) {
                        ToastManager.getInstance().showToast(context, "订单已退款不能重复退款");
                    } else {
                        ToastManager.getInstance().showToast(context, msg);
                    }
                } catch (JSONException e) {
                    ToastManager.getInstance().showToast(context, R.string.refund_failure);
                }
                callback.onFailure(errorInfo);
                progressEvent.isshow = false;
                EventBus.getDefault().post(progressEvent);
            }
        });
    }

    public void setDeviceManager(XDeviceManager deviceManager) {
        XddPayTool.deviceManager = deviceManager;
    }

    /**
     * Uploads the store, device, login user and location to the SDK and receives the enabled app
     * channels. It skips the request, without calling the callback, only when brand code, branch
     * id and store name are all empty.
     */
    public void shopInit(final HttpCallback callback) {
        String brandCode;
        String branchId;
        if (Cache.getInstance().isUseHQXdd) {
            brandCode = ConfigUtils.getString("Account_Xdd_CustId");
            branchId = ConfigUtils.getString("Account_Xdd_BranchId");
        } else {
            brandCode = ConfigUtils.getString("main_branch_no");
            branchId = ConfigUtils.getString("branch_no");
        }

        String storeCode = MyApp.getInstance().getLoginUser().posBranchName;
        if (StringUtils.isEmpty(brandCode) && StringUtils.isEmpty(branchId) && StringUtils.isEmpty(storeCode)) {
            return;
        }
        // With no last known location, longitude and latitude are sent as 0.0.
        Location location = LocationHelper.getInstance(MyApp.getInstance().getApplicationContext()).getLastLocation();
        double longitude = 0, latitude = 0;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // "1" tells the server that TakeAwayAty.TakeOpen is set; otherwise "0" is sent.
        String takeWay = "0";
        if (TakeAwayAty.TakeOpen) {
            takeWay = "1";
        }
        Logger.logDebug("shop_init type" + takeWay);
        //请求服务器，上传设备数据，获取设备支持的支付渠道
        xddPay.getInstance().shop_init(MyApp.getInstance().getPackageName(), brandCode, branchId, storeCode,
                "", "", "", MyApp.getInstance().getLoginUser().getId(), MyApp.getInstance().getUserName(), "", "", "", MyApp.getInstance().getIMEI()
                , MyApp.getInstance().getVersionCode() + "", "1", longitude + "", latitude + "", takeWay, new HttpCallback() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        try {
                            Logger.logDebug("享钱日志-shop_init_onSuccess：" + t.toString());
                            JSONObject jsonObject = new JSONObject((String) t);

                            JSONObject child = null;
                            // Takes the channels object of the first appList entry whose appCode
                            // contains "APP_THIRD_WM"; later matches are ignored.
                            if (jsonObject.has("appList")) {
                                JSONArray app = jsonObject.getJSONArray("appList");
                                for (int i = 0; i < app.length(); i++) {
                                    JSONObject app_appCode = (JSONObject) app.get(i);
                                    if (app_appCode.optString("appCode").contains("APP_THIRD_WM")) { //外卖里所有的配置项，而不是APP_PAY_WECHAT
                                        child = app_appCode.optJSONObject("channels");
                                        break;
                                    }
                                }
                            }

                            // Takeaway is enabled when any of the seven listed channel keys is
                            // present with value 0. The preference is written only when a matching
                            // entry was found, so a response without one leaves the previous
                            // takeaway_enable value unchanged.
                            if (child != null) {
                                boolean useWaiMai = false;
                                if (child.has("BAIDU_AUTH") && child.getInt("BAIDU_AUTH") == 0) {
                                    useWaiMai = true;
                                }
                                if (child.has("BAIDU") && child.getInt("BAIDU") == 0) {
                                    useWaiMai = true;
                                }
                                if (child.has("BAIDU_PAY") && child.getInt("BAIDU_PAY") == 0) {
                                    useWaiMai = true;
                                }
                                if (child.has("E_AUTH_PAY") && child.getInt("E_AUTH_PAY") == 0) {
                                    useWaiMai = true;
                                }
                                if (child.has("E_PAY") && child.getInt("E_PAY") == 0) {
                                    useWaiMai = true;
                                }
                                if (child.has("MEITUAN_ERP") && child.getInt("MEITUAN_ERP") == 0) {
                                    useWaiMai = true;
                                }
                                if (child.has("MEITUAN_PAY") && child.getInt("MEITUAN_PAY") == 0) {
                                    useWaiMai = true;
                                }

                                SharedPrefUtil.putBoolean(MyApp.getInstance().getApplicationContext(), "takeaway_enable", useWaiMai);
                                // Starts the SDK service and the WaiMaiLoop polling only when a
                                // channel is enabled; nothing here stops them when it is not.
                                if (useWaiMai) {
                                    //外卖
                                    xddPay.getInstance().startService();
                                    WaiMaiLoop.getInstance().loop();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //解析出当前支持的支付方式
                        parsePayWays((String) t);
                        // Pay-way parsing runs even when the takeaway parsing above threw. The
                        // caller's onSuccess is reached only through loadServiceParams, so with
                        // autoInit false the callback receives onStart but no result.
                        if (autoInit) {
                            loadServiceParams(callback);
                        }
                    }

                    @Override
                    public void onFailure(Object errorInfo) {
                        Logger.logDebug("享钱日志-shop_init_onFailure：" + errorInfo.toString());
                        callback.onFailure(errorInfo);
                    }
                });
    }

    /**
     * Looks up an order by its third-party number. A bean with code "0" goes to onSuccess, and any
     * other code goes to onFailure as the bean itself. A body Gson can't parse goes to onFailure
     * as the raw response. A null callback is allowed.
     */
    public void checkThirdOrder(String orderNo, final HttpCallback callback) {
        xddPay.getInstance().check_thirdNo_status(orderNo, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t) {
                Logger.logDebug("checkThirdOrder_success: " + t.toString());
                if (callback != null) {
                    try {
                        String result = t.toString();
                        XddOrderInfoBean bean = new Gson().fromJson(result, XddOrderInfoBean.class);
                        if ("0".equals(bean.getCode())) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onFailure(bean);
                        }
                    } catch (Exception e) {
                        // Also catches a null bean, since calling getCode on it throws inside this
                        // try.
                        e.printStackTrace();
                        callback.onFailure(t);
                    }
                }
            }

            @Override
            public void onFailure(Object errorInfo) {
                Logger.logDebug("checkThirdOrder_failure: " + errorInfo.toString());
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    /**
     * 下单接口
     *
     * @param token         一码通支付的列表显示出来之后的返回值或刷脸获取的传入
     * @param money         支付金额
     * @param third_no      订单号
     * @param _params       参数
     * @param no_discount
     * @param callback      回调
     */
    public void addOrder(String token, String RSA, String money, String third_no,
                         final XddParamsBean _params, String no_discount, final HttpCallback callback) {
        // Branch id follows the same isUseHQXdd rule used elsewhere in this class, so the order is
        // tagged with the same store id that was used for shop initialisation.
        String branchId;
        if (Cache.getInstance().isUseHQXdd) {
            branchId = ConfigUtils.getString("Account_Xdd_BranchId");
        } else {
            branchId = ConfigUtils.getString("branch_no");
        }
        // Mutates the caller's bean before serialising it, so the signature, the IMEI terminal id
        // and the ERP store id stay set on _params after the call.
        _params.setTerminal_params(RSA);
        _params.setTerminal_id(MyApp.getInstance().getIMEI());
        _params.setErpStoreId(branchId);
        String params = new Gson().toJson(_params);
        com.elvishew.xlog.XLog.d("token =" + params + "  money =" + money + "  third_no =" + third_no + "  _params_ =" + _params + "  no_discount =" + no_discount);
        // Results are passed through unchanged; callback must not be null because onStart is
        // called on it too.
        xddPay.getInstance().add(token, money, third_no, params, no_discount, "", channelId, new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                callback.onSuccess(t);
            }

            @Override
            public void onFailure(Object errorInfo) {
                callback.onFailure(errorInfo);
            }
        });
    }

    /**
     * 下单接口
     *
     * @param money       支付金额
     * @param callback    回调
     */
    public void addOrderBasic(String token, String money, String third_no, String autoCode,
                              String storeCode, String operator_id, String payType, String isSendFee, String remark, HttpCallback callback) {

        // Passes every argument through, appending channelId, and forwards all three callback
        // events unchanged.
        xddPay.getInstance().add2(token, money, third_no, autoCode, storeCode,
                operator_id, payType, isSendFee, remark,channelId, new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                callback.onSuccess(t);
            }

            @Override
            public void onFailure(Object errorInfo) {
                callback.onFailure(errorInfo);
            }
        });
    }

    /**
     * Stores the autoInit flag first, so it affects this shopInit and later ones, then starts shop
     * initialisation. Unlike shopInit's own guard, this requires all three identifiers to be
     * non-empty; the missing-config toast is shown only in HQ mode.
     */
    public void setAutoInit(boolean autoInit) {
        XddPayTool.autoInit = autoInit;

        final String brandCode;
        final String branchId;
        if (Cache.getInstance().isUseHQXdd) {
            brandCode = ConfigUtils.getString("Account_Xdd_CustId");
            branchId = ConfigUtils.getString("Account_Xdd_BranchId");
        } else {
            brandCode = ConfigUtils.getString("main_branch_no");
            branchId = ConfigUtils.getString("branch_no");
        }
        String storeCode = MyApp.getInstance().getLoginUser().posBranchName;
        if (StringUtils.isEmpty(brandCode) || StringUtils.isEmpty(branchId) || StringUtils.isEmpty(storeCode)) {
            if (Cache.getInstance().isUseHQXdd) {
                ToastManager.getInstance().showToast(MyApp.getInstance(), "后台未设置享钱支付配置");
            }
            return;
        }
        // Its success result is only logged. Failures are shown as a toast when the error is a
        // JSON string with msg.
        shopInit(new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t) {
                com.elvishew.xlog.XLog.e(t);
            }

            @Override
            public void onFailure(Object errorInfo) {
                com.elvishew.xlog.XLog.i(errorInfo);
                try {
                    JSONObject jsonObject = new JSONObject((String) errorInfo);
                    ToastManager.getInstance().showToast(MyApp.getInstance(), jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the list of cash-payment channels from the shop-init response and stores it in the
     * Cache and the preferences under "init_pay_way". The list is replaced on every successful
     * parse, even when it is empty.
     */
    private void parsePayWays(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // The value is discarded, but a missing code key throws here, so nothing is stored and
            // the listener isn't notified.
            jsonObject.getString("code");
            JSONObject appList;
            ArrayList<XddPayBean> list = new ArrayList<>();
            // If appList exists but no entry's appCode contains "APP_PAY_CASH", appList stays null
            // and an empty list is saved. Without appList, the channel keys are read from the root
            // object.
            if (jsonObject.has("appList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("appList");
                appList = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject node = (JSONObject) jsonArray.get(i);
                    String appCode = node.optString("appCode");
                    if (appCode.contains("APP_PAY_CASH")) { //appList里所有的配置项，而不是APP_PAY_WECHAT
                        appList = node.getJSONObject("channels");
                        break;
                    }
                }
            } else {
                // 没有appList时直接从根节点读取支付渠道
                appList = jsonObject;
            }
            // Beans are added in a fixed order: alipay, WeChat, dianping, JD, QQ, then wing pay.
            // Each is added only when its key is present, with status from optInt, which gives 0
            // for a value that isn't numeric.
            if (appList != null) {

                if (appList.has("ALIPAYCHANNELS")) {
                    XddPayBean bean = new XddPayBean();
                    bean.payName = "支付宝支付";
                    bean.status = appList.optInt("ALIPAYCHANNELS");
                    list.add(bean);
                }
                if (appList.has("WXCHANNELS")) {
                    XddPayBean bean = new XddPayBean();
                    bean.payName = "微信支付";
                    bean.status = appList.optInt("WXCHANNELS");
                    list.add(bean);
                }
                if (appList.has("DPCHANNELS")) {
                    XddPayBean bean = new XddPayBean();
                    bean.payName = "大众闪惠";
                    bean.status = appList.optInt("DPCHANNELS");
                    list.add(bean);
                }
                if (appList.has("JDCHANNELS")) {
                    XddPayBean bean = new XddPayBean();
                    bean.payName = "京东支付";
                    bean.status = appList.optInt("JDCHANNELS");
                    list.add(bean);
                }
                if (appList.has("QQPAYCHANNELS")) {
                    XddPayBean bean = new XddPayBean();
                    bean.payName = "QQ钱包支付";
                    bean.status = appList.optInt("QQPAYCHANNELS");
                    list.add(bean);
                }
                if (appList.has("WINGPAYCHANNELS")) {
                    XddPayBean bean = new XddPayBean();
                    bean.payName = "翼支付";
                    bean.status = appList.optInt("WINGPAYCHANNELS");
                    list.add(bean);
                }

            }
            // The listener fires before the list is cached, so initSuccess can't read this list
            // from the Cache yet.
            if (Cache.getInstance().isUseHQXdd && initListener != null) {
                initListener.initSuccess();
            }
            Cache.getInstance().setXddPaymentList(list);
            PrefsHelper.getInstance(MyApp.getInstance()).putObject("init_pay_way", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SDK's own result.
     */
    public boolean checkPlugInstall2() {
        return xddPay.getInstance().checkPlugInstall();
    }

    /**
     * Binds the SDK's payment service; each response map is shown as a toast through showMessage.
     */
    public void bindPayService(Context context) {
        xddPay.getInstance().bindService(context, new XddServiceCallBack() {
            @Override
            public void response(final Map map) {

                // new Handler() binds to the Looper of the thread running response(), so the toast
                // is queued on that thread rather than run inline.
                Handler handler =new Handler();
                handler.post(() -> showMessage(map));
            }
        });
    }
    /**
     * Requires a msg entry in the map; its toString() text becomes the toast.
     */
    private static void showMessage(Map map){
        ToastManager.getInstance()
                .showToast(MyApp.getInstance(), map.get("msg").toString());
    }

    /**
     * Called only from parsePayWays when HQ mode is on.
     */
    public interface PayInitListener {
        void initSuccess();
    }

    /**
     * Skips the call when the last unregistered context has the same class name, comparing classes
     * rather than instances. Exceptions, such as unregistering a receiver that was never
     * registered, are logged and swallowed.
     */
    public void unregisterPayReceiver(Context context, BroadcastReceiver payReceiver) {
        try {
            if (null != receiverContext) { //已经注销过
                if (context.getClass().getName().equals(receiverContext.getClass().getName())) {
                    Logger.logDebug("mUnregisterContext has unregisterXddPayReceiver: " + context.getClass().getName());
                    return;
                }
            }
                context.unregisterReceiver(payReceiver);
                // Remembered only after a successful unregister, so a failed attempt doesn't block
                // the next one.
                receiverContext = context;
                Logger.logDebug("context  unregisterXddPayReceiver: " + context.getClass().getName());
        } catch (Exception e) {
            Logger.logDebug("unregisterXddPayReceiver Exception: " + e.getMessage());
        }

    }
}
