/*
 * Receives items, barcode type names as strings, and big class types for editing a barcode style.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.List;

/**
 *  新增编辑条码风格View
 */
public interface ScaleBarTypeView {
    void setItemDatas(List<ItemBean> lists);
    void getScaleBarTypeList(List<String> typeList);
    void queryBig_Class_Type(List<ItemClsBean> ItemClsBeans);
}
