/*
 * Carries one retail receipt in memory. It holds header values such as branch, shift, operator,
 * amounts and points, together with lists of entry lines, payments, member cash flows, consumed
 * items and promotion certificates, and attached customer and member objects. It is plain state
 * with getters and setters and no logic beyond a few defaults, so callers may fill and read it in
 * any order. It is Serializable so it can be passed as a whole, and clone gives a shallow copy
 * that shares every list and nested object with the original.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.bean.http.req.GiftUseByIdReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

public class RetailBean implements Serializable, Cloneable {
    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized RetailBean data fail to load.
     */
    private static final long serialVersionUID = 6l;
    private String Id;
    /**
     * Defaults to "RT" only for the no-argument constructor; the full constructor overwrites it
     * with whatever it is passed, including null.
     */
    private String Type = "RT";
    private String BranchId;
    private String SellWay;
    private String VoucherId;
    private double Amount;
    private double SheetIntegralAmt;
    private double EarnedReward;
    private String CrmReceiptNo;
    private String TicketChangedFlag;
    private String ShiftId;
    private String BusinessDate;
    private String VipId;
    private String OperId;
    private String OperDate;
    private String OperBranchId;
    private String Memo;
    /**
     * Starts as "0" for the no-argument constructor, and the full constructor replaces it like
     * Type.
     */
    private String TransFlag = "0";
    private String SheetFlag;
    private String DutyTime;
    private double IntegralFlow;// 本次小票使用的积分数
    private String UniquenessStr;// 唯一值
    private double shippingFee;//送货上门运费
    private String xddRetailId;
    private String xddPayType;//小程序支付的方式
    /**
     * Entry lines of the receipt, exposed as getRetailEntryBeanList and setRetailEntryBeanList
     * rather than under the field's own name. Like the other lists except
     * promotionCertificateList, it starts as null.
     */
    private List<RetailEntryBean> list;
    private List<RetailPayBean> payList;
    /**
     * customerBean and RetailCustomer are two independent fields of the same type; setting one
     * leaves the other unchanged.
     */
    private RetailCustomerBean customerBean;
    private VipMEntityBean vipBean;
    private VipBean vipLocalBean;
    private double IntegralChangeCash;//积分兑换的金额
    /**
     * Public, with no accessor, so callers read and write it directly. toString still prints it.
     */
    public List<GiftUseByIdReqBean.RowBean> giftUseList;
    private int totalPiece;//总小票共多少件商品。
    List<VipCashFlowBean> vipCashFlowList;
    List<VipConsumeItemBean> vipConsumeItemList;
    /**
     * The field shares its name with the nested type. Java reads that name as the type in
     * declarations and as this field in expressions, so the getter and setter below both act on
     * this field.
     */
    public VipRechargeBalanceEntity VipRechargeBalanceEntity;//会员充值和支付使用
    private double vipConsumeItemAmt;//会员消耗项目的时候的金额
    private double giftAmt;//非会员赠送了礼券的金额
    public String tempMemo;//临时memo字段
    private String giftCertificateSheetId;
    private int giftCertificateCount;// 赠送的优惠券的数量
    /**
     * Created empty, so getPromotionCertificateList returns a non-null list unless a caller sets
     * null.
     */
    List<PromotionCertificate> promotionCertificateList = new ArrayList<>();

    private String O2oOrderno;// 外卖订单号的id

    /**
     * Kept as text, unlike the double Amount, so callers must parse it before doing arithmetic
     * with it.
     */
    private String payAbleAmt;//实际需要支付的金额
    private RetailCustomerBean RetailCustomer;
    private double PrintIntegral;//小票积分打印选项

    // 会员充值和支付使用
    @Root(name = "VipRechargeBalanceEntity")
    public static class VipRechargeBalanceEntity implements Serializable {
        public List<GetVipBalanceRespBean> row;

    }

    /**
     * Leaves every field at its declared default: Type "RT", TransFlag "0", an empty promotion
     * certificate list, and null or zero elsewhere.
     */
    public RetailBean() {
        super();
    }

    /**
     * Sets 27 header values, including SendWxMsg. The lists, nested customer and member objects,
     * counts, gift amounts and PrintIntegral keep their defaults and must be set separately.
     */
    public RetailBean(String id, String type, String branchId, String sellWay, String voucherId,
                      double amount, double sheetIntegralAmt, double earnedReward,
                      String crmReceiptNo, String ticketChangedFlag, String shiftId,
                      String businessDate, String vipId, String operId, String operDate,
                      String operBranchId, String memo, String transFlag, String sheetFlag,
                      String dutyTime, double integralFlow, String uniquenessStr, double shippingFee,
                      String xddRetailId, String xddPayType, String payAbleAmt, String sendWxMsg) {
        this.Id = id;
        this.Type = type;
        this.BranchId = branchId;
        this.SellWay = sellWay;
        this.VoucherId = voucherId;
        this.Amount = amount;
        this.SheetIntegralAmt = sheetIntegralAmt;
        this.EarnedReward = earnedReward;
        this.CrmReceiptNo = crmReceiptNo;
        this.TicketChangedFlag = ticketChangedFlag;
        this.ShiftId = shiftId;
        this.BusinessDate = businessDate;
        this.VipId = vipId;
        this.OperId = operId;
        this.OperDate = operDate;
        this.OperBranchId = operBranchId;
        this.Memo = memo;
        this.TransFlag = transFlag;
        this.SheetFlag = sheetFlag;
        this.DutyTime = dutyTime;
        this.IntegralFlow = integralFlow;
        this.UniquenessStr = uniquenessStr;
        this.shippingFee = shippingFee;
        this.xddRetailId = xddRetailId;
        this.xddPayType = xddPayType;
        this.payAbleAmt = payAbleAmt;
        this.SendWxMsg = sendWxMsg;
    }

    /**
     * Because the class implements Cloneable, super.clone does not throw here. The copy is
     * shallow, so its lists and nested beans are the same objects as the original's, and changing
     * one changes the other.
     */
    @Override
    public RetailBean clone() throws CloneNotSupportedException {
        return (RetailBean) super.clone();
    }

    public double getAmount() {
        return Amount;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getBusinessDate() {
        return BusinessDate;
    }

    public String getCrmReceiptNo() {
        return CrmReceiptNo;
    }

    public RetailCustomerBean getCustomerBean() {
        return customerBean;
    }

    public String getDutyTime() {
        return DutyTime;
    }

    public double getEarnedReward() {
        return EarnedReward;
    }

    public double getGiftAmt() {
        return giftAmt;
    }

    public int getGiftCertificateCount() {
        return giftCertificateCount;
    }

    public String getGiftCertificateSheetId() {
        return giftCertificateSheetId;
    }

    public String getId() {
        return Id;
    }

    public double getIntegralChangeCash() {
        return IntegralChangeCash;
    }

    public double getIntegralFlow() {
        return IntegralFlow;
    }

    public String getMemo() {
        return Memo;
    }

    public String getO2oOrderno() {
        return O2oOrderno;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return OperId;
    }

    public String getPayAbleAmt() {
        return payAbleAmt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this receipt.
     */
    public List<RetailPayBean> getPayList() {
        return payList;
    }

    public double getPrintIntegral() {
        return PrintIntegral;
    }

    public List<PromotionCertificate> getPromotionCertificateList() {
        return promotionCertificateList;
    }

    public RetailCustomerBean getRetailCustomer() {
        return RetailCustomer;
    }

    /**
     * Returns the field named list, the receipt's entry lines; it is null until
     * setRetailEntryBeanList is called.
     */
    public List<RetailEntryBean> getRetailEntryBeanList() {
        return list;
    }

    public String getSellWay() {
        return SellWay;
    }

    /**
     * SendWxMsg is also a public field declared at the end of the class, so it can be read here or
     * directly, and the full constructor sets it too.
     */
    public String getSendWxMsg() {
        return SendWxMsg;
    }

    public String getSheetFlag() {
        return SheetFlag;
    }

    public double getSheetIntegralAmt() {
        return SheetIntegralAmt;
    }

    public String getShiftId() {
        return ShiftId;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public String getTicketChangedFlag() {
        return TicketChangedFlag;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    public String getTransFlag() {
        return TransFlag;
    }

    public String getType() {
        return Type;
    }

    public String getUniquenessStr() {
        return UniquenessStr;
    }

    public VipMEntityBean getVipBean() {
        return vipBean;
    }

    public List<VipCashFlowBean> getVipCashFlowList() {
        return vipCashFlowList;
    }

    public double getVipConsumeItemAmt() {
        return vipConsumeItemAmt;
    }

    public List<VipConsumeItemBean> getVipConsumeItemList() {
        return vipConsumeItemList;
    }

    public String getVipId() {
        return VipId;
    }

    public VipBean getVipLocalBean() {
        return vipLocalBean;
    }

    /**
     * Returns the same field that the public VipRechargeBalanceEntity member exposes directly.
     */
    public VipRechargeBalanceEntity getVipRechargeBalanceEntity() {
        return VipRechargeBalanceEntity;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public String getXddPayType() {
        return xddPayType;
    }

    public String getXddRetailId() {
        return xddRetailId;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setBusinessDate(String businessDate) {
        BusinessDate = businessDate;
    }

    public void setCrmReceiptNo(String crmReceiptNo) {
        CrmReceiptNo = crmReceiptNo;
    }

    public void setCustomerBean(RetailCustomerBean customerBean) {
        this.customerBean = customerBean;
    }

    public void setDutyTime(String dutyTime) {
        DutyTime = dutyTime;
    }

    public void setEarnedReward(double earnedReward) {
        EarnedReward = earnedReward;
    }

    public void setGiftAmt(double giftAmt) {
        this.giftAmt = giftAmt;
    }

    public void setGiftCertificateCount(int giftCertificateCount) {
        this.giftCertificateCount = giftCertificateCount;
    }

    public void setGiftCertificateSheetId(String giftCertificateSheetId) {
        this.giftCertificateSheetId = giftCertificateSheetId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIntegralChangeCash(double integralChangeCash) {
        IntegralChangeCash = integralChangeCash;
    }

    public void setIntegralFlow(double integralFlow) {
        IntegralFlow = integralFlow;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setO2oOrderno(String o2oOrderno) {
        O2oOrderno = o2oOrderno;
    }

    public void setOperBranchId(String operBranchId) {
        OperBranchId = operBranchId;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setPayAbleAmt(String payAbleAmt) {
        this.payAbleAmt = payAbleAmt;
    }

    public void setPayList(List<RetailPayBean> payList) {
        this.payList = payList;
    }

    public void setPrintIntegral(double printIntegral) {
        PrintIntegral = printIntegral;
    }

    public void setPromotionCertificateList(List<PromotionCertificate> promotionCertificateList) {
        this.promotionCertificateList = promotionCertificateList;
    }

    public void setRetailCustomer(RetailCustomerBean retailCustomer) {
        RetailCustomer = retailCustomer;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up in
     * this receipt.
     */
    public void setRetailEntryBeanList(List<RetailEntryBean> list) {
        this.list = list;
    }

    public void setSellWay(String sellWay) {
        SellWay = sellWay;
    }

    public void setSendWxMsg(String sendWxMsg) {
        SendWxMsg = sendWxMsg;
    }

    public void setSheetFlag(String sheetFlag) {
        SheetFlag = sheetFlag;
    }

    public void setSheetIntegralAmt(double sheetIntegralAmt) {
        SheetIntegralAmt = sheetIntegralAmt;
    }

    public void setShiftId(String shiftId) {
        ShiftId = shiftId;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setTicketChangedFlag(String ticketChangedFlag) {
        TicketChangedFlag = ticketChangedFlag;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    public void setTransFlag(String transFlag) {
        TransFlag = transFlag;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUniquenessStr(String uniquenessStr) {
        UniquenessStr = uniquenessStr;
    }

    public void setVipBean(VipMEntityBean vipBean) {
        this.vipBean = vipBean;
    }

    public void setVipCashFlowList(List<VipCashFlowBean> vipCashFlowList) {
        this.vipCashFlowList = vipCashFlowList;
    }

    public void setVipConsumeItemAmt(double vipConsumeItemAmt) {
        this.vipConsumeItemAmt = vipConsumeItemAmt;
    }

    public void setVipConsumeItemList(List<VipConsumeItemBean> vipConsumeItemList) {
        this.vipConsumeItemList = vipConsumeItemList;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public void setVipLocalBean(VipBean vipLocalBean) {
        this.vipLocalBean = vipLocalBean;
    }

    /**
     * The left side refers to the field, not the nested type, because in an expression a variable
     * name takes precedence over a type name.
     */
    public void setVipRechargeBalanceEntity(VipRechargeBalanceEntity vipRechargeBalanceEntity) {
        VipRechargeBalanceEntity = vipRechargeBalanceEntity;
    }

    public void setVoucherId(String voucherId) {
        VoucherId = voucherId;
    }

    public void setXddPayType(String xddPayType) {
        this.xddPayType = xddPayType;
    }

    public void setXddRetailId(String xddRetailId) {
        this.xddRetailId = xddRetailId;
    }

    /**
     * Prints most fields, and lists and nested beans through their own toString. DutyTime,
     * IntegralChangeCash, VipRechargeBalanceEntity and SendWxMsg are not included, and
     * customerBean appears under the label CUSTOMER_BEAN.
     */
    @Override
    public String toString() {
        return "RetailBean{" +
                "Id='" + Id + '\'' +
                ", Type='" + Type + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", SellWay='" + SellWay + '\'' +
                ", VoucherId='" + VoucherId + '\'' +
                ", Amount=" + Amount +
                ", SheetIntegralAmt=" + SheetIntegralAmt +
                ", EarnedReward=" + EarnedReward +
                ", CrmReceiptNo='" + CrmReceiptNo + '\'' +
                ", TicketChangedFlag='" + TicketChangedFlag + '\'' +
                ", ShiftId='" + ShiftId + '\'' +
                ", BusinessDate='" + BusinessDate + '\'' +
                ", VipId='" + VipId + '\'' +
                ", OperId='" + OperId + '\'' +
                ", OperDate='" + OperDate + '\'' +
                ", OperBranchId='" + OperBranchId + '\'' +
                ", Memo='" + Memo + '\'' +
                ", TransFlag='" + TransFlag + '\'' +
                ", SheetFlag='" + SheetFlag + '\'' +
                ", IntegralFlow=" + IntegralFlow +
                ", UniquenessStr='" + UniquenessStr + '\'' +
                ", shippingFee=" + shippingFee +
                ", xddRetailId='" + xddRetailId + '\'' +
                ", xddPayType='" + xddPayType + '\'' +
                ", list=" + list +
                ", payList=" + payList +
                ", CUSTOMER_BEAN=" + customerBean +
                ", vipBean=" + vipBean +
                ", vipLocalBean=" + vipLocalBean +
                ", giftUseList=" + giftUseList +
                ", totalPiece=" + totalPiece +
                ", vipCashFlowList=" + vipCashFlowList +
                ", vipConsumeItemList=" + vipConsumeItemList +
                ", vipConsumeItemAmt=" + vipConsumeItemAmt +
                ", giftAmt=" + giftAmt +
                ", tempMemo='" + tempMemo + '\'' +
                ", giftCertificateSheetId='" + giftCertificateSheetId + '\'' +
                ", giftCertificateCount=" + giftCertificateCount +
                ", promotionCertificateList=" + promotionCertificateList +
                ", O2oOrderno='" + O2oOrderno + '\'' +
                ", payAbleAmt='" + payAbleAmt + '\'' +
                ", RetailCustomer=" + RetailCustomer +
                ", PrintIntegral=" + PrintIntegral +
                '}';
    }

    // 微信小程序是否发送微信通知
    public String SendWxMsg;


}
