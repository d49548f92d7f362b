/*
 * Maps ItemBranchBean objects to the "ItemBranch" SQLite table through greenDAO's AbstractDao,
 * keyed by a REAL FlowId column. createTable must run before any other call touches the table. On
 * the way in, bindValues copies the entity's ten getters into statement slots 1 to 10. On the way
 * out, readEntity and readKey read the same fields back from cursor positions offset+0 to
 * offset+9. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets all describe one layout, so a column change must be made in every one of them.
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
 * DAO for table "ItemBranch".
 */
public class ItemBranchBeanDao extends AbstractDao<ItemBranchBean, Double> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ItemBranch";

    /**
     * Properties of entity ItemBranchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset that
         * readEntity uses; true marks FlowId as the primary key.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
        public final static Property ItemId = new Property(2, String.class, "ItemId", false, "ItemId");
        public final static Property RetailPrice = new Property(3, double.class, "RetailPrice", false, "RetailPrice");
        public final static Property MinRetailPrice = new Property(4, double.class, "MinRetailPrice", false, "MinRetailPrice");
        public final static Property VipPrice = new Property(5, double.class, "VipPrice", false, "VipPrice");
        public final static Property VipPrice2 = new Property(6, double.class, "VipPrice2", false, "VipPrice2");
        public final static Property VipPrice3 = new Property(7, double.class, "VipPrice3", false, "VipPrice3");
        public final static Property VipPrice4 = new Property(8, double.class, "VipPrice4", false, "VipPrice4");
        public final static Property VipPrice5 = new Property(9, double.class, "VipPrice5", false, "VipPrice5");
    };


    public ItemBranchBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also attaches the DaoSession.
     */
    public ItemBranchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, SQLite skips creation instead of failing when the table is already
        // there, so the call can be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column is declared NOT NULL, matching the primitive doubles and the unconditional
        // binds below.
        db.execSQL("CREATE TABLE " + constraint + "\"ItemBranch\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"BranchId\" TEXT NOT NULL ," + // 1: BranchId
                "\"ItemId\" TEXT NOT NULL ," + // 2: ItemId
                "\"RetailPrice\" REAL NOT NULL ," + // 3: RetailPrice
                "\"MinRetailPrice\" REAL NOT NULL ," + // 4: MinRetailPrice
                "\"VipPrice\" REAL NOT NULL ," + // 5: VipPrice
                "\"VipPrice2\" REAL NOT NULL ," + // 6: VipPrice2
                "\"VipPrice3\" REAL NOT NULL ," + // 7: VipPrice3
                "\"VipPrice4\" REAL NOT NULL ," + // 8: VipPrice4
                "\"VipPrice5\" REAL NOT NULL );"); // 9: VipPrice5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is absent does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ItemBranch\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBranchBean entity) {
        // Clearing first stops values left over from a previous entity from staying on a reused
        // statement.
        stmt.clearBindings();
        // Bind indexes are 1-based, so column ordinal n goes to index n+1; for example
        // RetailPrice, ordinal 3, binds at 4.
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindString(2, entity.getBranchId());
        stmt.bindString(3, entity.getItemId());
        stmt.bindDouble(4, entity.getRetailPrice());
        stmt.bindDouble(5, entity.getMinRetailPrice());
        stmt.bindDouble(6, entity.getVipPrice());
        stmt.bindDouble(7, entity.getVipPrice2());
        stmt.bindDouble(8, entity.getVipPrice3());
        stmt.bindDouble(9, entity.getVipPrice4());
        stmt.bindDouble(10, entity.getVipPrice5());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBranchBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both overloads
        // must stay in step when a column changes.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindString(2, entity.getBranchId());
        stmt.bindString(3, entity.getItemId());
        stmt.bindDouble(4, entity.getRetailPrice());
        stmt.bindDouble(5, entity.getMinRetailPrice());
        stmt.bindDouble(6, entity.getVipPrice());
        stmt.bindDouble(7, entity.getVipPrice2());
        stmt.bindDouble(8, entity.getVipPrice3());
        stmt.bindDouble(9, entity.getVipPrice4());
        stmt.bindDouble(10, entity.getVipPrice5());
    }

    @Override
    protected final Double updateKeyAfterInsert(ItemBranchBean entity, long rowId) {
        // The key is the entity's own FlowId and rowId is ignored, since a REAL primary key is not
        // SQLite's rowid alias; the entity must carry its FlowId before insert.
        return entity.getFlowId();
    }
    
    @Override
    public Double getKey(ItemBranchBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemBranchBean entity) {
        // This DAO always throws here, so callers cannot ask it whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill existing instances through the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public ItemBranchBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's fields start, so rows whose columns
        // begin after position 0 can still be read.
        ItemBranchBean entity = new ItemBranchBean( //
            cursor.getDouble(offset + 0), // FlowId
            cursor.getString(offset + 1), // BranchId
            cursor.getString(offset + 2), // ItemId
            cursor.getDouble(offset + 3), // RetailPrice
            cursor.getDouble(offset + 4), // MinRetailPrice
            cursor.getDouble(offset + 5), // VipPrice
            cursor.getDouble(offset + 6), // VipPrice2
            cursor.getDouble(offset + 7), // VipPrice3
            cursor.getDouble(offset + 8), // VipPrice4
            cursor.getDouble(offset + 9) // VipPrice5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemBranchBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor path
        // above.
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setBranchId(cursor.getString(offset + 1));
        entity.setItemId(cursor.getString(offset + 2));
        entity.setRetailPrice(cursor.getDouble(offset + 3));
        entity.setMinRetailPrice(cursor.getDouble(offset + 4));
        entity.setVipPrice(cursor.getDouble(offset + 5));
        entity.setVipPrice2(cursor.getDouble(offset + 6));
        entity.setVipPrice3(cursor.getDouble(offset + 7));
        entity.setVipPrice4(cursor.getDouble(offset + 8));
        entity.setVipPrice5(cursor.getDouble(offset + 9));
     }
    
    @Override
    public Double readKey(Cursor cursor, int offset) {
        // Reads only the FlowId column at offset and boxes it to Double.
        return cursor.getDouble(offset + 0);
    }    
}
