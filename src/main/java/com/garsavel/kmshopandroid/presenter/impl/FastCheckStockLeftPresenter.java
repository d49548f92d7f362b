/*
 * Drives a quick stock-count screen: it builds an in-memory list of counted items, lets the user
 * change or remove rows, and saves and approves the count as a sheet. Items come in through
 * EventBus events (search picks, quantity edits, scale readings), through a cached list, or from a
 * historical sheet loaded by id, and each path funnels into addItemToList, which merges
 * duplicates. Saving and approving run as a chain: validation, a confirm dialog, getSheetNo,
 * operateSaveOrApprove, saveOrApproveOrder, then one of three request methods. The fields
 * mSheetId, mIsHistorySheet and mSaveSucceed carry the sheet's state between these steps; a
 * successful approve clears all three.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;
import com.garsavel.kmshopandroid.view.BaseView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CheckStockNumEvent;
import com.garsavel.kmshopandroid.events.FastCheckGoodEvent;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.model.RetailEntryModel;
import com.garsavel.kmshopandroid.model.ScaleBarcodeParser;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 说明: 快速盘点视图 商品列表
 */
public class FastCheckStockLeftPresenter extends BaseSheetPresenter{
    /**
     * Row list shared with the base presenter and the inner SaleMainLeftPresenter; every add,
     * merge, edit and delete mutates it in place, and the view is told to refresh.
     */
    protected List<RetailEntryBean> mList;
    protected Context mContext;
    BaseView fastCheckStockView;
    protected ItemQueryDao itemBeanMDao = new ItemQueryDao();
    protected ScaleBarcodeParser freshPriceModel = new ScaleBarcodeParser();
    protected RetailEntryModel fastCheckStockMode = new RetailEntryModel();
    /**
     * Inner presenter that only supplies the scale weight and receives forwarded scale events; it
     * is built with a null view.
     */
    protected SaleMainLeftPresenter saleMainLeftPresenter;
    private List<HistorySheetDetailBean> sheetDetailBeanList = new ArrayList<>();

    /**
     * Index of the highlighted row; -1 means no row is highlighted.
     */
    public int selectedPos = -1;
    /**
     * Timestamp in milliseconds of the last weighed-quantity call, used to ignore weight readings
     * that come within 400 ms of the previous one.
     */
    private double time;
    /**
     * Id of the sheet being edited; an empty string means no sheet number has been obtained yet,
     * so getSheetNo requests one.
     */
    private volatile String mSheetId = "";
    /**
     * True only after a historical sheet was loaded by getSheetDetail; confirmed operations then
     * go straight to the request with the existing id.
     */
    boolean mIsHistorySheet;
    /**
     * Operation chosen by the last confirm dialog; getSheetNo reads it after its network call
     * returns.
     */
    private OperateType mOperateType;
    private boolean isApprove;//是否可审核
    /**
     * Set after a successful save, or after a history load, so the approve button goes to the
     * approve confirmation instead of asking the user to save first.
     */
    boolean mSaveSucceed;


    public FastCheckStockLeftPresenter(List<RetailEntryBean> mList, Context mContext, BaseView baseView, ScaleDisplayView saleLeft) {
        super(mList, mContext);

        this.mList = mList;
        this.mContext = mContext;
        fastCheckStockView = baseView;
        // The inner presenter gets the same list but no view, so it only supplies scale weight and
        // scale-event handling.
        saleMainLeftPresenter = new SaleMainLeftPresenter(mList, mContext, null, saleLeft);
    }

