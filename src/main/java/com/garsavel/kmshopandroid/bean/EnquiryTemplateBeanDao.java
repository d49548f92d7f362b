/*
 * Maps EnquiryTemplateBean objects to the EnquiryTemplate table through greenDAO, keyed by the
 * String Id column. The Id is supplied by the caller rather than generated, so
 * updateKeyAfterInsert returns the entity's own Id and ignores the SQLite rowid. Writes go through
 * bindValues by 1-based parameter index, and reads go through readKey and readEntity by 0-based
 * cursor offset, both in Properties order. Memo is the one nullable column and is null-checked on
 * both the write and the read path.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EnquiryTemplateBeanDao extends AbstractDao<EnquiryTemplateBean, String> {

    /**
     * Table name as quoted in the CREATE and DROP statements, and it must match them.
     */
    public static final String TABLENAME = "EnquiryTemplate";

    /**
     * Properties of entity EnquiryTemplateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. The ordinals 0 to 5 are the cursor
         * offsets in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property OperId = new Property(2, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(3, String.class, "OperDate", false, "OperDate");
        public final static Property OperBranchId = new Property(4, String.class, "OperBranchId", false, "OperBranchId");
        public final static Property Memo = new Property(5, String.class, "Memo", false, "Memo");
    }


    public EnquiryTemplateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EnquiryTemplateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id is a TEXT primary key, so it is not a rowid alias and two rows cannot share the same
        // Id. Memo is the only column without NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EnquiryTemplate\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"OperId\" TEXT NOT NULL ," + // 2: OperId
                "\"OperDate\" TEXT NOT NULL ," + // 3: OperDate
                "\"OperBranchId\" TEXT NOT NULL ," + // 4: OperBranchId
                "\"Memo\" TEXT);"); // 5: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EnquiryTemplate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnquiryTemplateBean entity) {
        // Clearing first means that a null Memo leaves parameter 6 unbound, stored as NULL,
        // instead of keeping the previous row's memo.
        stmt.clearBindings();
 
        // Parameters 1 to 5 are bound without null checks, matching their NOT NULL columns.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getOperId());
        stmt.bindString(4, entity.getOperDate());
        stmt.bindString(5, entity.getOperBranchId());
 
        // When Memo is null the bind is skipped, so the column receives SQL NULL.
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(6, Memo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnquiryTemplateBean entity) {
        // Same binding as the DatabaseStatement overload, so the two must be kept in step.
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
        // The key is the text in the first column at the given offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnquiryTemplateBean readEntity(Cursor cursor, int offset) {
        // Memo is guarded with isNull, so a row whose Memo is NULL yields an entity whose
        // getMemo() returns null. The other five columns are read directly.
        EnquiryTemplateBean entity = new EnquiryTemplateBean( //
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
    public void readEntity(Cursor cursor, EnquiryTemplateBean entity, int offset) {
        // Refills an existing instance in place from the same offsets, with the same NULL handling
        // for Memo.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setOperId(cursor.getString(offset + 2));
        entity.setOperDate(cursor.getString(offset + 3));
        entity.setOperBranchId(cursor.getString(offset + 4));
        entity.setMemo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(EnquiryTemplateBean entity, long rowId) {
        // Returns the Id the caller set, because the numeric rowId does not match this text key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EnquiryTemplateBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EnquiryTemplateBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows in-place updates of these entities.
        return true;
    }
    
}
