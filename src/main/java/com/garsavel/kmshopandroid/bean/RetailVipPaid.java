/*
 * Plain data object for one rebate record of an order, with the same six fields, in the same
 * order, as the columns RetailVipPaidDao reads and writes. Amounts and points are held as strings,
 * so any arithmetic needs the caller to parse them.
 */
package com.garsavel.kmshopandroid.bean;

public class RetailVipPaid {

  /**
   * Null until the row is inserted; the DAO then writes the new row id back through setFlowId.
   */
  private Long FlowId;// 流水号 自动递增

  private String SheetId;// 订单号

  private String RebateAmt;// 返利额度

  private String FinalAmt;// 账户余额

  private String RebateIntegral;// 返利积分

  private String FinalIntegral;// 最终积分

  private static final long serialVersionUID = 5l;

  /**
   * Argument order matches the column order in which the DAO passes values from the cursor.
   */
  public RetailVipPaid(Long FlowId, String SheetId, String RebateAmt,
          String FinalAmt, String RebateIntegral, String FinalIntegral) {
      this.FlowId = FlowId;
      this.SheetId = SheetId;
      this.RebateAmt = RebateAmt;
      this.FinalAmt = FinalAmt;
      this.RebateIntegral = RebateIntegral;
      this.FinalIntegral = FinalIntegral;
  }

  /**
   * Leaves every field null, including the key.
   */
  public RetailVipPaid() {
  }

  public String getFinalAmt() {
      return FinalAmt;
  }

  public String getFinalIntegral() {
      return FinalIntegral;
  }

  public Long getFlowId() {
      return FlowId;
  }

  public String getRebateAmt() {
      return RebateAmt;
  }

  public String getRebateIntegral() {
      return RebateIntegral;
  }

  public String getSheetId() {
      return SheetId;
  }

  public void setFinalAmt(String finalAmt) {
      FinalAmt = finalAmt;
  }

  public void setFinalIntegral(String finalIntegral) {
      FinalIntegral = finalIntegral;
  }

  public void setFlowId(Long flowId) {
      FlowId = flowId;
  }

  public void setRebateAmt(String rebateAmt) {
      RebateAmt = rebateAmt;
  }

  public void setRebateIntegral(String rebateIntegral) {
      RebateIntegral = rebateIntegral;
  }

  public void setSheetId(String sheetId) {
      SheetId = sheetId;
  }

}
