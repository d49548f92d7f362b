package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ItemBarcode".
 */
public class ItemBarcodeBeanDao extends AbstractDao<ItemBarcodeBean, Long> {

    public static final String TABLENAME = "ItemBarcode";

    /**
     * Properties of entity ItemBarcodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property ItemId = new Property(1, String.class, "ItemId", false, "ItemId");
        public final static Property Barcode = new Property(2, String.class, "Barcode", false, "Barcode");
    }


    public ItemBarcodeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ItemBarcodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ItemBarcode\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"ItemId\" TEXT," + // 1: ItemId
                "\"Barcode\" TEXT);"); // 2: Barcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemBarcode\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBarcodeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(2, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(3, Barcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBarcodeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(2, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(3, Barcode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ItemBarcodeBean readEntity(Cursor cursor, int offset) {
        ItemBarcodeBean entity = new ItemBarcodeBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Barcode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemBarcodeBean entity, int offset) {
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBarcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ItemBarcodeBean entity, long rowId) {
        entity.setFlowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ItemBarcodeBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemBarcodeBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
