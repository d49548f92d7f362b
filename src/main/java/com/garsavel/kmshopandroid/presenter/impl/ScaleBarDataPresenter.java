/*
 * Loads goods categories, goods and printer models for a scale-barcode setup view, using
 * ItemClassModel. Each query hands its result straight to the ScaleBarTypeView. Goods lists arrive
 * through Observables delivered on the Android main thread.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.view.ScaleBarTypeView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.model.ItemClassModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

public class ScaleBarDataPresenter {
	private List<ItemClsBean> itemClsDatas;

	ItemClassModel scaleBarDataModel;
	ScaleBarTypeView scaleBarDataView;

	public ScaleBarDataPresenter(ScaleBarTypeView scaleBarDataView) {
		super();
		this.scaleBarDataView = scaleBarDataView;
		scaleBarDataModel = new ItemClassModel();
	}

	/**
	 * @Description:是否为等级商品
	 * @return boolean
	 */
	private boolean isDengJiShangPin(String itemCardType) {
		// Only the exact string "1" counts; null and other values give false.
		if ("1".equals(itemCardType)) {
			return true;
		}
		return false;
	}

	/**
	 * @Title:queryBig_Class_Level
	 * @Description:获取商品大类分类ID
	 * @return-void
	 */
	public void queryBig_Class_Level() {
		scaleBarDataModel.getBigClsDisplayFlag();
	}

	public void queryBig_Class_Type() {
		// Passes an empty string to getBigClsList and forwards whatever list comes back, including
		// null.
		List<ItemClsBean> clses =  scaleBarDataModel.getBigClsList("");
		scaleBarDataView.queryBig_Class_Type(clses);
	}

	/**
	 * @Title:querySub_Class_Level
	 * @Description:获取商品小类分类ID
	 * @return-void
	 */
	public void querySub_Class_Level() {
		scaleBarDataModel.getLittleClsDisplayFlag();
	}

	/**
	 * 查询分类下的商品集合并显示
	 * 
	 * @return-void
	 */
	public void getItemDatasByItemCls(String itemClsId) {
		Observable<List<ItemBean>> obsItems = null;
		// The YS id loads every valuable item; any other id loads that class's valuable items. A
		// null Observable is skipped.
		if ("YS".equals(itemClsId)) {
			obsItems = scaleBarDataModel.queryAllValuableItems();
		} else {
			obsItems = scaleBarDataModel.queryValuableItems(itemClsId);
		}

		if (obsItems != null) {
			obsItems.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ItemBean>>() {
				@Override
				public void call(List<ItemBean> itemBeanList) {
					scaleBarDataView.setItemDatas(itemBeanList);
				}
			});
		}
	}

	public void getScaleBarTypeList() {
		scaleBarDataView.getScaleBarTypeList(scaleBarDataModel.getPrinterModels());
	}

}
