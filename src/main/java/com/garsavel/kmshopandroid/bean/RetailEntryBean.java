/*
 * A serializable, cloneable line item of a retail sale. It holds item identity, quantity, prices,
 * subtotal, promotion, commission, pickup, gift and display state. An entry can be built three
 * ways: empty; from an ItemBean, which copies the item's data, derives the standard price,
 * subtotal and salesman, and keeps the item attached; or from a full list of stored fields.
 * clone() copies every field and replaces the attached ItemBean with that item's own clone. Each
 * new instance gets a random itemGuid, and clone() carries that guid over to the copy unchanged.
 */
package com.garsavel.kmshopandroid.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * Serializable lets whole entries be written and read back through Java serialization, minus the
 * two transient gift fields. Cloneable is what lets super.clone() in clone() succeed instead of
 * throwing CloneNotSupportedException.
 */
public class RetailEntryBean implements Serializable, Cloneable{
	/**
	 * Java serialization compares this value on read. Changing it makes entries serialized under
	 * the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5l;
	/**
	 * Boxed Long, so it starts as null. Neither the no-arg nor the ItemBean constructor assigns
	 * it; only the full constructor or setFlowId does.
	 */
	private Long FlowId;
	private String SheetId;
	private int Sequence;
	private String ItemId;
	private String ItemBarcode;
	/**
	 * Held as text. The ItemBean constructor fills it with Double.toString of the item's factor,
	 * so a factor of 1 becomes "1.0", not "1".
	 */
	private String UnitFactor;
	private double ActualQty;
	private double OriginalPrice;
	private double ActualPrice;
	/**
	 * A stored value, not a computed one. Changing ActualQty or ActualPrice through their setters
	 * leaves it as it was, so callers must reset it themselves.
	 */
	private double SubAmt;
	private String AssistantId;
	private double CommissionAmt;
	private String PromotionFlag;
	private String PromotionSheet;
	private double TaxRate;
	private String Memo;
	/**
	 * Starts as "0" for the no-arg and ItemBean constructors. The full constructor overwrites it
	 * with whatever is passed, including null.
	 */
	private String InvoiceFlag = "0";
	private String commisionOper;
	private String PickUpType;
	private String ParentId;
	private String Deliverybranchid;
	private String ColorId;
	private String SizeId;
	private String AllPromotionSheet;

	/**
	 * The only object clone() copies deeply. The no-arg and full constructors leave it null.
	 */
	private ItemBean itemBean;
	private OperatorBean salesman;
	/**
	 * Public, so code can write it directly and bypass setSalesmanFalg.
	 */
	public String salesmanFalg;
	private double RetailDiscount;
	private String RetailDiscountHand;
	private boolean RetailDelete;
	private boolean RetailDonate;
	private boolean RetailDiscountPrice;
	/** 调整价格标识 */
	private boolean changePrice;
	private String UnitId;
	private String pickUpTypeBranchName;
	private boolean balanced;
    private int position;
    private String Barcode;
    private double ItemIntegral;
    private String PrintActualQty;
    /**
     * Starts as A. The ItemBean constructor replaces it with whatever status the item reports.
     */
    private ItemElePriceStatus itemElePriceStatus = ItemElePriceStatus.A;
    private double orderAmt;
    private boolean isFresh ;
    private boolean selected;

	/**
	 * Written through setJoinSPromotionQty, whose parameter name drops the S. Nothing else in this
	 * class reads it.
	 */
	private double joinSPromotionQty;

	/**
	 * Field initializers run for every constructor, so each new entry gets a fresh random guid.
	 * clone() skips initializers, so a copy keeps the source's guid until setItemGuid changes it.
	 */
	private String itemGuid = UUID.randomUUID().toString();
	private double originalQty;

	private String giftNo; // 优惠组名
	/**
	 * Transient fields are dropped when this bean is serialized and come back as null after
	 * deserialization. The same holds for giftType below.
	 */
	private transient String giftFlowId;

	private double PromotionIntegralSet; //积分促销设置
	private String PromotionIntegralFlag; //积分促销标识
	private String AssistantName;
    private boolean noStockFlag;

