package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * Branch prices of a package barcode, stored in the ItemBarcodeUnitBranch table.
 */
@Entity(nameInDb = "ItemBarcodeUnitBranch")
public class ItemBarcodeUnitBranch extends BaseBean {
    @Id
    @Property(nameInDb = "FlowId")
    private long FlowId;
    @Property(nameInDb = "BranchId")
    private String BranchId;
    @Property(nameInDb = "ItemId")
    private String ItemId;
    @Property(nameInDb = "Barcode")
    private String Barcode;
    @Property(nameInDb = "PurchasePrice")
    private double PurchasePrice;
    @Property(nameInDb = "SalesPrice")
    private double SalesPrice;
    @Property(nameInDb = "RetailPrice")
    private double RetailPrice;
    @Property(nameInDb = "DeliveryPrice")
    private double DeliveryPrice;
    @Property(nameInDb = "VipPrice")
    private double VipPrice;
    @Property(nameInDb = "VipPrice2")
    private double VipPrice2;
    @Property(nameInDb = "VipPrice3")
    private double VipPrice3;
    @Property(nameInDb = "VipPrice4")
    private double VipPrice4;
    @Property(nameInDb = "VipPrice5")
    private double VipPrice5;

    public ItemBarcodeUnitBranch() {
    }

    public ItemBarcodeUnitBranch(long FlowId, String BranchId, String ItemId, String Barcode, double PurchasePrice, double SalesPrice, double RetailPrice, double DeliveryPrice, double VipPrice, double VipPrice2, double VipPrice3, double VipPrice4, double VipPrice5) {
        this.FlowId = FlowId;
        this.BranchId = BranchId;
        this.ItemId = ItemId;
        this.Barcode = Barcode;
        this.PurchasePrice = PurchasePrice;
        this.SalesPrice = SalesPrice;
        this.RetailPrice = RetailPrice;
        this.DeliveryPrice = DeliveryPrice;
        this.VipPrice = VipPrice;
        this.VipPrice2 = VipPrice2;
        this.VipPrice3 = VipPrice3;
        this.VipPrice4 = VipPrice4;
        this.VipPrice5 = VipPrice5;
    }

    public long getFlowId() {
        return this.FlowId;
    }

    public void setFlowId(long FlowId) {
        this.FlowId = FlowId;
    }

    public String getBranchId() {
        return this.BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getItemId() {
        return this.ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getBarcode() {
        return this.Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public double getPurchasePrice() {
        return this.PurchasePrice;
    }

    public void setPurchasePrice(double PurchasePrice) {
        this.PurchasePrice = PurchasePrice;
    }

    public double getSalesPrice() {
        return this.SalesPrice;
    }

    public void setSalesPrice(double SalesPrice) {
        this.SalesPrice = SalesPrice;
    }

    public double getRetailPrice() {
        return this.RetailPrice;
    }

    public void setRetailPrice(double RetailPrice) {
        this.RetailPrice = RetailPrice;
    }

    public double getDeliveryPrice() {
        return this.DeliveryPrice;
    }

    public void setDeliveryPrice(double DeliveryPrice) {
        this.DeliveryPrice = DeliveryPrice;
    }

    public double getVipPrice() {
        return this.VipPrice;
    }

    public void setVipPrice(double VipPrice) {
        this.VipPrice = VipPrice;
    }

    public double getVipPrice2() {
        return this.VipPrice2;
    }

    public void setVipPrice2(double VipPrice2) {
        this.VipPrice2 = VipPrice2;
    }

    public double getVipPrice3() {
        return this.VipPrice3;
    }

    public void setVipPrice3(double VipPrice3) {
        this.VipPrice3 = VipPrice3;
    }

    public double getVipPrice4() {
        return this.VipPrice4;
    }

    public void setVipPrice4(double VipPrice4) {
        this.VipPrice4 = VipPrice4;
    }

    public double getVipPrice5() {
        return this.VipPrice5;
    }

    public void setVipPrice5(double VipPrice5) {
        this.VipPrice5 = VipPrice5;
    }

}
