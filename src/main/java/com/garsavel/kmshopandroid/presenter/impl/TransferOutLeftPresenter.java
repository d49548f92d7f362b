/*
 * Drives a transfer-out goods sheet: it fills the entry list from scanned item events, from a
 * transfer request's lines or from a stored history sheet, then checks and submits it to be saved,
 * approved or both. A submit goes from save()/approve()/saveAndApprove() through validation and
 * checkOrderQty to a confirm dialog, then getSheetNo (which gets or reuses a sheet id) and
 * operateSaveOrApprove, and ends in saveOrApproveOrder's server call. The state shared along this
 * path is mSheetId, mOperateType, mIsHistorySheet and mSaveSucceed; server replies set or reset
 * them. The draft list, request id and target branch are kept in a per-user cache under
 * transfer_out keys.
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
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.TransferOutEvent;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 调拨出库
 */
public class TransferOutLeftPresenter extends FastCheckStockLeftPresenter {


    /**
     * The same entry list handed to the superclass; every method here reads and rewrites it in
     * place, and the view shows it.
     */
    private List<RetailEntryBean> mList;
    private Context mContext;
    private OrderFormView view;

    /**
     * Sheet id of the sheet being edited, or empty for a new one. It is set by a successful save
     * or a history load and reused by later submits; approval or clearCache empties it so the next
     * sheet gets a new number.
     */
    volatile String mSheetId;
    /**
     * Operation picked in the last confirm dialog; getSheetNo reads it once its sheet number
     * request returns.
     */
    private OperateType mOperateType;
    /**
     * True while the list holds a sheet loaded through getSheetDetail; submits then reuse
     * mSheetId, and saveDataToCache stops writing the draft.
     */
    boolean mIsHistorySheet;
    /**
     * Gate for approve(): it is set after a save succeeds or a history sheet loads, and cleared
     * after approval or when request lines are reloaded.
     */
    boolean mSaveSucceed;

    /**
     * Expanded lines of the source transfer request, one per item or colour-size pair, filled by
     * getVoucherTable and compared in checkOrderQty.
     */
    private List<VoucherTableBean> voucherTableBeanList = new ArrayList<>();
    private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();
    /**
     * Expanded rows of the last loaded history sheet, one per item or colour-size pair.
     */
    private List<HistorySheetDetailBean> sheetDetailBeanList = new ArrayList<>();

    public TransferOutLeftPresenter(List<RetailEntryBean> mList, Context mContext, OrderFormView view, ScaleDisplayView scaleDisplayView) {
        super(mList, mContext, view, scaleDisplayView);
        this.view = view;
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public String getSheetType() {
        // Sheet type code sent when a new sheet number is requested.
        return "TB";
    }

    @Override
    public void getSheetNo() {
        // A sheet that was saved or loaded before keeps its id, so a later save or approve targets
        // the same sheet and does not open a new one.
        if (!TextUtils.isEmpty(mSheetId)) {
            operateSaveOrApprove(mOperateType, mSheetId);
        } else {
            fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber<GetSheetNoResp>(new SubscriberOnNextListener<GetSheetNoResp>() {
                @Override
                public void onNext(GetSheetNoResp getSheetNoResp) {
                    // No operation runs when the reply is null or has no id.
                    if (getSheetNoResp != null && !TextUtils.isEmpty(getSheetNoResp.SheetId)) {
                        mSheetId = getSheetNoResp.SheetId;
                        operateSaveOrApprove(mOperateType, mSheetId);
                    }
                }
            }, mContext, new TypeToken<GetSheetNoResp>() {
            }.getType(), false));
        }
    }

    @Override
    public void operateSaveOrApprove(OperateType operateType, String sheetId) {
        // Only APPROVE, SAVE_APPROVE and SAVE are mapped; any other type keeps flag "0" and an
        // empty function name. Flag "1" marks the approving calls.
        String httpFunc = "";
        String flag = "0";
        switch (operateType) {
            case APPROVE:
                flag = "1";
                httpFunc = "ApproveTransferOut";
                break;
            case SAVE_APPROVE:
                flag = "1";
                httpFunc = "SaveAndApproveTransferOut";
                break;
            case SAVE:
                flag = "0";
                httpFunc = "SaveTransferOut";
                break;
        }
        saveOrApproveOrder(sheetId, flag, httpFunc);
    }

