/*
 * Holds the goods picked for a sheet of type "OO" and submits them with the reason from the view
 * through SheetApi.approveBreakage. Items arrive as BreakGoodEvent posts on the EventBus, which is
 * registered and unregistered in the lifecycle callbacks, and each added entry gets a stock-flag
 * query. Saving runs validation, then a stock check over the list, then a confirmation dialog
 * shown only when online, then a sheet number request, then the submission. The sheet number is
 * kept in mSheetId and reused until a submission succeeds or clearCache runs, and the list is
 * cached under the key "BreakageList".
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DictTableBean;
import com.garsavel.kmshopandroid.bean.DictTableBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.RectionReturnTableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.BreakGoodEvent;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.model.ScaleBarcodeParser;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class BreakageLeftPresenter extends FastCheckStockLeftPresenter {


    /**
     * The same list object handed to the superclass constructor; validation and submission both
     * read it, so it must hold every entry the sheet is submitted with.
     */
    private List<RetailEntryBean> mList;
    private Context mContext;

    private OrderFormView view;
    private List<RectionReturnTableBean> voucherTableBeanList = new ArrayList<>();
    private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();
    private ScaleBarcodeParser freshPriceModel = new ScaleBarcodeParser();
    private BranchItemHelper commonModel = new BranchItemHelper();
    /**
     * Sheet number from the server; an empty or null value means none has been obtained yet. It is
     * written inside network callbacks, and volatile makes that write visible to later reads on
     * other threads.
     */
    private volatile String mSheetId;

    public BreakageLeftPresenter(List<RetailEntryBean> list, Context context,
                                 OrderFormView view, ScaleDisplayView scaleDisplayView) {
        super(list, context, view, scaleDisplayView);
        this.view = view;
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RetailEntryBean addItemToList(ItemBean itemBean) {
        // Adds nothing to the superclass behaviour; item selection in this class calls it and
        // collects the entry it returns.
        return super.addItemToList(itemBean);
    }

    /**
     * 检查商品库存
     * 在检查库存之前要判断该商品是否允许缺货
     */
    public void checkStockFlag(RetailEntryBean retailEntryBean) {
        // A null entry is ignored; otherwise RetailEntryManager queries the no-stock flag for that
        // entry.
        if (retailEntryBean == null) {
            return;
        }
        retailEntryBeanModel.queryNoStockFlag(retailEntryBean);
    }

    /**
     * 检查款色码商品
     */
    public void checkCSStockFlag(List<RetailEntryBean> list) {
        // List form used for colour and size items, where one selection can produce several
        // entries.
        if (list == null) {
            return;
        }

        retailEntryBeanModel.queryNoStockFlags(list);
    }

    @Override
    public void validation() {
        // An empty list stops here with a message, so no stock check or dialog is started.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        // A stock problem that is not allowed only shows its message and ends the save; a notice
        // is logged and the save goes on to checkOrderQty and the confirmation dialog.
        checkListItemStock(new BaseSheetPresenter.OnStockPrompt() {
            @Override
            public void onNoAllow(String msg) {
                Logger.logWarn(msg);
                ToastManager.getInstance().showToast(mContext, msg);
            }

            @Override
            public void onNotice(String msg) {
                Logger.logWarn(msg);
                checkOrderQty();
            }
        });

    }


    @Override
    public void getSheetNo() {
        // Reuses a number from an earlier attempt, so retrying after a failed submission does not
        // request a new sheet number.
        if (!TextUtils.isEmpty(mSheetId)) {
            saveOrApprove(mSheetId);
            return;
        }

        fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
            @Override
            public void onNext(GetSheetNoResp getSheetNoResp) {
                // A null response or an empty SheetId leaves mSheetId unchanged and submits
                // nothing, without a message.
                if (getSheetNoResp != null && !TextUtils.isEmpty(getSheetNoResp.SheetId)) {
                    mSheetId = getSheetNoResp.SheetId;
                    saveOrApprove(mSheetId);
                }
            }
        }, mContext, new TypeToken<GetSheetNoResp>() {
        }.getType(), false));
    }


    /**
     * Performs no quantity check of its own; it goes straight to the connectivity check and the
     * confirmation dialog.
     */
    public void checkOrderQty() {
        saveAndApprove();
    }


    /**
     * 有网络时弹出确认框，确认后获取单号并提交审核
     */
    @Override
    public void saveAndApprove() {
        // Offline, the save ends with a toast before any dialog opens or any number is requested.
        if (!NetworkUtils.isConnectedToInternet()) {
            ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
            return;
        }
        final ReturnGoodsPromptDialog dialog = new ReturnGoodsPromptDialog(mContext, "", "");
        dialog.show();
        // Only the OK button continues to getSheetNo; cancelling leaves the list and any stored
        // sheet number as they were.
        dialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                getSheetNo();
            }

            @Override
            public void btnCancel() {
            }
        });

    }


    /**
     * 获取商品报损原因
     */
    public List<DictTableBean> getBreakageReason() {
        // Builds the list of reasons from the local dictionary table rows of type
        // "StockAdjustReason", always headed by a placeholder with an empty id and the option name
        // "无".
        List<DictTableBean> allData = new ArrayList<>();
        List<DictTableBean> dictTableBeens = new ArrayList<>();
        dictTableBeens.add(new DictTableBean("", "无"));
        List<DictTableBean> shareItemBeen = MyApp.getInstance().getDaoSession().getDictTableBeanDao().queryBuilder().where(DictTableBeanDao.Properties.DictType.eq("StockAdjustReason")).list();
        if (shareItemBeen != null) {
            allData.addAll(shareItemBeen);
        }

        // Rows whose option name is "无" are skipped so the placeholder is not repeated; for stored
        // names [无, A, B] the result is the placeholder, then A, then B.
        if (allData.size() > 0) {
            for (DictTableBean bean : allData) {
                if (!TextUtils.equals(bean.getOptionName(), "无")) {
                    dictTableBeens.add(bean);
                }
            }
        }

        return dictTableBeens;
    }

    private void checkItemPickUpType(ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // Sets the item's default pick-up type through RetailEntryManager; a null item is ignored.
        retailEntryBeanModel.initDefaultPickUpType(itemBean);
    }

    /**
     * Returns false only for a null item. The early returns below give true without adding the
     * item, while the full check adds it through its callbacks.
     */
    private boolean checkItemStore(final ItemBean itemBean) {
        if (itemBean != null) {
            // 销售类型为批发的时候不需要校验商品库存
            if ("B".equals(UserScopedCache.getInstance(mContext).getString("sales_mode"))) {
                return true;
            }

            // The alert level starts from the system setting and is replaced by the current
            // branch's Other2 value unless that is empty or "3". With setting "1" and Other2 "3"
            // the level stays "1"; with Other2 "2" it becomes "2".
            String flag = ConfigUtils.getSettingValue("System_Stock_NegativeAlert");

            String operFlag = "";
            if (commonModel.getCurrentBranch() != null) {
                operFlag = commonModel.getCurrentBranch().getOther2();
            }
            if (!TextUtils.isEmpty(operFlag)) {
                if (!"3".equals(operFlag)) {
                    flag = operFlag;
                }
            }

            // A level that is empty or "0" turns the check off, and so does having no connection,
            // so offline adding is never blocked here.
            if (TextUtils.isEmpty(flag) || flag.equals("0")) {
                return true;
            } else if (!NetworkUtils.isConnectedToInternet()) {
                return true;
            } else {
                // The return value comes from checkStockAvailable. A one-button prompt only
                // informs. The two-button prompts add the item only after the positive button, and
                // a passing check adds it at once.
                return retailEntryBeanModel.checkStockAvailable(mList, itemBean, flag, new RetailEntryManager.StockCheckCallback() {
                    @Override
                    public void onError(Throwable error) {
                        view.showToast(error.getMessage());
                    }

                    @Override
                    public void onOneBtPromptAndDisallowed(String msg) {
                        new HintDialog(mContext).setMsg(msg).setCancel(false).show();
                    }

                    @Override
                    public void onTwoBtPromptAndDisallowed(String msg, final String itemDefaultPickUpType) {
                        HintDialog dialog = new HintDialog(mContext);
                        dialog.setMsg(msg);
                        dialog.setPositiveLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The pick-up type given by the stock check is stored in
                                // SaleHelper before the item is added.
                                SaleHelper.getInstance().setItemDefaultPickUpType(itemDefaultPickUpType);
                                addItemToList(itemBean);
                            }
                        });
                        dialog.setCancel(false).show();
                    }

                    @Override
                    public void onTwoBtPromptAndOnlyAlert(String msg) {
                        HintDialog dialog = new HintDialog(mContext);
                        dialog.setMsg(msg);
                        dialog.setPositiveLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addItemToList(itemBean);
                            }
                        });
                        dialog.setCancel(false).show();
                    }

                    @Override
                    public void onStoreOk() {
                        addItemToList(itemBean);
                    }
                });
            }
        } else {
            return false;
        }
    }

    private void saveAndApproveOrder(String sheetId) {
        // The reason comes from the view at submission time, so it must be set before the OK
        // button is pressed.
        SheetApi.approveBreakage(mList, sheetId, view.getReason(), new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    // Status 0 means success; clearing mSheetId makes the next sheet request a new
                    // number. Any other status shows the server message and keeps the number for a
                    // retry, and a null response does nothing.
                    if (baseResp2.status == 0) {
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

    private void saveOrApprove(String sheetId) {
        saveAndApproveOrder(sheetId);
    }

    @Override
    public void setSelectItemQty(ItemBean itemBean) {
        super.setSelectItemQty(itemBean);
    }


    /**
     * Looks up the item using the first datum's itemId and rejects service items and graded child
     * items, those with grade flag "1" and a non-empty parent id, before anything is added.
     */
    @Subcriber
    public void onSelectItem(BreakGoodEvent event) {
        if (event.datas != null && event.datas.size() >= 1) {

            String itemId = event.datas.get(0).itemId;

            ItemBean beanHave = itemBeanMDao.findItem(MyApp.getInstance().getLoginOperator().posBranchId, itemId);
            if ("1".equals(beanHave.getServesItemFlag())) {
                ToastManager.getInstance().showToast(mContext, "此商品为服务类商品");
                return;
            }

            if ("1".equals(beanHave.getGradeItemFlag()))//是否为等级子商品
            {
                if (!StringUtils.isEmpty(beanHave.getParentId())) {
                    ToastManager.getInstance().showToast(mContext, "此商品为等级子商品");
                    return;
                }
            }

            List<RetailEntryBean> retailEntryBeens = new ArrayList<>();

            for (int index = 0; index < event.datas.size(); index++) {
                // Every pass looks up the first datum's itemId again; only colour, size, search
                // code and quantity come from the datum at the current index.
                ItemBean itemBean = itemBeanMDao.findItem(MyApp.getInstance().getLoginOperator().posBranchId, itemId);
                //鞋服款色码单
                if ("1".equals(itemBean.getCSItemFlag())) {
                    itemBean.colorId = event.datas.get(index).colorId;
                    itemBean.sizeId = event.datas.get(index).sizeId;
                }
                // The search code of each datum goes through the scale-barcode parser before the
                // entry is built.
                freshPriceModel.applyScaleBarcode(event.datas.get(index).searchCode, itemBean);
                // 不是称重商品要加上数量
                if (!itemBean.isFresh()) {
                    setSelectItemQty(itemBean, event.datas.get(index).num);
                }
                retailEntryBeens.add(addItemToList(itemBean));
                // Colour and size items recheck the whole list gathered so far, so three such
                // datums trigger checks on lists of size 1, 2 and 3. Other items always recheck
                // only the first collected entry.
                if ("1".equals(itemBean.getCSItemFlag())) {
                    checkCSStockFlag(retailEntryBeens);
                } else {
                    checkStockFlag(retailEntryBeens.get(0));
                }
            }

        } else {
            ToastManager.getInstance().showToast(mContext, "没有商品");
        }
    }

    @Override
    public void save() {
        // Saving always starts with validation, which may stop at the empty-list or stock checks.
        validation();
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens in both onCreate and onCreateView, and removal in both onDestroy
        // and onDestroyView, so the @Subcriber method receives events between those calls.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public String getSheetType() {
        // Sheet type passed to the sheet number request.
        return "OO";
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
    public void clearCache() {
        // Clears the cached list and resets the history and saved flags and the sheet number, so
        // the next save requests a new number.
        clearCache("BreakageList");
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }

    @Override
    public void saveDataToCache() {
        // Uses the same key as clearCache and getDataFromCache, so all three work on one cache
        // entry.
        saveListToCache("BreakageList");
    }

    @Override
    public void getDataFromCache() {
        getListFromCache("BreakageList");
    }
}
