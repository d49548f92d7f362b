package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PosSetting".
 */
public class PosSettingBeanDao extends AbstractDao<PosSettingBean, String> {

    public static final String TABLENAME = "PosSetting";

    /**
     * Properties of entity PosSettingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property Value = new Property(2, String.class, "Value", false, "Value");
        public final static Property ModifiableFlag = new Property(3, String.class, "ModifiableFlag", false, "ModifiableFlag");
        public final static Property Description = new Property(4, String.class, "Description", false, "Description");
    }


    public PosSettingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PosSettingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PosSetting\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT," + // 1: Name
                "\"Value\" TEXT," + // 2: Value
                "\"ModifiableFlag\" TEXT," + // 3: ModifiableFlag
                "\"Description\" TEXT);"); // 4: Description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PosSetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PosSettingBean entity) {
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
    protected final void bindValues(SQLiteStatement stmt, PosSettingBean entity) {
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

    @Override
    public PosSettingBean readEntity(Cursor cursor, int offset) {
        PosSettingBean entity = new PosSettingBean( //
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ModifiableFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PosSettingBean entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifiableFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PosSettingBean entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(PosSettingBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PosSettingBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
