/*
 * Maps ReserveItemSettingBean objects to rows of a three-column SQLite table keyed by the text
 * ItemId, using greenDAO's AbstractDao. createTable and dropTable manage the schema. The base
 * class calls bindValues to write an entity into insert or update statements, and calls readKey
 * and readEntity to turn cursor rows back into keys and objects. The column order in Properties,
 * in the DDL, in the bind indices and in the cursor offsets all line up, so a new column must be
 * added in every one of these places.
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
  * DAO for table "ReserveItemSetting".
*/
public class ReserveItemSettingBeanDao extends AbstractDao<ReserveItemSettingBean, String> {

    public static final String TABLENAME = "ReserveItemSetting";

    /**
     * Properties of entity ReserveItemSettingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give each column's position: bindValues binds ordinal+1 and readEntity
         * reads offset+ordinal. Only ItemId has the primary-key flag set.
         */
        public final static Property ItemId = new Property(0, String.class, "ItemId", true, "ItemId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
        public final static Property Index = new Property(2, String.class, "Index", false, "Index");
    }


    public ReserveItemSettingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ReserveItemSettingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Index column name is quoted because INDEX is an SQL keyword. ItemId and BranchId are
        // NOT NULL, while Index may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ReserveItemSetting\" (" + //
                "\"ItemId\" TEXT PRIMARY KEY NOT NULL ," + // 0: ItemId
                "\"BranchId\" TEXT NOT NULL ," + // 1: BranchId
                "\"Index\" TEXT);"); // 2: Index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReserveItemSetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReserveItemSettingBean entity) {
        // The statement may be reused for several entities. Clearing first stops a previous
        // entity's Index from staying bound when this one's Index is null, so parameter 3 is left
        // as SQL NULL.
        stmt.clearBindings();
        stmt.bindString(1, entity.getItemId());
        stmt.bindString(2, entity.getBranchId());
 
        String Index = entity.getIndex();
        if (Index != null) {
            stmt.bindString(3, Index);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReserveItemSettingBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getItemId());
        stmt.bindString(2, entity.getBranchId());
 
        String Index = entity.getIndex();
        if (Index != null) {
            stmt.bindString(3, Index);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text primary key from the first of this entity's columns; offset skips any
        // columns that come before them in the row.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReserveItemSettingBean readEntity(Cursor cursor, int offset) {
        // Index is checked with isNull so that a NULL column becomes a null field. ItemId and
        // BranchId are read directly because their columns are NOT NULL.
        ReserveItemSettingBean entity = new ReserveItemSettingBean( //
            cursor.getString(offset + 0), // ItemId
            cursor.getString(offset + 1), // BranchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReserveItemSettingBean entity, int offset) {
        entity.setItemId(cursor.getString(offset + 0));
        entity.setBranchId(cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReserveItemSettingBean entity, long rowId) {
        // The key is the entity's own ItemId text, so the SQLite rowId returned by the insert is
        // ignored.
        return entity.getItemId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReserveItemSettingBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ReserveItemSettingBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
