/*
 * Holds one promotion sheet header as a mutable bean. It covers identity, sheet type, branch and
 * VIP scope, discount and profit amounts, validity dates and weekday rules, approval and effect
 * flags, gift-voucher validity and points settings. Values go in through one of two all-field
 * constructors, or through setters after the no-argument constructor, and come out only through
 * getters. The class does no validation, parsing or calculation of its own. Codes are kept as
 * String and amounts or rates as double, so an unset String reads null and an unset double reads
 * 0.0, except VipBirthdayFlag, which starts as "0".
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 促销单头
 */
public class PromotionBean extends BaseBean {
    /**
     * Read back by getId. Nothing in this class ties it to the SheetId of PromotionDayBean or
     * PromotionEntryBean, so the bean itself enforces no link between them.
     */
    private String Id;// '单据编号
    /**
     * Stored as plain text, and nothing here limits it to the listed codes, so an unknown code is
     * kept unchanged.
     */
    private String Type;// 单据类型:多商品积分促销 00多商品促销 DE多商品返现 多商品换购 GD多商品兑券 P1单商品促销 VZ单商品积分促销 0T单商品带赠品促销 CP促销组 AA促销组积分 0D多商品抵用券发放
    /**
     * BranchFlag and BranchId are separate fields, and the bean does not clear BranchId when
     * BranchFlag says all branches, so both may hold values at once.
     */
    private String BranchFlag;// 分店标志:0所有分店 1指定分店
    private String BranchId;// 分店标识
    private String PromotionFlag;// 促销（返现）标志 0折扣1减金额
    private String VipClsId;// VIP客户分类
    private double ShresholdAmt;// 会员门槛折
    private double AffixAmt;// 附加金额/附加折
    /**
     * No range is enforced, so a negative value or one above any expected scale is stored exactly
     * as given.
     */
    private double Discount;// 折扣率
    private String VipDiscountFlag;// 会员促销标志 0会员不再优惠 1会员在此基础上优惠
    private double ProfitAmt;// 盈利金额
    /**
     * ProfitType only records a choice; ProfitAmt stays a plain stored number and is never
     * calculated inside this class, even when the type marks system calculation.
     */
    private String ProfitType;// 盈利类别:0自定 1系统自动计算
    private double SuitePrice;// 套装预定价
    /**
     * Held as a String code rather than a number, so any lookup against the listed ways must
     * compare text, for example "3" rather than 3. The numbered list continues on the comment
     * lines below.
     */
    private String PromotionWay;// 促销方式 1 单商品减价、2 单商品折扣、3 第二件半价、4 第二件折扣、9 菜品套装、10 单品删除、5 套装(换购)、6 多件减价、7 多件折扣、8 满额减金额、11 （已废除）单品赠送
    // 12
    // 满金额赠、13
    // 第二件赠、
    // 14
    // 满数量免件、
    // 15
    // 满数量减金额、16
    // 满数量折扣、17 满减预测以满足当前条件为准优先、18 满减预测以增加总折扣为准优先、 19 预测后选中,20 预测后剔除，21 满额减价励
    private String BeginDate;// 开始日期
    /**
     * BeginDate and EndDate are both raw text with no parsing. There is no check here that EndDate
     * falls on or after BeginDate, and no fixed date format is imposed.
     */
    private String EndDate;// 截止日期
    private String WeekdayFlag;// 星期标志 0各天有效 1指定星期
    /**
     * Kept only as text; this class never splits it or matches it against WeekdayFlag.
     */
    private String WeekdayStr;// 星期串 0:1
    private String OperId;// 所属操作员:MED-附带数据
    private String OperDate;// 填单日期
    private String OperBranchId;// 所属分店:MED-附带数据
    private String ApproveOper;// 审核人:MED-附带数据
    private String ApproveDate;// 审核时间
    private String ApproveFlag;// 批准标志:0-未批准 1-已批准
    /**
     * ApproveFlag and EffectFlag are independent fields, and nothing here keeps them consistent
     * with each other.
     */
    private String EffectFlag;// 生效标志:0-失效 1-生效
    private String WholeFlag;// 整单标志:0-单品 1-整单
    private String FoldedFlag;// 累积标志:0-不联乘 1-可联乘
    private String PromotionAmtFlag;// 金额标志:0-不累计 1-累计
    private String PresentFlag;// 满赠标志:0-不是满赠活动 1-是满赠活动
    private String MultiplicateFlag;// 多倍标志:0不倍增 1倍增
    private String PeriodFlag;// 时间段标志
    /**
     * BeginTime and EndTime are raw strings that are never compared here, so a reversed pair or a
     * window crossing midnight is stored without complaint.
     */
    private String BeginTime;// 使用开始时间
    private String EndTime;// 使用截止时间
    private String StageId;// 出现阶段 1-挂帐显示 2-单据显示
    private String Memo;// 单据备注MED-附带数据
    /**
     * Changed only by the constructors and setTransFlag; the class never sets it to 1 by itself.
     */
    private String TransFlag;// 是否已转单据，只有这个为1时，才进行单据的转移。
    private String PromotionWayStr;//用于展示活动的标题，直接存在数据库，修改时的对比好使一些。
    private String PromotionModel;// 促销模式: 1-进价促销 0-售价促销
    private String PromotionFun;// 促销函数: 0-按系统默认 1-根据传入参数
    private String GiftTicketClsId;// 抵用券商品ID
    /**
     * The bean stores both the date pair and the day counts below whatever this flag holds, so
     * fields that do not apply are simply left as given.
     */
    private String GiftValidPeriodFlag;// 有效期标志: 0 - 指定开始，结束日期，1-指定领取开始的N天内有效
    private String GiftBeginDate;// 抵用券有效期开始时间
    private String GiftEndDate;// 抵用券有效期结束时间
    /**
     * A day count held as a String, so any arithmetic on it needs a parse first, and nothing here
     * checks that the text is a number.
     */
    private String GiftValidDays;// 领取后N天有效
    /**
     * The only field with an initial value. The no-argument constructor leaves it "0", but both
     * full constructors overwrite it with their argument, so passing null there yields null rather
     * than "0".
     */
    private String VipBirthdayFlag = "0";// 查询会员使用：1-使用生日优惠, 0-不使用
    /**
     * Same text form as GiftValidDays, with no numeric check, so a value such as "0" is kept only
     * as a string.
     */
    private String GiftBeginValidDays;// 领取后第N天开始有效(0,表示当天有效)
    private String DiffItemNotCumuFlag;// 不同商品不累计标志
    //星期标志(分别代表周日~周六,1有效,其余无效)
    private String PromotionDayFlag;
    /**
     * A count kept as text and not checked here to be numeric or positive.
     */
    private String PresentChooseNum;// 赠送商品选择个数
    private String PromotionIntegralFlag;// 积分

