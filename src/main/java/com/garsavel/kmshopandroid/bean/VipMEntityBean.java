/*
 * Holds a flat record of identity, contact, date, class, branch and account data, with amounts
 * such as balance, integral and credit as doubles. It extends BaseReqBean and implements
 * Serializable, so an instance can be written out whole, including the nested Mode record and the
 * PrintProjectInfo list. Most fields are public, and each getter and setter simply returns or
 * assigns its field, so code that uses the fields directly and code that uses the accessors share
 * the same state. Text fields start as null and numeric fields start at 0.0 until something sets
 * them.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance covers the fields inherited from BaseReqBean only if BaseReqBean is
 * itself Serializable. Otherwise those fields are skipped, and BaseReqBean needs an accessible
 * no-arg constructor for deserialization to succeed.
 */
public class VipMEntityBean extends BaseReqBean implements Serializable{
    /**
     * This is the serialization version tag. If it changes, data serialized with the old value
     * fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5L;

    /**
     * Callers can read and write public fields such as this one without going through the
     * accessors below. Mode and DutyTime are private and can only be reached through
     * getMode/setMode and getDutyTime/setDutyTime.
     */
    public String LoginAccount;
    public String LoginPassword;
    public String Id;
    public String Sn;
    /**
     * This is the nested class record. If it is non-null when this object is serialized,
     * VipClsBean must itself be serializable, or writeObject throws NotSerializableException.
     */
    private VipClsBean Mode;
    public String OriginalId;
    public String Name;
    public String Sex;
    /**
     * Sex and SexFlag are separate strings, and setting one never updates the other.
     */
    public String SexFlag;
    public String IdentityCardId;
    public String Password;
    public String Tel;
    public String Mobile;
    private String DutyTime;
    public String WorkUnit;
    public String Email;
    public String Addr;
    public String Zip;
    public String IntroduceCard;
    /**
     * MakeDate, BeginDate, EndDate and the other dates are plain strings, and nothing here
     * enforces a format. Sorting or comparing them therefore depends on how callers fill them in.
     */
    public String MakeDate;
    public String BeginDate;
    public String EndDate;
    public String Memo;
    /**
     * The list is stored by reference. setPrintProjectInfo keeps the caller's list and
     * getPrintProjectInfo returns that same list, so a change made on either side is seen on the
     * other. It is null until set.
     */
    public List<String> PrintProjectInfo;
    public String VipId;

    public String AncillaryId1;
    public String AncillaryId2;
    public String BranchId;
    public String BranchName;
    public String VipRegionId;
    public String VipRegionName;
    public String Other1;
    public String Other2;
    public String Other3;
    public String CardFlag;
    public String CardFlagName;
    /**
     * Each id and name pair is a set of independent fields, and so is Mode. Calling setVipClsId
     * leaves VipClsName and Mode untouched, and the same holds for the BranchId, VipRegionId,
     * CardFlag and Status pairs, so callers must set both halves to keep a pair consistent.
     */
    public String VipClsId;
    public String VipClsName;
    public String Birthday;
    public String Grade;
    /**
     * Grade, Height and Weight are held as strings, so any numeric use needs parsing first.
     */
    public String Height;
    public String Weight;
    public String QQ;
    public String Status;
    public String StatusName;
    public String SmallChange;
    public String Validity;
    public String RegistDate;
    public String SendDate;
    public String TradeId;
    public String TradeName;
    public String TradeId2;
    public String TradeId3;
    public String PaidFlag;
    public String VipFee;
    public String LastConsumeDate;
    /**
     * Counters and amounts from here on are primitive doubles. An unset value therefore reads as
     * 0.0 rather than null, and cannot be told apart from a real zero.
     */
    public double TotalConsTimes;
    public double TotalConsAmt;
    public double TotalIntegral;
    public double Integral;
    public double Balance;
    /**
     * Balance, PresentBalance, CreditAmt and ValidCreditAmt are independent. Nothing in this class
     * derives one from another or keeps them in step.
     */
    public double PresentBalance;
    public double CreditAmt;
    public double ValidCreditAmt;
    public double RechargingAmt;
    public double ReturnAmt;
    public double Dues;
    public String VipCreditBranchGrantFlag;
    /**
     * This is a separate string from Balance, and setBalance never touches it.
     */
    public String EncryptBalance;
    public double Deposit;
    public String AcceptMessageFlag;
    /**
     * VipFinalAmt, VipFinalIntegral, VipReturnAmt, VipReturnIntegral and VipGiftTicketIds have no
     * getter or setter, so they can only be read and written as public fields. The amount and
     * integral values here are strings, unlike the double figures above, so arithmetic on them
     * needs parsing first.
     */
    public String VipFinalAmt;
    public String VipFinalIntegral;
    public String VipReturnAmt;
    public String VipReturnIntegral;
    public String VipGiftTicketIds;
    public String OperId;
    public String OperDate;
    public String VipClsCardFlag;
    public double Num1;
    public double Num2;
    public double Num3;
    /**
     * This is the only lowercase field, and it also has no accessor. It is reached solely as a
     * public field.
     */
    public String paydetail;


