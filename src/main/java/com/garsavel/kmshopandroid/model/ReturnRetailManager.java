/*
 * Loads an original sales sheet for return, checks it, and turns its returnable lines into a
 * return RetailBean for the UI. requestReturnRetail asks the server first. It falls back to
 * startReturnFlow, which reads the local SQLite tables, when the status is -1010, the table is
 * missing, or building the request throws. Both paths end in checkReturnRetails. That method
 * rejects the sheet with a toast or drops non-returnable lines, then runs buildRetailBean on a
 * background scheduler and delivers the result to ReturnRetailListener on the main thread. The
 * entry points set the shared context and loadingDialog, and every exit path of the check
 * dismisses the dialog. setReturnListener must be called first, because the delivery step calls
 * the listener without a null check.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.ReturnRetailBean;
import com.garsavel.kmshopandroid.bean.http.req.WcfSearchReturnRetail;
import com.garsavel.kmshopandroid.bean.http.resp.RespList2Bean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 获取退货单据
 */

public class ReturnRetailManager {
    /**
     * Payment lines of the original sheet, filled from the server's second table and also written
     * to preferences under returnOrderPayBeanKey before the lines are checked.
     */
    private List<RetailPayBean> retailPayList;    // 退货用支付信息
    private Context context;                    // 上下文
    private ReturnRetailListener returnListener;    // 单据监听回调
    /**
     * Used by buildRetailBean to look up each item with its unit factor.
     */
    private ItemSearcher itemQuery = new ItemSearcher();
    /**
     * Captured once when the manager is built. requestReturnRetail takes the POS branch from here,
     * while buildRetailBean reads the current login operator again.
     */
    private OperatorBean user = MyApp.getInstance().getLoginOperator();
    /**
     * Shared by both flows; null means no dialog is showing, and dismissLoading resets it to null
     * so the next flow can create one.
     */
    private LoaddingDialog loadingDialog;

    private String branchId;

