/*
 * Holds one BulkItemEntry row that links a bulk item id to an item id under a numeric FlowId, and
 * is read and written by BulkItemEntryBeanDao.
 */
package com.garsavel.kmshopandroid.bean;

public class BulkItemEntryBean extends BaseBean {

	/**
	 * Nullable so that an entity inserted without an id lets SQLite assign one, which the DAO then
	 * sets here.
	 */
	private Long FlowId;
	private String BulkItemId;
	private String ItemId;

	public BulkItemEntryBean() {
	}

	public BulkItemEntryBean(Long flowId, String bulkItemId, String itemId) {
		FlowId = flowId;
		BulkItemId = bulkItemId;
		ItemId = itemId;
	}

	public String getBulkItemId() {
		return BulkItemId;
	}

	public Long getFlowId() {
		return FlowId;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setBulkItemId(String bulkItemId) {
		BulkItemId = bulkItemId;
	}

	public void setFlowId(Long flowId) {
		FlowId = flowId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}
}