    /**
     * Accessors are ordered alphabetically by field, with all getters first and all setters after
     * them.
     */
    public String getAcceptMessageFlag() {
        return AcceptMessageFlag;
    }

    public String getAddr() {
        return Addr;
    }

    public String getAncillaryId1() {
        return AncillaryId1;
    }

    public String getAncillaryId2() {
        return AncillaryId2;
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

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getCardFlag() {
        return CardFlag;
    }

    public String getCardFlagName() {
        return CardFlagName;
    }

    public double getCreditAmt() {
        return CreditAmt;
    }

    public double getDeposit() {
        return Deposit;
    }

    public double getDues() {
        return Dues;
    }

    /**
     * Because DutyTime is private, this getter and setDutyTime are the only way to reach it from
     * outside the class.
     */
    public String getDutyTime() {
        return DutyTime;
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

    /**
     * FlowId is not declared in this class, so this getter and setFlowId read and write the field
     * inherited from BaseReqBean.
     */
    public String getFlowId() {
        return FlowId;
    }

    public String getGrade() {
        return Grade;
    }

    public String getHeight() {
        return Height;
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

    public String getLastConsumeDate() {
        return LastConsumeDate;
    }

    public String getLoginAccount() {
        return LoginAccount;
    }

    public String getLoginPassword() {
        return LoginPassword;
    }

    public String getMakeDate() {
        return MakeDate;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Returns the nested VipClsBean by reference, so changes to the returned object are visible
     * through this bean. It is null until setMode is called.
     */
    public VipClsBean getMode() {
        return Mode;
    }

    public String getName() {
        return Name;
    }

    public double getNum1() {
        return Num1;
    }

    public double getNum2() {
        return Num2;
    }

    public double getNum3() {
        return Num3;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return OperId;
    }

    public String getOriginalId() {
        return OriginalId;
    }

    public String getOther1() {
        return Other1;
    }

    public String getOther2() {
        return Other2;
    }

    public String getOther3() {
        return Other3;
    }

    public String getPaidFlag() {
        return PaidFlag;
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

    public String getQQ() {
        return QQ;
    }

    public double getRechargingAmt() {
        return RechargingAmt;
    }

    public String getRegistDate() {
        return RegistDate;
    }

    public double getReturnAmt() {
        return ReturnAmt;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getSex() {
        return Sex;
    }

    public String getSexFlag() {
        return SexFlag;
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

    public String getStatusName() {
        return StatusName;
    }

    public String getTel() {
        return Tel;
    }

    public double getTotalConsAmt() {
        return TotalConsAmt;
    }

    public double getTotalConsTimes() {
        return TotalConsTimes;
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

    public String getTradeName() {
        return TradeName;
    }

    public double getValidCreditAmt() {
        return ValidCreditAmt;
    }

    public String getValidity() {
        return Validity;
    }

    public String getVipClsCardFlag() {
        return VipClsCardFlag;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public String getVipClsName() {
        return VipClsName;
    }

    public String getVipCreditBranchGrantFlag() {
        return VipCreditBranchGrantFlag;
    }

    public String getVipFee() {
        return VipFee;
    }

    public String getVipId() {
        return VipId;
    }

    public String getVipRegionId() {
        return VipRegionId;
    }

    public String getVipRegionName() {
        return VipRegionName;
    }

    public String getWeight() {
        return Weight;
    }

    public String getWorkUnit() {
        return WorkUnit;
    }

    public String getZip() {
        return Zip;
    }

    /**
     * Setters assign without validation, so null, empty strings and negative amounts are all
     * stored exactly as given.
     */
    public void setAcceptMessageFlag(String acceptMessageFlag) {
        AcceptMessageFlag = acceptMessageFlag;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public void setAncillaryId1(String ancillaryId1) {
        AncillaryId1 = ancillaryId1;
    }

    public void setAncillaryId2(String ancillaryId2) {
        AncillaryId2 = ancillaryId2;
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

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setCardFlag(String cardFlag) {
        CardFlag = cardFlag;
    }

    public void setCardFlagName(String cardFlagName) {
        CardFlagName = cardFlagName;
    }

    public void setCreditAmt(double creditAmt) {
        CreditAmt = creditAmt;
    }

    public void setDeposit(double deposit) {
        Deposit = deposit;
    }

    public void setDues(double dues) {
        Dues = dues;
    }

    public void setDutyTime(String dutyTime) {
        DutyTime = dutyTime;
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

    /**
     * Writes the inherited FlowId, which is the same field that getFlowId returns.
     */
    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public void setHeight(String height) {
        Height = height;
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

    public void setLastConsumeDate(String lastConsumeDate) {
        LastConsumeDate = lastConsumeDate;
    }

    public void setLoginAccount(String loginAccount) {
        LoginAccount = loginAccount;
    }

    public void setLoginPassword(String loginPassword) {
        LoginPassword = loginPassword;
    }

    public void setMakeDate(String makeDate) {
        MakeDate = makeDate;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * Replaces the nested class record, and passing null clears it. This has no effect on VipClsId
     * or VipClsName.
     */
    public void setMode(VipClsBean mode) {
        Mode = mode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNum1(double num1) {
        Num1 = num1;
    }

    public void setNum2(double num2) {
        Num2 = num2;
    }

    public void setNum3(double num3) {
        Num3 = num3;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setOriginalId(String originalId) {
        OriginalId = originalId;
    }

    public void setOther1(String other1) {
        Other1 = other1;
    }

    public void setOther2(String other2) {
        Other2 = other2;
    }

    public void setOther3(String other3) {
        Other3 = other3;
    }

    public void setPaidFlag(String paidFlag) {
        PaidFlag = paidFlag;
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

    /**
     * The parameter has the same name as the field, so the this. prefix is required. Without it
     * the assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setRechargingAmt(double rechargingAmt) {
        RechargingAmt = rechargingAmt;
    }

    public void setRegistDate(String registDate) {
        RegistDate = registDate;
    }

    public void setReturnAmt(double returnAmt) {
        ReturnAmt = returnAmt;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSexFlag(String sexFlag) {
        SexFlag = sexFlag;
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

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setTotalConsAmt(double totalConsAmt) {
        TotalConsAmt = totalConsAmt;
    }

    public void setTotalConsTimes(double totalConsTimes) {
        TotalConsTimes = totalConsTimes;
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

    public void setTradeName(String tradeName) {
        TradeName = tradeName;
    }

    public void setValidCreditAmt(double validCreditAmt) {
        ValidCreditAmt = validCreditAmt;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public void setVipClsCardFlag(String vipClsCardFlag) {
        VipClsCardFlag = vipClsCardFlag;
    }

    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    public void setVipClsName(String vipClsName) {
        VipClsName = vipClsName;
    }

    public void setVipCreditBranchGrantFlag(String vipCreditBranchGrantFlag) {
        VipCreditBranchGrantFlag = vipCreditBranchGrantFlag;
    }

    public void setVipFee(String vipFee) {
        VipFee = vipFee;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public void setVipRegionId(String vipRegionId) {
        VipRegionId = vipRegionId;
    }

    public void setVipRegionName(String vipRegionName) {
        VipRegionName = vipRegionName;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public void setWorkUnit(String workUnit) {
        WorkUnit = workUnit;
    }

    public void setZip(String zip) {
        Zip = zip;
    }
}
