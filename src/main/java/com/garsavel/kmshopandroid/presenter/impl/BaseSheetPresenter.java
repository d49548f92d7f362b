/*
 * Base presenter for sheets that move stock out. Subclasses supply numbering, caching, saving and
 * approval, while this class checks whether the shared entry list mList would drive stock negative
 * and totals its value. checkListItemStock runs the server check when online and the local check
 * otherwise. Both checks report to an OnStockPrompt, either at once or after the user confirms a
 * dialog. Lifecycle hooks tie the cache to visibility: onStart reloads it through getDataFromCache
 * and onStop writes it through saveDataToCache.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.req.PostBranchSStockNumBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchCenterNumBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 单据的基类
 */

public abstract class BaseSheetPresenter extends AbstractPresenter {

    /**
     * Local model whose negative-stock setting drives the offline check in noStockFlag.
     */
    private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();
    /**
     * Stock rows returned by the last successful server lookup; rebuilt on each response that
     * carries a table.
     */
    private List<GetBranchCenterNumBean> getBranchCenterNumBeen;
    /**
     * Entries whose looked-up stock is below their actual quantity; rebuilt on each server
     * response.
     */
    private List<RetailEntryBean> negativeList;
    private Context mContext;
    /**
     * Most recent prompt dialog; each new prompt replaces the reference.
     */
    private ReturnGoodsPromptDialog returnGoodsPromptDialog;


    public interface OnSheetNo {
        void sheetId(String sheetNo);
    }

    /**
     * onNoAllow is called only when the setting is "2" and some entries would go negative. Every
     * other reported outcome, including an empty or failed lookup, goes to onNotice with a
     * message.
     */
    public interface OnStockPrompt {
        void onNotice(String msg);

        void onNoAllow(String msg);
    }

    /**
     * The caller's entry list, held by reference: checkItemsStoreNet writes server stock into its
     * entries with setStockNum, so later local checks and callers see those values.
     */
    private List<RetailEntryBean> mList;

    public BaseSheetPresenter(List<RetailEntryBean> list , Context context) {
        this.mContext = context;
        this.mList = list;
    }

    public abstract void getSheetNo();

    public abstract void clearCache();

    public abstract void approve();

    public abstract void getDataFromCache();

    public abstract void save();

    public abstract void validation();

    public abstract void saveAndApprove();

    public abstract void saveOrApproveOrder(final String type, final String msg, final String inNo);

    public abstract String getSheetType();

