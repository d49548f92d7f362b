/*
 * Stores PromotionOutsideItemBean rows in the SQLite table PromotionOutsideItem through greenDAO's
 * AbstractDao, keyed by the REAL column FlowId. Properties numbers the five columns 0 to 4, and
 * createTable declares them in that order. bindValues writes them to statement parameters 1 to 5,
 * and readEntity reads them from offset + 0 to offset + 4, so a column change must touch all of
 * these.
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
 * DAO for table "PromotionOutsideItem".
*/
public class PromotionOutsideItemBeanDao extends AbstractDao<PromotionOutsideItemBean, Double> {

    /**
     * Same name as the literal in createTable and dropTable; keep them equal.
     */
    public static final String TABLENAME = "PromotionOutsideItem";

    /**
     * Properties of entity PromotionOutsideItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only FlowId is marked as the primary key; the ordinals 0 to 4 also serve as cursor
         * offsets.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
        public final static Property ItemId = new Property(3, String.class, "ItemId", false, "ItemId");
        public final static Property Barcode = new Property(4, String.class, "Barcode", false, "Barcode");
    };


    public PromotionOutsideItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionOutsideItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, so a call with false fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId, SheetId and Sequence are NOT NULL; ItemId and Barcode may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PromotionOutsideItem\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"ItemId\" TEXT," + // 3: ItemId
                "\"Barcode\" TEXT);"); // 4: Barcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PromotionOutsideItem\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionOutsideItemBean entity) {
        // Clearing matters because ItemId and Barcode are skipped when null. Without it, a reused
        // statement would keep the previous row's strings in parameters 4 and 5.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());
        // SheetId is bound unchecked and must be non-null.
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(4, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(5, Barcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionOutsideItemBean entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(4, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(5, Barcode);
        }
    }

    @Override
    public Double readKey(Cursor cursor, int offset) {
        return cursor.getDouble(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PromotionOutsideItemBean readEntity(Cursor cursor, int offset) {
        // Barcode, ordinal 4, comes from offset + 4. The isNull checks return a missing ItemId or
        // Barcode as Java null.
        PromotionOutsideItemBean entity = new PromotionOutsideItemBean( //
            cursor.getDouble(offset + 0), // FlowId
            cursor.getString(offset + 1), // SheetId
            cursor.getInt(offset + 2), // Sequence
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ItemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Barcode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PromotionOutsideItemBean entity, int offset) {
        // Overwrites every field of the given instance from the row, using the same layout as the
        // constructor path.
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setSheetId(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Double updateKeyAfterInsert(PromotionOutsideItemBean entity, long rowId) {
        // Returns the entity's own FlowId; the insert's rowId plays no part in the key.
        return entity.getFlowId();
    }
    
    /** @inheritdoc */
    @Override
    public Double getKey(PromotionOutsideItemBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionOutsideItemBean entity) {
        // Every call throws, because FlowId is a primitive and always has a value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update calls to rewrite existing rows.
        return true;
    }
    
}
