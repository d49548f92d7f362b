/*
 * Holds one record tied to a VIP: ids for the record, type, branch, VIP, flow and item, plus
 * operation date, item name, unit name, stock flag, two quantities and an actual price. Beside
 * these it keeps stockNum as text and pos, an int cart position per its field comment. Quantities
 * are doubles while ActualPrice and stockNum stay strings, so any arithmetic mixing them needs a
 * parse first. Each accessor only reads or writes one field.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class VipRetailIndent {

    private String Id;
    private String Type;
    private String BranchId;
    private String VipId;
    private String Operdate;
    private String FlowId;
    private String ItemId;
    private String ItemName;
    private String StockFlag;
    private String UnitName;
    /**
     * Both quantities default to 0.0, so an unset value reads the same as an explicit zero.
     */
    private double originalQty;  //销售数量
    private double DepositQty;   //预存数量
    /**
     * Kept as text, unlike the double quantities. For example, pricing 2.0 units at "12.50" needs
     * Double.parseDouble on this value before multiplying.
     */
    private String ActualPrice;  //实际售价
    /**
     * Stored as a string although it is a count, so comparing it with originalQty or DepositQty
     * requires parsing.
     */
    private String stockNum;     //库存数量
    /**
     * Defaults to 0, which is also the first valid list index, so an unset pos cannot be told
     * apart from a choice of the first cart item.
     */
    private int pos;             //选择的预存商品所在购物车位置

    public String getActualPrice() {
        return ActualPrice;
    }

    public String getBranchId() {
        return BranchId;
    }

    public double getDepositQty() {
        return DepositQty;
    }

    public String getFlowId() {
        return FlowId;
    }

    public String getId() {
        return Id;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getOperdate() {
        return Operdate;
    }

    public double getOriginalQty() {
        return originalQty;
    }

    public int getPos() {
        return pos;
    }

    public String getStockFlag() {
        return StockFlag;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getType() {
        return Type;
    }

    public String getUnitName() {
        return UnitName;
    }

    public String getVipId() {
        return VipId;
    }

    public void setActualPrice(String ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setDepositQty(double DepositQty) {
        this.DepositQty = DepositQty;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setOperdate(String Operdate) {
        this.Operdate = Operdate;
    }

    public void setOriginalQty(double originalQty) {
        this.originalQty = originalQty;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setStockFlag(String StockFlag) {
        this.StockFlag = StockFlag;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public void setVipId(String VipId) {
        this.VipId = VipId;
    }

    /**
     * stockNum and pos are left out, so two objects that differ only in those values print
     * identically.
     */
    @Override
    public String toString() {
        return "VipRetailIndent{" +
                "Id='" + Id + '\'' +
                ", Type='" + Type + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", VipId='" + VipId + '\'' +
                ", Operdate='" + Operdate + '\'' +
                ", FlowId='" + FlowId + '\'' +
                ", ItemId='" + ItemId + '\'' +
                ", ItemName='" + ItemName + '\'' +
                ", StockFlag='" + StockFlag + '\'' +
                ", UnitName='" + UnitName + '\'' +
                ", originalQty=" + originalQty +
                ", DepositQty=" + DepositQty +
                ", ActualPrice='" + ActualPrice + '\'' +
                '}';
    }
}
