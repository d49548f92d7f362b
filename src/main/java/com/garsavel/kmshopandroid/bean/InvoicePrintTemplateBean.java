/*
 * Holds one print template as five strings and one double, with plain accessors and two
 * constructors.
 */
package com.garsavel.kmshopandroid.bean;

/***
 * 发票模版
 */
public class InvoicePrintTemplateBean extends BaseBean{

    private String Id;
    private String Name;
    /**
     * Context is stored as a single string exactly as given; nothing in this class parses or
     * checks it.
     */
    private String Context;
    /**
     * The only numeric field; the no-argument constructor leaves it at 0.0 and every string field
     * null.
     */
    private double DetailItemRowHeight;
    private String BranchGrantFlag;
    private String DefaultValue;

    public InvoicePrintTemplateBean() {
    }

    /**
     * Assigns all six fields in declared order, so callers pass Id, Name, Context,
     * DetailItemRowHeight, BranchGrantFlag, DefaultValue.
     */
    public InvoicePrintTemplateBean(String id, String name, String context, double detailItemRowHeight, String branchGrantFlag, String defaultValue) {
        Id = id;
        Name = name;
        Context = context;
        DetailItemRowHeight = detailItemRowHeight;
        BranchGrantFlag = branchGrantFlag;
        DefaultValue = defaultValue;
    }

    public String getBranchGrantFlag() {
        return BranchGrantFlag;
    }

    public String getContext() {
        return Context;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public double getDetailItemRowHeight() {
        return DetailItemRowHeight;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setBranchGrantFlag(String branchGrantFlag) {
        BranchGrantFlag = branchGrantFlag;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setDetailItemRowHeight(double detailItemRowHeight) {
        DetailItemRowHeight = detailItemRowHeight;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }
}