    /**
     * Set by both full constructors. It shares its name with a field on PromotionEntryBean, but
     * nothing here copies one into the other or chooses between them.
     */
    private double PromotionIntegralSet;// 积分设置
    /**
     * Only the longer constructor or setLimitedTimes assigns it. A bean built with the shorter
     * constructor keeps 0.0, which under the meaning given here reads as no limit. It is stored as
     * a double even though it counts times.
     */
    private double LimitedTimes;// 限领次数, 0：代表不限次数
    /**
     * PItemYear, PClothingSeason and PPriceAttributeId are likewise set only by the longer
     * constructor or their own setters, and stay null otherwise.
     */
    private String PItemYear;// 流行年份
    private String PClothingSeason;// 服装季节
    private String PPriceAttributeId;// 商品属性

    /**
     * Assigns every field except LimitedTimes, PItemYear, PClothingSeason and PPriceAttributeId,
     * which keep their defaults of 0.0 and null. Arguments are stored as given, with no null or
     * range checks. Many adjacent parameters are Strings, so swapping two of them at a call site
     * still compiles and silently misfiles the values.
     */
    public PromotionBean(String Id, String Type, String BranchFlag,
                         String BranchId, String PromotionFlag, String VipClsId,
                         double ShresholdAmt, double AffixAmt, double Discount,
                         String VipDiscountFlag, double ProfitAmt, String ProfitType,
                         double SuitePrice, String PromotionWay, String BeginDate,
                         String EndDate, String WeekdayFlag, String WeekdayStr,
                         String OperId, String OperDate, String OperBranchId,
                         String ApproveOper, String ApproveDate, String ApproveFlag,
                         String EffectFlag, String WholeFlag, String FoldedFlag,
                         String PromotionAmtFlag, String PresentFlag,
                         String MultiplicateFlag, String PeriodFlag, String BeginTime,
                         String EndTime, String StageId, String Memo, String TransFlag,
                         String PromotionWayStr, String PromotionModel,
                         String PromotionFun, String GiftTicketClsId,
                         String GiftValidPeriodFlag, String GiftBeginDate,
                         String GiftEndDate, String GiftValidDays, String VipBirthdayFlag,
                         String GiftBeginValidDays, String DiffItemNotCumuFlag,
                         String PromotionDayFlag, String PresentChooseNum,
                         String PromotionIntegralFlag, double PromotionIntegralSet) {
        this.Id = Id;
        this.Type = Type;
        this.BranchFlag = BranchFlag;
        this.BranchId = BranchId;
        this.PromotionFlag = PromotionFlag;
        this.VipClsId = VipClsId;
        this.ShresholdAmt = ShresholdAmt;
        this.AffixAmt = AffixAmt;
        this.Discount = Discount;
        this.VipDiscountFlag = VipDiscountFlag;
        this.ProfitAmt = ProfitAmt;
        this.ProfitType = ProfitType;
        this.SuitePrice = SuitePrice;
        this.PromotionWay = PromotionWay;
        this.BeginDate = BeginDate;
        this.EndDate = EndDate;
        this.WeekdayFlag = WeekdayFlag;
        this.WeekdayStr = WeekdayStr;
        this.OperId = OperId;
        this.OperDate = OperDate;
        this.OperBranchId = OperBranchId;
        this.ApproveOper = ApproveOper;
        this.ApproveDate = ApproveDate;
        this.ApproveFlag = ApproveFlag;
        this.EffectFlag = EffectFlag;
        this.WholeFlag = WholeFlag;
        this.FoldedFlag = FoldedFlag;
        this.PromotionAmtFlag = PromotionAmtFlag;
        this.PresentFlag = PresentFlag;
        this.MultiplicateFlag = MultiplicateFlag;
        this.PeriodFlag = PeriodFlag;
        this.BeginTime = BeginTime;
        this.EndTime = EndTime;
        this.StageId = StageId;
        this.Memo = Memo;
        this.TransFlag = TransFlag;
        this.PromotionWayStr = PromotionWayStr;
        this.PromotionModel = PromotionModel;
        this.PromotionFun = PromotionFun;
        this.GiftTicketClsId = GiftTicketClsId;
        this.GiftValidPeriodFlag = GiftValidPeriodFlag;
        this.GiftBeginDate = GiftBeginDate;
        this.GiftEndDate = GiftEndDate;
        this.GiftValidDays = GiftValidDays;
        this.VipBirthdayFlag = VipBirthdayFlag;
        this.GiftBeginValidDays = GiftBeginValidDays;
        this.DiffItemNotCumuFlag = DiffItemNotCumuFlag;
        this.PromotionDayFlag = PromotionDayFlag;
        this.PresentChooseNum = PresentChooseNum;
        this.PromotionIntegralFlag = PromotionIntegralFlag;
        this.PromotionIntegralSet = PromotionIntegralSet;
    }

