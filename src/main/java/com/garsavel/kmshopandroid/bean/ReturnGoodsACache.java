/*
 * Serializable holder pairing the current branch id and name with the list of RetailEntryBean
 * entries of an order; setItemBeanList keeps the caller's list reference rather than copying it.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnGoodsACache implements Serializable{

	/**
	 * Deserialization checks this value against the class, so changing it makes previously
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 23;



	private String dCBranchId;//当前门店id

	private String dCBranchName;//当前门店名称

	private List<RetailEntryBean> itemBeanList;//订单里面的所有货物数据


	public List<RetailEntryBean> getItemBeanList() {
		return itemBeanList;
	}

	public String getdCBranchId() {
		return dCBranchId;
	}

	public String getdCBranchName() {
		return dCBranchName;
	}

	public void setItemBeanList(List<RetailEntryBean> itemBeanList) {
		this.itemBeanList = itemBeanList;
	}

	public void setdCBranchId(String dCBranchId) {
		this.dCBranchId = dCBranchId;
	}

	public void setdCBranchName(String dCBranchName) {
		this.dCBranchName = dCBranchName;
	}
}
