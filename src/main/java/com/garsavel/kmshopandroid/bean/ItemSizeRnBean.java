/*
 * Holds one ItemSizeRn row, and the constructor takes its arguments in the column order that
 * ItemSizeRnBeanDao reads them.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemSizeRnBean extends BaseBean {

    /**
     * A nullable Long, but ItemSizeRnBeanDao unboxes it when binding, so it must hold a value
     * before a save; after an insert the DAO writes the new row id here.
     */
    private Long FlowId;
    private String ItemId;
    private String CsSizeId;
    private String Priority;

    public ItemSizeRnBean() {
    }

    public ItemSizeRnBean(Long flowId, String itemId, String csSizeId, String priority) {
        FlowId = flowId;
        ItemId = itemId;
        CsSizeId = csSizeId;
        Priority = priority;
    }

    public String getCsSizeId() {
        return CsSizeId;
    }

    public Long getFlowId() {
        return FlowId;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getPriority() {
        return Priority;
    }

    public void setCsSizeId(String csSizeId) {
        CsSizeId = csSizeId;
    }

    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

}
