/*
 * Holds one row of a full-reduction discount result, taken from the Discount, FoldedFlag and Id
 * elements of server XML, with plain getters and setters.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 实现功能描述
 * 商品满减和总满减和使用
 *
 */
public class FullDiscountResultBean {
	/*
	 * "}			<table pagecount=\"1\" recordcount=\"1\">  <table1>    <item>      <Discount>0.5</Discount>      <FoldedFlag>false</FoldedFlag>      <Id>1212421</Id>    </item> 
	  </table1> 
	 </table></RetVal>"+
	*/
	private double discount;
	/**
	 * FoldedFlag keeps text such as false as a String rather than a boolean, so callers compare
	 * strings.
	 */
	private String  foldedFlag;
	private String id;
	public double getDiscount() {
		return discount;
	}
	public String getFoldedFlag() {
		return foldedFlag;
	}
	public String getId() {
		return id;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setFoldedFlag(String foldedFlag) {
		this.foldedFlag = foldedFlag;
	}
	public void setId(String id) {
		this.id = id;
	}
}
