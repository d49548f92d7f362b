/*
 * Holds one record as ids, two double amounts, a state and a date, all with plain accessors. The
 * amounts default to 0.0. Nothing relates OrderAmt to ReceivalAmt, so a received amount larger
 * than the ordered amount is stored as is.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class ReturnSubsInfo {

    private String Id;//退订金单id
    private String VoucherId;//退订金单号
    private double OrderAmt;//订购金额
    private double ReceivalAmt;//收定金额
    private String State;//退订金单状态（例：待预付、预付、开单）
    /**
     * OperDate stays a string, and no date parsing happens here.
     */
    private String OperDate;//结算日期
    /**
     * StatusName is stored independently of State, so setting one leaves the other unchanged.
     */
    private String StatusName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }

    public double getOrderAmt() {
        return OrderAmt;
    }

    public void setOrderAmt(double OrderAmt) {
        this.OrderAmt = OrderAmt;
    }

    public double getReceivalAmt() {
        return ReceivalAmt;
    }

    public void setReceivalAmt(double ReceivalAmt) {
        this.ReceivalAmt = ReceivalAmt;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }
}
