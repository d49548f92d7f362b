/*
 * Receives a member's profile, consumption flow, recharge packages, cash flow and member class,
 * each through its own void call.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.RechargePackagesBean;
import com.garsavel.kmshopandroid.bean.RetailEntityS;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;

import java.util.List;

/**
 * VIP详情页的View
 */

public interface VipInfoView {
    void getVipBean(VipBean vipBean);
    /**
     * Consumption entries arrive as RetailEntityS objects, not as RetailBean.
     */
    void getConsumptionFlowe(List<RetailEntityS> retailEntitySList);
    void getRechargePackages(List<RechargePackagesBean> rechargePackagesBeen);
    void getVipCashFlow(List<VipCashFlowEntityBean> vipCashFlowEntityBeanList);
    void getVipClsBean(VipClsBean vipClsBean);
}
