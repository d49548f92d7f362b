/*
 * Drives the price-adjustment order screen. A selection event looks up the item, rejects items
 * already in the order and opens the adjust-price dialog; entries live in a shared list that is
 * cached under one key. Saving runs a chain: a non-empty check, a confirmation dialog, a network
 * check, fetching or reusing a sheet number of type PA, and then submitting the whole list for
 * approval. The sheet id is the state shared across that chain, and it is cleared once approval
 * succeeds.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.events.AdjustPriceEvent;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.model.RetailEntryModel;
import com.garsavel.kmshopandroid.model.ScaleBarcodeParser;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.view.AdjustPriceDialogView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AdjustPriceLeftPresenter extends FastCheckStockLeftPresenter {
    private AdjustPriceDialogView view;
    protected ItemQueryDao itemBeanMDao = new ItemQueryDao();
    private ScaleBarcodeParser freshPriceModel = new ScaleBarcodeParser();
    protected RetailEntryModel fastCheckStockMode = new RetailEntryModel();

    /**
     * Index of the highlighted row, or -1 when none is highlighted; setSelectedPos uses the old
     * value to repaint the previously highlighted row.
     */
    public int selectedPos = -1;
    private double time;
    private ItemSearcher searchItemModel = new ItemSearcher();
    protected Context mContext;
    protected List<RetailEntryBean> mList;
    protected SaleMainLeftPresenter saleMainLeftPresenter;
    /**
     * Sheet number obtained from the server for the current order. It is kept after a failed
     * approval so a retry submits under the same number, and it is cleared on success or when the
     * cache is cleared.
     */
    private volatile String mSheetId;

    public AdjustPriceLeftPresenter(List<RetailEntryBean> list, Context context,AdjustPriceDialogView view) {
        super(list, context,view,null);
        this.mList = list;
        this.mContext = context;
        this.view=view;

        // Created with no view callbacks; this class only calls its onDestroyView during teardown.
        saleMainLeftPresenter = new SaleMainLeftPresenter(list, context,null,null);
    }

    /**
     * Overridden as an empty method so scale readings have no effect on this screen.
     */
    @Override
    @Subcriber(mode = ThreadMode.MAIN)
    public void onWeightEvent(ScaleDataEvent scaleDataEvent) {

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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (saleMainLeftPresenter != null) {
            saleMainLeftPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (saleMainLeftPresenter != null) {
            saleMainLeftPresenter.onDestroyView();
        }
    }

    /**
     * Only the first entry of the event is used. Order matters here: the duplicate check runs
     * first, and because it returns false for a null bean, the not-found toast is still reached.
     */
    @Subcriber
    public void onSelectItem(AdjustPriceEvent event) {
        if (event.datas!=null&&event.datas.size()>=1) {
            String itemID=event.datas.get(0).itemId;
            ItemBean selectedItemBean = searchItemModel.findItemWithUnit(itemID, event.datas.get(0).itemBarcodeUnitBarcode);
            if (exist(selectedItemBean)) {
                return;
            }
            if (selectedItemBean == null) {
                ToastManager.getInstance().showToast(mContext, "没有商品");
                return;
            }
            // The raw search code and the found bean go to the barcode parser before any quantity
            // is set. A fresh item leaves this step as the parser left it, while any other item
            // has its quantity set to 1 next.
            freshPriceModel.resetPriceAndScan(event.datas.get(0).searchCode, selectedItemBean);
            if (!selectedItemBean.isFresh()) {
                setSelectItemQty(selectedItemBean);
            }
            view.showAdjustPriceDialog(selectedItemBean);
            return;
        }
        ToastManager.getInstance().showToast(mContext, "没有商品");
    }

    @Override
    public void setSelectItemQty(ItemBean selectedItemBean) {
        if (selectedItemBean == null) return;
        selectedItemBean.setItemQty(1.0);
    }

    /**
     * An entry counts as a duplicate when both its item id and its item bean's barcode equal the
     * candidate's, so the same item under a different barcode is allowed. The toast names the
     * first match.
     */
    private boolean exist(final ItemBean itemBean) {
        if (itemBean == null) return false;
        final List<RetailEntryBean> list = new ArrayList<>();
        Observable.from(mList)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        if (retailEntryBean.getItemId().equals(itemBean.getId())
                                && retailEntryBean.getItemBean().getBarcode().equals(itemBean.getBarcode())) {
                            return true;
                        }
                        return false;
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean retailEntryBean) {
                list.add(retailEntryBean);
            }
        });
        if (list.size() > 0) {
            ToastManager.getInstance().showToast(mContext,
                    "已存在此商品[" + list.get(0).getItemId() + "]" + list.get(0).getItemBean().getName());
            return true;
        }
        return false;
    }

    @Override
    public RetailEntryBean addItemToList(ItemBean itemBean) {
        if (itemBean == null) return null;
        RetailEntryBean retailEntryBean = new RetailEntryBean(itemBean);
        mList.add(retailEntryBean);
        view.setSelection(mList.size() - 1);
        view.setSelectedPosition(mList.size() - 1);
        return retailEntryBean;
    }

    @Override
    public void setSelectedPos(int pos) {

        // Repaints the previously highlighted row before switching, and skips that step when
        // nothing was selected.
        if (selectedPos != -1) {
            view.notifyItemChanged(selectedPos);
        }
        selectedPos = pos;
        view.notifyItemChanged(pos);
    }
    @Override
    public void getDataFromCache() {
        // Loading, saving and clearing all use the same cache key, so the three stay in step.
        getListFromCache("adjust_price_order_list");
    }
    @Override
    public void saveDataToCache() {
        saveListToCache("adjust_price_order_list");
    }
    @Override
    public void clearCache() {
        clearCache("adjust_price_order_list");
        // Resetting these flags and the sheet id makes the next save start a new order and request
        // a new sheet number.
        mIsHistorySheet=false;
        mSaveSucceed=false;
        mSheetId="";
    }
    @Override
    public void save() {
        // Entry point of the save chain; nothing is sent when the list is empty.
        validation();
    }
    @Override
    public void validation() {
        if (mList.size() == 0) {
            view.showToast("没有商品信息");
            return;
        }
        saveAndApprove();
    }
    @Override
    public String getSheetType() {
        return "PA";
    }
    @Override
    public void saveAndApprove() {
        // Nothing is submitted until the user confirms, and cancelling leaves the order untouched.
        ReturnGoodsPromptDialog dialog = new ReturnGoodsPromptDialog(mContext,"","");
        dialog.show();
        dialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                // Without a connection the chain stops here with a toast, keeping the list and any
                // sheet id for a later try.
                if(!NetworkUtils.isConnectedToInternet()){
                    ToastManager.getInstance().showToast(mContext,"网络异常，请稍后再试。");
                    return;
                }
                getSheetNo();
            }

            @Override
            public void btnCancel() {

            }
        });
    }

    @Override
    public void getSheetNo() {
        // A sheet id left over from an earlier failed approval is reused instead of requesting
        // another number.
        if(!TextUtils.isEmpty(mSheetId)){
            saveAndApprovePriceAdjust(mSheetId);
        }else {
            fastCheckStockMode.getSheetNo(getSheetType(), new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
                @Override
                public void onNext(GetSheetNoResp getSheetNoResp) {
                    // A null response or an empty SheetId ends the chain without any message.
                    if(getSheetNoResp!=null&&!TextUtils.isEmpty(getSheetNoResp.SheetId)){
                        mSheetId=getSheetNoResp.SheetId;
                        saveAndApprovePriceAdjust(mSheetId);
                    }
                }
            }, mContext, new TypeToken<GetSheetNoResp>() {}.getType(),false));
        }
    }

    public void saveAndApprovePriceAdjust(String sheetId) {
        SheetApi.approvePriceAdjust(mList, sheetId, new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                if(baseResp!=null){
                    // Status 0 means the order was approved, so the sheet id is cleared and the
                    // next order gets a new number. Any other status shows the server message and
                    // keeps the id for a retry. A null response is ignored.
                    if(baseResp.status==0){
                        mSheetId="";
                        view.showCheckOkDialog();
                    }else {
                        ToastManager.getInstance().showToast(mContext,baseResp.msg);
                    }
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {}.getType(),false));
    }
}
