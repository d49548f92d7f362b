/*
 * Turns a finished retail sale into local database rows and, for most sell ways, a server upload,
 * and also supplies the next sheet number. A sale enters through submitWithGifts, which settles
 * gift tickets first. prepareRetail then fills the header fields and copies entries, payments and
 * cash flows into the shared member lists. checkVipBalanceAndUpload and applyVipBalanceResp
 * re-check stored-value card balances before uploadRetail posts the sale, and saveRetail writes
 * the rows and reports through the callback. loadNextSheetId separately combines the local, server
 * or stored maximum id and hands the incremented number to retailIdListener; the training-mode
 * preference suppresses database writes and network calls along both paths.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.ConvertUtil;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.JsonObjectSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailVipPaid;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetIdReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipBalanceReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GiftUseByIdReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertRetailReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.callback.OrderUploadCallback;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.RetailPayUtils;
import com.garsavel.kmshopandroid.utils.VipMessageBuilder;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 零售单上传器。
 * 整理零售单、上传并保存到本地，通过回调通知界面。
 */

public class RetailSheetUploader {

    /**
     * Used to read the training-mode preference and as the host for the error dialog.
     */
    private Context context;
    /**
     * Filled by prepareRetail and written by saveRetail through saveEntryList; it is cleared at
     * the start of every prepareRetail, so one uploader handles one sale at a time.
     */
    private List<RetailEntryBean> entryList = new ArrayList<>();
    /**
     * Filled by prepareRetail, stamped and inserted by savePayList, then attached back to the bean
     * in saveRetail.
     */
    private List<RetailPayBean> payList = new ArrayList<>();
    private List<RetailCustomerBean> customerList = new ArrayList<>();
    /**
     * Inserted by saveRetail outside training mode and cleared right after, whether or not
     * anything was written.
     */
    private List<VipCashFlowBean> cashFlowList = new ArrayList<>();
    /**
     * Receives every outcome (saveOrderSuc, saveOrderEro, uploadSuc, uploadEro); every call site
     * checks it for null, so it may be left unset.
     */
    private OrderUploadCallback callback;
    /**
     * Set by savePayList when any payment has cash box flag "1" and passed to saveOrderSuc; it is
     * only reset when payList is non-empty, so an empty payList leaves the previous value.
     */
    private boolean hasCashBoxPay;

    /**
     * The only channel through which generateSheetId and loadNextSheetId deliver a sheet id.
     */
    private PayImpl.GetRetailIdListener retailIdListener;
    /**
     * Read only by loadNextSheetId; when it equals either of the two sheet modes in SettingKeys,
     * numbering is skipped and an empty id is delivered.
     */
    private String sheetMode;

    public RetailSheetUploader(Context context) {
        this.context = context;
    }

    /**
     * 查询本地零售单号。
     * 按 systemId、posId、日期<= 今天 及 Id 长度筛选。
     */
    private String queryLatestSheetId(String systemId, String nowDate, String posId) {
        // 排除日期大于今天的异常数据
        String sql = "" + systemId + "______" + posId + "____%' and substr(Id,6,6) <='" + nowDate + "'";
        // Only posId lengths 1 and 2 add a length condition, 16 or 17 characters, one apart to
        // match the extra posId character; other lengths leave the length unchecked.
        if (posId.length() == 1) {
            sql = sql + " and length(trim(Id))==16 )";
        }
        if (posId.length() == 2) {
            sql = sql + " and length(trim(Id))==17 )";
        }

        RetailBean retailBean = null;
        // Any exception from building or running the raw query, including unique() meeting more
        // than one row, gives an empty string, which loadNextSheetId treats as no local id.
        try {
            retailBean = MyApp.getInstance().getDaoSession().getRetailBeanDao().queryRawCreate(sql).unique();
        } catch (Exception e) {
            return "";
        }
        // An empty result sorts below any non-empty id in loadNextSheetId's compareTo, so the
        // server or stored id wins.
        if (retailBean != null) {
            return retailBean.getId();
        } else {
            return "";
        }
    }

    /**
     * 按 CardId 去重
     */
    public static List<GiftUseByIdReqBean.RowBean> distinctByCardId(List<GiftUseByIdReqBean.RowBean> listWithDuple) {
        // 通过比较TreeSet的compare方法的返回值的大小来判断两个对象是否相等
        Set<GiftUseByIdReqBean.RowBean> set = new TreeSet<GiftUseByIdReqBean.RowBean>((m1, m2) -> m1.getCardId().compareTo(m2.getCardId()));
        // addAll skips any element the comparator ranks equal to one already held, so the first
        // row per CardId survives and the result comes out sorted by CardId, not in input order;
        // for cards B, A, B the output is A then the first B. A null CardId throws in the
        // comparator.
        set.addAll(listWithDuple);
        return new ArrayList<>(set);
    }

