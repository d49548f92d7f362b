/*
 * Looks up items and barcode units for one branch by building SQL text and running it with
 * rawQuery on the app's local database, then maps each cursor row into ItemBean or ItemBarcodeUnit
 * objects. Most item queries share one pattern: take the price from a branch-specific ItemBranch
 * row when there is one and fall back to the Item row, drop items whose ItemStatus is '2', and
 * take the ValuationFlag from the parent item for variants. Many queries can also keep only items
 * in the branch's manage scope, which is read from BranchBean through the DAO session. Public
 * finders build the SQL, and the private readers turn the cursor into beans. Query failures are
 * caught and printed, so callers get a partial or empty list, a null, or a blank bean, depending
 * on the method.
 */
package com.garsavel.kmshopandroid.model.item;

import android.database.Cursor;
import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func2;
import rx.Observable;

/**
 * Item and barcode-unit lookups against the local database.
 */
public class ItemQueryDao {

    /**
     * Doubles single quotes so a value can be placed inside an SQL string literal.
     */
    private static String escapeSql(String value) {
        // A null value is returned as null, and each single quote is doubled. For example, O'Brien
        // becomes O''Brien, which keeps the value inside its quoted literal. Percent signs and
        // underscores are not changed, so they still act as wildcards when the value ends up in a
        // LIKE pattern.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Moves through every row but replaces item on each pass, so the result holds only the last
     * row. It returns null for a null cursor or an empty result. This is the only reader that
     * fills colorId and sizeId, so it depends on the csColorId and csSizeId aliases that
     * findItemByColorSize selects. It does not close the cursor; the caller must close it.
     */
    private ItemBean readItem(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        ItemBean item = null;
        while (cursor.moveToNext()) {
            item = new ItemBean();
            item.setId(cursor.getString(cursor.getColumnIndex("Id")));
            item.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
            item.setName(cursor.getString(cursor.getColumnIndex("Name")));
            item.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("retailprice")));
            item.setVipPrice(cursor.getDouble(cursor.getColumnIndex("vipprice")));
            item.setMnemonicCode(cursor.getString(cursor.getColumnIndex("MnemonicCode")));
            item.setValuationFlag(cursor.getString(cursor.getColumnIndex("ValuationFlag")));
            item.setItemClsId(cursor.getString(cursor.getColumnIndex("ItemClsId")));
            item.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
            item.setRetailSetPriceFlag(cursor.getString(cursor.getColumnIndex("RetailSetPriceFlag")));
            item.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
            item.setServesItemFlag(cursor.getString(cursor.getColumnIndex("ServesItemFlag")));
            item.setItemBrandId(cursor.getString(cursor.getColumnIndex("ItemBrandId")));
            item.setStockFlag(cursor.getString(cursor.getColumnIndex("StockFlag")));
            item.setItemStatus(cursor.getString(cursor.getColumnIndex("ItemStatus")));
            item.setCSItemFlag(cursor.getString(cursor.getColumnIndex("CSItemFlag")));
            item.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
            item.setIsSell(cursor.getString(cursor.getColumnIndex("isSell")));
            item.colorId = cursor.getString(cursor.getColumnIndex("csColorId"));
            item.sizeId = cursor.getString(cursor.getColumnIndex("csSizeId"));
            item.setBulkItemFlag(cursor.getString(cursor.getColumnIndex("BulkItemFlag")));
        }
        return item;
    }

    /**
     * Makes one bean per row, in cursor order. It returns an empty list when there are no rows and
     * null only for a null cursor. The columns it reads match the shared select list used by the
     * barcode, mnemonic and third-party queries. It does not close the cursor, so each caller
     * closes it in its own finally block.
     */
    private List<ItemBean> readItemList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<ItemBean> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            ItemBean item = new ItemBean();
            item.setId(cursor.getString(cursor.getColumnIndex("Id")));
            item.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
            item.setName(cursor.getString(cursor.getColumnIndex("Name")));
            item.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("retailprice")));
            item.setVipPrice(cursor.getDouble(cursor.getColumnIndex("vipprice")));
            item.setMnemonicCode(cursor.getString(cursor.getColumnIndex("MnemonicCode")));
            item.setValuationFlag(cursor.getString(cursor.getColumnIndex("ValuationFlag")));
            item.setItemClsId(cursor.getString(cursor.getColumnIndex("ItemClsId")));
            item.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
            item.setRetailSetPriceFlag(cursor.getString(cursor.getColumnIndex("RetailSetPriceFlag")));
            item.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
            item.setServesItemFlag(cursor.getString(cursor.getColumnIndex("ServesItemFlag")));
            item.setItemBrandId(cursor.getString(cursor.getColumnIndex("ItemBrandId")));
            item.setStockFlag(cursor.getString(cursor.getColumnIndex("StockFlag")));
            item.setItemStatus(cursor.getString(cursor.getColumnIndex("ItemStatus")));
            item.setCSItemFlag(cursor.getString(cursor.getColumnIndex("CSItemFlag")));
            item.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
            item.setIsSell(cursor.getString(cursor.getColumnIndex("isSell")));
            item.setBulkItemFlag(cursor.getString(cursor.getColumnIndex("BulkItemFlag")));
            items.add(item);
        }
        return items;
    }

    /**
     * Runs a barcode lookup in either exact or suffix mode and can apply the branch manage-scope
     * filter. Results go through readItemList, so each bean carries the branch-resolved retail and
     * VIP price and the parent-derived ValuationFlag.
     */
    private List<ItemBean> queryItemsByBarcode(String branchId, String barcode, boolean fuzzy, boolean applyScope) {
        // A missing branch id or barcode gives null, not an empty list. Callers have to tell this
        // apart from a search that ran and found nothing.
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(barcode)) {
            return null;
        }

        List<ItemBean> items = new ArrayList<>();

        // The branch price wins whenever the LEFT JOIN finds an ItemBranch row with a non-null
        // price. For example, item.retailprice 10.0 with ItemBranch.retailprice 8.5 gives 8.5, and
        // with no branch row it gives 10.0. The INNER JOIN on UNIT drops items whose unitid
        // matches no unit. A NULL ItemStatus also fails the != '2' test, so those rows are dropped
        // too.
        String matchBarcodeSql =
                " SELECT item.id" +
                        " , item.barcode" +
                        " , item.name" +
                        " , ifnull(item.isSell,'1') isSell" +
                        " , ifnull(ItemBranch.retailprice, item.retailprice) retailprice" +
                        " , ifnull(itembranch.vipprice, item.vipprice) vipprice" +
                        " , item.mnemoniccode" +
                        " , item.itemclsid" +
                        " , unit.Name unitName" +
                        " , item.RetailSetPriceFlag" +
                        " , RTRIM(item.ParentId) AS ParentId" +
                        " , item.IsNewItem" +
                        " , item.ServesItemFlag" +
                        " , item.ItemBrandId" +
                        " , item.StockFlag" +
                        " , item.ItemStatus" +
                        " , item.CSItemFlag" +
                        " , item.BulkItemFlag" +
                        " ," +
                        "(CASE IFNULL(RTRIM(item.ParentId),'')  WHEN '' THEN ValuationFlag ELSE (SELECT ValuationFlag FROM item WHERE Id=RTRIM(item.ParentId)) END ) ValuationFlag" +
                        " FROM ITEM" +
                        " LEFT JOIN ItemBranch ON ITEM.ID = ItemBranch.ITEMID and ItemBranch.BranchId = '%1$s'" +
                        " INNER JOIN UNIT ON ITEM.unitid = unit.id WHERE Item.ItemStatus != '2'";

        // The single %1$s placeholder in the ItemBranch join receives the escaped branch id. This
        // must happen before anything else is appended, because the LIKE clause added later
        // contains a literal % that String.format would misread.
        matchBarcodeSql = String.format(matchBarcodeSql, escapeSql(branchId));

        if (applyScope) {
            String manageScope = "";
            // Reads the branch's manageScope id. If the branch record is missing or its scope is
            // empty, no scope clause is added, and every item the other conditions allow is
            // returned.
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).unique();
            if (branchBean != null) {
                manageScope = branchBean.getManageScope();
            }
            if (!TextUtils.isEmpty(manageScope)) {
                // The CASE maps a variant to its trimmed parent id and a standalone item to its
                // own id, and that id must appear in BranchManageScopeEntry for the scope. For
                // example, a child with ParentId 'P01  ' is checked as 'P01', so listing the
                // parent in the scope admits all of its variants.
                matchBarcodeSql += String.format(" and  (case IFNULL(RTRIM(Item.ParentId),'') when '' then Item.Id  else RTRIM(Item.ParentId) end) in ( SELECT ItemId FROM BranchManageScopeEntry where ScopeId ='%1$s'  ) ", escapeSql(manageScope));
            }
        }

        if (fuzzy) {
            // Builds a suffix match: the pattern is % plus the trimmed barcode. For example, 123
            // matches 0000123 and 123, but not 1234.
            matchBarcodeSql += " AND Item.Barcode LIKE '%" + escapeSql(barcode.trim()) + "' ";
        } else {
            // Exact equality on the trimmed input. A barcode stored with trailing spaces, or with
            // different letter case, does not match under SQLite's default text comparison.
            matchBarcodeSql += " AND Item.Barcode = '" + escapeSql(barcode.trim()) + "' ";
        }

        Cursor cursorItemBarcode = null;

        try {
            // No bind arguments are used, because every value is already spliced into the SQL
            // text. Any exception is printed and swallowed, which leaves items empty or partly
            // filled.
            cursorItemBarcode = MyApp.getInstance().getDb().rawQuery(matchBarcodeSql, null);

            if (cursorItemBarcode != null) {
                List<ItemBean> rows = readItemList(cursorItemBarcode);
                if (rows != null) {
                    items.addAll(rows);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // readItemList leaves the cursor open, so closing it here is what releases it, on
            // success and on failure alike.
            if (cursorItemBarcode != null) {
                cursorItemBarcode.close();
            }
        }

        return items;
    }

    /**
     * Reads only the first row. Unlike the other readers, it closes the cursor itself in its
     * finally block, so callers hand over ownership and must not touch the cursor afterwards. It
     * returns null for a null cursor, for no rows, or for a read error.
     */
    private ItemBean readItemDetail(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        ItemBean item = null;
        try {
            if (cursor.moveToFirst()) {
                item = new ItemBean();
                item.setId(cursor.getString(cursor.getColumnIndex("Id")));
                item.setName(cursor.getString(cursor.getColumnIndex("Name")));
                item.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
                item.setSubName(cursor.getString(cursor.getColumnIndex("SubName")));
                item.setItemBrandId(cursor.getString(cursor.getColumnIndex("ItemBrandId")));
                item.setItemClsId(cursor.getString(cursor.getColumnIndex("ItemClsId")));
                item.setRetailSetPriceFlag(cursor.getString(cursor.getColumnIndex("RetailSetPriceFlag")));
                item.setMinRetailPrice(cursor.getDouble(cursor.getColumnIndex("MinRetailPrice")));
                item.setPurchasePrice(cursor.getString(cursor.getColumnIndex("PurchasePrice")));
                item.setPOSBargainingFlag(cursor.getString(cursor.getColumnIndex("POSBargainingFlag")));
                item.setItemStatus(cursor.getString(cursor.getColumnIndex("ItemStatus")));
                item.setPOSDiscountFlag(cursor.getString(cursor.getColumnIndex("POSDiscountFlag")));
                item.setPOSPresentFlag(cursor.getString(cursor.getColumnIndex("POSPresentFlag")));
                item.setPickUpType(cursor.getString(cursor.getColumnIndex("PickUpType")));
                item.setValuationFlag(cursor.getString(cursor.getColumnIndex("ValuationFlag")));
                item.setMnemonicCode(cursor.getString(cursor.getColumnIndex("MnemonicCode")));
                item.setUnitId(cursor.getString(cursor.getColumnIndex("UnitId")));
                item.setStockFlag(cursor.getString(cursor.getColumnIndex("StockFlag")));
                item.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("RetailPrice")));
                item.setVipPrice(cursor.getDouble(cursor.getColumnIndex("Vipprice")));
                item.setVipPrice2(cursor.getDouble(cursor.getColumnIndex("Vipprice2")));
                item.setVipPrice3(cursor.getDouble(cursor.getColumnIndex("Vipprice3")));
                item.setVipPrice4(cursor.getDouble(cursor.getColumnIndex("Vipprice4")));
                item.setVipPrice5(cursor.getDouble(cursor.getColumnIndex("Vipprice5")));
                item.setBranchMinRetailPrice(cursor.getDouble(cursor.getColumnIndex("BranchMinRetailPrice")));
                // The New* price fields start as copies of the branch-resolved current prices. For
                // example, RetailPrice 8.5 makes NewRetailPrice 8.5 as well, so later edits can be
                // compared with the loaded values.
                item.setNewRetailPrice(item.getRetailPrice());
                item.setNewVipPrice(item.getVipPrice());
                item.setNewVipPrice2(item.getVipPrice2());
                item.setNewVipPrice3(item.getVipPrice3());
                item.setNewVipPrice4(item.getVipPrice4());
                item.setNewVipPrice5(item.getVipPrice5());
                item.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
                item.setDeliveryUnitName(cursor.getString(cursor.getColumnIndex("deliveryUnitName")));
                item.setServesItemFlag(cursor.getString(cursor.getColumnIndex("ServesItemFlag")));
                item.setIntegralFlag(cursor.getString(cursor.getColumnIndex("IntegralFlag")));
                item.setIntegralScore(cursor.getDouble(cursor.getColumnIndex("IntegralScore")));
                item.setPOSSwapFlag(cursor.getString(cursor.getColumnIndex("POSSwapFlag")));
                item.setSize(cursor.getString(cursor.getColumnIndex("Size")));
                item.setDeliveryUnitFactor(cursor.getDouble(cursor.getColumnIndex("DeliveryUnitFactor")));
                item.setDeliveryUnit(cursor.getString(cursor.getColumnIndex("DeliveryUnit")));
                item.setCSItemFlag(cursor.getString(cursor.getColumnIndex("CSItemFlag")));
                item.setPosPrintFlag(cursor.getString(cursor.getColumnIndex("PosPrintFlag")));
                // ItemSellprice is read from the same RetailPrice column as RetailPrice, so it
                // also carries the branch override and not the base Item price.
                item.setItemSellprice(cursor.getDouble(cursor.getColumnIndex("RetailPrice")));
                item.setGradeItemFlag(cursor.getString(cursor.getColumnIndex("GradeItemFlag")));
                item.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
                item.setIsSell(cursor.getString(cursor.getColumnIndex("isSell")));
                item.setBulkItemFlag(cursor.getString(cursor.getColumnIndex("BulkItemFlag")));
                // The picture comes from a LEFT JOIN on itempic. It is null when the item has no
                // picture row, and when there are several, only the first row returned is used.
                item.itemPicture = cursor.getString(cursor.getColumnIndex("HTMLPric"));
                item.setItemYear(cursor.getString(cursor.getColumnIndex("ItemYear")));
                item.setClothingSeason(cursor.getString(cursor.getColumnIndex("ClothingSeason")));
                item.setPriceAttributeId(cursor.getString(cursor.getColumnIndex("PriceAttributeId")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return item;
    }

    /**
     * Reader for queryItemsPaged's column set. It fills all five VIP price levels but fewer
     * descriptive fields than readItemList, and it returns an empty list for no rows and null only
     * for a null cursor. It does not close the cursor.
     */
    private List<ItemBean> readItemSummaryList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<ItemBean> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            ItemBean item = new ItemBean();
            item.setId(cursor.getString(cursor.getColumnIndex("Id")));
            item.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
            item.setName(cursor.getString(cursor.getColumnIndex("Name")));
            item.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("retailprice")));
            item.setVipPrice(cursor.getDouble(cursor.getColumnIndex("vipprice")));
            item.setVipPrice2(cursor.getDouble(cursor.getColumnIndex("vipprice2")));
            item.setVipPrice3(cursor.getDouble(cursor.getColumnIndex("vipprice3")));
            item.setVipPrice4(cursor.getDouble(cursor.getColumnIndex("vipprice4")));
            item.setVipPrice5(cursor.getDouble(cursor.getColumnIndex("vipprice5")));
            item.setMnemonicCode(cursor.getString(cursor.getColumnIndex("MnemonicCode")));
            item.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
            item.setBulkItemFlag(cursor.getString(cursor.getColumnIndex("BulkItemFlag")));
            items.add(item);
        }

        return items;
    }

    /**
     * Single-item lookup with the branch manage-scope filter applied. findItemsByIds uses it for
     * each id.
     */
    public ItemBean findItem(String branchId, String itemId) {
        return queryItemDetail(branchId, itemId, true);
    }

    /**
     * Builds the detail query: branch-resolved prices for retail and VIP levels 1 to 5, the
     * branch's own minimum price as BranchMinRetailPrice, the sale and delivery unit names, and
     * the picture. It optionally filters by manage scope and then by id, and hands the cursor to
     * readItemDetail.
     */
    public ItemBean queryItemDetail(String branchId, String itemId, boolean applyScope) {
        // Every branch-overridable price uses IFNULL(B.x, A.x). BranchMinRetailPrice has no
        // fallback, so it comes only from the ItemBranch row. The deliveryUnitName join goes
        // through A.DeliveryUnit, and an item with no delivery unit still appears because that
        // join is LEFT.
        String querySql = "SELECT A.Id " +
                ",A.Name " +
                ",A.Barcode " +
                ",A.SubName " +
                ", ifnull(A.isSell,'1') isSell " +
                ",A.ItemBrandId " +
                ",A.ItemClsId " +
                ",A.RetailSetPriceFlag " +
                ",A.MinRetailPrice " +
                ",A.PurchasePrice " +
                ",A.POSBargainingFlag " +
                ",A.ItemStatus " +
                ",A.POSDiscountFlag " +
                ",A.POSPresentFlag " +
                ",A.PickUpType " +
                ",A.POSSwapFlag " +
                ", RTRIM(A.ParentId) AS ParentId" +
                ",(CASE IFNULL(RTRIM(A.ParentId),'') " +
                "WHEN '' THEN ValuationFlag ELSE (SELECT ValuationFlag FROM item WHERE Id=RTRIM(a.ParentId)) END ) ValuationFlag" +
                ",A.MnemonicCode " +
                ",A.UnitId " +
                ",A.StockFlag " +
                ",A.GradeItemFlag " +
                ",A.BulkItemFlag " +
                ",unit.name unitName " +
                ",IFNULL(B.RetailPrice,A.RetailPrice) AS RetailPrice " +
                ",IFNULL(B.Vipprice,A.Vipprice) AS Vipprice " +
                ",IFNULL(B.Vipprice2,A.Vipprice2) AS Vipprice2 " +
                ",IFNULL(B.Vipprice3,A.Vipprice3) AS Vipprice3 " +
                ",IFNULL(B.Vipprice4,A.Vipprice4) AS Vipprice4 " +
                ",IFNULL(B.Vipprice5,A.Vipprice5) AS Vipprice5 " +
                ",B.MinRetailPrice AS BranchMinRetailPrice " +
                ",A.ServesItemFlag " +
                ",A.IntegralFlag " +
                ",A.IntegralScore " +
                ",A.Size " +
                ",A.DeliveryUnitFactor " +
                ",A.DeliveryUnit " +
                ",A.CSItemFlag " +
                ",A.PosPrintFlag " +
                ",A.ItemYear " +
                ",A.ClothingSeason " +
                ",A.PriceAttributeId " +
                ",unit2.name deliveryUnitName " +
                ", ItemPic.HTMLPric" +
                " FROM Item A " +
                "inner join unit on A.unitid = unit.id " +
                "left join itempic ON A.ID = itempic.itemid " +
                "left join unit unit2 on A.DeliveryUnit = unit2.id LEFT JOIN ItemBranch B ON A.Id=B.ItemId and b.BranchId='%1$s' WHERE A.ItemStatus != '2'";

        // Only the ItemBranch join holds a placeholder, and it is formatted before any scope or id
        // text is appended.
        querySql = String.format(querySql, escapeSql(branchId));

        if (applyScope) {
            String manageScope = "";
            // Same scope lookup as the list queries. If the branch is missing or has an empty
            // manageScope, the scope filter is skipped.
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).unique();
            if (branchBean != null) {
                manageScope = branchBean.getManageScope();
            }
            if (!TextUtils.isEmpty(manageScope)) {
                querySql += String.format(" and  (case IFNULL(RTRIM(A.ParentId),'') when '' then A.Id  else RTRIM(A.ParentId) end) in ( SELECT ItemId FROM BranchManageScopeEntry where ScopeId ='%1$s'  ) ", escapeSql(manageScope));
            }
        }

        // With an empty itemId, no id condition is added, so readItemDetail returns the first row
        // of the whole filtered item set and not null.
        if (!TextUtils.isEmpty(itemId)) {
            // Both sides are upper-cased and the input is trimmed, so ' ab01 ' matches a stored id
            // of AB01. Trailing spaces stored in A.id are not trimmed, though.
            querySql += " AND UPPER(A.id) ='" + escapeSql(itemId.trim().toUpperCase()) + "' ";
        }

        Cursor cursor = null;
        try {
            // If rawQuery throws, cursor stays null, and readItemDetail then returns null.
            cursor = MyApp.getInstance().getDb().rawQuery(querySql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cursor is not closed here because readItemDetail closes it.
        return readItemDetail(cursor);
    }

    /**
     * Returns every barcode unit in the table, since the query has no WHERE clause. Retail and VIP
     * prices 1 to 5 are overridden from ItemBarcodeUnitBranch for this branch. A failure leaves a
     * partial or empty list and never null.
     */
    public List<ItemBarcodeUnit> listBarcodeUnitsByBranch(String branchId) {
        List<ItemBarcodeUnit> itemBarcodeUnits = new ArrayList<>();

        // The branch row must match both the item id and the barcode. BranchId is right-trimmed,
        // so a stored 'B01  ' matches an escaped branch id of B01.
        String querySql = " select ItemBarcodeUnit.ItemId" +
                ",ItemBarcodeUnit.UnitId " +
                ",ItemBarcodeUnit.Barcode" +
                ",ItemBarcodeUnit.BarcodeName" +
                ",ItemBarcodeUnit.UnitFactor" +

                ", ifnull(ItemBarcodeUnitBranch.retailprice,0) as BranchPrice" +
                ", IFNULL(ItemBarcodeUnitBranch.RetailPrice,ItemBarcodeUnit.RetailPrice) AS RetailPrice" +
                ", ItemBarcodeUnit.MinRetailPrice" +
                ", ItemBarcodeUnit.PurchasePrice" +
                ", IFNULL(ItemBarcodeUnitBranch.VipPrice,ItemBarcodeUnit.VipPrice) AS VipPrice" +
                ", IFNULL(ItemBarcodeUnitBranch.VipPrice2,ItemBarcodeUnit.VipPrice2) AS VipPrice2" +
                ", IFNULL(ItemBarcodeUnitBranch.VipPrice3,ItemBarcodeUnit.VipPrice3) AS VipPrice3" +
                ", IFNULL(ItemBarcodeUnitBranch.VipPrice4,ItemBarcodeUnit.VipPrice4) AS VipPrice4" +
                ", IFNULL(ItemBarcodeUnitBranch.VipPrice5,ItemBarcodeUnit.VipPrice5) AS VipPrice5" +
                ", unit.Name as unitName" +
                " from ItemBarcodeUnit inner join unit on  ItemBarcodeUnit.unitid = unit.id " +
                "left join ItemBarcodeUnitBranch on ItemBarcodeUnitBranch.itemId =ItemBarcodeUnit.ItemId  and  ItemBarcodeUnitBranch.Barcode =ItemBarcodeUnit.Barcode and RTRIM(ItemBarcodeUnitBranch.BranchId)='%1$s'";
        querySql = String.format(querySql, escapeSql(branchId));

        Cursor cursor = null;
        try {
            cursor = MyApp.getInstance().getDb().rawQuery(querySql, null);
            if (cursor != null) {
                // Each row becomes one ItemBarcodeUnit. UnitFactor is read as a double together
                // with the resolved prices, and the unit name comes from the joined unit table.
                while (cursor.moveToNext()) {
                    ItemBarcodeUnit itemBarcodeUnit = new ItemBarcodeUnit();
                    itemBarcodeUnit.setItemId(cursor.getString(cursor.getColumnIndex("ItemId")));
                    itemBarcodeUnit.setUnitId(cursor.getString(cursor.getColumnIndex("UnitId")));
                    itemBarcodeUnit.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
                    itemBarcodeUnit.setMinRetailPrice(cursor.getDouble(cursor.getColumnIndex("MinRetailPrice")));
                    itemBarcodeUnit.setPurchasePrice(cursor.getDouble(cursor.getColumnIndex("PurchasePrice")));
                    itemBarcodeUnit.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("RetailPrice")));
                    itemBarcodeUnit.setUnitFactor(cursor.getDouble(cursor.getColumnIndex("UnitFactor")));
                    itemBarcodeUnit.setVipPrice(cursor.getDouble(cursor.getColumnIndex("VipPrice")));
                    itemBarcodeUnit.setVipPrice2(cursor.getDouble(cursor.getColumnIndex("VipPrice2")));
                    itemBarcodeUnit.setVipPrice3(cursor.getDouble(cursor.getColumnIndex("VipPrice3")));
                    itemBarcodeUnit.setVipPrice4(cursor.getDouble(cursor.getColumnIndex("VipPrice4")));
                    itemBarcodeUnit.setVipPrice5(cursor.getDouble(cursor.getColumnIndex("VipPrice5")));
                    itemBarcodeUnit.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
                    itemBarcodeUnit.setBarcodeName(cursor.getString(cursor.getColumnIndex("BarcodeName")));
                    itemBarcodeUnits.add(itemBarcodeUnit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the loop finishes or an exception is caught.
            if (cursor != null) {
                cursor.close();
            }
        }

        return itemBarcodeUnits;
    }

    /**
     * @param sortType 1.升序,2.降序,其他值为正常排序
     */
    public List<ItemBean> queryItemsSorted(String branchId, int sortType, boolean applyScope) {
        // An empty branch id returns null. Otherwise the method always returns a list, which is
        // empty when the query fails or finds nothing. The sortType values are described in the
        // Javadoc above.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }

        final List<ItemBean> items = new ArrayList<>();

        // Selects only sellable items, where isSell is '1' or NULL, and not status '2'. It has
        // more columns than the barcode query (ThirdPartyID, ShelfLife, ProductPlace, delivery
        // unit, picture, year and season), and each is mapped by the loop below.
        String querySql =
                " SELECT item.id" +
                        " , item.barcode" +
                        " , item.ThirdPartyID" +
                        " , item.name" +
                        " , ifnull(item.isSell,'1') isSell" +
                        " , ifnull(ItemBranch.retailprice, item.retailprice) retailprice" +
                        " , ifnull(itembranch.vipprice, item.vipprice) vipprice" +
                        " , item.mnemoniccode" +
                        " , item.itemclsid" +
                        " , unit.Name unitName" +
                        " , item.RetailSetPriceFlag" +
                        " , RTRIM(item.ParentId) AS ParentId" +
                        ", item.IsNewItem" +
                        " , item.ServesItemFlag" +
                        " , item.ItemBrandId" +
                        " , item.StockFlag" +
                        " , item.ItemStatus" +
                        " , item.PickUpType" +
                        " , item.GradeItemFlag" +
                        " , item.ShelfLife" +
                        " , item.Size" +
                        " , item.ProductPlace" +
                        " , item.DeliveryUnitFactor" +
                        " , item.DeliveryUnit" +
                        " , item.CSItemFlag" +
                        " , item.BulkItemFlag" +
                        " , item.ItemYear" +
                        " , item.ClothingSeason" +
                        " , item.PriceAttributeId" +
                        " , unit2.name deliveryUnitName" +
                        " ," +
                        "(CASE IFNULL(RTRIM(item.ParentId),'')  WHEN '' THEN ValuationFlag ELSE (SELECT ValuationFlag FROM item h WHERE h.Id=RTRIM(item.ParentId)) END ) ValuationFlag" +
                        " , ItemPic.HTMLPric" +
                        " FROM ITEM" +
                        " LEFT JOIN ItemBranch ON ITEM.ID = ItemBranch.ITEMID and ItemBranch.BranchId = '%1$s'" +
                        " INNER JOIN UNIT ON ITEM.unitid = unit.id" +
                        " left join itempic ON ITEM.ID = itempic.itemid" +
                        " left join unit unit2 on item.DeliveryUnit = unit2.id" +
                        " WHERE Item.ItemStatus != '2' and (Item.isSell ='1' or  Item.isSell is NULL) ";

        // Fills the single ItemBranch placeholder with the escaped branch id before the scope text
        // is appended.
        querySql = String.format(querySql, escapeSql(branchId));

        if (applyScope) {
            String manageScope = "";
            // Looks up the branch's manageScope. A missing branch or empty scope leaves the list
            // unfiltered by scope.
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).unique();
            if (branchBean != null) {
                manageScope = branchBean.getManageScope();
            }
            if (!TextUtils.isEmpty(manageScope)) {
                querySql += String.format(" and  (case IFNULL(RTRIM(Item.ParentId),'') when '' then Item.Id  else RTRIM(Item.ParentId) end) in ( SELECT ItemId FROM BranchManageScopeEntry where ScopeId ='%1$s'  ) ", escapeSql(manageScope));
            }
        }

        // The itempic LEFT JOIN can return one row per picture. Grouping by item.id collapses
        // them, so an item with three pictures appears once, with one of its HTMLPric values.
        querySql += String.format("group by item.id");

        Cursor cursor = null;
        try {
            cursor = MyApp.getInstance().getDb().rawQuery(querySql, null);

            if (cursor != null) {
                // Rows are first collected in database order, and the switch below may replace
                // them with a sorted copy.
                while (cursor.moveToNext()) {
                    ItemBean itemBean = new ItemBean();
                    itemBean.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    itemBean.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
                    itemBean.setThirdPartyID(cursor.getString(cursor.getColumnIndex("ThirdPartyID")));
                    itemBean.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    itemBean.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("retailprice")));
                    itemBean.setVipPrice(cursor.getDouble(cursor.getColumnIndex("vipprice")));
                    itemBean.setMnemonicCode(cursor.getString(cursor.getColumnIndex("MnemonicCode")));
                    itemBean.setItemClsId(cursor.getString(cursor.getColumnIndex("ItemClsId")));
                    itemBean.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
                    itemBean.setRetailSetPriceFlag(cursor.getString(cursor.getColumnIndex("RetailSetPriceFlag")));
                    itemBean.setParentId(cursor.getString(cursor.getColumnIndex("ParentId")));
                    itemBean.setIsNewItem(cursor.getString(cursor.getColumnIndex("IsNewItem")));
                    itemBean.setServesItemFlag(cursor.getString(cursor.getColumnIndex("ServesItemFlag")));
                    itemBean.setItemBrandId(cursor.getString(cursor.getColumnIndex("ItemBrandId")));
                    itemBean.setStockFlag(cursor.getString(cursor.getColumnIndex("StockFlag")));
                    itemBean.setItemStatus(cursor.getString(cursor.getColumnIndex("ItemStatus")));
                    itemBean.setPickUpType(cursor.getString(cursor.getColumnIndex("PickUpType")));
                    itemBean.setValuationFlag(cursor.getString(cursor.getColumnIndex("ValuationFlag")));
                    // ItemSellprice repeats the branch-resolved retailprice, as it does in
                    // readItemDetail.
                    itemBean.setItemSellprice(cursor.getDouble(cursor.getColumnIndex("retailprice")));
                    itemBean.setGradeItemFlag(cursor.getString(cursor.getColumnIndex("GradeItemFlag")));
                    itemBean.setSize(cursor.getString(cursor.getColumnIndex("Size")));
                    itemBean.setDeliveryUnitFactor(cursor.getDouble(cursor.getColumnIndex("DeliveryUnitFactor")));
                    itemBean.setDeliveryUnit(cursor.getString(cursor.getColumnIndex("DeliveryUnit")));
                    itemBean.setCSItemFlag(cursor.getString(cursor.getColumnIndex("CSItemFlag")));
                    itemBean.setDeliveryUnitName(cursor.getString(cursor.getColumnIndex("deliveryUnitName")));
                    itemBean.setShelfLife(cursor.getDouble(cursor.getColumnIndex("ShelfLife")));
                    itemBean.setIsSell(cursor.getString(cursor.getColumnIndex("isSell")));
                    itemBean.setBulkItemFlag(cursor.getString(cursor.getColumnIndex("BulkItemFlag")));
                    itemBean.itemPicture = cursor.getString(cursor.getColumnIndex("HTMLPric"));
                    itemBean.setItemYear(cursor.getString(cursor.getColumnIndex("ItemYear")));
                    itemBean.setClothingSeason(cursor.getString(cursor.getColumnIndex("ClothingSeason")));
                    itemBean.setPriceAttributeId(cursor.getString(cursor.getColumnIndex("PriceAttributeId")));
                    itemBean.setProductPlace(cursor.getString(cursor.getColumnIndex("ProductPlace")));
                    items.add(itemBean);
                }

                // Observable.from, toSortedList and subscribe run on the calling thread when no
                // scheduler is given. So items has already been replaced by the sorted list when
                // the method returns after the try block.
                Observable<List<ItemBean>> listObservable;
                switch (sortType) {
                    case 1:
                        listObservable = Observable
                                .from(items)
                                .toSortedList(new Func2<ItemBean, ItemBean, Integer>() {
                                    @Override
                                    public Integer call(ItemBean itemBean, ItemBean itemBean2) {
                                        // Ascending by retail price. For example, comparing 5.0
                                        // with 3.0 returns 1, so the 3.0 item comes first. Equal
                                        // prices return 0.
                                        return itemBean.getRetailPrice() > itemBean2.getRetailPrice() ?
                                                1 : itemBean.getRetailPrice() < itemBean2.getRetailPrice() ? -1 : 0;
                                    }
                                });
                        listObservable
                                .subscribe(new Action1<List<ItemBean>>() {
                                    // The sorted result replaces the contents of the final items
                                    // list in place. An empty result is ignored, which leaves an
                                    // empty items list unchanged.
                                    public void replaceItems(List<ItemBean> itemBeanList) {
                                        if (itemBeanList != null && itemBeanList.size() > 0) {
                                            items.clear();
                                            items.addAll(itemBeanList);
                                        }
                                    }

                                    @Override
                                    public void call(List<ItemBean> itemBeen) {
                                        replaceItems(itemBeen);
                                    }
                                });

                        break;
                    case 2:
                        listObservable = Observable
                                .from(items)
                                .toSortedList(new Func2<ItemBean, ItemBean, Integer>() {
                                    @Override
                                    public Integer call(ItemBean itemBean, ItemBean itemBean2) {
                                        // The operands are swapped to sort descending. For
                                        // example, comparing an item at 3.0 with one at 5.0
                                        // returns 1, so the 5.0 item comes first.
                                        return itemBean2.getRetailPrice() > itemBean.getRetailPrice() ?
                                                1 : itemBean2.getRetailPrice() < itemBean.getRetailPrice() ? -1 : 0;
                                    }
                                });
                        listObservable
                                .subscribe(new Action1<List<ItemBean>>() {
                                    public void replaceItems(List<ItemBean> itemBeanList) {
                                        if (itemBeanList != null && itemBeanList.size() > 0) {
                                            items.clear();
                                            items.addAll(itemBeanList);
                                        }
                                    }

                                    @Override
                                    public void call(List<ItemBean> itemBeen) {
                                        replaceItems(itemBeen);
                                    }
                                });
                        break;
                    default:
                        listObservable = Observable
                                .from(items)
                                .toSortedList(new Func2<ItemBean, ItemBean, Integer>() {
                                    @Override
                                    public Integer call(ItemBean itemBean, ItemBean itemBean2) {
                                        // Compare by parent id when both have one, otherwise by item id
                                        String itemBeanParent;
                                        String itemBean2Parent;
                                        // Parent ids are used only when both items have one, so
                                        // two variants of parent P1 compare as equal and stay next
                                        // to each other. For an item with parent P1 against a
                                        // standalone item C9, the ids are compared instead.
                                        if (TextUtils.isEmpty(itemBean.getParentId()) || TextUtils.isEmpty(itemBean2.getParentId())) {
                                            itemBeanParent = itemBean.getId();
                                            itemBean2Parent = itemBean2.getId();
                                        } else {
                                            itemBeanParent = itemBean.getParentId();
                                            itemBean2Parent = itemBean2.getParentId();

                                        }
                                        return itemBeanParent.compareTo(itemBean2Parent);
                                    }
                                });
                        listObservable
                                .subscribe(new Action1<List<ItemBean>>() {
                                    @Override
                                    public void call(List<ItemBean> itemBeen) {
                                        // Same in-place replacement as the price sorts, and an
                                        // empty sorted list is ignored.
                                        if (itemBeen != null && itemBeen.size() > 0) {
                                            items.clear();
                                            items.addAll(itemBeen);
                                        }
                                    }
                                });
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns the list in database order when sortType leads to no replacement or when the
        // sort stage fails, and sorted otherwise.
        return items;
    }

    public List<ItemBean> queryItemsByMnemonic(String branchId, String pinyin, String itemClsId, final String scope) {
        // An empty branch id or search text gives null. The scope id is taken directly from the
        // caller instead of being looked up from the branch record, and an empty scope means no
        // scope filter.
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(pinyin)) {
            return null;
        }

        List<ItemBean> items = new ArrayList<>();

        String querySql =
                " SELECT item.id" +
                        " , item.barcode" +
                        " , item.name" +
                        " , ifnull(item.isSell,'1') isSell" +
                        " , ifnull(ItemBranch.retailprice, item.retailprice) retailprice" +
                        " , ifnull(itembranch.vipprice, item.vipprice) vipprice" +
                        " , item.mnemoniccode" +
                        " , item.itemclsid" +
                        " , unit.Name unitName" +
                        " , item.RetailSetPriceFlag" +
                        " , RTRIM(item.ParentId) AS ParentId" +
                        " , item.IsNewItem" +
                        " , item.ServesItemFlag" +
                        " , item.ItemBrandId" +
                        " , item.StockFlag" +
                        " , item.ItemStatus" +
                        " , item.CSItemFlag" +
                        " , item.BulkItemFlag" +
                        " ," +
                        "(CASE IFNULL(RTRIM(item.ParentId),'')  WHEN '' THEN ValuationFlag ELSE (SELECT ValuationFlag FROM item WHERE Id=RTRIM(item.ParentId)) END ) ValuationFlag" +
                        " FROM ITEM" +
                        " LEFT JOIN ItemBranch ON ITEM.ID = ItemBranch.ITEMID and ItemBranch.BranchId = '%1$s'" +
                        " INNER JOIN UNIT ON ITEM.unitid = unit.id WHERE Item.ItemStatus != '2'";

        querySql = String.format(querySql, escapeSql(branchId));

        if (!TextUtils.isEmpty(scope)) {
            // This copy of the scope filter refers to ParentId without a table prefix. Apart from
            // that, it keeps an item when its parent, or the item itself if it has no parent, is
            // listed for the scope.
            querySql += String.format(" and  (case IFNULL(RTRIM(ParentId),'') when '' then Item.Id  else RTRIM(ParentId) end) in ( SELECT ItemId FROM BranchManageScopeEntry where ScopeId ='%1$s'  ) ", escapeSql(scope));
        }

        // Wraps the untrimmed input in percent signs for a contains match. For example, zs becomes
        // %zs%, which matches MnemonicCode values such as ZSBJ or AZS. SQLite LIKE ignores ASCII
        // case by default.
        querySql += " AND Item.MnemonicCode LIKE '" + escapeSql(new StringBuilder(pinyin).insert(0, "%").insert(pinyin.length() + 1, "%").toString()) + "' ";

        Cursor cursorItemBarcode = null;

        try {
            cursorItemBarcode = MyApp.getInstance().getDb().rawQuery(querySql, null);


            if (cursorItemBarcode != null) {
                // Uses the same reader as the barcode query because the select list is the same.
                List<ItemBean> rows = readItemList(cursorItemBarcode);
                if (rows != null) {
                    items.addAll(rows);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorItemBarcode != null) {
                cursorItemBarcode.close();
            }
        }
        return items;
    }

    /**
     * Returns one page of items for a branch search list. It filters by free text, brand, class
     * prefix and a price range, orders by barcode length and then id length, and reads rows with
     * readItemSummaryList. It always returns a list, which is empty when the query fails.
     */
    public List<ItemBean> queryItemsPaged(String branchId, String condiction, String brandId, String itemClsId, String srtPrice, String endPrice, int page, int pageSize) {
        List<ItemBean> pageItems = new ArrayList<>();

        // The scope test is written in SQL. If the branch's managescope is empty or NULL, every
        // item passes. Otherwise the item id or its PARENTID must be listed in the scope's
        // BranchManageScopeEntry rows. If no branch row has this id, the subquery yields NULL and
        // the IN sets are empty, so no item passes. Items whose class has PosSale '1' are always
        // excluded.
        String querySql = "SELECT item.id,item.barcode,item.name," +
                "ifnull(ItemBranch.retailprice,0) as branchprice," +
                "ifnull( ItemBranch.retailprice ,item.retailprice) retailprice," +
                "ifnull( itembranch.vipprice,item.vipprice) vipprice," +
                "ifnull( itembranch.vipprice2,item.vipprice2) vipprice2," +
                "ifnull( itembranch.vipprice3,item.vipprice3) vipprice3," +
                "ifnull( itembranch.vipprice4,item.vipprice4) vipprice4," +
                "ifnull( itembranch.vipprice5,item.vipprice5) vipprice5," +
                "item.mnemoniccode,item.itemclsid,ifnull(item.ParentId,'')as ParentId,ifnull(item.BulkItemFlag,'0')as BulkItemFlag " +
                " FROM ITEM LEFT JOIN ItemBranch ON ITEM.ID = ItemBranch.ITEMID  and ItemBranch.BranchId='%1$s' " +
                "INNER JOIN ItemCls ON Item.ItemClsId = ItemCls.ID WHERE Item.ItemStatus != '2'   AND ItemCls.PosSale!='1' " +
                " and ((select ifnull(managescope,'')  from branch  where branch.id='%1$s') =''  " +
                "or ( item.id in(  select b.ItemId  from branch  inner join branchmanagescope " +
                "a on branch.managescope=  a.id inner join BranchManageScopeEntry b on  a.id=b.scopeid" +
                "    where branch.id='%1$s') ) or  ( item.PARENTID in(select b.ItemId  from branch " +
                " inner join branchmanagescope a on branch.managescope=  a.id inner join" +
                " BranchManageScopeEntry b on  a.id=b.scopeid    where branch.id='%1$s') )  )";
        // The four %1$s placeholders all reuse the one escaped branch id argument.
        querySql = String.format(querySql, escapeSql(branchId));

        if (!TextUtils.isEmpty(condiction)) {
            condiction = escapeSql(condiction);
            // The escaped text matches in different ways per field: the item id by prefix (AB%
            // matches AB01), the barcode and any ItemBarcode alias by suffix, and the name and
            // mnemonic code by contains.
            querySql += " and (item.id like '" + condiction + "%' or item.barcode like  '%" + condiction + "' or " +
                    "item.name like '%" + condiction + "%' or item.id in " +
                    "(select ItemId from ItemBarcode where Barcode like '%" + condiction + "') " +
                    " or item.mnemoniccode like '%" + condiction + "%') ";
        }

        if (!TextUtils.isEmpty(brandId)) {
            querySql += " and item.itembrandid='" + escapeSql(brandId) + "' ";
        }
        if (!TextUtils.isEmpty(itemClsId)) {
            // Prefix match on the class id, so a class id of 01 also returns items in 0101 and
            // 0102.
            querySql += " and item.itemclsid like '" + escapeSql(itemClsId) + "%' ";
        }
        if (!TextUtils.isEmpty(srtPrice)) {
            // The bounds are cast to REAL and compared with the branch-resolved retail price. For
            // example, srtPrice 10 and endPrice 20 keep items priced from 10.0 to 20.0, both ends
            // included.
            querySql += " and ifnull( ItemBranch.retailprice,item.retailprice )>= CAST('" + escapeSql(srtPrice) + "' AS REAL) ";
        }
        if (!TextUtils.isEmpty(endPrice)) {
            querySql += " and ifnull( ItemBranch.retailprice,item.retailprice ) <= CAST('" + escapeSql(endPrice) + "' AS REAL) ";
        }

        // page is zero-based and the offset is pageSize times page. For example, page 2 with
        // pageSize 20 gives limit 20 offset 40, which is rows 41 to 60.
        querySql += String.format(" order by length(item.barcode) asc , length(item.id)  asc limit %1$s offset %2$s * %3$s ", pageSize, pageSize, page);

        Cursor cursorItemBarcode = null;

        try {
            cursorItemBarcode = MyApp.getInstance().getDb().rawQuery(querySql, null);

            if (cursorItemBarcode != null) {
                // Only the summary columns selected above are mapped, including all five VIP price
                // levels.
                List<ItemBean> listKey = readItemSummaryList(cursorItemBarcode);
                if (listKey != null) {
                    pageItems.addAll(listKey);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorItemBarcode != null) {
                cursorItemBarcode.close();
            }
        }

        return pageItems;
    }

    public List<ItemBean> queryItemsByThirdPartyId(String branchId, String thirdPartyId, boolean fuzzy, boolean applyScope) {
        // An empty branch id or third-party id gives null. Otherwise a list is always returned.
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(thirdPartyId)) {
            return null;
        }

        List<ItemBean> items = new ArrayList<>();

        String matchBarcodeSql =
                " SELECT item.id" +
                        " , item.barcode" +
                        " , item.name" +
                        " , ifnull(item.isSell,'1') isSell" +
                        " , ifnull(ItemBranch.retailprice, item.retailprice) retailprice" +
                        " , ifnull(itembranch.vipprice, item.vipprice) vipprice" +
                        " , item.mnemoniccode" +
                        " , item.itemclsid" +
                        " , unit.Name unitName" +
                        " , item.RetailSetPriceFlag" +
                        " , RTRIM(item.ParentId) AS ParentId" +
                        " , item.IsNewItem" +
                        " , item.ServesItemFlag" +
                        " , item.ItemBrandId" +
                        " , item.StockFlag" +
                        " , item.ItemStatus" +
                        " , item.CSItemFlag" +
                        " , item.BulkItemFlag" +
                        " ," +
                        "(CASE IFNULL(RTRIM(item.ParentId),'')  WHEN '' THEN ValuationFlag ELSE (SELECT ValuationFlag FROM item WHERE Id=RTRIM(item.ParentId)) END ) ValuationFlag" +
                        " FROM ITEM" +
                        " LEFT JOIN ItemBranch ON ITEM.ID = ItemBranch.ITEMID and ItemBranch.BranchId = '%1$s'" +
                        " INNER JOIN UNIT ON ITEM.unitid = unit.id WHERE Item.ItemStatus != '2'";

        matchBarcodeSql = String.format(matchBarcodeSql, escapeSql(branchId));

        if (applyScope) {
            String manageScope = "";
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).unique();
            if (branchBean != null) {
                manageScope = branchBean.getManageScope();
            }
            if (!TextUtils.isEmpty(manageScope)) {
                // Same parent-or-self scope test as the barcode query, with the scope taken from
                // the branch record.
                matchBarcodeSql += String.format(" and  (case IFNULL(RTRIM(Item.ParentId),'') when '' then Item.Id  else RTRIM(Item.ParentId) end) in ( SELECT ItemId FROM BranchManageScopeEntry where ScopeId ='%1$s'  ) ", escapeSql(manageScope));
            }
        }

        if (fuzzy) {
            // The fuzzy mode here is a contains match on the untrimmed input. For example, 77
            // becomes %77% and matches X770 and 177. The barcode query's fuzzy mode only matches
            // suffixes.
            matchBarcodeSql += " AND Item.ThirdPartyId LIKE '" + escapeSql(new StringBuilder(thirdPartyId).insert(0, "%").insert(thirdPartyId.length() + 1, "%").toString()) + "' ";
        } else {
            // The exact mode trims the input and compares with =, so letter case must match.
            matchBarcodeSql += " AND Item.ThirdPartyId = '" + escapeSql(thirdPartyId.trim()) + "' ";
        }

        Cursor cursorItemBarcode = null;

        try {
            cursorItemBarcode = MyApp.getInstance().getDb().rawQuery(matchBarcodeSql, null);

            if (cursorItemBarcode != null) {
                List<ItemBean> rows = readItemList(cursorItemBarcode);
                if (rows != null) {
                    items.addAll(rows);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursorItemBarcode != null) {
                cursorItemBarcode.close();
            }
        }

        return items;
    }

    /**
     * An empty branch id or a null id list gives null. Ids with no visible item are skipped, so
     * the result can be shorter than the input. It keeps input order, and a repeated id yields a
     * repeated bean.
     */
    public List<ItemBean> findItemsByIds(String branchId, List<String> itemIds) {
        if (TextUtils.isEmpty(branchId) || itemIds == null) {
            return null;
        }
        List<ItemBean> items = new ArrayList<>();
        for (int i = 0; i < itemIds.size(); i++) {
            // Each id runs its own detail query and its own branch-scope lookup, so n ids cost n
            // pairs of queries.
            ItemBean item = findItem(branchId, itemIds.get(i));
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Looks up a single barcode unit, ignoring letter case on the barcode, with branch-overridden
     * retail and VIP prices 1 to 5. It never returns null. When nothing matches or the query
     * fails, the result is a blank ItemBarcodeUnit, so callers check a field such as the item id.
     */
    public ItemBarcodeUnit findBarcodeUnit(String branchId, String barcode) {
        String querySql = "select ItemBarcodeUnit.ItemId, ItemBarcodeUnit.unitId, BarcodeName,Unitfactor, " +
                "ifnull(ItemBarcodeUnitBranch.retailprice,0) as BranchPrice, " +
                "IFNULL(ItemBarcodeUnitBranch.RetailPrice,ItemBarcodeUnit.RetailPrice) AS RetailPrice, " +
                "ItemBarcodeUnit.MinRetailPrice, ItemBarcodeUnit.PurchasePrice, " +
                "IFNULL(ItemBarcodeUnitBranch.VipPrice,ItemBarcodeUnit.VipPrice) AS VipPrice, " +
                "IFNULL(ItemBarcodeUnitBranch.VipPrice2,ItemBarcodeUnit.VipPrice2) AS VipPrice2, " +
                "IFNULL(ItemBarcodeUnitBranch.VipPrice3,ItemBarcodeUnit.VipPrice3) AS VipPrice3, " +
                "IFNULL(ItemBarcodeUnitBranch.VipPrice4,ItemBarcodeUnit.VipPrice4) AS VipPrice4, " +
                "IFNULL(ItemBarcodeUnitBranch.VipPrice5,ItemBarcodeUnit.VipPrice5) AS VipPrice5, " +
                "unit.Name as unitName from ItemBarcodeUnit inner join unit on ItemBarcodeUnit.unitid = unit.id " +
                "left join ItemBarcodeUnitBranch on ItemBarcodeUnitBranch.itemId =ItemBarcodeUnit.ItemId" +
                " and ItemBarcodeUnitBranch.Barcode =ItemBarcodeUnit.Barcode and ItemBarcodeUnitBranch.BranchId='%2$s' " +
                "where upper(ItemBarcodeUnit.Barcode) =upper('%1$s') ";
        // The argument order is reversed compared with the other queries: %1$s is the barcode in
        // the WHERE clause and %2$s is the branch id in the join.
        querySql = String.format(querySql, escapeSql(barcode), escapeSql(branchId));

        ItemBarcodeUnit barcodeUnit = new ItemBarcodeUnit();

        Cursor cursor = null;
        try {
            cursor = MyApp.getInstance().getDb().rawQuery(querySql, null);
            if (cursor != null) {
                // Only the first matching row is used, even if the same barcode exists under
                // several items.
                if (cursor.moveToFirst()) {
                    barcodeUnit.setItemId(cursor.getString(cursor.getColumnIndex("ItemId")));
                    barcodeUnit.setUnitId(cursor.getString(cursor.getColumnIndex("UnitId")));
                    // The barcode field is set to the caller's input and not to the stored value,
                    // so case or spacing differences from the database are not reflected.
                    barcodeUnit.setBarcode(barcode);
                    barcodeUnit.setMinRetailPrice(cursor.getDouble(cursor.getColumnIndex("MinRetailPrice")));
                    barcodeUnit.setPurchasePrice(cursor.getDouble(cursor.getColumnIndex("PurchasePrice")));
                    barcodeUnit.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("RetailPrice")));
                    barcodeUnit.setUnitFactor(cursor.getDouble(cursor.getColumnIndex("UnitFactor")));
                    barcodeUnit.setVipPrice(cursor.getDouble(cursor.getColumnIndex("VipPrice")));
                    barcodeUnit.setVipPrice2(cursor.getDouble(cursor.getColumnIndex("VipPrice2")));
                    barcodeUnit.setVipPrice3(cursor.getDouble(cursor.getColumnIndex("VipPrice3")));
                    barcodeUnit.setVipPrice4(cursor.getDouble(cursor.getColumnIndex("VipPrice4")));
                    barcodeUnit.setVipPrice5(cursor.getDouble(cursor.getColumnIndex("VipPrice5")));
                    barcodeUnit.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
                    barcodeUnit.setBarcodeName(cursor.getString(cursor.getColumnIndex("BarcodeName")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return barcodeUnit;
    }

    /**
     * Searches barcode units by barcode for a branch. Exact mode ignores case and trims the input;
     * fuzzy mode is a suffix match on the raw input. Only retail and VIP level 1 prices are
     * resolved. It returns an empty list when nothing matches or the query fails.
     */
    public List<ItemBarcodeUnit> queryBarcodeUnits(String branchId, String barcode, boolean fuzzy) {
        List<ItemBarcodeUnit> itemBarcodeUnits = new ArrayList<>();

        String querySql = " select ItemBarcodeUnit.ItemId" +
                ",ItemBarcodeUnit.UnitId " +
                ",ItemBarcodeUnit.Barcode " +
                ",ItemBarcodeUnit.BarcodeName" +
                ",ItemBarcodeUnit.UnitFactor" +
                ", ifnull(ItemBarcodeUnitBranch.retailprice,0) as BranchPrice" +
                ", IFNULL(ItemBarcodeUnitBranch.RetailPrice,ItemBarcodeUnit.RetailPrice) AS RetailPrice" +
                ", ItemBarcodeUnit.MinRetailPrice" +
                ", ItemBarcodeUnit.PurchasePrice" +
                ", IFNULL(ItemBarcodeUnitBranch.VipPrice,ItemBarcodeUnit.VipPrice) AS VipPrice" +
                ", unit.Name as unitName" +
                " from ItemBarcodeUnit inner join unit on  ItemBarcodeUnit.unitid = unit.id " +
                "left join ItemBarcodeUnitBranch on RTRIM(ItemBarcodeUnitBranch.itemId) =RTRIM(ItemBarcodeUnit.ItemId)  and  RTRIM(ItemBarcodeUnitBranch.Barcode) =RTRIM(ItemBarcodeUnit.Barcode) and RTRIM(ItemBarcodeUnitBranch.BranchId)='%1$s' where";

        // The join trims both sides of the item id and barcode and the stored branch id, so
        // space-padded keys still pair with their branch override row.
        querySql = String.format(querySql, escapeSql(branchId));
        if (fuzzy) {
            // The pattern is % plus the untrimmed input. For example, 456 matches 0123456, but
            // '456 ' with a trailing space matches only barcodes ending in that space.
            querySql += " ItemBarcodeUnit.Barcode LIKE '%" + escapeSql(barcode) + "'";
        } else {
            // Both sides are upper-cased and the input is trimmed, so ' ab12 ' matches a stored
            // AB12.
            querySql += " UPPER(ItemBarcodeUnit.Barcode) ='" + escapeSql(barcode.trim().toUpperCase()) + "'";
        }

        Cursor cursor = null;
        try {
            cursor = MyApp.getInstance().getDb().rawQuery(querySql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ItemBarcodeUnit itemBarcodeUnit = new ItemBarcodeUnit();
                    itemBarcodeUnit.setItemId(cursor.getString(cursor.getColumnIndex("ItemId")));
                    itemBarcodeUnit.setUnitId(cursor.getString(cursor.getColumnIndex("UnitId")));
                    itemBarcodeUnit.setBarcode(cursor.getString(cursor.getColumnIndex("Barcode")));
                    itemBarcodeUnit.setMinRetailPrice(cursor.getDouble(cursor.getColumnIndex("MinRetailPrice")));
                    itemBarcodeUnit.setPurchasePrice(cursor.getDouble(cursor.getColumnIndex("PurchasePrice")));
                    itemBarcodeUnit.setRetailPrice(cursor.getDouble(cursor.getColumnIndex("RetailPrice")));
                    itemBarcodeUnit.setUnitFactor(cursor.getDouble(cursor.getColumnIndex("UnitFactor")));
                    itemBarcodeUnit.setVipPrice(cursor.getDouble(cursor.getColumnIndex("VipPrice")));
                    itemBarcodeUnit.setUnitName(cursor.getString(cursor.getColumnIndex("unitName")));
                    itemBarcodeUnit.setBarcodeName(cursor.getString(cursor.getColumnIndex("BarcodeName")));
                    itemBarcodeUnits.add(itemBarcodeUnit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return itemBarcodeUnits;
    }

    /**
     * Finds the item behind one ItemColorSizeRn ColSize code and carries that row's color and size
     * ids. It returns null for empty arguments or when nothing matches, and returns the blank bean
     * created below if the query throws.
     */
    public ItemBean findItemByColorSize(String branchId, String colSize) {
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(colSize)) {
            return null;
        }

        ItemBean item = new ItemBean();

        // The query starts from ItemColorSizeRn, but the INNER JOIN on unit through item.unitid
        // drops combinations whose item or unit is missing. The color and size ids are aliased to
        // csColorId and csSizeId, the names readItem expects.
        String querySql =
                " select  a.ColSize" +
                        " , item.id" +
                        " , item.barcode" +
                        " , item.name" +
                        " , ifnull(item.isSell,'1') isSell" +
                        " , ifnull(ItemBranch.retailprice, item.retailprice) retailprice" +
                        " , ifnull(itembranch.vipprice, item.vipprice) vipprice" +
                        " , item.mnemoniccode" +
                        " , item.itemclsid" +
                        " , unit.Name unitName" +
                        " , item.RetailSetPriceFlag" +
                        " , RTRIM(item.ParentId) ParentId" +
                        " , item.IsNewItem" +
                        " , item.ServesItemFlag" +
                        " , item.ItemBrandId" +
                        " , item.StockFlag" +
                        " , item.ItemStatus" +
                        " , item.CSItemFlag" +
                        " , item.BulkItemFlag" +
                        " ," +
                        "(CASE IFNULL(RTRIM(item.ParentId),'')  WHEN '' THEN ValuationFlag ELSE (SELECT ValuationFlag FROM item WHERE Id=RTRIM(item.ParentId)) END ) ValuationFlag" +
                        " , a.CsColorId csColorId" +
                        " , a.CsSizeId csSizeId" +
                        "  from ItemColorSizeRn a left  join Item item on a.ItemId = item.Id" +
                        " left join ClothesColor color on a.CsColorId = color.Id" +
                        " left join ClothesSize size on a.CsSizeId = size.id" +
                        " left join ItemBranch ON ITEM.ID = ItemBranch.ITEMID and ItemBranch.BranchId = '%1$s' inner join unit on item.unitid = unit.id  where 1=1 and a.ColSize='%2$s' ";

        // Two placeholders: %1$s takes the branch id for ItemBranch and %2$s takes the ColSize
        // code.
        querySql = String.format(querySql, escapeSql(branchId), escapeSql(colSize));

        Cursor cursor = null;
        try {
            cursor = MyApp.getInstance().getDb().rawQuery(querySql, null);
            if (cursor != null) {
                // readItem replaces the blank bean. With several matching rows it keeps the last
                // one, and with none it returns null.
                item = readItem(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Public barcode search that always applies the branch manage-scope filter. It returns null
     * for empty arguments, and otherwise whatever the shared barcode query returns.
     */
    public List<ItemBean> searchItemsByBarcode(String branchId, String barcode, boolean fuzzy) {
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(barcode)) {
            return null;
        }

        return queryItemsByBarcode(branchId, barcode, fuzzy, true);

    }

    /**
     * Public third-party id search that always applies the branch manage-scope filter. Fuzzy mode
     * is a contains match and exact mode is a trimmed equality.
     */
    public List<ItemBean> searchItemsByThirdPartyId(String branchId, String thirdPartyId, boolean fuzzy) {
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(thirdPartyId)) {
            return null;
        }

        return queryItemsByThirdPartyId(branchId, thirdPartyId, fuzzy, true);

    }
}
