/*
 * Maps VipClsItemClsGrantBean objects to and from the "VipClsItemClsGrant" SQLite table for
 * greenDAO, using an auto-incremented Long Id as key. bindValues writes the entity's fields into
 * statement slots 1 to 3 on insert and update, while the two readEntity methods read the same
 * columns back from a cursor starting at a given offset. After an insert, updateKeyAfterInsert
 * copies the database row id into the entity, and getKey and hasKey then report that Id.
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
 * DAO for table "VipClsItemClsGrant".
 */
public class VipClsItemClsGrantBeanDao extends AbstractDao<VipClsItemClsGrantBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VipClsItemClsGrant";

    /**
     * Properties of entity VipClsItemClsGrantBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 give the column order used by createTable and the cursor offsets
         * used by readEntity, so all three must change together.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property VipClsId = new Property(1, String.class, "VipClsId", false, "VipClsId");
        public final static Property ItemClsId = new Property(2, String.class, "ItemClsId", false, "ItemClsId");
    }

    public VipClsItemClsGrantBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipClsItemClsGrantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running schema creation again on an existing database does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite pick the Id whenever slot 1 is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"VipClsItemClsGrant\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"VipClsId\" TEXT," + // 1: VipClsId
                "\"ItemClsId\" TEXT);"); // 2: ItemClsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipClsItemClsGrant\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipClsItemClsGrantBean entity) {
        // The statement is reused across entities, so clearing first turns every field skipped
        // below into NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        // A null Id leaves slot 1 NULL, so an insert gets a fresh Id from SQLite.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(2, VipClsId);
        }
 
        String ItemClsId = entity.getItemClsId();
        if (ItemClsId != null) {
            stmt.bindString(3, ItemClsId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipClsItemClsGrantBean entity) {
        // Same binding as the DatabaseStatement variant, but for a plain Android statement; both
        // must keep the same slot numbers.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(2, VipClsId);
        }
 
        String ItemClsId = entity.getItemClsId();
        if (ItemClsId != null) {
            stmt.bindString(3, ItemClsId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public VipClsItemClsGrantBean readEntity(Cursor cursor, int offset) {
        // The offset lets this read a row whose columns start after other columns in a joined
        // cursor, e.g. offset 3 reads Id from column 3.
        VipClsItemClsGrantBean entity = new VipClsItemClsGrantBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VipClsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ItemClsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipClsItemClsGrantBean entity, int offset) {
        // Overwrites all three fields of an existing object, so a NULL column clears the field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVipClsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemClsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VipClsItemClsGrantBean entity, long rowId) {
        // Writing the row id back lets later update and delete calls find this row by Id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VipClsItemClsGrantBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipClsItemClsGrantBean entity) {
        // A null Id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

}
