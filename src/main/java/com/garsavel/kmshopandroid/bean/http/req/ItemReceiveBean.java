/*
 * Carries one scan-receiving submission. It holds the local and scanning branch codes, the
 * operator id, and two parallel delimited strings of stock flow ids and actual quantities.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 扫描验货
 */

public class ItemReceiveBean extends BaseReqBean {

    private String PosBranch;//门店本地DB编号
    private String BranchId;//扫出门店编号
    private String OperId;//操作者id
    /**
     * Pairing with ActualQtyStr is by position, so dropping or reordering one entry shifts every
     * later quantity onto the wrong flow id; for example, ids A,B,C with quantities 1,2 leave C
     * without a quantity.
     */
    private String FlowIdStr;//库存流水ID组，以“，”间隔
    private String ActualQtyStr;//实际数量组，与流水ID组对应，以“，”间隔

    /**
     * Exposes the inherited Func field, which toString does not print.
     */
    public String getFunc() {
        return Func;
    }

    public void setFunc(String func) {
        Func = func;
    }

    public String getActualQtyStr() {
        return ActualQtyStr;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getFlowIdStr() {
        return FlowIdStr;
    }

    public String getOperId() {
        return OperId;
    }

    public String getPosBranch() {
        return PosBranch;
    }

    public void setActualQtyStr(String actualQtyStr) {
        ActualQtyStr = actualQtyStr;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setFlowIdStr(String flowIdStr) {
        FlowIdStr = flowIdStr;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setPosBranch(String posBranch) {
        PosBranch = posBranch;
    }

    /**
     * Prints the five fields declared here with their values, showing null for any that are unset.
     */
    @Override
    public String toString() {
        return "ItemReceiveBean{" +
                "PosBranch='" + PosBranch + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", OperId='" + OperId + '\'' +
                ", FlowIdStr='" + FlowIdStr + '\'' +
                ", ActualQtyStr='" + ActualQtyStr + '\'' +
                '}';
    }
}
