/*
 * Client-side wrapper that turns each cashbox request into a call on a remote ICashboxManager
 * service, tagging most requests with the host app's package name. Each caller callback is wrapped
 * in a matching Stub that forwards every event unchanged, so results arrive asynchronously through
 * the caller's own interface. Where the service also returns an int status, -1 is raised as
 * ConfigErrorException and -2 as IllegalArgumentException. A RemoteException is printed and
 * swallowed; in two paths it also tears down the CashboxProxy singleton.
 */
package com.torderel.cashbox.minisdk;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.torderel.cashbox.minisdk.callback.AuthCallback;
import com.torderel.cashbox.minisdk.callback.FetchCardInfoCallback;
import com.torderel.cashbox.minisdk.callback.IAuthCallback;
import com.torderel.cashbox.minisdk.callback.IFetchCardInfoCallback;
import com.torderel.cashbox.minisdk.callback.ITradeCallback;
import com.torderel.cashbox.minisdk.callback.TradeCallback;
import com.torderel.cashbox.minisdk.exception.ConfigErrorException;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ErrorMsg;
import com.torderel.cashbox.minisdk.model.ParcelableBitmap;
import com.torderel.cashbox.minisdk.model.ParcelableMap;
import com.torderel.cashbox.minisdk.model.TradingNo;

public class CashboxManager implements ICashbox {
    private static final int CHECK_SUCCESS = 0;
    /**
     * Status codes returned synchronously by the service's int-returning calls, separate from the
     * outcome later delivered to the callback.
     */
    private static final int ILLEGAL_PARAMS_CODE = -2;
    private static final int CONFIG_ERROR_CODE = -1;
    private Context mContext;
    /**
     * Every method forwards to this service; it is set once by the constructor and never replaced.
     */
    private ICashboxManager mBoxManagerService;
    private String mPackageName;

    static String TAG = "CashboxManager";

    public CashboxManager(Context context, ICashboxManager managerService) {
        mContext = context;
        mBoxManagerService = managerService;
        // Taken from the application context so it names the app rather than an activity; auth,
        // init, cancel, detail and start calls pass it first, while the card-reading calls do not.
        mPackageName = mContext.getApplicationContext().getPackageName();
    }

