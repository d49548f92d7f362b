package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * Branch prices of an item, stored in the ItemBranch table.
 */
@Entity(nameInDb = "ItemBranch")
public class ItemBranchBean extends BaseBean {
    @Id
    @Property(nameInDb = "FlowId")
    private double FlowId;
    @NotNull
    @Property(nameInDb = "BranchId")
    private String BranchId;
    @NotNull
    @Property(nameInDb = "ItemId")
    private String ItemId;
    @Property(nameInDb = "RetailPrice")
    private double RetailPrice;
    @Property(nameInDb = "MinRetailPrice")
    private double MinRetailPrice;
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

    public ItemBranchBean() {
    }

    public ItemBranchBean(double FlowId, String BranchId, String ItemId, double RetailPrice, double MinRetailPrice, double VipPrice, double VipPrice2, double VipPrice3, double VipPrice4, double VipPrice5) {
        this.FlowId = FlowId;
        this.BranchId = BranchId;
        this.ItemId = ItemId;
        this.RetailPrice = RetailPrice;
        this.MinRetailPrice = MinRetailPrice;
        this.VipPrice = VipPrice;
        this.VipPrice2 = VipPrice2;
        this.VipPrice3 = VipPrice3;
        this.VipPrice4 = VipPrice4;
        this.VipPrice5 = VipPrice5;
    }

    public double getFlowId() {
        return this.FlowId;
    }

    public void setFlowId(double FlowId) {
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
