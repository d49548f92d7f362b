/*
 * Reads items from the local database for one item id and one branch. It returns that item and its
 * child items, each in its base unit and in each of its barcode units. A single raw SQL query
 * against the DaoSession's database does all the matching and branch pricing. A cursor loop then
 * copies a few of its columns into new ItemBean objects. Errors from the query and cursor are
 * caught and printed, and the list is never null, though it may be empty.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchModel {

    /**
     * 查询商品列表
     *
     * @param itemId   商品id
     * @param branchId 分店id
     */
    public List<ItemBean> queryItems(String itemId, String branchId) {
        List<ItemBean> items = new ArrayList<>();
        // Two SELECTs are joined by UNION ALL. The first gives one row per matching item in its
        // base unit, priced from ItemBranch, with UnitFactor 1 and IsFactor 0. The second gives
        // one row per ItemBarcodeUnit entry with its name, unit and factor, priced from
        // ItemBarcodeUnitBranch, with IsFactor 1. Both match Id = itemId or ParentId = itemId and
        // skip ItemStatus '2'. Retail and VIP prices take the branch value when a branch row
        // exists, otherwise the item or barcode value. BranchPrice becomes 0 when there is no
        // branch row.
        String BaseSQL = " SELECT a.Id  ,a.Name ," +
                "A.Barcode ," +
                "A.SubName ," +
                "A.ItemBrandId ," +
                "A.ItemClsId ," +
                "A.ParentId ," +
                "A.RetailSetPriceFlag ," +
                "A.MinRetailPrice ," +
                "A.POSBargainingFlag ," +
                "A.ItemStatus ," +
                "A.POSDiscountFlag ," +
                "A.POSPresentFlag ," +
                "A.PickUpType ," +
                "A.POSSwapFlag ," +
                "(case a.ParentId when '' then ValuationFlag else (select ValuationFlag from item where Id=(a.ParentId)) end ) ParentValuationFlag ," +
                "A.ValuationFlag ," +
                "A.MnemonicCode ," +
                "A.UnitId ," +
                "A.StockFlag ," +
                "unit.name UnitName ," +
                "cast(ifnull(B.retailprice,0) as double) as BranchPrice ," +
                "cast(IFNULL(B.RetailPrice,A.RetailPrice) as double) AS RetailPrice ," +
                "cast(IFNULL(B.Vipprice,A.Vipprice) as double) AS Vipprice ," +
                "ServesItemFlag ," +
                "A.IntegralFlag ," +
                "A.IntegralScore ," +
                "case when IFNULL(A.ParentId,'')!='' and IFNULL(A.Size,'')='' then (select Size from item where id=A.ParentId) else A.Size end as Size ," +
                "A.DeliveryUnitFactor ," +
                "A.PosPrintFlag ," +
                "A.SerialNumberFlag ," +
                "A.PurchasePrice ," +
                "A.DeliveryUnit ," +
                "D.name DeliveryUnitName," +
                "A.PurchaseUnitFactor," +
                "A.ClearoutFlag ," +
                "A.DisplayObsoleteFlag ," +
                "1 as UnitFactor ," +
                "0 as IsFactor ," +
                "ItemCls.Name as ItemClsName ," +
                "A.ShelfLife," +
                "ItemBrand.Name as ItemBrandName," +
                "A.CardPaymentFlag " +
                "FROM Item A " +
                "inner join unit on A.unitid = unit.id " +
                "LEFT JOIN ItemCls ON A.itemclsid =ItemCls.ID " +
                "LEFT JOIN ItemBrand ON A.ItemBrandId=ItemBrand.ID " +
                "inner join unit D on A.DeliveryUnit = D.id " +
                "LEFT JOIN ItemBranch B ON A.Id=B.ItemId and b.BranchId=?  " +
                "where 1=1 " +
                " and A.ItemStatus != '2' " +
                " AND (A.id =?  " + "or A.Id in (select Id from Item where ParentId =? ))" +
                " union all " +
                "SELECT a.Id," +
                "E.BarcodeName as name ," +
                "E.barcode ," +
                "A.SubName ," +
                "A.ItemBrandId ," +
                "A.ItemClsId ," +
                "A.ParentId," +
                "A.RetailSetPriceFlag ," +
                "A.MinRetailPrice ," +
                "A.POSBargainingFlag ," +
                "A.ItemStatus ," +
                "A.POSDiscountFlag ," +
                "A.POSPresentFlag ," +
                "A.PickUpType ," +
                "A.POSSwapFlag ," +
                "(case a.ParentId when '' then ValuationFlag else (select ValuationFlag from item where Id=(a.ParentId)) end ) ParentValuationFlag ," +
                "A.ValuationFlag ," +
                "A.MnemonicCode ," +
                "E.UnitId ," +
                "A.StockFlag ," +
                "D.name UnitName ," +
                "cast(ifnull(B.retailprice,0) as double) as BranchPrice ," +
                "cast(IFNULL(B.RetailPrice,E.RetailPrice) as double) AS RetailPrice  ," +
                "cast(IFNULL(B.Vipprice,E.Vipprice) as double) AS Vipprice ," +
                "ServesItemFlag ," +
                "A.IntegralFlag ," +
                "A.IntegralScore ," +
                "case when IFNULL(A.ParentId,'')!='' and IFNULL(A.Size,'')='' then (select Size from item where id=A.ParentId) else A.Size end as Size ," +
                "A.DeliveryUnitFactor ," +
                "A.PosPrintFlag ," +
                "A.SerialNumberFlag ," +
                "E.PurchasePrice ," +
                "A.DeliveryUnit ," +
                "D.name DeliveryUnitName," +
                "A.PurchaseUnitFactor," +
                "A.ClearoutFlag ," +
                "A.DisplayObsoleteFlag ," +
                "E.UnitFactor ," +
                "1 as IsFactor ," +
                "ItemCls.Name as ItemClsName ," +
                "A.ShelfLife," +
                "ItemBrand.Name as ItemBrandName," +
                "A.CardPaymentFlag " +
                "FROM ITEM a " +
                "inner join ItemBarcodeUnit E on a.Id = E.ItemId " +
                "LEFT JOIN ItemCls ON a.itemclsid =ItemCls.ID " +
                "LEFT JOIN ItemBrand ON a.ItemBrandId=ItemBrand.ID " +
                "left join ItemBarcodeUnitBranch B ON E.Barcode=B.Barcode and B.BranchId=?" +
                " inner join unit D on E.UnitId = D.id   where 1=1 " + " and A.ItemStatus != '2' " +
                " AND (A.id =?" + "  or A.Id in (select Id from Item where ParentId =? ))  ";
        // 参数顺序与 SQL 中的占位符一一对应
        String[] args = new String[]{
                String.valueOf(branchId), String.valueOf(itemId), String.valueOf(itemId),
                String.valueOf(branchId), String.valueOf(itemId), String.valueOf(itemId)
        };
        MyApp app = MyApp.getInstance();
        // MyApp and its DaoSession are fetched before the try, so a failure in these calls is not
        // caught by this method.
        DaoSession daoSession = app.getDaoSession();
        // Declared outside the try so the finally block can close it on every path.
        Cursor cursor = null;
        try {
            // With itemId "1001" and branchId "B1", the arguments bind as B1, 1001, 1001 for the
            // first SELECT and again for the second. Rows therefore come back for item 1001 and
            // for any item whose ParentId is 1001.
            cursor = daoSession.getDatabase().rawQuery(BaseSQL, args);
            if (cursor != null) {
                // Column indexes are looked up once by name. In a UNION the column names come from
                // the first SELECT, so the barcode rows' BarcodeName and barcode are read through
                // Name and Barcode.
                int idIndex = cursor.getColumnIndex("Id");
                int nameIndex = cursor.getColumnIndex("Name");
                int barCodeIndex = cursor.getColumnIndex("Barcode");
                int retailIndex = cursor.getColumnIndex("RetailPrice");
                // Reads the item's own ValuationFlag, not the ParentValuationFlag column. Most
                // selected columns, such as Vipprice, Size and UnitFactor, are not copied into the
                // bean.
                int retailIndex1 = cursor.getColumnIndex("ValuationFlag");
                // Each result row becomes its own ItemBean. An item with two barcode units, all of
                // whose joins match, therefore yields three entries.
                while (cursor.moveToNext()) {
                    ItemBean item = new ItemBean();
                    item.setId(cursor.getString(idIndex));
                    item.setName(cursor.getString(nameIndex));
                    item.setValuationFlag(cursor.getString(retailIndex1));
                    item.setBarcode(cursor.getString(barCodeIndex));
                    item.setRetailPrice(cursor.getDouble(retailIndex));
                    items.add(item);
                }

            }
        } catch (Exception e) {
            // A failure inside the query or the loop is only printed. Items already added stay in
            // the returned list.
            e.printStackTrace();
        } finally {
            // Closing in the finally block releases the cursor on both the normal path and the
            // failing path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }
}