    /**
     * EventBus调用
     */
    @Subcriber
    public void onSelectItem(TransferOutEvent selectStockEvent) {

        // Only the first event entry's item id is used to look up the item, so every entry in one
        // event is treated as the same item.
        if (selectStockEvent.datas != null && selectStockEvent.datas.size() >= 1) {
            String itemId = selectStockEvent.datas.get(0).itemId;
            ItemBean itemBean = itemBeanMDao.findItem(MyApp.getInstance().getCurrentUser().posBranchId, itemId);
            if ("1".equals(itemBean.getServesItemFlag())) {
                ToastManager.getInstance().showToast(mContext, "此商品为服务类商品");
            } else {
                // Grade child items, meaning the grade flag is "1" and a parent id is set, are
                // rejected; an item with either condition false may be added.
                if (!"1".equals(itemBean.getGradeItemFlag()) || StringUtils.isEmpty(itemBean.getParentId())) {
                    List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
                    for (int i = 0; i < selectStockEvent.datas.size(); i++) {
                        // The item is fetched again for each entry so each list row gets its own
                        // colour and size from its entry, before scale barcode pricing is applied.
                        itemBean = itemBeanMDao.findItem(MyApp.getInstance().getCurrentUser().posBranchId, itemId);
                        if ("1".equals(itemBean.getCSItemFlag())) {
                            itemBean.colorId = selectStockEvent.datas.get(i).colorId;
                            itemBean.sizeId = selectStockEvent.datas.get(i).sizeId;
                        }
                        freshPriceModel.applyScaleBarcode(selectStockEvent.datas.get(i).searchCode, itemBean);
                        // Fresh items get their quantity from the scale barcode applied above;
                        // other items take the entry's num.
                        if (!itemBean.isFresh()) {
                            setSelectItemQty(itemBean, selectStockEvent.datas.get(i).num);
                        }
                        RetailEntryBean retailEntryBean = addItemToList(itemBean);
                        retailEntryBeanList.add(retailEntryBean);
                    }
                    // The colour-size flag is read from the last bean fetched; colour-size items
                    // check stock for every added row, others only for the first row.
                    if ("1".equals(itemBean.getCSItemFlag())) {
                        checkCSStockFlag(retailEntryBeanList);
                    } else {
                        checkStockFlag(retailEntryBeanList.get(0));
                    }
                } else {
                    ToastManager.getInstance().showToast(mContext, "此商品为等级子商品");
                }
            }
        } else {
            ToastManager.getInstance().showToast(mContext, "没有商品");
        }
    }

    @Override
    public void save() {
        validation();
    }

