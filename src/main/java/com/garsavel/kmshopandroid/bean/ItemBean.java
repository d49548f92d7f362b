package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Item (goods) record, stored in the Item table. The fields marked @Transient are not stored.
 */
@Entity(nameInDb = "Item")
public class ItemBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @NotNull
    @Property(nameInDb = "Id")
    private String Id;
    @NotNull
    @Property(nameInDb = "Barcode")
    private String Barcode;
    @NotNull
    @Property(nameInDb = "Name")
    private String Name;
    @Property(nameInDb = "MnemonicCode")
    private String MnemonicCode;
    @NotNull
    @Property(nameInDb = "StockFlag")
    private String StockFlag;
    @NotNull
    @Property(nameInDb = "ItemStatus")
    private String ItemStatus;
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
    @NotNull
    @Property(nameInDb = "POSDiscountFlag")
    private String POSDiscountFlag;
    @NotNull
    @Property(nameInDb = "POSBargainingFlag")
    private String POSBargainingFlag;
    @NotNull
    @Property(nameInDb = "POSPresentFlag")
    private String POSPresentFlag;
    @NotNull
    @Property(nameInDb = "POSSwapFlag")
    private String POSSwapFlag;
    @NotNull
    @Property(nameInDb = "ItemClsId")
    private String ItemClsId;
    @NotNull
    @Property(nameInDb = "ItemBrandId")
    private String ItemBrandId;
    @Property(nameInDb = "Size")
    private String Size;
    @NotNull
    @Property(nameInDb = "UnitId")
    private String UnitId;
    @Property(nameInDb = "SubName")
    private String SubName;
    @Property(nameInDb = "ValuationFlag")
    private String ValuationFlag;
    @NotNull
    @Property(nameInDb = "GradeItemFlag")
    private String GradeItemFlag;
    @Property(nameInDb = "ParentId")
    private String ParentId;
    @NotNull
    @Property(nameInDb = "PickUpType")
    private String PickUpType;
    @NotNull
    @Property(nameInDb = "RetailSetPriceFlag")
    private String RetailSetPriceFlag;
    @Property(nameInDb = "ShelfLife")
    private double ShelfLife;
    @Property(nameInDb = "ProductPlace")
    private String ProductPlace;
    @Property(nameInDb = "ServesItemFlag")
    private String ServesItemFlag;
    @Property(nameInDb = "IntegralFlag")
    private String IntegralFlag;
    @Property(nameInDb = "IntegralScore")
    private double IntegralScore;
    @Property(nameInDb = "IsNewItem")
    private String IsNewItem;
    @Property(nameInDb = "DeliveryUnitFactor")
    private double DeliveryUnitFactor;
    @Property(nameInDb = "PosPrintFlag")
    private String PosPrintFlag;
    @Property(nameInDb = "XDDFlag")
    private String XDDFlag;
    @Property(nameInDb = "SerialNumberFlag")
    private String SerialNumberFlag;
    @Property(nameInDb = "DeliveryUnit")
    private String DeliveryUnit;
    @Property(nameInDb = "PurchaseUnitFactor")
    private String PurchaseUnitFactor;
    @Property(nameInDb = "ClearoutFlag")
    private String ClearoutFlag;
    @Property(nameInDb = "DisplayObsoleteFlag")
    private String DisplayObsoleteFlag;
    @Property(nameInDb = "CardPaymentFlag")
    private String CardPaymentFlag;
    @Property(nameInDb = "CSItemFlag")
    private String CSItemFlag;
    @Property(nameInDb = "PurchasePrice")
    private String PurchasePrice;
    @Property(nameInDb = "isSell")
    private String isSell;
    @Property(nameInDb = "BulkItemFlag")
    private String BulkItemFlag;
    @Property(nameInDb = "SalesUnitFactor")
    private double SalesUnitFactor;
    @Property(nameInDb = "SalesUnit")
    private String SalesUnit;
    @Property(nameInDb = "AllowPromotionFlag")
    private String AllowPromotionFlag;
    @Property(nameInDb = "ThirdPartyID")
    private String ThirdPartyID;
    @Property(nameInDb = "ItemYear")
    private String ItemYear;
    @Property(nameInDb = "ClothingSeason")
    private String ClothingSeason;
    @Property(nameInDb = "PriceAttributeId")
    private String PriceAttributeId;

    // Not stored: filled while the item is on a sale or order screen.
    @Transient
    public String colorId;
    @Transient
    public String sizeId;
    @Transient
    public String itemPicture;
    @Transient
    public double itemQty;
    @Transient
    private double itemSellprice;
    @Transient
    private double actualPrice;
    @Transient
    private double itemAmt;
    @Transient
    private double subAmt;
    @Transient
    private double retailSetPrice;
    @Transient
    private double branchMinRetailPrice;
    @Transient
    private double newRetailPrice;
    @Transient
    private double newVipPrice;
    @Transient
    private double newVipPrice2;
    @Transient
    private double newVipPrice3;
    @Transient
    private double newVipPrice4;
    @Transient
    private double newVipPrice5;
    @Transient
    private double unitFactor = 1;
    @Transient
    private String unitName;
    @Transient
    private String deliveryUnitName;
    @Transient
    private String itemBarcodeUnitBarcode;
    @Transient
    private double stockNum;
    @Transient
    private double centerNum;
    @Transient
    private String memo;
    @Transient
    private String assistantId;
    @Transient
    private String assistantName;
    @Transient
    private String giftNo;
    @Transient
    private String giftFlowId;
    @Transient
    private String giftType;
    @Transient
    private RetailEntryBean.ItemElePriceStatus itemElePriceStatus = RetailEntryBean.ItemElePriceStatus.A;
    @Transient
    private VipConsumeItemBean vipConsumeItemBean;
    @Transient
    private boolean fresh;
    @Transient
    private boolean noStockFlag;
    @Transient
    private boolean scaleSelect;
    @Transient
    private boolean selected;
    @Transient
    private boolean uesCountPrice;

    public ItemBean() {
    }

    public ItemBean(String Id, String Barcode, String Name, String MnemonicCode, String StockFlag, String ItemStatus, double RetailPrice, double MinRetailPrice, double VipPrice, double VipPrice2, double VipPrice3, double VipPrice4, double VipPrice5, String POSDiscountFlag, String POSBargainingFlag, String POSPresentFlag, String POSSwapFlag, String ItemClsId, String ItemBrandId, String Size, String UnitId, String SubName, String ValuationFlag, String GradeItemFlag, String ParentId, String PickUpType, String RetailSetPriceFlag, double ShelfLife, String ProductPlace, String ServesItemFlag, String IntegralFlag, double IntegralScore, String IsNewItem, double DeliveryUnitFactor, String PosPrintFlag, String XDDFlag, String SerialNumberFlag, String DeliveryUnit, String PurchaseUnitFactor, String ClearoutFlag, String DisplayObsoleteFlag, String CardPaymentFlag, String CSItemFlag, String PurchasePrice, String isSell, String BulkItemFlag, double SalesUnitFactor, String SalesUnit, String AllowPromotionFlag, String ThirdPartyID, String ItemYear, String ClothingSeason, String PriceAttributeId) {
        this.Id = Id;
        this.Barcode = Barcode;
        this.Name = Name;
        this.MnemonicCode = MnemonicCode;
        this.StockFlag = StockFlag;
        this.ItemStatus = ItemStatus;
        this.RetailPrice = RetailPrice;
        this.MinRetailPrice = MinRetailPrice;
        this.VipPrice = VipPrice;
        this.VipPrice2 = VipPrice2;
        this.VipPrice3 = VipPrice3;
        this.VipPrice4 = VipPrice4;
        this.VipPrice5 = VipPrice5;
        this.POSDiscountFlag = POSDiscountFlag;
        this.POSBargainingFlag = POSBargainingFlag;
        this.POSPresentFlag = POSPresentFlag;
        this.POSSwapFlag = POSSwapFlag;
        this.ItemClsId = ItemClsId;
        this.ItemBrandId = ItemBrandId;
        this.Size = Size;
        this.UnitId = UnitId;
        this.SubName = SubName;
        this.ValuationFlag = ValuationFlag;
        this.GradeItemFlag = GradeItemFlag;
        this.ParentId = ParentId;
        this.PickUpType = PickUpType;
        this.RetailSetPriceFlag = RetailSetPriceFlag;
        this.ShelfLife = ShelfLife;
        this.ProductPlace = ProductPlace;
        this.ServesItemFlag = ServesItemFlag;
        this.IntegralFlag = IntegralFlag;
        this.IntegralScore = IntegralScore;
        this.IsNewItem = IsNewItem;
        this.DeliveryUnitFactor = DeliveryUnitFactor;
        this.PosPrintFlag = PosPrintFlag;
        this.XDDFlag = XDDFlag;
        this.SerialNumberFlag = SerialNumberFlag;
        this.DeliveryUnit = DeliveryUnit;
        this.PurchaseUnitFactor = PurchaseUnitFactor;
        this.ClearoutFlag = ClearoutFlag;
        this.DisplayObsoleteFlag = DisplayObsoleteFlag;
        this.CardPaymentFlag = CardPaymentFlag;
        this.CSItemFlag = CSItemFlag;
        this.PurchasePrice = PurchasePrice;
        this.isSell = isSell;
        this.BulkItemFlag = BulkItemFlag;
        this.SalesUnitFactor = SalesUnitFactor;
        this.SalesUnit = SalesUnit;
        this.AllowPromotionFlag = AllowPromotionFlag;
        this.ThirdPartyID = ThirdPartyID;
        this.ItemYear = ItemYear;
        this.ClothingSeason = ClothingSeason;
        this.PriceAttributeId = PriceAttributeId;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBarcode() {
        return this.Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMnemonicCode() {
        return this.MnemonicCode;
    }

    public void setMnemonicCode(String MnemonicCode) {
        this.MnemonicCode = MnemonicCode;
    }

    public String getStockFlag() {
        return this.StockFlag;
    }

    public void setStockFlag(String StockFlag) {
        this.StockFlag = StockFlag;
    }

    public String getItemStatus() {
        return this.ItemStatus;
    }

    public void setItemStatus(String ItemStatus) {
        this.ItemStatus = ItemStatus;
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

    public String getPOSDiscountFlag() {
        return this.POSDiscountFlag;
    }

    public void setPOSDiscountFlag(String POSDiscountFlag) {
        this.POSDiscountFlag = POSDiscountFlag;
    }

    public String getPOSBargainingFlag() {
        return this.POSBargainingFlag;
    }

    public void setPOSBargainingFlag(String POSBargainingFlag) {
        this.POSBargainingFlag = POSBargainingFlag;
    }

    public String getPOSPresentFlag() {
        return this.POSPresentFlag;
    }

    public void setPOSPresentFlag(String POSPresentFlag) {
        this.POSPresentFlag = POSPresentFlag;
    }

    public String getPOSSwapFlag() {
        return this.POSSwapFlag;
    }

    public void setPOSSwapFlag(String POSSwapFlag) {
        this.POSSwapFlag = POSSwapFlag;
    }

    public String getItemClsId() {
        return this.ItemClsId;
    }

    public void setItemClsId(String ItemClsId) {
        this.ItemClsId = ItemClsId;
    }

    public String getItemBrandId() {
        return this.ItemBrandId;
    }

    public void setItemBrandId(String ItemBrandId) {
        this.ItemBrandId = ItemBrandId;
    }

    public String getSize() {
        return this.Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getUnitId() {
        return this.UnitId;
    }

    public void setUnitId(String UnitId) {
        this.UnitId = UnitId;
    }

    public String getSubName() {
        return this.SubName;
    }

    public void setSubName(String SubName) {
        this.SubName = SubName;
    }

    public String getValuationFlag() {
        return this.ValuationFlag;
    }

    public void setValuationFlag(String ValuationFlag) {
        this.ValuationFlag = ValuationFlag;
    }

    public String getGradeItemFlag() {
        return this.GradeItemFlag;
    }

    public void setGradeItemFlag(String GradeItemFlag) {
        this.GradeItemFlag = GradeItemFlag;
    }

    public String getParentId() {
        return this.ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getPickUpType() {
        return this.PickUpType;
    }

    public void setPickUpType(String PickUpType) {
        this.PickUpType = PickUpType;
    }

    public String getRetailSetPriceFlag() {
        return this.RetailSetPriceFlag;
    }

    public void setRetailSetPriceFlag(String RetailSetPriceFlag) {
        this.RetailSetPriceFlag = RetailSetPriceFlag;
    }

    public double getShelfLife() {
        return this.ShelfLife;
    }

    public void setShelfLife(double ShelfLife) {
        this.ShelfLife = ShelfLife;
    }

    public String getProductPlace() {
        return this.ProductPlace;
    }

    public void setProductPlace(String ProductPlace) {
        this.ProductPlace = ProductPlace;
    }

    public String getServesItemFlag() {
        return this.ServesItemFlag;
    }

    public void setServesItemFlag(String ServesItemFlag) {
        this.ServesItemFlag = ServesItemFlag;
    }

    public String getIntegralFlag() {
        return this.IntegralFlag;
    }

    public void setIntegralFlag(String IntegralFlag) {
        this.IntegralFlag = IntegralFlag;
    }

    public double getIntegralScore() {
        return this.IntegralScore;
    }

    public void setIntegralScore(double IntegralScore) {
        this.IntegralScore = IntegralScore;
    }

    public String getIsNewItem() {
        return this.IsNewItem;
    }

    public void setIsNewItem(String IsNewItem) {
        this.IsNewItem = IsNewItem;
    }

    public double getDeliveryUnitFactor() {
        return this.DeliveryUnitFactor;
    }

    public void setDeliveryUnitFactor(double DeliveryUnitFactor) {
        this.DeliveryUnitFactor = DeliveryUnitFactor;
    }

    public String getPosPrintFlag() {
        return this.PosPrintFlag;
    }

    public void setPosPrintFlag(String PosPrintFlag) {
        this.PosPrintFlag = PosPrintFlag;
    }

    public String getXDDFlag() {
        return this.XDDFlag;
    }

    public void setXDDFlag(String XDDFlag) {
        this.XDDFlag = XDDFlag;
    }

    public String getSerialNumberFlag() {
        return this.SerialNumberFlag;
    }

    public void setSerialNumberFlag(String SerialNumberFlag) {
        this.SerialNumberFlag = SerialNumberFlag;
    }

    public String getDeliveryUnit() {
        return this.DeliveryUnit;
    }

    public void setDeliveryUnit(String DeliveryUnit) {
        this.DeliveryUnit = DeliveryUnit;
    }

    public String getPurchaseUnitFactor() {
        return this.PurchaseUnitFactor;
    }

    public void setPurchaseUnitFactor(String PurchaseUnitFactor) {
        this.PurchaseUnitFactor = PurchaseUnitFactor;
    }

    public String getClearoutFlag() {
        return this.ClearoutFlag;
    }

    public void setClearoutFlag(String ClearoutFlag) {
        this.ClearoutFlag = ClearoutFlag;
    }

    public String getDisplayObsoleteFlag() {
        return this.DisplayObsoleteFlag;
    }

    public void setDisplayObsoleteFlag(String DisplayObsoleteFlag) {
        this.DisplayObsoleteFlag = DisplayObsoleteFlag;
    }

    public String getCardPaymentFlag() {
        return this.CardPaymentFlag;
    }

    public void setCardPaymentFlag(String CardPaymentFlag) {
        this.CardPaymentFlag = CardPaymentFlag;
    }

    public String getCSItemFlag() {
        return this.CSItemFlag;
    }

    public void setCSItemFlag(String CSItemFlag) {
        this.CSItemFlag = CSItemFlag;
    }

    public String getPurchasePrice() {
        return this.PurchasePrice;
    }

    public void setPurchasePrice(String PurchasePrice) {
        this.PurchasePrice = PurchasePrice;
    }

    public String getIsSell() {
        return this.isSell;
    }

    public void setIsSell(String isSell) {
        this.isSell = isSell;
    }

    public String getBulkItemFlag() {
        return this.BulkItemFlag;
    }

    public void setBulkItemFlag(String BulkItemFlag) {
        this.BulkItemFlag = BulkItemFlag;
    }

    public double getSalesUnitFactor() {
        return this.SalesUnitFactor;
    }

    public void setSalesUnitFactor(double SalesUnitFactor) {
        this.SalesUnitFactor = SalesUnitFactor;
    }

    public String getSalesUnit() {
        return this.SalesUnit;
    }

    public void setSalesUnit(String SalesUnit) {
        this.SalesUnit = SalesUnit;
    }

    public String getAllowPromotionFlag() {
        return this.AllowPromotionFlag;
    }

    public void setAllowPromotionFlag(String AllowPromotionFlag) {
        this.AllowPromotionFlag = AllowPromotionFlag;
    }

    public String getThirdPartyID() {
        return this.ThirdPartyID;
    }

    public void setThirdPartyID(String ThirdPartyID) {
        this.ThirdPartyID = ThirdPartyID;
    }

    public String getItemYear() {
        return this.ItemYear;
    }

    public void setItemYear(String ItemYear) {
        this.ItemYear = ItemYear;
    }

    public String getClothingSeason() {
        return this.ClothingSeason;
    }

    public void setClothingSeason(String ClothingSeason) {
        this.ClothingSeason = ClothingSeason;
    }

    public String getPriceAttributeId() {
        return this.PriceAttributeId;
    }

    public void setPriceAttributeId(String PriceAttributeId) {
        this.PriceAttributeId = PriceAttributeId;
    }

    public String getColorId() {
        return this.colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getSizeId() {
        return this.sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getItemPicture() {
        return this.itemPicture;
    }

    public void setItemPicture(String itemPicture) {
        this.itemPicture = itemPicture;
    }

    public double getItemQty() {
        return this.itemQty;
    }

    public void setItemQty(double itemQty) {
        this.itemQty = itemQty;
    }

    public double getItemSellprice() {
        return this.itemSellprice;
    }

    public void setItemSellprice(double itemSellprice) {
        this.itemSellprice = itemSellprice;
    }

    public double getActualPrice() {
        return this.actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getItemAmt() {
        return this.itemAmt;
    }

    public void setItemAmt(double itemAmt) {
        this.itemAmt = itemAmt;
    }

    public double getSubAmt() {
        return this.subAmt;
    }

    public void setSubAmt(double subAmt) {
        this.subAmt = subAmt;
    }

    public double getRetailSetPrice() {
        return this.retailSetPrice;
    }

    public void setRetailSetPrice(double retailSetPrice) {
        this.retailSetPrice = retailSetPrice;
    }

    public double getBranchMinRetailPrice() {
        return this.branchMinRetailPrice;
    }

    public void setBranchMinRetailPrice(double branchMinRetailPrice) {
        this.branchMinRetailPrice = branchMinRetailPrice;
    }

    public double getNewRetailPrice() {
        return this.newRetailPrice;
    }

    public void setNewRetailPrice(double newRetailPrice) {
        this.newRetailPrice = newRetailPrice;
    }

    public double getNewVipPrice() {
        return this.newVipPrice;
    }

    public void setNewVipPrice(double newVipPrice) {
        this.newVipPrice = newVipPrice;
    }

    public double getNewVipPrice2() {
        return this.newVipPrice2;
    }

    public void setNewVipPrice2(double newVipPrice2) {
        this.newVipPrice2 = newVipPrice2;
    }

    public double getNewVipPrice3() {
        return this.newVipPrice3;
    }

    public void setNewVipPrice3(double newVipPrice3) {
        this.newVipPrice3 = newVipPrice3;
    }

    public double getNewVipPrice4() {
        return this.newVipPrice4;
    }

    public void setNewVipPrice4(double newVipPrice4) {
        this.newVipPrice4 = newVipPrice4;
    }

    public double getNewVipPrice5() {
        return this.newVipPrice5;
    }

    public void setNewVipPrice5(double newVipPrice5) {
        this.newVipPrice5 = newVipPrice5;
    }

    public double getUnitFactor() {
        return this.unitFactor;
    }

    public void setUnitFactor(double unitFactor) {
        this.unitFactor = unitFactor;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDeliveryUnitName() {
        return this.deliveryUnitName;
    }

    public void setDeliveryUnitName(String deliveryUnitName) {
        this.deliveryUnitName = deliveryUnitName;
    }

    public String getItemBarcodeUnitBarcode() {
        return this.itemBarcodeUnitBarcode;
    }

    public void setItemBarcodeUnitBarcode(String itemBarcodeUnitBarcode) {
        this.itemBarcodeUnitBarcode = itemBarcodeUnitBarcode;
    }

    public double getStockNum() {
        return this.stockNum;
    }

    public void setStockNum(double stockNum) {
        this.stockNum = stockNum;
    }

    public double getCenterNum() {
        return this.centerNum;
    }

    public void setCenterNum(double centerNum) {
        this.centerNum = centerNum;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAssistantId() {
        return this.assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public String getAssistantName() {
        return this.assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public String getGiftNo() {
        return this.giftNo;
    }

    public void setGiftNo(String giftNo) {
        this.giftNo = giftNo;
    }

    public String getGiftFlowId() {
        return this.giftFlowId;
    }

    public void setGiftFlowId(String giftFlowId) {
        this.giftFlowId = giftFlowId;
    }

    public String getGiftType() {
        return this.giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public RetailEntryBean.ItemElePriceStatus getItemElePriceStatus() {
        return this.itemElePriceStatus;
    }

    public void setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus itemElePriceStatus) {
        this.itemElePriceStatus = itemElePriceStatus;
    }

    public VipConsumeItemBean getVipConsumeItemBean() {
        return this.vipConsumeItemBean;
    }

    public void setVipConsumeItemBean(VipConsumeItemBean vipConsumeItemBean) {
        this.vipConsumeItemBean = vipConsumeItemBean;
    }

    public boolean isFresh() {
        return this.fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isNoStockFlag() {
        return this.noStockFlag;
    }

    public void setNoStockFlag(boolean noStockFlag) {
        this.noStockFlag = noStockFlag;
    }

    public boolean isScaleSelect() {
        return this.scaleSelect;
    }

    public void setScaleSelect(boolean scaleSelect) {
        this.scaleSelect = scaleSelect;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUesCountPrice() {
        return this.uesCountPrice;
    }

    public void setUesCountPrice(boolean uesCountPrice) {
        this.uesCountPrice = uesCountPrice;
    }

    /**
     * Takes the factor as text, as some sheets carry it.
     */
    public void setUnitFactor(String unitFactor) {
        this.unitFactor = Double.parseDouble(unitFactor);
    }

    @Override
    public ItemBean clone() throws CloneNotSupportedException {
        return (ItemBean) super.clone();
    }

}
