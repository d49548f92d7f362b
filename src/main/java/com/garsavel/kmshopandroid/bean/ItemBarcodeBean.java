package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * Extra barcode of an item (one item, several barcodes), stored in the ItemBarcode table.
 */
@Entity(nameInDb = "ItemBarcode")
public class ItemBarcodeBean extends BaseBean {
    @Id
    @Property(nameInDb = "FlowId")
    private long FlowId;
    @Property(nameInDb = "ItemId")
    private String ItemId;
    @Property(nameInDb = "Barcode")
    private String Barcode;

    public ItemBarcodeBean() {
    }

    public ItemBarcodeBean(long FlowId, String ItemId, String Barcode) {
        this.FlowId = FlowId;
        this.ItemId = ItemId;
        this.Barcode = Barcode;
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

}
