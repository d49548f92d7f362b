/*
 * Receives order list data: full and further retail lists, selected entries, a success flag for
 * sale net data, member data for printing, and return price info.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;

import java.util.List;

/**
 * 订单列表的数据View
 */

public interface OrderListView {
    /**
     * Carries no data. Only the call itself is delivered.
     */
    void getDataFinish();
    void loadAllOrderList(List<RetailBean> mList);
    void setSaleNetData(boolean isSuc);

    void getRetailBeanDataList(List<RetailBean> retailBeenList);

    void getSelectEntryBeanList(List<RetailEntryBean>  selectEntryBeanList);

    void getMoreOrder(List<RetailBean> retailBeens);
    void getPrintVipBean(VipMEntityBean vipMEntityBean);

    void getReturnSubsPriceInfo(List<ReturnSubsInfo> returnSubsInfoList);
}
