/*
 * Holds one row of a member promotion result from server XML: an Id plus the Ps_Count, Ps_Integral
 * and Ps_Price values, reached through getters and setters.
 */
package com.garsavel.kmshopandroid.bean;

public class GetItemVipPromotionResultBean {
	/*

		<?xml version=\"1.0\" encoding=\"utf-8\"?>
		<RetVal><table pagecount=\"1\" recordcount=\"1\"><table1><item><Id>332b6beb-df20-d9009d63-24f4-37922de</Id><Ps_Count>1</Ps_Count><Ps_Integral>2</Ps_Integral><Ps_Price>3.0000</Ps_Price></item></table1></table></RetVal>

	 */
	private String Id;
	/**
	 * All three Ps_ values are doubles, so decimal text such as 3.0000 converts directly.
	 */
	private double Ps_Count ;
	private double Ps_Integral;
	private double Ps_Price;

	public String getId() {
		return Id;
	}

	public double getPs_Count() {
		return Ps_Count;
	}

	public double getPs_Integral() {
		return Ps_Integral;
	}

	public double getPs_Price() {
		return Ps_Price;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setPs_Count(double ps_Count) {
		Ps_Count = ps_Count;
	}

	public void setPs_Integral(double ps_Integral) {
		Ps_Integral = ps_Integral;
	}

	public void setPs_Price(double ps_Price) {
		Ps_Price = ps_Price;
	}
}
