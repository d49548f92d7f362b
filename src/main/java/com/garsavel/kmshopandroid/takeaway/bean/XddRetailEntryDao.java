/*
 * Maps XddRetailEntry objects to and from the XddRetailEntry SQLite table for the greenDAO
 * framework. Properties, createTable, both bindValues methods and both readEntity methods follow
 * one fixed column order. A column's property ordinal therefore equals its cursor offset and its
 * bind index minus one. Writes go through bindValues, which copies every field into a prepared
 * statement; reads go through readEntity, which builds or refills an entity from a cursor row. The
 * key is the entity's own text id, not the SQLite row id.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsavel.kmshopandroid.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "XddRetailEntry".
*/
public class XddRetailEntryDao extends AbstractDao<XddRetailEntry, String> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "XddRetailEntry";

    /**
     * Properties of entity XddRetailEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name,
         * and only Id is flagged as key. The ordinal is the cursor offset readEntity uses: OrderId
         * has ordinal 9, is read at offset + 9 and is bound at index 10.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property AppFoodCode = new Property(1, String.class, "appFoodCode", false, "appFoodCode");
        public final static Property AppSkusId = new Property(2, String.class, "appSkusId", false, "appSkusId");
        public final static Property BoxNum = new Property(3, int.class, "boxNum", false, "boxNum");
        public final static Property BoxPrice = new Property(4, double.class, "boxPrice", false, "boxPrice");
        public final static Property CartId = new Property(5, int.class, "cartId", false, "cartId");
        public final static Property FoodId = new Property(6, int.class, "foodId", false, "foodId");
        public final static Property FoodName = new Property(7, String.class, "foodName", false, "foodName");
        public final static Property FoodProperty = new Property(8, String.class, "foodProperty", false, "foodProperty");
        public final static Property OrderId = new Property(9, int.class, "orderId", false, "orderId");
        public final static Property Price = new Property(10, double.class, "price", false, "price");
        public final static Property Quantity = new Property(11, int.class, "quantity", false, "quantity");
        public final static Property Spec = new Property(12, String.class, "spec", false, "spec");
        public final static Property Unit = new Property(13, String.class, "unit", false, "unit");
        public final static Property Upc = new Property(14, String.class, "upc", false, "upc");
    }


    public XddRetailEntryDao(DaoConfig config) {
        super(config);
    }
    
    public XddRetailEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "XddRetailEntry"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and string fields get nullable TEXT, except id,
        // which is the TEXT primary key. The column order here must stay the same as in Properties
        // and in the bind and read methods.
        db.execSQL("CREATE TABLE " + constraint + "\"XddRetailEntry\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"appFoodCode\" TEXT," + // 1: appFoodCode
                "\"appSkusId\" TEXT," + // 2: appSkusId
                "\"boxNum\" INTEGER NOT NULL ," + // 3: boxNum
                "\"boxPrice\" REAL NOT NULL ," + // 4: boxPrice
                "\"cartId\" INTEGER NOT NULL ," + // 5: cartId
                "\"foodId\" INTEGER NOT NULL ," + // 6: foodId
                "\"foodName\" TEXT," + // 7: foodName
                "\"foodProperty\" TEXT," + // 8: foodProperty
                "\"orderId\" INTEGER NOT NULL ," + // 9: orderId
                "\"price\" REAL NOT NULL ," + // 10: price
                "\"quantity\" INTEGER NOT NULL ," + // 11: quantity
                "\"spec\" TEXT," + // 12: spec
                "\"unit\" TEXT," + // 13: unit
                "\"upc\" TEXT);"); // 14: upc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "XddRetailEntry", which
        // succeeds even when the table is absent. With false, a missing table makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XddRetailEntry\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity into a prepared insert or update statement using 1-based indexes, one more
     * than each column's property ordinal. It must stay in step with the SQLiteStatement overload
     * below, which does the same through the Android type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, XddRetailEntry entity) {
        // Statements can be reused across rows, and null strings are skipped rather than bound.
        // Clearing first makes each skipped parameter NULL instead of keeping the previous row's
        // value.
        stmt.clearBindings();
 
        // Unlike the other strings, id is bound without a null check, since its column is the NOT
        // NULL primary key.
        stmt.bindString(1, entity.getId());
 
        String appFoodCode = entity.getAppFoodCode();
        if (appFoodCode != null) {
            stmt.bindString(2, appFoodCode);
        }
 
        String appSkusId = entity.getAppSkusId();
        if (appSkusId != null) {
            stmt.bindString(3, appSkusId);
        }
        // Primitive fields need no null check, and an unset int or double is written as 0.
        stmt.bindLong(4, entity.getBoxNum());
        stmt.bindDouble(5, entity.getBoxPrice());
        stmt.bindLong(6, entity.getCartId());
        stmt.bindLong(7, entity.getFoodId());
 
        String foodName = entity.getFoodName();
        if (foodName != null) {
            stmt.bindString(8, foodName);
        }
 
        String foodProperty = entity.getFoodProperty();
        if (foodProperty != null) {
            stmt.bindString(9, foodProperty);
        }
        stmt.bindLong(10, entity.getOrderId());
        stmt.bindDouble(11, entity.getPrice());
        stmt.bindLong(12, entity.getQuantity());
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(13, spec);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String upc = entity.getUpc();
        if (upc != null) {
            stmt.bindString(15, upc);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, index for index, so a change to one
     * must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XddRetailEntry entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        String appFoodCode = entity.getAppFoodCode();
        if (appFoodCode != null) {
            stmt.bindString(2, appFoodCode);
        }
 
        String appSkusId = entity.getAppSkusId();
        if (appSkusId != null) {
            stmt.bindString(3, appSkusId);
        }
        stmt.bindLong(4, entity.getBoxNum());
        stmt.bindDouble(5, entity.getBoxPrice());
        stmt.bindLong(6, entity.getCartId());
        stmt.bindLong(7, entity.getFoodId());
 
        String foodName = entity.getFoodName();
        if (foodName != null) {
            stmt.bindString(8, foodName);
        }
 
        String foodProperty = entity.getFoodProperty();
        if (foodProperty != null) {
            stmt.bindString(9, foodProperty);
        }
        stmt.bindLong(10, entity.getOrderId());
        stmt.bindDouble(11, entity.getPrice());
        stmt.bindLong(12, entity.getQuantity());
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(13, spec);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String upc = entity.getUpc();
        if (upc != null) {
            stmt.bindString(15, upc);
        }
    }

    /**
     * The table's key is the caller-supplied text id, so the SQLite rowId from the insert is
     * ignored and the entity keeps its own id.
     */
    @Override
    protected final String updateKeyAfterInsert(XddRetailEntry entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns null for a null entity rather than throwing.
     */
    @Override
    public String getKey(XddRetailEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calling this always throws UnsupportedOperationException, so callers cannot use it to ask
     * whether an entity already has an id.
     */
    @Override
    public boolean hasKey(XddRetailEntry entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets the framework refill an existing instance through the setter-based
     * readEntity below, instead of only constructing new ones.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row starting at offset, reading columns in constructor-argument
     * order. Nullable text columns are tested with isNull so that SQL NULL becomes Java null,
     * while the NOT NULL numeric columns are read directly.
     */
    @Override
    public XddRetailEntry readEntity(Cursor cursor, int offset) {
        XddRetailEntry entity = new XddRetailEntry( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appFoodCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appSkusId
            cursor.getInt(offset + 3), // boxNum
            cursor.getDouble(offset + 4), // boxPrice
            cursor.getInt(offset + 5), // cartId
            cursor.getInt(offset + 6), // foodId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // foodName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // foodProperty
            cursor.getInt(offset + 9), // orderId
            cursor.getDouble(offset + 10), // price
            cursor.getInt(offset + 11), // quantity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // spec
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // upc
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets as the
     * constructing overload, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, XddRetailEntry entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setAppFoodCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppSkusId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBoxNum(cursor.getInt(offset + 3));
        entity.setBoxPrice(cursor.getDouble(offset + 4));
        entity.setCartId(cursor.getInt(offset + 5));
        entity.setFoodId(cursor.getInt(offset + 6));
        entity.setFoodName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFoodProperty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderId(cursor.getInt(offset + 9));
        entity.setPrice(cursor.getDouble(offset + 10));
        entity.setQuantity(cursor.getInt(offset + 11));
        entity.setSpec(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Reads only the id column at offset + 0, so the key can be read without building the whole
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }
    
}
