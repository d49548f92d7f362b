/*
 * Maps VipClsBranchGrantBean objects to the "VipClsBranchGrant" table through greenDAO's
 * AbstractDao. Unlike VipCls, the key here is an autoincrement integer. A bean whose Id is null is
 * inserted with a NULL key, SQLite assigns the next row id, and updateKeyAfterInsert copies that
 * id back into the bean. All three columns are nullable, so every field is bound and read behind a
 * null check.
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
 * DAO for table "VipClsBranchGrant".
 */
public class VipClsBranchGrantBeanDao extends AbstractDao<VipClsBranchGrantBean, Long> {

    public static final String TABLENAME = "VipClsBranchGrant";

    /**
     * Properties of entity VipClsBranchGrantBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property VipClsId = new Property(1, String.class, "VipClsId", false, "VipClsId");
        public final static Property BranchId = new Property(2, String.class, "BranchId", false, "BranchId");
    }


    public VipClsBranchGrantBeanDao(DaoConfig config) {
        super(config);
    }

    public VipClsBranchGrantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Id is INTEGER PRIMARY KEY AUTOINCREMENT, so binding NULL for it makes SQLite pick a new
        // id. That id is never reused within this table, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"VipClsBranchGrant\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"VipClsId\" TEXT," + // 1: VipClsId
                "\"BranchId\" TEXT);"); // 2: BranchId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipClsBranchGrant\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipClsBranchGrantBean entity) {
        // Clearing first leaves any parameter skipped below as NULL, including Id for a new bean,
        // which is what triggers the generated key.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(2, VipClsId);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(3, BranchId);
        }
    }

    /**
     * Same bindings through greenDAO's Database abstraction; keep it identical to the
     * SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VipClsBranchGrantBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(2, VipClsId);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(3, BranchId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL rather than calling getLong on a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipClsBranchGrantBean readEntity(Cursor cursor, int offset) {
        // Columns offset + 0 through offset + 2 map to Id, VipClsId and BranchId. Each is tested
        // with isNull, so a SQL NULL becomes Java null.
        VipClsBranchGrantBean entity = new VipClsBranchGrantBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VipClsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // BranchId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipClsBranchGrantBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVipClsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranchId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VipClsBranchGrantBean entity, long rowId) {
        // Writes the row id SQLite generated back into the bean. For example, inserting a bean
        // with a null Id into a new empty table gives rowId 1, so the bean's Id becomes 1 and
        // later updates or deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VipClsBranchGrantBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipClsBranchGrantBean entity) {
        // True once the bean has an Id, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
