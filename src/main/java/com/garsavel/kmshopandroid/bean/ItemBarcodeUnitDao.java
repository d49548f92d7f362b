/*
 * Maps rows of the ItemBarcodeUnit SQLite table to ItemBarcodeUnit objects for greenDAO's
 * AbstractDao, keyed by a Long FlowId. Each row has four nullable text columns and eleven non-null
 * numeric columns (UnitFactor plus ten price columns). Four places share one column order: the
 * Properties ordinals, the column list in createTable, the 1-based bind indexes in bindValues and
 * the cursor offsets in readEntity. Adding or reordering a column therefore means changing all
 * four together. On insert, AbstractDao binds through bindValues and then stores the new row id
 * with updateKeyAfterInsert; on load it uses readKey and readEntity at a given cursor offset.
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
 * DAO for table "ItemBarcodeUnit".
*/
public class ItemBarcodeUnitDao extends AbstractDao<ItemBarcodeUnit, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable, so renaming the table means
     * editing all three.
     */
    public static final String TABLENAME = "ItemBarcodeUnit";

    /**
     * Properties of entity ItemBarcodeUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Properties are listed by ordinal from 0 to 15, and only FlowId carries the primary-key
         * flag. QueryBuilder conditions refer to these constants, and the ordinals double as
         * cursor offsets in readEntity.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property ItemId = new Property(1, String.class, "ItemId", false, "ItemId");
        public final static Property Barcode = new Property(2, String.class, "Barcode", false, "Barcode");
        public final static Property BarcodeName = new Property(3, String.class, "BarcodeName", false, "BarcodeName");
        public final static Property UnitId = new Property(4, String.class, "UnitId", false, "UnitId");
        /**
         * UnitFactor and every price after it are primitive double, in step with the REAL NOT NULL
         * columns in createTable, so they are never null.
         */
        public final static Property UnitFactor = new Property(5, double.class, "UnitFactor", false, "UnitFactor");
        public final static Property PurchasePrice = new Property(6, double.class, "PurchasePrice", false, "PurchasePrice");
        public final static Property SalesPrice = new Property(7, double.class, "SalesPrice", false, "SalesPrice");
        public final static Property RetailPrice = new Property(8, double.class, "RetailPrice", false, "RetailPrice");
        public final static Property MinRetailPrice = new Property(9, double.class, "MinRetailPrice", false, "MinRetailPrice");
        public final static Property DeliveryPrice = new Property(10, double.class, "DeliveryPrice", false, "DeliveryPrice");
        public final static Property VipPrice = new Property(11, double.class, "VipPrice", false, "VipPrice");
        public final static Property VipPrice2 = new Property(12, double.class, "VipPrice2", false, "VipPrice2");
        public final static Property VipPrice3 = new Property(13, double.class, "VipPrice3", false, "VipPrice3");
        public final static Property VipPrice4 = new Property(14, double.class, "VipPrice4", false, "VipPrice4");
        public final static Property VipPrice5 = new Property(15, double.class, "VipPrice5", false, "VipPrice5");
    }


    /**
     * Creates the DAO without a session; the next constructor also passes a DaoSession to
     * AbstractDao.
     */
    public ItemBarcodeUnitDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the DaoSession is passed straight through to AbstractDao.
     */
    public ItemBarcodeUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix becomes IF NOT EXISTS, so a second call on a database
        // that already has the table is harmless rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is declared INTEGER PRIMARY KEY, making it SQLite's row id. ItemId, Barcode,
        // BarcodeName and UnitId accept NULL, while UnitFactor and all ten prices are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemBarcodeUnit\" (" +
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"ItemId\" TEXT," + // 1: ItemId
                "\"Barcode\" TEXT," + // 2: Barcode
                "\"BarcodeName\" TEXT," + // 3: BarcodeName
                "\"UnitId\" TEXT," + // 4: UnitId
                "\"UnitFactor\" REAL NOT NULL ," + // 5: UnitFactor
                "\"PurchasePrice\" REAL NOT NULL ," + // 6: PurchasePrice
                "\"SalesPrice\" REAL NOT NULL ," + // 7: SalesPrice
                "\"RetailPrice\" REAL NOT NULL ," + // 8: RetailPrice
                "\"MinRetailPrice\" REAL NOT NULL ," + // 9: MinRetailPrice
                "\"DeliveryPrice\" REAL NOT NULL ," + // 10: DeliveryPrice
                "\"VipPrice\" REAL NOT NULL ," + // 11: VipPrice
                "\"VipPrice2\" REAL NOT NULL ," + // 12: VipPrice2
                "\"VipPrice3\" REAL NOT NULL ," + // 13: VipPrice3
                "\"VipPrice4\" REAL NOT NULL ," + // 14: VipPrice4
                "\"VipPrice5\" REAL NOT NULL );"); // 15: VipPrice5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemBarcodeUnit\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBarcodeUnit entity) {
        // The statement is reused across entities, and null strings below are left unbound.
        // Clearing first makes such a slot NULL instead of the value bound for the previous
        // entity.
        stmt.clearBindings();
        // Bind indexes start at 1, one past the ordinal: FlowId goes to 1, UnitId (ordinal 4) to
        // 5, UnitFactor (ordinal 5) to 6, VipPrice5 (ordinal 15) to 16.
        stmt.bindLong(1, entity.getFlowId());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(2, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(3, Barcode);
        }
 
        String BarcodeName = entity.getBarcodeName();
        if (BarcodeName != null) {
            stmt.bindString(4, BarcodeName);
        }
 
        String UnitId = entity.getUnitId();
        if (UnitId != null) {
            stmt.bindString(5, UnitId);
        }
        // UnitFactor and the prices are bound without a null check, matching their NOT NULL
        // columns.
        stmt.bindDouble(6, entity.getUnitFactor());
        stmt.bindDouble(7, entity.getPurchasePrice());
        stmt.bindDouble(8, entity.getSalesPrice());
        stmt.bindDouble(9, entity.getRetailPrice());
        stmt.bindDouble(10, entity.getMinRetailPrice());
        stmt.bindDouble(11, entity.getDeliveryPrice());
        stmt.bindDouble(12, entity.getVipPrice());
        stmt.bindDouble(13, entity.getVipPrice2());
        stmt.bindDouble(14, entity.getVipPrice3());
        stmt.bindDouble(15, entity.getVipPrice4());
        stmt.bindDouble(16, entity.getVipPrice5());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBarcodeUnit entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's DatabaseStatement interface;
        // both bodies must bind the same sixteen values at the same indexes.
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
 
        String BarcodeName = entity.getBarcodeName();
        if (BarcodeName != null) {
            stmt.bindString(4, BarcodeName);
        }
 
        String UnitId = entity.getUnitId();
        if (UnitId != null) {
            stmt.bindString(5, UnitId);
        }
        stmt.bindDouble(6, entity.getUnitFactor());
        stmt.bindDouble(7, entity.getPurchasePrice());
        stmt.bindDouble(8, entity.getSalesPrice());
        stmt.bindDouble(9, entity.getRetailPrice());
        stmt.bindDouble(10, entity.getMinRetailPrice());
        stmt.bindDouble(11, entity.getDeliveryPrice());
        stmt.bindDouble(12, entity.getVipPrice());
        stmt.bindDouble(13, entity.getVipPrice2());
        stmt.bindDouble(14, entity.getVipPrice3());
        stmt.bindDouble(15, entity.getVipPrice4());
        stmt.bindDouble(16, entity.getVipPrice5());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // FlowId is read as a long from the first column of this entity's block, with no null
        // check since the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemBarcodeUnit readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 FlowId comes from
        // column 3, BarcodeName from column 6 and VipPrice5 from column 18. The four text columns
        // go through isNull first so SQL NULL maps to Java null.
        ItemBarcodeUnit entity = new ItemBarcodeUnit(
            cursor.getLong(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Barcode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BarcodeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UnitId
            cursor.getDouble(offset + 5), // UnitFactor
            cursor.getDouble(offset + 6), // PurchasePrice
            cursor.getDouble(offset + 7), // SalesPrice
            cursor.getDouble(offset + 8), // RetailPrice
            cursor.getDouble(offset + 9), // MinRetailPrice
            cursor.getDouble(offset + 10), // DeliveryPrice
            cursor.getDouble(offset + 11), // VipPrice
            cursor.getDouble(offset + 12), // VipPrice2
            cursor.getDouble(offset + 13), // VipPrice3
            cursor.getDouble(offset + 14), // VipPrice4
            cursor.getDouble(offset + 15) // VipPrice5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemBarcodeUnit entity, int offset) {
        // Refreshes an existing instance through its setters, using the same layout as the
        // constructor form and overwriting all sixteen fields.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBarcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarcodeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnitId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnitFactor(cursor.getDouble(offset + 5));
        entity.setPurchasePrice(cursor.getDouble(offset + 6));
        entity.setSalesPrice(cursor.getDouble(offset + 7));
        entity.setRetailPrice(cursor.getDouble(offset + 8));
        entity.setMinRetailPrice(cursor.getDouble(offset + 9));
        entity.setDeliveryPrice(cursor.getDouble(offset + 10));
        entity.setVipPrice(cursor.getDouble(offset + 11));
        entity.setVipPrice2(cursor.getDouble(offset + 12));
        entity.setVipPrice3(cursor.getDouble(offset + 13));
        entity.setVipPrice4(cursor.getDouble(offset + 14));
        entity.setVipPrice5(cursor.getDouble(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemBarcodeUnit entity, long rowId) {
        // Because FlowId aliases the row id, the id SQLite assigned on insert becomes the entity's
        // FlowId and is returned as its key.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemBarcodeUnit entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemBarcodeUnit entity) {
        // Every call throws UnsupportedOperationException, so hasKey is not usable for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares entities of this type updatable, consistent with the in-place readEntity
        // overload above.
        return true;
    }
    
}
