/*
 * Turns a finished retail sale into the JSON for a member notification. buildMessageJson fills a
 * SendVipMessage with store, order and operator data. It adds one item per sale line, with totals
 * summed across the lines, and one payment entry per pay record. getPayName looks up each payment
 * method's display name in the local PaymentBean table. The result is serialized with Gson and all
 * apostrophes are removed.
 */
package com.garsavel.kmshopandroid.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.http.req.SendVipMessage;
import com.garsavel.kmshopandroid.bean.http.req.SendVipMessageItem;
import com.garsavel.kmshopandroid.bean.http.req.SendVipMessagePay;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class VipMessageBuilder {
    public static String buildMessageJson(RetailBean bean) {
        SendVipMessage vipMsg = new SendVipMessage();
        // Unless both the pay list and the entry list have items, nothing is filled in, and the
        // JSON of an empty SendVipMessage is returned.
        if(bean.getPayList()!=null&&bean.getPayList().size()>0&&bean.getRetailEntryBeanList()!=null&&bean.getRetailEntryBeanList().size()>0){


        vipMsg.branchname = MyApp.getInstance().getLoginOperator().posBranchName;      //门店名称
        // When no voucher id is set, the record's own id is used instead.
        vipMsg.orderid = TextUtils.isEmpty(bean.getVoucherId()) ? bean.getId() : bean.getVoucherId();   //流水号
        vipMsg.operid = bean.getOperId();
        vipMsg.opertime = DateUtil.formatDate(DateUtil.parseDate(bean.getOperDate()), "yyyyMMdd");
        double saleAmount = 0.0; //消费总额
        double discountAmount = 0.0;  //折扣总额
        double paySubAmt = 0.0;  //实收总额
        List<SendVipMessageItem> items = new ArrayList<>();
        for (RetailEntryBean entryBean : bean.getRetailEntryBeanList()) {
            SendVipMessageItem item = new SendVipMessageItem();
            item.itemno = entryBean.getItemId();
            item.itemname = entryBean.getItemBean().getName();
            item.qty = entryBean.getActualQty();
            item.price = MathUtil.roundTwoDigits(entryBean.getActualPrice());  //单品实际售价
            item.amout = MathUtil.roundTwoDigits(entryBean.getSubAmt());   //行金额
            items.add(item);
            // The paid total is the sum of line amounts. Each line's discount is (original price −
            // actual price) × actual qty. Example: original 10, actual 8, qty 3 and line amount 24
            // add 24 to paySubAmt and 6 to discountAmount.
            paySubAmt = MathUtil.add2(paySubAmt, entryBean.getSubAmt());  //实收总额 = 每个单品的行金额相加
            double t = MathUtil.subtract2(entryBean.getOriginalPrice(), entryBean.getActualPrice()); //原价减实际售价
            discountAmount = MathUtil.add2(discountAmount, MathUtil.multiply2(t, entryBean.getActualQty()));//每个单品的行优惠相加
        }
        vipMsg.item = items;
        // The sale total is derived rather than read. In the example above it is 24 + 6 = 30, so
        // saleamount always equals realamt plus discountamt.
        saleAmount = MathUtil.add2(paySubAmt, discountAmount); //消费总额  = 实收 + 折扣
        vipMsg.saleamount = MathUtil.roundTwoDigits(saleAmount);
        vipMsg.discountamt = MathUtil.roundTwoDigits(discountAmount);
        vipMsg.realamt = MathUtil.roundTwoDigits(paySubAmt);
        List<SendVipMessagePay> pays = new ArrayList<>();
        for (RetailPayBean payBean : bean.getPayList()) {
            SendVipMessagePay pay = new SendVipMessagePay();
            pay.payway = payBean.getPayWay();
            // A pay record whose sellWay is "D" (in any case) is treated as change. Its name gets
            // the "[找零]" suffix and its amount is negated before formatting.
            pay.payName = "D".equalsIgnoreCase(payBean.getSellWay()) ? getPayName(payBean.getPayWay()) + "[找零]" : getPayName(payBean.getPayWay());
            pay.payamout = "D".equalsIgnoreCase(payBean.getSellWay()) ? MathUtil.formatTwoDecimal(payBean.getPayAmt() * (-1)) : MathUtil.formatTwoDecimal(payBean.getPayAmt());
            pays.add(pay);
        }
        vipMsg.pay = pays;
        }

        String jsonText = new Gson().toJson(vipMsg);
        // Every apostrophe is removed from the serialized JSON, including any inside names or
        // other values.
        String json = jsonText.replaceAll("'","");

        return json;
    }

    /**
     * A null or empty payWay, or a payWay with no matching PaymentBean, gives "".
     */
    private static String getPayName(String payWay) {
        if (payWay == null || "".equals(payWay))
            return "";

        PaymentBean paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao()
                .queryBuilder()
                .where(PaymentBeanDao.Properties.Id.eq(payWay))
                .unique();

        return paymentBean == null ? "" : paymentBean.getName();
    }

}
