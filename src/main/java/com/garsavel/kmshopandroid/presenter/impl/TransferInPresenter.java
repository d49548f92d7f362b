/*
 * Runs a transfer-in (goods receiving) sheet screen: it fills the shared entry list either from a
 * chosen source voucher (getVoucherTable) or from a past sheet picked in a dialog
 * (getSheetDetail), and sends save and approve requests. Both loaders expand each row's
 * colour-size JSON into one row per colour/size, match each row to an ItemBean in the cached
 * catalogue and add it through the superclass's addItemToList before one adapter refresh. Save and
 * approve go validation → saveOrApproveConfirm dialog → getSheetNo for new sheets, or straight to
 * operateSaveOrApprove for loaded history sheets. From there the request goes to
 * saveOrApproveOrder, or to saveAndApproveDeliveryReceiving when BrandConfig reports the alternate
 * brand. The inherited flags mSheetId, mSaveSucceed and mIsHistorySheet carry state between these
 * asynchronous steps, and unsaved drafts are kept under three UserScopedCache keys.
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
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.view.SupplierOrderFormView;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.SheetListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.HistoryListSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Builds on TransferOutLeftPresenter, whose fields (mSheetId, mSaveSucceed, mIsHistorySheet,
 * fastCheckStockMode) and helpers (addItemToList, getAmount, getListFromCache, saveListToCache)
 * this class reads and overrides.
 */
public class TransferInPresenter extends TransferOutLeftPresenter {
    /**
     * Kept as the narrower OrderFormView type; the constructor assigns it from the
     * SupplierOrderFormView it receives.
     */
    private OrderFormView view;
    /**
     * The same list object handed to the superclass and shown by the view, so every loader clears
     * and refills it in place rather than replacing it.
     */
    private List<RetailEntryBean> mList;
    private Context mContext;
    /**
     * Voucher rows after colour/size expansion, rebuilt on each getVoucherTable call; the input
     * that setNewVoucherTableBeanList groups.
     */
    private List<VoucherTableBean> voucherTableBeanList = new ArrayList();
    /**
     * One entry per colour/size line of the loaded voucher, sent as-is to
     * approveDeliveryReceiving; cleared whenever a new voucher loads.
     */
    private List<CSItemBean> csItemBeanList = new ArrayList();
    /**
     * Null until setNewVoucherTableBeanList runs on a non-empty voucher list; rebuilt from scratch
     * on each run.
     */
    private List<VoucherTableBean> newVoucherTableBeanList;
    /**
     * Supplied from outside through setVoucherParamBean and passed unchanged to the
     * delivery-receiving approval request.
     */
    private VoucherParamBean voucherParamBean;
    /**
     * Expanded rows of the last history sheet loaded by getSheetDetail.
     */
    private List<HistorySheetDetailBean> sheetDetailBeanList = new ArrayList();
    /**
     * The operation chosen in the last confirmation dialog, read later by the asynchronous
     * sheet-number callback through saveOrApprove.
     */
    private OperateType mOperateType;