    /**
     * Performs the same assignments as the shorter constructor, then sets the four extra fields.
     * The argument order matches up to PromotionIntegralSet, so inserting a parameter in the
     * middle of either list shifts every later positional argument at existing call sites.
     */
    public PromotionBean(String Id, String Type, String BranchFlag,
                         String BranchId, String PromotionFlag, String VipClsId,
                         double ShresholdAmt, double AffixAmt, double Discount,
                         String VipDiscountFlag, double ProfitAmt, String ProfitType,
                         double SuitePrice, String PromotionWay, String BeginDate,
                         String EndDate, String WeekdayFlag, String WeekdayStr,
                         String OperId, String OperDate, String OperBranchId,
                         String ApproveOper, String ApproveDate, String ApproveFlag,
                         String EffectFlag, String WholeFlag, String FoldedFlag,
                         String PromotionAmtFlag, String PresentFlag,
                         String MultiplicateFlag, String PeriodFlag, String BeginTime,
                         String EndTime, String StageId, String Memo, String TransFlag,
                         String PromotionWayStr, String PromotionModel,
                         String PromotionFun, String GiftTicketClsId,
                         String GiftValidPeriodFlag, String GiftBeginDate,
                         String GiftEndDate, String GiftValidDays, String VipBirthdayFlag,
                         String GiftBeginValidDays, String DiffItemNotCumuFlag,
                         String PromotionDayFlag, String PresentChooseNum,
                         String PromotionIntegralFlag, double PromotionIntegralSet,
                         double LimitedTimes, String PItemYear, String PClothingSeason,
                         String PPriceAttributeId) {
        this.Id = Id;
        this.Type = Type;
        this.BranchFlag = BranchFlag;
        this.BranchId = BranchId;
        this.PromotionFlag = PromotionFlag;
        this.VipClsId = VipClsId;
        this.ShresholdAmt = ShresholdAmt;
        this.AffixAmt = AffixAmt;
        this.Discount = Discount;
        this.VipDiscountFlag = VipDiscountFlag;
        this.ProfitAmt = ProfitAmt;
        this.ProfitType = ProfitType;
        this.SuitePrice = SuitePrice;
        this.PromotionWay = PromotionWay;
        this.BeginDate = BeginDate;
        this.EndDate = EndDate;
        this.WeekdayFlag = WeekdayFlag;
        this.WeekdayStr = WeekdayStr;
        this.OperId = OperId;
        this.OperDate = OperDate;
        this.OperBranchId = OperBranchId;
        this.ApproveOper = ApproveOper;
        this.ApproveDate = ApproveDate;
        this.ApproveFlag = ApproveFlag;
        this.EffectFlag = EffectFlag;
        this.WholeFlag = WholeFlag;
        this.FoldedFlag = FoldedFlag;
        this.PromotionAmtFlag = PromotionAmtFlag;
        this.PresentFlag = PresentFlag;
        this.MultiplicateFlag = MultiplicateFlag;
        this.PeriodFlag = PeriodFlag;
        this.BeginTime = BeginTime;
        this.EndTime = EndTime;
        this.StageId = StageId;
        this.Memo = Memo;
        this.TransFlag = TransFlag;
        this.PromotionWayStr = PromotionWayStr;
        this.PromotionModel = PromotionModel;
        this.PromotionFun = PromotionFun;
        this.GiftTicketClsId = GiftTicketClsId;
        this.GiftValidPeriodFlag = GiftValidPeriodFlag;
        this.GiftBeginDate = GiftBeginDate;
        this.GiftEndDate = GiftEndDate;
        this.GiftValidDays = GiftValidDays;
        this.VipBirthdayFlag = VipBirthdayFlag;
        this.GiftBeginValidDays = GiftBeginValidDays;
        this.DiffItemNotCumuFlag = DiffItemNotCumuFlag;
        this.PromotionDayFlag = PromotionDayFlag;
        this.PresentChooseNum = PresentChooseNum;
        this.PromotionIntegralFlag = PromotionIntegralFlag;
        this.PromotionIntegralSet = PromotionIntegralSet;
        this.LimitedTimes = LimitedTimes;
        this.PItemYear = PItemYear;
        this.PClothingSeason = PClothingSeason;
        this.PPriceAttributeId = PPriceAttributeId;
    }

