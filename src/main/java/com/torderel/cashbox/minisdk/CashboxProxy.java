/*
 * A process-wide singleton front end for the cashbox API that implements the same ICashbox
 * interface as CashboxManager. It gets a service from CashboxServiceFactory and asks it
 * asynchronously for a CashboxManager, then forwards each API call to that manager after rejecting
 * null arguments with NullPointerException. While no manager has arrived, forwarding methods log
 * an error and return without doing anything, so callers of the plain getInstance may lose early
 * calls. The callback form of getInstance reports the proxy only after the manager is in hand, and
 * destory clears the singleton so a later getInstance builds a new one.
 */
package com.torderel.cashbox.minisdk;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.torderel.cashbox.minisdk.callback.GetCashboxProxyCallback;
import com.torderel.cashbox.minisdk.callback.IAuthCallback;
import com.torderel.cashbox.minisdk.callback.IFetchCardInfoCallback;
import com.torderel.cashbox.minisdk.callback.ITradeCallback;
import com.torderel.cashbox.minisdk.exception.ConfigErrorException;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ParcelableMap;
import com.torderel.cashbox.minisdk.model.TradingNo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CashboxProxy implements ICashbox {
    private static final String TAG = "CashboxProxy";
    private static CashboxProxy sInstance = null;
    /**
     * Kept so destory can shut down the same service this proxy was built on.
     */
    private ICashboxService mCashboxService;
    /**
     * Null until the service reports success, and every forwarding method tests it before use.
     */
    private ICashbox mCashboxManager;

    /**
     * Used by the callback form of getInstance, where the manager has already been obtained before
     * construction.
     */
    private CashboxProxy(Context context, CashboxManager cashboxManager) {
        mCashboxService = CashboxServiceFactory.getCashboxService(context);
        mCashboxManager = cashboxManager;
    }

    private CashboxProxy(Context context) {
        mCashboxService = CashboxServiceFactory.getCashboxService(context);
        // The manager is filled in only when the service calls back, so the returned proxy may
        // briefly have a null manager; a failure leaves it null for good.
        mCashboxService.getCashboxManager(new GetCashboxManagerCallback() {
            @Override
            public void getCashboxManagerSuccess(CashboxManager cashboxManager) {
                Log.e(TAG, "get CashboxManager ok !!!");
                mCashboxManager = cashboxManager;
            }

            @Override
            public void getCashoboxManagerFail() {
                Log.e(TAG, "get CashboxManager error !!!");
            }
        });
    }

    /**
     * 检查参数合法性
     * @param args 待检查的参数
     * @return true 合法  false 非法
     */
    private static boolean checkParams(Object... args) {
        // Returns false at the first null it meets, e.g. checkParams("a", null, "b") is false
        // without looking at "b"; with no arguments it returns true.
        boolean isLegal = true;
        for (Object arg : args) {
            if (arg == null) {
                isLegal = false;
                return isLegal;
            }
        }
        return isLegal;
    }

    /**
     * 获取序列号
     */
    public static String getBoxSn(Context context) {
        String boxSn;
        // On a matching device the serial number is read from system settings key "mpos_sn", which
        // can be null if unset; elsewhere the literal string "false" is returned.
        if (isTorderelDevice()) {
            boxSn = Settings.System.getString(context.getContentResolver(), "mpos_sn");
        } else {
            boxSn = "false";
        }
        return boxSn;
    }

    /**
     * 获取当前实例对象
     *
     * @param context 调用api的Context所属的对象
     * @return CashboxProxy实例对象
     */
    public static CashboxProxy getInstance(Context context) {
        // A null context is rejected up front rather than failing later inside the factory.
        if (!checkParams(context)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }

        // The lock is taken only while no instance exists; after that, every caller gets the first
        // proxy whatever context it passes.
        if (sInstance == null) {
            synchronized (CashboxProxy.class) {
                if (sInstance == null) {
                    sInstance = new CashboxProxy(context);
                }
            }
        }
        return sInstance;
    }

    public static void getInstance(final Context context, final GetCashboxProxyCallback getCashboxProxyCallback) {
        if (!checkParams(context, getCashboxProxyCallback)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }

        // Here sInstance is assigned only inside the success callback, so until the service
        // answers, other callers still see null; a failure leaves it null and reports to the
        // caller.
        if (sInstance == null) {
            synchronized (CashboxProxy.class) {
                if (sInstance == null) {
                    ICashboxService cashboxService = CashboxServiceFactory.getCashboxService(context);
                    cashboxService.getCashboxManager(new GetCashboxManagerCallback() {
                        @Override
                        public void getCashboxManagerSuccess(CashboxManager cashboxManager) {
                            sInstance = new CashboxProxy(context, cashboxManager);
                            getCashboxProxyCallback.getCashboxProxySuccess(sInstance);
                        }

                        @Override
                        public void getCashoboxManagerFail() {
                            sInstance = null;
                            getCashboxProxyCallback.getCashboxProxyFail();
                        }
                    });
                }
            }
        } else {
            // An existing instance is reported at once and synchronously, without asking the
            // service again.
            getCashboxProxyCallback.getCashboxProxySuccess(sInstance);
        }
    }

    /***
     * 判断model型号
     */
    private static boolean isTorderelDevice() {
        boolean flag = false;
        try {
            // android.os.SystemProperties is a hidden platform class, so it is reached by
            // reflection and read as boolean property "ro.torderel.device" with default false.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            if (clazz != null) {
                Method m = clazz.getMethod("getBoolean", String.class, boolean.class);
                if (m != null) {
                    flag = (boolean) m.invoke(null, "ro.torderel.device", false);
                }
            }
        } catch (ClassNotFoundException e) {
            // Any reflection failure is printed and leaves flag false, so the device is treated as
            // not matching.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 认证收银宝
     */
    @Override
    public void authCashbox(IAuthCallback authCallback) throws ConfigErrorException {
        if (mCashboxManager != null) {
            mCashboxManager.authCashbox(authCallback);
        } else {
            Log.e(TAG, "get CashboxSevice error !!!");
        }
    }

    /**
     * 取消交易
     *
     * @param appCode        接入方应用的唯一标识符
     * @param userId         用户id
     * @param remark         备注
     * @param signType       签名类型
     * @param tradingNo      交易号集合
     * @param additionalMap  附加参数
     * @param tradeCallback 交易结果回调
     */
    @Override
    public void cancelTrading(String appCode, String userId, String remark, SignType signType, TradingNo tradingNo,
                              ParcelableMap additionalMap, ITradeCallback tradeCallback) throws ConfigErrorException {
        // All arguments except additionalMap and tradeCallback must be non-null.
        if (!checkParams(appCode, userId, remark, signType, tradingNo)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }
        // Throws only when both trade numbers are null; e.g. a null cbTradeNo with outTradeNo
        // "123" passes, since either one is enough.
        if (!checkParams(tradingNo.getCbTradeNo()) && !checkParams(tradingNo.getOutTradeNo())) {
            throw new NullPointerException("params can't be null ,please check the params");
        }
        if (mCashboxManager != null) {
            mCashboxManager.cancelTrading(appCode, userId,remark, signType, tradingNo, additionalMap, tradeCallback);
        } else {
            Log.e(TAG, "get CashboxSevice error !!!");
        }
    }

    /**
     * 销毁CashboxProxy实例
     */
    public void destory() {
        // Only the static reference is cleared; this object keeps its manager, so code still
        // holding it keeps forwarding to the shut-down service.
        sInstance = null;
        mCashboxService.destory();
    }

    /**
     * 获取卡片信息
     * @param fetchCardInfoCallback 回调
     */
    @Override
    public void fetchCardInfo(IFetchCardInfoCallback fetchCardInfoCallback) {
        // No null checks are done here; the callback is passed through as given.
        if (mCashboxManager != null) {
            try {
                mCashboxManager.fetchCardInfo(fetchCardInfoCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "fetch CardInfo error !!!");
        }
    }

    /**
     * 取M1卡卡号信息
     *
     * @param currentSectorId 当前扇区编号
     * @param probekey        要试探key的处理方式
     * @param currentBlockId  当前块编号
     * @param probeValue      要试探val的处理方式
     * @param fetchCardInfoCallback    回调
     */
    @Override
    public void fetchM1CardInfo(int currentSectorId, String probekey, int currentBlockId, String probeValue,
                                IFetchCardInfoCallback fetchCardInfoCallback) throws RemoteException {
        if (mCashboxManager != null) {
            try {
                // The manager's RemoteException is caught and printed here, so the one this method
                // declares is not thrown from this path.
                mCashboxManager.fetchM1CardInfo(currentSectorId, probekey, currentBlockId, probeValue, fetchCardInfoCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "fetch CardInfo error !!!");
        }
    }

    @Override
    public void initAppInfo(Config mConfig) {
        // Only the config is checked, since this variant has no callback to validate.
        if (!checkParams(mConfig)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }

        if (mCashboxManager != null) {
            mCashboxManager.initAppInfo(mConfig);
        } else {
            Log.e(TAG, "get CashboxSevice error !!!");
        }
    }

    @Override
    public void initAppInfo(Config mConfig, IAuthCallback initCallback) throws ConfigErrorException {
        // initCallback is not null-checked, only the config.
        if (!checkParams(mConfig)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }
        if (mCashboxManager != null) {
            mCashboxManager.initAppInfo(mConfig, initCallback);
        } else {
            Log.e(TAG, "get CashboxSevice error !!!");
        }
    }

    /**
     * 显示交易明细
     *
     * @param outTradeNo    接入方应用的交易号
     * @param userId        用户id
     * @param appCode       接入方应用的唯一标识符
     * @param signType      签名类型
     * @param remark        备注
     * @param additionalMap 附加参数
     */
    @Override
    public void showTradeDetail(String outTradeNo, String userId, String appCode, SignType signType, String remark,
                                ParcelableMap additionalMap) throws ConfigErrorException {
        // appCode and additionalMap are not in the null check and may reach the manager as null.
        if (!checkParams(outTradeNo, userId, remark, signType)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }
        if (mCashboxManager != null) {
            mCashboxManager.showTradeDetail(outTradeNo, userId, appCode, signType, remark, additionalMap);
        } else {
            Log.e(TAG, "get CashboxSevice error !!!");
        }
    }

    /**
     * 开始交易
     *
     * @param payType         付款方式
     * @param amount          金额
     * @param userId          用户id
     * @param appCode         接入方应用的唯一标识符
     * @param signType        签名类型
     * @param remark          备注
     * @param additionalMap  附加参数
     * @param tradeCallback 交易结果回调
     */
    @Override
    public void startTrading(PayType payType, String amount, String userId, String appCode, SignType signType, String
            remark, ParcelableMap additionalMap, ITradeCallback tradeCallback) throws ConfigErrorException {
        // All arguments except additionalMap and tradeCallback must be non-null before a trade
        // starts.
        if (!checkParams(payType, amount, userId, appCode, signType, remark)) {
            throw new NullPointerException("params can't be null ,please check the params");
        }
        if (mCashboxManager != null) {
            mCashboxManager.startTrading(payType, amount, userId, appCode, signType, remark, additionalMap, tradeCallback);
        } else {
            Log.e(TAG, "get CashboxSevice error !!!");
        }
    }

    /**
     * Result channel between the service and this proxy: success carries the manager all calls
     * forward to, failure carries no detail.
     */
    interface GetCashboxManagerCallback {
         void getCashboxManagerSuccess(CashboxManager cashboxManager);

         void getCashoboxManagerFail();
    }
}
