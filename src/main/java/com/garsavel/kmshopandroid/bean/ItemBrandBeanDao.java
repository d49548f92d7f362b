/*
 * Maps ItemBrandBean objects to the "ItemBrand" table through greenDAO, with the String Id as
 * primary key. Id and Name are required. ParentId, HiddenFlag and Relation may be NULL. bindValues
 * leaves a slot unbound when its field is null, and readEntity turns SQL NULL back into Java null.
 * The column order in createTable, the bind indexes and the cursor offsets must stay aligned.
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
 * DAO for table "ItemBrand".
 */
public class ItemBrandBeanDao extends AbstractDao<ItemBrandBean, String> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ItemBrand";

    /**
     * Properties of entity ItemBrandBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true make Id the primary key; the ordinals double as the readEntity cursor
         * offsets.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property ParentId = new Property(2, String.class, "ParentId", false, "ParentId");
        public final static Property HiddenFlag = new Property(3, String.class, "HiddenFlag", false, "HiddenFlag");
        public final static Property Relation = new Property(4, String.class, "Relation", false, "Relation");
    };


    public ItemBrandBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemBrandBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Id and Name are NOT NULL, while the last three columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemBrand\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"ParentId\" TEXT," + // 2: ParentId
                "\"HiddenFlag\" TEXT," + // 3: HiddenFlag
                "\"Relation\" TEXT);"); // 4: Relation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemBrand\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBrandBean entity) {
        // Clearing is what makes a skipped null field write NULL; without it, a reused statement
        // would keep the previous entity's value in that slot.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String ParentId = entity.getParentId();
        // When ParentId is null, index 3 is left unbound and the column becomes NULL.
        if (ParentId != null) {
            stmt.bindString(3, ParentId);
        }
 
        String HiddenFlag = entity.getHiddenFlag();
        if (HiddenFlag != null) {
            stmt.bindString(4, HiddenFlag);
        }
 
        String Relation = entity.getRelation();
        if (Relation != null) {
            stmt.bindString(5, Relation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBrandBean entity) {
        // Same binding as the DatabaseStatement overload, for SQLiteStatement; keep both
        // identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(3, ParentId);
        }
 
        String HiddenFlag = entity.getHiddenFlag();
        if (HiddenFlag != null) {
            stmt.bindString(4, HiddenFlag);
        }
 
        String Relation = entity.getRelation();
        if (Relation != null) {
            stmt.bindString(5, Relation);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ItemBrandBean entity, long rowId) {
        // The key is the entity's own Id string, so rowId plays no part and Id must be set before
        // insert.
        return entity.getId();
    }
    
    @Override
    public String getKey(ItemBrandBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemBrandBean entity) {
        // Always throws for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refill existing instances through the three-argument readEntity.
        return true;
    }
    
    @Override
    public ItemBrandBean readEntity(Cursor cursor, int offset) {
        // Required columns are read directly; the nullable ones check isNull first so NULL becomes
        // null rather than whatever getString returns for it.
        ItemBrandBean entity = new ItemBrandBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ParentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // HiddenFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Relation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemBrandBean entity, int offset) {
        // Refills an existing instance using the same offsets and null handling as the constructor
        // path.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHiddenFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the Id column at offset.
        return cursor.getString(offset + 0);
    }    
}
