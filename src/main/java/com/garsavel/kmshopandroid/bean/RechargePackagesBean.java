/*
 * Plain data holder for one recharge package: the recharge amount, what is presented with it
 * (amount, points, gift tickets) and several text flags. It has no logic, and every String field
 * starts as null.
 */
package com.garsavel.kmshopandroid.bean;

public class RechargePackagesBean {
  private String CashFlag;
  private String GiftTicketClsList;
  private String GiftTicketFlag;
  private String Id;
  private String IntegralFlag;
  private String Name;
  private String PresentAmt;
  /**
   * PresentAmt and PresentAmtTxt are both text, while RechargeAmt and PresentIntegral are doubles
   * defaulting to 0.0, so arithmetic on PresentAmt needs parsing first.
   */
  private String PresentAmtTxt;
  private double PresentIntegral;
  private String PresentType;
  private String PresentTypeName;
  private double RechargeAmt;
    /**
     * Lower-case name, unlike the other fields.
     */
    private String type;

  public String getCashFlag() {
    return CashFlag;
  }

  public String getGiftTicketClsList() {
    return GiftTicketClsList;
  }

  public String getGiftTicketFlag() {
    return GiftTicketFlag;
  }

  public String getId() {
    return Id;
  }

  public String getIntegralFlag() {
    return IntegralFlag;
  }

  public String getName() {
    return Name;
  }

  public String getPresentAmt() {
    return PresentAmt;
  }

  public String getPresentAmtTxt() {
    return PresentAmtTxt;
  }

  public double getPresentIntegral() {
    return PresentIntegral;
  }

  public String getPresentType() {
    return PresentType;
  }

  public String getPresentTypeName() {
    return PresentTypeName;
  }

  public double getRechargeAmt() {
    return RechargeAmt;
  }

  public String getType() {
    return type;
  }

  public String getVipCls() {
    return VipCls;
  }

  /**
   * Declared after its getter, which Java allows; like the other Strings it stays null until
   * setVipCls is called.
   */
  private String VipCls;

  public void setCashFlag(String CashFlag) {
    this.CashFlag = CashFlag;
  }

  public void setGiftTicketClsList(String GiftTicketClsList) {
    this.GiftTicketClsList = GiftTicketClsList;
  }

  public void setGiftTicketFlag(String GiftTicketFlag) {
    this.GiftTicketFlag = GiftTicketFlag;
  }

  public void setId(String Id) {
    this.Id = Id;
  }

  public void setIntegralFlag(String IntegralFlag) {
    this.IntegralFlag = IntegralFlag;
  }

  public void setName(String Name) {
    this.Name = Name;
  }

  public void setPresentAmt(String PresentAmt) {
    this.PresentAmt = PresentAmt;
  }

  public void setPresentAmtTxt(String PresentAmtTxt) {
    this.PresentAmtTxt = PresentAmtTxt;
  }

  public void setPresentIntegral(double PresentIntegral) {
    this.PresentIntegral = PresentIntegral;
  }

  public void setPresentType(String PresentType) {
    this.PresentType = PresentType;
  }

  public void setPresentTypeName(String PresentTypeName) {
    this.PresentTypeName = PresentTypeName;
  }

  public void setRechargeAmt(double RechargeAmt) {
    this.RechargeAmt = RechargeAmt;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVipCls(String VipCls) {
    this.VipCls = VipCls;
  }
}
