/*
 * Data holder for a recharge scheme: recharge amount, validity dates, VIP class, presented amount
 * or points, gift ticket settings and several text flags. The no-arg constructor keeps the field
 * initializers, so BranchId, SchemeId, SchemeName, VipClsId, BeginDate and EndDate start as "" and
 * every other object field starts as null. The full constructor assigns every field except
 * ItemName, which only setItemName changes. Getters and setters read and write the fields
 * directly, with no checks or conversion.
 */
package com.garsavel.kmshopandroid.bean;

public class RechargeSchemeManageBean extends BaseBean{
    /**
     * These "" defaults hold only after the no-arg constructor; the full constructor and the
     * setters overwrite them with whatever they are given, including null.
     */
    private String BranchId = "";
    private String SchemeId = "";
    private String SchemeName = "";
    private String VipClsId = "";
    private double RechargeAmt;
    private int Validate;
    private String BeginDate = "";
    private String EndDate = "";
    private String ItemId;
    private int UseCounter;
    private String Memo;
    private String EffectFlag;
    private double PresentAmt;
    private String VipClsIdStr;
    private int SheetFlowId;
    private String VipClsCardFlag;
    private String PresentType;
    private double PresentIntegral;
    private String GiftTicketClsId;
    private String GiftValidPeriodFlag;
    private String GiftBeginDate;
    private String GiftEndDate;
    /**
     * GiftValidDays is a number while GiftBeginValidDays is text, so the two are not
     * interchangeable.
     */
    private double GiftValidDays;
    private String MessageTemplate;
    /**
     * FlowId is a boxed Long and may be null, unlike the primitive int SheetFlowId.
     */
    private Long FlowId;
    private String GiftBeginValidDays;
    private String CashFlag;
    private String GiftTicketFlag;
    private String IntegralFlag;
    private String ServiceType;
    private String GiftNumber;
    private String ItemFlag;
    private String ItemName;
    private String IntegralType;
    private String IntegralRate;

    /**
     * Leaves every field at its initializer: "" for the six fields above, null for other object
     * fields, and 0 for the numeric ones.
     */
    public RechargeSchemeManageBean(){

    }

