/*
 * Maps ClassNotDisplayBean to the ClassNotDisplay table through greenDAO's AbstractDao, keyed by
 * the entity's String ClassId. Unlike the other DAOs here, the table and column names are
 * mixed-case, matching the property names rather than upper-case forms. createTable and dropTable
 * manage the table, bindValues writes both columns, and readEntity reads them back from a cursor
 * at a given offset.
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
 * DAO for table ClassNotDisplay.
 */
public class ClassNotDisplayBeanDao extends AbstractDao<ClassNotDisplayBean, String> {

    public static final String TABLENAME = "ClassNotDisplay";

    /**
     * Properties of entity ClassNotDisplayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These column names repeat the DDL's ClassId and CLevel; keep the two in step.
         */
        public final static Property ClassId = new Property(0, String.class, "ClassId", true, "ClassId");
        public final static Property CLevel = new Property(1, String.class, "CLevel", false, "CLevel");
    }


    public ClassNotDisplayBeanDao(DaoConfig config) {
        super(config);
    }

    public ClassNotDisplayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are NOT NULL, so every row needs a ClassId and a CLevel.
        db.execSQL("CREATE TABLE " + constraint + "\"ClassNotDisplay\" (" +
                "\"ClassId\" TEXT PRIMARY KEY NOT NULL ," + // 0: ClassId
                "\"CLevel\" TEXT NOT NULL );"); // 1: CLevel
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ClassNotDisplay\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassNotDisplayBean entity) {
        // Clearing resets the possibly reused statement, although both parameters are always
        // rebound below.
        stmt.clearBindings();
        // Both values are bound without null checks; a null in either is not valid for these NOT
        // NULL columns.
        stmt.bindString(1, entity.getClassId());
        stmt.bindString(2, entity.getCLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassNotDisplayBean entity) {
        // Same bindings as the overload above; change both together.
        stmt.clearBindings();
        stmt.bindString(1, entity.getClassId());
        stmt.bindString(2, entity.getCLevel());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ClassNotDisplayBean readEntity(Cursor cursor, int offset) {
        // No column is nullable, so neither read goes through isNull.
        ClassNotDisplayBean entity = new ClassNotDisplayBean(
                cursor.getString(offset + 0), // ClassId
                cursor.getString(offset + 1) // CLevel
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ClassNotDisplayBean entity, int offset) {
        entity.setClassId(cursor.getString(offset + 0));
        entity.setCLevel(cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ClassNotDisplayBean entity, long rowId) {
        // rowId is not used because the TEXT key already on the entity is the key: inserting
        // ClassId "A1" returns "A1", whatever row number SQLite assigned.
        return entity.getClassId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ClassNotDisplayBean entity) {
        if (entity != null) {
            return entity.getClassId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ClassNotDisplayBean entity) {
        // Throws UnsupportedOperationException whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
