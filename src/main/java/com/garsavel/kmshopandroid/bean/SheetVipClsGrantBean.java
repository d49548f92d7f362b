/*
 * An entity with four string fields that SheetVipClsGrantBeanDao stores in the SheetVipClsGrant
 * table, with FlowId as the primary key.
 */
package com.garsavel.kmshopandroid.bean;

public class SheetVipClsGrantBean extends BaseBean {
    private String FlowId;
    private String SheetId;
    private String SheetType;
    private String VipClsId;


    /**
     * The arguments follow the column order the DAO reads them in: FlowId, SheetId, SheetType,
     * VipClsId.
     */
    public SheetVipClsGrantBean(String flowId, String sheetId, String sheetType, String vipClsId) {
        FlowId = flowId;
        SheetId = sheetId;
        SheetType = sheetType;
        VipClsId = vipClsId;
    }

    /**
     * Leaves every field null; FlowId must be set before the DAO binds it as the key.
     */
    public SheetVipClsGrantBean() {
    }

    public String getFlowId() {
        return FlowId;
    }

    public String getSheetId() {
        return SheetId;
    }

    public String getSheetType() {
        return SheetType;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public void setSheetType(String SheetType) {
        this.SheetType = SheetType;
    }

    public void setVipClsId(String VipClsId) {
        this.VipClsId = VipClsId;
    }
}
