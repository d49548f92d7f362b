/*
 * Persists VipSettle records with greenDAO in a seven-column table that has no primary key, which
 * is why the key type is Void. createTable defines the uniqueness string, member id and amount as
 * NOT NULL and the other four columns as nullable. bindValues fills statement parameters 1 to 7 in
 * that order, and the readEntity overloads map a cursor row starting at a given offset back onto
 * an entity. Every key method returns null or false, so rows cannot be found, updated or deleted
 * by key through this DAO.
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
 * DAO for table "VipSettle".
*/
public class VipSettleDao extends AbstractDao<VipSettle, Void> {

    public static final String TABLENAME = "VipSettle";

    /**
     * Properties of entity VipSettle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UniquenessStr = new Property(0, String.class, "UniquenessStr", false, "UniquenessStr");
        /**
         * The property is named VipId, but its column is vipId. Queries built from this Property
         * use the column name.
         */
        public final static Property VipId = new Property(1, String.class, "VipId", false, "vipId");
        public final static Property SettleAmt = new Property(2, double.class, "SettleAmt", false, "SettleAmt");
        public final static Property OperId = new Property(3, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(4, String.class, "OperDate", false, "OperDate");
        public final static Property PayWay = new Property(5, String.class, "PayWay", false, "PayWay");
        public final static Property BranchId = new Property(6, String.class, "BranchId", false, "BranchId");
    }


    public VipSettleDao(DaoConfig config) {
        super(config);
    }
    
    public VipSettleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 0 to 2 are NOT NULL and columns 3 to 6 accept NULL. This split drives the null
        // checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"VipSettle\" (" + //
                "\"UniquenessStr\" TEXT NOT NULL ," + // 0: UniquenessStr
                "\"vipId\" TEXT NOT NULL ," + // 1: vipId
                "\"SettleAmt\" REAL NOT NULL ," + // 2: SettleAmt
                "\"OperId\" TEXT," + // 3: OperId
                "\"OperDate\" TEXT," + // 4: OperDate
                "\"PayWay\" TEXT," + // 5: PayWay
                "\"BranchId\" TEXT);"); // 6: BranchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipSettle\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipSettle entity) {
        // Clearing first matters because the optional parameters below are skipped when null.
        // Without the clear, a reused statement would keep the previous entity's values in those
        // slots instead of binding NULL.
        stmt.clearBindings();
        // UniquenessStr and VipId are bound without a null check into NOT NULL columns, so both
        // must be set before an insert.
        stmt.bindString(1, entity.getUniquenessStr());
        stmt.bindString(2, entity.getVipId());
        stmt.bindDouble(3, entity.getSettleAmt());
 
        // Each optional string is bound only when non-null, and an unbound parameter stays NULL
        // after clearBindings. For example, an entity with no PayWay leaves parameter 6 as NULL.
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(4, OperId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(5, OperDate);
        }
 
        String PayWay = entity.getPayWay();
        if (PayWay != null) {
            stmt.bindString(6, PayWay);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(7, BranchId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipSettle entity) {
        // Same binding as the SQLiteStatement overload, applied to greenDAO's DatabaseStatement
        // wrapper, with the same reason for clearing first.
        stmt.clearBindings();
        stmt.bindString(1, entity.getUniquenessStr());
        stmt.bindString(2, entity.getVipId());
        stmt.bindDouble(3, entity.getSettleAmt());
 
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(4, OperId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(5, OperDate);
        }
 
        String PayWay = entity.getPayWay();
        if (PayWay != null) {
            stmt.bindString(6, PayWay);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(7, BranchId);
        }
    }

    @Override
    public Void getKey(VipSettle entity) {
        // The table has no key column, so there is never a key to return.
        return null;
    }

    @Override
    public boolean hasKey(VipSettle entity) {
        // Always false, because no entity of this table can have a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public VipSettle readEntity(Cursor cursor, int offset) {
        // The isNull checks on columns 3 to 6 turn SQL NULL into a Java null. Columns 0 to 2 are
        // read directly because the schema forbids NULL there.
        VipSettle entity = new VipSettle( //
            cursor.getString(offset + 0), // UniquenessStr
            cursor.getString(offset + 1), // vipId
            cursor.getDouble(offset + 2), // SettleAmt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // OperId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OperDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PayWay
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // BranchId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipSettle entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and NULL handling as the
        // constructing overload.
        entity.setUniquenessStr(cursor.getString(offset + 0));
        entity.setVipId(cursor.getString(offset + 1));
        entity.setSettleAmt(cursor.getDouble(offset + 2));
        entity.setOperId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPayWay(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(VipSettle entity, long rowId) {
        // The rowId is discarded because there is no key property to update.
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
}
