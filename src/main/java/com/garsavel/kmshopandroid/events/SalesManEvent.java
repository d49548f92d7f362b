/*
 * Holds an operate type string plus an operator bean and a retail entry, all null until assigned.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;

/**
 * 导购
 */

public class SalesManEvent {
    public String operateType;//1:跳转(由导购到人员),2:返回(由人员到导购中)
    public OperatorBean operatorBean;//用户跳转带过来数据
    public RetailEntryBean bean;//用来存放待更改导购的零售单
}
