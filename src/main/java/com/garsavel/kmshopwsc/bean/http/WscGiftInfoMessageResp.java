/*
 * Holds one ticket or gift record as returned by the server. Numeric fields are Java primitives,
 * so a missing key reads as 0 rather than null, while Object fields take whatever JSON type
 * arrives. Flags are typed unevenly: some are int and some are String.
 */
package com.garsavel.kmshopwsc.bean.http;

public class WscGiftInfoMessageResp {

    private String BranchNo;
    /**
     * CardAmt and CostAmount are doubles, whereas RealAmt and Least_cost are ints; Gson rejects a
     * fractional value such as 1.5 for an int field.
     */
    private double CardAmt;
    private double CostAmount;
    private String CreateDate;
    /**
     * CustId is an int here, while WscGiftInfoReqBean sends custID as a string.
     */
    private int CustId;
    /**
     * Nested JSON kept as an unparsed string; callers must decode it themselves.
     */
    private String DetailsJson;
    /**
     * StartDate, EndDate and CreateDate are raw strings with no parsing here.
     */
    private String EndDate;
    private int FlowId;
    /**
     * FriendUserName, PayDate, UseBranchSerialNo and WriteOffWxCardStatus are typed Object, so
     * they accept any JSON value and are often null.
     */
    private Object FriendUserName;
    /**
     * The getter for this field is named getGetLimit because the field name already starts with
     * Get.
     */
    private int GetLimit;
    private String GiftDesc;
    private int GiftType;
    private String GoodsBarCode;
    private String InWXCardBag;
    private String IntlBarCode;
    /**
     * IsGiveByFriend is an int flag, whereas IsNewTicket and InWXCardBag are String flags, so each
     * must be compared by its own type.
     */
    private int IsGiveByFriend;
    private String IsNewTicket;
    /**
     * The underscore in the name carries into the accessors getLeast_cost and setLeast_cost.
     */
    private int Least_cost;
    private String LimitCondition;
    private String MarketNo;
    private String OpenId;
    private String OriginalOpenId;
    private Object PayDate;
    private int RealAmt;
    /**
     * ReceivedCount defaults to 0 when absent, which looks the same as a real count of zero.
     */
    private int ReceivedCount;
    private String SheetNo;
    private String StartDate;
    /**
     * Status is an int here, unlike the String Status in WscOrder.
     */
    private int Status;
    private String TicketClsName;
    private String TicketClsNo;
    private String TicketClsType;
    /**
     * TicketNo is a string and matches the ticket_no value that WscGiftInfoReqBean sends.
     */
    private String TicketNo;
    private String UseBranch;
    private Object UseBranchSerialNo;
    private Object WriteOffWxCardStatus;

    public String getBranchNo() {
        return BranchNo;
    }

    /**
     * The returned double keeps any binary rounding error, so money sums built from it may be off
     * in the last digit.
     */
    public double getCardAmt() {
        return CardAmt;
    }

