/*
 * Holds one row of the BranchManageScopeEntry table, which links a scope id to an item id under a
 * numeric FlowId. BranchManageScopeEntryBeanDao builds it through the three-argument constructor
 * and reads it back through the getters.
 */
package com.garsavel.kmshopandroid.bean;

public class BranchManageScopeEntryBean extends BaseBean {

	/**
	 * Boxed Long so that it can be null before insert; the DAO then lets SQLite assign the value
	 * and writes it back here.
	 */
	private Long FlowId;
	private String ScopeId;
	private String ItemId;

	public BranchManageScopeEntryBean() {
	}

	/**
	 * The argument order matches the column order that the DAO's readEntity passes in.
	 */
	public BranchManageScopeEntryBean(Long flowId, String scopeId, String itemId) {
		FlowId = flowId;
		ScopeId = scopeId;
		ItemId = itemId;
	}

	public Long getFlowId() {
		return FlowId;
	}

	public String getItemId() {
		return ItemId;
	}

	public String getScopeId() {
		return ScopeId;
	}

	public void setFlowId(Long FlowId) {
		this.FlowId = FlowId;
	}

	public void setItemId(String ItemId) {
		this.ItemId = ItemId;
	}

	public void setScopeId(String ScopeId) {
		this.ScopeId = ScopeId;
	}

	@Override
	public String toString() {
		return "BranchManageScopeEntryBean{" + "FlowId=" + FlowId
				+ ", ScopeId='" + ScopeId + '\'' + ", ItemId='" + ItemId
				+ '\'' + '}';
	}
}
