/*
 * Row holder for PromotionOutsideItemBeanDao, with five fields matching the PromotionOutsideItem
 * columns.
 */
package com.garsavel.kmshopandroid.bean;

public class PromotionOutsideItemBean extends BaseBean {


	private double FlowId;//单据行号
	private String SheetId;//单据号
	private int Sequence;//排序号
	private String ItemId;//商品ID
	private String Barcode;//商品条码
	/**
	 * The argument order FlowId, SheetId, Sequence, ItemId, Barcode is the cursor column order
	 * that PromotionOutsideItemBeanDao.readEntity passes in.
	 */
	public PromotionOutsideItemBean(double FlowId, String SheetId, int Sequence,
			String ItemId, String Barcode) {
		this.FlowId = FlowId;
		this.SheetId = SheetId;
		this.Sequence = Sequence;
		this.ItemId = ItemId;
		this.Barcode = Barcode;
	}
	/**
	 * Leaves the numbers at 0 and the strings null, for filling through the setters.
	 */
	public PromotionOutsideItemBean() {
	}
	public String getBarcode() {
		return this.Barcode;
	}
	public double getFlowId() {
		return this.FlowId;
	}
	public String getItemId() {
		return this.ItemId;
	}
	public int getSequence() {
		return this.Sequence;
	}
	public String getSheetId() {
		return this.SheetId;
	}
	public void setBarcode(String Barcode) {
		this.Barcode = Barcode;
	}
	public void setFlowId(double FlowId) {
		this.FlowId = FlowId;
	}
	public void setItemId(String ItemId) {
		this.ItemId = ItemId;
	}
	public void setSequence(int Sequence) {
		this.Sequence = Sequence;
	}
	public void setSheetId(String SheetId) {
		this.SheetId = SheetId;
	}


}