    private void saveVipPaidInfo(BaseResp2 baseResp, RetailBean retail) {
        try {
            // Only sales with a member can produce paid-member details.
            if (retail.getVipBean() != null) {
                // The member's class is found by the converted VipClsId; only a class whose paid
                // flag is "1" gets a RetailVipPaid row.
                VipClsBean vipClsBean = MyApp.getInstance().getDaoSession().getVipClsBeanDao().queryBuilder().where(VipClsBeanDao.Properties.Id.eq(ConvertUtil.toId(retail.getVipBean().getVipClsId()))).build().unique();
                if (TextUtils.equals("1", vipClsBean.getPaidFlag())) {
                    // The raw upload response body is parsed; optString gives an empty string for
                    // any of the four keys the server leaves out.
                    JSONObject jsonObject = new JSONObject(baseResp.raw);
                    RetailVipPaid retailVipPaid = new RetailVipPaid();
                    retailVipPaid.setSheetId(retail.getId());
                    retailVipPaid.setRebateAmt(jsonObject.optString("RebateAmt"));
                    retailVipPaid.setFinalAmt(jsonObject.optString("FinalAmt"));
                    retailVipPaid.setRebateIntegral(jsonObject.optString("RebateIntegral"));
                    retailVipPaid.setFinalIntegral(jsonObject.optString("FinalIntegral"));
                    // Runs only from uploadRetail's non-training branch, before saveRetail inserts
                    // the header row.
                    MyApp.getInstance().getDaoSession().getRetailVipPaidDao().insertInTx(retailVipPaid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存零售单，更新单号。通知界面保存成功
     */
    private void saveRetail(RetailBean retailBean) {

        try {
            // Training mode is any preference value other than "0"; only the normal mode inserts
            // the header row.
            if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "0")) {
                // 主单
                MyApp.getInstance().getDaoSession().getRetailBeanDao().insert(retailBean);
            }

            // The id is stored even in training mode, because loadNextSheetId falls back to it
            // when offline.
            ConfigUtils.putValue("Pos_SheetID", retailBean.getId());

            Logger.logDebug("零售单插入成功:" + retailBean.getId());
        } catch (Exception e) {
            // A failed header insert reports saveOrderEro and returns before any child rows are
            // written, so entries and payments are never stored without their header.
            e.printStackTrace();
            Logger.logDebug("retailId=" + retailBean.getId() + "\n" + e.getMessage());

            if (callback != null) {
                callback.saveOrderEro("");
            }

            return;
        }

        // 子项
        saveEntryList(retailBean.getId(), entryList);
        savePayList(retailBean.getId(), payList);
        // Customer and cash-flow rows are written only outside training mode, matching the header
        // insert.
        boolean training = !TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "0");
        if (retailBean.getCustomerBean() != null && !training) {
            MyApp.getInstance().getDaoSession().getRetailCustomerBeanDao().insert(retailBean.getCustomerBean());
        }

        if (cashFlowList != null && cashFlowList.size() > 0 && !training) {
            MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().insertInTx(cashFlowList);
        }
        // payList now holds the stamped payments with cleared FlowIds; entryList and payList are
        // left for the next prepareRetail to clear.
        retailBean.setPayList(payList);

        cashFlowList.clear();

        // 计算促销礼券
        try {
            // A promotion failure is only logged, so the sale is still reported as saved.
            PromotionCalculator promotionCalculator = new PromotionCalculator();
            promotionCalculator.applyRetailPromotions(retailBean);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("PromotionManageModel().getGiftCertificate(retail):" + e.getMessage());
        }

        // Gift tickets are built from the certificate list of SaleHelper's current sale bean, not
        // from the copy saved here, using the saved copy's VipId.
        if (SaleHelper.getInstance().getRetailBean() != null && SaleHelper.getInstance().getRetailBean().getPromotionCertificateList() != null) {
            //本地生成券
            new GiftTicketCreator().createGiftTickets(SaleHelper.getInstance().getRetailBean().getPromotionCertificateList(), retailBean.getVipId());
        }

        // Success is reported last, after every insert, carrying the cash-box flag computed by
        // savePayList.
        if (callback != null) {
            callback.saveOrderSuc(hasCashBoxPay);
        }
    }

    /**
     * 储值卡支付，要发送余额查询请求，确保本地的余额准确。
     */
    private void checkVipBalanceAndUpload(RetailBean retail, InsertRetailReqBean uploadRetail) {
        // 是否需要上传
        boolean uploadFlag = uploadRetail != null;

        // 储值卡付款的列表
        List<RetailPayBean> cardPayList = new ArrayList<>();
        // 收集储值付款的列表
        Observable.from(retail.getPayList()).groupBy(it -> "".equals(it.getPayWay()) || "".equals(it.getPayWay()) || "".equals(it.getPayWay())).subscribe(itList -> itList.subscribe(itPay -> {
            // Observable.from over a list emits on the calling thread, so cardPayList is complete
            // before the size check below; only payments in the true group of the pay-way test
            // with a non-empty CardId are kept.
            if (itList.getKey() && !com.garsavel.basemoudle.util.StringUtils.isEmpty(itPay.getCardId())) {
                cardPayList.add(itPay);
            }
        }));

        // With no card payment, an upload request is posted at once; without one, the no-upload
        // path does not call saveRetail and only clears the cached rows and reports
        // saveOrderSuc(false).
        if (cardPayList.size() == 0) {
            if (uploadFlag) {
                uploadRetail(retail, uploadRetail);
            } else {
                // 清除缓存
                entryList.clear();
                payList.clear();
                cashFlowList.clear();

                if (callback != null) {
                    callback.saveOrderSuc(false);
                }
            }

            return;
        }

        GetVipBalanceReqBean req = new GetVipBalanceReqBean();
        List<GetVipBalanceReqBean.RowBean> rows = null;
        // One request row per card; de-duplication relies on RowBean.equals through rows.contains,
        // so two payments on the same card query it once when that method compares VipId.
        for (RetailPayBean itFlag : cardPayList) {
            // 储值卡 的 各项 CardId 去重
            if (com.garsavel.basemoudle.util.StringUtils.isEmpty(itFlag.getCardId()))
                continue;

            if (rows == null) {
                rows = new ArrayList<>();
            }

            GetVipBalanceReqBean.RowBean row = new GetVipBalanceReqBean.RowBean();
            row.setVipId(itFlag.getCardId());
            if (!rows.contains(row)) {
                rows.add(row);
            }
        }

        // When uploadFlag is false this branch returns without any callback.
        if (rows == null || rows.size() == 0) {
            if (uploadFlag) {
                uploadRetail(retail, uploadRetail);
            }
            return;
        }


        // Balances cannot be confirmed offline, so the sale is neither uploaded nor saved and
        // showError reports saveOrderEro.
        if (!NetworkUtils.isConnected()) {
            showError("");
            return;
        }

        GetVipBalanceReqBean.VipIds vipIds = new GetVipBalanceReqBean.VipIds();
        vipIds.row = rows;
        req.VipIds = vipIds;
        req.Func = ApiPaths.vipEncryptBalanceInfoApi;
        // The response is handled in applyVipBalanceResp with the same card payments, sale and
        // request, so the upload continues only after balances are re-checked.
        ApiClient.getInstance().postRequest(new GsonSubscriber((SubscriberOnNextListener<RespListBean>) resp -> applyVipBalanceResp(cardPayList, retail, uploadFlag, uploadRetail, resp), new TypeToken<RespListBean<GetVipBalanceRespBean>>() {
        }.getType()), req);
    }

    /**
     * 展示错误信息。
     */
    private void showError(String msg) {
        // Every failure routed here both shows a one-button dialog on the context and reaches
        // saveOrderEro with the same message.
        Logger.logDebug(msg);
        HintOneBtnDialog dialog = new HintOneBtnDialog(context);
        dialog.setMsg(msg).show();

        if (callback != null) {
            callback.saveOrderEro(msg);
        }
    }

    /**
     * 设置单号。
     */
    private void generateSheetId(String nowDate, String systemId, String posId, String maxSheetId) {
        String branchId = systemId;
        String sheetPrefix = "";
        String sheetId = "";

        Logger.logDebug(" ==setSheet==");
        // 检查本地 单号
        try {
            // The six date characters sit at positions 5 to 10 of an id; with the daily reset flag
            // "1", an id from another day is dropped so the serial restarts at 0001.
            if (!com.garsavel.basemoudle.util.StringUtils.isEmpty(maxSheetId)) {
                String isResetFlag = ConfigUtils.getLocalValue("Retail_Retail_IdReset");
                if ("1".equals(isResetFlag) && !nowDate.equals(maxSheetId.substring(5, 11))) {
                  // 若是日重置，校验保存的号的日期是否和现在一致
                  maxSheetId = "";
                }
            }
        } catch (Exception e) {
            // An id too short to hold the date field, or any other failure here, is treated as no
            // id.
            e.printStackTrace();
            Logger.logDebug("setSheet    " + e.getMessage());

            maxSheetId = "";
        }
        // Without daily reset, the last four serial digits are kept but the prefix is rebuilt with
        // today's date and the current branch and posId, so the serial continues across days.
        if (!com.garsavel.basemoudle.util.StringUtils.isEmpty(maxSheetId) && "0".equals(ConfigUtils.getLocalValue("Retail_Retail_IdReset"))) {
            maxSheetId = "" + branchId + nowDate + posId + com.garsavel.basemoudle.util.StringUtils.padLeft(maxSheetId.substring(maxSheetId.length() - 4, maxSheetId.length()), 4, "");

            Logger.logDebug("sheetId    " + maxSheetId);
        }

        // 无单号或流水号已到 9999 时从 0001 开始，否则流水号加一
        if (com.garsavel.basemoudle.util.StringUtils.isEmpty(maxSheetId) || Integer.valueOf(maxSheetId.substring(maxSheetId.length() - 4, maxSheetId.length())) == 9999) {
            sheetId = "" + branchId + nowDate + posId.trim() + "0001";
        } else {
            sheetId = com.garsavel.basemoudle.util.StringUtils.padLeft(Integer.toString(Integer.valueOf(maxSheetId.substring(maxSheetId.length() - 4, maxSheetId.length())) + 1), 4, "");
            sheetId = maxSheetId.substring(0, maxSheetId.length() - 4) + sheetId;
        }
        Logger.logDebug(sheetPrefix + sheetId);
        Logger.logDebug("sheetId    " + sheetId);

        // Nothing is stored here; Pos_SheetID is updated only when saveRetail later saves a sale
        // with this id.
        if (retailIdListener != null) {
            retailIdListener.getRetailId(sheetId);
        }
    }

    private void savePayList(String sheetId, List<RetailPayBean> payList) {
        if (payList != null && payList.size() > 0) {
            // The flag is recomputed per payment list and stops checking once any payment has cash
            // box flag "1".
            hasCashBoxPay = false;
            for (RetailPayBean retailPayBean : payList) {
                // Payments are stamped even in training mode, because saveRetail attaches payList
                // to the bean afterwards.
                retailPayBean.setSheetId(sheetId);
                retailPayBean.setFlowId(null);

                if (!hasCashBoxPay && "1".equals(retailPayBean.getCashBoxFlag())) {
                    hasCashBoxPay = true;
                }

            }

            if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "0")) {
                // All payments go in one transaction, and only outside training mode.
                MyApp.getInstance().getDaoSession().getRetailPayBeanDao().insertInTx(payList);
            }
        }
    }

