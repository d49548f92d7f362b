/*
 * Describes one gift that can be redeemed for points: item identifiers, brand, category, unit and
 * branch, prices, the points cost, and working quantities. The fields are public and also have
 * getters and setters, so code may use either route. Nothing here keeps ItemQty, ItemQtyTemp or
 * TotalIntegral consistent with Integral, so whoever changes a quantity must also update the
 * totals.
 */
package com.garsavel.kmshopandroid.bean;

public class GiftItemBean {
	 public String Barcode;// ":"1234567889",//    存放条码的
	 /**
	  * Id and ItemId are separate Strings, and neither is derived from the other.
	  */
	 public String Id;//    : 赠品id,
	 public double Integral;//  存放积分
	 public String ItemBrandId;// ":"BL001",
	 public String ItemBrandName;// ":"礼品",
	 public String ItemClsId;// ":"TOPSER001",
	 public String ItemClsName;// ":"商品服务",
	 public String ItemId;//    : 商品id,
	 public String ItemName;// 
	 public String UnitName;// 
	 public String UnitId;// 
	 public String BranchId;//对应的分店的id
	 /**
	  * ItemQty and ItemQtyTemp carry the same note but are independent, so setting one never
	  * changes the other.
	  */
	 public double ItemQty;//  存放商品的临时值
	 public double ItemQtyTemp;//  存放商品的临时值
	 public double RetailPrice;//    : 零售价,
	 /**
	  * TotalIntegral is stored, not computed; no method here derives it from Integral or the
	  * quantities.
	  */
	 public double TotalIntegral;//  存放总的积分兑换金额
	 public double VipPrice;//    : 会员价
	 
	 
	/**
	 * The accessors mirror the public fields one to one, with no checks and no copies.
	 */
	public String getBarcode() {
		return Barcode;
	}
	public String getBranchId() {
		return BranchId;
	}
	public String getId() {
		return Id;
	}
	public double getIntegral() {
		return Integral;
	}
	public String getItemBrandId() {
		return ItemBrandId;
	}
	public String getItemBrandName() {
		return ItemBrandName;
	}
	public String getItemClsId() {
		return ItemClsId;
	}
	public String getItemClsName() {
		return ItemClsName;
	}
	public String getItemId() {
		return ItemId;
	}
	public String getItemName() {
		return ItemName;
	}
	public double getItemQty() {
		return ItemQty;
	}
	public double getItemQtyTemp() {
		return ItemQtyTemp;
	}
	public double getRetailPrice() {
		return RetailPrice;
	}
	public double getTotalIntegral() {
		return TotalIntegral;
	}
	public String getUnitId() {
		return UnitId;
	}
	public String getUnitName() {
		return UnitName;
	}
	public double getVipPrice() {
		return VipPrice;
	}
	public void setBarcode(String barcode) {
		Barcode = barcode;
	}
	public void setBranchId(String branchId) {
		BranchId = branchId;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setIntegral(double integral) {
		Integral = integral;
	}
	public void setItemBrandId(String itemBrandId) {
		ItemBrandId = itemBrandId;
	}
	public void setItemBrandName(String itemBrandName) {
		ItemBrandName = itemBrandName;
	}
	public void setItemClsId(String itemClsId) {
		ItemClsId = itemClsId;
	}
	public void setItemClsName(String itemClsName) {
		ItemClsName = itemClsName;
	}
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public void setItemQty(double itemQty) {
		ItemQty = itemQty;
	}
	public void setItemQtyTemp(double itemQtyTemp) {
		ItemQtyTemp = itemQtyTemp;
	}
	public void setRetailPrice(double retailPrice) {
		RetailPrice = retailPrice;
	}
	public void setTotalIntegral(double totalIntegral) {
		TotalIntegral = totalIntegral;
	}
	public void setUnitId(String unitId) {
		UnitId = unitId;
	}
	public void setUnitName(String unitName) {
		UnitName = unitName;
	}
	public void setVipPrice(double vipPrice) {
		VipPrice = vipPrice;
	}
}
