/*
 * greenDAO data-access class that maps XddItem to the "XddItem" table with a TEXT primary key Id
 * and a nullable Func column. Writes bind the entity into statement slots 1 and 2, reads take the
 * same columns from cursor offset+0 and offset+1, and Property ordinals 0 and 1 follow that same
 * order.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.kmshopandroid.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class XddItemDao extends AbstractDao<XddItem, String> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "XddItem";

    /**
     * Properties of entity XddItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, the Java type, the property name, whether it is the
         * primary key and the column name; the ordinal matches the cursor offset.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Func = new Property(1, String.class, "Func", false, "Func");
    }


    public XddItemDao(DaoConfig config) {
        super(config);
    }
    
    public XddItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "XddItem" (...),
        // so it can run again on an existing database without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"XddItem\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Func\" TEXT);"); // 1: Func
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XddItem\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XddItem entity) {
        // Clearing first matters because a null Func skips its bind, and the slot then stays NULL
        // instead of keeping a value from the previous entity.
        stmt.clearBindings();
        // Android's bindString throws IllegalArgumentException on null, so every entity needs a
        // non-null Id before it is written.
        stmt.bindString(1, entity.getId());
 
        String Func = entity.getFunc();
        if (Func != null) {
            stmt.bindString(2, Func);
        }
    }

    /**
     * Same binding as above for greenDAO's database-neutral statement type; the two overloads need
     * to stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, XddItem entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
 
        String Func = entity.getFunc();
        if (Func != null) {
            stmt.bindString(2, Func);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public XddItem readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a wider row; for example, with
        // offset 3 Id is read from column 3 and Func from column 4.
        XddItem entity = new XddItem( //
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Func
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XddItem entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setFunc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(XddItem entity, long rowId) {
        // The key is the entity's own string Id, so the SQLite rowId from the insert is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(XddItem entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(XddItem entity) {
        // The database schema is assumed by the generated DAO classes. Adjust the models and/or the DAO classes.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on stored rows, matched by Id.
        return true;
    }
    
}
