/*
 * Holds two integer counters, RetailRetailCount and RetailReturnCount, with plain getters and
 * setters; both stay zero until their setter is called.
 */
package com.garsavel.kmshopandroid.bean;

public class RetailAndReturnCountBean {
	private int RetailRetailCount;
	private int RetailReturnCount;
	public int getRetailRetailCount() {
		return RetailRetailCount;
	}
	public int getRetailReturnCount() {
		return RetailReturnCount;
	}
	public void setRetailRetailCount(int retailRetailCount) {
		RetailRetailCount = retailRetailCount;
	}
	public void setRetailReturnCount(int retailReturnCount) {
		RetailReturnCount = retailReturnCount;
	}

	
}
