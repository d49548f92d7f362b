/*
 * Bundles a stock-count query made of the input text, two branch codes, the operator id and a
 * query type. All five are set together through the constructor and can be changed afterwards
 * through setters.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class InventoryReqBean extends BaseReqBean {
    private String inputStr;//请求盘点信息
    private  String BranchId;//门店code
    private  String PosBranch;//门店code
    private  String OperId;//操作者id
    private String type;//查询类型

    /**
     * This is the only constructor, so every instance needs all five values; branchId and
     * posBranch are adjacent String parameters, so swapping them compiles without error.
     */
    public InventoryReqBean(String inputStr, String branchId,String posBranch,String operId,String type) {
        this.inputStr = inputStr;
        BranchId = branchId;
        PosBranch = posBranch;
        OperId = operId;
        this.type = type;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getInputStr() {
        return inputStr;
    }

    public String getOperId() {
        return OperId;
    }

    public String getPosBranch() {
        return PosBranch;
    }

    public String getType() {
        return type;
    }


    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setPosBranch(String posBranch) {
        PosBranch = posBranch;
    }

    public void setType(String type) {
        this.type = type;
    }
}
