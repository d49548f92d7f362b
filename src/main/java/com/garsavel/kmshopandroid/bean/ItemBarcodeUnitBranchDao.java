/*
 * Maps rows of the ItemBarcodeUnitBranch SQLite table to ItemBarcodeUnitBranch objects for
 * greenDAO's AbstractDao, keyed by a Long FlowId. Four places follow one column order: the
 * Properties ordinals, the column list in createTable, the 1-based bind indexes in bindValues and
 * the cursor offsets in readEntity, so a column added or moved must change in all four. On insert,
 * AbstractDao binds the entity through bindValues and then calls updateKeyAfterInsert to copy the
 * new row id back into it. On load, it calls readKey and readEntity with the offset where this
 * entity's columns begin in the cursor row.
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
 * DAO for table "ItemBarcodeUnitBranch".
*/
public class ItemBarcodeUnitBranchDao extends AbstractDao<ItemBarcodeUnitBranch, Long> {

    /**
     * Holds the same table name that createTable and dropTable spell out literally, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "ItemBarcodeUnitBranch";

    /**
     * Properties of entity ItemBarcodeUnitBranch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, property name, primary-key flag and column
         * name; only FlowId is flagged as primary key. The ordinal equals the offset from the
         * entity's first column used by readEntity.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
        public final static Property ItemId = new Property(2, String.class, "ItemId", false, "ItemId");
        public final static Property Barcode = new Property(3, String.class, "Barcode", false, "Barcode");
        /**
         * The price properties are typed as primitive double, matching the REAL NOT NULL columns
         * in createTable, so none of them can be null.
         */
        public final static Property PurchasePrice = new Property(4, double.class, "PurchasePrice", false, "PurchasePrice");
        public final static Property SalesPrice = new Property(5, double.class, "SalesPrice", false, "SalesPrice");
        public final static Property RetailPrice = new Property(6, double.class, "RetailPrice", false, "RetailPrice");
        public final static Property DeliveryPrice = new Property(7, double.class, "DeliveryPrice", false, "DeliveryPrice");
        public final static Property VipPrice = new Property(8, double.class, "VipPrice", false, "VipPrice");
        public final static Property VipPrice2 = new Property(9, double.class, "VipPrice2", false, "VipPrice2");
        public final static Property VipPrice3 = new Property(10, double.class, "VipPrice3", false, "VipPrice3");
        public final static Property VipPrice4 = new Property(11, double.class, "VipPrice4", false, "VipPrice4");
        public final static Property VipPrice5 = new Property(12, double.class, "VipPrice5", false, "VipPrice5");
    }


    /**
     * Builds the DAO without a session; the overload below also hands a DaoSession to AbstractDao.
     */
    public ItemBarcodeUnitBranchDao(DaoConfig config) {
        super(config);
    }
    
    public ItemBarcodeUnitBranchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is an INTEGER PRIMARY KEY, which SQLite treats as the row id; the three TEXT
        // columns accept NULL and every price column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemBarcodeUnitBranch\" (" +
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"BranchId\" TEXT," + // 1: BranchId
                "\"ItemId\" TEXT," + // 2: ItemId
                "\"Barcode\" TEXT," + // 3: Barcode
                "\"PurchasePrice\" REAL NOT NULL ," + // 4: PurchasePrice
                "\"SalesPrice\" REAL NOT NULL ," + // 5: SalesPrice
                "\"RetailPrice\" REAL NOT NULL ," + // 6: RetailPrice
                "\"DeliveryPrice\" REAL NOT NULL ," + // 7: DeliveryPrice
                "\"VipPrice\" REAL NOT NULL ," + // 8: VipPrice
                "\"VipPrice2\" REAL NOT NULL ," + // 9: VipPrice2
                "\"VipPrice3\" REAL NOT NULL ," + // 10: VipPrice3
                "\"VipPrice4\" REAL NOT NULL ," + // 11: VipPrice4
                "\"VipPrice5\" REAL NOT NULL );"); // 12: VipPrice5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemBarcodeUnitBranch\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBarcodeUnitBranch entity) {
        // Clearing comes first because the statement is reused between entities: a null string
        // below is simply not bound, and without the clear that slot would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal n goes to index n+1: FlowId to 1, Barcode (ordinal
        // 3) to 4, VipPrice5 (ordinal 12) to 13.
        stmt.bindLong(1, entity.getFlowId());
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(2, BranchId);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(3, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(4, Barcode);
        }
        // Prices are bound without a null check, matching their NOT NULL columns.
        stmt.bindDouble(5, entity.getPurchasePrice());
        stmt.bindDouble(6, entity.getSalesPrice());
        stmt.bindDouble(7, entity.getRetailPrice());
        stmt.bindDouble(8, entity.getDeliveryPrice());
        stmt.bindDouble(9, entity.getVipPrice());
        stmt.bindDouble(10, entity.getVipPrice2());
        stmt.bindDouble(11, entity.getVipPrice3());
        stmt.bindDouble(12, entity.getVipPrice4());
        stmt.bindDouble(13, entity.getVipPrice5());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBarcodeUnitBranch entity) {
        // Same bindings as the SQLiteStatement overload, made through greenDAO's DatabaseStatement
        // wrapper; the two bodies must stay identical or inserts would differ by statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(2, BranchId);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(3, ItemId);
        }
 
        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(4, Barcode);
        }
        stmt.bindDouble(5, entity.getPurchasePrice());
        stmt.bindDouble(6, entity.getSalesPrice());
        stmt.bindDouble(7, entity.getRetailPrice());
        stmt.bindDouble(8, entity.getDeliveryPrice());
        stmt.bindDouble(9, entity.getVipPrice());
        stmt.bindDouble(10, entity.getVipPrice2());
        stmt.bindDouble(11, entity.getVipPrice3());
        stmt.bindDouble(12, entity.getVipPrice4());
        stmt.bindDouble(13, entity.getVipPrice5());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads FlowId as a long from the first column of this entity's block, with no null check
        // because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemBarcodeUnitBranch readEntity(Cursor cursor, int offset) {
        // Column positions are offset plus ordinal: with offset 5, FlowId comes from column 5 and
        // Barcode from column 8. Each string column is tested with isNull first so that SQL NULL
        // becomes Java null.
        ItemBarcodeUnitBranch entity = new ItemBarcodeUnitBranch(
            cursor.getLong(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BranchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ItemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Barcode
            cursor.getDouble(offset + 4), // PurchasePrice
            cursor.getDouble(offset + 5), // SalesPrice
            cursor.getDouble(offset + 6), // RetailPrice
            cursor.getDouble(offset + 7), // DeliveryPrice
            cursor.getDouble(offset + 8), // VipPrice
            cursor.getDouble(offset + 9), // VipPrice2
            cursor.getDouble(offset + 10), // VipPrice3
            cursor.getDouble(offset + 11), // VipPrice4
            cursor.getDouble(offset + 12) // VipPrice5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemBarcodeUnitBranch entity, int offset) {
        // Overwrites every field of an existing instance, using the same column layout as the
        // constructor form above.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPurchasePrice(cursor.getDouble(offset + 4));
        entity.setSalesPrice(cursor.getDouble(offset + 5));
        entity.setRetailPrice(cursor.getDouble(offset + 6));
        entity.setDeliveryPrice(cursor.getDouble(offset + 7));
        entity.setVipPrice(cursor.getDouble(offset + 8));
        entity.setVipPrice2(cursor.getDouble(offset + 9));
        entity.setVipPrice3(cursor.getDouble(offset + 10));
        entity.setVipPrice4(cursor.getDouble(offset + 11));
        entity.setVipPrice5(cursor.getDouble(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemBarcodeUnitBranch entity, long rowId) {
        // FlowId aliases the SQLite row id, so the row id returned by the insert is written into
        // the entity and returned as its key.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemBarcodeUnitBranch entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemBarcodeUnitBranch entity) {
        // Every call throws UnsupportedOperationException, so no caller can use hasKey with this
        // DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type may be updated, which the setter-based readEntity
        // overload supports.
        return true;
    }
    
}
