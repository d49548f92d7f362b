/*
 * Request carrying one whole retail sale under a Request root element. Each of its six public
 * fields is a wrapper whose @Root name matches the field. Five of them hold row lists, while
 * RetailEntry holds a single RetailBean row.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;

import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class InsertRetailReqBean extends BaseReqBean {

    public VipRechargeBalanceEntity VipRechargeBalanceEntity;//会员卡
    public VipCashFlowEntity VipCashFlowEntity;//会员流水账
    public RetailEntryEntry RetailEntryEntity;//商品销售RetailEntryBean
    public RetailPayEntity RetailPayEntity;//支付方式
    public RetailCustomerEntity RetailCustomerEntity;//客户销售流水  RetailCustomerBean
    public RetailEntry RetailEntry;//销售单

    @Root(name = "VipRechargeBalanceEntity")
    public static class VipRechargeBalanceEntity {
        /**
         * Balance rows reuse the response bean GetVipBalanceRespBean rather than a request type.
         */
        public List<GetVipBalanceRespBean> row;
    }

    @Root(name = "VipCashFlowEntity")
    public static class VipCashFlowEntity {
        public List<VipCashFlowBean> row;
    }

    @Root(name = "RetailEntry")
    public static class RetailEntry {
        public RetailBean row;
    }

    @Root(name = "RetailCustomerEntity")
    public static class RetailCustomerEntity {
        public List<RetailCustomerBean> row;
    }

    @Root(name = "RetailPayEntity")
    public static class RetailPayEntity {
        public List<RetailPayBean> row;
    }

    @Root(name = "RetailEntryEntity")
    public static class RetailEntryEntry {
        public List<RetailEntryBean> row;

    }
}
