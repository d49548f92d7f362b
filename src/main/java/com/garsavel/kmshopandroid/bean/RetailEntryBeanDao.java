/*
 * Maps RetailEntryBean objects to rows of the SQLite table RetailEntry through greenDAO's
 * AbstractDao, keyed by the Long FlowId. createTable and dropTable manage the schema, the two
 * bindValues overloads copy an entity's 24 fields into statement parameters 1 to 24, and the two
 * readEntity methods copy cursor columns offset+0 to offset+23 back. One column order is shared by
 * the Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal + 1) and the
 * cursor offsets, so adding or moving a column means changing all four together. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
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
 * The Long key type lets FlowId be null before an insert, and getKey, hasKey and readKey all work
 * on that same nullable value.
 */
public class RetailEntryBeanDao extends AbstractDao<RetailEntryBean, Long> {

    /**
     * Must stay equal to the quoted table name written into the SQL in createTable and dropTable,
     * which spell it out separately.
     */
    public static final String TABLENAME = "RetailEntry";

    /**
     * Properties of entity RetailEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinal 0 with the primary-key flag set; each ordinal here equals the cursor offset used
         * in readEntity and is one less than the parameter index used in bindValues.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");

        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");

        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");

        public final static Property ItemId = new Property(3, String.class, "ItemId", false, "ItemId");

        public final static Property ItemBarcode = new Property(4, String.class, "ItemBarcode", false, "ItemBarcode");

        public final static Property UnitFactor = new Property(5, String.class, "UnitFactor", false, "UnitFactor");

        public final static Property ActualQty = new Property(6, double.class, "ActualQty", false, "ActualQty");

        public final static Property OriginalPrice = new Property(7, double.class, "OriginalPrice", false, "OriginalPrice");

        public final static Property ActualPrice = new Property(8, double.class, "ActualPrice", false, "ActualPrice");

        public final static Property SubAmt = new Property(9, double.class, "SubAmt", false, "SubAmt");

        public final static Property AssistantId = new Property(10, String.class, "AssistantId", false, "AssistantId");

        public final static Property CommissionAmt = new Property(11, double.class, "CommissionAmt", false, "CommissionAmt");

        public final static Property PromotionFlag = new Property(12, String.class, "PromotionFlag", false, "PromotionFlag");

        public final static Property PromotionSheet = new Property(13, String.class, "PromotionSheet", false, "PromotionSheet");

        public final static Property TaxRate = new Property(14, double.class, "TaxRate", false, "TaxRate");

        public final static Property Memo = new Property(15, String.class, "Memo", false, "Memo");

        public final static Property InvoiceFlag = new Property(16, String.class, "InvoiceFlag", false, "InvoiceFlag");

        /**
         * Unlike the other properties, both the Java-side name and the column name start with a
         * lower-case letter and are spelled commisionOper, so raw SQL must quote this exact
         * spelling.
         */
        public final static Property CommisionOper = new Property(17, String.class, "commisionOper", false, "commisionOper");

        public final static Property PickUpType = new Property(18, String.class, "PickUpType", false, "PickUpType");

        public final static Property ParentId = new Property(19, String.class, "ParentId", false, "ParentId");

        public final static Property Deliverybranchid = new Property(20, String.class, "Deliverybranchid", false, "Deliverybranchid");

        public final static Property ColorId = new Property(21, String.class, "ColorId", false, "ColorId");

        public final static Property SizeId = new Property(22, String.class, "SizeId", false, "SizeId");