    private void applyVipBalanceResp(List<RetailPayBean> cardPayList, RetailBean retail, boolean uploadFlag, InsertRetailReqBean uploadRetail, RespListBean<GetVipBalanceRespBean> baseResp2) {
        try {
            String msg = "";
            // Work goes on only for status 0 with at least one returned card; any other reply
            // shows the server message through showError and nothing is uploaded.
            if (baseResp2.status == 0) {
                if (baseResp2.table != null && baseResp2.table.row != null && baseResp2.table.row.size() > 0) {
                    List<GetVipBalanceRespBean> payBalanceList = new ArrayList<>();
                    for (GetVipBalanceRespBean itResp : baseResp2.table.row) {
                        // Each returned card is matched to this sale's payments by CardId, so a
                        // card paid twice is processed twice, with the second pass starting from
                        // the first pass's balance.
                        List<RetailPayBean> payByBalanceList = RetailPayUtils.filterByCardId(cardPayList, itResp.getId());
                        for (RetailPayBean itPay : payByBalanceList) {
                            if ("".equals(itPay.getPayWay())) {
                                // A missing balance, or the literal text "null", becomes an
                                // encrypted zero so the arithmetic below has a value to decrypt.
                                if (com.garsavel.basemoudle.util.StringUtils.isEmpty(itResp.getEncryptBalance()) || TextUtils.equals("null", itResp.getEncryptBalance())) { //空和null都认为是0
                                    itResp.setEncryptBalance(DesUtils.encryptDes("0"));
                                }

                                // A negative PayAmt adds card pay and present amount to the
                                // decrypted balance; balance 50, card pay 10 and present amount 2
                                // give 62, and the present balance rises by 2.
                                if (itPay.getPayAmt() < 0) {
                                    itResp.setBalance(MathUtil.add2(MathUtil.parseDoubleOrZero(DesUtils.decryptDes(itResp.getEncryptBalance())), MathUtil.add2(itPay.getCardPay(), itPay.getPresentAmt())));
                                    itResp.setPresentBalance(MathUtil.add2(itResp.getPresentBalance(), itPay.getPresentAmt()));
                                    itResp.presentBalance = itResp.getPresentBalance();
                                } else {
                                    // Direct parsing works only if the stored value is a plain
                                    // number, and then only card pay is subtracted; otherwise the
                                    // decrypted balance loses card pay plus present amount, so
                                    // 100, 30 and 5 give 65; if decryption also fails the balance
                                    // becomes the negated PayAmt.
                                    try {
                                        itResp.setBalance(Double.valueOf(itResp.getEncryptBalance()) - itPay.getCardPay());
                                    } catch (Exception e) {
                                        try {
                                            itResp.setBalance(MathUtil.subtract2(MathUtil.parseDoubleOrZero(DesUtils.decryptDes(itResp.getEncryptBalance())), MathUtil.add2(itPay.getCardPay(), itPay.getPresentAmt())));
                                        } catch (Exception e1) {
                                            itResp.setBalance(-itPay.getPayAmt());
                                        }

                                    }
                                    itResp.setPresentBalance(MathUtil.subtract2(itResp.getPresentBalance(), itPay.getPresentAmt()));
                                    itResp.presentBalance = itResp.getPresentBalance();
                                }

                                Date retailDate;
                                Date lastUpdateDate;

                                // 与最后一次交易时间比较
                                if (TextUtils.isEmpty(itResp.getLastTime())) {
                                    retailDate = DateUtil.parseDateOrNow(retail.getOperDate(), DateUtil.dateTimeFormat);
                                } else {
                                    retailDate = DateUtil.parseDateOrNow(itResp.getLastTime(), "yyyy-MM-dd'T'HH:mm:ss");
                                }
                                lastUpdateDate = DateUtil.parseDateOrNow(retail.getOperDate(), DateUtil.dateTimeFormat);

                                // && binds tighter than ||, so the new balance is applied to any
                                // card whose flag is not "2", and to flag "2" cards only when the
                                // server's last time is not after the sale; a last time of 10:05
                                // against a 10:00 sale keeps the server's encrypted balance and
                                // skips the shortage check.
                                if (!"2".equals(itResp.getCardFlag()) || "2".equals(itResp.getCardFlag()) && retailDate.getTime() <= lastUpdateDate.getTime()) {
                                    itResp.setEncryptBalance(DesUtils.encryptDes(Double.toString(MathUtil.roundTwoDigits((itResp.getBalance())))));

                                    // A negative result zeroes the present balance and stops the
                                    // whole sale; cards already processed in this loop have
                                    // already been written to the local VipBean table.
                                    if (itResp.getBalance() < 0) {
                                        itResp.setPresentBalance(0);
                                        itResp.presentBalance = itResp.getPresentBalance();

                                        msg = "储值卡余额不足";
                                        showError(msg);
                                        return;
                                    }// 储值卡余额不足
                                }
                            } else {
                                // Payments outside the stored-value branch adjust the card's
                                // encrypted small change, which counts as 0 when none is present.
                                itResp.presentBalance = itResp.getPresentBalance();
                                double smallChange = 0;
                                if (!com.garsavel.basemoudle.util.StringUtils.isEmpty(itResp.SmallChange)) {
                                    smallChange = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(itResp.SmallChange));
                                }
                                if ("".equals(itPay.getPayWay())) {
                                    // One pay way adds the rounded PayAmt to the small change and
                                    // the other subtracts it; with 0.30 held and PayAmt 0.20 the
                                    // result is 0.5 or 0.1, kept both plain and encrypted.
                                    itResp.BalanceSmallChange = Double.toString(MathUtil.roundTwoDigits(MathUtil.roundTwoDigits(itPay.getPayAmt()) + smallChange));
                                    itResp.BalanceSmallChangeStr = DesUtils.encryptDes(itResp.BalanceSmallChange);
                                    itResp.SmallChange = itResp.BalanceSmallChangeStr;
                                    itResp.PayWay = itPay.getPayWay();
                                }
                                if ("".equals(itPay.getPayWay())) {
                                    itResp.BalanceSmallChange = Double.toString(MathUtil.roundTwoDigits((smallChange - MathUtil.roundTwoDigits(itPay.getPayAmt()))));
                                    itResp.BalanceSmallChangeStr = DesUtils.encryptDes(itResp.BalanceSmallChange);
                                    itResp.SmallChange = itResp.BalanceSmallChangeStr;
                                    itResp.PayWay = itPay.getPayWay();
                                }
                            }

                            // VipId is copied from Id so the upload row names the card, and a
                            // clone is queued so later payments on the same card do not change
                            // rows already added.
                            itResp.VipId = itResp.getId();
                            payBalanceList.add(copyBalanceResp(itResp));

                            // 更新储值卡余额
                            try {
                                // The local member record takes the new encrypted and present
                                // balances; a failure here is only logged and does not stop the
                                // upload.
                                VipBean vipBean = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().where(VipBeanDao.Properties.Id.eq(itResp.getId())).unique();
                                if (vipBean != null) {
                                    vipBean.setEncryptBalance(itResp.getEncryptBalance());
                                    vipBean.setPresentBalance(itResp.getPresentBalance());

                                    MyApp.getInstance().getDaoSession().getVipBeanDao().update(vipBean);
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }

                    // The upload path attaches every balance row to the request and posts it; the
                    // no-upload path attaches the rows to the sale bean and reports success
                    // without saving anything.
                    if (uploadFlag) {
                        InsertRetailReqBean.VipRechargeBalanceEntity entity = new InsertRetailReqBean.VipRechargeBalanceEntity();
                        entity.row = payBalanceList;
                        uploadRetail.VipRechargeBalanceEntity = entity;
                        uploadRetail(retail, uploadRetail);
                    } else {
                        RetailBean.VipRechargeBalanceEntity entity = new RetailBean.VipRechargeBalanceEntity();
                        entity.row = payBalanceList;
                        retail.VipRechargeBalanceEntity = entity;

                        // 清除缓存
                        entryList.clear();
                        payList.clear();
                        cashFlowList.clear();

                        if (callback != null) {
                            callback.saveOrderSuc(false);
                        }
                    }
                } else {
                    msg = "" + baseResp2.msg;
                    showError(msg);
                }
            } else {
                msg = "" + baseResp2.msg;
                showError(msg);
            }
        } catch (Exception e) {
            // Any unexpected exception in this handler ends in a generic error through showError,
            // so the sale is not uploaded.
            e.printStackTrace();
            Logger.logDebug("" + e.getMessage());
            showError("");
        }
    }

    private GetVipBalanceRespBean copyBalanceResp(GetVipBalanceRespBean itResp) {
        GetVipBalanceRespBean result = null;
        try {
            // If cloning is unsupported the method returns null, and that null is what ends up in
            // the balance list.
            result = itResp.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    private RetailBean copyRetail(RetailBean retail) {
        // A Gson round trip gives an independent copy, so flags set during upload do not touch the
        // caller's bean; fields Gson skips, such as transient ones, are lost in the copy.
        Gson gson = new Gson();
        String retailStr = gson.toJson(retail);
        return gson.fromJson(retailStr, RetailBean.class);
    }

    private InsertRetailReqBean copyInsertRequest(InsertRetailReqBean request) {
        // The posted request is this copy, so it reflects the request as it stood when
        // uploadRetail began.
        Gson gson = new Gson();
        String str = gson.toJson(request);
        return gson.fromJson(str, InsertRetailReqBean.class);
    }

    private List<List<GiftUseByIdReqBean.RowBean>> splitGiftsByType(List<GiftUseByIdReqBean.RowBean> list) {
        List<List<GiftUseByIdReqBean.RowBean>> result = new ArrayList<>();
        List<GiftUseByIdReqBean.RowBean> itemNoGivingList = new ArrayList<>();
        List<GiftUseByIdReqBean.RowBean> itemGivingList = new ArrayList<>();
        for (GiftUseByIdReqBean.RowBean itGift : list) {
            // The result always has two lists, index 0 for GIFT_TYPE_1 and index 1 for
            // GIFT_TYPE_2; other types are dropped, and a null type throws, as a switch on a null
            // string does.
            switch (itGift.getGiftType()) {
                case "GIFT_TYPE_1":
                    itemNoGivingList.add(itGift);
                    break;
                case "GIFT_TYPE_2":
                    itemGivingList.add(itGift);
                    break;
            }
        }
        result.add(itemNoGivingList);
        result.add(itemGivingList);
        return result;
    }

    /**
     * 上传零售单，返回后保存到本地
     */
    private void uploadRetail(RetailBean retail, InsertRetailReqBean insertRetailReqBean) {
        // The copy, not the caller's bean, is the one marked, saved and reported on.
        final RetailBean copy = copyRetail(retail);

        InsertRetailReqBean requestCopy = copyInsertRequest(insertRetailReqBean);

        // The paying flag is cleared before either branch, so it is reset even in training mode.
        MyApp.isXddPaying = false;

        Logger.logDebug("PaySuccessModel_syncRetail_" + "零售单上传:" + requestCopy.Func + ":\n" + retail);

        // Here training mode is tested as "1" exactly; the copy goes straight to saveRetail, which
        // itself skips the database inserts in training mode.
        if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "1")) {
            Logger.logDebug("开启练习模式不进行数据上传");
            saveRetail(copy);
        } else {
            ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 result) {

                    Logger.logDebug("PaySuccessModel_syncRetail_" + "onNext: sheetNo:" + copy.getId() + "||" + result);
                    // Status 0 marks the copy transferred and reports uploadSuc; any other status
                    // keeps transFlag "0" and reports uploadEro, and the sale is saved locally in
                    // both cases.
                    if (result.status == 0) {
                        // 上传成功
                        copy.setTransFlag("1");
                        if (callback != null) {
                            callback.uploadSuc();
                        }
                    } else {
                        // 上传失败
                        copy.setTransFlag("0");
                        if (callback != null) {
                            callback.uploadEro("");
                        }
                    }

                    // Paid-member details are stored before the sale itself, and only when a raw
                    // body came back.
                    if (result.raw != null) {
                        // 保存会员付费信息
                        saveVipPaidInfo(result, copy);
                    }

                    saveRetail(copy);
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), requestCopy);
        }
    }

