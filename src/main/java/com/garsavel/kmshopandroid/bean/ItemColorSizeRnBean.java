/*
 * Holds one ItemColorSizeRn row, and the constructor takes its arguments in the column order that
 * ItemColorSizeRnBeanDao reads them. The num field is not written or read by that DAO.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemColorSizeRnBean extends BaseBean {

    private Long FlowId;
    private String ItemId;
    private String CsColorId;
    private String CsSizeId;
    private String ColSize;
    /**
     * Public counter starting at 0; it lives only in memory, since no table column stores it.
     */
    public long num = 0;

    public ItemColorSizeRnBean() {
    }

    /**
     * FlowId may be passed as null, but ItemColorSizeRnBeanDao unboxes it when binding, so it must
     * be set before the bean is saved.
     */
    public ItemColorSizeRnBean(Long flowId, String itemId, String csColorId, String csSizeId, String colSize) {
        FlowId = flowId;
        ItemId = itemId;
        CsColorId = csColorId;
        CsSizeId = csSizeId;
        ColSize = colSize;
    }

    public String getColSize() {
        return ColSize;
    }

    public String getCsColorId() {
        return CsColorId;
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

    public void setColSize(String colSize) {
        ColSize = colSize;
    }

    public void setCsColorId(String csColorId) {
        CsColorId = csColorId;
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

}
