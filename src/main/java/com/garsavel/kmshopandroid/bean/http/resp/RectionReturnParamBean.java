/*
 * Carries the header of a return: sheet id, shipping and receiving branch ids and names, supplier,
 * and a double amount. The class is Serializable but not Cloneable. It stores values as given and
 * overrides toString for readable output.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.io.Serializable;

/**
 * 描述:退货请求参数
 */

public class RectionReturnParamBean implements Serializable {
    /**
     * Fixed at 22, so an instance serialized under this value deserializes only into a class
     * declaring the same number.
     */
    private static final long serialVersionUID = 22;
    /**
     * 单据号
     */
    private String Id;

    /**
     * 发货仓库ID
     */
    private String DCBranchId;

    /**
     * Each name is stored independently of its id. Nothing keeps DCBranchName, BranchName or
     * SupplierName in step with the matching id.
     */
    private String DCBranchName;

    /**
     * Amount defaults to 0.0, so an unset amount cannot be told apart from a real zero.
     */
    private double Amount;

    /**
     * 收货仓库ID
     */
    private String BranchId;

    private String BranchName;

    /**
     * 供应商ID
     */
    private String SupplierId;

    private String SupplierName;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public String getDCBranchId() {
        return DCBranchId;
    }

    public void setDCBranchId(String DCBranchId) {
        this.DCBranchId = DCBranchId;
    }

    public String getDCBranchName() {
        return DCBranchName;
    }

    public void setDCBranchName(String DCBranchName) {
        this.DCBranchName = DCBranchName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String SupplierId) {
        this.SupplierId = SupplierId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    /**
     * Lists the fields in a fixed order, quoting strings and leaving Amount bare, and a null
     * string prints as 'null'. For example, with Id "R1", Amount 12.5 and everything else unset,
     * the output is RectionReturnParamBean{Id='R1', DCBranchId='null', DCBranchName='null',
     * BranchId='null', BranchName='null', Amount=12.5, SupplierId='null', SupplierName='null'}.
     */
    @Override
    public String toString() {
        return "RectionReturnParamBean{" +
                "Id='" + Id + '\'' +
                ", DCBranchId='" + DCBranchId + '\'' +
                ", DCBranchName='" + DCBranchName + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", Amount=" + Amount +
                ", SupplierId='" + SupplierId + '\'' +
                ", SupplierName='" + SupplierName + '\'' +
                '}';
    }
}