    /**
     * 将零售单分解 ，准备上传。
     */
    private void prepareRetail(RetailBean retail, String sellWay) {
        // 清空明细缓存
        entryList.clear();
        payList.clear();
        customerList.clear();
        cashFlowList.clear();

        // A uniqueness string is generated only when missing, so a resubmitted bean keeps the one
        // it already has.
        if (com.garsavel.basemoudle.util.StringUtils.isEmpty(retail.getUniquenessStr())) {
            retail.setUniquenessStr(UUID.randomUUID().toString());
        }

        retail.setBranchId(MyApp.getInstance().getLoginUser().posStorageId);
        retail.setSellWay(TextUtils.equals("", sellWay) ? "" : sellWay);
        // Integral and reward start at zero, and transFlag starts at "0" until an upload succeeds.
        retail.setSheetIntegralAmt(0.0);
        retail.setEarnedReward(0.0);
        retail.setTransFlag("0");
        retail.setDutyTime(DateConfig.getDate());

        if (retail.getVipBean() != null) {
            retail.setVipId(com.garsavel.basemoudle.util.StringUtils.isEmpty(retail.getVipBean().getId()) ? "" : retail.getVipBean().getId());

            double saleIntegral = 0;

            // Item integral spent on this sale is deducted from the member's points; lines of 100
            // points at quantity 2 and 50 at quantity 1 deduct 250.
            for (RetailEntryBean bean : retail.getRetailEntryBeanList()) {
                saleIntegral += MathUtil.multiply2(bean.getItemIntegral(), bean.getActualQty());
            }
            retail.getVipBean().setIntegral(retail.getVipBean().getIntegral() - saleIntegral);
        }

        // The operation time set here is the sale time applyVipBalanceResp later compares with the
        // card's last transaction.
        retail.setBusinessDate(DateUtil.formatNow(DateUtil.dateFormat));
        retail.setOperDate(DateUtil.formatNow(DateUtil.dateTimeFormat));
        retail.setOperBranchId(MyApp.getInstance().getLoginUser().getBranchId());
        retail.setOperId(MyApp.getInstance().getLoginUser().getId());

        // 累计会员积分
        VipIntegralCalculator totalIntegralModel = new VipIntegralCalculator();
        // The value from computeSaleIntegral is stored as the integral flow, and the printable
        // integral is derived from it only for member sales.
        double flowId = totalIntegralModel.computeSaleIntegral(retail,
                retail.getVipBean());

        retail.setIntegralFlow(flowId);
        if (retail.getVipBean() != null) {
            VipIntegralCalculator calculatorH = new VipIntegralCalculator();
            retail.setPrintIntegral(calculatorH.computeNetIntegral(retail,
                    retail.getIntegralFlow()));
        }

        // 零售单金额加上会员消费项目金额和礼品金额
        retail.setAmount(retail.getAmount() + retail.getVipConsumeItemAmt() + retail.getGiftAmt());

        if (null != retail.getRetailEntryBeanList() && retail.getRetailEntryBeanList().size() > 0) {
            for (int i = 0; i < retail.getRetailEntryBeanList().size(); i++) {
                RetailEntryBean bean = retail.getRetailEntryBeanList().get(i);
                if (null != bean) {
                    // FlowIds are cleared for every sell way except the one this test matches;
                    // each entry gets the sheet id, a default promotion flag of "0" and a 1-based
                    // sequence.
                    if (!"".equals(retail.getSellWay())) {
                        bean.setFlowId(null);
                    }
                    bean.setSheetId(retail.getId());
                    if (com.garsavel.basemoudle.util.StringUtils.isEmpty(bean.getPromotionFlag())) {
                        bean.setPromotionFlag("0");
                    }
                    bean.setSequence(i + 1);
                }
                // Null entries are still added to entryList, only left unstamped.
                entryList.add(bean);
            }
        }
        if (retail.getPayList() != null && retail.getPayList().size() > 0) {
            for (int i = 0; i < retail.getPayList().size(); i++) {
                RetailPayBean bean2 = retail.getPayList().get(i);
                if (null != bean2) {
                    bean2.setSheetId(retail.getId());
                    // Payments are numbered from 1 in list order, the same way as entries.
                    bean2.setSequence(i + 1);
                }
                payList.add(bean2);
            }
        }
        if (retail.getVipCashFlowList() != null
                && retail.getVipCashFlowList().size() > 0) {
            for (int i = 0; i < retail.getVipCashFlowList().size(); i++) {
                VipCashFlowBean bean2 = retail.getVipCashFlowList().get(i);
                if (null != bean2) {
                    bean2.setSheetId(retail.getId());
                    // Cash-flow rows carry the sheet id in both their sheet and recharge-scheme
                    // fields.
                    bean2.setRechargeSchemeId(retail.getId());
                }
                cashFlowList.add(bean2);
            }
        }
        if (retail.getCustomerBean() != null) {
            retail.getCustomerBean().setSheetId(retail.getId());
        }

        // The sell way this test matches goes to the balance check without an upload request;
        // every other sell way builds one.
        if ("".equals(retail.getSellWay())) {
            checkVipBalanceAndUpload(retail, null);
            return;
        }

        // 其余 sellWay 的零售单，均需要上传
        InsertRetailReqBean insertRetailReq = new InsertRetailReqBean();
        InsertRetailReqBean.RetailEntry retailEntry = new InsertRetailReqBean.RetailEntry();
        retailEntry.row = retail;
        insertRetailReq.RetailEntry = retailEntry;
        insertRetailReq.Func = ApiPaths.insertRetailEntityApi;

        if (retail.getRetailEntryBeanList() != null && retail.getRetailEntryBeanList().size() > 0) {
            InsertRetailReqBean.RetailEntryEntry retailEntryEntry = new InsertRetailReqBean.RetailEntryEntry();
            retailEntryEntry.row = retail.getRetailEntryBeanList();
            insertRetailReq.RetailEntryEntity = retailEntryEntry;
        }

        if (retail.getPayList() != null && retail.getPayList().size() > 0) {
            InsertRetailReqBean.RetailPayEntity retailPayEntity = new InsertRetailReqBean.RetailPayEntity();
            retailPayEntity.row = retail.getPayList();
            insertRetailReq.RetailPayEntity = retailPayEntity;
        }

        if (retail.getCustomerBean() != null) {
            // This local list is separate from the customerList field and only wraps the one
            // customer for the request.
            List<RetailCustomerBean> customerList = new ArrayList<>();
            customerList.add(retail.getCustomerBean());
            InsertRetailReqBean.RetailCustomerEntity retailCustomerEntity = new InsertRetailReqBean.RetailCustomerEntity();
            retailCustomerEntity.row = customerList;
            insertRetailReq.RetailCustomerEntity = retailCustomerEntity;
        }

        if (retail.getVipCashFlowList() != null && retail.getVipCashFlowList().size() > 0) {
            InsertRetailReqBean.VipCashFlowEntity vipCashFlowEntity = new InsertRetailReqBean.VipCashFlowEntity();
            vipCashFlowEntity.row = retail.getVipCashFlowList();
            insertRetailReq.VipCashFlowEntity = vipCashFlowEntity;
        }

        // 消费推送微信消息
        if (!TextUtils.isEmpty(retail.getVipId())) {
            // retailEntry.row is the sale bean itself, so the message also lands on retail; its
            // double quotes are replaced with single quotes.
            retailEntry.row.SendWxMsg = VipMessageBuilder.buildMessageJson(retail).replaceAll("\"", "'");
        }

        checkVipBalanceAndUpload(retail, insertRetailReq);
    }

