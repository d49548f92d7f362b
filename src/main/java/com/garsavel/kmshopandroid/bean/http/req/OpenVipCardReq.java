package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 新增会员（办理会员卡，Func OpenVipCard）：给已制卡未发卡的会员卡登记会员资料，
 * 同时收取押金、会费和开卡充值。金额和日期都以字符串上传。
 */
public class OpenVipCardReq extends BaseReqBean {
    public String VipId;
    public String VipClsId;
    public String Name;
    /**
     * DES 加密后的密码
     */
    public String Password;
    public String Mobile;
    public String Sex;
    public String Birthday;
    public String Email;
    public String IdentityCardId;
    public String IntroduceCard;
    public String Addr;
    public String Memo;
    /**
     * 押金
     */
    public String Deposit;
    /**
     * 会费
     */
    public String VipFee;
    /**
     * 是否允许赊账 1是 0否
     */
    public String CreditFlag;
    public String RechargeAmt;
    public String PresentAmt;
    public String BranchId;
    public String OperId;
    public String OperDate;
    public String DutyTime;
    /**
     * 付款明细 "单号,序号,A,付款方式,卡号,币种,汇率,金额|..."
     */
    public String paydetail;
}
