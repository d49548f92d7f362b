/*
 * Maps BulkItemEntryBean to the SQLite table "BulkItemEntry", whose INTEGER primary key FlowId is
 * the rowid alias. Unlike the scope entry table, BulkItemId and ItemId are nullable, so both
 * bindValues methods bind them only when they are non-null and readEntity checks isNull before
 * reading them. A null FlowId is left for SQLite to assign, and updateKeyAfterInsert copies the
 * generated id back onto the entity. Column order, Properties ordinals, bind positions and cursor
 * offsets all follow FlowId, BulkItemId, ItemId.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BulkItemEntryBeanDao extends AbstractDao<BulkItemEntryBean, Long> {

    public static final String TABLENAME = "BulkItemEntry";

    /**
     * Properties of entity BulkItemEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals match the column positions in createTable and the cursor offsets in
         * readEntity.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property BulkItemId = new Property(1, String.class, "BulkItemId", false, "BulkItemId");
        public final static Property ItemId = new Property(2, String.class, "ItemId", false, "ItemId");
    }


    public BulkItemEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BulkItemEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only FlowId is NOT NULL; because FlowId is the INTEGER PRIMARY KEY it equals the rowid
        // returned from insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BulkItemEntry\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"BulkItemId\" TEXT," + // 1: BulkItemId
                "\"ItemId\" TEXT);"); // 2: ItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BulkItemEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BulkItemEntryBean entity) {
        // Clearing first matters here because up to three positions may be skipped, and each
        // skipped position must read as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        // A null FlowId is left unbound so SQLite generates the rowid on insert.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
 
        // When BulkItemId is null, position 2 is left unbound and the column is stored as NULL.
        String BulkItemId = entity.getBulkItemId();
        if (BulkItemId != null) {
            stmt.bindString(2, BulkItemId);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(3, ItemId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BulkItemEntryBean entity) {
        // This binding mirrors the SQLiteStatement variant; both must skip the same null fields.
        stmt.clearBindings();
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
 
        String BulkItemId = entity.getBulkItemId();
        if (BulkItemId != null) {
            stmt.bindString(2, BulkItemId);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(3, ItemId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // FlowId is NOT NULL in the schema, so getLong always reads a real id here.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BulkItemEntryBean readEntity(Cursor cursor, int offset) {
        // isNull is checked for the two text columns because getString on a NULL column would
        // otherwise be relied on to return null.
        BulkItemEntryBean entity = new BulkItemEntryBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BulkItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BulkItemEntryBean entity, int offset) {
        // Refills an existing instance using the same null handling as the constructor path.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setBulkItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BulkItemEntryBean entity, long rowId) {
        // Stores the SQLite-assigned id so that the entity's key matches its row; for example,
        // rowId 7 becomes FlowId 7.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BulkItemEntryBean entity) {
        // A null entity, or one not yet inserted, yields a null key.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BulkItemEntryBean entity) {
        // This method always throws for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated by FlowId.
        return true;
    }
    
}
