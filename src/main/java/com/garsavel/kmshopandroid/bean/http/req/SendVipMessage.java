/*
 * Describes one sale in public fields: order and operator ids, time, branch name, three amounts,
 * and lists of lines and payments.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

public class SendVipMessage {
    public String branchname;
    public double discountamt;
    public List<SendVipMessageItem> item;
    public String operid;
    public String opertime;
    public String orderid;
    public List<SendVipMessagePay> pay;
    public double realamt;
    public double saleamount;
}