    /**
     * Leaves every field at its default: null for Strings, 0.0 for doubles, and "0" for
     * VipBirthdayFlag. The remaining fields are then filled through the setters.
     */
    public PromotionBean() {
    }

    public String getId() {
        return Id;
    }

    /**
     * Setters assign without checks, so a null or empty Id is accepted. The same holds for every
     * setter in this class.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getBranchFlag() {
        return BranchFlag;
    }

    public void setBranchFlag(String BranchFlag) {
        this.BranchFlag = BranchFlag;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getPromotionFlag() {
        return PromotionFlag;
    }

    public void setPromotionFlag(String PromotionFlag) {
        this.PromotionFlag = PromotionFlag;
    }

    public double getShresholdAmt() {
        return ShresholdAmt;
    }

    public void setShresholdAmt(double ShresholdAmt) {
        this.ShresholdAmt = ShresholdAmt;
    }

    public double getAffixAmt() {
        return AffixAmt;
    }

    public void setAffixAmt(double AffixAmt) {
        this.AffixAmt = AffixAmt;
    }

    /**
     * Returns 0.0 when the field was never set, which cannot be told apart from a stored zero
     * discount.
     */
    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public String getVipDiscountFlag() {
        return VipDiscountFlag;
    }

    public void setVipDiscountFlag(String VipDiscountFlag) {
        this.VipDiscountFlag = VipDiscountFlag;
    }

