/*
 * Data holder for one template header, extending BaseBean, with six String fields and
 * getter/setter pairs. EnquiryTemplateBeanDao builds it with the six-argument constructor and
 * treats Id as its primary key.
 */
package com.garsavel.kmshopandroid.bean;

public class EnquiryTemplateBean extends BaseBean {


    /**
     * Id :
     * Name :
     * OperId :
     * OperDate :
     * OperBranchId :
     * Memo :
     */

    private String Id;
    private String Name;
    private String OperId;
    private String OperDate;
    private String OperBranchId;
    /**
     * Memo is the only field that EnquiryTemplateBeanDao allows to be null. The other five are
     * bound without null checks into NOT NULL columns.
     */
    private String Memo;

    /**
     * Leaves all six fields null; EnquiryTemplateBeanDao.readEntity(cursor, entity, offset) can
     * then fill it.
     */
    public EnquiryTemplateBean(){}
    /**
     * Argument order Id, Name, OperId, OperDate, OperBranchId, Memo matches the column order in
     * EnquiryTemplateBeanDao.readEntity.
     */
    public EnquiryTemplateBean(String id, String name, String operId, String operDate, String operBranchId, String memo) {
        Id = id;
        Name = name;
        OperId = operId;
        OperDate = operDate;
        OperBranchId = operBranchId;
        Memo = memo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOperId() {
        return OperId;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
}
