/*
 * Holds one row of the OverAlllimit table as public fields with matching getters and setters, and
 * OverAlllimitBeanDao copies values in and out of the database through these accessors. FlowId is
 * a primitive long, so it reads 0 rather than null until it is set. Both quantities are kept as
 * strings, with no parsing or checks.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 功能：实体类
 */
public class OverAlllimitBean extends BaseBean
{
    public long FlowId;
    public String BranchId;
    public String SheetId;
    public String ItemId;
    public String Barcode;
    public String OverAlllimitQty;
    public String ActualQty;

    public OverAlllimitBean()
    {
    }

    /**
     * Arguments come in the same order as the table columns, which OverAlllimitBeanDao.readEntity
     * relies on when it passes cursor values by position.
     */
    public OverAlllimitBean(long flowId, String branchId, String sheetId,
                            String itemId, String barcode, String overAlllimitQty, String actualQty)
    {
        FlowId = flowId;
        BranchId = branchId;
        SheetId = sheetId;
        ItemId = itemId;
        Barcode = barcode;
        OverAlllimitQty = overAlllimitQty;
        ActualQty = actualQty;
    }

    public String getActualQty()
    {
        return ActualQty;
    }

    public String getBarcode()
    {
        return Barcode;
    }

    public String getBranchId()
    {
        return BranchId;
    }

    public long getFlowId()
    {
        return FlowId;
    }

    public String getItemId()
    {
        return ItemId;
    }

    public String getOverAlllimitQty()
    {
        return OverAlllimitQty;
    }

    public String getSheetId()
    {
        return SheetId;
    }

    public void setActualQty(String actualQty)
    {
        ActualQty = actualQty;
    }

    public void setBarcode(String barcode)
    {
        Barcode = barcode;
    }

    public void setBranchId(String branchId)
    {
        BranchId = branchId;
    }

    public void setFlowId(long flowId)
    {
        FlowId = flowId;
    }

    public void setItemId(String itemId)
    {
        ItemId = itemId;
    }

    public void setOverAlllimitQty(String overAlllimitQty)
    {
        OverAlllimitQty = overAlllimitQty;
    }

    public void setSheetId(String sheetId)
    {
        SheetId = sheetId;
    }

}
