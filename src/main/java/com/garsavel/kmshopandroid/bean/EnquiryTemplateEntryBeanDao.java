/*
 * Stores and loads EnquiryTemplateEntryBean objects in the EnquiryTemplateEntry SQLite table
 * through greenDAO, keyed by the long FlowId column. createTable and dropTable manage the schema.
 * On writes, bindValues fills statement parameters 1 to 7 in column order, and after an insert
 * updateKeyAfterInsert copies the new row id into FlowId. On reads, readEntity and readKey take
 * values from a cursor at a given offset. They use the same column order 0 to 6 that Properties
 * declares, so adding or moving a column means changing every one of these places together.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EnquiryTemplateEntryBeanDao extends AbstractDao<EnquiryTemplateEntryBean, Long> {

    public static final String TABLENAME = "EnquiryTemplateEntry";

    public EnquiryTemplateEntryBeanDao(DaoConfig config) {
        super(config);
    }
    public EnquiryTemplateEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table causes no SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is an INTEGER PRIMARY KEY, which makes it SQLite's row id. Every column except
        // Memo is NOT NULL, which is why only Memo is null-checked when binding and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"EnquiryTemplateEntry\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"TemplateId\" TEXT NOT NULL ," + // 1: TemplateId
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"ItemId\" TEXT NOT NULL ," + // 3: ItemId
                "\"MinActualQty\" REAL NOT NULL ," + // 4: MinActualQty
                "\"MaxActualQty\" REAL NOT NULL ," + // 5: MaxActualQty
                "\"Memo\" TEXT);"); // 6: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EnquiryTemplateEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnquiryTemplateEntryBean entity) {
        // Clearing first matters because greenDAO reuses statements: without it, a null Memo would
        // leave the previous entity's Memo bound at parameter 7.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so parameter n holds column n-1 of createTable.
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getTemplateId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getItemId());
        stmt.bindDouble(5, entity.getMinActualQty());
        stmt.bindDouble(6, entity.getMaxActualQty());
 
        String Memo = entity.getMemo();
        // A null Memo leaves parameter 7 unbound, and after clearBindings that stores SQL NULL.
        if (Memo != null) {
            stmt.bindString(7, Memo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnquiryTemplateEntryBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for paths that use a raw Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getTemplateId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getItemId());
        stmt.bindDouble(5, entity.getMinActualQty());
        stmt.bindDouble(6, entity.getMaxActualQty());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(7, Memo);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(EnquiryTemplateEntryBean entity, long rowId) {
        // rowId is the new row's SQLite row id, which is FlowId because FlowId is the INTEGER
        // PRIMARY KEY; writing it back keeps the object matched to its row.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EnquiryTemplateEntryBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EnquiryTemplateEntryBean entity) {
        // Every call throws, so greenDAO's save(), which calls hasKey to choose between insert and
        // update, fails for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public EnquiryTemplateEntryBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, which is nonzero for
        // joined queries; for example, offset 3 reads FlowId from column 3 and Memo from column 9.
        EnquiryTemplateEntryBean entity = new EnquiryTemplateEntryBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // TemplateId
            cursor.getInt(offset + 2), // Sequence
            cursor.getString(offset + 3), // ItemId
            cursor.getDouble(offset + 4), // MinActualQty
            cursor.getDouble(offset + 5), // MaxActualQty
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Memo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnquiryTemplateEntryBean entity, int offset) {
        // Overwrites every field in place from the same positions as the constructor form, and
        // resets Memo to null when the column is NULL.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setTemplateId(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setItemId(cursor.getString(offset + 3));
        entity.setMinActualQty(cursor.getDouble(offset + 4));
        entity.setMaxActualQty(cursor.getDouble(offset + 5));
        entity.setMemo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
    
    /** Properties of entity EnquiryTemplateEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal matching the cursor offsets, true marks FlowId
         * as the primary key, and the last argument is the SQL column name used by query builders.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property TemplateId = new Property(1, String.class, "TemplateId", false, "TemplateId");
        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
        public final static Property ItemId = new Property(3, String.class, "ItemId", false, "ItemId");
        public final static Property MinActualQty = new Property(4, double.class, "MinActualQty", false, "MinActualQty");
        public final static Property MaxActualQty = new Property(5, double.class, "MaxActualQty", false, "MaxActualQty");
        public final static Property Memo = new Property(6, String.class, "Memo", false, "Memo");
    }

}
