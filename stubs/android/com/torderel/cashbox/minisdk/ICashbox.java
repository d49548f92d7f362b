/*
 * Stand-in for ICashbox of the cash box mini SDK (not on Maven Central): the cash box API that
 * CashboxManager and CashboxProxy implement. Only the methods they implement.
 */
package com.torderel.cashbox.minisdk;

import android.os.RemoteException;

import com.torderel.cashbox.minisdk.callback.IAuthCallback;
import com.torderel.cashbox.minisdk.callback.IFetchCardInfoCallback;
import com.torderel.cashbox.minisdk.callback.ITradeCallback;
import com.torderel.cashbox.minisdk.exception.ConfigErrorException;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ParcelableMap;
import com.torderel.cashbox.minisdk.model.TradingNo;

public interface ICashbox {

    void authCashbox(IAuthCallback authCallback) throws ConfigErrorException;

    void cancelTrading(String appCode, String userId, String remark, SignType signType, TradingNo tradingNo,
                       ParcelableMap additionalMap, ITradeCallback tradeCallback) throws ConfigErrorException;

    void fetchCardInfo(IFetchCardInfoCallback fetchCardInfoCallback) throws RemoteException;

    void fetchM1CardInfo(int sectorNum, String key, int blockNum, String valNum,
                         IFetchCardInfoCallback fetchCardInfoCallback) throws RemoteException;

    void initAppInfo(Config config);

    void initAppInfo(Config config, IAuthCallback initCallback) throws ConfigErrorException;

    void showTradeDetail(String outTradeNo, String userId, String appCode, SignType signType, String remark,
                         ParcelableMap additionalMap) throws ConfigErrorException;

    void startTrading(PayType payType, String amount, String userId, String appCode, SignType signType,
                      String remark, ParcelableMap additionalMap, ITradeCallback tradeCallback) throws ConfigErrorException;
}