    private void saveEntryList(String sheetId, List<RetailEntryBean> entryList) {
        if (entryList != null && entryList.size() > 0) {
            // Entries are rebound to the saved header id before the insert, even in training mode.
            for (RetailEntryBean retailEntryBean : entryList) {
                retailEntryBean.setFlowId(null);
                retailEntryBean.setSheetId(sheetId);
            }

            if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "0")) {
                // All entries go in one transaction, and only outside training mode.
                MyApp.getInstance().getDaoSession().getRetailEntryBeanDao().insertInTx(entryList);
            }
        }
    }

    /**
     * 按类型处理礼品券后再提交零售单。
     */
    public void submitWithGifts(RetailBean retail, String sellWay) {
        // VipId is resolved first so the gift request below carries the member.
        if (retail.getVipBean() != null) {
            retail.setVipId(com.garsavel.basemoudle.util.StringUtils.isEmpty(retail.getVipBean().getId()) ? "" : retail.getVipBean().getId());
        }
        // Training mode skips every gift call and goes straight to preparation.
        if (!TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "0")) {
            prepareRetail(retail, sellWay);
            return;
        }
        if (null != retail.giftUseList && retail.giftUseList.size() > 0) {
            List<List<GiftUseByIdReqBean.RowBean>> allGiftsSplitByType = splitGiftsByType(retail.giftUseList);

            // Second-type tickets are sent one by one through queryGiftInfo without waiting for
            // replies, so the sale goes on whatever those calls return.
            if (allGiftsSplitByType.get(1).size() > 0) {
                queryGiftInfo(allGiftsSplitByType.get(1));
            }

            if (allGiftsSplitByType.get(0).size() > 0) {
                // First-type tickets must be redeemed online before the sale proceeds; offline,
                // the sale stops with uploadEro.
                if (NetworkUtils.isConnected()) {
                    GiftUseByIdReqBean req = new GiftUseByIdReqBean();
                    req.Func = ApiPaths.giftUseByIdApi;
                    req.VipId = retail.getVipId();
                    req.BranchId = MyApp.getInstance().getLoginUser().posStorageId;
                    req.SheetId = retail.getId();
                    GiftUseByIdReqBean.GiftList giftList = new GiftUseByIdReqBean.GiftList();
                    giftList.row = allGiftsSplitByType.get(0);
                    // Each card is sent once, because duplicate CardIds are removed after the
                    // split.
                    giftList.row = distinctByCardId(giftList.row);
                    req.GiftList = giftList;

                    ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                        @Override
                        public void onNext(BaseResp2 resp) {
                            Logger.logDebug("" + resp.toString());
                            // Status 1 or 3 stops the sale with uploadEro; any other status
                            // continues to prepareRetail.
                            switch (resp.status) {
                                case 1:
                                    if (callback != null) {
                                        callback.uploadEro("");
                                    }
                                    break;
                                case 3:

                                    if (callback != null) {
                                        callback.uploadEro("");
                                    }
                                    break;
                                default:
                                    prepareRetail(retail, sellWay);

                                    break;

                            }
                        }
                    }, new TypeToken<BaseResp2>() {
                    }.getType()), req);
                } else {
                    if (callback != null) {
                        callback.uploadEro("断网不能使用礼券。");
                    }
                }
            } else {
                prepareRetail(retail, sellWay);
            }
        } else {
            prepareRetail(retail, sellWay);
        }
    }

    private void queryGiftInfo(List<GiftUseByIdReqBean.RowBean> customerGiftUseList) {
        for (GiftUseByIdReqBean.RowBean rowBean : customerGiftUseList) {
            // The customer id is read from preferences first; when empty it comes from the
            // kmmicro_custid system setting and is cached back into preferences.
            String custId = SharedPrefUtil.getString(MyApp.getInstance(), "");
            if (TextUtils.isEmpty(custId)) {
                SysSettingBean custIdSetting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("kmmicro_custid")).unique();
                if (custIdSetting != null && !TextUtils.isEmpty(custIdSetting.getValue())) {
                    SharedPrefUtil.putString(MyApp.getInstance(), "", custIdSetting.getValue());
                    custId = custIdSetting.getValue();
                }
            }
            WscGiftInfoReqBean req = new WscGiftInfoReqBean();
            req.custID = custId;
            req.ticket_no = rowBean.getCardId();
            req.useBranchNo = MyApp.getInstance().getLoginUser().posBranchId;
            req.fromOnlineOrOffline = "1";
            req.items = new ArrayList<>();
            // Each ticket is a separate call whose reply is only logged, with the server message
            // written only when Code is not "0000".
            ApiClient.getInstance().useTicket(new JsonObjectSubscriber(new SubscriberOnNextListener<JSONObject>() {
                @Override
                public void onNext(JSONObject obj) {
                    Logger.logWarn("0000".equals(obj.optString("Code")) ? "" : obj.optString("Message"));
                }
            }, context, new TypeToken<JSONObject>() {
            }.getType()), req);
        }

    }

    /**
     * 获取零售单号。
     */
    public void loadNextSheetId() {
        // In either of these modes no numbering is done and an empty id is delivered.
        if (!com.garsavel.basemoudle.util.StringUtils.isEmpty(sheetMode) && (SettingKeys.sheetKeyWithoutId.equals(sheetMode) || SettingKeys.altSheetKeyWithoutId.equals(sheetMode))) {
            if (retailIdListener != null) {
                retailIdListener.getRetailId("");
            }
            return;
        }

        final String nowDate = DateUtil.formatNow("");

        final String posBranchId = ConfigUtils.getValue("Retail_POSBanchId");
        String branchId = "";
        final String posId = ConfigUtils.getValue("Retail_PosId");
        try {
            // The branch code is the last three characters of the branch's system id; a missing
            // branch or shorter id leaves it empty.
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posBranchId)).unique();
            branchId = branchBean.getSystemId();
            branchId = branchId.substring(branchId.length() - 3, branchId.length());
        } catch (Exception e) {
            // 取不到机构时使用空的机构编号
        }
        // 本地最大单号查询
        final  String localMaxSheetId = queryLatestSheetId(branchId, nowDate, posId);

        if (NetworkUtils.isConnected()) {
            final String finalBranchId = branchId;

            GetSheetIdReqBean req = new GetSheetIdReqBean();
            req.Func = ApiPaths.sheetIdServiceApi;
            req.setNowDate(nowDate);
            req.setPosId(posId);
            req.setSystemId(finalBranchId);
            ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<GetSheetIdRespBean>() {
                @Override
                public void onNext(GetSheetIdRespBean getSheetIdRespBean) {
                    String sheetId = getSheetIdRespBean.SheetId != null ? getSheetIdRespBean.SheetId : "";
                    // 判断本地最大单号的排序是否比网络返回的大，大的话用本地的
                    String maxSheetId=localMaxSheetId.compareTo(sheetId)>0?localMaxSheetId:sheetId;

                    Logger.logDebug("" + getSheetIdRespBean.SheetId +" loaclMaxSheetId ---- "+localMaxSheetId );


                    generateSheetId(nowDate, finalBranchId, posId, maxSheetId);
                }
            }, new TypeToken<GetSheetIdRespBean>() {
            }.getType()), req);
        } else {
            final String finalBranchId2 = branchId;
            // 断网流程，判断本地的最后一次单号的日期
            String maxSheetId = ConfigUtils.getLocalValue("Pos_SheetID");
            try {
                // Offline, the stored last id is discarded when its date field is later than today
                // or cannot be parsed, and the larger of it and the local maximum is used.
                if (!com.garsavel.basemoudle.util.StringUtils.isEmpty(maxSheetId) && Integer.valueOf(maxSheetId.substring(5, 11)) > Integer.valueOf(nowDate)) {
                    maxSheetId = "";
                }
            } catch (Exception e) {
                maxSheetId = "";
            }

            maxSheetId=localMaxSheetId.compareTo(maxSheetId)>0?localMaxSheetId:maxSheetId;

            generateSheetId(nowDate, finalBranchId2, posId, maxSheetId);
        }
    }


    public void setCallback(OrderUploadCallback callback) {
        // Must be set before submitWithGifts to receive any outcome.
        this.callback = callback;
    }

    public void setRetailIdListener(PayImpl.GetRetailIdListener retailIdListener) {
        // Must be set before loadNextSheetId, since the id is delivered only through this
        // listener.
        this.retailIdListener = retailIdListener;
    }
}
