/*
 * Maps BulletinTypeBean to the BULLETIN_TYPE_BEAN table through greenDAO's AbstractDao, using the
 * entity's own String Id as the primary key. createTable and dropTable handle the DDL. bindValues
 * fills statements on write, and readKey and readEntity rebuild objects from a cursor starting at
 * an offset. The Properties ordinals, the DDL column order, the bind indexes (ordinal plus one)
 * and the cursor offsets must all stay aligned.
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
 * DAO for table BULLETIN_TYPE_BEAN.
 */
public class BulletinTypeBeanDao extends AbstractDao<BulletinTypeBean, String> {

    public static final String TABLENAME = "BULLETIN_TYPE_BEAN";

    /**
     * Properties of entity BulletinTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ID column is a TEXT primary key, so SQLite does not fill it from the rowid and the
         * caller must supply it before insert.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Memo = new Property(2, String.class, "Memo", false, "MEMO");
    }


    public BulletinTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BulletinTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BULLETIN_TYPE_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"NAME\" TEXT NOT NULL ," + // 1: Name
                "\"MEMO\" TEXT);"); // 2: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BULLETIN_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BulletinTypeBean entity) {
        // Clearing first leaves MEMO NULL when this entity's Memo is null, instead of a value
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();
        // Id and Name are bound unchecked because both columns are NOT NULL.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(3, Memo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BulletinTypeBean entity) {
        // Same bindings as the DatabaseStatement overload; change both together.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(3, Memo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BulletinTypeBean readEntity(Cursor cursor, int offset) {
        // Memo is the only nullable column, so it alone goes through isNull.
        BulletinTypeBean entity = new BulletinTypeBean(
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Memo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BulletinTypeBean entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setMemo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BulletinTypeBean entity, long rowId) {
        // The rowid from the insert is ignored: with a TEXT primary key the key is the Id already
        // on the entity, which is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BulletinTypeBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BulletinTypeBean entity) {
        // Throws UnsupportedOperationException for any argument.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
