/*
 * Request carrying SQL pieces: columns, a table expression, a where clause and parameters. Columns
 * and Table start with defaults that any setter can replace, while Where and Param stay null until
 * set.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVoucherTable extends BaseReqBean {

    /**
     * ItemName is b.Name when BarcodeName is null, as when no ItemBarcodeUnit row matched. When
     * BarcodeName is blank it adds the unit name, so Cola and Box give Cola(Box). Otherwise
     * ItemName is BarcodeName, and IsItemBarcodeUnit is '1' only when the left join found a row.
     */
    private String Columns = "a.Sequence as Sequence,a.ItemId as ItemId,a.DeliveryQty as DeliveryQty,a.UnitFactor as UnitFactor,a.SheetId,a.ActualPrice as ActualPrice,a.RetailPrice as RetailPrice,a.Barcode,b.ValuationFlag," +
            " case when e.itemId is null then '0' else '1' end as IsItemBarcodeUnit," +
            " case when rtrim(e.BarcodeName) is null then b.Name else case when rtrim(e.BarcodeName) = '' then b.Name + '('+f.Name+')' else e.BarcodeName end end ItemName";
    private String Table = "DeliveryEntry a " +
            "left join ItemBarcodeUnit e on  a.ItemId = e.ItemId and a.Barcode = e.Barcode " +
            "left join Unit f on f.Id = e.UnitId ";
    private String Where;
    private String Param;

    public String getColumns() {
        return Columns;
    }

    public String getFunc() {
        return Func;
    }

    public String getParam() {
        return Param;
    }

    public String getTable() {
        return Table;
    }

    public String getWhere() {
        return Where;
    }

    public void setColumns(String Columns) {
        this.Columns = Columns;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setParam(String Param) {
        this.Param = Param;
    }

    public void setTable(String Table) {
        this.Table = Table;
    }

    public void setWhere(String Where) {
        this.Where = Where;
    }
}