    public double getCostAmount() {
        return CostAmount;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * Returns 0 when the response had no CustId.
     */
    public int getCustId() {
        return CustId;
    }

    /**
     * Returns the nested JSON text exactly as received.
     */
    public String getDetailsJson() {
        return DetailsJson;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getFlowId() {
        return FlowId;
    }

    public Object getFriendUserName() {
        return FriendUserName;
    }

    public int getGetLimit() {
        return GetLimit;
    }

    public String getGiftDesc() {
        return GiftDesc;
    }

    public int getGiftType() {
        return GiftType;
    }

    public String getGoodsBarCode() {
        return GoodsBarCode;
    }

    public String getInWXCardBag() {
        return InWXCardBag;
    }

    public String getIntlBarCode() {
        return IntlBarCode;
    }

    public int getIsGiveByFriend() {
        return IsGiveByFriend;
    }

    public String getIsNewTicket() {
        return IsNewTicket;
    }

    public int getLeast_cost() {
        return Least_cost;
    }

    public String getLimitCondition() {
        return LimitCondition;
    }

    public String getMarketNo() {
        return MarketNo;
    }

    public String getOpenId() {
        return OpenId;
    }

    public String getOriginalOpenId() {
        return OriginalOpenId;
    }

    /**
     * May return null, a string or another JSON-derived object, depending on the reply.
     */
    public Object getPayDate() {
        return PayDate;
    }

    /**
     * Returns the int amount; a reply with a fractional value would have failed to parse before
     * this point.
     */
    public int getRealAmt() {
        return RealAmt;
    }

    public int getReceivedCount() {
        return ReceivedCount;
    }

    public String getSheetNo() {
        return SheetNo;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * Returns 0 when the reply omitted Status, which looks the same as a real status 0.
     */
    public int getStatus() {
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

    public String getUseBranch() {
        return UseBranch;
    }

    public Object getUseBranchSerialNo() {
        return UseBranchSerialNo;
    }

    /**
     * Returns whatever JSON value arrived for this field, often null.
     */
    public Object getWriteOffWxCardStatus() {
        return WriteOffWxCardStatus;
    }

    public void setBranchNo(String BranchNo) {
        this.BranchNo = BranchNo;
    }

    public void setCardAmt(double CardAmt) {
        this.CardAmt = CardAmt;
    }

    public void setCostAmount(double CostAmount) {
        this.CostAmount = CostAmount;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setCustId(int CustId) {
        this.CustId = CustId;
    }

    public void setDetailsJson(String DetailsJson) {
        this.DetailsJson = DetailsJson;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public void setFlowId(int FlowId) {
        this.FlowId = FlowId;
    }

    public void setFriendUserName(Object FriendUserName) {
        this.FriendUserName = FriendUserName;
    }

    public void setGetLimit(int GetLimit) {
        this.GetLimit = GetLimit;
    }

    public void setGiftDesc(String GiftDesc) {
        this.GiftDesc = GiftDesc;
    }

    public void setGiftType(int GiftType) {
        this.GiftType = GiftType;
    }

    public void setGoodsBarCode(String GoodsBarCode) {
        this.GoodsBarCode = GoodsBarCode;
    }

    public void setInWXCardBag(String InWXCardBag) {
        this.InWXCardBag = InWXCardBag;
    }

    public void setIntlBarCode(String IntlBarCode) {
        this.IntlBarCode = IntlBarCode;
    }

    public void setIsGiveByFriend(int IsGiveByFriend) {
        this.IsGiveByFriend = IsGiveByFriend;
    }

    public void setIsNewTicket(String IsNewTicket) {
        this.IsNewTicket = IsNewTicket;
    }

    public void setLeast_cost(int Least_cost) {
        this.Least_cost = Least_cost;
    }

    public void setLimitCondition(String LimitCondition) {
        this.LimitCondition = LimitCondition;
    }

    public void setMarketNo(String MarketNo) {
        this.MarketNo = MarketNo;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public void setOriginalOpenId(String OriginalOpenId) {
        this.OriginalOpenId = OriginalOpenId;
    }

    public void setPayDate(Object PayDate) {
        this.PayDate = PayDate;
    }

    public void setRealAmt(int RealAmt) {
        this.RealAmt = RealAmt;
    }

    public void setReceivedCount(int ReceivedCount) {
        this.ReceivedCount = ReceivedCount;
    }

    public void setSheetNo(String SheetNo) {
        this.SheetNo = SheetNo;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTicketClsName(String TicketClsName) {
        this.TicketClsName = TicketClsName;
    }

    public void setTicketClsNo(String TicketClsNo) {
        this.TicketClsNo = TicketClsNo;
    }

    public void setTicketClsType(String TicketClsType) {
        this.TicketClsType = TicketClsType;
    }

    public void setTicketNo(String TicketNo) {
        this.TicketNo = TicketNo;
    }

    public void setUseBranch(String UseBranch) {
        this.UseBranch = UseBranch;
    }

    public void setUseBranchSerialNo(Object UseBranchSerialNo) {
        this.UseBranchSerialNo = UseBranchSerialNo;
    }

    public void setWriteOffWxCardStatus(Object WriteOffWxCardStatus) {
        this.WriteOffWxCardStatus = WriteOffWxCardStatus;
    }


}