    /**
     * 查询退货明细(参照单据)
     *
     * @param sheetId 参照单据小票号
     * @return 小票明细集合
     */
    private List<ReturnRetailBean> queryReturnRetails(String sheetId) {
        // An empty or null sheet id returns null, which checkReturnRetails reports the same way as
        // a fully returned sheet.
        if (!TextUtils.isEmpty(sheetId)) {
            List<ReturnRetailBean> returnRetails = new ArrayList<>();
            // 查询原单明细及已退数量
            String query = "select " +
                    "A.Sellway ," +
                    "A.vipid ," +
                    "A.Amount ," +
                    "A.IntegralFlow ," +
                    "B.FlowId ," +
                    "C.Id ItemId ," +
                    "C.Name ItemName ," +
                    "C.Barcode Barcode ," +
                    "D.Name UnitName ," +
                    "B.ActualQty ," +
                    "B.ColorId ," +
                    "B.SizeId ," +
                    "(select sum(ActualQty) from retailentry,Retail where Retail.Id=RetailEntry.SheetId  and VoucherId='%1$s' and RetailEntry.ItemId=C.Id and Retail.SellWay='B') ReturnActualQty ," +
                    "(select count(*) from retailpay where sheetid=A.Id and payway='E') isHasVip ," +
                    "B.OriginalPrice  ," +
                    "B.ActualPrice ," +
                    "E.Id AssistantId ," +
                    "E.Name AssistantName ," +
                    "B.PickUpType ," +
                    "C.POSSwapFlag ," +
                    "C.POSDiscountFlag ," +
                    "C.POSBargainingFlag ," +
                    "b.promotionsheet ," +     // 促销单号
                    "(select 1 from Retail where SellWay='F' and VoucherId='%1$s' ) as IsReturnAmt ," +
                    "'' as IndentState " +
                    "FROM Retail A " +
                    "INNER JOIN RetailEntry B ON A.Id= B.SheetId " +
                    "INNER JOIN Item C ON B.ItemId= C.Id " +
                    "INNER JOIN Unit D ON C.UnitId = D.Id " +
                    "LEFT JOIN Operator E ON B.AssistantId = E.Id " +
                    "WHERE A.Id='%1$s' ";
            // 转义单引号,防止拼接SQL注入
            String safeSheetId = sheetId.replace("'", "''");
            // Quotes are doubled before formatting, so an id like a'b becomes a''b. %1$s is
            // positional, so all three placeholders take the same escaped id.
            Cursor cursor = MyApp.getInstance().getDaoSession().getDatabase().rawQuery(String.format(query, safeSheetId), null);
            Logger.logWarn(String.format(query, safeSheetId));
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        ReturnRetailBean returnRetail = new ReturnRetailBean();
                        // The sheet id comes from the argument, not from a column, so every row
                        // carries the id that was asked for.
                        returnRetail.sheetId = sheetId;  // 单据号
                        returnRetail.Sellway = cursor.getString(cursor.getColumnIndex("SellWay"));
                        returnRetail.vipid = cursor.getString(cursor.getColumnIndex("VipId"));
                        returnRetail.Amount = cursor.getDouble(cursor.getColumnIndex("Amount"));
                        returnRetail.IntegralFlow = cursor.getDouble(cursor.getColumnIndex("IntegralFlow"));
                        returnRetail.FlowId = cursor.getLong(cursor.getColumnIndex("FlowId"));
                        returnRetail.ItemId = cursor.getString(cursor.getColumnIndex("ItemId"));
                        returnRetail.ItemName = cursor.getString(cursor.getColumnIndex("ItemName"));
                        returnRetail.Barcode = cursor.getString(cursor.getColumnIndex("Barcode"));
                        returnRetail.UnitName = cursor.getString(cursor.getColumnIndex("UnitName"));
                        returnRetail.ActualQty = cursor.getDouble(cursor.getColumnIndex("ActualQty"));
                        returnRetail.ReturnActualQty = cursor.getDouble(cursor.getColumnIndex("ReturnActualQty"));
                        returnRetail.isHasVip = cursor.getString(cursor.getColumnIndex("isHasVip"));
                        returnRetail.OriginalPrice = cursor.getDouble(cursor.getColumnIndex("OriginalPrice"));
                        returnRetail.ActualPrice = cursor.getDouble(cursor.getColumnIndex("ActualPrice"));
                        returnRetail.AssistantId = cursor.getString(cursor.getColumnIndex("AssistantId"));
                        returnRetail.AssistantName = cursor.getString(cursor.getColumnIndex("AssistantName"));
                        returnRetail.PickUpType = cursor.getString(cursor.getColumnIndex("PickUpType"));
                        returnRetail.POSSwapFlag = cursor.getString(cursor.getColumnIndex("POSSwapFlag"));
                        returnRetail.POSDiscountFlag = cursor.getString(cursor.getColumnIndex("POSDiscountFlag"));
                        returnRetail.POSBargainingFlag = cursor.getString(cursor.getColumnIndex("POSBargainingFlag"));
                        returnRetail.promotionsheet = cursor.getString(cursor.getColumnIndex("PromotionSheet"));
                        returnRetail.IsReturnAmt = cursor.getDouble(cursor.getColumnIndex("IsReturnAmt"));
                        returnRetail.IndentState = cursor.getString(cursor.getColumnIndex("IndentState"));
                        returnRetail.CsColorId = cursor.getString(cursor.getColumnIndex("ColorId"));
                        returnRetail.CsSizeId = cursor.getString(cursor.getColumnIndex("SizeId"));
                        returnRetails.add(returnRetail);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // An id that matches no rows yields an empty list, which the check treats like
                // null.
                return returnRetails;
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The sheet-level checks look only at the first row, because Sellway, IsReturnAmt and
     * IndentState come from the header columns and repeat on every line. Each rejection shows a
     * toast and dismisses the dialog before returning, and no listener callback happens.
     */
    private void checkReturnRetails(List<ReturnRetailBean> returnRetails) {
        try {
            if (returnRetails == null || returnRetails.size() <= 0) {
                showToast("该小票号所有商品都已经退货，请重新选择单据");
                dismissLoading();
                return;
            }

            // 判断单据是否已经退订金
            ReturnRetailBean returnRetailBean = returnRetails.get(0);
            // A positive value means a deposit-refund sheet already references this sheet.
            if (returnRetailBean.IsReturnAmt > 0) {
                showToast("该单已退订金,不能进行退货");
                dismissLoading();
                return;
            }

            // 判断状态是已经提货或是开单
            // 1-提货
            if (!TextUtils.isEmpty(returnRetailBean.IndentState) && !"1".equals(returnRetailBean.IndentState)) {
                showToast("该单未提货,只能退订,不能退货");
                dismissLoading();
                return;
            }

            // 校验单据的销售方式
            if (!"A".equals(returnRetailBean.Sellway) && !"C".equals(returnRetailBean.Sellway)) {
                showToast("该小票号不是销售或赠送的单据，请重新选择单据");
                dismissLoading();
                return;
            }


            // 累加已退货数量得到实际能退的数量,小于等于零的条目不能继续退货
            for (int j = 0; j < returnRetails.size(); j++) {
                double totalQty = 0l;
                totalQty = totalQty + returnRetails.get(j).ActualQty;
                totalQty = totalQty + returnRetails.get(j).ReturnActualQty;

                // This overwrites ActualQty in place, so the amount built later uses the remaining
                // quantity rather than the quantity sold.
                returnRetails.get(j).setActualQty(totalQty);

                if (totalQty <= 0l) {
                    // The row is removed by object, and decrementing j revisits the index that the
                    // next row has shifted into.
                    returnRetails.remove(returnRetails.get(j));
                    j--;
                }
            }
            if (returnRetails.size() == 0) {
                showToast("该小票号所有商品都已经退货，请重新选择单据");
                dismissLoading();
                return;
            }

            // 允许换货标记为0的商品不能退货
            for (int k = 0; k < returnRetails.size(); k++) {
                // Only an exact "0" swap flag removes a line; null or any other value keeps it.
                if ("0".equals(returnRetails.get(k).POSSwapFlag)) {
                    returnRetails.remove(returnRetails.get(k));
                    k--;
                }
            }
            if (returnRetails.size() == 0) {
                showToast("商品不允许退货，请重新选择单据");
                dismissLoading();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            return;
        }
        // 封装数据到前台
        Observable.just(returnRetails)
                .map(new Func1<List<ReturnRetailBean>, RetailBean>() {
                    @Override
                    public RetailBean call(List<ReturnRetailBean> returnRetails) {
                        return buildRetailBean(returnRetails);
                    }
                })
                .subscribeOn(CustomSchedules.<RetailBean>createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<RetailBean>() {
                    @Override
                    public void onNext(RetailBean retail) {
                        if (retail != null)
                            returnListener.getReturnRetailBean(retail);
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 封装退货单据（商品条目明细在前台显示）
     *
     * @param returnRetails 退货明细条目集合
     * @return 退货单据
     */
    private RetailBean buildRetailBean(List<ReturnRetailBean> returnRetails) {
        // Any exception while building, including a missing item lookup, turns the whole sheet
        // into null.
        try {
            OperatorBean user = MyApp.getInstance().getLoginOperator();
            // Returns null when no operator is logged in, even if there are lines to return.
            if (returnRetails.size() > 0 && user != null) {
                RetailBean retail;
                retail = new RetailBean();
                RetailEntryBean entry;
                List<RetailEntryBean> retailEntries = new ArrayList<>();
                double subTotalAmt;
                double totalAmt = 0l;
                ItemQueryDao queryDao = new ItemQueryDao();

                for (ReturnRetailBean bean : returnRetails) {
                    entry = new RetailEntryBean();
                    // 获取单位系数
                    ItemBean itemBean = itemQuery.findItemWithUnit(bean.getItemId(), bean.getBarcode());

                    // Promotion integral settings are copied only when the promotion sheet is
                    // found locally.
                    if (!TextUtils.isEmpty(bean.getPromotionsheet())) {
                        PSResultBean result = queryPromotionSheet(bean.getPromotionsheet());
                        if (result != null) {
                            entry.setPromotionIntegralFlag(result.getPromotionIntegralFlag());
                            entry.setPromotionIntegralSet(result.getPromotionIntegralSet());
                        }
                    }
                    // 商品
                    entry.setItemId(bean.getItemId().trim());
                    // 小票号
                    entry.setSheetId(bean.getSheetId());
                    // 实际价格
                    entry.setActualPrice(bean.getActualPrice());
                    // 实际数量
                    entry.setActualQty(bean.getActualQty());
                    // 小计
                    subTotalAmt = MathUtil.multiply2(entry.getActualQty(), entry.getActualPrice());
                    entry.setSubAmt(subTotalAmt);
                    totalAmt = totalAmt + entry.getSubAmt();
                    // 营业员
                    entry.setAssistantId(bean.getAssistantId());
                    entry.setAssistantName(bean.getAssistantName());
                    // 流水号
                    entry.setFlowId(bean.getFlowId());
                    // 参照单促销单号
                    entry.setPromotionSheet(bean.getPromotionsheet());
                    // 原价
                    entry.setOriginalPrice(bean.getOriginalPrice());
                    // 实际价格
                    entry.setActualPrice(bean.getActualPrice());
                    // 提货类型
                    entry.setPickUpType(bean.getPickUpType());
                    // 条码
                    entry.setItemBarcode(itemBean.getBarcode());
                    // 颜色尺码
                    entry.setColorId(bean.CsColorId);
                    entry.setSizeId(bean.CsSizeId);
                    // 单位系数
                    entry.setUnitFactor(Double.toString(itemBean.getUnitFactor()));

                    // Colour and size are also stored on the item bean that is attached to the
                    // entry.
                    itemBean.colorId = bean.CsColorId;
                    itemBean.sizeId = bean.CsSizeId;

                    entry.setItemBean(itemBean);
                    // 促销标记
                    entry.setPromotionFlag(TextUtils.isEmpty(bean.promotionsheet) ? "0" : "1");
                    retailEntries.add(entry);

                    // 单据小票号复用为单据id
                    retail.setId(bean.getSheetId());
                    // 小票号
                    retail.setVoucherId(bean.getSheetId());
                    // 积分
                    retail.setIntegralFlow(bean.getIntegralFlow());
                    // vipid
                    retail.setVipId(bean.getVipid());
                }
                // 退货方式
                retail.setSellWay("B");
                // 金额
                retail.setAmount(totalAmt);
                // 销售店号
                retail.setBranchId(user.posBranchId);
                // 退货单据明细
                retail.setRetailEntryBeanList(retailEntries);

                return retail;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the context stored by the last entry point that ran.
     */
    private void showToast(String tip) {
        ToastManager.getInstance().showToast(context, tip);
    }

    /**
     * 根据促销单号查询促销数据
     *
     * @param promotionSheetId 促销单号
     * @return 促销数据
     */
    private PSResultBean queryPromotionSheet(String promotionSheetId) {
        // Reads only the first matching row, and columns are looked up by the generated DAO
        // property names. Returns null for an empty id, for no match, or on a read error.
        if (!TextUtils.isEmpty(promotionSheetId)) {
            String query = "select " +
                    "A.Id ," +
                    "A.PromotionIntegralFlag ," +
                    "A.PromotionIntegralSet " +
                    "FROM Promotion A " +
                    "WHERE A.Id='%1$s' ";
            // 转义单引号,防止拼接SQL注入
            Cursor cursor = MyApp.getInstance().getDaoSession().getDatabase().rawQuery(String.format(query, promotionSheetId.replace("'", "''")), null);

            if (cursor != null) {
                PSResultBean ps = null;
                try {
                    if (cursor.moveToFirst()) {
                        ps = new PSResultBean();
                        ps.setPromotionSheetId(cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)));
                        ps.setPromotionIntegralFlag(cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralFlag.name)));
                        ps.setPromotionIntegralSet(cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralSet.name)));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return ps;
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 发起退货流程
     *
     * @param context 上下文
     * @param retail  退货单据
     */
    @SuppressWarnings("unchecked")
    public void startReturnFlow(final Context context, final RetailBean retail) {
        // Stores the context for toasts. A retail without an id or branch returns without showing
        // a dialog or calling the listener.
        this.context = context;
        if (retail == null || retail.getId() == null || retail.getBranchId() == null)
            return;
        branchId = retail.getBranchId();
        // The dialog is created on the main thread only if none is showing. When this flow is the
        // fallback from requestReturnRetail, that method's dialog is reused and no second one is
        // shown.
        Observable.just(retail.getId())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoaddingDialog(context);
                            loadingDialog.show();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(rx.schedulers.Schedulers.io()).map(new Func1<String, List<ReturnRetailBean>>() {
            @Override
            public List<ReturnRetailBean> call(String sheetId) {
                return queryReturnRetails(sheetId);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<ReturnRetailBean>>() {
                    @Override
                    public void onNext(List<ReturnRetailBean> returnRetails) {
                        checkReturnRetails(returnRetails);
                    }

                    // Left empty because checkReturnRetails dismisses the dialog on each of its
                    // own exit paths.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 退货单据监听回调
     */
    public interface ReturnRetailListener {
        void getReturnRetailBean(RetailBean retail);
    }

    public void setReturnListener(ReturnRetailListener returnListener) {
        this.returnListener = returnListener;
    }


    @SuppressWarnings("unchecked")
    public void requestReturnRetail(final Context context, final RetailBean retail) {
        this.context = context;

        if (retail == null || retail.getId() == null || retail.getBranchId() == null)
            return;

        final String sheetId = retail.getId();
        branchId = retail.getBranchId();

        try {
            // The dialog is created unconditionally here and stays up through any fallback to
            // startReturnFlow.
            loadingDialog = new LoaddingDialog(context);
            loadingDialog.show();
            WcfSearchReturnRetail wcfSearchReturnRetail = new WcfSearchReturnRetail();

            wcfSearchReturnRetail.setFunc(ApiPaths.wcfSearchReturnRetailApi);

            // If the captured operator is null, this throws into the catch, which falls back to
            // the local lookup.
            wcfSearchReturnRetail.setPosBranch(user.posBranchId);
            wcfSearchReturnRetail.setRTSheetId(sheetId);

            ApiClient.getInstance().postRequest(new GsonSubscriber<>(
                            new SubscriberOnNextListener<RespList2Bean<ReturnRetailBean, RetailPayBean>>() {
                                @Override
                                public void onNext(RespList2Bean<ReturnRetailBean, RetailPayBean> bean) {
                                    // Status -1010 switches to the local database lookup instead
                                    // of using server rows.
                                    if (-1010 == bean.status) {
                                        startReturnFlow(context, retail);
                                    } else {
                                        if (bean.table != null) {
                                            // Each server row is given the requested sheet id. The
                                            // promotion flag is then copied from any entry of the
                                            // passed retail whose sheet id equals it, and if
                                            // several entries match, the last one wins.
                                            List<ReturnRetailBean> reta = bean.table.row;
                                            for (int k = 0; k < reta.size(); k++) {
                                                reta.get(k).setSheetId(sheetId);
                                                reta.set(k, reta.get(k));
                                                for (RetailEntryBean bean1 : retail.getRetailEntryBeanList()) {
                                                    if (TextUtils.equals(reta.get(k).getSheetId(), bean1.getSheetId()))
                                                        reta.get(k).setPromotionFlag(bean1.getPromotionFlag());
                                                }
                                            }


                                            // The payment rows are persisted before any
                                            // validation, so a later rejection still leaves them
                                            // stored.
                                            retailPayList = bean.table_1.row;
                                            PrefsHelper.getInstance(context).put(SettingKeys.returnOrderPayBeanKey, (Serializable) retailPayList);
                                            checkReturnRetails(reta);
                                        } else {
                                            // A response without a table also falls back to the
                                            // local lookup.
                                            startReturnFlow(context, retail);
                                        }
                                    }
                                }
                            }, new TypeToken<RespList2Bean<ReturnRetailBean, RetailPayBean>>() {
                            }.getType()),
                    wcfSearchReturnRetail);
        } catch (Exception e) {
            // A failure while building or posting the request also falls back to the local lookup.
            e.printStackTrace();
            startReturnFlow(context, retail);
        }
    }
}
