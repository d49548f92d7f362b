/*
 * Pairs an ItemId with a CsColorId, a Priority string and a FlowId through plain getters and
 * setters with no checks.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 商品颜色关系
 */
public class ItemColorRnBean extends BaseBean {
 /**
  * A boxed Long, so it can be null, unlike the primitive double FlowId in ItemBranchBean.
  */
 private Long FlowId;
 private String ItemId;
 private String CsColorId;
 private String Priority;
public Long getFlowId() {
	return FlowId;
}
public void setFlowId(Long flowId) {
	FlowId = flowId;
}
public String getItemId() {
	return ItemId;
}
public void setItemId(String itemId) {
	ItemId = itemId;
}
public String getCsColorId() {
	return CsColorId;
}
public void setCsColorId(String csColorId) {
	CsColorId = csColorId;
}
public String getPriority() {
	return Priority;
}
public void setPriority(String priority) {
	Priority = priority;
}
public ItemColorRnBean() {
}
/**
 * The arguments are assigned in the order FlowId, ItemId, CsColorId, Priority, with no validation.
 */
public ItemColorRnBean(Long flowId, String itemId, String csColorId,
		String priority) {
	FlowId = flowId;
	ItemId = itemId;
	CsColorId = csColorId;
	Priority = priority;
}
 
	
}
