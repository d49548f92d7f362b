/*
 * Maps VipGroupRelationBean pairs to and from the "VipGroupRelation" table for greenDAO without
 * any primary key, which is why the key type is Void. bindValues and readEntity move the two text
 * columns in the same order. Every key method returns null or false, so rows can only be found
 * through queries on the Properties columns, not loaded, updated or deleted by key.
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
 * DAO for table "VipGroupRelation".
 */
public class VipGroupRelationBeanDao extends AbstractDao<VipGroupRelationBean, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VipGroupRelation";

    /**
     * Properties of entity VipGroupRelationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is marked as primary key, and their ordinals 0 and 1 set the column
         * order.
         */
        public final static Property VipId = new Property(0, String.class, "VipId", false, "VipId");
        public final static Property VipGroupId = new Property(1, String.class, "VipGroupId", false, "VipGroupId");
    }

    public VipGroupRelationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipGroupRelationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key or unique constraint is declared, so inserting the same pair twice stores two
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VipGroupRelation\" (" + //
                "\"VipId\" TEXT," + // 0: VipId
                "\"VipGroupId\" TEXT);"); // 1: VipGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipGroupRelation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipGroupRelationBean entity) {
        // Clearing first makes a null field bind as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String VipId = entity.getVipId();
        if (VipId != null) {
            stmt.bindString(1, VipId);
        }
 
        String VipGroupId = entity.getVipGroupId();
        if (VipGroupId != null) {
            stmt.bindString(2, VipGroupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipGroupRelationBean entity) {
        // Same binding as the DatabaseStatement variant, using the same slot numbers.
        stmt.clearBindings();
 
        String VipId = entity.getVipId();
        if (VipId != null) {
            stmt.bindString(1, VipId);
        }
 
        String VipGroupId = entity.getVipGroupId();
        if (VipGroupId != null) {
            stmt.bindString(2, VipGroupId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null.
        return null;
    }    
 
    /** @inheritdoc */
    @Override
    public VipGroupRelationBean readEntity(Cursor cursor, int offset) {
        // Reads VipId and then VipGroupId from the columns at offset and offset + 1.
        VipGroupRelationBean entity = new VipGroupRelationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // VipId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // VipGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipGroupRelationBean entity, int offset) {
        // Overwrites both fields of an existing object, and a NULL column clears the field.
        entity.setVipId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVipGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VipGroupRelationBean entity, long rowId) {
        // The row id from the insert is discarded because the entity has no field to hold it.
        return null;
    }
    
    @Override
    public Void getKey(VipGroupRelationBean entity) {
        // Always null, so an entity of this type cannot be looked up by key.
        return null;
    }

    @Override 
    public boolean hasKey(VipGroupRelationBean entity) {
        // Always false, so every entity is treated as having no key.
        return false;
    }
    
}