    @Override
    public void approve() {
        // Approving needs a non-empty list, a request id or target branch, complete colour and
        // size on colour-size lines, and a sheet already saved or loaded from history.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        String originOderId = view.getOriginalOrderId();
        String destBranchName = view.getDestBranchId();
        if (TextUtils.isEmpty(originOderId) && TextUtils.isEmpty(destBranchName)) {
            ToastManager.getInstance().showToast(mContext, "请选择单据或机构");
        } else if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
        } else {
            if (mSaveSucceed) {
                saveOrApproveConfirm(OperateType.APPROVE, "是否审核?");
            } else {
                view.showToast("单据未保存, 请先保存单据");
            }
        }
    }

    @Override
    public void saveAndApprove() {
        // Skips validation and goes straight to the confirm dialog.
        saveOrApproveConfirm(OperateType.SAVE_APPROVE, "是否保存并审核?");
    }

    /**
     * 检测是否是色码明细商品, 然后色码是否异常
     */
    private boolean checkCSItem() {
        // Non-colour-size lines pass whatever their colour or size; an empty list returns true.
        boolean result = true;
        for (int i = 0; i < mList.size(); i++) {
            RetailEntryBean bean = mList.get(i);
            String csItemFlag = bean.getItemBean().getCSItemFlag();
            if (TextUtils.equals("1", csItemFlag)) {
                if (TextUtils.isEmpty(bean.getColorId()) || TextUtils.isEmpty(bean.getSizeId())) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void validation() {

        // The same checks as approve() minus the saved-sheet gate, followed by a per-line stock
        // check.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
        } else {
            String originOderId = view.getOriginalOrderId();
            String destBranchName = view.getDestBranchId();
            if (TextUtils.isEmpty(originOderId) && TextUtils.isEmpty(destBranchName)) {
                ToastManager.getInstance().showToast(mContext, "请选择单据或机构");
            } else if (!checkCSItem()) {
                ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            }
            else {
                checkListItemStock(new OnStockPrompt() {
                    @Override
                    public void onNoAllow(String promptMsg) {
                        // Stock rule forbids the quantity: the prompt is only shown and the submit
                        // stops here.
                        Logger.w(promptMsg);
                        ToastManager.getInstance().showToast(mContext, promptMsg);
                    }

                    @Override
                    public void onNotice(String promptMsg) {
                        // Stock rule only warns: the warning is logged and the submit goes on to
                        // the request quantity check.
                        Logger.w(promptMsg);
                        checkOrderQty();
                    }
                });
            }

        }
    }

    /**
     * 订单数量检查
     */
    public void checkOrderQty() {
        // Runs only when the transfer-out quantity check setting is "1"; otherwise it goes
        // straight to the save or save-and-approve step below.
        if ("1".equals(ConfigUtils.getConfig(VipSettingKeys.transferOutCheckOrderQtyKey))) {
            StringBuilder sb = new StringBuilder();
            for (VoucherTableBean voucherTableBean : voucherTableBeanList) {
                for (int i = 0; i < mList.size(); i++) {
                    RetailEntryBean retailEntryBean = mList.get(i);
                    // A request line matches a list row by item id, colour and size; the + ""
                    // turns a null on both sides into the same string, so two lines without colour
                    // still match.
                    if (voucherTableBean.getItemId().equals(retailEntryBean.getItemId())
                            && (voucherTableBean.getColorId() + "").equals(retailEntryBean.getColorId() + "")
                            && (voucherTableBean.getSizeId() + "").equals(retailEntryBean.getSizeId() + "")) {
                        if (voucherTableBean.getTransferQty() != retailEntryBean.getActualQty()) {
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            // Changes the row index to a 1-based number for the message, so the
                            // row at index 0 is reported as 序号为1.
                            i++;
                            sb.append("序号为" + i + "的["+retailEntryBean.getItemBean().getName()+"]的调拨出库数量必须等于原单数量" + voucherTableBean.getTransferQty());
                        }
                    }
                }
            }
            if (sb.length() > 0) {
                // Mismatches are shown together, one per line, and nothing is submitted.
                new HintOneBtnDialog(mContext).setMsg(sb.toString()).show();
            }
            else {
                // When the view shows the separate save and history buttons, this submit saves
                // only; otherwise it saves and approves in one call.
                if (view.showSaveAndHistoryBt()) {
                    saveOrApproveConfirm(OperateType.SAVE, "是否保存?");
                } else {
                    saveAndApprove();
                }
            }
        }
        else {
            if (view.showSaveAndHistoryBt()) {
                saveOrApproveConfirm(OperateType.SAVE, "是否保存?");
            } else {
                saveAndApprove();
            }
        }
    }

    /**
     * 保存或审核确认
     */
    private void saveOrApproveConfirm(final OperateType operateType, String promptMsg) {
        // Stored in a field so getSheetNo, which runs after an async sheet number request, still
        // knows what to do.
        this.mOperateType = operateType;
        ReturnGoodsPromptDialog returnGoodsPromptDialog = new ReturnGoodsPromptDialog(mContext, "", promptMsg);
        returnGoodsPromptDialog.show();
        returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnCancel() {

            }

            @Override
            public void btnOk() {
                // Nothing is sent while offline; the dialog closes and the user must confirm
                // again.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                } else {
                    // History sheets already have an id, so any operation is sent straight away
                    // without asking for a number.
                    if (mIsHistorySheet) {
                        operateSaveOrApprove(mOperateType, mSheetId);
                    } else {
                        switch (operateType) {
                            case SAVE_APPROVE:
                            case SAVE:
                                // getSheetNo reuses mSheetId when a save already set it, so save
                                // then save-and-approve stays on one sheet.
                                getSheetNo();
                                break;
                            case APPROVE:
                                // APPROVE sends mSheetId as it stands, relying on approve() having
                                // checked mSaveSucceed.
                                operateSaveOrApprove(mOperateType, mSheetId);
                                break;
                        }
                    }
                }
            }
        });
    }

    private void approveOrder(String sheetId) {
        // The branch id is the text between the first "[" and "]" of the target branch field, e.g.
        // "[003]North Store" gives "003"; this field must be non-empty here.
        SheetApi.approveTransferOut(mList, sheetId, view.getOriginalOrderId(), view.getDestBranchId().substring(view.getDestBranchId().indexOf("[") + 1, view.getDestBranchId().indexOf("]")), getAmount(), new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 retailEntryBaseBean) {
                if (retailEntryBaseBean != null) {
                    // Status 0 means success; any other status shows the server message.
                    if (retailEntryBaseBean.status == 0) {
                        view.showCheckOkDialog();
                    } else {
                        ToastManager.getInstance().showToast(mContext, retailEntryBaseBean.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    @Override
    public void saveOrApproveOrder(final String sheetId, final String isMark, final String httpFunc) {
        // The target branch id is cut from between "[" and "]" as in approveOrder, but an empty
        // branch field sends "" so a sheet based only on a request id can be submitted.
        SheetApi.submitTransferOut(mList, sheetId, view.getOriginalOrderId(), TextUtils.isEmpty(view.getDestBranchId()) ? "" : view.getDestBranchId().substring(view.getDestBranchId().indexOf("[") + 1, view.getDestBranchId().indexOf("]")), getAmount(), isMark, httpFunc, new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 retailEntryBaseBean) {
                if (retailEntryBaseBean != null) {
                    if (retailEntryBaseBean.status == 0) {
                        switch (httpFunc) {
                            case "SaveTransferOut":
                                // A saved sheet keeps its id and unlocks approve(), so the next
                                // approve targets this sheet.
                                mSheetId = sheetId;
                                mSaveSucceed = true;
                                view.showCheckDialog(false, "保存成功");
                                break;
                            case "ApproveTransferOut":
                                // After approval the state is reset so the next submit starts a
                                // new sheet with a new number.
                                mIsHistorySheet = false;
                                mSaveSucceed = false;
                                mSheetId = "";
                                view.showCheckDialog(true, "审核成功");
                                break;
                            case "SaveAndApproveTransferOut":
                                mIsHistorySheet = false;
                                mSaveSucceed = false;
                                mSheetId = "";
                                view.showCheckOkDialog();
                                break;
                        }
                    } else {
                        ToastManager.getInstance().showToast(mContext, retailEntryBaseBean.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    @Override
    public void setApprove(boolean isApprove) {
        // Only logs the history sheet id and approval state; no state is changed.
        Logger.w("调拨出库_历史: " + mSheetId + " || 审核: " + isApprove);
    }

    @Override
    public void saveOrApproveWithFlavor() {
        // With separate buttons this action approves, which needs an earlier save; without them
        // save() leads, through checkOrderQty, to save-and-approve.
        if (view.showSaveAndHistoryBt()) {
            approve();
        } else {
            save();
        }
    }

    /**
     * Adds a request line's item: the unit factor first set from the delivery factor, or the base
     * factor when the delivery factor is zero or negative, is then replaced by the request line's
     * factor, so the list row takes the request line's unit id and factor.
     */
    public RetailEntryBean addItemToList(ItemBean itemBean, VoucherTableBean voucherTableBean) {
        RetailEntryBean bean = super.addItemToList(itemBean);
        bean.setUnitFactor(itemBean.getDeliveryUnitFactor() <= 0 ? itemBean.getUnitFactor() + "" : itemBean.getDeliveryUnitFactor() + "");

        bean.setUnitId(voucherTableBean.getUnitId());
        bean.setUnitFactor(voucherTableBean.getUnitFactor());
        return bean;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering lets onSelectItem receive TransferOutEvent posts; onDestroyView and
        // onDestroy remove it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void getDataFromCache() {
        // Restores the draft list, request id and target branch text saved by saveDataToCache
        // under the same keys.
        getListFromCache("transfer_out_order");
        view.setOriginalOrderId(UserScopedCache.getInstance(mContext).getString("transfer_out_voucherid"));
        view.setDestBranchId(UserScopedCache.getInstance(mContext).getString("transfer_out_destbranchid"));
    }

    @Override
    public void saveDataToCache() {
        // A loaded history sheet is not written to the cache, so it does not replace the stored
        // new-sheet draft.
        if (!mIsHistorySheet) {
            saveListToCache("transfer_out_order");
            UserScopedCache.getInstance(mContext).putString("transfer_out_voucherid", view.getOriginalOrderId());
            UserScopedCache.getInstance(mContext).putString("transfer_out_destbranchid", view.getDestBranchId());
        }
    }

    @Override
    public void clearCache() {
        // Removes all three draft keys and resets the sheet state so the next submit asks for a
        // new sheet number.
        UserScopedCache.getInstance(mContext).remove("transfer_out_order");
        UserScopedCache.getInstance(mContext).remove("transfer_out_voucherid");
        UserScopedCache.getInstance(mContext).remove("transfer_out_destbranchid");
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getSheetDetail(final String sheet) {
        // Loads a saved sheet into the list and marks it as history: later submits use its id, and
        // approve is allowed at once.
        fastCheckStockMode.getSheetDetail(sheet, new ProgressSubscriber<RespListBean<HistorySheetDetailBean>>(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
            @Override
            public void onNext(RespListBean<HistorySheetDetailBean> historySheetDetailBean) {
                if (historySheetDetailBean != null) {
                    if (historySheetDetailBean.status == 0) {
                        // A reply with no rows empties the view's data instead of changing the
                        // current list.
                        if (historySheetDetailBean.table != null && historySheetDetailBean.table.row != null && historySheetDetailBean.table.row.size() > 0) {
                            mSheetId = sheet;
                            mIsHistorySheet = true;
                            mSaveSucceed = true;
                            mList.clear();
                            sheetDetailBeanList.clear();
                            List<HistorySheetDetailBean> allOrders = new ArrayList<>();
                            try {
                                String dcBranchId = historySheetDetailBean.table.row.get(0).getDCBranchId();
                                String dcBranchName = historySheetDetailBean.table.row.get(0).getDCBranchName();
                                String voucherId = historySheetDetailBean.table.row.get(0).getVoucherId();

                                // The target branch is rebuilt as "[id]name" so the "[" ... "]"
                                // extraction in saveOrApproveOrder recovers the id.
                                view.setDestBranchId("[" + dcBranchId + "]" + dcBranchName);
                                view.setOriginalOrderId(voucherId);
                                Logger.d("调拨出库_历史单据:" +
                                        " dcBranchId:" + dcBranchId +
                                        " || dcBranchName: " + dcBranchName
                                        + " || voucherId: " + voucherId);
                                for (int i = 0; i < historySheetDetailBean.table.row.size(); i++) {
                                    HistorySheetDetailBean bean = historySheetDetailBean.table.row.get(i);
                                    // A row with colour-size JSON becomes one row per JSON entry,
                                    // each with that entry's colour, size and quantity; e.g. a row
                                    // whose JSON has two entries with quantities 3 and 5 becomes
                                    // two rows of 3 and 5.
                                    List<VoucherCSItemBean> csItemList = new Gson().fromJson(bean.getCsItemJSON(), new TypeToken<List<VoucherCSItemBean>>() {
                                    }.getType());
                                    if (csItemList != null && csItemList.size() > 0) {
                                        for (int j = 0; j < csItemList.size(); j++) {
                                            HistorySheetDetailBean detailBean = bean.clone();
                                            detailBean.setColorId(csItemList.get(j).getCid());
                                            detailBean.setSizeId(csItemList.get(j).getSid());
                                            detailBean.setQty(csItemList.get(j).getQty());
                                            detailBean.setCsName(csItemList.get(j).getCsName());
                                            detailBean.setColorSizeId(csItemList.get(j).getCSid());
                                            allOrders.add(detailBean);
                                        }
                                    } else {
                                        // Rows without colour-size data keep their item quantity,
                                        // rounded to one decimal.
                                        bean.setQty(MathUtil.formatOneDecimal(bean.getItemQuantity()));
                                        allOrders.add(bean);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sheetDetailBeanList.addAll(allOrders);
                            // Each detail row is turned into list entries by scanning the cached
                            // item list for items with the same id.
                            Observable.from(sheetDetailBeanList).map(new Func1<HistorySheetDetailBean, RetailEntryBean>() {
                                @Override
                                public RetailEntryBean call(final HistorySheetDetailBean historySheetDetailBean) {
                                    List<RetailEntryBean> list = new ArrayList<>();
                                    Observable.from(Cache.getInstance().getItemBeanList()).filter(new Func1<ItemBean, Boolean>() {
                                        @Override
                                        public Boolean call(ItemBean itemBean) {
                                            // This runs for every cached item examined, not only
                                            // matches, setting its sell price to its retail price.
                                            itemBean.setItemSellprice(itemBean.getRetailPrice());
                                            return historySheetDetailBean.getItemId().equals(itemBean.getId());
                                        }
                                    }).subscribe(new Action1<ItemBean>() {
                                        @Override
                                        public void call(ItemBean resp) {
                                            resp.colorId = historySheetDetailBean.getColorId();
                                            resp.sizeId = historySheetDetailBean.getSizeId();
                                            resp.setItemQty(historySheetDetailBean.getQty());
                                            // Line amount is quantity × retail price × delivery
                                            // unit factor, e.g. 2 × 5.00 × 1 = 10.00.
                                            resp.setSubAmt(MathUtil.multiply2(
                                                    MathUtil.multiply2(resp.getItemQty(),
                                                            resp.getRetailPrice()),
                                                    resp.getDeliveryUnitFactor()
                                            ));
                                            // Adding to mList happens here as a side effect; the
                                            // mapped value is only used to trigger the single
                                            // refresh after all rows.
                                            addItemToList(resp);
                                        }
                                    });
                                    return list.size() > 0 ? list.get(0) : null;
                                }
                            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                                @Override
                                public void call(List<RetailEntryBean> retailEntryBeanList) {
                                    // One refresh after all rows are added, not one per row.
                                    view.notifyDataSetChanged();
                                }
                            });
                        } else {
                            view.setDataList(null);
                        }
                    } else {
                        // A non-zero status shows the server message and leaves the current list.
                        view.showToast(historySheetDetailBean.msg);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
        }.getType(), false));
    }

    /**
     * Loads the lines of the transfer request named by the view's original order id, replaces the
     * list with them and keeps the expanded lines for checkOrderQty.
     */
    public void getVoucherTable(){
        SheetApi.queryTransferRequestEntries(view.getOriginalOrderId(), new ProgressSubscriber<RespListBean<VoucherTableBean>>(new SubscriberOnNextListener<RespListBean<VoucherTableBean>>() {
            @Override
            public void onNext(RespListBean<VoucherTableBean> voucherTableBeanRespListBean) {
                if (voucherTableBeanRespListBean != null) {
                    if (voucherTableBeanRespListBean.status == 0) {
                        if (voucherTableBeanRespListBean.table != null && voucherTableBeanRespListBean.table.row != null) {
                            mList.clear();
                            voucherTableBeanList.clear();
                            // A request-based list is a new unsaved sheet, so approve() is locked
                            // until a save succeeds.
                            mSaveSucceed = false;
                            mIsHistorySheet = false;
                            List<VoucherTableBean> allOrders = new ArrayList<>();
                            try {
                                for (int i = 0; i < voucherTableBeanRespListBean.table.row.size(); i++) {
                                    VoucherTableBean bean = voucherTableBeanRespListBean.table.row.get(i);
                                    // Colour-size JSON is expanded into one line per colour-size
                                    // entry as in getSheetDetail, but each entry's quantity goes
                                    // to the transfer quantity.
                                    List<VoucherCSItemBean> csItemList = new Gson().fromJson(bean.getCSItemJson(), new TypeToken<List<VoucherCSItemBean>>() {
                                    }.getType());
                                    if (csItemList != null && csItemList.size() > 0) {
                                        for (int j = 0; j < csItemList.size(); j++) {
                                            VoucherTableBean detailBean = bean.clone();
                                            detailBean.setColorId(csItemList.get(j).getCid());
                                            detailBean.setSizeId(csItemList.get(j).getSid());
                                            detailBean.setTransferQty(csItemList.get(j).getQty());
                                            detailBean.setCsName(csItemList.get(j).getCsName());
                                            detailBean.setColorSizeId(csItemList.get(j).getCSid());
                                            allOrders.add(detailBean);
                                        }
                                    } else {
                                        // Lines without colour-size data are kept with their own
                                        // transfer quantity.
                                        allOrders.add(voucherTableBeanRespListBean.table.row.get(i));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            voucherTableBeanList.addAll(allOrders);
                            Observable.from(voucherTableBeanList).map(new Func1<VoucherTableBean, RetailEntryBean>() {
                                @Override
                                public RetailEntryBean call(final VoucherTableBean itemDetailsListResp) {
                                    List<RetailEntryBean> list = new ArrayList<>();
                                    Observable.from(Cache.getInstance().getItemBeanList()).filter(new Func1<ItemBean, Boolean>() {
                                        @Override
                                        public Boolean call(ItemBean itemBean) {
                                            // As in getSheetDetail, every cached item examined has
                                            // its sell price set to its retail price.
                                            itemBean.setItemSellprice(itemBean.getRetailPrice());
                                            return itemDetailsListResp.getItemId().equals(itemBean.getId());
                                        }
                                    }).subscribe(new Action1<ItemBean>() {
                                        @Override
                                        public void call(ItemBean itemBean) {
                                            // The new row takes the request line's transfer
                                            // quantity, colour, size and actual price.
                                            itemBean.setItemQty(itemDetailsListResp.getTransferQty());
                                            itemBean.colorId = itemDetailsListResp.getColorId();
                                            itemBean.sizeId = itemDetailsListResp.getSizeId();
                                            itemBean.setActualPrice(itemDetailsListResp.getActualPrice());
                                            addItemToList(itemBean);
                                        }
                                    });
                                    return list.size() > 0 ? list.get(0) : null;
                                }
                            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                                @Override
                                public void call(List<RetailEntryBean> retailEntryBeanList) {
                                    view.notifyDataSetChanged();
                                }
                            });
                        } else {
                            view.setDataList(null);
                        }
                    }
                }

            }
        }, mContext, new TypeToken<RespListBean<VoucherTableBean>>() {
        }.getType(), true));
    }

    public void checkStockFlag(RetailEntryBean retailEntryBean) {
        // A null entry is ignored; otherwise the stock flag query for that single row is handed to
        // the entry manager.
        if (retailEntryBean == null) {
            return;
        }

        retailEntryBeanModel.queryNoStockFlag(retailEntryBean);

    }

    public void checkCSStockFlag(List<RetailEntryBean> retailEntryBeans){
        // A null list is ignored; the whole list is passed in one query so all colour-size rows
        // are checked together.
        if (retailEntryBeans == null) {
            return;
        }

        retailEntryBeanModel.queryNoStockFlags(retailEntryBeans);

    }

}
