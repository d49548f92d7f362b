/*
 * Persists ItemSizeRnBean objects in the SQLite table ItemSizeRn through greenDAO's AbstractDao,
 * keyed by the Long FlowId. The bindValues pair copies getters into a reused statement for insert
 * or update. readKey and the readEntity pair read the same four columns back from a cursor, and
 * updateKeyAfterInsert copies a new row's id into the bean. Properties, createTable, the binds and
 * the reads share one column order, with ordinal n being cursor column offset+n and bind index
 * n+1.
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
 * DAO for table "ItemSizeRn".
*/
public class ItemSizeRnBeanDao extends AbstractDao<ItemSizeRnBean, Long> {

    public static final String TABLENAME = "ItemSizeRn";

    /**
     * Properties of entity ItemSizeRnBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property ItemId = new Property(1, String.class, "ItemId", false, "ItemId");
        public final static Property CsSizeId = new Property(2, String.class, "CsSizeId", false, "CsSizeId");
        public final static Property Priority = new Property(3, String.class, "Priority", false, "Priority");
    };


    public ItemSizeRnBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemSizeRnBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId INTEGER PRIMARY KEY is SQLite's row id, which is what updateKeyAfterInsert relies
        // on; only Priority may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemSizeRn\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"ItemId\" TEXT NOT NULL ," + // 1: ItemId
                "\"CsSizeId\" TEXT NOT NULL ," + // 2: CsSizeId
                "\"Priority\" TEXT);"); // 3: Priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, the DROP fails in execSQL rather than being
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemSizeRn\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemSizeRnBean entity) {
        // Cleared first because a null Priority leaves index 4 unbound, and that slot must be
        // NULL, not the previous bean's value.
        stmt.clearBindings();
        // getFlowId returns a Long that is unboxed here, so a bean with a null FlowId throws
        // NullPointerException before anything is written.
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
        stmt.bindString(3, entity.getCsSizeId());
 
        String Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindString(4, Priority);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemSizeRnBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
        stmt.bindString(3, entity.getCsSizeId());
 
        String Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindString(4, Priority);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; a larger offset skips the columns of other entities
        // in the same row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemSizeRnBean readEntity(Cursor cursor, int offset) {
        // Priority alone is guarded with isNull, since ItemId and CsSizeId are NOT NULL.
        ItemSizeRnBean entity = new ItemSizeRnBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // ItemId
            cursor.getString(offset + 2), // CsSizeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemSizeRnBean entity, int offset) {
        // Refills an existing bean in place, reading the same four columns as the overload above.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setItemId(cursor.getString(offset + 1));
        entity.setCsSizeId(cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemSizeRnBean entity, long rowId) {
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemSizeRnBean entity) {
        // A null entity gives a null key instead of an exception; otherwise the key is FlowId,
        // which may itself be null before insert.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ItemSizeRnBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
