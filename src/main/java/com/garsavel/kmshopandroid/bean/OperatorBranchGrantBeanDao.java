/*
 * Maps OperatorBranchGrantBean to the OperatorBranchGrant table, which has two NOT NULL text
 * columns and no primary key, hence the Void key type. Every key method returns null or false, so
 * no key is ever derived from an entity or a row. With no uniqueness constraint, the same operator
 * and branch pair can be stored more than once.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OperatorBranchGrantBeanDao extends AbstractDao<OperatorBranchGrantBean, Void> {
    public final static String TABLENAME = "OperatorBranchGrant";

    public static class Properties {
        public final static Property OperId = new Property(0, String.class, "OperId", false, "OperId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
    }

    public OperatorBranchGrantBeanDao(DaoConfig config) {
        super(config);
    }

    public OperatorBranchGrantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns repeated creation into a no-op on an existing table, keeping its
        // rows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OperatorBranchGrant\" (" + //
                "\"OperId\" TEXT NOT NULL ," + // 0: OperId
                "\"BranchId\" TEXT NOT NULL );"); // 1: BranchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OperatorBranchGrant\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OperatorBranchGrantBean entity) {
        stmt.clearBindings();
        // Both values must be non-null, since the columns are NOT NULL and Android's bindString
        // rejects null. Func has no column and is not bound.
        stmt.bindString(1, entity.getOperId());
        stmt.bindString(2, entity.getBranchId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OperatorBranchGrantBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getOperId());
        stmt.bindString(2, entity.getBranchId());
    }

    @Override
    public Void getKey(OperatorBranchGrantBean operatorBranchGrantBean) {
        // With no primary key there is no value to return, so every entity, including null, maps
        // to null.
        return null;
    }

    @Override
    public boolean hasKey(OperatorBranchGrantBean operatorBranchGrantBean) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public OperatorBranchGrantBean readEntity(Cursor cursor, int offset) {
        // Uses the two-argument constructor, so Func is not set from the row.
        OperatorBranchGrantBean entity = new OperatorBranchGrantBean( //
                cursor.getString(offset + 0), // OperId
                cursor.getString(offset + 1) // BranchId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OperatorBranchGrantBean entity, int offset) {
        entity.setOperId(cursor.getString(offset + 0));
        entity.setBranchId(cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(OperatorBranchGrantBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

}