    public double getProfitAmt() {
        return ProfitAmt;
    }

    public void setProfitAmt(double ProfitAmt) {
        this.ProfitAmt = ProfitAmt;
    }

    public String getProfitType() {
        return ProfitType;
    }

    public void setProfitType(String ProfitType) {
        this.ProfitType = ProfitType;
    }

    public double getSuitePrice() {
        return SuitePrice;
    }

    public void setSuitePrice(double SuitePrice) {
        this.SuitePrice = SuitePrice;
    }

    public String getPromotionWay() {
        return PromotionWay;
    }

    public void setPromotionWay(String PromotionWay) {
        this.PromotionWay = PromotionWay;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getWeekdayFlag() {
        return WeekdayFlag;
    }

    public void setWeekdayFlag(String WeekdayFlag) {
        this.WeekdayFlag = WeekdayFlag;
    }

    public String getWeekdayStr() {
        return WeekdayStr;
    }

    public void setWeekdayStr(String WeekdayStr) {
        this.WeekdayStr = WeekdayStr;
    }

    public String getOperId() {
        return OperId;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public String getApproveOper() {
        return ApproveOper;
    }

    public void setApproveOper(String ApproveOper) {
        this.ApproveOper = ApproveOper;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String ApproveDate) {
        this.ApproveDate = ApproveDate;
    }

    public String getApproveFlag() {
        return ApproveFlag;
    }

    public void setApproveFlag(String ApproveFlag) {
        this.ApproveFlag = ApproveFlag;
    }

    public String getEffectFlag() {
        return EffectFlag;
    }

    public void setEffectFlag(String EffectFlag) {
        this.EffectFlag = EffectFlag;
    }

    public String getWholeFlag() {
        return WholeFlag;
    }

    public void setWholeFlag(String WholeFlag) {
        this.WholeFlag = WholeFlag;
    }

    public String getFoldedFlag() {
        return FoldedFlag;
    }

    public void setFoldedFlag(String FoldedFlag) {
        this.FoldedFlag = FoldedFlag;
    }

    public String getPromotionAmtFlag() {
        return PromotionAmtFlag;
    }

    public void setPromotionAmtFlag(String PromotionAmtFlag) {
        this.PromotionAmtFlag = PromotionAmtFlag;
    }

    public String getPresentFlag() {
        return PresentFlag;
    }

    public void setPresentFlag(String PresentFlag) {
        this.PresentFlag = PresentFlag;
    }

    public String getMultiplicateFlag() {
        return MultiplicateFlag;
    }

    public void setMultiplicateFlag(String MultiplicateFlag) {
        this.MultiplicateFlag = MultiplicateFlag;
    }

    public String getPeriodFlag() {
        return PeriodFlag;
    }

    public void setPeriodFlag(String PeriodFlag) {
        this.PeriodFlag = PeriodFlag;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getStageId() {
        return StageId;
    }

    public void setStageId(String StageId) {
        this.StageId = StageId;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getTransFlag() {
        return TransFlag;
    }

    public void setTransFlag(String TransFlag) {
        this.TransFlag = TransFlag;
    }

    public String getPromotionWayStr() {
        return PromotionWayStr;
    }

    public void setPromotionWayStr(String PromotionWayStr) {
        this.PromotionWayStr = PromotionWayStr;
    }

    public String getPromotionModel() {
        return PromotionModel;
    }

    public void setPromotionModel(String PromotionModel) {
        this.PromotionModel = PromotionModel;
    }

    public String getPromotionFun() {
        return PromotionFun;
    }

    public void setPromotionFun(String PromotionFun) {
        this.PromotionFun = PromotionFun;
    }

    public String getGiftTicketClsId() {
        return GiftTicketClsId;
    }

    public void setGiftTicketClsId(String GiftTicketClsId) {
        this.GiftTicketClsId = GiftTicketClsId;
    }

    public String getGiftValidPeriodFlag() {
        return GiftValidPeriodFlag;
    }

    public void setGiftValidPeriodFlag(String GiftValidPeriodFlag) {
        this.GiftValidPeriodFlag = GiftValidPeriodFlag;
    }

    public String getGiftBeginDate() {
        return GiftBeginDate;
    }

    public void setGiftBeginDate(String GiftBeginDate) {
        this.GiftBeginDate = GiftBeginDate;
    }

    public String getGiftEndDate() {
        return GiftEndDate;
    }

    public void setGiftEndDate(String GiftEndDate) {
        this.GiftEndDate = GiftEndDate;
    }

    public String getGiftValidDays() {
        return GiftValidDays;
    }

    public void setGiftValidDays(String GiftValidDays) {
        this.GiftValidDays = GiftValidDays;
    }

    /**
     * Returns "0" for a bean made with the no-argument constructor until a setter changes it.
     */
    public String getVipBirthdayFlag() {
        return VipBirthdayFlag;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment reaches the field. Giving the parameter the field's exact name would
     * turn this into a self-assignment and leave the field unchanged.
     */
    public void setVipBirthdayFlag(String vipBirthdayFlag) {
        VipBirthdayFlag = vipBirthdayFlag;
    }

    public String getGiftBeginValidDays() {
        return GiftBeginValidDays;
    }

    public void setGiftBeginValidDays(String GiftBeginValidDays) {
        this.GiftBeginValidDays = GiftBeginValidDays;
    }

    public String getDiffItemNotCumuFlag() {
        return DiffItemNotCumuFlag;
    }

    public void setDiffItemNotCumuFlag(String DiffItemNotCumuFlag) {
        this.DiffItemNotCumuFlag = DiffItemNotCumuFlag;
    }

    public String getPromotionDayFlag() {
        return PromotionDayFlag;
    }

    /**
     * Uses the same case-only naming as setVipBirthdayFlag, so the unqualified assignment writes
     * the field. The string is stored without checking its length or characters.
     */
    public void setPromotionDayFlag(String promotionDayFlag) {
        PromotionDayFlag = promotionDayFlag;
    }


    public String getVipClsId() {
        return VipClsId;
    }

    /**
     * Again the parameter name differs from the field only by case, which is what lets the
     * assignment reach the field without this.
     */
    public void setVipClsId(String vipClsId) {
        VipClsId = vipClsId;
    }

    public String getPresentChooseNum() {
        return PresentChooseNum;
    }

    public void setPresentChooseNum(String PresentChooseNum) {
        this.PresentChooseNum = PresentChooseNum;
    }
    /**
     * Reads 0.0 for a bean built by the shorter constructor or by the no-argument constructor.
     */
    public double getLimitedTimes() {
        return LimitedTimes;
    }

    /**
     * Relies on the same case-only difference between parameter and field as the other unqualified
     * setters.
     */
    public void setLimitedTimes(double limitedTimes) {
        LimitedTimes = limitedTimes;
    }

    public String getPItemYear() {
        return PItemYear;
    }

    public void setPItemYear(String PItemYear) {
        this.PItemYear = PItemYear;
    }

    public String getPClothingSeason() {
        return PClothingSeason;
    }

    public void setPClothingSeason(String PClothingSeason) {
        this.PClothingSeason = PClothingSeason;
    }

    public String getPPriceAttributeId() {
        return PPriceAttributeId;
    }

    public void setPPriceAttributeId(String PPriceAttributeId) {
        this.PPriceAttributeId = PPriceAttributeId;
    }

    public String getPromotionIntegralFlag() {
        return PromotionIntegralFlag;
    }

    /**
     * Relies on the same case-only difference between parameter and field; renaming the parameter
     * to match the field would break the assignment.
     */
    public void setPromotionIntegralFlag(String promotionIntegralFlag) {
        PromotionIntegralFlag = promotionIntegralFlag;
    }

    public double getPromotionIntegralSet() {
        return PromotionIntegralSet;
    }

    /**
     * Relies on the same case-only naming, and stores any double, including negatives, as given.
     */
    public void setPromotionIntegralSet(double promotionIntegralSet) {
        PromotionIntegralSet = promotionIntegralSet;
    }
}
