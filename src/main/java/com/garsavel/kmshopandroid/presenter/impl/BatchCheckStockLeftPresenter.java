/*
 * Runs a batch stock-count sheet of type "PD": it holds the shared list of RetailEntryBean rows,
 * merges selected or scanned items into it, caches it per user, and sends it to the server to
 * save, approve, or save and approve. save() runs validation(), which checks the list and batch
 * locally and then asks the server whether the batch is valid. A confirm dialog follows, then
 * getSheetNo() (which fetches a sheet id when none is held), then operateSaveOrApprove() and
 * saveOrApproveOrder(), which pick one of three model calls. The flags mIsHistorySheet and
 * mSaveSucceed and the field mSheetId decide which of these steps run, and success callbacks or
 * clearCache() reset them. Event-bus handlers take item picks, quantity edits and scale data;
 * scale weight reading is handed to an inner SaleMainLeftPresenter.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.BatchCheckGoodEvent;
import com.garsavel.kmshopandroid.events.CheckStockNumEvent;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.model.RetailEntryModel;
import com.garsavel.kmshopandroid.model.ScaleBarcodeParser;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.BatchView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;

public class BatchCheckStockLeftPresenter extends BaseSheetPresenter {

    /**
     * Receives every list refresh and selection change, and is the source of the batch id sent
     * with each save or approve.
     */
    private BatchView view;

    /**
     * Carries every sheet network call made here: save, approve, save-and-approve, sheet number,
     * sheet detail and grant.
     */
    private RetailEntryModel fastCheckStockMode;
    /**
     * Looks up local ItemBean records by the login user's POS branch id and an item id when items
     * are picked.
     */
    private ItemQueryDao itemBeanMDao;
    /**
     * Applies a scanned barcode to an ItemBean; after that, items reporting isFresh() keep their
     * quantity instead of having it overwritten.
     */
    private ScaleBarcodeParser freshPriceModel;

    /**
     * Stores the operation chosen in the confirm dialog, because getSheetNo() reads it later in an
     * async callback after a sheet number arrives.
     */
    private OperateType mOperateType;

    //存储的商品集合缓存键
    private static final String BATCH_CHECK_STOCK_ORDER_KEY = "batch_check_stock_order";

    /**
     * Keeps the chosen batch id next to the cached item list, so both are restored together.
     */
    private static final String BATCH_CHECK_STOCK_BATCH_KEY = "batch_check_stock_batch";
    /**
     * 详情列表
     */
    private List<HistorySheetDetailBean> sheetDetailBeanList;

    /**
     * 上次读取电子秤重量的时间，400ms内重复读取不更新数量
     */
    private double time = 0;

    //是否审核状态
    private boolean isApprove;

    /**
     * An empty value means no sheet number is held yet, and getSheetNo() must fetch one first. It
     * is volatile, so writes made in network callbacks are visible to other threads.
     */
    private volatile String mSheetId = "";

    /**
     * True once getSheetDetail() has loaded an existing sheet. The confirm dialog then skips
     * fetching a number and uses mSheetId directly.
     */
    boolean mIsHistorySheet;
    /**
     * Set after a successful save or a history load. approve() refuses to go on while this is
     * false.
     */
    boolean mSaveSucceed;

    /**
     * Used only to read scale weight and to take scale events; it is built with a null view and
     * destroyed together with this presenter.
     */
    private SaleMainLeftPresenter saleMainLeftPresenter;

    /**
     * The same list passed to the superclass and to the inner presenter, so every add, remove or
     * clear here is seen by all of them.
     */
    private List<RetailEntryBean> mList;
    private Context mContext;

    public BatchCheckStockLeftPresenter(List<RetailEntryBean> list, Context context, BatchView view, ScaleDisplayView scaleDisplayView) {
        super(list, context);
        this.view = view;
        fastCheckStockMode = new RetailEntryModel();
        itemBeanMDao = new ItemQueryDao();
        sheetDetailBeanList = new ArrayList<>();
        freshPriceModel = new ScaleBarcodeParser();

        mList = list;
        mContext = context;
        // The inner presenter shares mList and the scale display, but gets no view of its own.
        saleMainLeftPresenter = new SaleMainLeftPresenter(list, mContext, null, scaleDisplayView);
    }

    /**
     * 商品色码数据合法性判断
     */
    private boolean checkCSItem() {
        // Returns false if any row whose item has CSItemFlag "1" lacks a colour id or a size id.
        // Once false, the loop cannot set it back to true. An empty list gives true.
        boolean resultFlag = true;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals("1", mList.get(i).getItemBean().getCSItemFlag())) {
                if (TextUtils.isEmpty(mList.get(i).getColorId())
                        || TextUtils.isEmpty(mList.get(i).getSizeId())) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    /**
     * 保存和审核前的请求确认
     */
    private void saveOrApproveConfirm(final OperateType type, String message) {
        // Saved before the dialog opens, so the OK handler and the later async getSheetNo() both
        // act on this operation.
        mOperateType = type;
        ReturnGoodsPromptDialog dialog = new ReturnGoodsPromptDialog(mContext, "", message);
        dialog.show();
        dialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                    return;
                }
                // For a new sheet, SAVE and SAVE_APPROVE go through getSheetNo(). APPROVE falls
                // through and uses the mSheetId kept from an earlier save, and any other type
                // stops here. For a history sheet, every type goes straight to the server with the
                // loaded id.
                if (!mIsHistorySheet) {
                    if (type == OperateType.SAVE || type == OperateType.SAVE_APPROVE) {
                        getSheetNo();
                        return;
                    }
                    if (type != OperateType.APPROVE) {
                        return;
                    }
                }
                operateSaveOrApprove(mOperateType, mSheetId);
            }

            @Override
            public void btnCancel() {
                //do nothing
            }
        });
    }

    public boolean isHistorySheet() {
        return mIsHistorySheet;
    }


    public void setApprove(boolean approve) {
        isApprove = approve;
    }

    public boolean isApprove() {
        return isApprove;
    }

    /**
     * A delete event removes the row at the given position. Otherwise goodsNum is parsed as the
     * new quantity and the subtotal is recomputed as price times quantity. A bad number or a bad
     * position throws, and the exception is caught, so the list stays as it was.
     */
    @Subcriber
    public void onCheckStockNumEvent(CheckStockNumEvent event) {
        if (event == null) return;
        try {
            if (event.deleteItem) {
                mList.remove(event.position);
                view.notifyItemRemoved(event.position);
                view.notifyDataSetChanged();
            } else {
                mList.get(event.position).setActualQty(Double.parseDouble(event.goodsNum));
                mList.get(event.position).setSubAmt(MathUtil.multiply2(mList.get(event.position).getActualPrice(), mList.get(event.position).getActualQty()));
                view.notifyItemChanged(event.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void saveDataToCache() {
        try {
            // mList is cast to Serializable; if that cast or the write fails, the error is caught
            // and the batch id is still stored.
            UserScopedCache.getInstance(mContext).putObject(BATCH_CHECK_STOCK_ORDER_KEY, (Serializable) mList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserScopedCache.getInstance(mContext).putString(BATCH_CHECK_STOCK_BATCH_KEY, view.getBatchId());
    }

    @Override
    public void getDataFromCache() {
        try {
            // A null cache entry leaves the current list untouched. The batch id is restored even
            // when reading the list fails.
            List<RetailEntryBean> result = (List<RetailEntryBean>) UserScopedCache.getInstance(mContext).getObject(BATCH_CHECK_STOCK_ORDER_KEY);
            if (result != null) {
                mList.clear();
                mList.addAll(result);
                view.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setBatchId(UserScopedCache.getInstance(mContext).getString(BATCH_CHECK_STOCK_BATCH_KEY));
    }

    @Override
    public void clearCache() {
        // Besides removing both keys, this resets the sheet state, so the next save fetches a new
        // sheet number as a new sheet.
        UserScopedCache.getInstance(mContext).remove(BATCH_CHECK_STOCK_ORDER_KEY);
        UserScopedCache.getInstance(mContext).remove(BATCH_CHECK_STOCK_BATCH_KEY);
        //清空数据后清除历单和保存标志
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }

    /**
     * 更新 商品集合
     *
     * @param itemBean
     */
    public RetailEntryBean addItemToList(final ItemBean itemBean) {
        // A row matches when its item id, colour and size are equal, with colour and size compared
        // as strings after concatenation with "". Because of that, null on both sides compares
        // equal.
        if (itemBean == null) return null;
        final List<RetailEntryBean> itemList = new ArrayList<>();
        boolean isInsert = false;
        Observable.from(mList).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getItemId().equals(itemBean.getId()) && ("" + retailEntryBean.getColorId()).equals("" + itemBean.colorId) && ("" + retailEntryBean.getSizeId()).equals("" + itemBean.sizeId);
            }
        }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean itemBean) {
                itemList.add(itemBean);
            }
        });

        // The debug line records the item, its colour and size, whether it was inserted or merged,
        // and its position.
        StringBuilder sb = new StringBuilder();
        sb.append(">>> " + getClass().getSimpleName());
        RetailEntryBean resultBean;
        int Position;
        sb.append(" itemName:").append(itemBean.getName());
        sb.append(" id:").append(itemBean.getId());
        sb.append(" colorid:").append(itemBean.colorId);
        sb.append(" sizeId:").append(itemBean.sizeId);
        // Only the first matching row is used. The incoming quantity is added to it and the
        // subtotal is recomputed by plain multiplication. For example, an existing qty of 2, an
        // incoming qty of 3 and a price of 1.5 give qty 5 and subAmt 7.5.
        if (itemList.size() > 0) {
            resultBean = itemList.get(0);
            resultBean.setActualQty(resultBean.getActualQty() + itemBean.getItemQty());
            resultBean.setSubAmt(resultBean.getActualPrice() * resultBean.getActualQty());
            view.setSelection(mList.indexOf(resultBean));
            view.notifyDataSetChanged();
            view.setSelectedPosition(mList.indexOf(resultBean));
            isInsert = false;
            Position = mList.indexOf(resultBean);
            sb.append(" isInsert:").append(isInsert);
            sb.append(" Position:").append(Position);
            Logger.logDebug(sb.toString());
            return resultBean;
        } else {
            // With no match, a new row built from the item is appended, then scrolled to and
            // selected at the last index.
            resultBean = new RetailEntryBean(itemBean);

            //mList.size()-1 代表需要选中的商品
            mList.add(resultBean);
            view.setSelection(mList.size() - 1);
            view.notifyDataSetChanged();
            view.setSelectedPosition(mList.size() - 1);
            isInsert = true;
            Position = mList.size() - 1;
            sb.append(" isInsert:").append(isInsert);
            sb.append(" Position:").append(Position);
            Logger.logDebug(sb.toString());
        }

        return resultBean;
    }

    @Subcriber
    public void onSelectItem(BatchCheckGoodEvent event) {
        // Every entry is handled as the item named by the first entry's itemId. Service items and
        // grade child items (GradeItemFlag "1" with a non-empty parent id) are rejected with a
        // toast.
        if (event.datas != null && event.datas.size() >= 1) {
            ItemBean itemBean = null;
            String itemId = event.datas.get(0).itemId;
            itemBean = itemBeanMDao.findItem(MyApp.getInstance().getLoginUser().posBranchId, itemId);
            boolean serviceItem;
            serviceItem = "1".equals(itemBean.getServesItemFlag());
            if (serviceItem) {
                ToastManager.getInstance().showToast(mContext, "此商品为服务类商品");
                return;
            }

            boolean gradeItemFlag;
            // True means the item is allowed, that is, it is not a grade child.
            gradeItemFlag = !("1".equals(itemBean.getGradeItemFlag()) && !StringUtils.isEmpty(itemBean.getParentId())); //1：为等级子商品，0：不为等级子商品
            if (gradeItemFlag) {
                // Each entry looks up the same first itemId again. It applies that entry's colour
                // and size only for colour/size items, and the scale barcode from the first
                // entry's searchCode. Entries that land on the same item, colour and size are
                // merged by addItemToList, so their quantities add up.
                for (int i = 0; i < event.datas.size(); i++) {
                    itemBean = itemBeanMDao.findItem(MyApp.getInstance().getLoginUser().posBranchId, itemId);
                    boolean isCSItem = "1".equals(itemBean.getCSItemFlag());
                    if (isCSItem) {
                        itemBean.colorId = event.datas.get(i).colorId;
                        itemBean.sizeId = event.datas.get(i).sizeId;
                    }
                    itemBean.setItemSellprice(itemBean.getRetailPrice());
                    freshPriceModel.applyScaleBarcode(event.datas.get(0).searchCode, itemBean);
                    if (!itemBean.isFresh()) {
                        setSelectItemQty(itemBean, event.datas.get(i).num);
                    }
                    addItemToList(itemBean);
                }
            } else {
                ToastManager.getInstance().showToast(mContext, "此商品为等级子商品");
            }
        } else {
            ToastManager.getInstance().showToast(mContext, "没有商品");
        }

    }

    /**
     * 设置数量，称重商品在接有电子秤时取电子秤重量
     */
    public void setSelectItemQty(ItemBean selectItemBean, double thePreType) {
        if (selectItemBean == null) return;
        boolean mustWeigh = "1".equals(selectItemBean.getValuationFlag());
        if (!mustWeigh) {//非称重商品
            selectItemBean.setItemQty(thePreType);
        } else {
            //电子称类型
            String mScaleFlag = ConfigUtils.getConfigValue("Retail_WeighScale_Type");
            if (!TextUtils.isEmpty(mScaleFlag) && !"无".equals(mScaleFlag)) {
                double weight = saleMainLeftPresenter.getWeight();
                if (weight > 0.0) {
                    //防止电子秤误操作数据，等待最后称的那次是用户要输入的数值
                    double newTime = System.currentTimeMillis();
                    // A weight is applied only when more than 400 ms have passed since the last
                    // positive reading, and time is updated on every positive reading. For
                    // example, readings at 1000 ms and 1200 ms: the second is ignored because 200
                    // ≤ 400, and time becomes 1200. Since time starts at 0, the first reading is
                    // always applied.
                    if ((newTime - time) > 400) {
                        selectItemBean.setItemQty(weight);
                    }
                    time = newTime;
                } else if (weight == 0.0) {
                    ToastManager.getInstance().showToast(mContext, "重量为0，请先放置商品。");
                    return;
                } else {
                    selectItemBean.setItemQty(1);
                }
            } else {
                selectItemBean.setItemQty(1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inner presenter is torn down here, since this class created it and is its only
        // owner.
        if (saleMainLeftPresenter != null) {
            saleMainLeftPresenter.onDestroyView();
        }
    }

    /**
     * Scale data arrives on the main thread and is passed on to the inner presenter, whose
     * getWeight() is what setSelectItemQty reads.
     */
    @Subcriber(mode = ThreadMode.MAIN)
    public void onWeightEvent(ScaleDataEvent event) {
        saleMainLeftPresenter.onWeightEvent(event);
    }

    @Override
    public void saveOrApproveOrder(final String sheetId, String status, final String saveSheetAction) {
        // The choice depends only on the action string, and status is not used. An unknown or
        // empty action, which operateSaveOrApprove gives for an unmapped type, does nothing.
        switch (saveSheetAction) {
            case "SaveStockTaking":
                saveBriefStockTaking(sheetId);
                break;
            case "ApproveStockTaking":
                approveBriefStockTaking(sheetId);

                break;
            case "SaveAndApproveStockTaking":
                saveAndApproveBriefStockTaking(sheetId);
                break;
        }
    }

    //保存草稿
    public void saveBriefStockTaking(final String sheetId) {
        // On status 0, the sheet id is kept and mSaveSucceed is set, which lets approve() go on.
        // The history flag is left as it is. A non-zero status shows the server message, and a
        // null response is ignored.
        fastCheckStockMode.saveStockTaking(mList, getSheetType(), sheetId, view.getBatchId(), new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                if (baseResp != null) {
                    if (baseResp.status == 0) {
                        mSheetId = sheetId;
                        mSaveSucceed = true;
                        view.showCheckDialog(false, "保存成功");
                    } else {
                        ToastManager.getInstance().showToast(mContext, baseResp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    //审核单据
    public void approveBriefStockTaking(final String sheetId) {
        // On success, the history flag and sheet id are cleared, so a later save starts a new
        // sheet with a newly fetched number. mSaveSucceed is not reset here.
        fastCheckStockMode.approveStockTaking(mList, getSheetType(), sheetId, view.getBatchId(), new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                if (baseResp != null) {
                    if (baseResp.status == 0) {
                        mIsHistorySheet = false;
                        mSheetId = "";
                        view.showCheckDialog(true, "审核成功");
                    } else {
                        ToastManager.getInstance().showToast(mContext, baseResp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    /**
     * 保存并且审核单据
     */
    public void saveAndApproveBriefStockTaking(final String sheetId) {
        // On success, this clears the same state as a plain approve, then shows the completion
        // dialog instead of the check dialog.
        fastCheckStockMode.saveAndApproveStockTaking(mList, getSheetType(), sheetId, view.getBatchId(), new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                if (baseResp != null) {
                    if (baseResp.status == 0) {
                        mIsHistorySheet = false;
                        mSheetId = "";
                        view.showCheckOkDialog();
                    } else {
                        ToastManager.getInstance().showToast(mContext, baseResp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), false));
    }

    @Override
    public String getSheetType() {
        // Sent with every save, approve and sheet-number request made here.
        return "PD";
    }


    /**
     * Passes the call through unchanged; the caller's subscriber must parse the raw response body.
     */
    public void getSheetGrant(String itemId, Subscriber<ResponseBody> subscriber) {
        fastCheckStockMode.getSheetGrant(itemId, subscriber);
    }

    /**
     * 单号为空时先获取单号，再保存或审核
     */
    @Override
    public void getSheetNo() {
        // An id that is already held is reused. Otherwise the fetched id is stored before
        // dispatching, using the operation saved by the dialog. A null or empty id in the response
        // stops the flow silently, and nothing is saved.
        if (!TextUtils.isEmpty(mSheetId)) {
            operateSaveOrApprove(mOperateType, mSheetId);
        } else {
            /**此时并没有生成sheetno**/
            fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
                @Override
                public void onNext(GetSheetNoResp getSheetNoResp) {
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
        // SAVE maps to status "0" and SaveStockTaking, APPROVE to "1" and ApproveStockTaking, and
        // SAVE_APPROVE to "1" and SaveAndApproveStockTaking. Any other type leaves the action
        // empty.
        String status = "0";
        String action = "";
        switch (operateType) {
            /**
             默认保存草稿
             */
            case SAVE:
                status = "0";
                action = "SaveStockTaking";
                break;
            case APPROVE:
                status = "1";
                action = "ApproveStockTaking";
                break;
            case SAVE_APPROVE:
                status = "1";
                action = "SaveAndApproveStockTaking";
                break;
        }
        saveOrApproveOrder(sheetId, status, action);
    }

    @Override
    public void save() {
        // Saving always starts with the local and server-side checks in validation().
        validation();
    }

    @Override
    public void saveAndApprove() {
        // Goes straight to the confirm dialog without any checks; when reached through
        // validation(), those checks have already passed.
        saveOrApproveConfirm(OperateType.SAVE_APPROVE, "是否保存并审核?");
    }

    @Override
    public void approve() {
        // Checks, in order: a non-empty list, complete colour/size data and a chosen batch. Only
        // after these does it require a successful earlier save.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }

        if (TextUtils.isEmpty(view.getBatchId())) {
            ToastManager.getInstance().showToast(mContext, "请选择批次");
            return;
        }

        if (mSaveSucceed) {
            saveOrApproveConfirm(OperateType.APPROVE, "是否审核?");
        } else {
            view.showToast("单据未保存, 请先保存单据");
        }
    }

    @Override
    public void validation() {
        // The local checks match approve(). After that, the server confirms the batch is valid,
        // and only then is a dialog shown. If the view shows the save and history buttons, this is
        // a plain save confirm; otherwise it becomes save-and-approve.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        if (!checkCSItem()) {
            ToastManager.getInstance().showToast(mContext, "商品列表中色码数据异常。");
            return;
        }
        String batchId = view.getBatchId();
        if (TextUtils.isEmpty(batchId)) {
            ToastManager.getInstance().showToast(mContext, "请选择批次");
            return;
        }
        //1、判断批次是否存在
        SheetApi.checkBatchEffective(batchId, new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        //2、去保存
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

    @Override
    public void saveOrApproveWithFlavor() {
        // With the save and history buttons shown, this approves; otherwise it runs save(), which
        // ends in save-and-approve through validation().
        if (view.showSaveAndHistoryBt()) {
            approve();
        } else {
            save();
        }
    }

    /**
     * 获取快速盘点详情(历史盘点单历史详情)
     *
     * @param sheetId
     */
    public void getSheetDetail(final String sheetId) {

        // The id is stored only once the sheet's rows have loaded.

        fastCheckStockMode.getSheetDetail(sheetId, new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
            @Override
            public void onNext(RespListBean<HistorySheetDetailBean> listBean) {
                // A non-zero status shows the server message. An empty or missing row table
                // changes nothing, and the current list and state are kept.
                if (listBean != null) {
                    if (listBean.status == 0) {
                        if (listBean.table != null && listBean.table.row != null && listBean.table.row.size() > 0) {

                            List<HistorySheetDetailBean> tempBeans = new ArrayList<>();
                            try {
                                for (int i = 0; i < listBean.table.row.size(); i++) {
                                    HistorySheetDetailBean bean = listBean.table.row.get(i);
                                    // A detail row with a colour/size JSON array is split into one
                                    // row per colour/size entry, each a clone carrying that
                                    // entry's quantity. A row without one keeps its item quantity
                                    // rounded to one decimal. If the JSON fails to parse, the loop
                                    // stops and the load is abandoned.
                                    List<VoucherCSItemBean> cBeans = new Gson().fromJson(bean.getCsItemJSON(), new TypeToken<List<VoucherCSItemBean>>() {
                                    }.getType());
                                    //按色码拆分明细
                                    if (cBeans != null && cBeans.size() > 0) {
                                        for (int j = 0; j < cBeans.size(); j++) {
                                            HistorySheetDetailBean temp = bean.clone();
                                            temp.setColorId(cBeans.get(j).getCid());
                                            temp.setSizeId(cBeans.get(j).getSid());
                                            temp.setQty(cBeans.get(j).getQty());
                                            temp.setCsName(cBeans.get(j).getCsName());
                                            temp.setColorSizeId(cBeans.get(j).getCSid());
                                            tempBeans.add(temp);
                                        }
                                    } else {
                                        bean.setQty(MathUtil.formatOneDecimal(bean.getItemQuantity()));
                                        tempBeans.add(bean);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastManager.getInstance().showToast(mContext, "单据明细色码数据异常。");
                                return;
                            }
                            // State and the list are replaced only after every row has been
                            // parsed, so a parse failure leaves the current sheet untouched.
                            mIsHistorySheet = true;
                            mSaveSucceed = true;
                            mSheetId = sheetId;
                            mList.clear();
                            sheetDetailBeanList.clear();
                            sheetDetailBeanList.addAll(tempBeans);
                            //动态的加载商品
                            Observable.from(sheetDetailBeanList).map(new Func1<HistorySheetDetailBean, RetailEntryBean>() {
                                @Override
                                public RetailEntryBean call(final HistorySheetDetailBean sheetDetailBean) {
                                    final List<RetailEntryBean> sheetItemBeans = new ArrayList<>();
                                    Observable.from(Cache.getInstance().getItemBeanList()).filter(new Func1<ItemBean, Boolean>() {
                                        @Override
                                        public Boolean call(ItemBean itemBean) {
                                            itemBean.setItemSellprice(itemBean.getRetailPrice());
                                            return sheetDetailBean.getItemId().equals(itemBean.getId());
                                        }
                                    }).subscribe(new Action1<ItemBean>() {
                                        @Override
                                        public void call(ItemBean itemBean) {
                                            itemBean.colorId = sheetDetailBean.getColorId();
                                            itemBean.sizeId = sheetDetailBean.getSizeId();
                                            itemBean.setItemQty(sheetDetailBean.getQty());
                                            addItemToList(itemBean);
                                        }
                                    });
                                    return sheetItemBeans.size() > 0 ? sheetItemBeans.get(0) : null;
                                }
                            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                                @Override
                                public void call(List<RetailEntryBean> retailEntryBeans) {
                                    if (sheetDetailBeanList != null && sheetDetailBeanList.size() > 0) {
                                        // The batch id comes from the first detail row; the rest
                                        // are assumed to share it.
                                        view.setBatchId(sheetDetailBeanList.get(0).getBatchId());
                                    }
                                    view.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        ToastManager.getInstance().showToast(mContext, listBean.msg);
                    }
                }
            }
        }, mContext, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
        }.getType(), false));
    }

    /**
     * Only the flag is cleared; mSheetId and mSaveSucceed stay as they are.
     */
    public void resetHistoryStatus() {
        mIsHistorySheet = false;
    }

    /**
     * After this, approve() refuses until a new save succeeds.
     */
    public void resetSaveStatus() {
        mSaveSucceed = false;
    }
}
