/*
 * Maps DictTableBean objects to the DictTable table through greenDAO with key type Void. No
 * property is a primary key, so readKey, getKey and updateKeyAfterInsert all return null and
 * hasKey returns false. Rows are written by binding the four columns in Properties order and read
 * back by cursor offset in that same order.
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
* 字典表
*/ 
public class DictTableBeanDao extends AbstractDao<DictTableBean, Void> {

    /**
     * Table name as quoted in the CREATE and DROP statements, and it must match them.
     */
    public static final String TABLENAME = "DictTable";

    /**
     * Properties of entity DictTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All four properties pass false as the primary-key flag, which matches the Void key type
         * of this DAO.
         */
        public final static Property DictType = new Property(0, String.class, "DictType", false, "DictType");
        public final static Property OptionId = new Property(1, String.class, "OptionId", false, "OptionId");
        public final static Property OptionName = new Property(2, String.class, "OptionName", false, "OptionName");
        public final static Property FlowId = new Property(3, double.class, "FlowId", false, "FlowId");
    }


    public DictTableBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DictTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All four columns are NOT NULL. FlowId here is a REAL column that holds the bean's
        // double, not a rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"DictTable\" (" + //
                "\"DictType\" TEXT NOT NULL ," + // 0: DictType
                "\"OptionId\" TEXT NOT NULL ," + // 1: OptionId
                "\"OptionName\" TEXT NOT NULL ," + // 2: OptionName
                "\"FlowId\" REAL NOT NULL );"); // 3: FlowId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DictTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictTableBean entity) {
        // Clears earlier parameters before all four are bound again.
        stmt.clearBindings();
 
        // Parameters 1 to 4 follow the column order. The strings are bound without null checks, so
        // each getter must return a value.
        stmt.bindString(1, entity.getDictType());
        stmt.bindString(2, entity.getOptionId());
        stmt.bindString(3, entity.getOptionName());
        stmt.bindDouble(4, entity.getFlowId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictTableBean entity) {
        // Same binding as the DatabaseStatement overload, so the two must change together.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getDictType());
        stmt.bindString(2, entity.getOptionId());
        stmt.bindString(3, entity.getOptionName());
        stmt.bindDouble(4, entity.getFlowId());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DictTableBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+3 in the order the table declares them.
        DictTableBean entity = new DictTableBean( //
            cursor.getString(offset + 0), // DictType
            cursor.getString(offset + 1), // OptionId
            cursor.getString(offset + 2), // OptionName
            cursor.getDouble(offset + 3) // FlowId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DictTableBean entity, int offset) {
        // Refills an existing instance in place from the same offsets.
        entity.setDictType(cursor.getString(offset + 0));
        entity.setOptionId(cursor.getString(offset + 1));
        entity.setOptionName(cursor.getString(offset + 2));
        entity.setFlowId(cursor.getDouble(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DictTableBean entity, long rowId) {
        // The rowid from the insert is dropped because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DictTableBean entity) {
        // Every entity reports a null key, whatever its contents.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DictTableBean entity) {
        // Returning false means no entity of this type is ever treated as having a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows in-place updates of these entities.
        return true;
    }
    
}
