/*
 * Runs a return-to-supplier sheet of type "RO" on top of the fast stock-check presenter, working
 * on the shared mList of entries. Entries come from the user-scoped cache, from an original
 * receiving note loaded by getVoucherTable, or from item selections that arrive as a
 * RectionReturnEvent over EventBus. Saving goes through validation, then checkListItemStock, then
 * a confirmation dialog, then getSheetNo, and finally SheetApi.submitSupplierReturn. mSheetId
 * keeps the fetched sheet number from a successful number request until a submit returns status 0,
 * so retries reuse the same number. Draft state is kept under cache keys that start with
 * "RectionReturn".
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.RectionReturnTableBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.RectionReturnEvent;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.model.ScaleBarcodeParser;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserScopedCache;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.Subscriber;

public class RectionReturnLeftPresenter extends FastCheckStockLeftPresenter {

    private OrderFormView view;
    /**
     * Rows of the loaded original note, with each colour-size row expanded into one row per
     * colour-size entry. getVoucherTable clears it and refills it on each successful load.
     */
    private List<RectionReturnTableBean> voucherTableBeanList = new ArrayList<>();
    private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();
    private ScaleBarcodeParser freshPriceModel = new ScaleBarcodeParser();
    private ItemSearcher searchItemModel = new ItemSearcher();
    private List<RetailEntryBean> mList;
    private Context mContext;
    /**
     * Written in a network callback and read on later submit attempts. An empty value means a new
     * sheet number must be fetched first.
     */
    private volatile String mSheetId;

    public RectionReturnLeftPresenter(List<RetailEntryBean> mList, Context mContext, OrderFormView view, ScaleDisplayView scaleDisplayView) {
        super(mList, mContext, view, scaleDisplayView);
        this.view = view;
        this.mList = mList;
        this.mContext = mContext;
    }


    /**
     * 保存或者审核订单
     */
    @Override
    public void save() {
        // A save always runs the list, colour-size, source and stock checks in validation before
        // anything is sent.
        validation();
    }

    @Override
    public void getDataFromCache() {
        // The keys must match those written in saveDataToCache, or the restored list and
        // selections come back empty.
        getListFromCache("RectionReturnList");
        view.setOriginalOrderId(UserScopedCache.getInstance(mContext).getString("RectionReturnVoucherId"));
        view.setDestBranchId(UserScopedCache.getInstance(mContext).getString("RectionReturnDestBranchId"));
    }

    @Override
    public void saveDataToCache() {
        saveListToCache("RectionReturnList");
        UserScopedCache.getInstance(mContext).putString("RectionReturnVoucherId", view.getOriginalOrderId());
        UserScopedCache.getInstance(mContext).putString("RectionReturnDestBranchId", view.getDestBranchId());
    }

    @Override
    public void getSheetNo() {
        // Reuses a number that is still held. For example, if the first submit returns a nonzero
        // status, mSheetId keeps its number and the next OK skips the number request.
        if (!TextUtils.isEmpty(mSheetId)) {
            saveOrApprove(mSheetId);
            return;
        }
        fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber<GetSheetNoResp>(new SubscriberOnNextListener<GetSheetNoResp>() {
            @Override
            public void onNext(GetSheetNoResp getSheetNoResp) {
                // A null response or an empty SheetId leaves mSheetId unchanged and submits
                // nothing, and no message is shown.
                if (getSheetNoResp != null) {
                    if (!TextUtils.isEmpty(getSheetNoResp.SheetId)) {
                        mSheetId = getSheetNoResp.SheetId;
                        saveOrApprove(mSheetId);
                    }
                }
            }
        }, mContext, new TypeToken<GetSheetNoResp>() {
        }.getType(), false));
    }

    private void saveOrApprove(String SheetId) {

        saveAndApproveOrder(SheetId);
    }

    @Override
    public String getSheetType() {
        return "RO";
    }

    @Override
    public void validation() {
        // The checks run in order and the first one that fails stops the save: empty list, then
        // colour-size data, then the source, then stock.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
        } else if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
        } else {
            String originalOrderId = view.getOriginalOrderId();
            String destBranchId = view.getDestBranchId();
            // At least one of the original order id or the destination branch id must be set.
            // Either one alone is enough.
            if (TextUtils.isEmpty(originalOrderId) && TextUtils.isEmpty(destBranchId)) {
                ToastManager.getInstance().showToast(mContext, "请选择单据或机构");
                return;
            }

            // onNoAllow stops with a toast. onNotice only logs the message and goes on to
            // checkOrderQty, which opens the confirmation dialog.
            checkListItemStock(new BaseSheetPresenter.OnStockPrompt() {
                @Override
                public void onNoAllow(String message) {
                    Logger.logWarn(message);
                    ToastManager.getInstance().showToast(mContext, message);
                }

                @Override
                public void onNotice(String message) {
                    Logger.logWarn(message);
                    checkOrderQty();
                }
            });//检查库存
        }
    }

    /**
     * Returns false if any entry whose item has CSItemFlag "1" lacks a colour id or a size id.
     * Entries without the flag are not checked, so an empty list yields true.
     */
    private boolean checkCSItem() {
        boolean check = true;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals("1", mList.get(i).getItemBean().getCSItemFlag())) {
                if (TextUtils.isEmpty(mList.get(i).getColorId()) || TextUtils.isEmpty(mList.get(i).getSizeId())) {
                    check = false;
                }
            }
        }
        return check;
    }

    /**
     * 添加商品
     */
    @Override
    public RetailEntryBean addItemToList(ItemBean itemBean) {
        return super.addItemToList(itemBean);
    }

    public void checkOrderQty() {
        saveAndApprove();
    }

    /**
     * 提交单据
     */
    @Override
    public void saveAndApprove() {
        // Nothing is sent until OK is pressed, and btnCancel leaves every state unchanged.
        final ReturnGoodsPromptDialog mDialog = new ReturnGoodsPromptDialog(mContext, "", "");
        mDialog.show();
        mDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                // Connectivity is checked when OK is pressed and before the number request, so
                // going offline does not fetch a sheet number.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                    return;
                }
                getSheetNo();
            }

            @Override
            public void btnCancel() {

            }
        });

    }

    private void saveAndApproveOrder(String SheetId) {
        // Sends mList with the original order id, salesman, getAmount() and supplier id. Status 0
        // clears mSheetId so the next sheet fetches a new number, then shows the success dialog.
        // Any other status shows the server msg and keeps the number. A null response does
        // nothing.
        SheetApi.submitSupplierReturn(mList, SheetId, view.getOriginalOrderId(),
                view.getSaleMan(), getAmount(), view.getSupplierId(), new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 datas) {
                        if (datas != null) {
                            if (datas.status == 0) {
                                mSheetId = "";
                                view.showCheckOkDialog();
                            } else {
                                ToastManager.getInstance().showToast(mContext, datas.msg);
                            }
                        }
                    }
                }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    /**
     * Null entries are ignored. Otherwise the RetailEntryManager query for the entry runs.
     */
    public void checkStockFlag(RetailEntryBean retailEntryBean) {
        if (retailEntryBean == null) return;
        retailEntryBeanModel.queryNoStockFlag(retailEntryBean);
    }

    public void checkCSStockFlag(List<RetailEntryBean> retailEntryBeans) {
        if (retailEntryBeans == null) return;
        retailEntryBeanModel.queryNoStockFlags(retailEntryBeans);
    }

    public void getSupplierMan(String id) {
        // Looks up the salesman for the given supplier id. With status 0 the response data goes to
        // view.setSaleMan, otherwise the server msg is shown.
        SheetApi.getSupplierSalesman(id, new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        view.setSaleMan(baseResp2.data);
                    } else {
                        ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), true));
    }

    /**
     * 根据原单号加载退货明细，色码商品按色码拆分成多行
     */
    public void getVoucherTable() {
        SheetApi.queryReceivingNoteEntries(view.getOriginalOrderId(), new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<RectionReturnTableBean>>() {
            @Override
            public void onNext(RespListBean<RectionReturnTableBean> respListBean) {
                if (respListBean != null && respListBean.status == 0) {
                    if (respListBean.table != null && respListBean.table.row != null) {
                        // mList is cleared only after a response with status 0 that has rows. A
                        // null or failed response leaves the list as it was, and a missing table
                        // or row passes null to setDataList.
                        mList.clear();
                        voucherTableBeanList.clear();
                        List<RectionReturnTableBean> list = new ArrayList<>();
                        // If parsing throws, the loop stops there. Rows already collected are
                        // still added and the remaining rows are skipped.
                        try {
                            for (int i = 0; i < respListBean.table.row.size(); i++) {
                                RectionReturnTableBean tableBean = respListBean.table.row.get(i);
                                // CSItemJson is parsed into colour-size entries. For example, one
                                // row with two entries of qty 3 and 2 becomes two cloned rows with
                                // those colour, size and returning quantities. A null or empty
                                // result keeps the original row unchanged.
                                List<VoucherCSItemBean> csItems = new Gson().fromJson(tableBean.getCSItemJson(),
                                        new TypeToken<List<VoucherCSItemBean>>() {
                                        }.getType());
                                if (csItems != null && csItems.size() > 0) {
                                    for (int j = 0; j < csItems.size(); j++) {
                                        RectionReturnTableBean csTableBean = tableBean.clone();
                                        csTableBean.setColorId(csItems.get(j).getCid());
                                        csTableBean.setSizeId(csItems.get(j).getSid());
                                        csTableBean.setSupplierDeliveryReturningQty(csItems.get(j).getQty());
                                        csTableBean.setCsName(csItems.get(j).getCsName());
                                        csTableBean.setColorSizeId(csItems.get(j).getCSid());
                                        list.add(csTableBean);
                                    }
                                } else {
                                    list.add(respListBean.table.row.get(i));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        voucherTableBeanList.addAll(list);
                        // Observable.from walks the rows in order. Each row is looked up in Cache
                        // by item id and barcode. A row with no match shows a toast and is
                        // skipped, and the others are added with their returning quantity, colour
                        // and size.
                        Observable.from(voucherTableBeanList).subscribe(new Subscriber<RectionReturnTableBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(RectionReturnTableBean tableBean) {
                                ItemBean itemBean = Cache.getInstance().queryItem(tableBean.getItemId(), tableBean.getBarcode());
                                if (itemBean == null) {
                                    ToastManager.getInstance().showToast(mContext, "商品信息不存在：" + tableBean.getBarcode());
                                    return;
                                }
                                itemBean.setItemQty(tableBean.getSupplierDeliveryReturningQty());
                                itemBean.colorId = tableBean.getColorId();
                                itemBean.sizeId = tableBean.getSizeId();
                                addItemToList(itemBean);
                            }
                        });
                        // The view is refreshed once, after all rows have been added.
                        view.notifyDataSetChanged();
                    } else {
                        view.setDataList(null);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<RectionReturnTableBean>>() {
        }.getType(), true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    /**
     * 接受筛选数据
     */
    @Subcriber
    public void onSelectItem(RectionReturnEvent event) {
        // A null or empty selection shows a toast and adds nothing.
        if (event.datas == null || event.datas.size() < 1) {
            ToastManager.getInstance().showToast(mContext, "没有商品");
            return;
        }

        // Only the first selected entry is checked. A service item, or a grade item (grade flag
        // "1") with a non-empty parent id, rejects the whole selection.
        ItemBean itemBean = searchItemModel.findItemWithUnit(event.datas.get(0).itemId,
                event.datas.get(0).itemBarcodeUnitBarcode);
        //服务类商品不能添加
        if ("1".equals(itemBean.getServesItemFlag())) {
            ToastManager.getInstance().showToast(mContext, "此商品为服务类商品");
            return;
        }
        //等级子商品不能添加
        boolean selectAble = !("1".equals(itemBean.getGradeItemFlag()) && !StringUtils.isEmpty(itemBean.getParentId()));
        if (!selectAble) {
            ToastManager.getInstance().showToast(mContext, "此商品为等级子商品");
            return;
        }

        //色码商品是一个款对应多个商品实体
        List<RetailEntryBean> list = new ArrayList<>();
        for (int j = 0; j < event.datas.size(); j++) {
            // Each entry is reloaded from itemBeanMDao for the current user's POS branch. Colour
            // and size are copied only onto colour-size items.
            itemBean = itemBeanMDao.findItem(MyApp.getInstance().getCurrentUser().posBranchId, event.datas.get(j).itemId);
            if ("1".equals(itemBean.getCSItemFlag())) {
                itemBean.colorId = event.datas.get(j).colorId;
                itemBean.sizeId = event.datas.get(j).sizeId;
            }

            // The search code is applied as a scale barcode first. Only items that are not fresh
            // afterwards take the quantity chosen in the event.
            freshPriceModel.applyScaleBarcode(event.datas.get(j).searchCode, itemBean);
            if (!itemBean.isFresh()) {//非称重
                setSelectItemQty(itemBean, event.datas.get(j).num);
            }
            list.add(addItemToList(itemBean));
        }

        //执行库存判断，查看库存是否满足要求
        if ("1".equals(itemBean.getCSItemFlag())) {
            checkCSStockFlag(list);
        } else {
            checkStockFlag(list.get(0));
        }

    }
}
