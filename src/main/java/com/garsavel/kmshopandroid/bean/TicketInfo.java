/*
 * Receives one coupon record from an XML document whose root element is "Result", read by the
 * Simple XML framework into the public fields. Setting strict = false lets the parser skip any XML
 * elements that have no matching field here. Text fields, including the dates and the status, keep
 * the server's strings as they are; only the face amount CardAmt and the minimum spend Least_cost
 * are parsed as numbers. The getters and setters read and write the same public fields, so both
 * access paths always see the same values.
 */
package com.garsavel.kmshopandroid.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** 
 * 优惠券信息
*/
@Root(name = "Result", strict = false)
public class TicketInfo {
    /**
     * OpenId
     */
    @Element
    public String OpenId;

    /**
     * CustId
     */
    @Element
    public String CustId;

    /**
     * 优惠券号
     */
    @Element
    public String TicketNo;

    /**
     * 优惠券类型
     */
    @Element
    public String TicketClsType;

    /**
     * 优惠券编号
     */
    @Element
    public String TicketClsNo;

    /**
     * 优惠券名称
     */
    @Element
    public String TicketClsName;

    /**
     * 券状态
     */
    @Element
    public String Status;

    /**
     * 代金卷面额
     */
    @Element
    public double CardAmt;

    /**
     * 领取时间
     */
    @Element
    public String CreateDate;

    /**
     * 开始时间
     */
    @Element
    public String StartDate;

    /**
     * 到期时间
     */
    @Element
    public String EndDate;

    /**
     * 券说明
     */
    @Element
    public  String GiftDesc;

    /**
     * 最小消费金额
     */
    @Element
    public double  Least_cost;

    /**
     * CardAmt is a double, so an amount such as 0.1 is held as a binary approximation; nothing
     * here rounds it.
     */
    public double getCardAmt() {
        return CardAmt;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCustId() {
        return CustId;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getGiftDesc() {
        return GiftDesc;
    }

    /**
     * Least_cost is returned exactly as parsed, and this class never compares it against any
     * purchase total.
     */
    public double getLeast_cost() {
        return Least_cost;
    }

    public String getOpenId() {
        return OpenId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStatus() {
        return Status;
    }

    public String getTicketClsName() {
        return TicketClsName;
    }

    public String getTicketClsNo() {
        return TicketClsNo;
    }

    public String getTicketClsType() {
        return TicketClsType;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public void setCardAmt(double cardAmt) {
        CardAmt = cardAmt;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCustId(String custId) {
        CustId = custId;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setGiftDesc(String giftDesc) {
        GiftDesc = giftDesc;
    }

    public void setLeast_cost(double least_cost) {
        Least_cost = least_cost;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTicketClsName(String ticketClsName) {
        TicketClsName = ticketClsName;
    }

    public void setTicketClsNo(String ticketClsNo) {
        TicketClsNo = ticketClsNo;
    }

    public void setTicketClsType(String ticketClsType) {
        TicketClsType = ticketClsType;
    }

    public void setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
    }
}