    //检查CS 号是否完整
    private boolean checkCSItem() {
        // Returns true for an empty list; it returns false as soon as any row whose item has the
        // colour-size flag "1" lacks a colour id or a size id.
        boolean isOK = true;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals("1", mList.get(i).getItemBean().getCSItemFlag())) {
                if (TextUtils.isEmpty(mList.get(i).getColorId()) || TextUtils.isEmpty(mList.get(i).getSizeId())) {
                    isOK = false;
                }
            }
        }
        return isOK;
    }

    //保存，保存&审核， 审核 前先弹框确认
    private void saveOrApproveConfirm(final OperateType operateType, String title) {
        // Stored in a field because getSheetNo, which runs later from the dialog, needs the
        // operation but has no parameter for it.
        this.mOperateType = operateType;
        ReturnGoodsPromptDialog dialog = new ReturnGoodsPromptDialog(mContext, "", title);
        dialog.show();
        dialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                // The network check runs when OK is pressed, not when the dialog opens, so a
                // dropped connection stops the request but leaves the dialog flow usable.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                    return;
                }
                if (mIsHistorySheet) {//历史单据，直接操作
                    operateSaveOrApprove(mOperateType, mSheetId);
                    return;
                }

                // APPROVE reuses the id saved earlier; SAVE and SAVE_APPROVE go through
                // getSheetNo, which reuses mSheetId if it is set or first fetches a new number.
                switch (operateType) {
                    case APPROVE:
                        operateSaveOrApprove(mOperateType, mSheetId);
                        break;

                    case SAVE:
                    case SAVE_APPROVE:
                        getSheetNo();
                        break;

                }
            }

            @Override
            public void btnCancel() {

            }
        });
    }

    //添加商品
    public RetailEntryBean addItemToList(final ItemBean itemBean) {
        // Merges by item id, barcode, colour id and size id; colour and size are compared as
        // strings after adding "", so null on both sides counts as equal.
        if (itemBean == null) return null;
        List<RetailEntryBean> itemList = new ArrayList<>();
        Observable.from(mList)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean data) {
                        return data.getItemId().equals(itemBean.getId())
                                && data.getItemBean().getBarcode().equals(itemBean.getBarcode())
                                && (data.getColorId() + "").equals(itemBean.colorId + "")
                                && (data.getSizeId() + "").equals(itemBean.sizeId + "");
                    }
                })
                .subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean retailEntryBean) {
                        itemList.add(retailEntryBean);
                    }
                });
        RetailEntryBean retailEntryBean;
        //已有该商品，直接把数量相加
        if (itemList.size() > 0) {
            retailEntryBean = itemList.get(0);
            // Quantities add up and the subtotal is recomputed from the row price: a row with qty
            // 2 at price 5 receiving qty 3 becomes qty 5, subtotal 25.
            retailEntryBean.setActualQty(retailEntryBean.getActualQty() + itemBean.getItemQty());
            retailEntryBean.setSubAmt(retailEntryBean.getActualPrice() * retailEntryBean.getActualQty());
            // The matched row is scrolled to, redrawn and highlighted at its current index in
            // mList.
            fastCheckStockView.setSelection(mList.indexOf(retailEntryBean));
            fastCheckStockView.notifyDataSetChanged();
            fastCheckStockView.setSelectedPosition(mList.indexOf(retailEntryBean));

        } else {//没有该商品，则添加进去
            retailEntryBean = new RetailEntryBean(itemBean);
            // Uses the delivery unit factor when it is positive, otherwise the plain unit factor;
            // for example delivery 0 and unit 12 gives "12".
            retailEntryBean.setUnitFactor((itemBean.getDeliveryUnitFactor() <= 0 ? itemBean.getUnitFactor() : itemBean.getDeliveryUnitFactor()) + "");
            mList.add(retailEntryBean);
            // A new row is appended, so the last index is the one scrolled to and highlighted.
            fastCheckStockView.setSelection(mList.size() - 1);
            fastCheckStockView.notifyDataSetChanged();
            fastCheckStockView.setSelectedPosition(mList.size() - 1);
        }
        return retailEntryBean;
    }


    //审核按钮
    @Override
    public void approve() {
        // A sheet that was saved or loaded from history can be approved directly; otherwise the
        // checks below only report why approval cannot run yet.
        if (mSaveSucceed) {//单据保存成功
            saveOrApproveConfirm(OperateType.APPROVE, "是否审核?");
            return;
        }
        if (mList.size() == 0) {//没有商品
            fastCheckStockView.showToast("没有商品信息");
            return;
        }
        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }

        fastCheckStockView.showToast("单据未保存, 请先保存单据");
    }

    //审核 快速盘点
    public void approveBriefStockTaking(String sheetId) {
        // Sends the whole current list with sheet type and id; on status 0 all sheet state is
        // reset, so the next save starts a new sheet.
        fastCheckStockMode.approveStockTaking(mList, getSheetType(), sheetId, "",
                new ProgressSubscriber<>(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 resp) {
                        // A null response does nothing; a non-zero status shows the server message
                        // and keeps the state, so approval can be retried.
                        if (resp != null) {
                            if (resp.status == 0) {
                                mIsHistorySheet = false;
                                mSaveSucceed = false;
                                mSheetId = "";
                                fastCheckStockView.showCheckDialog(true, "审核成功");
                            } else {
                                ToastManager.getInstance().showToast(mContext, resp.msg);
                            }
                        }
                    }
                }, mContext, new TypeToken<BaseResp2>() {
                }.getType(), false)
        );
    }

    @Override
    public void clearCache() {
        // Removes the cached list stored under the same key that saveDataToCache and
        // getDataFromCache use, and resets all three sheet-state fields.
        clearCache("fast_check_stock_order");
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }

    /**
     * A null cache name skips the cache removal, but mSheetId is still cleared.
     */
    public void clearCache(String cacheName) {
        if (cacheName != null) {
            UserScopedCache.getInstance(mContext).remove(cacheName);
        }

        mSheetId = "";
    }

    //快速盘点，从缓存中取值
    @Override
    public void getDataFromCache() {
        getListFromCache("fast_check_stock_order");
    }


    public void getListFromCache(String cacheName) {
        try {
            // The cast is unchecked; a wrong stored type or a read failure is caught and printed,
            // and the list stays as it was.
            List<RetailEntryBean> cacheObject = (List<RetailEntryBean>) UserScopedCache.getInstance(mContext).getObject(cacheName);
            // The list is replaced only when something was cached, so a missing entry keeps the
            // rows already on screen.
            if (cacheObject != null) {
                mList.clear();
                mList.addAll(cacheObject);
                fastCheckStockView.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据 sheetId 获取单据明细
     */
    public void getSheetDetail(final String sheetId) {
        fastCheckStockMode.getSheetDetail(sheetId, new ProgressSubscriber<>(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
            @Override
            public void onNext(RespListBean<HistorySheetDetailBean> resp) {
                // Only a status-0 response with at least one row changes anything; status 0 with
                // an empty table is ignored, and a non-zero status shows the message.
                if (resp != null) {
                    if (resp.status == 0) {
                        if (resp.table != null) {
                            if (resp.table.row != null && resp.table.row.size() > 0) {
                                // State is switched to history mode before rebuilding, so later
                                // confirmed actions act on this sheet id directly.
                                mSheetId = sheetId;
                                mIsHistorySheet = true;
                                mSaveSucceed = true;
                                mList.clear();
                                sheetDetailBeanList.clear();

                                List<HistorySheetDetailBean> dataList = new ArrayList<>();
                                try {
                                    for (int i = 0; i < resp.table.row.size(); i++) {
                                        HistorySheetDetailBean detailBean = resp.table.row.get(i);
                                        // Each detail row's colour-size JSON is expanded into one
                                        // cloned row per colour-size entry; for example a row with
                                        // two entries becomes two rows, each with its own ids,
                                        // quantity and name.
                                        List<VoucherCSItemBean> csList = new Gson().fromJson(detailBean.getCsItemJSON(), new TypeToken<List<VoucherCSItemBean>>() {
                                        }.getType());
                                        if (csList != null && csList.size() > 0) {
                                            for (int j = 0; j < csList.size(); j++) {
                                                HistorySheetDetailBean bean = detailBean.clone();
                                                bean.setColorId(csList.get(j).getCid());
                                                bean.setSizeId(csList.get(j).getSid());
                                                bean.setQty(csList.get(j).getQty());
                                                bean.setCsName(csList.get(j).getCsName());
                                                bean.setColorSizeId(csList.get(j).getCSid());
                                                dataList.add(bean);
                                            }
                                        } else {
                                            // Rows with no colour-size entries keep one row, with
                                            // the item quantity formatted to one decimal as the
                                            // quantity.
                                            detailBean.setQty(MathUtil.formatOneDecimal(detailBean.getItemQuantity()));
                                            dataList.add(detailBean);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sheetDetailBeanList.addAll(dataList);

                                // Each expanded row is matched against the cached item catalogue
                                // by item id, and each match is fed to addItemToList with the
                                // row's colour, size and quantity, so repeated combinations merge.
                                Observable.from(sheetDetailBeanList)
                                        .map(new Func1<HistorySheetDetailBean, RetailEntryBean>() {
                                            @Override
                                            public RetailEntryBean call(final HistorySheetDetailBean sheetDetailBean) {
                                                List<RetailEntryBean> list = new ArrayList<>();
                                                Observable.from(Cache.getInstance().getItemBeanList())
                                                        .filter(new Func1<ItemBean, Boolean>() {
                                                            @Override
                                                            public Boolean call(ItemBean itemBean) {
                                                                // This runs for every cached item the filter checks,
                                                                // not only matches, so each one gets its sell price
                                                                // set to its retail price.
                                                                itemBean.setItemSellprice(itemBean.getRetailPrice());//重设价格
                                                                return sheetDetailBean.getItemId().equals(itemBean.getId());
                                                            }
                                                        })
                                                        .subscribe(new Action1<ItemBean>() {
                                                            @Override
                                                            public void call(ItemBean itemBean) {
                                                                // The shared cached ItemBean is changed in place
                                                                // before it is added, so it keeps the colour, size
                                                                // and quantity of the last row matched to it.
                                                                itemBean.colorId = sheetDetailBean.getColorId();
                                                                itemBean.sizeId = sheetDetailBean.getSizeId();
                                                                itemBean.setItemQty(sheetDetailBean.getQty());
                                                                addItemToList(itemBean);
                                                            }
                                                        });
                                                // The local list is never filled, so each mapped
                                                // value is null; the rows themselves are added
                                                // through addItemToList above.
                                                return list.size() > 0 ? list.get(0) : null;
                                            }
                                        })
                                        .toList()
                                        .subscribe(new Action1<List<RetailEntryBean>>() {
                                            @Override
                                            public void call(List<RetailEntryBean> list) {
                                                fastCheckStockView.notifyDataSetChanged();
                                            }
                                        });
                            }
                        }
                    } else {
                        ToastManager.getInstance().showToast(mContext, resp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
        }.getType(), false));
    }

    /**
     * 获取单据授权信息
     */
    public void getSheetGrant(String sheetType, rx.Subscriber<ResponseBody> subscriber) {
        fastCheckStockMode.getSheetGrant(sheetType, subscriber);
    }

    //根据不同的sheetType 获取sheetNo
    @Override
    public void getSheetNo() {
        // An existing id is reused, so a save after an earlier save, or a save on a loaded sheet,
        // writes to the same sheet instead of requesting a new number.
        if (!TextUtils.isEmpty(mSheetId)) {
            operateSaveOrApprove(mOperateType, mSheetId);
            return;
        }
        fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
            @Override
            public void onNext(GetSheetNoResp sheetNoResp) {
                // A missing or empty sheet id ends the flow silently and leaves mSheetId empty.
                if (sheetNoResp == null || TextUtils.isEmpty(sheetNoResp.SheetId)) {
                    return;
                }
                mSheetId = sheetNoResp.SheetId;
                operateSaveOrApprove(mOperateType, mSheetId);
            }
        }, mContext, new TypeToken<GetSheetNoResp>() {
        }.getType(), false));
    }

    //单据类型
    @Override
    public String getSheetType() {
        String type = "PQ";
        return type;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public boolean isHistorySheet() {
        return mIsHistorySheet;
    }

    //EventBus 处理删除 更改 数量
    @Subcriber
    public void onCheckStockNumEvent(CheckStockNumEvent event) {
        if (event != null) {
            try {
                if (event.deleteItem) {//删除
                    // Deletion and quantity edits act on the event position; an out-of-range index
                    // or a quantity that is not a number is caught and printed, and the list stays
                    // unchanged.
                    mList.remove(event.position);
                    fastCheckStockView.notifyItemRemoved(event.position);
                    fastCheckStockView.notifyDataSetChanged();
                } else {//修改数量
                    mList.get(event.position).setActualQty(Double.parseDouble(event.goodsNum));
                    // The subtotal uses MathUtil.multiply2 on price and new quantity; for example
                    // price 2.5 and goodsNum "4" gives 10.
                    mList.get(event.position).setSubAmt(MathUtil.multiply2(mList.get(event.position).getActualPrice(), mList.get(event.position).getActualQty()));
                    fastCheckStockView.notifyItemChanged(event.position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //生命周期
    @Override
    public void onCreate(Bundle savedInState) {
        super.onCreate(savedInState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (saleMainLeftPresenter != null) {
            saleMainLeftPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (saleMainLeftPresenter != null) {
            saleMainLeftPresenter.onDestroy();
        }
    }

    //搜索添加商品 回调
    @Subcriber
    public void onSelectItem(FastCheckGoodEvent fastCheckGoodEvent) {
        // Only the first entry decides whether the pick is accepted: a service item, or a graded
        // child item (grade flag "1" with a parent id), rejects the whole event with a toast.
        if (fastCheckGoodEvent.datas != null && fastCheckGoodEvent.datas.size() >= 1) {
            String itemId = fastCheckGoodEvent.datas.get(0).itemId;
            ItemBean itemBean = itemBeanMDao.findItem(MyApp.getInstance().getCurrentUser().posBranchId, itemId);
            if (!"1".equals(itemBean.getServesItemFlag())) {//不是服务类
                if ("1".equals(itemBean.getGradeItemFlag())//等级子商品选择
                        && !StringUtils.isEmpty(itemBean.getParentId())) {
                    ToastManager.getInstance().showToast(mContext, "此商品为等级子商品");
                } else {
                    for (int i = 0; i < fastCheckGoodEvent.datas.size(); i++) {
                        // Each pass looks up a fresh ItemBean by the first entry's item id, so
                        // changes on one added bean do not carry into the next.
                        itemBean = itemBeanMDao.findItem(MyApp.getInstance().getCurrentUser().posBranchId, itemId);
                        // Colour and size come from the current entry, and only for items flagged
                        // as colour-size items.
                        if ("1".equals(itemBean.getCSItemFlag())) {
                            itemBean.colorId = fastCheckGoodEvent.datas.get(i).colorId;
                            itemBean.sizeId = fastCheckGoodEvent.datas.get(i).sizeId;
                        }
                        // The entry's search code is applied as a possible scale barcode; items
                        // flagged fresh afterwards skip the quantity step and keep the quantity
                        // the bean already has.
                        freshPriceModel.applyScaleBarcode(fastCheckGoodEvent.datas.get(i).searchCode, itemBean);

                        if (!itemBean.isFresh()) {//不是称重码
                            setSelectItemQty(itemBean, fastCheckGoodEvent.datas.get(i).num);
                        }
                        addItemToList(itemBean);
                    }
                    return;
                }
            } else {
                ToastManager.getInstance().showToast(mContext, "此商品为服务类商品");
            }
        } else {
            ToastManager.getInstance().showToast(mContext, "没有商品");
        }
    }

    @Subcriber(mode = ThreadMode.MAIN)
    public void onWeightEvent(ScaleDataEvent scaleDataEvent) {
        // Scale readings are handled on the main thread by the inner presenter, which is also the
        // source that setSelectItemQty reads weight from.
        saleMainLeftPresenter.onWeightEvent(scaleDataEvent);
    }

    @Override
    public void operateSaveOrApprove(OperateType operateType, String sheetId) {
        // Maps the operation to a save type and endpoint name; the endpoint name alone picks the
        // request in saveOrApproveOrder, and an unmatched operation leaves it empty, so nothing is
        // sent.
        String url = "";
        String saveType = "0";
        switch (operateType) {
            case SAVE:
                saveType = "0";
                url = "SaveBriefStockTaking";
                break;
            case APPROVE:
                saveType = "1";
                url = "ApproveBriefStockTaking";
                break;
            case SAVE_APPROVE:
                saveType = "1";
                url = "SaveAndApproveBriefStockTaking";
                break;
        }

        saveOrApproveOrder(sheetId, saveType, url);
    }

    @Override
    public void save() {
        // Saving starts with validation, which either stops with a toast or opens the matching
        // confirm dialog.
        validation();
    }

    @Override
    public void saveAndApprove() {
        saveOrApproveConfirm(OperateType.SAVE_APPROVE, "是否保存并审核?");
    }

    // 保存 & 审核 快速盘点
    public void saveAndApproveBriefStockTaking(String sheetId) {
        // On status 0 the sheet is saved and approved in one call, so all sheet state is reset for
        // a new count.
        fastCheckStockMode.saveAndApproveStockTaking(mList, getSheetType(), sheetId, "",
                new ProgressSubscriber<>(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 resp) {
                        if (resp != null) {
                            if (resp.status == 0) {
                                mIsHistorySheet = false;
                                mSaveSucceed = false;
                                mSheetId = "";
                                fastCheckStockView.showCheckOkDialog();
                            } else {
                                ToastManager.getInstance().showToast(mContext, resp.msg);
                            }
                        }
                    }
                }, mContext, new TypeToken<BaseResp2>() {
                }.getType(), false)
        );
    }

    // 保存 快速盘点
    public void saveBriefStockTaking(final String sheetId) {
        fastCheckStockMode.saveStockTaking(mList, getSheetType(), sheetId, "",
                new ProgressSubscriber<>(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 resp) {
                        if (resp != null) {
                            if (resp.status == 0) {
                                // Keeps this id and marks the sheet saved, so a later approve goes
                                // through the APPROVE confirmation and reuses it.
                                mSheetId = sheetId;
                                mSaveSucceed = true;
                                fastCheckStockView.showCheckDialog(false, "保存成功");
                            } else {
                                ToastManager.getInstance().showToast(mContext, resp.msg);
                            }
                        }
                    }
                }, mContext, new TypeToken<BaseResp2>() {
                }.getType(), false)
        );
    }

    @Override
    public void saveDataToCache() {
        saveListToCache("fast_check_stock_order");
    }


    public void saveListToCache(String cacheName) {
        try {
            // The list is cast to Serializable and stored under the user-scoped key; a failure is
            // caught and printed and the cache is left as it was.
            UserScopedCache.getInstance(mContext).putObject(cacheName, (Serializable) mList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存 & 审核 & 保存并审核
    @Override
    public void saveOrApproveOrder(final String sheetId, final String saveType, final String url) {
        // Dispatch uses only the endpoint name; an unknown name does nothing.
        switch (url) {
            case "SaveAndApproveBriefStockTaking"://保存&审核快速盘点
                saveAndApproveBriefStockTaking(sheetId);
                break;
            case "SaveBriefStockTaking"://保存快速盘点
                saveBriefStockTaking(sheetId);
                break;
            case "ApproveBriefStockTaking"://审核快速盘点
                approveBriefStockTaking(sheetId);
                break;
        }
    }

    @Override
    public void saveOrApproveWithFlavor() {
        // Whether the view shows its save and history button decides the flavour: approve when it
        // is shown, otherwise the save path, which ends in save-and-approve.
        if (fastCheckStockView.showSaveAndHistoryBt()) {
            approve();
        } else {
            save();
        }
    }

    public void setApprove(boolean approve) {
        isApprove = approve;
    }

    //快速盘点，数量默认为1
    public void setSelectItemQty(ItemBean itemBean) {
        // Weighed items (valuation flag "1") with a configured scale type other than an empty or
        // "无" value take their quantity from the scale: a positive weight is used only if over 400
        // ms passed since the last call, and a zero weight shows a toast and leaves the quantity
        // as is.
        if (itemBean == null) {
            return;
        }
        if ("1".equals(itemBean.getValuationFlag())) {
            String retail_weighScale_type = ConfigUtils.getConfig("Retail_WeighScale_Type");
            if (!TextUtils.isEmpty(retail_weighScale_type) && !"无".equals(retail_weighScale_type)) {
                double weight = saleMainLeftPresenter.getWeight();
                if (weight > 0) {
                    long l = System.currentTimeMillis();
                    if (l - time > 400) {
                        itemBean.setItemQty(weight);
                    }
                    time = l;
                    return;
                } else if (weight == 0) {
                    ToastManager.getInstance().showToast(mContext, "重量为0，请先放置商品。");
                    return;
                }
            }
        }
        // Reached by items that are not weighed, by weighed items without a configured scale, and
        // by a negative weight; all get quantity 1.
        itemBean.setItemQty(1);
    }

    //输入数量
    public void setSelectItemQty(ItemBean itemBean, double num) {
        // Same scale rules as the one-argument overload; only items that are not weighed take the
        // entered number.
        if (itemBean == null) {
            return;
        }
        if ("1".equals(itemBean.getValuationFlag())) {
            String retail_weighScale_type = ConfigUtils.getConfig("Retail_WeighScale_Type");
            if (!TextUtils.isEmpty(retail_weighScale_type) && !"无".equals(retail_weighScale_type)) {
                double weight = saleMainLeftPresenter.getWeight();
                if (weight > 0) {
                    long l = System.currentTimeMillis();
                    // The timestamp is updated even when the reading is skipped, so a burst of
                    // calls spaced under 400 ms apart keeps leaving the quantity unchanged.
                    if (l - time > 400) {
                        itemBean.setItemQty(weight);
                    }
                    time = l;
                    return;
                } else if (weight == 0) {
                    ToastManager.getInstance().showToast(mContext, "重量为0，请先放置商品。");
                    return;
                }
            }
            // A weighed item with no configured scale, or a negative reading, falls back to
            // quantity 1 and ignores the entered number.
            itemBean.setItemQty(1);
        } else {
            itemBean.setItemQty(num);
        }
    }

    //刷新原选中项和新选中项
    public void setSelectedPos(int pos) {
        // Redraws the old row so its highlight clears, then the new one; -1 means no old row needs
        // redrawing.
        if (selectedPos != -1) {
            fastCheckStockView.notifyItemChanged(selectedPos);
        }
        selectedPos = pos;
        fastCheckStockView.notifyItemChanged(selectedPos);
    }

    //保存前校验商品列表
    @Override
    public void validation() {
        // An empty list or an incomplete colour-size row stops the save before any dialog opens.
        if (mList.size() == 0) {//没有商品
            fastCheckStockView.showToast("没有商品信息");
            return;
        }
        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }
        // With the save and history button shown, only a plain save is offered; otherwise saving
        // becomes save-and-approve with its own confirmation.
        if (fastCheckStockView.showSaveAndHistoryBt()) {
            saveOrApproveConfirm(OperateType.SAVE, "是否保存?");
        } else {
            saveAndApprove();
        }
    }
}
