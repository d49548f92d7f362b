/*
 * Describes one payment method. The fields passed to the eleven-argument constructor are the ones
 * PaymentBeanDao stores in the Payment table. The remaining public and private fields hold
 * per-sale state such as the amount chosen, selection, exchange rate, currency and card balances.
 * The class is Serializable, so a whole payment, including that sale state, can be passed as
 * serialized data. getId is the only accessor that changes a value: it never returns null and
 * trims whitespace.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class PaymentBean extends BaseBean implements Serializable{
    /**
     * Fixed explicitly, so Java serialization does not compute one from the class shape, which
     * would change whenever fields are added.
     */
    private static final long serialVersionUID = -1391987332400954219L;
    /**
     * Primary key column of the Payment table through PaymentBeanDao.
     */
    private String Id;
    //名字
    private String Name;
    //标识
    private String Flag;
    //备注
    private String Memo;
    //是否显示卡号
    private String IsshowNo;
    //键名
    private String keyName;
    //POS标示
    private String PosFlag;
    //由于由此可以进行客户端排序
    private int orderNum;
    //是否涉及找零
    private String CashBoxFlag;
    //交班是否涉及
    private String HandInFlag;
    //会员积分判断是否支持积分
    private String VipIntegralFlag;

    /**
     * 以下是实体，非数据库字段
     */
    //表示选中，实际付款额
    private double price;

    //是否选中
    public boolean selected;

    //表示汇率
    public double ExchangeRate = 1.0;

    //币种
    public String CoinId = "RMB";



    /**
     * The card fields are public and read or written directly; toString prints them, but no
     * constructor or accessor sets them.
     */
    public double CardBalance;

    public double CardPresentBalance;

    public double CardPay;

    public double CardPresentPay;

    public String CardId;

    public String getCashBoxFlag() {
        return CashBoxFlag;
    }

    public String getFlag() {
        return Flag;
    }

    public String getHandInFlag() {
        return HandInFlag;
    }

    /**
     * Null becomes "" and surrounding spaces are dropped, so " 01 " gives "01". PaymentBeanDao
     * binds and keys by this value, so the stored Id is the trimmed one.
     */
    public String getId() {
        return Id == null ? "" : Id.trim();
    }

    public String getIsshowNo() {
        return IsshowNo;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getPosFlag() {
        return PosFlag;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returns the public selected field, which callers may also set directly.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getVipIntegralFlag() {
        return VipIntegralFlag;
    }

    public void setCashBoxFlag(String cashBoxFlag) {
        CashBoxFlag = cashBoxFlag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public void setHandInFlag(String handInFlag) {
        HandInFlag = handInFlag;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsshowNo(String isshowNo) {
        IsshowNo = isshowNo;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPosFlag(String posFlag) {
        PosFlag = posFlag;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVipIntegralFlag(String vipIntegralFlag) {
        VipIntegralFlag = vipIntegralFlag;
    }

    /**
     * Leaves every field at its default, including ExchangeRate 1.0 and CoinId "RMB".
     */
    public PaymentBean() {
    }

    /**
     * Parameter order matches the Payment columns as PaymentBeanDao.readEntity passes them. Price,
     * selection and card fields keep their defaults.
     */
    public PaymentBean(String Id, String Name, String Flag, String Memo,
                       String IsshowNo, String keyName, String PosFlag, int orderNum,
                       String CashBoxFlag, String HandInFlag, String VipIntegralFlag) {
        this.Id = Id;
        this.Name = Name;
        this.Flag = Flag;
        this.Memo = Memo;
        this.IsshowNo = IsshowNo;
        this.keyName = keyName;
        this.PosFlag = PosFlag;
        this.orderNum = orderNum;
        this.CashBoxFlag = CashBoxFlag;
        this.HandInFlag = HandInFlag;
        this.VipIntegralFlag = VipIntegralFlag;
    }

    /**
     * Prints Id untrimmed, and leaves out HandInFlag, VipIntegralFlag and selected.
     */
    @Override
    public String toString() {
        return "PaymentBean{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", Flag='" + Flag + '\'' +
                ", Memo='" + Memo + '\'' +
                ", IsshowNo='" + IsshowNo + '\'' +
                ", keyName='" + keyName + '\'' +
                ", PosFlag='" + PosFlag + '\'' +
                ", orderNum=" + orderNum +
                ", CashBoxFlag='" + CashBoxFlag + '\'' +
                ", price=" + price +
                ", ExchangeRate=" + ExchangeRate +
                ", CoinId='" + CoinId + '\'' +
                ", CardBalance=" + CardBalance +
                ", CardPresentBalance=" + CardPresentBalance +
                ", CardPay=" + CardPay +
                ", CardPresentPay=" + CardPresentPay +
                ", CardId='" + CardId + '\'' +
                '}';
    }
}
