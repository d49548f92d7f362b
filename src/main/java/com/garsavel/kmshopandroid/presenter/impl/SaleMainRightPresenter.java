/*
 * Drives the sale screen's right-hand panel, which shows category tabs, brand tabs and the goods
 * under them, and passes every result to the GoodsSearchView. The category and brand lists are
 * loaded from greenDAO and the Cache singleton. Each load works out a page count and a first-page
 * size, picks a single-row or grid height and hands the list to the view. subItemClsDatas and
 * subItemBrandDatas then cut pages out of those stored lists, so each loader must run before its
 * slicer. Goods for a category, brand or search text come from the model Observables, and the
 * class/brand loads are observed on the Android main thread.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.view.GoodsSearchView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.model.ItemBrandModel;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SaleMainRightPresenter extends AbstractPresenter{
	
	private ItemCatalogModel itemClsModel;//关于商品菜单项的操作
	private ItemBrandModel itemBrandModel;//关于商品名牌的操作
	private ItemSearcher searchItemModel;//商品搜索
	
	private List<ItemBrandBean> subItemBrandDatas;//二级品牌集合
	private List<ItemBrandBean> itemBrandDatas;//商品品牌集合
	private List<ItemClsBean> subItemClsDatas;//二级分类集合
	private List<ItemClsBean> itemClsDatas;//商品类型集合
	private List<ItemBean> itemDatas;//商品集合
	
	private Context context;
	private GoodsSearchView iSaleItemDatasView; 
	
	/**
	 * Number of entries on the first page: 11 (numberOfPages - 1) when there are several pages,
	 * otherwise the whole list size.
	 */
	private int firstPageNum,firstBrandPageNum;
	/**
	 * Page counts stay at 1 until a loader finds more than twoRowLength entries.
	 */
	private int pageCount = 1,brandPageCount=1;
	/**
	 * Lists longer than this get the grid height instead of the single-row height.
	 */
	public static final int singleRowLength = 6;
	/**
	 * Only lists longer than this are split into several pages.
	 */
	public static final int twoRowLength = 12;
	/**
	 * Page length after null padding; a paged list holds numberOfPages - 1 real entries per page.
	 */
	public static final int numberOfPages = 12;
	
	public SaleMainRightPresenter(Context context,List<ItemBean> itemDatas,List<ItemClsBean> itemClsDatas,GoodsSearchView iSaleItemDatasView) {
		this.context = context;
		this.itemDatas = itemDatas;
		this.itemClsDatas = itemClsDatas;
		this.iSaleItemDatasView = iSaleItemDatasView;
		itemClsModel = new ItemCatalogModel();
		itemBrandModel = new ItemBrandModel();
		searchItemModel = new ItemSearcher();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * @Title: subItemClsDatas
	 * @Description:截取一页的商品分类数据，末尾用null补位
	 * @param fromIndex 起始位置
	 * @param toIndex 结束位置
	 */
	public List<ItemClsBean> subItemClsDatas(int fromIndex,int toIndex)
	{
		if(itemClsDatas != null&&itemClsDatas.size()>0){
			// Slicing a copy means the nulls added below grow the copy, not the stored
			// itemClsDatas. fromIndex and toIndex must lie within the list, or subList throws
			// IndexOutOfBoundsException.
			List<ItemClsBean>	itemClsDataChilds = new ArrayList<ItemClsBean>(itemClsDatas).subList(fromIndex, toIndex);
			int length = 0;
			int count = 1;
			// count starts at 1. When the slice size is not a multiple of 11, count grows by 11
			// minus the whole list's size mod 11. With 25 categories, slice 0..11 has 11 entries
			// and gets 1 null (12 in all). Slice 22..25 has 3 entries and gets 1 + (11 - 3) = 9
			// nulls, also 12 in all.
			if(itemClsDataChilds.size() % 11 != 0){
				count = count+(11-(itemClsDatas.size() % 11));
			}
			while(length < count){
				length++;
				itemClsDataChilds.add(null);
			}
			return itemClsDataChilds;
		}
		// null when no categories are loaded, so callers must check before using the page.
		return null;
	}
	
	/**
	 * @Description:截取一页的商品品牌数据，末尾用null补位
	 * @param fromIndex 起始位置
	 * @param toIndex 结束位置
	 */
	public List<ItemBrandBean> subItemBrandDatas(int fromIndex,int toIndex)
	{
		if(itemBrandDatas!=null&&itemBrandDatas.size()>0){
			// Same copy-then-slice and padding rule as subItemClsDatas, applied to the brand list
			// that getItemBrandDatasForSql filled.
			List<ItemBrandBean>	itemBrandDataChilds = new ArrayList<ItemBrandBean>(itemBrandDatas).subList(fromIndex, toIndex);
			int length = 0;
			int count = 1;
			if(itemBrandDataChilds.size() % 11 != 0){
				count = count+(11-(itemBrandDatas.size() % 11));
			}
			while(length < count){
				length++;
				itemBrandDataChilds.add(null);
			}
			return itemBrandDataChilds;
		}
		return null;
	}
	
	
	/**
	 * @param string 为空时只取显示的大类，否则取全部大类
	 * @Description:在商品大类前加入预设商品分类
	 */
	private List<ItemClsBean> preinstallItem(String string)
	{	
		List<ItemClsBean> preInstallItems = new ArrayList<ItemClsBean>();

		// The reserved-goods category is only offered when the host context's class simple name is
		// exactly SaleMainAty.
		String classname = context.getClass().getSimpleName();
		if("SaleMainAty".equals(classname)){
			String braId=MyApp.getInstance().getPosUser().posBranchId;
			List<ReserveItemSettingBean> itemSettings = MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().queryBuilder().where(ReserveItemSettingBeanDao.Properties.BranchId.eq(braId)).build().list();
			// The synthetic category with id YS is added once, and only if the current POS user's
			// branch has at least one reserve item setting. It goes ahead of every real big class.
			if(null!=itemSettings&&itemSettings.size()>0){
				ItemClsBean bean;
					bean = new ItemClsBean();
					bean.setId("YS");//注意：预设商品分类固定为YS
					bean.setName("预设商品");
					bean.setLevel("1");
					bean.setBottomClsFlag("0");
					bean.setCommissionRate(0.0);//佣金比率
					preInstallItems.add(bean);

			}
		}
		
		
		// An empty or null argument takes the displayed big classes from the cache; any other
		// value takes all of them.
		if (TextUtils.isEmpty(string)) {
			preInstallItems.addAll(Cache.getInstance().getBigCls());
		} else {
			preInstallItems.addAll(Cache.getInstance().getAllBigCls());
		}

		return preInstallItems;
	}
	
	

	
	/**
	 * @Description:条目查询模糊查询
	 */
	public Subscription search(final String condition,boolean isLike,boolean isFromScann){
		// Blank conditions return null without querying, so a caller that later unsubscribes must
		// check for null.
		if (TextUtils.isEmpty(condition)) {
			return null;
		}
		// No observeOn is applied here, so the view callback runs on whatever thread the
		// searcher's Observable emits on. Errors are only printed and the view hears nothing.
		Subscription subscribe = searchItemModel.observeItems(condition,isLike, isFromScann)
				.subscribe(new Observer<List<ItemBean>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(List<ItemBean> itemBeanList) {
						iSaleItemDatasView.searchGoodsResult(itemBeanList, condition, isLike, isFromScann);
					}
				});
		return subscribe;
	}
	
	
	/**
	 * @Title:queryBig_Class_Level
	 * @Description:获取商品大类分类ID
	 * @return-String
	 */
	public String queryBig_Class_Level(){
		return itemClsModel.getBigClassShowFlag();
	}
	
	/**
	 * @Title:querySub_Class_Level
	 * @Description:获取商品小类分类ID
	 * @return-String
	 */
	public String querySub_Class_Level(){
		return itemClsModel.getLittleClassShowFlag();
	}
	
	
	
	/**
	 * 查询分类下的商品集合并显示
	 * @return-void
	 */
	public void getItemDatasByItemCls(String itemClsId){
		Observable<List<ItemBean>> obsItems = null;
		// YS is the id given to the synthetic category in preinstallItem, so it loads reserve-item
		// goods instead of a real class's goods.
		if("YS".equals(itemClsId)){
			obsItems = itemClsModel.loadPreinstallItems(itemClsId);
		}else{
			obsItems = itemClsModel.loadItemsByClass(itemClsId);
		}
		
		// A null Observable from the model is skipped silently; otherwise the result reaches the
		// view on the main thread.
		if(obsItems != null){
			obsItems.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ItemBean>>() {
				@Override
				public void call(List<ItemBean> itemBeanList) {
					iSaleItemDatasView.setItemDatas(itemBeanList);
				}
			});
		}
	}
	
	/**
	 * @Description:查询该品牌的所有商品
	 * @param: @param brandid
	 * @return void
	 */
	public void getItemDatasByItemBrand(String brandid){
		Observable<List<ItemBean>> obs = itemBrandModel.getItemsByBrand(brandid);
		if(obs != null){
				obs.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ItemBean>>() {
					@Override
					public void call(List<ItemBean> itemBeanList) {
						iSaleItemDatasView.setItemDatas(itemBeanList);
					}
					
				});
		}
	}
	
	/**
	 * 查询二级品牌集合
	 * @param brandid
	 */
	public void querySubItemBrandDatas(String brandid){
		// Replaces the stored sub-brand list. The parent brand id goes back with it so the view
		// can tell which brand was expanded.
		subItemBrandDatas = itemBrandModel.getBrandsExcluding(brandid);
		iSaleItemDatasView.setSubItemBrandDatas(brandid, subItemBrandDatas);
	}
	
	/**
	 * 获取商品列表
	 */
	public void queryAllItemDatas(){
		
	}
	
	/**
	 * @Description:查询商品品牌集合
	 * @param: 
	 * @return void
	 */
	public void getItemBrandDatasForSql(){
		// Only top-level brands, those with a null ParentId, are loaded.
		itemBrandDatas = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.ParentId.isNull()).list();
		// Reset before counting, so an empty result leaves one page. firstBrandPageNum and the
		// view are then left untouched.
		brandPageCount = 1;
		if(itemBrandDatas != null&&itemBrandDatas.size()>0){
			if(itemBrandDatas.size() > twoRowLength){
				// Ceiling of size / 11. For 25 brands, 25 % 11 = 3, so 25 / 11 + 1 = 3 pages; 12
				// brands stay on one page of 12.
				brandPageCount = itemBrandDatas.size() % (numberOfPages - 1) == 0 ? itemBrandDatas.size() / (numberOfPages - 1) : (itemBrandDatas.size() / (numberOfPages - 1) + 1);
			}
			if(brandPageCount > 1){
				firstBrandPageNum = numberOfPages - 1;
			}else{
				firstBrandPageNum =itemBrandDatas.size();
			}
			if(itemBrandDatas.size()>singleRowLength){
				iSaleItemDatasView.setBrandGridViewHeigth();
			}else{
				iSaleItemDatasView.setBrandSingleViewHeigth();
			}
			iSaleItemDatasView.setItemBrandDatas(itemBrandDatas);
		};
	}
	
	/**
	 * @Description:查询商品分类集合
	 * @param: 
	 * @return void
	 */
	public void getItemClsDatasForSql(String flag,String string) {
		List<ItemClsBean> clses = preinstallItem(string);
		if(clses!=null){
			// Clears and refills the list object held in itemClsDatas in place, by default the one
			// given to the constructor, so its other holders see the new contents.
			itemClsDatas.clear();
			if (TextUtils.isEmpty(string)) {
				// Observable.from with no scheduler emits synchronously, so itemClsDatas is fully
				// filled before the page count below reads it. Entries whose normalized isdisplay
				// is "0" are left out.
				Observable.from(clses).filter(new Func1<ItemClsBean, Boolean>() {

					@Override
					public Boolean call(ItemClsBean bean) {
						String isdisplay = StringUtil.normalize(bean.getIsdisplay());
						if ("0".equals(isdisplay)) {
							return false;
						}
						return true;
					}
				})
				.subscribe(new Action1<ItemClsBean>() {

					@Override
					public void call(ItemClsBean clsBean) {
						itemClsDatas.add(clsBean);
					}
				});
			} else {
				itemClsDatas.addAll(clses);
			}
			pageCount = 1;
			if(itemClsDatas != null && itemClsDatas.size() > 0){
				if(itemClsDatas.size() > twoRowLength){
					// Same ceiling as the brand count: 23 categories give 23 / 11 + 1 = 3 pages
					// with 11 on the first.
					pageCount = (((itemClsDatas.size() % (numberOfPages - 1)) == 0)) ? (itemClsDatas.size() / (numberOfPages - 1)): (itemClsDatas.size() / (numberOfPages - 1) + 1);
				}
				if(pageCount > 1){
					firstPageNum = numberOfPages - 1;
				}else{
					firstPageNum = itemClsDatas.size();
				}
				if(itemClsDatas.size()>singleRowLength){
					iSaleItemDatasView.setGridViewHeigth();
				}else{
					iSaleItemDatasView.setSingleViewHeigth();
				}
				iSaleItemDatasView.setItemClsDatas(itemClsDatas);
			}
		}
	}
	
	
	/**
	 * @return boolean
	 * @Description:是否包含多条码
	 */
	public boolean isBulkItemEntry(String ItemId) {

		// Counts the BulkItemEntry rows for this item; any count above zero means the item has
		// extra barcodes.
		String sql = "SELECT count(0) FROM BulkItemEntry a WHERE a.ItemId=?";
		int i = 0;

		// If the cursor read throws, the error is printed and i stays 0, so the method answers
		// false. The finally block always closes the cursor.
		Cursor c =  MyApp.getInstance().getDb().rawQuery(sql, new String[] { String.valueOf(ItemId) });
		try {
			if (c != null) {
				while (c.moveToNext()) {
					i = c.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		if (i > 0) {
			return true;
		} else {
			return false;
		}

	}
	
	
	/**
	 * @Description:查询二级分类集合
	 * @param: 
	 * @return void
	 */
	public void querySubItemClsDatas(String clsid,String bttomLevel){
		// Nothing is sent to the view when the model returns null.
		List<ItemClsBean> datas = itemClsModel.getSubClsByParent(clsid);
		if(datas!=null){
			// An empty bttomLevel builds a fresh list that hides entries whose isdisplay is "0".
			// Any other value shows the model's list unfiltered and holds it as returned.
			if (TextUtils.isEmpty(bttomLevel)) {
				subItemClsDatas = new ArrayList<>();
				Observable.from(datas).filter(new Func1<ItemClsBean, Boolean>() {

					@Override
					public Boolean call(ItemClsBean bean) {
						String isdisplay = StringUtil.normalize(bean.getIsdisplay());
						if ("0".equals(isdisplay)) {
							return false;
						}
						return true;
					}
				})
				.subscribe(new Action1<ItemClsBean>() {

					@Override
					public void call(ItemClsBean clsBean) {
						subItemClsDatas.add(clsBean);
					}
				});
			} else {
				subItemClsDatas = datas;
			}
			iSaleItemDatasView.setSubItemClsDatas(clsid, subItemClsDatas);
		}
	}
	
	/**
	 * @Description:设置查询商品条目的过滤条件
	 * @param: 
	 * @return void
	 */
	public void setItemBeanFilter(ItemCatalogModel.ItemFilter itemfilter){
		itemClsModel.setItemFilter(itemfilter);
	}
		
	public List<ItemClsBean> getItemClsDatas() {
		return itemClsDatas;
	}

	public void setItemClsDatas(List<ItemClsBean> itemClsDatas) {
		this.itemClsDatas = itemClsDatas;
	}

	/**
	 * @description:获取第一页的分类数量
	 * @return
	 */
	public int getFirstPageNum() {
		return firstPageNum;
	}

	public int getBrandFirstPageNum() {
		return firstBrandPageNum;
	}
	
	/**
	 * 分类页码数
	 * @return pageCount 页码数
	 */
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	
	/**
	 * @return
	 * @description:品牌页码数
	 */
	public int getBrandPageCount() {
		return brandPageCount;
	}
	
	/**
	 * @return
	 * @description:获取商品品牌集合
	 */
	public List<ItemBrandBean> getItemBrandDatas() {
		return itemBrandDatas;
	}
	public void setItemBrandDatas(List<ItemBrandBean> brandDatas) {
		this.itemBrandDatas = brandDatas;
	}

	public ItemCatalogModel getItemClsModel() {
		return itemClsModel;
	}
	
}
