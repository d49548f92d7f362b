/*
 * Maps PromotionEntryBean objects to rows of the SQLite table PromotionEntry through greenDAO's
 * AbstractDao, keyed by the REAL column FlowId. Properties fixes each field's ordinal and column
 * name, and createTable declares the columns in that same order. The bindValues overloads write an
 * entity into statement parameter ordinal + 1, and the readEntity overloads read a row back from
 * cursor position offset + ordinal. These orderings must change together: adding or moving a
 * column means editing Properties, the CREATE TABLE text, both bindValues bodies and both
 * readEntity bodies. The key is taken from the entity itself, not from SQLite's rowid.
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
 * DAO for table "PromotionEntry".
*/
public class PromotionEntryBeanDao extends AbstractDao<PromotionEntryBean, Double> {

    /**
     * Table name for the base class and query builders. createTable and dropTable spell the same
     * name out literally, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "PromotionEntry";

    /**
     * Properties of entity PromotionEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, property name, primary-key flag, column name), and
         * FlowId is the only one flagged as key. The ordinal is the column's position in
         * createTable and its cursor offset in readEntity.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
        public final static Property ItemId = new Property(3, String.class, "ItemId", false, "ItemId");
        public final static Property ItemClsId = new Property(4, String.class, "ItemClsId", false, "ItemClsId");
        public final static Property BrandId = new Property(5, String.class, "BrandId", false, "BrandId");
        public final static Property ReferReatailPrice = new Property(6, double.class, "ReferReatailPrice", false, "ReferReatailPrice");
        public final static Property ReferPurchasePrice = new Property(7, double.class, "ReferPurchasePrice", false, "ReferPurchasePrice");
        public final static Property ThresholdQty = new Property(8, double.class, "ThresholdQty", false, "ThresholdQty");
        public final static Property PromotionFlag = new Property(9, String.class, "PromotionFlag", false, "PromotionFlag");
        public final static Property PromotionPrice = new Property(10, double.class, "PromotionPrice", false, "PromotionPrice");
        public final static Property ApportionPrice = new Property(11, double.class, "ApportionPrice", false, "ApportionPrice");
        public final static Property Discount = new Property(12, double.class, "Discount", false, "Discount");
        public final static Property OverAlllimitQty = new Property(13, double.class, "OverAlllimitQty", false, "OverAlllimitQty");
        /**
         * The Java name is LimitQty but the column is limitQty, so SQL written by hand against
         * this table must use the lower-case spelling.
         */
        public final static Property LimitQty = new Property(14, double.class, "limitQty", false, "limitQty");
        public final static Property Flag = new Property(15, String.class, "Flag", false, "Flag");
        public final static Property EffectFlag = new Property(16, String.class, "EffectFlag", false, "EffectFlag");
        public final static Property VipClsId = new Property(17, String.class, "VipClsId", false, "VipClsId");
        public final static Property ItemSeriesId = new Property(18, String.class, "ItemSeriesId", false, "ItemSeriesId");
        public final static Property VipIntegralMultiple = new Property(19, double.class, "VipIntegralMultiple", false, "VipIntegralMultiple");
        public final static Property BarCode = new Property(20, String.class, "BarCode", false, "BarCode");
        public final static Property VipDayLimitQty = new Property(21, double.class, "VipDayLimitQty", false, "VipDayLimitQty");
        public final static Property VipMonthLimitQty = new Property(22, double.class, "VipMonthLimitQty", false, "VipMonthLimitQty");
        public final static Property PromotionIntegralFlag = new Property(23, String.class, "PromotionIntegralFlag", false, "PromotionIntegralFlag");
        public final static Property PromotionIntegralSet = new Property(24, double.class, "PromotionIntegralSet", false, "PromotionIntegralSet");
    };


    /**
     * Passes straight to AbstractDao; DaoConfig carries the table metadata for this DAO.
     */
    public PromotionEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also ties the DAO to the given DaoSession.
     */
    public PromotionEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order. Every double and int field, plus the strings
        // SheetId and PromotionFlag, is NOT NULL, while the other TEXT columns accept NULL.
        // Doubles map to REAL and the int Sequence maps to INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"PromotionEntry\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"ItemId\" TEXT," + // 3: ItemId
                "\"ItemClsId\" TEXT," + // 4: ItemClsId
                "\"BrandId\" TEXT," + // 5: BrandId
                "\"ReferReatailPrice\" REAL NOT NULL ," + // 6: ReferReatailPrice
                "\"ReferPurchasePrice\" REAL NOT NULL ," + // 7: ReferPurchasePrice
                "\"ThresholdQty\" REAL NOT NULL ," + // 8: ThresholdQty
                "\"PromotionFlag\" TEXT NOT NULL ," + // 9: PromotionFlag
                "\"PromotionPrice\" REAL NOT NULL ," + // 10: PromotionPrice
                "\"ApportionPrice\" REAL NOT NULL ," + // 11: ApportionPrice
                "\"Discount\" REAL NOT NULL ," + // 12: Discount
                "\"OverAlllimitQty\" REAL NOT NULL ," + // 13: OverAlllimitQty
                "\"limitQty\" REAL NOT NULL ," + // 14: LimitQty
                "\"Flag\" TEXT," + // 15: Flag
                "\"EffectFlag\" TEXT," + // 16: EffectFlag
                "\"VipClsId\" TEXT," + // 17: VipClsId
                "\"ItemSeriesId\" TEXT," + // 18: ItemSeriesId
                "\"VipIntegralMultiple\" REAL NOT NULL ," + // 19: VipIntegralMultiple
                "\"BarCode\" TEXT," + // 20: BarCode
                "\"VipDayLimitQty\" REAL NOT NULL ," + // 21: VipDayLimitQty
                "\"VipMonthLimitQty\" REAL NOT NULL ," + // 22: VipMonthLimitQty
                "\"PromotionIntegralFlag\" TEXT," + // 23: PromotionIntegralFlag
                "\"PromotionIntegralSet\" REAL NOT NULL );"); // 24: PromotionIntegralSet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; true makes it silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PromotionEntry\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a greenDAO DatabaseStatement, ready for an insert or update; the
     * statement's SQL comes from the base class.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionEntryBean entity) {
        // Statements are reused between rows, and null optional strings are skipped rather than
        // bound as NULL. Clearing first is what makes a skipped parameter NULL instead of the
        // previous row's value.
        stmt.clearBindings();
        // Bind indices are 1-based, one above the Properties ordinal: FlowId (ordinal 0) goes to
        // index 1, and PromotionIntegralSet (ordinal 24) goes to index 25.
        stmt.bindDouble(1, entity.getFlowId());
        // SheetId must be non-null: it is bound without a check, matching its NOT NULL column.
        stmt.bindString(2, entity.getSheetId());
        // The int Sequence is widened to long for the INTEGER column.
        stmt.bindLong(3, entity.getSequence());
 
        // Nullable strings are bound only when present; a null leaves the parameter cleared, which
        // stores NULL.
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(4, ItemId);
        }
 
        String ItemClsId = entity.getItemClsId();
        if (ItemClsId != null) {
            stmt.bindString(5, ItemClsId);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(6, BrandId);
        }
        stmt.bindDouble(7, entity.getReferReatailPrice());
        stmt.bindDouble(8, entity.getReferPurchasePrice());
        stmt.bindDouble(9, entity.getThresholdQty());
        // PromotionFlag, like SheetId, is bound unchecked and must be non-null.
        stmt.bindString(10, entity.getPromotionFlag());
        stmt.bindDouble(11, entity.getPromotionPrice());
        stmt.bindDouble(12, entity.getApportionPrice());
        stmt.bindDouble(13, entity.getDiscount());
        stmt.bindDouble(14, entity.getOverAlllimitQty());
        stmt.bindDouble(15, entity.getLimitQty());
 
        String Flag = entity.getFlag();
        if (Flag != null) {
            stmt.bindString(16, Flag);
        }
 
        String EffectFlag = entity.getEffectFlag();
        if (EffectFlag != null) {
            stmt.bindString(17, EffectFlag);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(18, VipClsId);
        }
 
        String ItemSeriesId = entity.getItemSeriesId();
        if (ItemSeriesId != null) {
            stmt.bindString(19, ItemSeriesId);
        }
        stmt.bindDouble(20, entity.getVipIntegralMultiple());
 
        String BarCode = entity.getBarCode();
        if (BarCode != null) {
            stmt.bindString(21, BarCode);
        }
        stmt.bindDouble(22, entity.getVipDayLimitQty());
        stmt.bindDouble(23, entity.getVipMonthLimitQty());
 
        String PromotionIntegralFlag = entity.getPromotionIntegralFlag();
        if (PromotionIntegralFlag != null) {
            stmt.bindString(24, PromotionIntegralFlag);
        }
        // Index 25 is the last of 25 parameters, one per column declared in createTable.
        stmt.bindDouble(25, entity.getPromotionIntegralSet());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionEntryBean entity) {
        // Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
        // directly. Both bodies must list identical indices and fields, or rows written through
        // one path would differ from rows written through the other.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(4, ItemId);
        }
 
        String ItemClsId = entity.getItemClsId();
        if (ItemClsId != null) {
            stmt.bindString(5, ItemClsId);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(6, BrandId);
        }
        stmt.bindDouble(7, entity.getReferReatailPrice());
        stmt.bindDouble(8, entity.getReferPurchasePrice());
        stmt.bindDouble(9, entity.getThresholdQty());
        stmt.bindString(10, entity.getPromotionFlag());
        stmt.bindDouble(11, entity.getPromotionPrice());
        stmt.bindDouble(12, entity.getApportionPrice());
        stmt.bindDouble(13, entity.getDiscount());
        stmt.bindDouble(14, entity.getOverAlllimitQty());
        stmt.bindDouble(15, entity.getLimitQty());
 
        String Flag = entity.getFlag();
        if (Flag != null) {
            stmt.bindString(16, Flag);
        }
 
        String EffectFlag = entity.getEffectFlag();
        if (EffectFlag != null) {
            stmt.bindString(17, EffectFlag);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(18, VipClsId);
        }
 
        String ItemSeriesId = entity.getItemSeriesId();
        if (ItemSeriesId != null) {
            stmt.bindString(19, ItemSeriesId);
        }
        stmt.bindDouble(20, entity.getVipIntegralMultiple());
 
        String BarCode = entity.getBarCode();
        if (BarCode != null) {
            stmt.bindString(21, BarCode);
        }
        stmt.bindDouble(22, entity.getVipDayLimitQty());
        stmt.bindDouble(23, entity.getVipMonthLimitQty());
 
        String PromotionIntegralFlag = entity.getPromotionIntegralFlag();
        if (PromotionIntegralFlag != null) {
            stmt.bindString(24, PromotionIntegralFlag);
        }
        stmt.bindDouble(25, entity.getPromotionIntegralSet());
    }

    @Override
    public Double readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at the given offset with
        // nothing added.
        return cursor.getDouble(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PromotionEntryBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row's columns starting at offset, which lets the entity's
        // columns sit after other columns in a wider result. Cursor position offset + n holds the
        // column with ordinal n; for example Discount, ordinal 12, is read from offset + 12.
        // Nullable TEXT columns are checked with isNull first so they come back as Java null,
        // while NOT NULL columns are read directly.
        PromotionEntryBean entity = new PromotionEntryBean( //
            cursor.getDouble(offset + 0), // FlowId
            cursor.getString(offset + 1), // SheetId
            cursor.getInt(offset + 2), // Sequence
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ItemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ItemClsId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BrandId
            cursor.getDouble(offset + 6), // ReferReatailPrice
            cursor.getDouble(offset + 7), // ReferPurchasePrice
            cursor.getDouble(offset + 8), // ThresholdQty
            cursor.getString(offset + 9), // PromotionFlag
            cursor.getDouble(offset + 10), // PromotionPrice
            cursor.getDouble(offset + 11), // ApportionPrice
            cursor.getDouble(offset + 12), // Discount
            cursor.getDouble(offset + 13), // OverAlllimitQty
            cursor.getDouble(offset + 14), // LimitQty
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Flag
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // EffectFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // VipClsId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ItemSeriesId
            cursor.getDouble(offset + 19), // VipIntegralMultiple
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // BarCode
            cursor.getDouble(offset + 21), // VipDayLimitQty
            cursor.getDouble(offset + 22), // VipMonthLimitQty
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // PromotionIntegralFlag
            cursor.getDouble(offset + 24) // PromotionIntegralSet
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PromotionEntryBean entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructor
        // path, so both readEntity overloads must stay in step.
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setSheetId(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemClsId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReferReatailPrice(cursor.getDouble(offset + 6));
        entity.setReferPurchasePrice(cursor.getDouble(offset + 7));
        entity.setThresholdQty(cursor.getDouble(offset + 8));
        entity.setPromotionFlag(cursor.getString(offset + 9));
        entity.setPromotionPrice(cursor.getDouble(offset + 10));
        entity.setApportionPrice(cursor.getDouble(offset + 11));
        entity.setDiscount(cursor.getDouble(offset + 12));
        entity.setOverAlllimitQty(cursor.getDouble(offset + 13));
        entity.setLimitQty(cursor.getDouble(offset + 14));
        entity.setFlag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEffectFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVipClsId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setItemSeriesId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVipIntegralMultiple(cursor.getDouble(offset + 19));
        entity.setBarCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVipDayLimitQty(cursor.getDouble(offset + 21));
        entity.setVipMonthLimitQty(cursor.getDouble(offset + 22));
        entity.setPromotionIntegralFlag(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPromotionIntegralSet(cursor.getDouble(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Double updateKeyAfterInsert(PromotionEntryBean entity, long rowId) {
        // The key is the entity's own FlowId, not SQLite's rowid, so the insert's rowId is not
        // used and the entity is left unchanged.
        return entity.getFlowId();
    }
    
    /** @inheritdoc */
    @Override
    public Double getKey(PromotionEntryBean entity) {
        // Returns null for a null entity rather than throwing; otherwise returns the FlowId boxed
        // as a Double.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionEntryBean entity) {
        // FlowId is a primitive double and so always holds a value. This DAO answers every hasKey
        // call with UnsupportedOperationException, so callers must not use it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows of this table.
        return true;
    }
    
}
