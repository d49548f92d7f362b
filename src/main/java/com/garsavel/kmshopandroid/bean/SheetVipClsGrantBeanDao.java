/*
 * Maps SheetVipClsGrantBean to the SheetVipClsGrant table through greenDAO. Properties fixes each
 * field's ordinal and column name, createTable declares the columns in the same order, both
 * bindValues overloads bind them at ordinal plus one, and readEntity reads them at offset plus
 * ordinal, so all four must change together. The text FlowId is the primary key, so lookups and
 * updates match rows by FlowId rather than by SQLite's rowid.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SheetVipClsGrantBeanDao extends AbstractDao<SheetVipClsGrantBean, String> {

    public static final String TABLENAME = "SheetVipClsGrant";

    /**
     * Properties of entity SheetVipClsGrantBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks FlowId as the primary key; the other three are ordinary nullable
         * columns.
         */
        public final static Property FlowId = new Property(0, String.class, "FlowId", true, "FlowId");
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        // SheetType is stored in the column SheetTypeStatus
        public final static Property SheetType = new Property(2, String.class, "SheetType", false, "SheetTypeStatus");
        public final static Property VipClsId = new Property(3, String.class, "VipClsId", false, "VipClsId");
    }


    public SheetVipClsGrantBeanDao(DaoConfig config) {
        super(config);
    }

    public SheetVipClsGrantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SheetVipClsGrant\" (" + //
                "\"FlowId\" TEXT PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"SheetId\" TEXT," + // 1: SheetId
                "\"SheetTypeStatus\" TEXT," + // 2: SheetType
                "\"VipClsId\" TEXT);"); // 3: VipClsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SheetVipClsGrant\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SheetVipClsGrantBean entity) {
        // Clearing first means a column skipped below because its field is null is bound as SQL
        // NULL, rather than keeping the value from the previous entity bound on this reused
        // statement.
        stmt.clearBindings();
        // FlowId is bound with no null check, so every entity written must already carry one.
        stmt.bindString(1, entity.getFlowId());

        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(2, SheetId);
        }

        String SheetType = entity.getSheetType();
        if (SheetType != null) {
            stmt.bindString(3, SheetType);
        }

        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(4, VipClsId);
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SheetVipClsGrantBean entity) {
        // Does the same binding as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
        stmt.bindString(1, entity.getFlowId());

        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(2, SheetId);
        }

        String SheetType = entity.getSheetType();
        if (SheetType != null) {
            stmt.bindString(3, SheetType);
        }

        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(4, VipClsId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset because the cursor may
        // hold other columns before them.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SheetVipClsGrantBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that a NULL becomes a Java null; FlowId
        // is read directly because its column is NOT NULL.
        SheetVipClsGrantBean entity = new SheetVipClsGrantBean( //
                cursor.getString(offset + 0), // FlowId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SheetId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SheetType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // VipClsId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SheetVipClsGrantBean entity, int offset) {
        // Refills an existing entity in place from the same column positions, instead of
        // constructing a new object.
        entity.setFlowId(cursor.getString(offset + 0));
        entity.setSheetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSheetType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVipClsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SheetVipClsGrantBean entity, long rowId) {
        // The rowId SQLite assigns is ignored because the key is the text FlowId already on the
        // entity.
        return entity.getFlowId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SheetVipClsGrantBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SheetVipClsGrantBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite an existing row found by its FlowId.
        return true;
    }

}
