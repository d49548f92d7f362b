/*
 * Carries a member's balance data on top of the BaseResp2 fields. The two amount setters pass
 * their argument through MathUtil.roundTwoDigits before storing it, so getBalance and
 * getPresentBalance return that helper's result rather than the raw input. Every other field is
 * stored as given. clone delegates to the superclass and casts the result to this type.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.BaseResp2;

import java.io.Serializable;

public class GetVipBalanceRespBean extends BaseResp2 implements Cloneable, Serializable {

    public String PayWay;
    /**
     * This is a separate field from the private PresentBalance below. Java names are
     * case-sensitive, so setPresentBalance and getPresentBalance never read or write this one.
     */
    public double presentBalance;
    public String SmallChange;
    public String BalanceSmallChangeStr;

    private String Id;
    private double Balance;
    private double PresentBalance;
    private String LastTime;
    private String CardFlag;
    private String EncryptBalance;
    /**
     * VipId and BalanceSmallChange have no accessors and are reached only as public fields.
     */
    public String VipId;
    public String BalanceSmallChange;


    @Override
    public GetVipBalanceRespBean clone() throws CloneNotSupportedException {
        return (GetVipBalanceRespBean) super.clone();
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double Balance) {
        this.Balance = MathUtil.roundTwoDigits(Balance);
    }

    public double getPresentBalance() {
        return PresentBalance;
    }

    public void setPresentBalance(double PresentBalance) {
        this.PresentBalance = MathUtil.roundTwoDigits(PresentBalance);
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    public String getCardFlag() {
        return CardFlag;
    }

    public void setCardFlag(String CardFlag) {
        this.CardFlag = CardFlag;
    }

    public String getEncryptBalance() {
        return EncryptBalance;
    }

    public void setEncryptBalance(String EncryptBalance) {
        this.EncryptBalance = EncryptBalance;
    }


    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }

}