    @Override
    public void authCashbox(final IAuthCallback authCallback) throws ConfigErrorException {
        try {
            // The returned int is only the immediate acceptance status; the actual auth outcome
            // comes later through the Stub, which relays both events to authCallback.
            int result = mBoxManagerService.authCashbox(mPackageName, new AuthCallback.Stub() {
                @Override
                public void onAuthFail(ErrorMsg msg) throws RemoteException {
                    authCallback.onAuthFail(msg);
                }

                @Override
                public void onAuthSuccess() throws RemoteException {
                    authCallback.onAuthSuccess();
                }
            });
            // Only -1 is mapped here, so any other status returns normally; the exception is not
            // caught below because the catch handles RemoteException only.
            if (result == CONFIG_ERROR_CODE) {
                throw new ConfigErrorException("Config Error please check the Config of AppCode&&UserId");
            }
        } catch (RemoteException e) {
            // On a remote failure the method returns normally and nothing here notifies the
            // caller's callback.
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTrading(String appCode, String userId, String remark, SignType signType, TradingNo tradingNo,
                              ParcelableMap additionalMap, final ITradeCallback tradeCallback) throws ConfigErrorException {
        try {
            // tradingNo is split into its two trade numbers, and signType is reduced to its int
            // code before crossing to the service.
            int result = mBoxManagerService.cancelTrading(mPackageName, appCode, tradingNo.getOutTradeNo(), tradingNo
                    .getCbTradeNo(), userId, remark, signType.getType(), additionalMap, new TradeCallback.Stub() {
                @Override
                public void onTradeFail(ErrorMsg msg) throws RemoteException {
                    tradeCallback.onTradeFail(msg);
                }

                @Override
                public void onTradeSuccess(ParcelableMap resultMap) throws RemoteException {
                    tradeCallback.onTradeSuccess(resultMap);
                }

                @Override
                public void onTradeSuccessWithSign(ParcelableMap resultMap, ParcelableBitmap signBitmap) throws
                        RemoteException {
                    tradeCallback.onTradeSuccessWithSign(resultMap, signBitmap);
                }
            });
            // -1 is checked before -2, and any other status, including 0, returns normally while
            // the result arrives through the Stub.
            if (result == CONFIG_ERROR_CODE) {
                throw new ConfigErrorException("Config Error please check the Config of AppCode&&UserId");
            } else if (result == ILLEGAL_PARAMS_CODE) {
                throw new IllegalArgumentException("please check the cancelTradingParams is right ? ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fetchCardInfo(final IFetchCardInfoCallback fetchCardInfoCallback) {
        try {
            // No package name is sent and no status is returned, so outcomes reach the caller only
            // through the Stub or as a printed RemoteException.
            mBoxManagerService.fetchCardInfo(new FetchCardInfoCallback.Stub() {
                @Override
                public void onFetchCardInfoFail(ErrorMsg msg) throws RemoteException {
                    fetchCardInfoCallback.onFetchCardInfoFail(msg);
                }

                @Override
                public void onFetchCardInfoSuccess(String result) throws RemoteException {
                    fetchCardInfoCallback.onFetchCardInfoSuccess(result);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchM1CardInfo(int sectorNum, String key, int blockNum, String valNum, final IFetchCardInfoCallback
            fetchCardInfoCallback) throws RemoteException {
        try {
            // Although the method declares RemoteException, this catch handles it here, so the
            // declared exception never escapes from this call.
            mBoxManagerService.fetchM1CardInfo(sectorNum, key, blockNum, valNum, new FetchCardInfoCallback.Stub() {
                @Override
                public void onFetchCardInfoFail(ErrorMsg msg) throws RemoteException {
                    fetchCardInfoCallback.onFetchCardInfoFail(msg);
                }

                @Override
                public void onFetchCardInfoSuccess(String result) throws RemoteException {
                    fetchCardInfoCallback.onFetchCardInfoSuccess(result);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAppInfo(Config config) {
        try {
            // Fire-and-forget: no callback and no status, so a rejected config is not reported to
            // the caller.
            mBoxManagerService.initAppInfo(mPackageName, config);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAppInfo(Config config, final IAuthCallback initCallback) throws ConfigErrorException {
        try {
            // The int status, if any, is ignored here; success or failure is known only from the
            // relayed auth callback.
            mBoxManagerService.initAppInfoWithAuth(mPackageName, config, new AuthCallback.Stub() {
                @Override
                public void onAuthFail(ErrorMsg msg) throws RemoteException {
                    initCallback.onAuthFail(msg);
                }

                @Override
                public void onAuthSuccess() throws RemoteException {
                    initCallback.onAuthSuccess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed bind also resets the shared proxy: destory clears the singleton and shuts
            // down the service, so the next getInstance builds a fresh proxy.
            CashboxProxy.getInstance(mContext).destory();
        }
    }

    @Override
    public void showTradeDetail(String outTradeNo, String userId, String appCode, SignType signType, String remark,
                                ParcelableMap additionalMap) throws ConfigErrorException {
        try {
            // Logs the trade number and extra map at debug level before forwarding.
            Log.d(TAG, "transactionId=" + outTradeNo + "   additionalMap=" + additionalMap);
            int result = mBoxManagerService.showTradeDetail(mPackageName, outTradeNo, userId, appCode, signType
                    .getType(), remark, additionalMap);
            // The same -1/-2 mapping as cancelTrading; there is no callback, so a normal return is
            // the only success signal.
            if (result == CONFIG_ERROR_CODE) {
                throw new ConfigErrorException("Config Error please check the Config of AppCode&&UserId");
            } else if (result == ILLEGAL_PARAMS_CODE) {
                throw new IllegalArgumentException("please check the cancelTradingParams is right ? ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTrading(PayType payType, String amount, String userId, String appCode, SignType signType, String
            remark, ParcelableMap additionalMap, final ITradeCallback tradeCallback) throws ConfigErrorException {
        try {
            // payType and signType are sent as their int codes; amount travels as the caller's
            // string unchanged.
            int result = mBoxManagerService.startTrading(mPackageName, payType.getType(), amount, userId, appCode,
                    signType.getType(), remark, additionalMap, new TradeCallback.Stub() {
                        @Override
                        public void onTradeFail(ErrorMsg msg) throws RemoteException {
                            tradeCallback.onTradeFail(msg);
                        }

                        @Override
                        public void onTradeSuccess(ParcelableMap resultMap) throws RemoteException {
                            tradeCallback.onTradeSuccess(resultMap);
                        }

                        @Override
                        public void onTradeSuccessWithSign(ParcelableMap resultMap, ParcelableBitmap signBitmap)
                                throws RemoteException {
                            tradeCallback.onTradeSuccessWithSign(resultMap, signBitmap);
                        }
                    }
            );
            // Only -1 is mapped, so an illegal-parameter status is not turned into an exception on
            // this path.
            if (result == CONFIG_ERROR_CODE) {
                throw new ConfigErrorException("Config Error please check the Config of AppCode&&UserId");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // As in initAppInfo with a callback, a remote failure during a trade resets the
            // CashboxProxy singleton.
            CashboxProxy.getInstance(mContext).destory();
        }
    }

}
