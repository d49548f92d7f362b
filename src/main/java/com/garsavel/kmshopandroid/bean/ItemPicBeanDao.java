/*
 * Persists ItemPicBean objects in the SQLite table ItemPic through greenDAO's AbstractDao, with
 * Void as the key type because the table declares no primary key. createTable and dropTable manage
 * the schema, and bindValues fills a reused statement from the five getters. readEntity builds or
 * refills a bean from a cursor row starting at an offset. readKey, getKey and updateKeyAfterInsert
 * only return null, so rows are reached through queries on columns such as Properties.ItemId
 * rather than by key.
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
 * DAO for table "ItemPic".
*/
public class ItemPicBeanDao extends AbstractDao<ItemPicBean, Void> {

    public static final String TABLENAME = "ItemPic";

    /**
     * Properties of entity ItemPicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every property has a false primary-key flag, FlowId included, which is why this DAO's
         * key type is Void.
         */
        public final static Property FlowId = new Property(0, String.class, "FlowId", false, "FlowId");
        public final static Property ItemId = new Property(1, String.class, "ItemId", false, "ItemId");
        public final static Property ItemPicture = new Property(2, String.class, "ItemPicture", false, "ItemPicture");
        public final static Property HTMLPric = new Property(3, String.class, "HTMLPric", false, "HTMLPric");
        public final static Property Memo = new Property(4, String.class, "Memo", false, "Memo");
    };


    public ItemPicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemPicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a primary key, so SQLite keeps only its own hidden row id. FlowId and
        // ItemId are NOT NULL, and the other three columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemPic\" (" + //
                "\"FlowId\" TEXT NOT NULL ," + // 0: FlowId
                "\"ItemId\" TEXT NOT NULL ," + // 1: ItemId
                "\"ItemPicture\" TEXT," + // 2: ItemPicture
                "\"HTMLPric\" TEXT," + // 3: HTMLPric
                "\"Memo\" TEXT);"); // 4: Memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemPic\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemPicBean entity) {
        // Three of the five values are skipped when null, so clearing first is what makes those
        // slots NULL instead of leaving the previous bean's text.
        stmt.clearBindings();
        // FlowId and ItemId are bound unchecked, matching their NOT NULL columns, so both must be
        // set before insert.
        stmt.bindString(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
 
        String ItemPicture = entity.getItemPicture();
        if (ItemPicture != null) {
            stmt.bindString(3, ItemPicture);
        }
 
        String HTMLPric = entity.getHTMLPric();
        if (HTMLPric != null) {
            stmt.bindString(4, HTMLPric);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(5, Memo);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemPicBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
 
        String ItemPicture = entity.getItemPicture();
        if (ItemPicture != null) {
            stmt.bindString(3, ItemPicture);
        }
 
        String HTMLPric = entity.getHTMLPric();
        if (HTMLPric != null) {
            stmt.bindString(4, HTMLPric);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(5, Memo);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the offset goes unused and the result is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ItemPicBean readEntity(Cursor cursor, int offset) {
        // The three nullable columns, at offset+2 to offset+4, are tested with isNull; with offset
        // 0, Memo comes from column 4.
        ItemPicBean entity = new ItemPicBean( //
            cursor.getString(offset + 0), // FlowId
            cursor.getString(offset + 1), // ItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ItemPicture
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // HTMLPric
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Memo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemPicBean entity, int offset) {
        // Overwrites all five fields of an existing bean in place from the same columns.
        entity.setFlowId(cursor.getString(offset + 0));
        entity.setItemId(cursor.getString(offset + 1));
        entity.setItemPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHTMLPric(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ItemPicBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ItemPicBean entity) {
        // No key exists, so null is returned even for a fully filled bean.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ItemPicBean entity) {
        // Always false, consistent with getKey never returning a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