    private transient String giftType; // 优惠组类型

	public VipConsumeItemBean getVipConsumeItemBean() {
		return vipConsumeItemBean;
	}

	public void setVipConsumeItemBean(VipConsumeItemBean vipConsumeItemBean) {
		this.vipConsumeItemBean = vipConsumeItemBean;
	}

	/**
	 * Set by the ItemBean constructor as the same object the item returns, not a copy. clone()
	 * also shares it between original and copy.
	 */
	private VipConsumeItemBean vipConsumeItemBean;

    private double stockNum;

	/**
	 * A value of 0 means unset. The ItemBean constructor relies on the item's own set price, not on
	 * this field.
	 */
	private double retailSetPrice = 0;
    /**
     * Default false. The ItemBean constructor copies the item's flag over it.
     */
    private boolean uesCountPrice = false;


    public boolean isUesCountPrice() {
        return uesCountPrice;
    }

    public void setUesCountPrice(boolean uesCountPrice) {
        this.uesCountPrice = uesCountPrice;
    }

    public double getRetailSetPrice() {
        return retailSetPrice;
    }

    public void setRetailSetPrice(double retailSetPrice) {
        this.retailSetPrice = retailSetPrice;
    }

	public String getGiftType() {
		return giftType;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

    public RetailEntryBean() {
    }

    /**
     * Builds an entry from a catalogue or scanned item. When itemBean is null, only the field is
     * stored and every other value keeps its default: prices 0, salesman null, status A.
     */
    public RetailEntryBean(ItemBean itemBean) {
        this.itemBean = itemBean;
        if(this.itemBean != null) {
            setPickUpType(itemBean.getPickUpType());
            setItemId(itemBean.getId());
            // The selling price becomes ActualPrice. It is also the only price used for SubAmt
            // below.
            setActualPrice(itemBean.getItemSellprice());
            // Falls back to the item's set price only when the retail price is exactly 0. For
            // example, retail 0 with set price 12.5 gives OriginalPrice 12.5, while retail 10 with
            // set price 12.5 gives 10.
            setOriginalPrice(itemBean.getRetailPrice()==0 ? itemBean.getRetailSetPrice() : itemBean.getRetailPrice()); //该单价为标准售价
            setActualQty(itemBean.getItemQty());
            // Computed once, in double arithmetic. Sell price 3.5 times quantity 2 gives 7.0, and
            // later setter calls do not update it.
            setSubAmt(itemBean.getItemSellprice()*itemBean.getItemQty());
        	// Each entry gets its own new OperatorBean, so changing one entry's salesman does not
        	// affect another built from the same item.
        	OperatorBean operatorBean = new OperatorBean();
        	// An empty or null assistant id becomes the literal "无" on the salesman object only.
        	// AssistantId (set below) still takes the raw value, so the two can differ: salesman
        	// id "无" while AssistantId is null or "".
        	operatorBean.setId(TextUtils.isEmpty(itemBean.getAssistantId()) ? "无" : itemBean.getAssistantId());
        	// The name is copied as given, even when the id was replaced by the placeholder above.
        	operatorBean.setName(itemBean.getAssistantName());
        	setSalesman(operatorBean);
            setAssistantId(itemBean.getAssistantId());
            setItemElePriceStatus(itemBean.getItemElePriceStatus());
            setVipConsumeItemBean(itemBean.getVipConsumeItemBean());
            setStockNum(itemBean.getStockNum());
            setFresh(itemBean.isFresh());
            setNoStockFlag(itemBean.isNoStockFlag());
            // Converts the numeric unit factor to text. That text is what toString and
            // getUnitFactor return.
            setUnitFactor(Double.toString(itemBean.getUnitFactor()));
            setItemBarcode(itemBean.getBarcode());
            setRetailSetPrice(itemBean.getRetailSetPrice());
            setUesCountPrice(itemBean.isUesCountPrice());
            // colorId and sizeId are read as fields of ItemBean, not through getters.
            setColorId(itemBean.colorId);
            setSizeId(itemBean.sizeId);
        }
    }

    /**
     * Restores an entry from stored columns. It does not set itemBean or salesman, so both stay
     * null and clone() must not be called until an item is attached. itemGuid is still random and
     * itemElePriceStatus is still A.
     */
    public RetailEntryBean(Long flowId, String sheetId, int sequence,
                           String itemId, String itemBarcode, String unitFactor,
                           double actualQty, double originalPrice, double actualPrice,
                           double subAmt, String assistantId, double commissionAmt,
                           String promotionFlag, String promotionSheet, double taxRate, String memo, String invoiceFlag,String commisionOper,String PickUpType,
                           String parentId, String deliverybranchid,String colorId,String SizeId,String AllPromotionSheet) {
        super();
        FlowId = flowId;
        SheetId = sheetId;
        Sequence = sequence;
        ItemId = itemId;
        ItemBarcode = itemBarcode;
        UnitFactor = unitFactor;
        ActualQty = actualQty;
        OriginalPrice = originalPrice;
        ActualPrice = actualPrice;
        SubAmt = subAmt;
        AssistantId = assistantId;
        CommissionAmt = commissionAmt;
        PromotionFlag = promotionFlag;
        PromotionSheet = promotionSheet;
        TaxRate = taxRate;
        Memo = memo;
        InvoiceFlag = invoiceFlag;
        this.commisionOper = commisionOper;
        this.PickUpType = PickUpType;
        ParentId = parentId;
        Deliverybranchid = deliverybranchid;
        ColorId = colorId;
        this.SizeId = SizeId;
        this.AllPromotionSheet = AllPromotionSheet;
    }

    @Override
    public String toString() {
        return "RetailEntryBean{" +
                "FlowId=" + FlowId +
                ", SheetId='" + SheetId + '\'' +
                ", Sequence=" + Sequence +
                ", ItemId='" + ItemId + '\'' +
                ", ItemBarcode='" + ItemBarcode + '\'' +
                ", UnitFactor='" + UnitFactor + '\'' +
                ", ActualQty=" + ActualQty +
                ", OriginalPrice=" + OriginalPrice +
                ", ActualPrice=" + ActualPrice +
                ", SubAmt=" + SubAmt +
                ", AssistantId='" + AssistantId + '\'' +
                ", CommissionAmt=" + CommissionAmt +
                ", PromotionFlag='" + PromotionFlag + '\'' +
                ", PromotionSheet='" + PromotionSheet + '\'' +
                ", TaxRate=" + TaxRate +
                ", Memo='" + Memo + '\'' +
                ", InvoiceFlag='" + InvoiceFlag + '\'' +
                ", commisionOper='" + commisionOper + '\'' +
                ", PickUpType='" + PickUpType + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", Deliverybranchid='" + Deliverybranchid + '\'' +
                ", ColorId='" + ColorId + '\'' +
                ", SizeId='" + SizeId + '\'' +
                ", AllPromotionSheet='" + AllPromotionSheet + '\'' +
                ", itemBean=" + itemBean +
                ", salesman=" + salesman +
                ", salesmanFalg='" + salesmanFalg + '\'' +
                ", RetailDiscount=" + RetailDiscount +
                ", RetailDiscountHand='" + RetailDiscountHand + '\'' +
                ", RetailDelete=" + RetailDelete +
                ", RetailDonate=" + RetailDonate +
                ", RetailDiscountPrice=" + RetailDiscountPrice +
                ", changePrice=" + changePrice +
                ", pickUpTypeBranchName='" + pickUpTypeBranchName + '\'' +
                ", balanced=" + balanced +
                ", position=" + position +
                ", itemElePriceStatus=" + itemElePriceStatus +
                ", orderAmt=" + orderAmt +
                ", isFresh=" + isFresh +
                ", selected=" + selected +
                ", itemGuid='" + itemGuid + '\'' +
                ", originalQty=" + originalQty +
                ", giftNo='" + giftNo + '\'' +
                ", vipConsumeItemBean=" + vipConsumeItemBean +
                ", stockNum=" + stockNum +
                ", noStockFlag=" + noStockFlag +
                ", retailSetPrice=" + retailSetPrice +
                ", uesCountPrice=" + uesCountPrice +
                ", Barcode='" + Barcode + '\'' +
                ", PrintActualQty='" + PrintActualQty + '\'' +
                ", AssistantName='" + AssistantName + '\'' +
                '}';
    }

    public Long getFlowId() {
        return FlowId;
    }

    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    /**
     * Primitive int, so an entry whose sequence was never set reports 0.
     */
    public int getSequence() {
        return Sequence;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getDeliverybranchid() {
        return Deliverybranchid;
    }

    public void setDeliverybranchid(String deliverybranchid) {
        Deliverybranchid = deliverybranchid;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemBarcode() {
        return ItemBarcode;
    }

    public void setItemBarcode(String itemBarcode) {
        ItemBarcode = itemBarcode;
    }

    public String getUnitFactor() {
        return UnitFactor;
    }

    public void setUnitFactor(String unitFactor) {
        UnitFactor = unitFactor;
    }

    public double getActualQty() {
        return ActualQty;
    }

    /**
     * Updates only the quantity. SubAmt keeps the amount derived from the old quantity.
     */
    public void setActualQty(double actualQty) {
        ActualQty = actualQty;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    /**
     * Changes only the selling price. OriginalPrice and SubAmt stay as they were.
     */
    public void setActualPrice(double actualPrice) {
        ActualPrice = actualPrice;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public void setSubAmt(double subAmt) {
        SubAmt = subAmt;
    }

    public String getAssistantId() {
        return AssistantId;
    }

    public void setAssistantId(String assistantId) {
        AssistantId = assistantId;
    }

    public String getAssistantName() {
        return AssistantName;
    }

    public void setAssistantName(String assistantName) {
        AssistantName = assistantName;
    }

    public double getCommissionAmt() {
        return CommissionAmt;
    }

    public void setCommissionAmt(double commissionAmt) {
        CommissionAmt = commissionAmt;
    }

    public String getPromotionFlag() {
        return PromotionFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        PromotionFlag = promotionFlag;
    }

    public String getPromotionSheet() {
        return PromotionSheet;
    }

    public void setPromotionSheet(String promotionSheet) {
        PromotionSheet = promotionSheet;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(double taxRate) {
        TaxRate = taxRate;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getInvoiceFlag() {
        return InvoiceFlag;
    }

    public void setInvoiceFlag(String invoiceFlag) {
        InvoiceFlag = invoiceFlag;
    }

    public String getCommisionOper() {
        return commisionOper;
    }

    public void setCommisionOper(String commisionOper) {
        this.commisionOper = commisionOper;
    }

    public String getPickUpType() {
        return PickUpType;
    }

    public void setPickUpType(String pickUpType) {
        PickUpType = pickUpType;
    }

    public ItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(ItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public OperatorBean getSalesman() {
        return salesman;
    }

    /**
     * Replaces the salesman object only. AssistantId is a separate field and is not updated here.
     */
    public void setSalesman(OperatorBean salesman) {
        this.salesman = salesman;
    }

    public String getSalesmanFalg() {
        return salesmanFalg;
    }

    public void setSalesmanFalg(String salesmanFalg) {
        this.salesmanFalg = salesmanFalg;
    }

    public double getRetailDiscount() {
        return RetailDiscount;
    }

    public void setRetailDiscount(double retailDiscount) {
        RetailDiscount = retailDiscount;
    }

    public String getRetailDiscountHand() {
        return RetailDiscountHand;
    }

    public void setRetailDiscountHand(String retailDiscountHand) {
        RetailDiscountHand = retailDiscountHand;
    }

    public boolean isRetailDelete() {
        return RetailDelete;
    }

    public void setRetailDelete(boolean retailDelete) {
        RetailDelete = retailDelete;
    }

    public boolean isRetailDonate() {
        return RetailDonate;
    }

    public void setRetailDonate(boolean retailDonate) {
        RetailDonate = retailDonate;
    }

    public boolean isRetailDiscountPrice() {
        return RetailDiscountPrice;
    }

    public void setRetailDiscountPrice(boolean retailDiscountPrice) {
        RetailDiscountPrice = retailDiscountPrice;
    }

    public boolean isChangePrice() {
        return changePrice;
    }

    public void setChangePrice(boolean changePrice) {
        this.changePrice = changePrice;
    }

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }

    public String getPickUpTypeBranchName() {
        return pickUpTypeBranchName;
    }

    public void setPickUpTypeBranchName(String pickUpTypeBranchName) {
        this.pickUpTypeBranchName = pickUpTypeBranchName;
    }

    public boolean isBalanced() {
        return balanced;
    }

    public void setBalanced(boolean balanced) {
        this.balanced = balanced;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Barcode is distinct from ItemBarcode. The ItemBean constructor fills only ItemBarcode, so
     * this one stays null unless set here.
     */
    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public double getItemIntegral() {
        return ItemIntegral;
    }

    public void setItemIntegral(double itemIntegral) {
        ItemIntegral = itemIntegral;
    }

    public String getPrintActualQty() {
        return PrintActualQty;
    }

    public void setPrintActualQty(String printActualQty) {
        PrintActualQty = printActualQty;
    }

    public String getColorId() {
        return ColorId;
    }

    public void setColorId(String colorId) {
        ColorId = colorId;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String sizeId) {
        SizeId = sizeId;
    }

    public ItemElePriceStatus getItemElePriceStatus() {
        return itemElePriceStatus;
    }

    public void setItemElePriceStatus(ItemElePriceStatus itemElePriceStatus) {
        this.itemElePriceStatus = itemElePriceStatus;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public boolean isFresh() {
        return isFresh;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getStockNum() {
        return stockNum;
    }

    public void setStockNum(double stockNum) {
        this.stockNum = stockNum;
    }

	public boolean isNoStockFlag() {
		return noStockFlag;
	}

	public void setNoStockFlag(boolean noStockFlag) {
		this.noStockFlag = noStockFlag;
	}

	/**
	 * Java serialization stores enum constants by name. Renaming or removing a constant breaks
	 * reading back entries that were saved with it.
	 */
	public enum ItemElePriceStatus{
		A, B, C, D, E, F, G, H, I, L, M, N, O, P, T, R, S, Q
    }

    public String getItemGuid() {
		return itemGuid;
	}

	/**
	 * Lets a caller restore a stored guid, or give a cloned entry its own guid, since clone()
	 * copies the original's.
	 */
	public void setItemGuid(String itemGuid) {
		this.itemGuid = itemGuid;
	}

	public void setJoinSPromotionQty(double joinPromotionQty) {
		this.joinSPromotionQty = joinPromotionQty;
	}

	public double getJoinSPromotionQty() {
		return joinSPromotionQty;
	}

	public double getOriginalQty() {
		return originalQty;
	}

	public void setOriginalQty(double originalQty) {
		this.originalQty = originalQty;
	}
	public String getGiftNo() {
		return giftNo;
	}

	public void setGiftNo(String giftNo) {
		this.giftNo = giftNo;
	}

	/**
	 * Because the field is transient, a deserialized entry returns null here until it is set
	 * again.
	 */
	public String getGiftFlowId() {
		return giftFlowId;
	}

	public void setGiftFlowId(String giftFlowId) {
		this.giftFlowId = giftFlowId;
	}


	public double getPromotionIntegralSet() {
		return PromotionIntegralSet;
	}

	public void setPromotionIntegralSet(double promotionIntegralSet) {
		PromotionIntegralSet = promotionIntegralSet;
	}

	public String getPromotionIntegralFlag() {
		return PromotionIntegralFlag;
	}

	public void setPromotionIntegralFlag(String promotionIntegralFlag) {
		PromotionIntegralFlag = promotionIntegralFlag;
	}

	@Override
	public RetailEntryBean clone() throws CloneNotSupportedException {
		RetailEntryBean entryBean = (RetailEntryBean)super.clone();
		// itemBean must be non-null at this point, because its clone() is called directly. Only
		// entries built from a non-null item, or given one through setItemBean, meet this.
		entryBean.setItemBean(itemBean.clone());
		return entryBean;
	}

	public String getAllPromotionSheet() {
		return AllPromotionSheet;
	}

	public void setAllPromotionSheet(String allPromotionSheet) {
		AllPromotionSheet = allPromotionSheet;
	}
}
