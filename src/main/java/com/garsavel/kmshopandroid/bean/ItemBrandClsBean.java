/*
 * Bare holder of a public id and name string with no methods.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemBrandClsBean {
	public String id;
	public String name;
}
