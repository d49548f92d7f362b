/*
 * Maps ItemClsBean objects to the "ItemCls" table through greenDAO, keyed by the String Id. Id,
 * Name, Level, BottomClsFlag, CommissionRate and PosSale are NOT NULL and always bound. ParentId,
 * isdisplay, isSell and StockNegative may be NULL: bindValues skips them when null, and readEntity
 * maps SQL NULL back to null. The Properties ordinals, the column order, the 1-based bind indexes
 * and the cursor offsets all describe one ten-column layout. The in-memory child list of
 * ItemClsBean is not part of it.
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
 * DAO for table "ItemCls".
 */
public class ItemClsBeanDao extends AbstractDao<ItemClsBean, String> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ItemCls";

    /**
     * Properties of entity ItemClsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true make Id the primary key; each ordinal is also the readEntity cursor
         * offset.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property ParentId = new Property(2, String.class, "ParentId", false, "ParentId");
        public final static Property Level = new Property(3, String.class, "Level", false, "Level");
        public final static Property BottomClsFlag = new Property(4, String.class, "BottomClsFlag", false, "BottomClsFlag");
        public final static Property CommissionRate = new Property(5, double.class, "CommissionRate", false, "CommissionRate");
        public final static Property PosSale = new Property(6, String.class, "PosSale", false, "PosSale");
        /**
         * The Java constant is Isdisplay, but the stored column name is lowercase "isdisplay";
         * IsSell likewise maps to "isSell".
         */
        public final static Property Isdisplay = new Property(7, String.class, "isdisplay", false, "isdisplay");
        public final static Property IsSell = new Property(8, String.class, "isSell", false, "isSell");
        public final static Property StockNegative = new Property(9, String.class, "StockNegative", false, "StockNegative");
    };


    public ItemClsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemClsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Required and nullable columns are interleaved: ParentId, ordinal 2, is nullable between
        // the NOT NULL Name and Level.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemCls\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"ParentId\" TEXT," + // 2: ParentId
                "\"Level\" TEXT NOT NULL ," + // 3: Level
                "\"BottomClsFlag\" TEXT NOT NULL ," + // 4: BottomClsFlag
                "\"CommissionRate\" REAL NOT NULL ," + // 5: CommissionRate
                "\"PosSale\" TEXT NOT NULL ," + // 6: PosSale
                "\"isdisplay\" TEXT," + // 7: Isdisplay
                "\"isSell\" TEXT," + // 8: IsSell
                "\"StockNegative\" TEXT);"); // 9: StockNegative
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is absent does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemCls\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemClsBean entity) {
        // Clearing ensures each slot skipped for a null field binds as NULL, not as a value from
        // an earlier entity.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String ParentId = entity.getParentId();
        // A null ParentId leaves index 3 unbound, so the column stores NULL.
        if (ParentId != null) {
            stmt.bindString(3, ParentId);
        }
        // Level, BottomClsFlag and PosSale are bound with no null check, matching their NOT NULL
        // columns.
        stmt.bindString(4, entity.getLevel());
        stmt.bindString(5, entity.getBottomClsFlag());
        // CommissionRate is primitive, so it always binds a number, 0.0 when never set.
        stmt.bindDouble(6, entity.getCommissionRate());
        stmt.bindString(7, entity.getPosSale());
 
        String Isdisplay = entity.getIsdisplay();
        // The three trailing optional fields follow the same skip-on-null rule at indexes 8, 9 and
        // 10.
        if (Isdisplay != null) {
            stmt.bindString(8, Isdisplay);
        }
 
        String IsSell = entity.getIsSell();
        if (IsSell != null) {
            stmt.bindString(9, IsSell);
        }
 
        String StockNegative = entity.getStockNegative();
        if (StockNegative != null) {
            stmt.bindString(10, StockNegative);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for SQLiteStatement; keep both identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemClsBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindString(3, ParentId);
        }
        stmt.bindString(4, entity.getLevel());
        stmt.bindString(5, entity.getBottomClsFlag());
        stmt.bindDouble(6, entity.getCommissionRate());
        stmt.bindString(7, entity.getPosSale());
 
        String Isdisplay = entity.getIsdisplay();
        if (Isdisplay != null) {
            stmt.bindString(8, Isdisplay);
        }
 
        String IsSell = entity.getIsSell();
        if (IsSell != null) {
            stmt.bindString(9, IsSell);
        }
 
        String StockNegative = entity.getStockNegative();
        if (StockNegative != null) {
            stmt.bindString(10, StockNegative);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ItemClsBean entity, long rowId) {
        // The key is the entity's own Id, so rowId is ignored and Id must be set before insert.
        return entity.getId();
    }
    
    @Override
    public String getKey(ItemClsBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemClsBean entity) {
        // Always throws for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refill existing instances through the three-argument readEntity.
        return true;
    }
    
    @Override
    public ItemClsBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 9 follow the Properties ordinals; only offsets 2, 7, 8 and 9 check isNull,
        // because only those columns can hold NULL.
        ItemClsBean entity = new ItemClsBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ParentId
            cursor.getString(offset + 3), // Level
            cursor.getString(offset + 4), // BottomClsFlag
            cursor.getDouble(offset + 5), // CommissionRate
            cursor.getString(offset + 6), // PosSale
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Isdisplay
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IsSell
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // StockNegative
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemClsBean entity, int offset) {
        // Refills an existing instance in place; itemClsBeanList is left as it was, since no
        // column feeds it.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.getString(offset + 3));
        entity.setBottomClsFlag(cursor.getString(offset + 4));
        entity.setCommissionRate(cursor.getDouble(offset + 5));
        entity.setPosSale(cursor.getString(offset + 6));
        entity.setIsdisplay(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSell(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStockNegative(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the Id column at offset.
        return cursor.getString(offset + 0);
    }    
}
