/*
 * Receives item, brand and class lists for the goods search, with sub-lists keyed by a class id
 * string. It also switches the layout between single and grid heights for classes and brands.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.List;

/**
 * 购物车商品查找界面View.java
 */
public interface GoodsSearchView {
    void setItemDatas(List<ItemBean> itemBeens);
    void setItemBrandDatas(List<ItemBrandBean> mBrandList);
    /**
     * Brand sub-lists are keyed by a clsId string as well, the same way as class sub-lists.
     */
    void setSubItemBrandDatas(String clsId, List<ItemBrandBean> mBrandList);
    void setItemClsDatas(List<ItemClsBean> mList);
    void setSubItemClsDatas(String clsId, List<ItemClsBean> mList);

    void setGoodsListVisibility(int visibility);
    void setToatlAmtVisibility(int visibility);
    void setSingleViewHeigth();
    void setGridViewHeigth();
    void setBrandSingleViewHeigth();
    void setBrandGridViewHeigth();
    /**
     * Besides the hits, it carries the query text and two boolean flags, isSearchCode and
     * isClearData.
     */
    void searchGoodsResult(List<ItemBean> itemBeen, String searchContent, boolean isSearchCode, boolean isClearData);
}
