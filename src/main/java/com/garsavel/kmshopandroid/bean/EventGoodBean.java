/*
 * Holds one item's identifiers and barcodes with a purchase quantity that starts at 1.
 */
package com.garsavel.kmshopandroid.bean;

public class EventGoodBean {
	public String itemId;
	public String colorId;
	public String sizeId;
	public String itemBarcodeUnitBarcode;
	public long num = 1;//用户购买数量
	
	public String searchCode;//搜索条码
}
