package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Package barcode of an item (barcode, unit, factor and prices), stored in the ItemBarcodeUnit table.
 */
@Entity(nameInDb = "ItemBarcodeUnit")
public class ItemBarcodeUnit extends BaseBean {
    @Id
    @Property(nameInDb = "FlowId")
    private long FlowId;
    @Property(nameInDb = "ItemId")
    private String ItemId;
    @Property(nameInDb = "Barcode")
    private String Barcode;
    @Property(nameInDb = "BarcodeName")
    private String BarcodeName;
    @Property(nameInDb = "UnitId")
    private String UnitId;
    @Property(nameInDb = "UnitFactor")
    private double UnitFactor;
    @Property(nameInDb = "PurchasePrice")
    private double PurchasePrice;
    @Property(nameInDb = "SalesPrice")
    private double SalesPrice;
    @Property(nameInDb = "RetailPrice")
    private double RetailPrice;
    @Property(nameInDb = "MinRetailPrice")
    private double MinRetailPrice;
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

    // Not stored: unit name looked up for display.
    @Transient
    private String UnitName;

    public ItemBarcodeUnit() {
    }

    public ItemBarcodeUnit(long FlowId, String ItemId, String Barcode, String BarcodeName, String UnitId, double UnitFactor, double PurchasePrice, double SalesPrice, double RetailPrice, double MinRetailPrice, double DeliveryPrice, double VipPrice, double VipPrice2, double VipPrice3, double VipPrice4, double VipPrice5) {
        this.FlowId = FlowId;
        this.ItemId = ItemId;
        this.Barcode = Barcode;
        this.BarcodeName = BarcodeName;
        this.UnitId = UnitId;
        this.UnitFactor = UnitFactor;
        this.PurchasePrice = PurchasePrice;
        this.SalesPrice = SalesPrice;
        this.RetailPrice = RetailPrice;
        this.MinRetailPrice = MinRetailPrice;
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

    public String getBarcodeName() {
        return this.BarcodeName;
    }

    public void setBarcodeName(String BarcodeName) {
        this.BarcodeName = BarcodeName;
    }

    public String getUnitId() {
        return this.UnitId;
    }

    public void setUnitId(String UnitId) {
        this.UnitId = UnitId;
    }

    public double getUnitFactor() {
        return this.UnitFactor;
    }

    public void setUnitFactor(double UnitFactor) {
        this.UnitFactor = UnitFactor;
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

    public double getMinRetailPrice() {
        return this.MinRetailPrice;
    }

    public void setMinRetailPrice(double MinRetailPrice) {
        this.MinRetailPrice = MinRetailPrice;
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

    public String getUnitName() {
        return this.UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    @Override
    public ItemBarcodeUnit clone() throws CloneNotSupportedException {
        return (ItemBarcodeUnit) super.clone();
    }

}
