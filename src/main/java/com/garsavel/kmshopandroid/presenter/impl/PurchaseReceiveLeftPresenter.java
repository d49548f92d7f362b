/*
 * Drives a purchase-receiving screen: it fills the shared entry list from an original order or a
 * saved sheet, validates it, and saves, approves or does both through the server. Loading goes
 * through getVoucherTable or getSheetDetail, which expand each row's colour/size JSON into one row
 * per combination and add matching cached items via addItemToList. The save path runs validation,
 * then checkOrderQty, then saveOrApproveConfirm, then getSheetNo, operateSaveOrApprove and
 * saveOrApproveOrder, and finally one of three server calls. The flags mIsHistorySheet and
 * mSaveSucceed, together with mSheetId, decide whether approval is allowed and whether a new sheet
 * number must be fetched.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.SavePurchaseReceiveResp;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.PurchaseReceiveEvent;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * Reuses the entry list, the item DAO, fastCheckStockMode and the flags
 * mIsHistorySheet/mSaveSucceed of FastCheckStockLeftPresenter, and supplies purchase-receive
 * specific loading, checks, server calls and cache keys.
 */
public class PurchaseReceiveLeftPresenter extends FastCheckStockLeftPresenter {
    /**
     * Rows of the chosen original order, one per colour/size combination; filled by
     * getVoucherTable and used by checkOrderQty as the reference quantities.
     */
    private List<VoucherTableBean> voucherTableBeanList = new ArrayList<>();
    private OrderFormView view;
    /**
     * The same list instance passed to super, so clearing or reading it here acts on the list the
     * superclass and its addItemToList work with.
     */
    private List<RetailEntryBean> mList;
    private Context mContext;
    /**
     * Set in saveOrApproveConfirm before the dialog shows, so the asynchronous getSheetNo callback
     * knows which operation to carry on with.
     */
    private OperateType mOperateType;
    private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();//商品库存状态管理器
    private int btnType = 0;
    private boolean isApprove;
    /**
     * Empty means no sheet number is held yet; it is set by getSheetNo, a successful save or a
     * history load, and reset to empty after approval, save-and-approve or clearCache.
     */
    private volatile String mSheetId = "";
    /**
     * Expanded detail rows of the last history sheet loaded; the first row supplies the supplier
     * and salesman header fields.
     */
    private List<HistorySheetDetailBean> sheetDetailBeanList = new ArrayList<>();

    public PurchaseReceiveLeftPresenter(List<RetailEntryBean> mDatas, Context context, OrderFormView orderFormView, ScaleDisplayView scaleDisplayView) {
        super(mDatas, context, orderFormView, scaleDisplayView);
        view = orderFormView;
        mList = mDatas;
        mContext = context;
    }

    /**
     * Returns false if any entry whose item has the colour/size flag "1" lacks a colour id or a
     * size id; the loop runs over the whole list without stopping early, and an empty list gives
     * true.
     */
    private boolean checkCSItem() {
        boolean flag = true;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals("1", mList.get(i).getItemBean().getCSItemFlag())) {
                if (TextUtils.isEmpty(mList.get(i).getColorId()) || TextUtils.isEmpty(mList.get(i).getSizeId())) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    @Override
    public void setApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    @Override
    public boolean isApprove() {
        return isApprove;
    }

    @Override
    public boolean isHistorySheet() {
        return mIsHistorySheet;
    }

    /**
     * Approval needs a non-empty list, complete colour/size data, an original order or a supplier,
     * and mSaveSucceed, which only a successful save or a history load sets.
     */
    @Override
    public void approve() {
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }
        // 原单、供应商判空
        String originalOrderId = view.getOriginalOrderId();
        String supplierId = view.getDestBranchId();
        // Only the case where both values are empty is refused; either one alone is enough to go
        // on.
        if (TextUtils.isEmpty(originalOrderId) && TextUtils.isEmpty(supplierId)) {
            ToastManager.getInstance().showToast(mContext, "请选择单据或供应商");
            return;
        }
        // After a save, mIsHistorySheet is still false, so saveOrApproveConfirm with APPROVE falls
        // through to operateSaveOrApprove using the sheet number the save stored.
        if (mSaveSucceed) {
            saveOrApproveConfirm(OperateType.APPROVE, "是否审核?");
        } else {
            view.showToast("单据未保存, 请先保存单据");
        }
    }

