/*
 * Plain Serializable data holder with thirty-three instance fields, mostly Strings and doubles,
 * plus a nested VipClsBean in Mode and a List<String>. It holds no logic: every getter returns its
 * field directly and every setter stores its argument as given, with no trimming, null handling or
 * validation. The 31-argument constructor fills every field except PrintProjectInfo, SmallChange
 * and Mode, which only their setters set; the no-arg constructor leaves all fields at their
 * defaults.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;
import java.util.List;

public class VipBean extends BaseBean implements Serializable {


    /**
     * Java serialization writes this value with each object; changing it makes previously
     * serialized VipBean data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5L;
    /**
     * Only the no-arg constructor keeps this "" default; the full constructor and setBranchId
     * store whatever they are given, null included.
     */
    private String BranchId = "";

    private String Id;

    private String VipClsId;

    private String CardFlag;


    private String Status;

    private String BeginDate;

    private String EndDate;

    private String Name;

    private String Mobile;

    /**
     * Amounts here and below are plain doubles that the class neither rounds nor checks, so they
     * hold exactly what was last set.
     */
    private double TotalConsAmt;

    private double TotalIntegral;

    private double Integral;

    private String Sex;

    private double Balance;

    /**
     * No code ties EncryptBalance to Balance, or ValidCreditAmt to CreditAmt; setting one leaves
     * the other unchanged.
     */
    private String EncryptBalance;

    private String Password;

    private String Sn;

    private String TradeId;

    private String Addr;

    private double Deposit;

    private String IntroduceCard;

    private String Birthday;

    private String Memo;

    private String TradeId2;

    private String TradeId3;

    private double CreditAmt;

    private double ValidCreditAmt;

    private String SendDate;

    /**
     * The list is stored and returned by reference, so changes a caller makes to it after
     * setPrintProjectInfo or getPrintProjectInfo are seen by this bean.
     */
    private List<String> PrintProjectInfo;

    private double PresentBalance;

    private String Email;

    private String IdentityCardId;

    private String SmallChange;

    /**
     * Default serialization also writes Mode and the list's contents, so serializing throws
     * NotSerializableException if the VipClsBean held here is not Serializable.
     */
    private VipClsBean Mode;

    public String getAddr() {
        return Addr;
    }

    public double getBalance() {
        return Balance;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getBirthday() {
        return Birthday;
    }

    /**
     * Can return null despite the "" default when null was passed to the constructor or
     * setBranchId.
     */
    public String getBranchId() {
        return BranchId;
    }

    public String getCardFlag() {
        return CardFlag;
    }

    public double getCreditAmt() {
        return CreditAmt;
    }

    public double getDeposit() {
        return Deposit;
    }

    public String getEmail() {
        return Email;
    }

    public String getEncryptBalance() {
        return EncryptBalance;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getId() {
        return Id;
    }

    public String getIdentityCardId() {
        return IdentityCardId;
    }

    public double getIntegral() {
        return Integral;
    }

    public String getIntroduceCard() {
        return IntroduceCard;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMobile() {
        return Mobile;
    }

    public VipClsBean getMode() {
        return Mode;
    }

    public String getName() {
        return Name;
    }

    public String getPassword() {
        return Password;
    }

    public double getPresentBalance() {
        return PresentBalance;
    }

    public List<String> getPrintProjectInfo() {
        return PrintProjectInfo;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getSex() {
        return Sex;
    }

    public String getSmallChange() {
        return SmallChange;
    }

    public String getSn() {
        return Sn;
    }

    public String getStatus() {
        return Status;
    }

    public double getTotalConsAmt() {
        return TotalConsAmt;
    }

    public double getTotalIntegral() {
        return TotalIntegral;
    }

    public String getTradeId() {
        return TradeId;
    }

    public String getTradeId2() {
        return TradeId2;
    }

    public String getTradeId3() {
        return TradeId3;
    }

    public double getValidCreditAmt() {
        return ValidCreditAmt;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setCardFlag(String cardFlag) {
        CardFlag = cardFlag;
    }

    public void setCreditAmt(double creditAmt) {
        CreditAmt = creditAmt;
    }

    public void setDeposit(double deposit) {
        Deposit = deposit;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEncryptBalance(String encryptBalance) {
        EncryptBalance = encryptBalance;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIdentityCardId(String identityCardId) {
        IdentityCardId = identityCardId;
    }

    public void setIntegral(double integral) {
        Integral = integral;
    }

    public void setIntroduceCard(String introduceCard) {
        IntroduceCard = introduceCard;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setMode(VipClsBean mode) {
        Mode = mode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPresentBalance(double presentBalance) {
        PresentBalance = presentBalance;
    }

    public void setPrintProjectInfo(List<String> printProjectInfo) {
        PrintProjectInfo = printProjectInfo;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSmallChange(String smallChange) {
        SmallChange = smallChange;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTotalConsAmt(double totalConsAmt) {
        TotalConsAmt = totalConsAmt;
    }

    public void setTotalIntegral(double totalIntegral) {
        TotalIntegral = totalIntegral;
    }

    public void setTradeId(String tradeId) {
        TradeId = tradeId;
    }

    public void setTradeId2(String tradeId2) {
        TradeId2 = tradeId2;
    }

    public void setTradeId3(String tradeId3) {
        TradeId3 = tradeId3;
    }

    public void setValidCreditAmt(double validCreditAmt) {
        ValidCreditAmt = validCreditAmt;
    }

    /**
     * Stores vipClsId untrimmed, unlike VipBaseIntegralBean's setter, which trims.
     */
    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    /**
     * Arguments are positional and several doubles sit side by side, so swapping two of them, such
     * as totalIntegral and integral, still compiles; branchId comes seventh, after endDate, not in
     * its declaration order.
     */
    public VipBean(String id, String vipClsId, String cardFlag, String status, String beginDate, String endDate, String branchId, String name, String mobile, double totalConsAmt, double totalIntegral, double integral, String sex, double balance, String encryptBalance, String password, String sn, String tradeId, String addr, double deposit, String introduceCard, String birthday, String memo, String tradeId2, String tradeId3, double creditAmt, double validCreditAmt, String sendDate, double presentBalance, String email, String identityCardId) {
        Id = id;
        VipClsId = vipClsId;
        CardFlag = cardFlag;
        Status = status;
        BeginDate = beginDate;
        EndDate = endDate;
        BranchId = branchId;
        Name = name;
        Mobile = mobile;
        TotalConsAmt = totalConsAmt;
        TotalIntegral = totalIntegral;
        Integral = integral;
        Sex = sex;
        Balance = balance;
        EncryptBalance = encryptBalance;
        Password = password;
        Sn = sn;
        TradeId = tradeId;
        Addr = addr;
        Deposit = deposit;
        IntroduceCard = introduceCard;
        Birthday = birthday;
        Memo = memo;
        TradeId2 = tradeId2;
        TradeId3 = tradeId3;
        CreditAmt = creditAmt;
        ValidCreditAmt = validCreditAmt;
        SendDate = sendDate;
        PresentBalance = presentBalance;
        Email = email;
        IdentityCardId = identityCardId;
    }

    /**
     * Leaves every String except BranchId null, every double 0.0 and Mode and PrintProjectInfo
     * null, for callers that fill the bean through setters.
     */
    public VipBean() {
    }
}
