/*
 * Persists ItemColorSizeRnBean objects in the SQLite table ItemColorSizeRn via greenDAO's
 * AbstractDao, using the Long FlowId as key. Writes go through bindValues, which fills a reused
 * statement from the getters. Reads go through readKey and the two readEntity forms, which pull
 * columns from a cursor starting at a given offset. The five columns share one fixed order, with
 * Properties ordinal n being cursor column offset+n and statement index n+1, and only ColSize may
 * be NULL.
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
 * DAO for table "ItemColorSizeRn".
*/
public class ItemColorSizeRnBeanDao extends AbstractDao<ItemColorSizeRnBean, Long> {

    public static final String TABLENAME = "ItemColorSizeRn";

    /**
     * Properties of entity ItemColorSizeRnBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes FlowId the primary key property; reordering these entries without
         * changing the table and the cursor reads would misalign columns.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property ItemId = new Property(1, String.class, "ItemId", false, "ItemId");
        public final static Property CsColorId = new Property(2, String.class, "CsColorId", false, "CsColorId");
        public final static Property CsSizeId = new Property(3, String.class, "CsSizeId", false, "CsSizeId");
        public final static Property ColSize = new Property(4, String.class, "ColSize", false, "ColSize");
    };


    public ItemColorSizeRnBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemColorSizeRnBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, so the call does nothing when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ItemColorSizeRn\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"ItemId\" TEXT NOT NULL ," + // 1: ItemId
                "\"CsColorId\" TEXT NOT NULL ," + // 2: CsColorId
                "\"CsSizeId\" TEXT NOT NULL ," + // 3: CsSizeId
                "\"ColSize\" TEXT);"); // 4: ColSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemColorSizeRn\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemColorSizeRnBean entity) {
        // Cleared first so that a null ColSize, which skips index 5, leaves NULL there instead of
        // the value bound for the previous entity.
        stmt.clearBindings();
        // getFlowId returns a Long that is unboxed here, so a null FlowId throws
        // NullPointerException; ItemId, CsColorId and CsSizeId are also bound with no null check.
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
        stmt.bindString(3, entity.getCsColorId());
        stmt.bindString(4, entity.getCsSizeId());
 
        String ColSize = entity.getColSize();
        if (ColSize != null) {
            stmt.bindString(5, ColSize);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemColorSizeRnBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getItemId());
        stmt.bindString(3, entity.getCsColorId());
        stmt.bindString(4, entity.getCsSizeId());
 
        String ColSize = entity.getColSize();
        if (ColSize != null) {
            stmt.bindString(5, ColSize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2, as when the row also carries two columns of another table, FlowId is
        // column 2 and ColSize is column 6.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemColorSizeRnBean readEntity(Cursor cursor, int offset) {
        // Only ColSize is tested with isNull before reading, since it is the one column allowed to
        // be NULL.
        ItemColorSizeRnBean entity = new ItemColorSizeRnBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // ItemId
            cursor.getString(offset + 2), // CsColorId
            cursor.getString(offset + 3), // CsSizeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ColSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemColorSizeRnBean entity, int offset) {
        // Refreshes an existing object in place rather than building a new one, reading the same
        // five columns.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setItemId(cursor.getString(offset + 1));
        entity.setCsColorId(cursor.getString(offset + 2));
        entity.setCsSizeId(cursor.getString(offset + 3));
        entity.setColSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemColorSizeRnBean entity, long rowId) {
        // FlowId is INTEGER PRIMARY KEY, so SQLite's new row id is its value; storing it gives the
        // bean its key after insert.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemColorSizeRnBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ItemColorSizeRnBean entity) {
        // Always throws, for any entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
