/*
 * Stored-value request at the counter, for a counter scheme: it carries the operator, branch,
 * amount, salesman and customer details. It also carries a CounterRechargeEntry that groups the
 * payment rows. The amount, quantity and count values are strings. Each payment RowBean holds
 * double amounts and a Long FlowId, which is separate from the String FlowId the outer request
 * inherits.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.ArrayList;
import java.util.List;

public class DepositCounterReq extends BaseReqBean {

    public String OperId;
    public String BranchId;
    public String OperBranchId;
    public String CounterSchemeId;
    public String PresentQty;
    public String Amount;
    public String SalesMan;
    public String CustomerName;
    //会员ID
    public String VipId;
    //手机号
    public String Mobile;
    public String TotalCount;
    //支付信息
    public CounterRechargeEntry CounterRechargeEntry;

    public static class CounterRechargeEntry {
        /**
         * Initialized to an empty list, so getRow().add(...) works without calling setRow first.
         * Calling setRow(null) would undo that.
         */
        private List<RowBean> row=new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public static class RowBean {
            public String SheetId;
            public String Sequence;
            /**
             * This is a boxed Long, so it can be null, unlike the primitive doubles PayAmt and
             * ExchangeRate, which default to 0.0.
             */
            public Long FlowId;
            public String CardId;
            public String Memo;
            public double ExchangeRate;
            public String SellWay;
            public double PayAmt;
            public String PayWay;
            public String CoinId;
        }
    }
}
