/*
 * Handles supplier delivery receiving ("PI" sheets) on top of TransferOutLeftPresenter. It loads
 * the lines of a chosen original order, splits lines that carry color/size entries into separate
 * rows, turns each row into an ItemBean in the shared list, and submits that list under a sheet
 * number. Submission runs validation, then a confirmation dialog, then a network check, then
 * getSheetNo, then saveAndApproveOrder. The sheet number is fetched once and kept in mSheetId
 * until a successful submit or clearCache, so retries reuse it. The item list and form fields are
 * kept in UserScopedCache under "rectionreceive_" keys so the screen can be restored.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.RectionReceiveTableBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.SupplierOrderFormView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class RectionReceivePresenter extends TransferOutLeftPresenter {
    /*
    * 单据列表
    * */
    private List<RectionReceiveTableBean> voucherTableBeanList = new ArrayList<>();
    /**
     * The subclass keeps its own references to the same context, list and view that were given to
     * the parent constructor.
     */
    private Context mContext;
    private List<RetailEntryBean> mList;
    private OrderFormView view;
    // 当前操作的单据的id
    private volatile String mSheetId = "";


    public RectionReceivePresenter(List<RetailEntryBean> mList, Context mContext, SupplierOrderFormView view) {
        // The same list and context go to the parent, so the parent's addItemToList and cache
        // helpers work on mList.
        super(mList, mContext, view, null);
        this.view = view;
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public String getSheetType() {
        // Sent as the sheet type when a new sheet number is requested.
        return "PI";
    }

    @Override
    public void saveAndApprove() {
        ReturnGoodsPromptDialog dialog = new ReturnGoodsPromptDialog(mContext, "", "");
        dialog.show();
        // Cancelling does nothing, so the list, form and any held sheet number stay as they were.
        dialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnCancel() {
            }

            @Override
            public void btnOk() {
                // Connectivity is checked only after the user confirms. When offline, a toast is
                // shown and the user can confirm again later.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(mContext, "网络异常，请稍后再试。");
                    return;
                }

                getSheetNo();
            }
        });
    }

    @Override
    public void getSheetNo() {
        // 已有单号时直接使用，不再重复获取
        if (!TextUtils.isEmpty(mSheetId)) {
            // A number obtained by an earlier attempt whose submit did not succeed is reused
            // rather than requesting another one.
            saveOrApprove(mSheetId);
            return;
        }

        // 传入单据类型请求单号的接口
        fastCheckStockMode.getSheetNo(getSheetType(),
                new ProgressSubscriber<GetSheetNoResp>(
                        new SubscriberOnNextListener<GetSheetNoResp>() {
                            @Override
                            public void onNext(GetSheetNoResp bean) {
                                // A null response or an empty SheetId stops here without
                                // submitting anything.
                                if (bean != null && !TextUtils.isEmpty(bean.SheetId)) {
                                    // 拿到单号之后，执行保存并审批
                                    mSheetId = bean.SheetId;
                                    saveOrApprove(mSheetId);
                                }
                            }
                        }, mContext, new TypeToken<GetSheetNoResp>() {
                }.getType(), false));
    }

    private void saveOrApprove(String sheetId) {
        // Delegates unchanged to saveAndApproveOrder.
        saveAndApproveOrder(sheetId);
    }

    private void saveAndApproveOrder(String sheetId) {
        // Sends the whole mList together with the original order id, salesman and supplier read
        // from the view at call time, and the amount from getAmount.
        SheetApi.submitSupplierReceiving(
                mList,
                sheetId,
                view.getOriginalOrderId(),
                view.getSaleMan(),
                getAmount(),
                view.getSupplierId(),
                new ProgressSubscriber<>(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 baseResp2) {
                        if (baseResp2 != null) {
                            // Status 0 means success: mSheetId is cleared so the next submission
                            // fetches a fresh number, then the success dialog is shown. Any other
                            // status shows the server message and keeps the number for a retry.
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

    public void getSupplierMan(String supplierId) {
        SheetApi.getSupplierSalesman(supplierId, new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        // The response's data field becomes the salesman shown in the view. A
                        // non-zero status shows the server message instead.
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
    public void getVoucherTable() {
        // Queries the SupplierDeliveryEntry lines of the original order for the current user's
        // branch. ActualQty is divided by PurchaseUnitFactor so quantities are in purchase units;
        // for example, 24 with a factor of 12 gives 2. The branch id is concatenated into the
        // condition string.
        SheetApi.queryVoucherTableByParam("a.Sequence as Sequence,a.ItemId as ItemId,a.ActualQty/b.PurchaseUnitFactor as SupplierDeliveryReceivingQty,a.SheetId,a.ActualPrice,a.barcode,a.CSItemJson",
                "SupplierDeliveryEntry a", view.getOriginalOrderId(), " and a.BranchId = '" + MyApp.getInstance().getCurrentUser().posBranchId + "'",
                new ProgressSubscriber<RespListBean<RectionReceiveTableBean>>(new SubscriberOnNextListener<RespListBean<RectionReceiveTableBean>>() {
                    @Override
                    public void onNext(RespListBean<RectionReceiveTableBean> bean) {
                        // A null response or non-zero status leaves both lists untouched. A
                        // successful response with no rows calls setDataList(null) but does not
                        // clear mList.
                        if (bean != null&&bean.status==0) {
                            if (bean.table != null && bean.table.row != null) {
                                // Both lists are cleared before refilling, so loading an order
                                // replaces the previous rows rather than adding to them.
                                mList.clear();
                                voucherTableBeanList.clear();
                                //将单据里面的色码解析，生成相应的数据对象
                                List<RectionReceiveTableBean> beans = new ArrayList<>();
                                try {
                                    for (int i = 0; i < bean.table.row.size(); i++) {
                                        RectionReceiveTableBean h = bean.table.row.get(i);
                                        String csItemJson =h.getCSItemJson();
                                        // CSItemJson holds a JSON array of color/size entries.
                                        // Each entry becomes its own row. For example, a line with
                                        // entries of quantity 3 and 5 becomes two rows with
                                        // quantities 3 and 5.
                                        List<VoucherCSItemBean> csItemBeans = new Gson().fromJson(csItemJson, new TypeToken<List<VoucherCSItemBean>>() {
                                        }.getType());
                                        //如果CSItemJson字段为空，取单据表本身的数据
                                        if(csItemBeans!=null&&csItemBeans.size()>0){
                                            for (int j = 0; j < csItemBeans.size(); j++) {
                                                // The clone keeps the line's shared fields, such as
                                                // item id, barcode, price and sequence. Only the
                                                // color, size, quantity and names are overwritten
                                                // per entry.
                                                RectionReceiveTableBean b = h.clone();
                                                b.setColorId(csItemBeans.get(j).getCid());
                                                b.setSizeId(csItemBeans.get(j).getSid());
                                                b.setSupplierDeliveryReceivingQty(csItemBeans.get(j).getQty());
                                                b.setCsName(csItemBeans.get(j).getCsName());
                                                b.setColorSizeId(csItemBeans.get(j).getCSid());
                                                //生成数据对象
                                                beans.add(b);
                                            }
                                        }else{
                                            // When the JSON is empty or has no entries, the line
                                            // itself is kept with its table quantity.
                                            beans.add(bean.table.row.get(i));
                                        }
                                    }
                                }catch (Exception ex){
                                    // An exception, such as from malformed JSON, ends the loop.
                                    // Rows collected before it are still kept and shown, and the
                                    // remaining lines are dropped.
                                    ex.printStackTrace();
                                }
                                voucherTableBeanList.addAll(beans);
                                // Observable.from with no scheduler runs synchronously, so every
                                // item is added before notifyDataSetChanged is called.
                                Observable.from(voucherTableBeanList).subscribe(new Subscriber<RectionReceiveTableBean>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(RectionReceiveTableBean rectionReceiveTableBean) {
                                        // Looks each row up in the local Cache by item id and
                                        // barcode. A missing item shows a toast with its barcode
                                        // and is skipped, while the other rows continue.
                                        ItemBean itemBean = Cache.getInstance().queryItem(rectionReceiveTableBean.getItemId(), rectionReceiveTableBean.getBarcode());
                                        if (itemBean == null) {
                                            ToastManager.getInstance().showToast(mContext, "商品信息不存在：" + rectionReceiveTableBean.getBarcode());
                                            return;
                                        }

                                        // The order line's quantity, color, size, barcode and
                                        // price are written onto the cached item before it is
                                        // added.
                                        itemBean.setItemQty(rectionReceiveTableBean.getSupplierDeliveryReceivingQty());

                                        itemBean.colorId = rectionReceiveTableBean.getColorId();
                                        itemBean.sizeId = rectionReceiveTableBean.getSizeId();

                                        itemBean.setBarcode(rectionReceiveTableBean.getBarcode());

                                        itemBean.setActualPrice(rectionReceiveTableBean.getActualPrice());

                                        // Goes through the parent's addItemToList, whose rules
                                        // decide how the item lands in mList.
                                        addItemToList(itemBean);
                                    }
                                });

                                view.notifyDataSetChanged();
                            } else {
                                view.setDataList(null);
                            }
                        }
                    }
                }, mContext, new TypeToken<RespListBean<RectionReceiveTableBean>>() {
                }.getType(), true));
    }

    @Override
    public void saveDataToCache() {
        // Saves the list and four form fields under fixed keys. getDataFromCache reads the same
        // keys and clearCache removes them, so the three methods must use matching names.
        saveListToCache("rectionreceive_order");
        UserScopedCache.getInstance(mContext).putString("rectionreceive_voucherid", view.getOriginalOrderId());
        UserScopedCache.getInstance(mContext).putString("rectionreceive_destbranchid", view.getDestBranchId());
        UserScopedCache.getInstance(mContext).putString("rectionreceive_saleman", view.getSaleMan());
        UserScopedCache.getInstance(mContext).putString("rectionreceive_supplierId", view.getSupplierId());
    }

    @Override
    public void getDataFromCache() {
        // Restores the list through the parent helper, then refills the four form fields from the
        // same keys that saveDataToCache writes.
        getListFromCache("rectionreceive_order");
        view.setOriginalOrderId(UserScopedCache.getInstance(mContext).getString("rectionreceive_voucherid"));
        view.setDestBranchId(UserScopedCache.getInstance(mContext).getString("rectionreceive_destbranchid"));
        view.setSaleMan(UserScopedCache.getInstance(mContext).getString("rectionreceive_saleman"));
        view.setSupplierId(UserScopedCache.getInstance(mContext).getString("rectionreceive_supplierId"));
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this presenter on the default EventBus; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The parent's teardown runs before unregistering.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Also registers on the default EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void save() {
        // save does nothing beyond validation, which leads to submission only when its checks
        // pass.
        validation();
    }

    @Override
    public void validation() {
        // Checks run in order: an empty list first, then a missing original order id. Only when
        // both pass is the confirmation dialog shown.
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }

        if (TextUtils.isEmpty(view.getOriginalOrderId())) {
            ToastManager.getInstance().showToast(mContext, "请选择单据");
            return;
        }

        saveAndApprove();
    }

    @Override
    public void clearCache() {
        UserScopedCache.getInstance(mContext).remove("rectionreceive_order");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_voucherid");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_destbranchid");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_saleman");
        UserScopedCache.getInstance(mContext).remove("rectionreceive_supplierId");
        // Resets the parent's history and save-success flags and forgets the sheet number, so the
        // next submit requests a new one.
        mIsHistorySheet = false;
        mSaveSucceed = false;
        mSheetId = "";
    }
}
