/*
 * Maps POSTemplateBean to the POSTemplate SQLite table through greenDAO's AbstractDao, keyed by
 * the Id column. On writes, bindValues passes the bean's getters into statement slots 1 to 7. On
 * reads, cursor columns offset to offset plus 6 go into the constructor or setters. The Properties
 * ordinals, createTable's column order, the bind indexes and the constructor's argument order all
 * line up one to one, so a new column has to be added to each of them. The key produced by an
 * insert is written back to the bean in updateKeyAfterInsert.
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
* 功能：DB数据操作接口实现类
 */
public class POSTemplateBeanDao extends AbstractDao<POSTemplateBean, Long> {

    public static final String TABLENAME = "POSTemplate";

    /**
     * Properties of entity POSTemplateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset in readEntity and is one below the bind index,
         * so XML at ordinal 3 is read at offset plus 3 and bound at 4. Id is the only property
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property TemplateWidth = new Property(2, String.class, "TemplateWidth", false, "TemplateWidth");
        public final static Property XML = new Property(3, String.class, "XML", false, "XML");
        public final static Property SysDefaultFlag = new Property(4, String.class, "SysDefaultFlag", false, "SysDefaultFlag");
        public final static Property Memo = new Property(5, String.class, "Memo", false, "Memo");
        public final static Property FreshNotPrintPriceAndNum = new Property(6, String.class, "FreshNotPrintPriceAndNum", false, "FreshNotPrintPriceAndNum");
    }


    public POSTemplateBeanDao(DaoConfig config) {
        super(config);
    }

    public POSTemplateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement gains IF NOT EXISTS, so repeated creation does nothing;
        // without it, CREATE TABLE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POSTemplate\" (" + //
                "\"Id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"TemplateWidth\" TEXT," + // 2: TemplateWidth
                "\"XML\" TEXT," + // 3: XML
                "\"SysDefaultFlag\" TEXT," + // 4: SysDefaultFlag
                "\"Memo\" TEXT," + // 5: Memo
                "\"FreshNotPrintPriceAndNum\" TEXT);"); // 6: FreshNotPrintPriceAndNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the statement gains IF EXISTS, so dropping a table that is not there
        // raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSTemplate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, POSTemplateBean entity) {
        // Bindings are cleared first because the statement is reused; any field skipped below as
        // null must end up NULL, not the previous entity's value.
        stmt.clearBindings();
        // A null Id is left unbound so the database assigns the key on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // String fields follow the same rule as Id: a null value stays unbound and is stored as
        // SQL NULL.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String TemplateWidth = entity.getTemplateWidth();
        if (TemplateWidth != null) {
            stmt.bindString(3, TemplateWidth);
        }

        String XML = entity.getXML();
        if (XML != null) {
            stmt.bindString(4, XML);
        }

        String SysDefaultFlag = entity.getSysDefaultFlag();
        if (SysDefaultFlag != null) {
            stmt.bindString(5, SysDefaultFlag);
        }

        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(6, Memo);
        }

        String FreshNotPrintPriceAndNum = entity.getFreshNotPrintPriceAndNum();
        if (FreshNotPrintPriceAndNum != null) {
            stmt.bindString(7, FreshNotPrintPriceAndNum);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, POSTemplateBean entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database wrapper, including leaving
        // a null Id unbound; the two must keep the same indexes.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String TemplateWidth = entity.getTemplateWidth();
        if (TemplateWidth != null) {
            stmt.bindString(3, TemplateWidth);
        }

        String XML = entity.getXML();
        if (XML != null) {
            stmt.bindString(4, XML);
        }

        String SysDefaultFlag = entity.getSysDefaultFlag();
        if (SysDefaultFlag != null) {
            stmt.bindString(5, SysDefaultFlag);
        }

        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(6, Memo);
        }

        String FreshNotPrintPriceAndNum = entity.getFreshNotPrintPriceAndNum();
        if (FreshNotPrintPriceAndNum != null) {
            stmt.bindString(7, FreshNotPrintPriceAndNum);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(POSTemplateBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, SQLite's row id is the Id value, so a bean inserted
        // with a null Id gets its assigned key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(POSTemplateBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(POSTemplateBean entity) {
        // The database schema is assumed to be set as PK. Adapt if not!
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public POSTemplateBean readEntity(Cursor cursor, int offset) {
        // The Id column is NOT NULL, so it is read with getLong and boxed to Long; the nullable
        // text columns go through isNull to yield null.
        POSTemplateBean entity = new POSTemplateBean( //
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TemplateWidth
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // XML
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SysDefaultFlag
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Memo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // FreshNotPrintPriceAndNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, POSTemplateBean entity, int offset) {
        // Refreshes an existing bean in place, setting all seven fields in column order.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplateWidth(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXML(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSysDefaultFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFreshNotPrintPriceAndNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns it boxed, without building a bean.
        return cursor.getLong(offset + 0);
    }

}
