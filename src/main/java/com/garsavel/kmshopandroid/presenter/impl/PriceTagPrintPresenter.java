/*
 * Fetches item lists, class settings and printer models from ItemModel2 for an item-selection
 * screen and hands them to ItemSelectView. Item lists arrive asynchronously and are delivered on
 * the main thread. The other queries are synchronous pass-throughs.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.model.ItemModel2;
import com.garsavel.kmshopandroid.view.ItemSelectView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PriceTagPrintPresenter {
    ItemSelectView iPriceTagPrintDataView;
    ItemModel2 printTagModel;
    private List<ItemClsBean> itemClsDatas;

    public PriceTagPrintPresenter(ItemSelectView iPriceTagPrintDataView) {
        this.iPriceTagPrintDataView = iPriceTagPrintDataView;
        printTagModel = new ItemModel2();
    }

    public void getItemDatasByItemCls(String btId) {
        Observable<List<ItemBean>> itemDatas;
        // The class id "YS" selects the model's filtered item set rather than the items of one
        // class. Any other id, including null, goes to getItemsByClass.
        if ("YS".equals(btId)) {
            itemDatas = printTagModel.getFilteredItems();
        } else {
            itemDatas = printTagModel.getItemsByClass(btId);
        }
        // A null observable from the model means there is nothing to query, so the view is not
        // updated.
        if (itemDatas == null) {
            return;
        }
        itemDatas.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ItemBean>>() {
                    @Override
                    public void call(List<ItemBean> itemBeen) {
                        iPriceTagPrintDataView.setItemDatas(itemBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and the view keeps the items it had before.
                        throwable.printStackTrace();
                    }
                });
    }

    //查询大类的等级类型
    public void queryBigClassLevel() {
        // Nothing from this call is passed to the view.
        printTagModel.getShowBigClassSetting();
    }

    //查询小类的等级类型
    public void querySubClassLevel() {
        printTagModel.getShowLittleClassSetting();
    }

    public void getPrinterTypeList() {
        iPriceTagPrintDataView.getPrinterType(printTagModel.getPrinterModels());
    }

    //查询大类分类
    public void queryBigClassType() {
        // Calls getClassList with an empty string and hands the result straight to the view.
        iPriceTagPrintDataView.queryBigClassType(printTagModel.getClassList(""));
    }

}