    /**
     * Parameter order differs from field declaration order: flowId comes first although FlowId is
     * declared later, and ItemName has no parameter, so it stays null. Adjacent String parameters
     * are easy to swap without a compile error; for example, fields run MessageTemplate, FlowId,
     * GiftBeginValidDays, but the parameters run messageTemplate, giftBeginValidDays, cashFlag.
     */
    public RechargeSchemeManageBean(Long flowId,String branchId, String schemeId, String schemeName, String vipClsId, double rechargeAmt, int validate, String beginDate, String endDate, String itemId, int useCounter, String memo, String effectFlag, double presentAmt, String vipClsIdStr, int sheetFlowId, String vipClsCardFlag, String presentType, double presentIntegral, String giftTicketClsId, String giftValidPeriodFlag, String giftBeginDate, String giftEndDate, double giftValidDays, String messageTemplate, String giftBeginValidDays, String cashFlag, String giftTicketFlag, String integralFlag, String serviceType, String giftNumber, String itemFlag, String integralType, String integralRate) {
        // Assigns each argument directly to its field with no validation, so null can replace the
        // "" defaults.
        FlowId = flowId;
        BranchId = branchId;
        SchemeId = schemeId;
        SchemeName = schemeName;
        VipClsId = vipClsId;
        RechargeAmt = rechargeAmt;
        Validate = validate;
        BeginDate = beginDate;
        EndDate = endDate;
        ItemId = itemId;
        UseCounter = useCounter;
        Memo = memo;
        EffectFlag = effectFlag;
        PresentAmt = presentAmt;
        VipClsIdStr = vipClsIdStr;
        SheetFlowId = sheetFlowId;
        VipClsCardFlag = vipClsCardFlag;
        PresentType = presentType;
        PresentIntegral = presentIntegral;
        GiftTicketClsId = giftTicketClsId;
        GiftValidPeriodFlag = giftValidPeriodFlag;
        GiftBeginDate = giftBeginDate;
        GiftEndDate = giftEndDate;
        GiftValidDays = giftValidDays;
        MessageTemplate = messageTemplate;
        GiftBeginValidDays = giftBeginValidDays;
        CashFlag = cashFlag;
        GiftTicketFlag = giftTicketFlag;
        IntegralFlag = integralFlag;
        ServiceType = serviceType;
        GiftNumber = giftNumber;
        ItemFlag = itemFlag;
        IntegralType = integralType;
        IntegralRate = integralRate;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getCashFlag() {
        return CashFlag;
    }

    public String getEffectFlag() {
        return EffectFlag;
    }

    public String getEndDate() {
        return EndDate;
    }

    /**
     * May return null; unboxing the result into a primitive long then throws NullPointerException.
     */
    public Long getFlowId() {
        return FlowId;
    }

    public String getGiftBeginDate() {
        return GiftBeginDate;
    }

    public String getGiftBeginValidDays() {
        return GiftBeginValidDays;
    }

    public String getGiftEndDate() {
        return GiftEndDate;
    }

    public String getGiftNumber() {
        return GiftNumber;
    }

    public String getGiftTicketClsId() {
        return GiftTicketClsId;
    }

    public String getGiftTicketFlag() {
        return GiftTicketFlag;
    }

    /**
     * Returns 0.0 when the value was never set.
     */
    public double getGiftValidDays() {
        return GiftValidDays;
    }

    public String getGiftValidPeriodFlag() {
        return GiftValidPeriodFlag;
    }

    public String getIntegralFlag() {
        return IntegralFlag;
    }

    public String getIntegralRate() {
        return IntegralRate;
    }

    public String getIntegralType() {
        return IntegralType;
    }

    public String getItemFlag() {
        return ItemFlag;
    }

    public String getItemId() {
        return ItemId;
    }

    /**
     * Null unless setItemName was called, because neither constructor assigns it.
     */
    public String getItemName() {
        return ItemName;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMessageTemplate() {
        return MessageTemplate;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public double getPresentIntegral() {
        return PresentIntegral;
    }

    public String getPresentType() {
        return PresentType;
    }

    public double getRechargeAmt() {
        return RechargeAmt;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public int getSheetFlowId() {
        return SheetFlowId;
    }

    public int getUseCounter() {
        return UseCounter;
    }

    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int getValidate() {
        return Validate;
    }

    public String getVipClsCardFlag() {
        return VipClsCardFlag;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public String getVipClsIdStr() {
        return VipClsIdStr;
    }

    /**
     * Can replace the "" default with null, so callers cannot rely on BeginDate being non-null.
     */
    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setCashFlag(String cashFlag) {
        CashFlag = cashFlag;
    }

    public void setEffectFlag(String effectFlag) {
        EffectFlag = effectFlag;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Accepts null, which getFlowId then returns as is.
     */
    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public void setGiftBeginDate(String giftBeginDate) {
        GiftBeginDate = giftBeginDate;
    }

    public void setGiftBeginValidDays(String giftBeginValidDays) {
        GiftBeginValidDays = giftBeginValidDays;
    }

    public void setGiftEndDate(String giftEndDate) {
        GiftEndDate = giftEndDate;
    }

    public void setGiftNumber(String giftNumber) {
        GiftNumber = giftNumber;
    }

    public void setGiftTicketClsId(String giftTicketClsId) {
        GiftTicketClsId = giftTicketClsId;
    }

    public void setGiftTicketFlag(String giftTicketFlag) {
        GiftTicketFlag = giftTicketFlag;
    }

    public void setGiftValidDays(double giftValidDays) {
        GiftValidDays = giftValidDays;
    }

    public void setGiftValidPeriodFlag(String giftValidPeriodFlag) {
        GiftValidPeriodFlag = giftValidPeriodFlag;
    }

    public void setIntegralFlag(String integralFlag) {
        IntegralFlag = integralFlag;
    }

    public void setIntegralRate(String integralRate) {
        IntegralRate = integralRate;
    }

    public void setIntegralType(String integralType) {
        IntegralType = integralType;
    }

    public void setItemFlag(String itemFlag) {
        ItemFlag = itemFlag;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    /**
     * The only way to assign ItemName.
     */
    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMessageTemplate(String messageTemplate) {
        MessageTemplate = messageTemplate;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    public void setPresentIntegral(double presentIntegral) {
        PresentIntegral = presentIntegral;
    }

    public void setPresentType(String presentType) {
        PresentType = presentType;
    }

    public void setRechargeAmt(double rechargeAmt) {
        RechargeAmt = rechargeAmt;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setSheetFlowId(int sheetFlowId) {
        SheetFlowId = sheetFlowId;
    }

    public void setUseCounter(int useCounter) {
        UseCounter = useCounter;
    }

    public void setValidate(int validate) {
        Validate = validate;
    }

    public void setVipClsCardFlag(String vipClsCardFlag) {
        VipClsCardFlag = vipClsCardFlag;
    }

    /**
     * VipClsId and VipClsIdStr are separate fields; setting one leaves the other unchanged.
     */
    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    /**
     * Changes only VipClsIdStr; nothing copies it into VipClsId.
     */
    public void setVipClsIdStr(String vipClsIdStr) {
        VipClsIdStr = vipClsIdStr;
    }
}
