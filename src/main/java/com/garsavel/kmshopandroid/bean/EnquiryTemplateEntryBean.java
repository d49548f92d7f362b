/*
 * Data holder for one line of a template, extending BaseBean. It holds a nullable Long FlowId, the
 * TemplateId it belongs to, a Sequence, an ItemId, minimum and maximum quantities and a Memo, each
 * behind a getter/setter pair. Values are stored as given, without relating MinActualQty to
 * MaxActualQty or checking TemplateId against any template.
 */
package com.garsavel.kmshopandroid.bean;

public class EnquiryTemplateEntryBean extends BaseBean {


    /**
     * FlowId : 73.0
     * TemplateId : 00000733
     * Sequence : 0.0
     * ItemId :
     * MinActualQty : 1.0
     * MaxActualQty : 1.0
     * Memo :
     */

    private Long FlowId;
    /**
     * A plain String that this class does not tie to any EnquiryTemplateBean Id.
     */
    private String TemplateId;
    private int Sequence;
    private String ItemId;
    /**
     * The minimum and maximum quantities are independent doubles, so nothing keeps the minimum at
     * or below the maximum.
     */
    private double MinActualQty;
    private double MaxActualQty;
    private String Memo;

    /**
     * Leaves FlowId null, Sequence at 0, both quantities at 0.0, and the Strings null.
     */
    public EnquiryTemplateEntryBean(){}

    /**
     * FlowId is a boxed Long, so it may be passed as null, while Sequence and the quantities are
     * primitives and always hold a value.
     */
    public EnquiryTemplateEntryBean(Long flowId, String templateId, int sequence, String itemId, double minActualQty, double maxActualQty, String memo) {
        FlowId = flowId;
        TemplateId = templateId;
        Sequence = sequence;
        ItemId = itemId;
        MinActualQty = minActualQty;
        MaxActualQty = maxActualQty;
        Memo = memo;
    }

    public Long getFlowId() {
        return FlowId;
    }

    /**
     * Accepts null because FlowId is a Long and not a primitive long.
     */
    public void setFlowId(Long FlowId) {
        this.FlowId = FlowId;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String TemplateId) {
        this.TemplateId = TemplateId;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public double getMinActualQty() {
        return MinActualQty;
    }

    public void setMinActualQty(double MinActualQty) {
        this.MinActualQty = MinActualQty;
    }

    public double getMaxActualQty() {
        return MaxActualQty;
    }

    public void setMaxActualQty(double MaxActualQty) {
        this.MaxActualQty = MaxActualQty;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

}
