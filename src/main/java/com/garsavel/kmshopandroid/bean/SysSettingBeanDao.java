/*
 * Stores SysSettingBean entries in the SQLite table "SysSetting" through greenDAO, using the text
 * Id as primary key. The static createTable and dropTable manage the schema. bindValues writes Id,
 * Name, Value, ModifiableFlag and Description into statement parameters 1 to 5, and readEntity
 * reads them back from cursor columns offset to offset + 4. The bean's cName field has no column,
 * so it is neither saved nor loaded. Because the key is a string the caller supplies, an insert
 * does not assign it.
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
 * DAO for table "SysSetting".
*/
public class SysSettingBeanDao extends AbstractDao<SysSettingBean, String> {

    public static final String TABLENAME = "SysSetting";

    /**
     * Properties of entity SysSettingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix each column's position: the bind parameter index is ordinal plus
         * one, and the cursor column is offset plus ordinal.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property Value = new Property(2, String.class, "Value", false, "Value");
        public final static Property ModifiableFlag = new Property(3, String.class, "ModifiableFlag", false, "ModifiableFlag");
        public final static Property Description = new Property(4, String.class, "Description", false, "Description");
    }


    public SysSettingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SysSettingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on an existing table into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SysSetting\" (" +
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"Value\" TEXT," + // 2: Value
                "\"ModifiableFlag\" TEXT," + // 3: ModifiableFlag
                "\"Description\" TEXT);"); // 4: Description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SysSetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysSettingBean entity) {
        // Clearing drops the last entity's values. Null optional fields below are skipped, and
        // they end up as SQL NULL only because of this clear.
        stmt.clearBindings();
 
        // Id is bound without a null check, matching its NOT NULL primary key column. A null Id
        // makes SQLiteStatement.bindString throw IllegalArgumentException.
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(3, Value);
        }
 
        String ModifiableFlag = entity.getModifiableFlag();
        if (ModifiableFlag != null) {
            stmt.bindString(4, ModifiableFlag);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysSettingBean entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database wrapper, so both must bind
        // the same positions.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(3, Value);
        }
 
        String ModifiableFlag = entity.getModifiableFlag();
        if (ModifiableFlag != null) {
            stmt.bindString(4, ModifiableFlag);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysSettingBean readEntity(Cursor cursor, int offset) {
        // Name, Value, ModifiableFlag and Description go through isNull checks. The five-argument
        // constructor leaves cName unset, so getcName later reports "".
        SysSettingBean entity = new SysSettingBean(
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ModifiableFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysSettingBean entity, int offset) {
        // Refills a given instance in place, in the same column order as above.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifiableFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SysSettingBean entity, long rowId) {
        // The rowId from SQLite is ignored: the key is the text Id the caller set, and it is
        // returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SysSettingBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SysSettingBean entity) {
        // Every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables greenDAO update and refresh for this table.
        return true;
    }
    
}
