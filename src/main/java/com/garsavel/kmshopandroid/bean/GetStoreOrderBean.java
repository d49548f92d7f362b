/*
 * Bundles a stored order's id and time with its retail and member data as one Serializable object
 * with a fixed serialVersionUID.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class GetStoreOrderBean implements Serializable{
	 public int orderId;
	 public String orderTime;
	 public RetailBean retailBean;
	 public VipMEntityBean vipMEntityBean;
	 
	 private static final long serialVersionUID = 2L;
}