        public final static Property AllPromotionSheet = new Property(23, String.class, "AllPromotionSheet", false, "AllPromotionSheet");
    }


    /**
     * Both constructors only forward to AbstractDao; the DaoConfig supplies the table and column
     * metadata the base class builds its statements from.
     */
    public RetailEntryBeanDao(DaoConfig config) {
        super(config);
    }

    public RetailEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RetailEntry"
        // (...) and does nothing when the table exists; with false, execSQL fails on an existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns (SheetId, Sequence, ItemId, ActualQty, OriginalPrice, ActualPrice,
        // SubAmt, CommissionAmt, PromotionFlag, TaxRate) are exactly those bindValues binds
        // without a null check and readEntity reads without isNull. AUTOINCREMENT makes SQLite
        // hand out increasing FlowId values and not reuse ones from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"RetailEntry\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"ItemId\" TEXT NOT NULL ," + // 3: ItemId
                "\"ItemBarcode\" TEXT," + // 4: ItemBarcode
                "\"UnitFactor\" TEXT," + // 5: UnitFactor
                "\"ActualQty\" REAL NOT NULL ," + // 6: ActualQty
                "\"OriginalPrice\" REAL NOT NULL ," + // 7: OriginalPrice
                "\"ActualPrice\" REAL NOT NULL ," + // 8: ActualPrice
                "\"SubAmt\" REAL NOT NULL ," + // 9: SubAmt
                "\"AssistantId\" TEXT," + // 10: AssistantId
                "\"CommissionAmt\" REAL NOT NULL ," + // 11: CommissionAmt
                "\"PromotionFlag\" TEXT NOT NULL ," + // 12: PromotionFlag
                "\"PromotionSheet\" TEXT," + // 13: PromotionSheet
                "\"TaxRate\" REAL NOT NULL ," + // 14: TaxRate
                "\"Memo\" TEXT," + // 15: Memo
                "\"InvoiceFlag\" TEXT," + // 16: InvoiceFlag
                "\"commisionOper\" TEXT," + // 17: commisionOper
                "\"PickUpType\" TEXT," + // 18: PickUpType
                "\"ParentId\" TEXT," + // 19: ParentId
                "\"Deliverybranchid\" TEXT," + // 20: Deliverybranchid
                "\"ColorId\" TEXT," + // 21: ColorId
                "\"SizeId\" TEXT," + // 22: SizeId
                "\"AllPromotionSheet\" TEXT);"); // 23: AllPromotionSheet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RetailEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RetailEntryBean entity) {
        // Statements are reused across entities, and a null field skips its bind below. Clearing
        // first turns every skipped parameter into SQL NULL; without it, the previous entity's
        // value for that parameter would be written again.
        stmt.clearBindings();
 
        // A null FlowId leaves parameter 1 NULL, so SQLite assigns a fresh row id to the INTEGER
        // PRIMARY KEY on insert; a non-null FlowId is written as the row's id.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // SheetId, ItemId and PromotionFlag are bound without a null check, so these getters must
        // return non-null values, matching their NOT NULL columns.
        stmt.bindString(2, entity.getSheetId());
        // The int Sequence is widened to long for bindLong; SQLite stores it as INTEGER, and
        // readEntity reads it back with getInt.
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getItemId());
 
        String ItemBarcode = entity.getItemBarcode();
        if (ItemBarcode != null) {
            stmt.bindString(5, ItemBarcode);
        }
 
        String UnitFactor = entity.getUnitFactor();
        if (UnitFactor != null) {
            stmt.bindString(6, UnitFactor);
        }
        // The primitive double fields are always bound, so an entity that never set one stores 0.0
        // rather than NULL.
        stmt.bindDouble(7, entity.getActualQty());
        stmt.bindDouble(8, entity.getOriginalPrice());
        stmt.bindDouble(9, entity.getActualPrice());
        stmt.bindDouble(10, entity.getSubAmt());
 
        String AssistantId = entity.getAssistantId();
        if (AssistantId != null) {
            stmt.bindString(11, AssistantId);
        }
        stmt.bindDouble(12, entity.getCommissionAmt());
        stmt.bindString(13, entity.getPromotionFlag());
 
        String PromotionSheet = entity.getPromotionSheet();
        if (PromotionSheet != null) {
            stmt.bindString(14, PromotionSheet);
        }
        stmt.bindDouble(15, entity.getTaxRate());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(16, Memo);
        }
 
        String InvoiceFlag = entity.getInvoiceFlag();
        if (InvoiceFlag != null) {
            stmt.bindString(17, InvoiceFlag);
        }
 
        String commisionOper = entity.getCommisionOper();
        if (commisionOper != null) {
            stmt.bindString(18, commisionOper);
        }
 
        String PickUpType = entity.getPickUpType();
        if (PickUpType != null) {
            stmt.bindString(19, PickUpType);
        }
 
        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(20, ParentId);
        }
 
        String Deliverybranchid = entity.getDeliverybranchid();
        if (Deliverybranchid != null) {
            stmt.bindString(21, Deliverybranchid);
        }
 
        String ColorId = entity.getColorId();
        if (ColorId != null) {
            stmt.bindString(22, ColorId);
        }
 
        String SizeId = entity.getSizeId();
        if (SizeId != null) {
            stmt.bindString(23, SizeId);
        }
 
        String AllPromotionSheet = entity.getAllPromotionSheet();
        if (AllPromotionSheet != null) {
            stmt.bindString(24, AllPromotionSheet);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement; a change to one overload's parameter order must be made in the other as
     * well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RetailEntryBean entity) {
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getItemId());
 
        String ItemBarcode = entity.getItemBarcode();
        if (ItemBarcode != null) {
            stmt.bindString(5, ItemBarcode);
        }
 
        String UnitFactor = entity.getUnitFactor();
        if (UnitFactor != null) {
            stmt.bindString(6, UnitFactor);
        }
        stmt.bindDouble(7, entity.getActualQty());
        stmt.bindDouble(8, entity.getOriginalPrice());
        stmt.bindDouble(9, entity.getActualPrice());
        stmt.bindDouble(10, entity.getSubAmt());
 
        String AssistantId = entity.getAssistantId();
        if (AssistantId != null) {
            stmt.bindString(11, AssistantId);
        }
        stmt.bindDouble(12, entity.getCommissionAmt());
        stmt.bindString(13, entity.getPromotionFlag());
 
        String PromotionSheet = entity.getPromotionSheet();
        if (PromotionSheet != null) {
            stmt.bindString(14, PromotionSheet);
        }
        stmt.bindDouble(15, entity.getTaxRate());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(16, Memo);
        }
 
        String InvoiceFlag = entity.getInvoiceFlag();
        if (InvoiceFlag != null) {
            stmt.bindString(17, InvoiceFlag);
        }
 
        String commisionOper = entity.getCommisionOper();
        if (commisionOper != null) {
            stmt.bindString(18, commisionOper);
        }
 
        String PickUpType = entity.getPickUpType();
        if (PickUpType != null) {
            stmt.bindString(19, PickUpType);
        }
 
        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(20, ParentId);
        }
 
        String Deliverybranchid = entity.getDeliverybranchid();
        if (Deliverybranchid != null) {
            stmt.bindString(21, Deliverybranchid);
        }
 
        String ColorId = entity.getColorId();
        if (ColorId != null) {
            stmt.bindString(22, ColorId);
        }
 
        String SizeId = entity.getSizeId();
        if (SizeId != null) {
            stmt.bindString(23, SizeId);
        }
 
        String AllPromotionSheet = entity.getAllPromotionSheet();
        if (AllPromotionSheet != null) {
            stmt.bindString(24, AllPromotionSheet);
        }
    }

    /**
     * rowId is the id SQLite assigned on insert. Writing it into the entity lets later updates and
     * deletes find the row through getKey, and the returned Long is the key greenDAO uses for this
     * entity from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(RetailEntryBean entity, long rowId) {
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity and also for an entity whose FlowId is still null, i.e. one
     * that has not been inserted.
     */
    @Override
    public Long getKey(RetailEntryBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so callers must pass a non-null
     * entity; false means FlowId is still unset.
     */
    @Override
    public boolean hasKey(RetailEntryBean entity) {
        return entity.getFlowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the index of the FlowId column in the cursor, so the 24 columns need not start at
     * 0; with offset 5, FlowId is read from column 5 and AllPromotionSheet from column 28. The
     * arguments must follow the parameter order of RetailEntryBean's 24-argument constructor. The
     * isNull guards keep a NULL column as a Java null instead of relying on what getLong or
     * getString return for NULL.
     */
    @Override
    public RetailEntryBean readEntity(Cursor cursor, int offset) {
        RetailEntryBean entity = new RetailEntryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // SheetId
            cursor.getInt(offset + 2), // Sequence
            cursor.getString(offset + 3), // ItemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ItemBarcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UnitFactor
            cursor.getDouble(offset + 6), // ActualQty
            cursor.getDouble(offset + 7), // OriginalPrice
            cursor.getDouble(offset + 8), // ActualPrice
            cursor.getDouble(offset + 9), // SubAmt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AssistantId
            cursor.getDouble(offset + 11), // CommissionAmt
            cursor.getString(offset + 12), // PromotionFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // PromotionSheet
            cursor.getDouble(offset + 14), // TaxRate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Memo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // InvoiceFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // commisionOper
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // PickUpType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ParentId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Deliverybranchid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ColorId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // SizeId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // AllPromotionSheet
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place instead of creating a new one; every field, FlowId
     * included, is overwritten from the same column offsets the constructor-based readEntity uses.
     */
    @Override
    public void readEntity(Cursor cursor, RetailEntryBean entity, int offset) {
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSheetId(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setItemId(cursor.getString(offset + 3));
        entity.setItemBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnitFactor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActualQty(cursor.getDouble(offset + 6));
        entity.setOriginalPrice(cursor.getDouble(offset + 7));
        entity.setActualPrice(cursor.getDouble(offset + 8));
        entity.setSubAmt(cursor.getDouble(offset + 9));
        entity.setAssistantId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCommissionAmt(cursor.getDouble(offset + 11));
        entity.setPromotionFlag(cursor.getString(offset + 12));
        entity.setPromotionSheet(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTaxRate(cursor.getDouble(offset + 14));
        entity.setMemo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInvoiceFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommisionOper(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPickUpType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setParentId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDeliverybranchid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setColorId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSizeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAllPromotionSheet(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /**
     * Reads only the key column at offset+0, the same position readEntity uses for FlowId, and
     * returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
