/*
 * Adds item search and a switch between the goods list and a change-amount display to the sale
 * presenter it extends. A search shows the goods list, hides the change amount, runs the query on
 * a background scheduler and hands the results to the GoodsSearchView on the main thread. A
 * "store_name" store-order event shows the same state, while a change-amount event hides the list
 * and shows the amount on the scale view. It also owns its own SaleMainPresenter and forwards
 * onRestart to it.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.CartView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;
import com.garsavel.kmshopandroid.view.GoodsSearchView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.ChangeAmtEvent;
import com.garsavel.kmshopandroid.events.GetStoreOrderEvent;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.ui.adapter.PreSaleItemAdp;

import java.util.List;

import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.CustomSchedules;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ConciseSalePresenter extends SaleMainLeftPresenter {
    private ItemSearcher searchItemModel = new ItemSearcher();
    private GoodsSearchView iSaleItemDatasView;
    /**
     * A separate presenter created here from the context; this class only forwards onRestart to
     * it.
     */
    private SaleMainPresenter saleMainPresenter;
    private ScaleDisplayView chengView;
    private Context context;

    public ConciseSalePresenter(List<RetailEntryBean> groupDatas, PreSaleItemAdp adapter, CartView checkOrderView, GoodsSearchView iSaleItemDatasView, Context context, ScaleDisplayView chengView) {
        // Passes null as the last superclass argument, while the cart view and adapter are handed
        // on unchanged.
        super(groupDatas, context, adapter, checkOrderView, null);
        this.iSaleItemDatasView = iSaleItemDatasView;
        saleMainPresenter = new SaleMainPresenter(context);
        this.chengView = chengView;
        this.context = context;
    }


    /**
     * 商品项查询，查询结果交给 iSaleItemDatasView 显示
     */
    public Subscription searchItemBeanByBarcode(final String toSearch, final boolean isLike, final boolean withEdit) {
        // An empty search term changes nothing and returns null, so callers must allow for a null
        // Subscription.
        if (!TextUtils.isEmpty(toSearch)) {
            if (iSaleItemDatasView != null) {
                // Shows the goods list and total and hides the change amount before results
                // arrive, the reverse of the change-amount event.
                iSaleItemDatasView.setGoodsListVisibility(View.VISIBLE);
                iSaleItemDatasView.setToatlAmtVisibility(View.VISIBLE);
            }
            if (chengView != null) {
                chengView.setChangeAmtVisibility(View.GONE);
            }

            // The returned Subscription lets the caller cancel a search that is still running.
            return searchItemModel.observeItems(toSearch, isLike, withEdit)
                    .subscribeOn(CustomSchedules.createSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ItemBean>>() {
                        @Override
                        public void call(List<ItemBean> datas) {
                            iSaleItemDatasView.searchGoodsResult(datas, toSearch, isLike, withEdit);
                        }
                    });
        }
        return null;

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The superclass is restarted first, then the owned SaleMainPresenter.
        saleMainPresenter.onRestart();
    }

    @Subcriber
    public void getStoreOrderDataConciseSale(GetStoreOrderEvent event) {
        // Only the "store_name" operate type changes the display; other types are ignored.
        if (event.operateType.equals("store_name")) {
            if (iSaleItemDatasView != null) {
                iSaleItemDatasView.setGoodsListVisibility(View.VISIBLE);
                iSaleItemDatasView.setToatlAmtVisibility(View.VISIBLE);
            }
            if (chengView != null) {
                chengView.setChangeAmtVisibility(View.GONE);
            }
        }
    }

    @Subcriber
    public void onChangAmtConciseSaleEvent(ChangeAmtEvent amt) {
        if (amt != null) {
            if (iSaleItemDatasView != null) {
                iSaleItemDatasView.setGoodsListVisibility(View.GONE);
                iSaleItemDatasView.setToatlAmtVisibility(View.GONE);
            }
            if (chengView != null) {
                chengView.setChangeAmtVisibility(View.VISIBLE);
                // The amount is shown both on its own and prefixed with the R.string.rmb text; an
                // amount of 5 becomes that text followed by "5".
                chengView.setChangeAmt(amt.amt, context.getString(R.string.rmb) + amt.amt);
            }
        }
    }
}
