/*
 * Receives items, big class types and printer type names, the last as plain strings.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.List;

public interface ItemSelectView {
    void setItemDatas(List<ItemBean> mList);
    void queryBigClassType(List<ItemClsBean> mList);
    void getPrinterType(List<String >printerTypeList);
}
