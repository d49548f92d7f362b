/*
 * Maps ItemColorRnBean objects to rows of the SQLite table ItemColorRn through greenDAO's
 * AbstractDao, keyed by the Long FlowId. createTable and dropTable manage the schema. The
 * bindValues pair writes an entity into a reused statement, and readKey and the readEntity pair
 * rebuild it from a cursor row. All of them share one column order: Properties ordinal n is cursor
 * column offset+n and bind index n+1.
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
 * DAO for table "ItemColorRn".
*/
public class ItemColorRnBeanDao extends AbstractDao<ItemColorRnBean, Long> {

    public static final String TABLENAME = "ItemColorRn";

    /**
     * Properties of entity ItemColorRnBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property ItemId = new Property(1, String.class, "ItemId", false, "ItemId");
        public final static Property CsColorId = new Property(2, String.class, "CsColorId", false, "CsColorId");
        public final static Property Priority = new Property(3, String.class, "Priority", false, "Priority");
    };


    public ItemColorRnBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemColorRnBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is INTEGER PRIMARY KEY, which SQLite uses as the row id; ItemId and CsColorId are
        // NOT NULL, and only Priority may be NULL. When ifNotExists is true, IF NOT EXISTS is
        // added, so a repeat call does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemColorRn\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"ItemId\" TEXT NOT NULL ," + // 1: ItemId
                "\"CsColorId\" TEXT NOT NULL ," + // 2: CsColorId
                "\"Priority\" TEXT);"); // 3: Priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemColorRn\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemColorRnBean entity) {
        // Clearing is needed because the statement is reused: a null Priority binds nothing at
        // index 4, so that slot must read NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
        // Bound without a null check, as is CsColorId on the next line, to match the NOT NULL
        // columns, so both must be set before a write.
        stmt.bindString(2, entity.getItemId());
        stmt.bindString(3, entity.getCsColorId());
 
        String Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindString(4, Priority);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemColorRnBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
        stmt.bindString(3, entity.getCsColorId());
 
        String Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindString(4, Priority);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start part-way through a wider row; with offset 3 the
        // key comes from column 3 and Priority from column 6.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemColorRnBean readEntity(Cursor cursor, int offset) {
        ItemColorRnBean entity = new ItemColorRnBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // ItemId
            cursor.getString(offset + 2), // CsColorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemColorRnBean entity, int offset) {
        // Overwrites an existing instance in place, reading the same columns in the same order as
        // the constructor-based overload above.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setItemId(cursor.getString(offset + 1));
        entity.setCsColorId(cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemColorRnBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the new row id is FlowId itself, so copying it back
        // keeps the object in step with its row.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemColorRnBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ItemColorRnBean entity) {
        // Every call throws, whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
