/*
 * Maps UnitBean objects to the Unit table through greenDAO's AbstractDao, using the text Id column
 * as the primary key. bindValues fills insert and update statements from a bean, and readEntity
 * builds or refills a bean from a cursor row; both follow the column order set in createTable. The
 * key is supplied by the bean and not generated, so updateKeyAfterInsert ignores the row id.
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
* DAO for table "Unit".
*/
public class UnitBeanDao extends AbstractDao<UnitBean, String> {

    public static final String TABLENAME = "Unit";

    /**
     * Properties of entity UnitBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give each column's position in createTable and in cursor rows. The bind index
         * is one higher, so Memo is ordinal 2 and is bound at 3.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property Memo = new Property(2, String.class, "Memo", false, "Memo");
    }


    public UnitBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UnitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id is TEXT PRIMARY KEY NOT NULL, so each unit needs its own non-null Id before insert.
        db.execSQL("CREATE TABLE " + constraint + "\"Unit\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"Memo\" TEXT);"); // 2: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Unit\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitBean entity) {
        stmt.clearBindings();
        // Id is bound with no null check, unlike Name and Memo; a bean with a null Id cannot be
        // written.
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(3, Memo);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(3, Memo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Id is read without isNull because the column is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnitBean readEntity(Cursor cursor, int offset) {
        UnitBean entity = new UnitBean( //
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Memo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnitBean entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMemo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UnitBean entity, long rowId) {
        // The rowId SQLite returns is not used; the key stays the Id the bean already held.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UnitBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitBean entity) {
        // Throws on every call regardless of the entity, so key presence for units has to be
        // checked through getKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