    /**
     * Returns false when any entry whose item has CSItemFlag "1" lacks a colour id or a size id;
     * an empty list yields true. The whole list is scanned even after a failure.
     */
    private boolean checkCSItem() {
        boolean isTrue = true;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals("1", mList.get(i).getItemBean().getCSItemFlag())) {
                if (TextUtils.isEmpty(mList.get(i).getColorId()) || TextUtils.isEmpty(mList.get(i).getSizeId())) {
                    isTrue = false;
                }
            }
        }
        return isTrue;
    }

    /**
     * The same list and view are also handed to the superclass, which gets null as its fourth
     * argument.
     */
    public TransferInPresenter(List<RetailEntryBean> mList, Context context, SupplierOrderFormView view) {
        super(mList, context, view, null);
        this.view = view;
        this.mList = mList;
        mContext = context;
    }

    /**
     * 保存
     */
    @Override
    public void save() {
        // A plain save only ever goes through validation, which may turn it into save-and-approve
        // when the view hides the separate save button.
        validation();
    }

    /**
     * 保存并审核
     */
    @Override
    public void saveAndApprove() {
        // Goes straight to the confirmation dialog; the list, voucher and colour/size checks run
        // only on the validation path.
        saveOrApproveConfirm(OperateType.SAVE_APPROVE, "是否保存并审核?");
    }

    /**
     * 审核
     */
    @Override
    public void approve() {
        // An approve that follows a successful save (or a loaded history sheet) asks for
        // confirmation. Otherwise the save checks run in order, so the user sees the most specific
        // problem first, and the method never submits anything.
        if (mSaveSucceed) {
            saveOrApproveConfirm(OperateType.APPROVE, "是否审核?");
        } else {
            if (mList.size() == 0) {
                view.showToast("没有商品信息");
                return;
            }
            if (TextUtils.isEmpty(view.getOriginalOrderId())) {
                ToastManager.getInstance().showToast(mContext, "请选择单据");
                return;
            }
            if (!checkCSItem()) {
                ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
                return;
            }
            view.showToast("单据未保存, 请先保存单据");
        }
    }

    /**
     * 获取单据类型
     */
    @Override
    public String getSheetType() {
        // Sheet type code used both to filter the history dialog and to request a new sheet
        // number, so the two always agree on the brand.
        if (BrandConfig.isBrand("xiaowa")) {
            return "DI";
        }
        return "TR";
    }

    /**
     * 请求单据历史
     */
    public void queryHistorySheetList() {

        // Picking a row loads its detail; a null selection is ignored and the current list stays
        // as it is.
        new HistoryListSelectDialog(mContext, getSheetType(), new HistoryListSelectDialog.OnClickListener() {
            @Override
            public void onClick(SheetListBean sheetListBean) {
                if (sheetListBean != null) {
                    getSheetDetail(sheetListBean.getSheetId());
                    // In this class setApprove only logs, so the approve flag of the picked sheet
                    // does not change any state.
                    setApprove(TextUtils.equals("1", sheetListBean.getApproveFlag()));
                }
            }
        }).show();
    }

    /**
     * 获取单据信息
     *
     * @param sheetId
     */
    @Override
    public void getSheetDetail(final String sheetId) {
        // Loads a past sheet into the list. Only a successful response with at least one row
        // changes any state. An empty table clears the view's data and leaves the flags as they
        // were.
        fastCheckStockMode.getSheetDetail(sheetId, new ProgressSubscriber<RespListBean<HistorySheetDetailBean>>(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
            @Override
            public void onNext(RespListBean<HistorySheetDetailBean> respListBean) {
                if (respListBean != null) {
                    if (respListBean.status == 0) {
                        if (respListBean.table != null && respListBean.table.row != null && respListBean.table.row.size() > 0) {
                            // Marks the list as an already-saved history sheet: approve then goes
                            // straight to confirmation, btnOk skips getSheetNo, and
                            // saveDataToCache no longer overwrites the draft.
                            mSheetId = sheetId;
                            mIsHistorySheet = true;
                            mSaveSucceed = true;
                            mList.clear();
                            sheetDetailBeanList.clear();
                            List<HistorySheetDetailBean> temp = new ArrayList<>();
                            try {
                                // Header fields come from the first row only; every row of one
                                // sheet is taken to share the same branch and voucher.
                                String destBranchId = respListBean.table.row.get(0).getDCBranchId();
                                String DestBranchName = respListBean.table.row.get(0).getDCBranchName();
                                String voucherId = respListBean.table.row.get(0).getVoucherId();
                                // The branch is stored as "[id]name" because saveOrApproveOrder
                                // later extracts the id between the brackets, e.g. "[B01]Main"
                                // gives "B01".
                                view.setDestBranchId("[" + destBranchId + "]" + DestBranchName);
                                view.setOriginalOrderId(voucherId);
                                Logger.logDebug("调拨入库_历史单据: dcBranchId:" + destBranchId + " || dcBranchName: " + DestBranchName + " || voucherId: " + voucherId);

                                for (int i = 0; i < respListBean.table.row.size(); i++) {
                                    HistorySheetDetailBean historySheetDetailBean = respListBean.table.row.get(i);
                                    // A row with colour-size JSON becomes one clone per entry
                                    // carrying that entry's colour, size and quantity; for example
                                    // a row with two entries yields two list rows. A row without
                                    // it keeps its own quantity, rounded to one decimal.
                                    List<VoucherCSItemBean> voucherCSItemBeanList = new Gson().fromJson(historySheetDetailBean.getCsItemJSON(), new TypeToken<List<VoucherCSItemBean>>() {
                                    }.getType());
                                    if (voucherCSItemBeanList != null && voucherCSItemBeanList.size() > 0) {
                                        for (int j = 0; j < voucherCSItemBeanList.size(); j++) {
                                            HistorySheetDetailBean historySheetDetailBean2 = historySheetDetailBean.clone();
                                            historySheetDetailBean2.setColorId(voucherCSItemBeanList.get(j).getCid());
                                            historySheetDetailBean2.setSizeId(voucherCSItemBeanList.get(j).getSid());
                                            historySheetDetailBean2.setQty(voucherCSItemBeanList.get(j).getQty());
                                            historySheetDetailBean2.setCsName(voucherCSItemBeanList.get(j).getCsName());
                                            historySheetDetailBean2.setColorSizeId(voucherCSItemBeanList.get(j).getCSid());
                                            temp.add(historySheetDetailBean2);
                                        }
                                    } else {
                                        historySheetDetailBean.setQty(MathUtil.formatOneDecimal(historySheetDetailBean.getItemQuantity()));
                                        temp.add(historySheetDetailBean);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sheetDetailBeanList.addAll(temp);

                            // Each expanded row is looked up in the cached catalogue by item id,
                            // and every matching ItemBean is filled in and added to mList.
                            Observable.from(sheetDetailBeanList).map(new Func1<HistorySheetDetailBean, RetailEntryBean>() {
                                @Override
                                public RetailEntryBean call(final HistorySheetDetailBean historySheetDetailBean) {
                                    List<RetailEntryBean> tempList = new ArrayList<RetailEntryBean>();
                                    Observable.from(Cache.getInstance().getItemBeanList())
                                            .filter(new Func1<ItemBean, Boolean>() {
                                                @Override
                                                public Boolean call(ItemBean itemBean) {
                                                    // Runs for every cached item scanned, not only
                                                    // matches, so each catalogue bean's sell price is
                                                    // reset to its retail price.
                                                    itemBean.setItemSellprice(itemBean.getRetailPrice());
                                                    return historySheetDetailBean.getItemId().equals(itemBean.getId());
                                                }
                                            })
                                            .subscribe(new Action1<ItemBean>() {
                                                @Override
                                                public void call(ItemBean itemBean) {
                                                    // The cached bean itself is changed before it is
                                                    // added, so it keeps the colour, size and quantity
                                                    // of the last row that matched it.
                                                    itemBean.colorId = historySheetDetailBean.getColorId();
                                                    itemBean.sizeId = historySheetDetailBean.getSizeId();
                                                    itemBean.setItemQty(historySheetDetailBean.getQty());
                                                    // Subtotal = quantity × retail price × delivery unit
                                                    // factor; for example 3 × 10.00 × 1 gives 30.00.
                                                    itemBean.setSubAmt(MathUtil.multiply2(MathUtil.multiply2(itemBean.getItemQty(), itemBean.getRetailPrice()), itemBean.getDeliveryUnitFactor()));
                                                    addItemToList(itemBean);
                                                }
                                            });
                                    return tempList.size() > 0 ? tempList.get(0) : null;
                                }
                            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                                @Override
                                public void call(List<RetailEntryBean> resultItemParamBeen) {
                                    view.notifyDataSetChanged();
                                }
                            });
                        } else {
                            view.setDataList(null);
                        }

                    } else {
                        // A non-zero status shows the server's message and leaves the list
                        // unchanged.
                        view.showToast(respListBean.msg);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
        }.getType(), false));
    }


    /**
     * 验证
     */

    @Override
    public void validation() {
        // Checks run in a fixed order and the first failure returns with a toast: empty list, then
        // no voucher chosen, then colour/size data missing.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        if (TextUtils.isEmpty(view.getOriginalOrderId())) {
            ToastManager.getInstance().showToast(mContext, "请选择单据");
            return;
        }

        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }

        // When the view offers a separate save button, this path is a plain save; otherwise saving
        // always means save-and-approve.
        if (view.showSaveAndHistoryBt()) {
            saveOrApproveConfirm(OperateType.SAVE, "是否保存?");
        } else {
            saveAndApprove();
        }
    }

    /**
     * Stores the operation, shows a yes/no dialog, and acts only on OK. Cancel does nothing, but
     * the stored operation stays.
     */
    private void saveOrApproveConfirm(final OperateType operateType, String message) {
        // Set before the dialog opens, so the latest dialog's operation is the one the later
        // asynchronous steps use.
        mOperateType = operateType;
        ReturnGoodsPromptDialog confirmDialog = new ReturnGoodsPromptDialog(mContext, "", message);
        confirmDialog.show();
        confirmDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                // Without a connection the dialog's OK only shows a toast; no state changes.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                    return;
                }
                // A new sheet must get a sheet number before SAVE or SAVE_APPROVE, so those go
                // through getSheetNo. APPROVE falls through and uses the mSheetId kept from the
                // earlier save. History sheets always use their loaded mSheetId.
                if (!mIsHistorySheet) {
                    switch (operateType) {
                        case APPROVE:
                            break;
                        case SAVE:
                        case SAVE_APPROVE:
                            getSheetNo();
                            return;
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


    /**
     * 保存或审核单据
     *
     * @param sheettp
     * @param approveFlag
     * @param apiName
     */
    @Override
    public void saveOrApproveOrder(final String sheettp, final String approveFlag, final String
            apiName) {

        // The destination text must hold "[" before "]" or substring throws; with "[B01]Main" the
        // branch id sent is "B01". The sheet id goes in as sheettp, and the amount comes from the
        // superclass's getAmount.
        SheetApi.submitTransferIn(mList, sheettp, view.getOriginalOrderId(), view.getDestBranchId().substring(view.getDestBranchId().indexOf("[") + 1, view.getDestBranchId().indexOf("]")), getAmount(), approveFlag, apiName, new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                if (baseResp != null) {
                    if (baseResp.status == 0) {
                        // The result depends on the API used. A save keeps the sheet id and sets
                        // mSaveSucceed so approve is allowed. An approve clears the id and the
                        // history flag. A save-and-approve clears only the id, so the next
                        // submission requests a new number.
                        switch (apiName) {
                            case "SaveTransferIn":
                                mSheetId = sheettp;
                                mSaveSucceed = true;
                                // 保存成功，可以进行审核
                                view.showCheckDialog(false, "保存成功");
                                break;
                            case "ApproveTransferIn":
                                mIsHistorySheet = false;
                                mSheetId = "";
                                view.showCheckDialog(true, "审核成功");
                                break;
                            case "SaveAndApproveTransferIn":
                                mSheetId = "";
                                view.showCheckOkDialog();
                                break;
                        }
                    } else {
                        // A server-side failure only shows its message; the flags stay as they
                        // were, so the same action can be retried.
                        ToastManager.getInstance().showToast(mContext, baseResp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    @Override
    public void setApprove(boolean isApprove) {
        // Only logs the current sheet id and the flag; no state is changed.
        Logger.logWarn("调拨入库_历史: " + mSheetId + " || 审核: " + isApprove);
    }

    /**
     * 获取缓存数据
     */
    @Override
    public void getDataFromCache() {
        // The same three keys are written by saveDataToCache and removed by clearCache; changing
        // one means changing all three methods.
        String orderId = "transfer_in_order";
        String origBranchId = "transfer_in_voucherid";
        String destBranchId = "transfer_in_destbranchid";

        getListFromCache(orderId);
        view.setOriginalOrderId(UserScopedCache.getInstance(mContext).getString(origBranchId));
        view.setDestBranchId(UserScopedCache.getInstance(mContext).getString(destBranchId));
    }

    /**
     * 缓存数据
     */
    @Override
    public void saveDataToCache() {
        // History sheets are never cached, so loading one does not overwrite the user's unsaved
        // draft.
        if (!mIsHistorySheet) {
            String orderId = "transfer_in_order";
            String origBranchId = "transfer_in_voucherid";
            String destBranchId = "transfer_in_destbranchid";

            saveListToCache(orderId);
            UserScopedCache.getInstance(mContext).putString(origBranchId, view.getOriginalOrderId());
            UserScopedCache.getInstance(mContext).putString(destBranchId, view.getDestBranchId());
        }
    }

    /**
     * 清空缓存
     */
    @Override
    public void clearCache() {
        String origranOrder = "transfer_in_order";
        String origranBranchId = "transfer_in_voucherid";
        String orderId = "transfer_in_destbranchid";

        UserScopedCache.getInstance(mContext).remove(origranOrder);
        UserScopedCache.getInstance(mContext).remove(origranBranchId);
        UserScopedCache.getInstance(mContext).remove(orderId);
        // Resetting the flags makes the next save request a fresh sheet number instead of reusing
        // the old one.
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }


    /**
     * Must be called before an alternate-brand submission, since saveAndApproveDeliveryReceiving
     * sends this value unchanged.
     */
    public void setVoucherParamBean(VoucherParamBean voucherParamBean) {
        this.voucherParamBean = voucherParamBean;
    }

    @Override
    public void getVoucherTable() {
        // Builds the column list for the source voucher query. IsItemBarcodeUnit is "1" when a
        // barcode-unit row matches. The item name is the barcode name if one is set, the base name
        // if it is null, and base name plus "(unit)" if it is blank.
        String colums = "a.Sequence as Sequence,a.ItemId as ItemId,a.TransferOutQty,a.SheetId,a.ActualPrice,a.CSItemJson, " +
                "a.UnitFactor,a.UnitId,a.Barcode,a.RetailPrice,b.ValuationFlag,case when e.itemId is null then '0' else '1' end as IsItemBarcodeUnit, " +
                "case when rtrim(e.BarcodeName) is null then b.Name else case when rtrim(e.BarcodeName) = '' then b.Name + '('+f.Name+')'else e.BarcodeName end end ItemName";

        // Reads transfer-out lines, joined by item and barcode to barcode units and then to unit
        // names.
        String from = "TransferOutEntry a left join ItemBarcodeUnit e " +
                "on a.ItemId = e.ItemId and a.Barcode = e.Barcode left join Unit f " +
                "on f.Id = e.UnitId";
        // The alternate brand reads delivery lines instead: DeliveryQty is exposed as
        // TransferOutQty and IsItemBarcodeUnit is fixed at '0', so the clone branch below never
        // runs for it.
        if (BrandConfig.isBrand("xiaowa")) {
            colums = "a.Sequence as Sequence,a.ItemId as ItemId,a.DeliveryQty as TransferOutQty,a.SheetId,a.ActualPrice,a.CSItemJson, " +
                    "a.UnitFactor,a.RetailPrice,b.ValuationFlag,'0' as IsItemBarcodeUnit, b.Name as ItemName";
            from = "DeliveryEntry a";
        }
        // Lines are fetched for the voucher currently shown in the view.
        SheetApi.queryVoucherTable(colums, from, view.getOriginalOrderId(), null, new ProgressSubscriber<RespListBean<VoucherTableBean>>(new SubscriberOnNextListener<RespListBean<VoucherTableBean>>() {
            @Override
            public void onNext(RespListBean<VoucherTableBean> respListBean) {
                if (respListBean != null) {
                    if (respListBean.status == 0) {
                        if (respListBean.table != null && respListBean.table.row != null) {
                            // A newly loaded voucher always starts a new unsaved sheet: the list,
                            // the colour/size data and all three flags are reset.
                            mList.clear();
                            voucherTableBeanList.clear();
                            csItemBeanList.clear();
                            mSaveSucceed = false;
                            mIsHistorySheet = false;
                            mSheetId = "";
                            List<VoucherTableBean> temp = new ArrayList<>();
                            try {
                                for (int i = 0; i < respListBean.table.row.size(); i++) {
                                    VoucherTableBean voucherTableBean = respListBean.table.row.get(i);
                                    List<VoucherCSItemBean> voucherCSItemBeanList = new Gson().fromJson(voucherTableBean.getCSItemJson(), new TypeToken<List<VoucherCSItemBean>>() {
                                    }.getType());
                                    // Each colour/size entry gives one cloned row holding that
                                    // entry's quantity as the transfer-out quantity, and one
                                    // CSItemBean with the same item, colour, size and quantity.
                                    if (voucherCSItemBeanList != null && voucherCSItemBeanList.size() > 0) {
                                        for (int j = 0; j < voucherCSItemBeanList.size(); j++) {
                                            VoucherTableBean voucherTableBean2 = voucherTableBean.clone();
                                            voucherTableBean2.setColorId(voucherCSItemBeanList.get(j).getCid());
                                            voucherTableBean2.setSizeId(voucherCSItemBeanList.get(j).getSid());
                                            voucherTableBean2.setTransferOutQty(voucherCSItemBeanList.get(j).getQty());
                                            voucherTableBean2.setCsName(voucherCSItemBeanList.get(j).getCsName());
                                            voucherTableBean2.setColorSizeId(voucherCSItemBeanList.get(j).getCSid());
                                            temp.add(voucherTableBean2);

                                            CSItemBean csItemBean = new CSItemBean();
                                            csItemBean.ItemId = voucherCSItemBeanList.get(j).getItemId();
                                            csItemBean.ColorId = voucherCSItemBeanList.get(j).getCid();
                                            csItemBean.SizeId = voucherCSItemBeanList.get(j).getSid();
                                            csItemBean.ActualQty = voucherCSItemBeanList.get(j).getQty();
                                            csItemBeanList.add(csItemBean);
                                        }
                                    } else {
                                        // Rows without colour-size JSON are added as they are, not
                                        // cloned, and contribute nothing to csItemBeanList.
                                        temp.add(respListBean.table.row.get(i));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            voucherTableBeanList.addAll(temp);
                            Observable.from(voucherTableBeanList).map(new Func1<VoucherTableBean, RetailEntryBean>() {
                                @Override
                                public RetailEntryBean call(final VoucherTableBean voucherTableBean) {
                                    List<RetailEntryBean> tempList = new ArrayList<RetailEntryBean>();
                                    Observable.from(Cache.getInstance().getItemBeanList())
                                            .filter(new Func1<ItemBean, Boolean>() {
                                                @Override
                                                public Boolean call(ItemBean itemBean) {
                                                    itemBean.setItemSellprice(itemBean.getRetailPrice());
                                                    return voucherTableBean.getItemId().equals(itemBean.getId());
                                                }
                                            })
                                            .subscribe(new Action1<ItemBean>() {
                                                @Override
                                                public void call(ItemBean itemBean) {
                                                    // The received quantity starts as the voucher's
                                                    // transfer-out quantity, and price and unit factor
                                                    // come from the voucher line.
                                                    itemBean.setItemQty(voucherTableBean.getTransferOutQty());
                                                    itemBean.colorId = voucherTableBean.getColorId();
                                                    itemBean.sizeId = voucherTableBean.getSizeId();
                                                    itemBean.setActualPrice(voucherTableBean.getActualPrice());
                                                    itemBean.setUnitFactor(voucherTableBean.getUnitFactor());
                                                    // Barcode-unit lines are added as a clone carrying
                                                    // the barcode's own name, barcode, delivery unit
                                                    // factor and prices, so those fields of the cached
                                                    // bean are not changed.
                                                    if (!TextUtils.isEmpty(voucherTableBean.getIsItemBarcodeUnit()) && "1".equals(voucherTableBean.getIsItemBarcodeUnit())) {
                                                        try {
                                                            ItemBean item = itemBean.clone();
                                                            item.setName(voucherTableBean.getItemName());
                                                            item.setBarcode(voucherTableBean.getBarcode());
                                                            item.setDeliveryUnitFactor(voucherTableBean.getDeliveryUnitFactor());
                                                            item.setRetailPrice(voucherTableBean.getRetailPrice());
                                                            item.setActualPrice(voucherTableBean.getActualPrice());
                                                            addItemToList(item, voucherTableBean);

                                                        } catch (CloneNotSupportedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        addItemToList(itemBean, voucherTableBean);
                                                    }

                                                }
                                            });

                                    return tempList.size() > 0 ? tempList.get(0) : null;
                                }
                            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                                @Override
                                public void call(List<RetailEntryBean> resultItemParamBeen) {
                                    view.notifyDataSetChanged();
                                }
                            });
                        } else {
                            // A response with no table clears the view's data. A non-zero status
                            // leaves both the list and the flags untouched.
                            view.setDataList(null);
                        }
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<VoucherTableBean>>() {
        }.getType(), true));
    }


    /**
     * 按商品分组; 带色码的同一商品合并为一条, 数量累加
     */
    private void setNewVoucherTableBeanList() {
        // Groups voucher rows by item id in a HashMap, so the output order follows the map and not
        // the voucher order. If a group's first row lacks a colour or size, each of its rows with
        // positive quantity is kept. Otherwise the group becomes one row, e.g. colour rows of 2
        // and 3 become one row of 5.
        if (voucherTableBeanList != null && voucherTableBeanList.size() > 0) {
            Map<String, List<VoucherTableBean>> map = new HashMap<>();
            for (int i = 0; i < voucherTableBeanList.size(); i++) {
                if (map.containsKey(voucherTableBeanList.get(i).getItemId())) {
                    map.get(voucherTableBeanList.get(i).getItemId()).add(voucherTableBeanList.get(i));
                } else {
                    List<VoucherTableBean> newList = new ArrayList<>();
                    newList.add(voucherTableBeanList.get(i));
                    map.put(voucherTableBeanList.get(i).getItemId(), newList);
                }
            }

            newVoucherTableBeanList = new ArrayList<>();
            Set<Map.Entry<String, List<VoucherTableBean>>> entrySet = map.entrySet();
            for (Map.Entry<String, List<VoucherTableBean>> entry : entrySet) {
                List<VoucherTableBean> value = (ArrayList) entry.getValue();
                if (value != null && value.size() > 0) {
                    if (TextUtils.isEmpty(value.get(0).getColorId()) || TextUtils.isEmpty(value.get(0).getSizeId())) {
                        for (int j = 0; j < value.size(); j++) {
                            if (value.get(j).getTransferOutQty() > 0) {
                                newVoucherTableBeanList.add(value.get(j));
                            }
                        }
                    } else {
                        VoucherTableBean voucherTableBean = new VoucherTableBean();
                        for (int j = 0; j < value.size(); j++) {
                            if (value.get(j).getTransferOutQty() > 0) {
                                // Only positive quantities are summed, starting from the new
                                // bean's initial value; a group whose quantities are all zero
                                // still adds its merged row.
                                voucherTableBean.setTransferOutQty(MathUtil.add2(voucherTableBean.getTransferOutQty(), value.get(j).getTransferOutQty()));
                            }
                        }
                        // Apart from the summed quantity, every field of the merged row comes from
                        // the group's first row.
                        voucherTableBean.setItemId(value.get(0).getItemId());
                        voucherTableBean.setSequence(value.get(0).getSequence());
                        voucherTableBean.setActualQty(value.get(0).getActualQty());
                        voucherTableBean.setActualPrice(value.get(0).getActualPrice());
                        voucherTableBean.setRetailPrice(value.get(0).getRetailPrice());
                        voucherTableBean.setBarcode(value.get(0).getBarcode());
                        voucherTableBean.setDeliveryUnitFactor(value.get(0).getDeliveryUnitFactor());
                        voucherTableBean.setDeliveryUnitName(value.get(0).getDeliveryUnitName());
                        voucherTableBean.setItemName(value.get(0).getItemName());
                        voucherTableBean.setSheetId(value.get(0).getSheetId());
                        voucherTableBean.setTransferQty(value.get(0).getTransferQty());
                        voucherTableBean.setUnitFactor(value.get(0).getUnitFactor());

                        newVoucherTableBeanList.add(voucherTableBean);
                    }
                }
            }
        }
    }

    /**
     * 公共保存和审核流程
     */
    @Override
    public void operateSaveOrApprove(final OperateType operateType, final String sheettpId) {
        // Maps the operation to an API name and check flag: SAVE gives "0", and APPROVE and
        // SAVE_APPROVE give "1". Any other value gives an empty API name, which
        // saveOrApproveOrder's result switch does not match.
        String apiName;
        String checkType = "0";
        switch (operateType) {
            case SAVE:
                apiName = "SaveTransferIn";// 保存
                checkType = "0";
                break;
            case APPROVE:
                apiName = "ApproveTransferIn";// 审核
                checkType = "1";
                break;
            case SAVE_APPROVE:
                apiName = "SaveAndApproveTransferIn";// 保存并审核
                checkType = "1";
                break;
            default:
                apiName = "";
                break;
        }
        saveOrApproveOrder(sheettpId, checkType, apiName);
    }

    /**
     * 调拨入库获取单据编号与保存和审核
     */
    @Override
    public void getSheetNo() {
        // An existing sheet id, for example from an earlier save, is reused so a second number is
        // not requested for the same sheet.
        if (!TextUtils.isEmpty(mSheetId)) {
            saveOrApprove(mSheetId);
            return;
        }
        fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber<GetSheetNoResp>(new SubscriberOnNextListener<GetSheetNoResp>() {
            @Override
            public void onNext(GetSheetNoResp getSheetNoResp) {
                // A null response or an empty id ends the flow without a message, and mSheetId
                // stays empty.
                if (getSheetNoResp != null && !TextUtils.isEmpty(getSheetNoResp.SheetId)) {
                    mSheetId = getSheetNoResp.SheetId;
                    saveOrApprove(mSheetId);
                }
            }
        }, mContext, new TypeToken<GetSheetNoResp>() {
        }.getType(), false));
    }

    /**
     * The alternate brand always submits through delivery receiving, whatever mOperateType holds;
     * other brands go through the SAVE/APPROVE mapping.
     */
    private void saveOrApprove(String sheettpId) {
        if (BrandConfig.isBrand("xiaowa")) {
            saveAndApproveDeliveryReceiving(sheettpId);
        } else {
            operateSaveOrApprove(mOperateType, sheettpId);
        }
    }


    /**
     * Submits the current list under the sheet id from the response, using the same "[id]name"
     * branch extraction as saveOrApproveOrder. Success shows the approval dialog but leaves
     * mSheetId as it was.
     */
    private void saveAndApproveTransferIn(GetSheetNoResp getSheetNoResp) {
        SheetApi.approveTransferIn(mList, getSheetNoResp.SheetId, view.getOriginalOrderId(), view.getDestBranchId().
                substring(view.getDestBranchId().indexOf("[") + 1, view.getDestBranchId().indexOf("]")), getAmount(), new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        view.showCheckOkDialog();
                    } else {
                        ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                    }

                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    /**
     * 保存并审核
     *
     * @param sheettpId
     */
    private void saveAndApproveDeliveryReceiving(final String sheettpId) {
        // Grouping runs first so the request uses rows derived from the current
        // voucherTableBeanList. Those rows come from the loaded voucher, not from edits made to
        // mList.
        setNewVoucherTableBeanList();
        SheetApi.approveDeliveryReceiving(voucherParamBean, newVoucherTableBeanList, csItemBeanList, sheettpId, new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        // Clearing the id after success makes the next submission request a new
                        // sheet number.
                        mSheetId = "";
                        view.showCheckOkDialog();
                    } else {
                        ToastManager.getInstance().showToast(mContext, baseResp2.msg);
                    }

                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }


    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the superclass has finished its own teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass's onDestroy has run.
        EventBus.getDefault().unregister(this);
    }
}
