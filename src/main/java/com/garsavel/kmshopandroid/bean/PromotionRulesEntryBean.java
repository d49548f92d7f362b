/*
 * Plain value holder for one promotion rule row: FlowId, SheetId, Sequence, ItemCount, Discount,
 * Amt, Count and Remark. Each field has a getter and setter, with no checks or derived values. The
 * trailing comments number the fields 0 to 7, and the all-fields constructor takes them in that
 * same order, so callers of that constructor must pass values in this order. The no-argument
 * constructor leaves the numbers at 0 and the strings null, to be filled through the setters.
 */
package com.garsavel.kmshopandroid.bean;

public class PromotionRulesEntryBean extends BaseBean {
    private double FlowId;// 0: FlowId,
    private String SheetId;// 1: SheetId,
    private int Sequence;// 2: Sequence,
    private int ItemCount;// 3: ItemCount,
    private double Discount;// 4: Discount,
    private double Amt;// 5: Amt,
    /**
     * Count is an int separate from ItemCount; both are only stored, and no relation between them
     * is enforced.
     */
    private int Count;// 6: Count
    private String Remark;// 7: Remark

    public PromotionRulesEntryBean(double FlowId, String SheetId, int Sequence,
            int ItemCount, double Discount, double Amt, int Count, String Remark) {
        this.FlowId = FlowId;
        this.SheetId = SheetId;
        this.Sequence = Sequence;
        this.ItemCount = ItemCount;
        this.Discount = Discount;
        this.Amt = Amt;
        this.Count = Count;
        this.Remark = Remark;
    }

    public PromotionRulesEntryBean() {
    }

    public double getAmt() {
        return this.Amt;
    }

    public int getCount() {
        return this.Count;
    }

    public double getDiscount() {
        return this.Discount;
    }

    public double getFlowId() {
        return this.FlowId;
    }

    public int getItemCount() {
        return this.ItemCount;
    }

    public String getRemark() {
        return this.Remark;
    }

    public int getSequence() {
        return this.Sequence;
    }

    public String getSheetId() {
        return this.SheetId;
    }

    public void setAmt(double Amt) {
        this.Amt = Amt;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public void setFlowId(double FlowId) {
        this.FlowId = FlowId;
    }

    public void setItemCount(int ItemCount) {
        this.ItemCount = ItemCount;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }
}
