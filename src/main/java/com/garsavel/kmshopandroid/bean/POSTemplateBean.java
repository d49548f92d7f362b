/*
 * Holds one print template row from the POSTemplate table, which POSTemplateBeanDao reads and
 * writes through the getters, setters and seven-argument constructor. Id is a nullable Long, so a
 * template not yet saved can carry null and take its key from the database on insert. Every other
 * field, including the width and the XML body, is a plain string with no parsing or checks.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 功能：实体类
 */
public class POSTemplateBean extends BaseBean {

    private Long Id;
    private String Name;
    private String TemplateWidth;
    private String XML;
    private String SysDefaultFlag;
    private String Memo;
    private String FreshNotPrintPriceAndNum;

    public POSTemplateBean(){}

    /**
     * Arguments follow the table's column order, which POSTemplateBeanDao.readEntity depends on
     * when it passes cursor values by position.
     */
    public POSTemplateBean(Long id, String Name, String TemplateWidth, String XML, String sysDefaultFlag, String memo, String freshNotPrintPriceAndNum) {
        this.Id = id;
        this.Name = Name;
        this.TemplateWidth = TemplateWidth;
        this.XML = XML;
        this.SysDefaultFlag = sysDefaultFlag;
        this.Memo = memo;
        this.FreshNotPrintPriceAndNum = freshNotPrintPriceAndNum;
    }

    public String getFreshNotPrintPriceAndNum() {
        return FreshNotPrintPriceAndNum;
    }

    public Long getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getSysDefaultFlag() {
        return SysDefaultFlag;
    }

    public String getTemplateWidth() {
        return TemplateWidth;
    }

    public String getXML() {
        return XML;
    }

    public void setFreshNotPrintPriceAndNum(String freshNotPrintPriceAndNum) {
        FreshNotPrintPriceAndNum = freshNotPrintPriceAndNum;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSysDefaultFlag(String sysDefaultFlag) {
        SysDefaultFlag = sysDefaultFlag;
    }

    public void setTemplateWidth(String templateWidth) {
        TemplateWidth = templateWidth;
    }

    public void setXML(String XML) {
        this.XML = XML;
    }
}