    // 离线时按负库存控制设置检查本地库存
    public void noStockFlag(OnStockPrompt onStockPrompt) {
        StringBuilder errorBuffer = new StringBuilder();
        // Any value other than "0" turns the check on, but only "1" and "2" show a dialog. If some
        // entries offend and the value is anything else non-zero, no dialog is shown and no
        // callback fires.
        String noStockFlag = retailEntryBeanModel.getNegativeStockFlag();
        if (!"0".equals(noStockFlag)) {
            if (mList != null) {
                for (RetailEntryBean retailEntryBean : mList) {
                    // An entry offends if it is flagged or its stock is below the quantity being
                    // sent out, e.g. stock 2 with quantity 3.
                    if (retailEntryBean.isNoStockFlag() || retailEntryBean.getStockNum() < retailEntryBean.getActualQty()) {
                        // The separator goes only between names, giving "A、B" for two offending
                        // entries.
                        if (errorBuffer.length() > 0) {
                            errorBuffer.append("、");
                        }
                        errorBuffer.append(retailEntryBean.getItemBean().getName());
                    }
                }
            }
            if (errorBuffer.length() > 0) {
                // "1" warns: the callback fires only when the dialog's positive button is clicked,
                // and it passes the full message to onNotice.
                if ("1".equals(noStockFlag)) {
                    errorBuffer.append("\n出库后库存量为负数。");
                    HintDialog retailSheetRetailDialog = new HintDialog(mContext);
                    retailSheetRetailDialog.setMsg(errorBuffer.toString());
                    retailSheetRetailDialog.setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onStockPrompt != null) {
                                onStockPrompt.onNotice(errorBuffer.toString());
                            }
                        }
                    });
                    retailSheetRetailDialog.setCancel(false).show();
                } else if ("2".equals(noStockFlag)) {
                    errorBuffer.append("\n出库后库存量为负数,不允许出库。");
                    new HintOneBtnDialog(mContext).setMsg(errorBuffer.toString()).setCancel(false).setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onStockPrompt != null) {
                                onStockPrompt.onNoAllow(errorBuffer.toString());
                            }
                        }
                    }).show();

                }
            } else {

                // No entry offends, so output may proceed without any dialog.
                if (onStockPrompt != null) {
                    onStockPrompt.onNotice("负库正常,可以出库");
                }
            }
        } else {
            if (onStockPrompt != null) {
                onStockPrompt.onNotice("负库存不控制,可以出库");
            }
        }
    }

    public void checkItemsStoreNet(final OnStockPrompt onStockPrompt) {
        // Unlike the offline check, this reads the shared configuration value, not the local
        // model. With "0" it reports at once and sends no request.
        final String net_System_Stock_NegativeAlert = com.garsavel.kmshopandroid.utils.config.ConfigUtils.getConfig("System_Stock_NegativeAlert");
        if ("0".equals(StringUtil.getValue(net_System_Stock_NegativeAlert))) {
            if (onStockPrompt != null) {
                onStockPrompt.onNotice("负库存不控制,可以出库");
            }
            return;
        }
        // The request asks for stock at this POS branch, with one row per entry keyed by item,
        // colour and size.
        final PostBranchSStockNumBean branchSStockNumBean = new PostBranchSStockNumBean();
        branchSStockNumBean.Func = "GetBranchStockNumS";

        branchSStockNumBean.setBranchId(PosSettingsManager.getInstance().getPosBanchId());
        PostBranchSStockNumBean.ItemIds itemIds = new PostBranchSStockNumBean.ItemIds();

        // Requires mList to be non-null here.
        for (com.garsavel.kmshopandroid.bean.RetailEntryBean retailEntryBean : mList) {
            PostBranchSStockNumBean.ItemIds.RowBean rowBean = new PostBranchSStockNumBean.ItemIds.RowBean();
            rowBean.setId(retailEntryBean.getItemId());
            rowBean.setColorId(retailEntryBean.getColorId());
            rowBean.setSizeId(retailEntryBean.getSizeId());
            itemIds.getRow().add(rowBean);
        }
        branchSStockNumBean.setItemIds(itemIds);

        // The TypeToken passed at the end types the response rows as GetBranchCenterNumBean, which
        // is why the cast below holds.
        ApiClient.getInstance().postRequest(new ProgressSubscriber<RespListBean>(new SubscriberOnNextListener<RespListBean>() {
            @Override
            public void onNext(RespListBean respListBean) {
                // Only status 0 with a table is processed. Other statuses toast the server message
                // and forward it to onNotice.
                if (respListBean != null && respListBean.status == 0) {
                    if (respListBean.table != null) {
                        getBranchCenterNumBeen = new ArrayList<GetBranchCenterNumBean>();
                        for (int i = 0; i < respListBean.table.row.size(); i++) {
                            getBranchCenterNumBeen.add((GetBranchCenterNumBean) respListBean.table.row.get(i));
                        }

                        negativeList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            // The first entry above 9999 stops the whole pass, e.g. quantity
                            // 10000. The dialog is shown and the method returns, so later entries
                            // get no stock update and no negative check. Only OK reports onNotice;
                            // cancel reports nothing.
                            if (mList.get(i).getActualQty() > 9999) {
                                final String msg = "条码为[" + mList.get(i).getItemBean().getBarcode() + "]的商品数量大于9999";
                                returnGoodsPromptDialog = new ReturnGoodsPromptDialog(mContext, "", msg);
                                returnGoodsPromptDialog.show();
                                returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
                                    @Override
                                    public void btnOk() {
                                        if (onStockPrompt != null) {
                                            onStockPrompt.onNotice(msg);
                                        }

                                    }
                                    @Override
                                    public void btnCancel() {

                                    }
                                });
                                return;
                            }
                            for (int j = 0; j < getBranchCenterNumBeen.size(); j++) {
                                // Colour and size are compared as strings, so a null on both sides
                                // ("null" equals "null") still matches. The first matching row
                                // wins. An entry with no matching row keeps whatever stock number
                                // it had.
                                if ((mList.get(i).getItemId()).equals(getBranchCenterNumBeen.get(j).ItemId)
                                        && ("" + mList.get(i).getColorId()).equals("" + getBranchCenterNumBeen.get(j).ColorId)
                                        && ("" + mList.get(i).getSizeId()).equals("" + getBranchCenterNumBeen.get(j).SizeId)) {


                                    mList.get(i).setStockNum(StringUtil.toDouble(getBranchCenterNumBeen.get(j).StockQty));
                                    break;
                                }
                            }

                            if (!"0".equals(StringUtil.getValue(net_System_Stock_NegativeAlert))) {
                                if (mList.get(i).getStockNum() < mList.get(i).getActualQty()) {
                                    negativeList.add(mList.get(i));
                                }
                            }
                        }

                        if ("0".equals(StringUtil.getValue(net_System_Stock_NegativeAlert))) {

                            if (onStockPrompt != null) {
                                onStockPrompt.onNotice("负库存不控制,可以出库");
                            }
                        } else if ("1".equals(StringUtil.getValue(net_System_Stock_NegativeAlert))) {
                            // Names are joined with commas and none trails the last, e.g. "A,B".
                            if (negativeList.size() > 0) {
                                StringBuilder sbMsg = new StringBuilder();
                                for (int i = 0; i < negativeList.size(); i++) {
                                    sbMsg.append(i == negativeList.size() - 1 ?
                                            negativeList.get(i).getItemBean().getName() :
                                            (negativeList.get(i).getItemBean().getName() + ","));
                                }
                                final String msg = sbMsg.toString() + "\n出库后库存数量为负数";
                                returnGoodsPromptDialog = new ReturnGoodsPromptDialog(mContext, "", sbMsg.toString() + "\n出库后库存数量为负数");
                                returnGoodsPromptDialog.show();
                                // As with the other prompts here, OK forwards the message and
                                // cancel fires no callback.
                                returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
                                    @Override
                                    public void btnOk() {
                                        if (onStockPrompt != null) {
                                            onStockPrompt.onNotice(msg);
                                        }

                                    }

                                    @Override
                                    public void btnCancel() {

                                    }
                                });
                            } else {

                                if (onStockPrompt != null) {
                                    onStockPrompt.onNotice("库存正常,可以出库");
                                }
                            }
                        } else if ("2".equals(StringUtil.getValue(net_System_Stock_NegativeAlert))) {
                            if (negativeList.size() > 0) {
                                StringBuilder sbMsg = new StringBuilder();
                                for (int i = 0; i < negativeList.size(); i++) {
                                    sbMsg.append(i == negativeList.size() - 1 ?
                                            negativeList.get(i).getItemBean().getName() :
                                            (negativeList.get(i).getItemBean().getName() + ","));
                                }
                                final String msg = sbMsg.toString() + "\n出库后库存数量为负数,不允许出库";
                                returnGoodsPromptDialog = new ReturnGoodsPromptDialog(mContext, "", sbMsg.toString() + "\n出库后库存数量为负数,不允许出库");
                                returnGoodsPromptDialog.show();
                                // OK on this prompt reports the block through onNoAllow.
                                returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
                                    @Override
                                    public void btnOk() {
                                        if (onStockPrompt != null) {
                                            onStockPrompt.onNoAllow(msg);
                                        }
                                    }

                                    @Override
                                    public void btnCancel() {

                                    }
                                });
                            } else {

                                if (onStockPrompt != null) {
                                    onStockPrompt.onNotice("库存正常,可以出库");
                                }
                            }
                        }
                    } else {
                        // A successful status without a table is reported as no stock found.
                        ToastManager.getInstance().showToast(mContext, "没有查询到商品库存");
                        if (onStockPrompt != null) {
                            onStockPrompt.onNotice("没有查询到商品库存");
                        }
                    }
                } else {
                    ToastManager.getInstance().showToast(mContext, respListBean.msg);
                    if (onStockPrompt != null) {
                        onStockPrompt.onNotice(respListBean.msg);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<GetBranchCenterNumBean>>() {
        }.getType(), false), branchSStockNumBean);
    }


    // 有网络时查询服务端库存,否则检查本地库存
    public void checkListItemStock(OnStockPrompt onStockPrompt) {
        // Online and offline checks read their negative-stock setting from different sources:
        // configuration and the local model.
        if (NetworkUtils.isConnectedToInternet()) {
            checkItemsStoreNet(onStockPrompt);
        } else {
            noStockFlag(onStockPrompt);
        }
    }

    /**
     * Sums price times quantity over all entries and returns 0 for a null or empty list. For
     * example, 5 × 3 plus 2 × 1 gives 17.
     */
    public double getAmount() {
        double amount = 0;
        if (mList != null) {
            for (RetailEntryBean obj : mList) {
                amount += obj.getActualPrice() * obj.getActualQty();
            }
        }
        return amount;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration here is paired with unregistration in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with unregistration in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the sheet from the cache each time the screen becomes visible. Subclasses
        // decide what that means.
        getDataFromCache();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the current sheet when the screen stops, so the next onStart can restore it.
        saveDataToCache();
    }

    /**
     * Counterpart of getDataFromCache, called from onStop.
     */
    public abstract void saveDataToCache();

    public abstract void operateSaveOrApprove(OperateType op, String warehouseInType);

    public abstract void saveOrApproveWithFlavor();
}
