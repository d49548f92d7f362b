/*
 * Maps BranchManageScopeBean objects to the SQLite table "BranchManageScope" through greenDAO,
 * using the string column Id as the primary key. createTable and dropTable manage the schema, the
 * two bindValues methods copy an entity's fields into statement positions 1 to 6, and readKey and
 * readEntity read a cursor row back starting at a given offset. The Properties ordinals, the
 * column order in createTable, the bind indices and the cursor offsets all follow the same order,
 * so they must change together. The key always comes from the entity's own Id, never from the
 * SQLite rowid.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BranchManageScopeBeanDao extends AbstractDao<BranchManageScopeBean, String> {

    public static final String TABLENAME = "BranchManageScope";

    /**
     * Properties of entity BranchManageScopeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, which matches createTable and the cursor
         * offsets in readEntity, and true marks Id as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property OperId = new Property(2, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(3, String.class, "OperDate", false, "OperDate");
        public final static Property OperBranchId = new Property(4, String.class, "OperBranchId", false, "OperBranchId");
        public final static Property Memo = new Property(5, String.class, "Memo", false, "Memo");
    }


    public BranchManageScopeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BranchManageScopeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except Memo is NOT NULL, and the column order here fixes the bind index and
        // cursor offset of each field.
        db.execSQL("CREATE TABLE " + constraint + "\"BranchManageScope\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"OperId\" TEXT NOT NULL ," + // 2: OperId
                "\"OperDate\" TEXT NOT NULL ," + // 3: OperDate
                "\"OperBranchId\" TEXT NOT NULL ," + // 4: OperBranchId
                "\"Memo\" TEXT);"); // 5: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BranchManageScope\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BranchManageScopeBean entity) {
        // The statement is reused across entities, so clearing first resets every position to
        // NULL; without it, an entity with a null Memo would be stored with the previous entity's
        // Memo.
        stmt.clearBindings();
        // Positions are 1-based and follow column order; the NOT NULL fields are bound without a
        // check, and Android's bindString throws IllegalArgumentException on a null value, so a
        // missing Name or Id fails here.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getOperId());
        stmt.bindString(4, entity.getOperDate());
        stmt.bindString(5, entity.getOperBranchId());
 
        // Memo is the only nullable column; when it is null it stays unbound, so the row gets NULL
        // after clearBindings.
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(6, Memo);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BranchManageScopeBean entity) {
        // Performs the same binding as the SQLiteStatement variant, but through greenDAO's
        // Database abstraction, so both methods must be kept identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getOperId());
        stmt.bindString(4, entity.getOperDate());
        stmt.bindString(5, entity.getOperBranchId());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(6, Memo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; the offset lets the row be read from a
        // query in which these columns start later.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BranchManageScopeBean readEntity(Cursor cursor, int offset) {
        // Only Memo is checked with isNull, because the schema forbids NULL in the other five
        // columns.
        BranchManageScopeBean entity = new BranchManageScopeBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.getString(offset + 2), // OperId
            cursor.getString(offset + 3), // OperDate
            cursor.getString(offset + 4), // OperBranchId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Memo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BranchManageScopeBean entity, int offset) {
        // Refreshes an existing instance in place from the same column positions, instead of
        // allocating a new one.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setOperId(cursor.getString(offset + 2));
        entity.setOperDate(cursor.getString(offset + 3));
        entity.setOperBranchId(cursor.getString(offset + 4));
        entity.setMemo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BranchManageScopeBean entity, long rowId) {
        // The primary key is the entity's own Id string, so rowId is ignored and Id must already
        // be set before insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BranchManageScopeBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BranchManageScopeBean entity) {
        // This method always throws, so any greenDAO path that asks whether this entity has a key
        // will fail.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows matched by key.
        return true;
    }
    
}
