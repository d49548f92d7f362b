/*
 * Request that records a coupon sale. It holds operator, branches, date, member, amounts, sales
 * person, sale way and memo as public strings, plus wrapped row lists for payments and sold
 * entries.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.CouponRetailEntryBean;
import com.garsavel.kmshopandroid.bean.CouponRetailPayBean;

import java.util.List;

public class InsertCouponRetailReq extends BaseReqBean {

    public String OperId;
    public String BranchId;
    public String OperBranchId;
    public String OperDate;
    public String VipId;
    /**
     * Amounts are strings here, so callers format numbers before setting them.
     */
    public String Amount;
    public String PayAmt;
    public String SalesMan;
    public String SellWay;
    public String Memo;
    public CouponRetailPayBeans CouponRetailPay;
    public CouponRetailEntryBeans  CouponRetailEntry;

    public static class CouponRetailPayBeans {
        public List<CouponRetailPayBean> row;
    }

    public static class CouponRetailEntryBeans {
        public List<CouponRetailEntryBean> row;

    }
}
