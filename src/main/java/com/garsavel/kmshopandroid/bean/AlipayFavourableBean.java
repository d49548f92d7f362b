/*
 * Serializable holder for one Alipay fund channel code and its amount, which turns the code into a
 * Chinese display name and says whether the channel counts as a discount.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class AlipayFavourableBean implements Serializable {
    /**
     * 该等式取值可能为支付宝红包
     * 集分宝
     * 支付宝账户余额
     * 随机立减
     * 预付卡
     * 商家储值卡
     * 商家优惠券
     * 商家红包
     * 蚂蚁花呗
     */
    private String fundChannel;
    /**
     * Kept as a String; nothing here parses or checks it.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getFundChannel() {
        return fundChannel;
    }

    /**
     * Codes not listed give an empty string, including lowercase forms, since matching is
     * case-sensitive. A null fundChannel throws NullPointerException, as a switch on a null String
     * does.
     */
    public String getFundChannelName() {
        String value = "";
        switch (getFundChannel()) {
            case "COUPON":
                value = "支付宝红包";
                break;
            case "POINT":
                value = "集分宝";
                break;
            case "ALIPAYACCOUNT":
                value = "支付宝账户";
                break;
            case "DISCOUNT":
                value = "支付宝随机立减";
                break;
            case "PCARD":
                value = "预付卡";
                break;
            case "MCARD":
                value = "商家储值卡";
                break;
            case "MDISCOUNT":
                value = "商户优惠券";
                break;
            case "MCOUPON":
                value = "商户红包";
                break;
            case "PCREDIT":
                value = "蚂蚁花呗";
                break;
        }
        return value;
    }

    /**
     * 判断此渠道是否可以享受优惠
     *
     * @return 是否可以优惠
     */
    public boolean isFavourable() {
        // COUPON, POINT, DISCOUNT, MDISCOUNT and MCOUPON give true; ALIPAYACCOUNT, PCARD, MCARD,
        // PCREDIT and any unknown code fall to default and give false. A null channel throws here
        // just as in getFundChannelName.
        boolean value;
        switch (getFundChannel()) {
            case "COUPON":
            case "POINT":
            case "DISCOUNT":
            case "MDISCOUNT":
            case "MCOUPON":
                value = true;
                break;
            default:
                value = false;
                break;
        }
        return value;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFundChannel(String fundChannel) {
        this.fundChannel = fundChannel;
    }
}
