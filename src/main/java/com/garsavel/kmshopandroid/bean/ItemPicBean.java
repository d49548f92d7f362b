/*
 * Holds one ItemPic row as five strings, and the constructor takes them in the column order that
 * ItemPicBeanDao reads them. Unlike the other row beans here, FlowId is a String and is not a key.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemPicBean extends BaseBean {
    /**
     * Fixed version id used by Java serialization whenever instances are serialized.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored in a TEXT NOT NULL column that ItemPicBeanDao binds unchecked, so, like ItemId, it
     * must be set before a save.
     */
    private String FlowId;
    private String ItemId;
    private String ItemPicture;
    private String HTMLPric;
    private String Memo;

    public ItemPicBean() {
    }

    public ItemPicBean(String flowId, String itemId, String itemPicture, String hTMLPric, String memo) {
        FlowId = flowId;
        ItemId = itemId;
        ItemPicture = itemPicture;
        HTMLPric = hTMLPric;
        Memo = memo;
    }

    public String getFlowId() {
        return FlowId;
    }

    public String getHTMLPric() {
        return HTMLPric;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemPicture() {
        return ItemPicture;
    }

    public String getMemo() {
        return Memo;
    }

    public void setFlowId(String flowId) {
        FlowId = flowId;
    }

    public void setHTMLPric(String hTMLPric) {
        HTMLPric = hTMLPric;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemPicture(String itemPicture) {
        ItemPicture = itemPicture;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

}