    /**
     * Loads a saved sheet and replaces the list with its lines, marking it as a history sheet that
     * is already saved so the next approve goes straight to the server with this sheet id.
     */
    @Override
    public void getSheetDetail(final String sheetId) {
        fastCheckStockMode.getSheetDetail(sheetId, new ProgressSubscriber<RespListBean<HistorySheetDetailBean>>(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
            @Override
            public void onNext(RespListBean<HistorySheetDetailBean> baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        // A response with no rows changes nothing: the list, flags and sheet id
                        // keep their previous values and no message is shown.
                        if (baseResp2.table == null || baseResp2.table.row == null || baseResp2.table.row.size() <= 0) {
                        } else {
                            // The state is switched before the list is rebuilt, so a later save or
                            // approve uses this sheet id rather than requesting a new number.
                            mSheetId = sheetId;
                            mIsHistorySheet = true;
                            mSaveSucceed = true;
                            mList.clear();
                            sheetDetailBeanList.clear();
                            List<HistorySheetDetailBean> sheetDetailBeanList1 = new ArrayList<>();
                            // If parsing fails partway, the rows expanded before the failure are
                            // still added below, and the rest are dropped with only a stack trace.
                            try{
                            for (int i = 0; i < baseResp2.table.row.size(); i++) {
                                HistorySheetDetailBean historySheetDetailBean = baseResp2.table.row.get(i);
                                Gson gson = new Gson();
                                // A null or empty colour/size JSON gives no entries, so the row
                                // takes the else branch and is kept as a single line.
                                List<VoucherCSItemBean> csitems = gson.fromJson(historySheetDetailBean.getCsItemJSON(),
                                        new TypeToken<List<VoucherCSItemBean>>() {
                                        }.getType());
                                if (csitems != null && csitems.size() > 0) {
                                    for (int j = 0; j < csitems.size(); j++) {
                                        // Each colour/size entry gets its own copy of the row; for
                                        // example, a row whose JSON holds two entries becomes two
                                        // lines with their own colour, size and quantity.
                                        HistorySheetDetailBean sheetDetailBean = historySheetDetailBean.clone();
                                        sheetDetailBean.setColorId(csitems.get(j).getCid());
                                        sheetDetailBean.setSizeId(csitems.get(j).getSid());
                                        sheetDetailBean.setQty(csitems.get(j).getQty());
                                        sheetDetailBean.setCsName(csitems.get(j).getCsName());
                                        sheetDetailBean.setColorSizeId(csitems.get(j).getCSid());
                                        sheetDetailBeanList1.add(sheetDetailBean);
                                    }
                                } else {
                                    // Rows without colour/size take their quantity from the item
                                    // quantity, formatted to one decimal.
                                    historySheetDetailBean.setQty(MathUtil.formatOneDecimal(historySheetDetailBean.getItemQuantity()));
                                    sheetDetailBeanList1.add(historySheetDetailBean);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            }
                            sheetDetailBeanList.addAll(sheetDetailBeanList1);
                            // For each detail line the cached catalogue is searched by item id,
                            // and every match is added to the list through addItemToList; the
                            // toList subscriber then only fills the header and refreshes the view.
                            Observable.from(sheetDetailBeanList)
                                    .map(new Func1<HistorySheetDetailBean, RetailEntryBean>() {

                                        @Override
                                        public RetailEntryBean call(final HistorySheetDetailBean sheetDetailBean) {
                                            List<RetailEntryBean> resultBean = new ArrayList<>();
                                            Observable.from(Cache.getInstance().getItemBeanList())
                                                    .filter(new Func1<ItemBean, Boolean>() {
                                                        @Override
                                                        public Boolean call(ItemBean bean) {
                                                            // 缺省原售价与零售价相同
                                                            bean.setItemSellprice(bean.getRetailPrice());
                                                            return sheetDetailBean.getItemId().equals(bean.getId());
                                                        }
                                                    })
                                                    .subscribe(new Action1<ItemBean>() {
                                                        @Override
                                                        public void call(ItemBean bean) {
                                                            // These values are written onto the cached ItemBean
                                                            // instance itself before it is passed to
                                                            // addItemToList.
                                                            bean.colorId = sheetDetailBean.getColorId();
                                                            bean.sizeId = sheetDetailBean.getSizeId();
                                                            bean.setItemQty(sheetDetailBean.getQty());
                                                            PurchaseReceiveLeftPresenter.this.addItemToList(bean);
                                                        }
                                                    });
                                            if (resultBean.size() > 0) {
                                                return resultBean.get(0);
                                            } else {
                                                return null;
                                            }
                                        }
                                    })
                                    .toList()
                                    .subscribe(new Action1<List<RetailEntryBean>>() {
                                        @Override
                                        public void call(List<RetailEntryBean> retailEntryBeen) {
                                            // The header comes from the first expanded line;
                                            // setDestBranchId receives the supplier name, while
                                            // setSupplierId receives the id.
                                            if (sheetDetailBeanList != null && sheetDetailBeanList.size() > 0) {
                                                view.setDestBranchId(sheetDetailBeanList.get(0).getSupplierName());
                                                view.setSaleMan(sheetDetailBeanList.get(0).getSalesMan());
                                                view.setSupplierId(sheetDetailBeanList.get(0).getSupplierId());
                                            }
                                            view.notifyDataSetChanged();
                                        }
                                    });
                        }
                    } else {
                        // A non-zero status shows the server message and leaves the state
                        // unchanged; a null response is ignored.
                        ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
        }.getType(), false));
    }

    /**
     * 审核
     *
     * @param supplierDeliveryNO
     */
    public void approveSupplierDeliveryReceiving(final String supplierDeliveryNO) {
        // Sends the whole list with the sheet number, the original order id, the salesman,
        // getAmount() and the supplier id; on success the flags and sheet id are reset so the next
        // save starts a new sheet.
        fastCheckStockMode.approveReceiving(mList, supplierDeliveryNO,
                view.getOriginalOrderId(),
                view.getSaleMan(),
                getAmount(),
                view.getSupplierId(),
                new ProgressSubscriber<BaseResp2>(
                        new SubscriberOnNextListener<BaseResp2>() {
                            @Override
                            public void onNext(BaseResp2 baseResp2) {
                                if (baseResp2 != null) {
                                    if (baseResp2.status == 0) {
                                        mIsHistorySheet = false;
                                        mSaveSucceed = false;
                                        mSheetId = "";
                                        view.showCheckDialog(true, "审核成功");
                                    } else {
                                        ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                                    }
                                }
                            }
                        }, mContext, new TypeToken<BaseResp2>() {
                }.getType(), false));
    }

    /**
     * 检查单个商品的库存
     */
    public void checkStockFlag(RetailEntryBean itemNo) {
        // A null entry is ignored; otherwise the stock-state query is left to RetailEntryManager.
        if (itemNo == null) {
            return;
        }
        retailEntryBeanModel.queryNoStockFlag(itemNo);
    }

    /**
     * 检查多个色码商品的库存
     */
    public void checkCSStockFlag(List<RetailEntryBean> list) {
        // Used for colour/size items, where one selection can add several entries at once.
        if (list == null) {
            return;
        }
        retailEntryBeanModel.queryNoStockFlags(list);
    }

    /**
     * @param operateType : 保存、审核或保存并审核
     */

    private void saveOrApproveConfirm(final OperateType operateType, String hints) {
        // The operation is stored before the dialog opens because the confirm callback may
        // continue asynchronously through getSheetNo.
        mOperateType = operateType;
        ReturnGoodsPromptDialog dialog = new ReturnGoodsPromptDialog(mContext, "", hints);
        dialog.show();
        dialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                // The network check runs only when the user confirms, so a cancelled dialog never
                // reports a network problem.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                    return;
                }
                // For a new sheet, SAVE and SAVE_APPROVE first obtain a sheet number, APPROVE uses
                // the held mSheetId, and any other type does nothing; for a history sheet every
                // type goes straight on with mSheetId.
                if (!mIsHistorySheet) {
                    switch (operateType) {
                        case SAVE:
                        case SAVE_APPROVE:
                            //获取单据号
                            getSheetNo();
                            return;
                        case APPROVE:
                            break;
                        default:
                            return;
                    }
                }
                operateSaveOrApprove(mOperateType, mSheetId);
            }

            @Override
            public void btnCancel() {

            }
        });
    }

    // 数量校验
    public void checkOrderQty() {
        // 开启校验时，实收数量须与原单数量一致
        if ("1".equals(ConfigUtils.getValue(VipSettingKeys.transferOutCheckOrderQtyKey))) {
            StringBuilder builder = new StringBuilder();
            for (VoucherTableBean voucherTableBean : voucherTableBeanList) {
                for (int i = 0; i < mList.size(); i++) {
                    RetailEntryBean retailEntryBean = mList.get(i);
                    // Prefixing "" turns a null colour or size into the text "null", so two null
                    // ids count as a match and a null never causes an exception here.
                    if (voucherTableBean.getItemId().equals(retailEntryBean.getItemId()) &&
                            ("" + voucherTableBean.getColorId()).equals("" + retailEntryBean.getColorId())
                            && ("" + voucherTableBean.getSizeId()).equals("" + retailEntryBean.getSizeId())) {
                        if (voucherTableBean.getQty() != retailEntryBean.getActualQty()) {
                            // Mismatches are joined one per line, and the number shown is the
                            // 1-based list position, e.g. the third entry reads 序号为3; any mismatch
                            // shows the dialog and stops the save.
                            if (builder.length() > 0) {
                                builder.append("\n");
                            }
                            builder.append("序号为" + (i + 1) + "的[" + retailEntryBean.getItemBean().getName() + "]的调拨出库数量必须等于原单数量" + voucherTableBean.getQty());
                        }
                    }
                }
            }
            if (builder.length() > 0) {
                new HintOneBtnDialog(mContext).setMsg(builder.toString()).show();
                return;
            }
        }
        // 原单号含PZ时跳过原单校验
        if (view.getOriginalOrderId().contains("PZ")) {
            // When the save and history buttons are shown, saving and approving are separate
            // steps; otherwise a single save-and-approve is offered.
            if (view.showSaveAndHistoryBt()) {
                saveOrApproveConfirm(OperateType.SAVE, "是否保存?");
            } else {
                saveAndApprove();
            }
        } else {
            // The server is asked about the original order under the type "CG"; only status 0 lets
            // the flow reach the confirm dialog, and any other status shows the server message.
            SheetApi.checkVoucherHasQuote("CG", view.getOriginalOrderId(), new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 baseResp2) {
                    if (baseResp2 != null) {
                        if (baseResp2.status == 0) {
                            if (view.showSaveAndHistoryBt()) {
                                saveOrApproveConfirm(OperateType.SAVE, "是否保存?");
                            } else {
                                saveAndApprove();
                            }
                        } else {
                            ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                        }
                    }
                }
            }, mContext, new TypeToken<BaseResp2>() {
            }.getType(), false));
        }
    }

    @Override
    public void save() {
        // Saving always goes through validation, which ends in checkOrderQty and from there
        // reaches the confirm dialog.
        validation();
    }

    @Override
    public void saveAndApprove() {
        saveOrApproveConfirm(OperateType.SAVE_APPROVE, "是否保存并审核?");
    }

    @Override
    public void saveOrApproveWithFlavor() {
        // With separate save and history buttons, this button approves the sheet; without them it
        // runs the full save path.
        if (view.showSaveAndHistoryBt()) {
            approve();
        } else {
            save();
        }
    }

    @Override
    public void operateSaveOrApprove(OperateType operateType, String mSheetId) {
        // Maps the operation to an approve flag and an API method name; saveOrApproveOrder then
        // picks the server call from the method name alone.
        String isApprove = "0";
        String apiMethod = "";
        switch (operateType) {
            case SAVE:
                isApprove = "0";
                apiMethod = "SaveBriefStockTaking";
                break;
            case APPROVE:
                isApprove = "1";
                apiMethod = "ApproveBriefStockTaking";
                break;
            case SAVE_APPROVE:
                isApprove = "1";
                apiMethod = "SaveAndApproveBriefStockTaking";
                break;
        }
        // A type not covered by the switch leaves the method name empty, which saveOrApproveOrder
        // treats as a no-op.
        saveOrApproveOrder(mSheetId, isApprove, apiMethod);
    }

    @Override
    public void saveOrApproveOrder(final String supplierDeliveryNO, final String isApprove, final String apiMethod) {
        // Each method name selects one of the three receiving calls, and the given sheet number is
        // passed on as the delivery number.
        switch (apiMethod) {
            case "SaveBriefStockTaking":
                saveSupplierDeliveryReceiving(supplierDeliveryNO);
                break;
            case "ApproveBriefStockTaking":
                approveSupplierDeliveryReceiving(supplierDeliveryNO);
                break;
            case "SaveAndApproveBriefStockTaking":
                saveApproveRectionReceive(supplierDeliveryNO);
                break;
            default:
                break;
        }
    }

    /**
     * 保存并审核
     *
     * @param supplierDeliveryNO
     */
    private void saveApproveRectionReceive(final String supplierDeliveryNO) {
        // Submits the list in one save-and-approve call; status 0 resets the sheet state, status 1
        // lists the rejected items, and any other status shows only the server message.
        SheetApi.submitSupplierReceiving(mList, supplierDeliveryNO, view.getOriginalOrderId(), view.getSaleMan(), getAmount(), view.getSupplierId(), new ProgressSubscriber(new SubscriberOnNextListener<SavePurchaseReceiveResp>() {
            @Override
            public void onNext(SavePurchaseReceiveResp savePurchaseReceiveResp) {
                if (savePurchaseReceiveResp != null) {
                    if (savePurchaseReceiveResp.status == 0) {
                        mIsHistorySheet = false;
                        mSaveSucceed = false;
                        mSheetId = "";
                        view.showCheckOkDialog();

                    } else if (savePurchaseReceiveResp.status == 1) {
                        // ItemIds is comma-separated; the names are collected in list order, one
                        // per matching list entry. For example, ids "A,B" with entries A, C, B
                        // yield the names of A and then B, each followed by a full-width space.
                        String[] itemIds = savePurchaseReceiveResp.ItemIds.split(",");
                        StringBuilder builder = new StringBuilder();
                        builder.append("　");
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < itemIds.length; j++) {
                                if (TextUtils.equals(mList.get(i).getItemBean().getId(), itemIds[j])) {
                                    builder.append(mList.get(i).getItemBean().getName() + "　");
                                    break;
                                }
                            }
                        }
                        ToastManager.getInstance().showToast(mContext, savePurchaseReceiveResp.msg + builder.toString());
                    } else {
                        ToastManager.getInstance().showToast(mContext, savePurchaseReceiveResp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<SavePurchaseReceiveResp>() {
        }.getType(), false));
    }

    /**
     * 保存
     *
     * @param supplierDeliveryNO
     */
    public void saveSupplierDeliveryReceiving(final String supplierDeliveryNO) {
        // On success it keeps the sheet number and sets mSaveSucceed, which is what later lets
        // approve() go on; mIsHistorySheet is left unchanged.
        fastCheckStockMode.saveReceiving(mList, supplierDeliveryNO,
                view.getOriginalOrderId(),
                view.getSaleMan(),
                getAmount(),
                view.getSupplierId(),
                new ProgressSubscriber<BaseResp2>(
                        new SubscriberOnNextListener<BaseResp2>() {
                            @Override
                            public void onNext(BaseResp2 baseResp2) {
                                if (baseResp2 != null) {
                                    if (baseResp2.status == 0) {
                                        mSheetId = supplierDeliveryNO;
                                        mSaveSucceed = true;
                                        view.showCheckDialog(false, "保存成功");
                                    } else {
                                        ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                                    }
                                }
                            }
                        }, mContext, new TypeToken<BaseResp2>() {
                }.getType(), false));
    }

    @Override
    public RetailEntryBean addItemToList(ItemBean data) {
        // Overrides only to expose the superclass behaviour; the entry it returns is what
        // onSelectItem collects for the stock check.
        return super.addItemToList(data);
    }

    @Override
    public void getSheetNo() {
        // A sheet number that is already held is reused, so a second save of the same sheet
        // updates it rather than allocating a new one.
        if (TextUtils.isEmpty(mSheetId)) {
            fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber<GetSheetNoResp>(new SubscriberOnNextListener<GetSheetNoResp>() {
                @Override
                public void onNext(GetSheetNoResp getSheetNoResp) {
                    // A null response or an empty SheetId stops the flow here without a message,
                    // and the operation is not performed.
                    if (getSheetNoResp != null && !TextUtils.isEmpty(getSheetNoResp.SheetId)) {
                        mSheetId = getSheetNoResp.SheetId;
                        operateSaveOrApprove(mOperateType, mSheetId);
                    }
                }
            }, mContext, new TypeToken<GetSheetNoResp>() {
            }.getType(), false));
        } else {
            operateSaveOrApprove(mOperateType, mSheetId);
        }
    }

    @Override
    public String getSheetType() {
        // The sheet type sent when requesting a new sheet number.
        return "PI";
    }

    /**
     * 保存数据到缓存
     */
    @Override
    public void saveDataToCache() {
        // Stores the draft list and the header fields under the keys that getDataFromCache reads
        // and clearCache removes; the sheet id and the save flags are not part of the cached
        // draft.
        saveListToCache("rectionreceive_order");
        UserScopedCache.getInstance(mContext).putString("rectionreceive_voucherid", view.getOriginalOrderId());
        UserScopedCache.getInstance(mContext).putString("rectionreceive_destbranchid", view.getDestBranchId());
        UserScopedCache.getInstance(mContext).putString("rectionreceive_saleman", view.getSaleMan());
        UserScopedCache.getInstance(mContext).putString("rectionreceive_supplierId", view.getSupplierId());
    }

    /**
     * 从缓存读取数据
     */
    @Override
    public void getDataFromCache() {
        // Restores the list and the header fields from the same keys; the flags and mSheetId are
        // not changed here.
        getListFromCache("rectionreceive_order");
        view.setOriginalOrderId(UserScopedCache.getInstance(mContext).getString("rectionreceive_voucherid"));
        view.setDestBranchId(UserScopedCache.getInstance(mContext).getString("rectionreceive_destbranchid"));
        view.setSaleMan(UserScopedCache.getInstance(mContext).getString("rectionreceive_saleman"));
        view.setSupplierId(UserScopedCache.getInstance(mContext).getString("rectionreceive_supplierId"));
    }

    /**
     * 清除缓存数据
     */
    @Override
    public void clearCache() {
        // Removes every draft key and resets the flags and sheet id, so the next save requests a
        // new sheet number and approve is blocked until a save succeeds.
        UserScopedCache.getInstance(mContext).remove("rectionreceive_order");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_voucherid");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_destbranchid");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_saleman");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_supplierId");
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }

    /**
     * Queries the open lines of the original order: the remaining quantity (ActualQty minus
     * ReceivedQty) divided by UnitFactor, drawn from supplier delivery entries of the login branch
     * and from purchase order entries, limited to branches the operator can select and to a
     * positive remaining quantity.
     */
    public void getVoucherTable() {
        SheetApi.queryVoucherTable(
                " a.Sequence as Sequence,a.ItemId as ItemId, a.ActualQty/a.UnitFactor as Qty, a.SheetId, a.ActualPrice, a.CSItemJson, a.UnitFactor as UnitFactor," +
                        "a.Barcode ,b.ValuationFlag , case when rtrim(e.BarcodeName) is null then b.Name else case when rtrim(e.BarcodeName) = '' then b.Name + '('+f.Name+')' else e.BarcodeName end end ItemName , case when e.itemId  is null    then  b.RetailPrice else IsNULL (h.RetailPrice,e.RetailPrice)  end  RetailPrice",
                "(select UnitFactor,Barcode, BranchId, Sequence,ItemId,ActualQty -isnull(ReceivedQty,0) as ActualQty,SheetId,ActualPrice,CsItemJSON from SupplierDeliveryEntry " +
                        "where BranchId='" + MyApp.getInstance().getLoginUser().posBranchId + "' union all select UnitFactor,Barcode,PurchaseOrder.BranchId, Sequence,ItemId,ActualQty -isnull(ReceivedQty,0) as ActualQty,SheetId,ActualPrice,CsItemJSON from " +
                        " PurchaseOrderEntry left join PurchaseOrder on  PurchaseOrderEntry.SheetId =  PurchaseOrder.Id) a left join ItemBarcodeUnit e on a.ItemId = e.ItemId and a.Barcode = e.Barcode " +
                        "left join Unit f on f.Id = e.UnitId left join ItemBarcodeUnitBranch h on h.itemId = e.ItemId and a.BranchId = h.BranchId and h.Barcode = a.Barcode left join Item i on a.ItemId = i.Id ",
                view.getOriginalOrderId(), " and a.ActualQty > 0 and a.BranchId in (SELECT branchid FROM Sys_Fn_Select_OperatorBranch('" + MyApp.getInstance().getLoginUser().getId() + "'))", new ProgressSubscriber<>(new SubscriberOnNextListener<RespListBean<VoucherTableBean>>() {
                    @Override
                    public void onNext(RespListBean<VoucherTableBean> voucherBeanRespListBeanResp) {
                        if (voucherBeanRespListBeanResp != null) {
                            if (voucherBeanRespListBeanResp.status == 0) {
                                // A missing table only passes null to the view and leaves the
                                // current list alone; a table with zero rows clears the list and
                                // the order rows instead.
                                if (voucherBeanRespListBeanResp.table == null || voucherBeanRespListBeanResp.table.row == null) {
                                    view.setDataList(null);
                                } else {
                                    mList.clear();
                                    voucherTableBeanList.clear();
                                    List<VoucherTableBean> tableBeanList = new ArrayList<>();
                                    try{
                                    for (int i = 0; i < voucherBeanRespListBeanResp.table.row.size(); i++) {
                                        VoucherTableBean voucherTableBean = voucherBeanRespListBeanResp.table.row.get(i);
                                        Gson gson = new Gson();
                                        Log.d("dddddd",voucherTableBean.getCSItemJson()+"dddddd");
                                        List<VoucherCSItemBean> csitems = gson.fromJson(voucherTableBean.getCSItemJson(),
                                                new TypeToken<List<VoucherCSItemBean>>() {
                                                }.getType());
                                        // As in getSheetDetail, each colour/size entry becomes its
                                        // own row with its own quantity, and these rows are what
                                        // checkOrderQty compares against.
                                        if (csitems != null && csitems.size() > 0) {
                                            for (int j = 0; j < csitems.size(); j++) {
                                                VoucherTableBean tableBean = voucherTableBean.clone();
                                                tableBean.setColorId(csitems.get(j).getCid());
                                                tableBean.setSizeId(csitems.get(j).getSid());
                                                tableBean.setQty(csitems.get(j).getQty());
                                                tableBean.setCsName(csitems.get(j).getCsName());
                                                tableBean.setColorSizeId(csitems.get(j).getCSid());
                                                tableBeanList.add(tableBean);
                                            }
                                        } else {
                                            // Rows without colour/size data are kept as they are.
                                            tableBeanList.add(voucherBeanRespListBeanResp.table.row.get(i));
                                        }
                                    }

                                }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    voucherTableBeanList.addAll(tableBeanList);
                                    Observable.from(voucherTableBeanList)
                                            .map(new Func1<VoucherTableBean, RetailEntryBean>() {

                                                @Override
                                                public RetailEntryBean call(final VoucherTableBean voucherTableBean) {
                                                    List<RetailEntryBean> resultBean = new ArrayList<>();
                                                    // The catalogue is scanned once per order row; every
                                                    // cached item whose id matches is added with the
                                                    // order's colour, size, price and quantity.
                                                    Observable.from(Cache.getInstance().getItemBeanList())
                                                            .filter(new Func1<ItemBean, Boolean>() {
                                                                @Override
                                                                public Boolean call(ItemBean bean) {
                                                                    // 缺省原售价与零售价相同
                                                                    bean.setItemSellprice(bean.getRetailPrice());
                                                                    return voucherTableBean.getItemId().equals(bean.getId());
                                                                }
                                                            })
                                                            .subscribe(new Action1<ItemBean>() {
                                                                @Override
                                                                public void call(ItemBean bean) {
                                                                    bean.colorId = voucherTableBean.getColorId();
                                                                    bean.sizeId = voucherTableBean.getSizeId();
                                                                    // Unlike the history load, the order's actual price
                                                                    // is also carried into the item.
                                                                    bean.setActualPrice(voucherTableBean.getActualPrice());
                                                                    bean.setItemQty(voucherTableBean.getQty());
                                                                    addItemToList(bean);
                                                                }
                                                            });
                                                    if (resultBean.size() > 0) {
                                                        return resultBean.get(0);
                                                    } else {
                                                        return null;
                                                    }
                                                }
                                            })
                                            .toList()
                                            .subscribe(new Action1<List<RetailEntryBean>>() {
                                                @Override
                                                public void call(List<RetailEntryBean> retailEntryBeen) {
                                                    // Only refreshes the view; the header fields are not
                                                    // changed by this load.
                                                    view.notifyDataSetChanged();
                                                }
                                            });
                                }
                            }
                        }
                    }
                }, mContext, new TypeToken<RespListBean<VoucherTableBean>>() {
        }.getType(), true));
    }

    public void getSupplierMan(final String supplierId) {
        // On success the salesman field is replaced with the data string the server returns; on
        // failure the server message is shown.
        SheetApi.getSupplierSalesman(supplierId, new ProgressSubscriber<BaseResp2>(
                new SubscriberOnNextListener<BaseResp2>() {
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

    @Override
    public void getSheetGrant(String sheetId, Subscriber<ResponseBody> subscriber) {
        // The caller's subscriber receives the raw response body; nothing is parsed here.
        fastCheckStockMode.getSheetGrant(sheetId, subscriber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lets onSelectItem receive PurchaseReceiveEvent; it is registered here and
        // in onCreateView, and unregistered in onDestroy and onDestroyView.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, then the event registration is removed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 选中商品后加入列表
    @Subcriber
    public void onSelectItem(PurchaseReceiveEvent data) {
        // An empty or null selection is refused before any lookup.
        if (data.datas == null || data.datas.size() < 1) {
            ToastManager.getInstance().showToast(mContext, "没有商品");
            return;
        }
        String itemId = data.datas.get(0).itemId;
        // The service-item and graded-child-item checks use the item of the first selected entry
        // only, and either one rejects the whole selection.
        ItemBean itemBean = itemBeanMDao.findItem(MyApp.getInstance().getLoginUser().posBranchId, itemId);
        if ("1".equals(itemBean.getServesItemFlag())) {
            ToastManager.getInstance().showToast(mContext, "此商品为服务类商品");
            return;
        }
        if ("1".equals(itemBean.getGradeItemFlag()) && !StringUtils.isEmpty(itemBean.getParentId())) {
            ToastManager.getInstance().showToast(mContext, "此商品为等级子商品");
            return;
        }
        List<RetailEntryBean> currentList = new ArrayList<>();
        // Each selected entry adds one list entry; colour and size are copied only for colour/size
        // items, and every pass looks up the item id of the first entry.
        for (int i = 0; i < data.datas.size(); i++) {
            itemBean = itemBeanMDao.findItem(MyApp.getInstance().getLoginUser().posBranchId, itemId);
            if ("1".equals(itemBean.getCSItemFlag())) {
                itemBean.colorId = data.datas.get(i).colorId;
                itemBean.sizeId = data.datas.get(i).sizeId;
            }
            // The scale barcode is applied first; the event's quantity is then set only for items
            // that are not fresh.
            freshPriceModel.applyScaleBarcode(data.datas.get(i).searchCode, itemBean);
            if (!itemBean.isFresh()) {
                this.setSelectItemQty(itemBean, data.datas.get(i).num);
            }
            currentList.add(addItemToList(itemBean));
        }
        // Colour/size items have all added entries checked together; otherwise only the first
        // added entry is checked.
        if ("1".equals(itemBean.getCSItemFlag())) {
            checkCSStockFlag(currentList);

        } else {
            checkStockFlag(currentList.get(0));
        }
    }

    @Override
    public void validation() {
        // Runs the same list, colour/size and original-order-or-supplier checks as approve(), but
        // then continues with checkOrderQty instead of asking for approval.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }
        // 原单、供应商判空
        String originalOrderId = view.getOriginalOrderId();
        String supplierId = view.getDestBranchId();
        if (TextUtils.isEmpty(originalOrderId) && TextUtils.isEmpty(supplierId)) {
            ToastManager.getInstance().showToast(mContext, "请选择单据或供应商");
            return;
        }
        checkOrderQty();
    }

}
