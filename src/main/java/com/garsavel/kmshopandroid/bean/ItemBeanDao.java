/*
 * Maps ItemBean objects to rows of the SQLite table "Item" through greenDAO, with a text Id as the
 * primary key. The Properties ordinals, the CREATE TABLE column order, the bind parameter
 * positions and the cursor offsets all follow one column order of 53 columns, so they must be
 * edited together. Writes go through one of the two bindValues overloads, which copy entity
 * getters into a statement. Reads go through readKey and the two readEntity methods, which pull
 * the same columns back from a cursor. Columns declared NOT NULL are bound and read without null
 * checks, while nullable TEXT columns are checked for null in both directions.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Item".
 */
public class ItemBeanDao extends AbstractDao<ItemBean, String> {

    /**
     * Table name used in every SQL string here; createTable and dropTable spell "Item" out
     * literally, so renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "Item";

    /**
     * Properties of entity ItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position in the table and the cursor offset used by
         * readEntity, and the bind parameter is the ordinal plus one. Id is the only property
         * passed true as primary key, matching "TEXT PRIMARY KEY NOT NULL" in createTable.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        /**
         * Barcode and Name sit at ordinals 1 and 2, so they are bound to parameters 2 and 3 and
         * read from cursor offsets offset + 1 and offset + 2.
         */
        public final static Property Barcode = new Property(1, String.class, "Barcode", false, "Barcode");
        public final static Property Name = new Property(2, String.class, "Name", false, "Name");
        public final static Property MnemonicCode = new Property(3, String.class, "MnemonicCode", false, "MnemonicCode");
        public final static Property StockFlag = new Property(4, String.class, "StockFlag", false, "StockFlag");
        public final static Property ItemStatus = new Property(5, String.class, "ItemStatus", false, "ItemStatus");
        /**
         * The double-typed properties map to REAL NOT NULL columns; as Java primitives they can
         * never be null, which is why their binds have no null check.
         */
        public final static Property RetailPrice = new Property(6, double.class, "RetailPrice", false, "RetailPrice");
        public final static Property MinRetailPrice = new Property(7, double.class, "MinRetailPrice", false, "MinRetailPrice");
        public final static Property VipPrice = new Property(8, double.class, "VipPrice", false, "VipPrice");
        public final static Property VipPrice2 = new Property(9, double.class, "VipPrice2", false, "VipPrice2");
        public final static Property VipPrice3 = new Property(10, double.class, "VipPrice3", false, "VipPrice3");
        public final static Property VipPrice4 = new Property(11, double.class, "VipPrice4", false, "VipPrice4");
        public final static Property VipPrice5 = new Property(12, double.class, "VipPrice5", false, "VipPrice5");
        public final static Property POSDiscountFlag = new Property(13, String.class, "POSDiscountFlag", false, "POSDiscountFlag");
        public final static Property POSBargainingFlag = new Property(14, String.class, "POSBargainingFlag", false, "POSBargainingFlag");
        public final static Property POSPresentFlag = new Property(15, String.class, "POSPresentFlag", false, "POSPresentFlag");
        public final static Property POSSwapFlag = new Property(16, String.class, "POSSwapFlag", false, "POSSwapFlag");
        public final static Property ItemClsId = new Property(17, String.class, "ItemClsId", false, "ItemClsId");
        public final static Property ItemBrandId = new Property(18, String.class, "ItemBrandId", false, "ItemBrandId");
        public final static Property Size = new Property(19, String.class, "Size", false, "Size");
        public final static Property UnitId = new Property(20, String.class, "UnitId", false, "UnitId");
        public final static Property SubName = new Property(21, String.class, "SubName", false, "SubName");
        public final static Property ValuationFlag = new Property(22, String.class, "ValuationFlag", false, "ValuationFlag");
        public final static Property GradeItemFlag = new Property(23, String.class, "GradeItemFlag", false, "GradeItemFlag");
        public final static Property ParentId = new Property(24, String.class, "ParentId", false, "ParentId");
        public final static Property PickUpType = new Property(25, String.class, "PickUpType", false, "PickUpType");
        public final static Property RetailSetPriceFlag = new Property(26, String.class, "RetailSetPriceFlag", false, "RetailSetPriceFlag");
        /**
         * ShelfLife is a double and a REAL NOT NULL column, so an entity with no explicit value is
         * stored with whatever primitive value ItemBean holds for it.
         */
        public final static Property ShelfLife = new Property(27, double.class, "ShelfLife", false, "ShelfLife");
        public final static Property ProductPlace = new Property(28, String.class, "ProductPlace", false, "ProductPlace");
        public final static Property ServesItemFlag = new Property(29, String.class, "ServesItemFlag", false, "ServesItemFlag");
        public final static Property IntegralFlag = new Property(30, String.class, "IntegralFlag", false, "IntegralFlag");
        public final static Property IntegralScore = new Property(31, double.class, "IntegralScore", false, "IntegralScore");
        public final static Property IsNewItem = new Property(32, String.class, "IsNewItem", false, "IsNewItem");
        public final static Property DeliveryUnitFactor = new Property(33, double.class, "DeliveryUnitFactor", false, "DeliveryUnitFactor");
        public final static Property PosPrintFlag = new Property(34, String.class, "PosPrintFlag", false, "PosPrintFlag");
        public final static Property XDDFlag = new Property(35, String.class, "XDDFlag", false, "XDDFlag");
        public final static Property SerialNumberFlag = new Property(36, String.class, "SerialNumberFlag", false, "SerialNumberFlag");
        public final static Property DeliveryUnit = new Property(37, String.class, "DeliveryUnit", false, "DeliveryUnit");
        /**
         * PurchaseUnitFactor is declared String and stored as TEXT, unlike DeliveryUnitFactor and
         * SalesUnitFactor, which are double and REAL; filters or sorts on it in SQLite compare as
         * text.
         */
        public final static Property PurchaseUnitFactor = new Property(38, String.class, "PurchaseUnitFactor", false, "PurchaseUnitFactor");
        public final static Property ClearoutFlag = new Property(39, String.class, "ClearoutFlag", false, "ClearoutFlag");
        public final static Property DisplayObsoleteFlag = new Property(40, String.class, "DisplayObsoleteFlag", false, "DisplayObsoleteFlag");
        public final static Property CardPaymentFlag = new Property(41, String.class, "CardPaymentFlag", false, "CardPaymentFlag");
        public final static Property CSItemFlag = new Property(42, String.class, "CSItemFlag", false, "CSItemFlag");
        /**
         * PurchasePrice is a String in a TEXT column, while RetailPrice and the VipPrice fields
         * are double in REAL columns, so SQLite compares PurchasePrice values as text, and ORDER
         * BY on it sorts "10" before "9".
         */
        public final static Property PurchasePrice = new Property(43, String.class, "PurchasePrice", false, "PurchasePrice");
        /**
         * The constant is named IsSell, but both the field name and the column name given here are
         * "isSell" in lower camel case, matching the "isSell" column in createTable.
         */
        public final static Property IsSell = new Property(44, String.class, "isSell", false, "isSell");
        public final static Property BulkItemFlag = new Property(45, String.class, "BulkItemFlag", false, "BulkItemFlag");
        public final static Property SalesUnitFactor = new Property(46, double.class, "SalesUnitFactor", false, "SalesUnitFactor");
        public final static Property SalesUnit = new Property(47, String.class, "SalesUnit", false, "SalesUnit");
        public final static Property AllowPromotionFlag = new Property(48, String.class, "AllowPromotionFlag", false, "AllowPromotionFlag");
        public final static Property ThirdPartyID = new Property(49, String.class, "ThirdPartyID", false, "ThirdPartyID");
        public final static Property ItemYear = new Property(50, String.class, "ItemYear", false, "ItemYear");
        public final static Property ClothingSeason = new Property(51, String.class, "ClothingSeason", false, "ClothingSeason");
        /**
         * PriceAttributeId has the highest ordinal, 52, so the table has 53 columns and the last
         * bind parameter used is 53.
         */
        public final static Property PriceAttributeId = new Property(52, String.class, "PriceAttributeId", false, "PriceAttributeId");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the greenDAO base class.
     */
    public ItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a DaoConfig and also passes the DaoSession to the greenDAO base class.
     */
    public ItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "Item", so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order and nullability here must agree with Properties and the bind and read code:
        // the NOT NULL columns are exactly the ones bound without a null check and read without
        // cursor.isNull, and the columns without NOT NULL are exactly those guarded by null
        // checks. Adding a column means appending it here, adding a Property with the next
        // ordinal, and extending both bindValues overloads and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"Item\" (" +
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Barcode\" TEXT NOT NULL ," + // 1: Barcode
                "\"Name\" TEXT NOT NULL ," + // 2: Name
                "\"MnemonicCode\" TEXT," + // 3: MnemonicCode
                "\"StockFlag\" TEXT NOT NULL ," + // 4: StockFlag
                "\"ItemStatus\" TEXT NOT NULL ," + // 5: ItemStatus
                "\"RetailPrice\" REAL NOT NULL ," + // 6: RetailPrice
                "\"MinRetailPrice\" REAL NOT NULL ," + // 7: MinRetailPrice
                "\"VipPrice\" REAL NOT NULL ," + // 8: VipPrice
                "\"VipPrice2\" REAL NOT NULL ," + // 9: VipPrice2
                "\"VipPrice3\" REAL NOT NULL ," + // 10: VipPrice3
                "\"VipPrice4\" REAL NOT NULL ," + // 11: VipPrice4
                "\"VipPrice5\" REAL NOT NULL ," + // 12: VipPrice5
                "\"POSDiscountFlag\" TEXT NOT NULL ," + // 13: POSDiscountFlag
                "\"POSBargainingFlag\" TEXT NOT NULL ," + // 14: POSBargainingFlag
                "\"POSPresentFlag\" TEXT NOT NULL ," + // 15: POSPresentFlag
                "\"POSSwapFlag\" TEXT NOT NULL ," + // 16: POSSwapFlag
                "\"ItemClsId\" TEXT NOT NULL ," + // 17: ItemClsId
                "\"ItemBrandId\" TEXT NOT NULL ," + // 18: ItemBrandId
                "\"Size\" TEXT," + // 19: Size
                "\"UnitId\" TEXT NOT NULL ," + // 20: UnitId
                "\"SubName\" TEXT," + // 21: SubName
                "\"ValuationFlag\" TEXT," + // 22: ValuationFlag
                "\"GradeItemFlag\" TEXT NOT NULL ," + // 23: GradeItemFlag
                "\"ParentId\" TEXT," + // 24: ParentId
                "\"PickUpType\" TEXT NOT NULL ," + // 25: PickUpType
                "\"RetailSetPriceFlag\" TEXT NOT NULL ," + // 26: RetailSetPriceFlag
                "\"ShelfLife\" REAL NOT NULL ," + // 27: ShelfLife
                "\"ProductPlace\" TEXT," + // 28: ProductPlace
                "\"ServesItemFlag\" TEXT," + // 29: ServesItemFlag
                "\"IntegralFlag\" TEXT," + // 30: IntegralFlag
                "\"IntegralScore\" REAL NOT NULL ," + // 31: IntegralScore
                "\"IsNewItem\" TEXT," + // 32: IsNewItem
                "\"DeliveryUnitFactor\" REAL NOT NULL ," + // 33: DeliveryUnitFactor
                "\"PosPrintFlag\" TEXT," + // 34: PosPrintFlag
                "\"XDDFlag\" TEXT," + // 35: XDDFlag
                "\"SerialNumberFlag\" TEXT," + // 36: SerialNumberFlag
                "\"DeliveryUnit\" TEXT," + // 37: DeliveryUnit
                "\"PurchaseUnitFactor\" TEXT," + // 38: PurchaseUnitFactor
                "\"ClearoutFlag\" TEXT," + // 39: ClearoutFlag
                "\"DisplayObsoleteFlag\" TEXT," + // 40: DisplayObsoleteFlag
                "\"CardPaymentFlag\" TEXT," + // 41: CardPaymentFlag
                "\"CSItemFlag\" TEXT," + // 42: CSItemFlag
                "\"PurchasePrice\" TEXT," + // 43: PurchasePrice
                "\"isSell\" TEXT," + // 44: isSell
                "\"BulkItemFlag\" TEXT," + // 45: BulkItemFlag
                "\"SalesUnitFactor\" REAL NOT NULL ," + // 46: SalesUnitFactor
                "\"SalesUnit\" TEXT," + // 47: SalesUnit
                "\"AllowPromotionFlag\" TEXT," + // 48: AllowPromotionFlag
                "\"ThirdPartyID\" TEXT," + // 49: ThirdPartyID
                "\"ItemYear\" TEXT," + // 50: ItemYear
                "\"ClothingSeason\" TEXT," + // 51: ClothingSeason
                "\"PriceAttributeId\" TEXT);"); // 52: PriceAttributeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; passing true
        // adds IF EXISTS so the drop does nothing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Item\"";
        db.execSQL(sql);
    }

    /**
     * Copies one ItemBean into a greenDAO DatabaseStatement whose placeholders follow the column
     * order of createTable, with parameter i + 1 holding the column of ordinal i.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBean entity) {
        // Clears any values left from a previous entity, since this statement may be reused; a
        // nullable column skipped below then stays NULL instead of keeping the previous row's
        // value.
        stmt.clearBindings();
 
        // Positions are 1-based, so Id at ordinal 0 goes to parameter 1; Id, Barcode and Name are
        // bound without null checks because their columns are NOT NULL, so the entity must have
        // them set before insert or update.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getBarcode());
        stmt.bindString(3, entity.getName());
 
        // Nullable columns are bound only when the getter returns a value; when it returns null
        // the parameter is left unbound after clearBindings and is written as SQL NULL. For
        // example, an item with no MnemonicCode leaves parameter 4 empty and the column holds
        // NULL.
        String MnemonicCode = entity.getMnemonicCode();
        if (MnemonicCode != null) {
            stmt.bindString(4, MnemonicCode);
        }
        // StockFlag and ItemStatus are NOT NULL columns at ordinals 4 and 5, so they are bound
        // unconditionally to parameters 5 and 6.
        stmt.bindString(5, entity.getStockFlag());
        stmt.bindString(6, entity.getItemStatus());
        // The price fields are primitive doubles and always bound, RetailPrice at ordinal 6 going
        // to parameter 7 through VipPrice5 at ordinal 12 going to parameter 13.
        stmt.bindDouble(7, entity.getRetailPrice());
        stmt.bindDouble(8, entity.getMinRetailPrice());
        stmt.bindDouble(9, entity.getVipPrice());
        stmt.bindDouble(10, entity.getVipPrice2());
        stmt.bindDouble(11, entity.getVipPrice3());
        stmt.bindDouble(12, entity.getVipPrice4());
        stmt.bindDouble(13, entity.getVipPrice5());
        // The four POS flag columns, ordinals 13 to 16, are NOT NULL and so are bound directly to
        // parameters 14 to 17.
        stmt.bindString(14, entity.getPOSDiscountFlag());
        stmt.bindString(15, entity.getPOSBargainingFlag());
        stmt.bindString(16, entity.getPOSPresentFlag());
        stmt.bindString(17, entity.getPOSSwapFlag());
        stmt.bindString(18, entity.getItemClsId());
        stmt.bindString(19, entity.getItemBrandId());
 
        // Size is the nullable column at ordinal 19, so it goes to parameter 20 only when the
        // entity has a value; UnitId right after it is NOT NULL and always bound to 21.
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(20, Size);
        }
        stmt.bindString(21, entity.getUnitId());
 
        String SubName = entity.getSubName();
        if (SubName != null) {
            stmt.bindString(22, SubName);
        }
 
        String ValuationFlag = entity.getValuationFlag();
        if (ValuationFlag != null) {
            stmt.bindString(23, ValuationFlag);
        }
        // GradeItemFlag sits between nullable neighbours but is NOT NULL, so it gets no null
        // check; parameter 24 matches ordinal 23.
        stmt.bindString(24, entity.getGradeItemFlag());
 
        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(25, ParentId);
        }
        stmt.bindString(26, entity.getPickUpType());
        stmt.bindString(27, entity.getRetailSetPriceFlag());
        // ShelfLife is a primitive double in a REAL NOT NULL column and is always bound, to
        // parameter 28 for ordinal 27.
        stmt.bindDouble(28, entity.getShelfLife());
 
        String ProductPlace = entity.getProductPlace();
        if (ProductPlace != null) {
            stmt.bindString(29, ProductPlace);
        }
 
        String ServesItemFlag = entity.getServesItemFlag();
        if (ServesItemFlag != null) {
            stmt.bindString(30, ServesItemFlag);
        }
 
        String IntegralFlag = entity.getIntegralFlag();
        if (IntegralFlag != null) {
            stmt.bindString(31, IntegralFlag);
        }
        // IntegralScore, ordinal 31, is a primitive double and is always bound to parameter 32,
        // even when the nullable IntegralFlag just before it was left NULL.
        stmt.bindDouble(32, entity.getIntegralScore());
 
        String IsNewItem = entity.getIsNewItem();
        if (IsNewItem != null) {
            stmt.bindString(33, IsNewItem);
        }
        // DeliveryUnitFactor is a primitive double bound to parameter 34 for ordinal 33 with no
        // null check.
        stmt.bindDouble(34, entity.getDeliveryUnitFactor());
 
        String PosPrintFlag = entity.getPosPrintFlag();
        if (PosPrintFlag != null) {
            stmt.bindString(35, PosPrintFlag);
        }
 
        String XDDFlag = entity.getXDDFlag();
        if (XDDFlag != null) {
            stmt.bindString(36, XDDFlag);
        }
 
        String SerialNumberFlag = entity.getSerialNumberFlag();
        if (SerialNumberFlag != null) {
            stmt.bindString(37, SerialNumberFlag);
        }
 
        String DeliveryUnit = entity.getDeliveryUnit();
        if (DeliveryUnit != null) {
            stmt.bindString(38, DeliveryUnit);
        }
 
        // PurchaseUnitFactor is held as a String, so unlike the other unit factors it gets a null
        // check and may be stored as NULL.
        String PurchaseUnitFactor = entity.getPurchaseUnitFactor();
        if (PurchaseUnitFactor != null) {
            stmt.bindString(39, PurchaseUnitFactor);
        }
 
        String ClearoutFlag = entity.getClearoutFlag();
        if (ClearoutFlag != null) {
            stmt.bindString(40, ClearoutFlag);
        }
 
        String DisplayObsoleteFlag = entity.getDisplayObsoleteFlag();
        if (DisplayObsoleteFlag != null) {
            stmt.bindString(41, DisplayObsoleteFlag);
        }
 
        String CardPaymentFlag = entity.getCardPaymentFlag();
        if (CardPaymentFlag != null) {
            stmt.bindString(42, CardPaymentFlag);
        }
 
        String CSItemFlag = entity.getCSItemFlag();
        if (CSItemFlag != null) {
            stmt.bindString(43, CSItemFlag);
        }
 
        String PurchasePrice = entity.getPurchasePrice();
        if (PurchasePrice != null) {
            stmt.bindString(44, PurchasePrice);
        }
 
        String isSell = entity.getIsSell();
        if (isSell != null) {
            stmt.bindString(45, isSell);
        }
 
        String BulkItemFlag = entity.getBulkItemFlag();
        if (BulkItemFlag != null) {
            stmt.bindString(46, BulkItemFlag);
        }
        // SalesUnitFactor is the last primitive double, bound unconditionally to parameter 47 for
        // ordinal 46.
        stmt.bindDouble(47, entity.getSalesUnitFactor());
 
        String SalesUnit = entity.getSalesUnit();
        if (SalesUnit != null) {
            stmt.bindString(48, SalesUnit);
        }
 
        String AllowPromotionFlag = entity.getAllowPromotionFlag();
        if (AllowPromotionFlag != null) {
            stmt.bindString(49, AllowPromotionFlag);
        }
 
        String ThirdPartyID = entity.getThirdPartyID();
        if (ThirdPartyID != null) {
            stmt.bindString(50, ThirdPartyID);
        }
 
        String ItemYear = entity.getItemYear();
        if (ItemYear != null) {
            stmt.bindString(51, ItemYear);
        }
 
        String ClothingSeason = entity.getClothingSeason();
        if (ClothingSeason != null) {
            stmt.bindString(52, ClothingSeason);
        }
 
        // PriceAttributeId is the last column, ordinal 52, so parameter 53 is the highest position
        // bound; a new column would take parameter 54 in both overloads.
        String PriceAttributeId = entity.getPriceAttributeId();
        if (PriceAttributeId != null) {
            stmt.bindString(53, PriceAttributeId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement; the
     * two bodies are line-for-line equal and must be changed together, or rows written through one
     * path would be laid out differently from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBean entity) {
        // Clearing first makes the skipped nullable parameters become SQL NULL instead of carrying
        // values from the previous bind on a reused statement.
        stmt.clearBindings();
 
        // Parameters 1 to 3 hold the NOT NULL Id, Barcode and Name, bound with no null check.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getBarcode());
        stmt.bindString(3, entity.getName());
 
        // Same nullable pattern as the other overload: MnemonicCode goes to parameter 4 only when
        // non-null.
        String MnemonicCode = entity.getMnemonicCode();
        if (MnemonicCode != null) {
            stmt.bindString(4, MnemonicCode);
        }
        stmt.bindString(5, entity.getStockFlag());
        stmt.bindString(6, entity.getItemStatus());
        // Primitive price doubles are always bound, parameters 7 to 13 for ordinals 6 to 12.
        stmt.bindDouble(7, entity.getRetailPrice());
        stmt.bindDouble(8, entity.getMinRetailPrice());
        stmt.bindDouble(9, entity.getVipPrice());
        stmt.bindDouble(10, entity.getVipPrice2());
        stmt.bindDouble(11, entity.getVipPrice3());
        stmt.bindDouble(12, entity.getVipPrice4());
        stmt.bindDouble(13, entity.getVipPrice5());
        stmt.bindString(14, entity.getPOSDiscountFlag());
        stmt.bindString(15, entity.getPOSBargainingFlag());
        stmt.bindString(16, entity.getPOSPresentFlag());
        stmt.bindString(17, entity.getPOSSwapFlag());
        stmt.bindString(18, entity.getItemClsId());
        stmt.bindString(19, entity.getItemBrandId());
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(20, Size);
        }
        stmt.bindString(21, entity.getUnitId());
 
        String SubName = entity.getSubName();
        if (SubName != null) {
            stmt.bindString(22, SubName);
        }
 
        String ValuationFlag = entity.getValuationFlag();
        if (ValuationFlag != null) {
            stmt.bindString(23, ValuationFlag);
        }
        stmt.bindString(24, entity.getGradeItemFlag());
 
        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(25, ParentId);
        }
        stmt.bindString(26, entity.getPickUpType());
        stmt.bindString(27, entity.getRetailSetPriceFlag());
        // ShelfLife goes to parameter 28 unconditionally as a primitive double.
        stmt.bindDouble(28, entity.getShelfLife());
 
        String ProductPlace = entity.getProductPlace();
        if (ProductPlace != null) {
            stmt.bindString(29, ProductPlace);
        }
 
        String ServesItemFlag = entity.getServesItemFlag();
        if (ServesItemFlag != null) {
            stmt.bindString(30, ServesItemFlag);
        }
 
        String IntegralFlag = entity.getIntegralFlag();
        if (IntegralFlag != null) {
            stmt.bindString(31, IntegralFlag);
        }
        stmt.bindDouble(32, entity.getIntegralScore());
 
        String IsNewItem = entity.getIsNewItem();
        if (IsNewItem != null) {
            stmt.bindString(33, IsNewItem);
        }
        stmt.bindDouble(34, entity.getDeliveryUnitFactor());
 
        String PosPrintFlag = entity.getPosPrintFlag();
        if (PosPrintFlag != null) {
            stmt.bindString(35, PosPrintFlag);
        }
 
        String XDDFlag = entity.getXDDFlag();
        if (XDDFlag != null) {
            stmt.bindString(36, XDDFlag);
        }
 
        String SerialNumberFlag = entity.getSerialNumberFlag();
        if (SerialNumberFlag != null) {
            stmt.bindString(37, SerialNumberFlag);
        }
 
        String DeliveryUnit = entity.getDeliveryUnit();
        if (DeliveryUnit != null) {
            stmt.bindString(38, DeliveryUnit);
        }
 
        String PurchaseUnitFactor = entity.getPurchaseUnitFactor();
        if (PurchaseUnitFactor != null) {
            stmt.bindString(39, PurchaseUnitFactor);
        }
 
        String ClearoutFlag = entity.getClearoutFlag();
        if (ClearoutFlag != null) {
            stmt.bindString(40, ClearoutFlag);
        }
 
        String DisplayObsoleteFlag = entity.getDisplayObsoleteFlag();
        if (DisplayObsoleteFlag != null) {
            stmt.bindString(41, DisplayObsoleteFlag);
        }
 
        String CardPaymentFlag = entity.getCardPaymentFlag();
        if (CardPaymentFlag != null) {
            stmt.bindString(42, CardPaymentFlag);
        }
 
        String CSItemFlag = entity.getCSItemFlag();
        if (CSItemFlag != null) {
            stmt.bindString(43, CSItemFlag);
        }
 
        String PurchasePrice = entity.getPurchasePrice();
        if (PurchasePrice != null) {
            stmt.bindString(44, PurchasePrice);
        }
 
        String isSell = entity.getIsSell();
        if (isSell != null) {
            stmt.bindString(45, isSell);
        }
 
        String BulkItemFlag = entity.getBulkItemFlag();
        if (BulkItemFlag != null) {
            stmt.bindString(46, BulkItemFlag);
        }
        // SalesUnitFactor goes to parameter 47 unconditionally, matching the other overload.
        stmt.bindDouble(47, entity.getSalesUnitFactor());
 
        String SalesUnit = entity.getSalesUnit();
        if (SalesUnit != null) {
            stmt.bindString(48, SalesUnit);
        }
 
        String AllowPromotionFlag = entity.getAllowPromotionFlag();
        if (AllowPromotionFlag != null) {
            stmt.bindString(49, AllowPromotionFlag);
        }
 
        String ThirdPartyID = entity.getThirdPartyID();
        if (ThirdPartyID != null) {
            stmt.bindString(50, ThirdPartyID);
        }
 
        String ItemYear = entity.getItemYear();
        if (ItemYear != null) {
            stmt.bindString(51, ItemYear);
        }
 
        String ClothingSeason = entity.getClothingSeason();
        if (ClothingSeason != null) {
            stmt.bindString(52, ClothingSeason);
        }
 
        // PriceAttributeId closes the bind list at parameter 53, the same last position as the
        // other overload.
        String PriceAttributeId = entity.getPriceAttributeId();
        if (PriceAttributeId != null) {
            stmt.bindString(53, PriceAttributeId);
        }
    }

    /**
     * Reads only the primary key from the row's first column; offset is where this entity's
     * columns start in the cursor, so with offset 0 the Id is column 0, and with offset 10 it is
     * column 10.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Id is TEXT PRIMARY KEY NOT NULL, so the string is read directly without an isNull check.
        return cursor.getString(offset + 0);
    }    

    /**
     * Builds a new ItemBean from the 53 columns starting at offset, in the same order the table
     * declares them. Offset is nonzero when this entity's columns follow other columns in the same
     * cursor row; with offset 5, Barcode is read from column 6 and PriceAttributeId from column
     * 57.
     */
    @Override
    public ItemBean readEntity(Cursor cursor, int offset) {
        // The constructor takes its arguments in the column order; NOT NULL columns are read
        // directly, and each nullable TEXT column is checked with cursor.isNull so the entity
        // field is a true Java null instead of whatever getString returns for a NULL value.
        ItemBean entity = new ItemBean(
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Barcode
            cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MnemonicCode
            cursor.getString(offset + 4), // StockFlag
            cursor.getString(offset + 5), // ItemStatus
            cursor.getDouble(offset + 6), // RetailPrice
            cursor.getDouble(offset + 7), // MinRetailPrice
            cursor.getDouble(offset + 8), // VipPrice
            cursor.getDouble(offset + 9), // VipPrice2
            cursor.getDouble(offset + 10), // VipPrice3
            cursor.getDouble(offset + 11), // VipPrice4
            cursor.getDouble(offset + 12), // VipPrice5
            cursor.getString(offset + 13), // POSDiscountFlag
            cursor.getString(offset + 14), // POSBargainingFlag
            cursor.getString(offset + 15), // POSPresentFlag
            cursor.getString(offset + 16), // POSSwapFlag
            cursor.getString(offset + 17), // ItemClsId
            cursor.getString(offset + 18), // ItemBrandId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Size
            cursor.getString(offset + 20), // UnitId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // SubName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ValuationFlag
            cursor.getString(offset + 23), // GradeItemFlag
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ParentId
            cursor.getString(offset + 25), // PickUpType
            cursor.getString(offset + 26), // RetailSetPriceFlag
            cursor.getDouble(offset + 27), // ShelfLife
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ProductPlace
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ServesItemFlag
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // IntegralFlag
            cursor.getDouble(offset + 31), // IntegralScore
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // IsNewItem
            cursor.getDouble(offset + 33), // DeliveryUnitFactor
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // PosPrintFlag
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // XDDFlag
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // SerialNumberFlag
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // DeliveryUnit
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // PurchaseUnitFactor
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // ClearoutFlag
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // DisplayObsoleteFlag
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // CardPaymentFlag
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // CSItemFlag
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // PurchasePrice
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // isSell
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // BulkItemFlag
            cursor.getDouble(offset + 46), // SalesUnitFactor
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // SalesUnit
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // AllowPromotionFlag
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // ThirdPartyID
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // ItemYear
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // ClothingSeason
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52) // PriceAttributeId
        );
        // The entity is returned as built here; this method does not set a DAO or session on it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing ItemBean from the row at offset instead of allocating
     * a new one, using the same column positions and null handling as the constructor form above,
     * so the two readEntity methods must be edited together.
     */
    @Override
    public void readEntity(Cursor cursor, ItemBean entity, int offset) {
        // The Id is overwritten as well, so after this call the entity carries the key of the row
        // read, not its previous key.
        entity.setId(cursor.getString(offset + 0));
        entity.setBarcode(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        // Nullable columns are checked with cursor.isNull first, so a NULL MnemonicCode clears the
        // field to null instead of leaving the old value.
        entity.setMnemonicCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStockFlag(cursor.getString(offset + 4));
        entity.setItemStatus(cursor.getString(offset + 5));
        // The REAL NOT NULL columns are read with getDouble without a null check, since the schema
        // does not allow NULL there.
        entity.setRetailPrice(cursor.getDouble(offset + 6));
        entity.setMinRetailPrice(cursor.getDouble(offset + 7));
        entity.setVipPrice(cursor.getDouble(offset + 8));
        entity.setVipPrice2(cursor.getDouble(offset + 9));
        entity.setVipPrice3(cursor.getDouble(offset + 10));
        entity.setVipPrice4(cursor.getDouble(offset + 11));
        entity.setVipPrice5(cursor.getDouble(offset + 12));
        entity.setPOSDiscountFlag(cursor.getString(offset + 13));
        entity.setPOSBargainingFlag(cursor.getString(offset + 14));
        entity.setPOSPresentFlag(cursor.getString(offset + 15));
        entity.setPOSSwapFlag(cursor.getString(offset + 16));
        entity.setItemClsId(cursor.getString(offset + 17));
        entity.setItemBrandId(cursor.getString(offset + 18));
        entity.setSize(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUnitId(cursor.getString(offset + 20));
        entity.setSubName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setValuationFlag(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGradeItemFlag(cursor.getString(offset + 23));
        entity.setParentId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPickUpType(cursor.getString(offset + 25));
        entity.setRetailSetPriceFlag(cursor.getString(offset + 26));
        // ShelfLife is read from offset + 27 with getDouble, matching its REAL NOT NULL column.
        entity.setShelfLife(cursor.getDouble(offset + 27));
        entity.setProductPlace(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setServesItemFlag(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIntegralFlag(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIntegralScore(cursor.getDouble(offset + 31));
        entity.setIsNewItem(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDeliveryUnitFactor(cursor.getDouble(offset + 33));
        entity.setPosPrintFlag(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setXDDFlag(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSerialNumberFlag(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDeliveryUnit(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPurchaseUnitFactor(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setClearoutFlag(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setDisplayObsoleteFlag(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCardPaymentFlag(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCSItemFlag(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPurchasePrice(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // The isSell column at offset + 44 feeds setIsSell, with a null check like the other
        // nullable text columns.
        entity.setIsSell(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBulkItemFlag(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSalesUnitFactor(cursor.getDouble(offset + 46));
        entity.setSalesUnit(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setAllowPromotionFlag(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setThirdPartyID(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setItemYear(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setClothingSeason(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // PriceAttributeId at offset + 52 is the last column read; a new column would be read at
        // offset + 53 here and in the constructor call.
        entity.setPriceAttributeId(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
     }
    
    /**
     * After an insert the key stays the entity's own Id; the SQLite rowId passed in is not used
     * because the primary key is a text column, not the row id.
     */
    @Override
    protected final String updateKeyAfterInsert(ItemBean entity, long rowId) {
        // The entity's text Id is returned unchanged.
        return entity.getId();
    }
    
    /**
     * Returns the primary key of an entity; a null entity gives null rather than an exception, and
     * a non-null entity with no Id also gives null.
     */
    @Override
    public String getKey(ItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemBean entity) {
        // Any call to hasKey throws UnsupportedOperationException, so code here learns whether an
        // entity has a key by calling getKey and checking for null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells greenDAO that ItemBean rows may be updated in place, which the full
     * rebinding in bindValues and the in-place readEntity support.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
