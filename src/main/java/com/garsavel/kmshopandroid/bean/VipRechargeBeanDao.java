/*
 * Maps VipRechargeBean to the VipRecharge SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the Properties ordinals name each column by position, and bindValues writes
 * an entity into a prepared statement. The two readEntity methods turn a cursor row back into an
 * entity. All of these share column positions: ordinal k, column k in createTable, bind index k+1
 * and cursor column offset+k are the same value. The primary key is the caller-supplied text Id,
 * not a generated row id, so every entity needs its Id before insert.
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
 * DAO for table "VipRecharge".
*/
public class VipRechargeBeanDao extends AbstractDao<VipRechargeBean, String> {

    /**
     * The same table name is written out again in the SQL of createTable and dropTable, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "VipRecharge";

    /**
     * Properties of entity VipRechargeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is flagged as key, and ordinals 0 to 15 must match the column order in
         * createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Type = new Property(1, String.class, "Type", false, "Type");
        public final static Property BranchId = new Property(2, String.class, "BranchId", false, "BranchId");
        public final static Property VipId = new Property(3, String.class, "VipId", false, "VipId");
        public final static Property Amount = new Property(4, double.class, "Amount", false, "Amount");
        public final static Property BusinessDate = new Property(5, String.class, "BusinessDate", false, "BusinessDate");
        public final static Property OperId = new Property(6, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(7, String.class, "OperDate", false, "OperDate");
        public final static Property OperBranchId = new Property(8, String.class, "OperBranchId", false, "OperBranchId");
        public final static Property Memo = new Property(9, String.class, "Memo", false, "Memo");
        public final static Property TransFlag = new Property(10, int.class, "TransFlag", false, "TransFlag");
        public final static Property RechargeSchemeId = new Property(11, String.class, "RechargeSchemeId", false, "RechargeSchemeId");
        public final static Property PayAmt = new Property(12, double.class, "PayAmt", false, "PayAmt");
        public final static Property PresentAmt = new Property(13, double.class, "PresentAmt", false, "PresentAmt");
        public final static Property ReturnDeposit = new Property(14, String.class, "ReturnDeposit", false, "ReturnDeposit");
        public final static Property DutyTime = new Property(15, String.class, "DutyTime", false, "DutyTime");
    };


    public VipRechargeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipRechargeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Memo, RechargeSchemeId, ReturnDeposit and DutyTime are the only nullable columns. This
        // is why bindValues null-checks only those four and readEntity tests only those four with
        // isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"VipRecharge\" (" +
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Type\" TEXT NOT NULL ," + // 1: Type
                "\"BranchId\" TEXT NOT NULL ," + // 2: BranchId
                "\"VipId\" TEXT NOT NULL ," + // 3: VipId
                "\"Amount\" REAL NOT NULL ," + // 4: Amount
                "\"BusinessDate\" TEXT NOT NULL ," + // 5: BusinessDate
                "\"OperId\" TEXT NOT NULL ," + // 6: OperId
                "\"OperDate\" TEXT NOT NULL ," + // 7: OperDate
                "\"OperBranchId\" TEXT NOT NULL ," + // 8: OperBranchId
                "\"Memo\" TEXT," + // 9: Memo
                "\"TransFlag\" INTEGER NOT NULL ," + // 10: TransFlag
                "\"RechargeSchemeId\" TEXT," + // 11: RechargeSchemeId
                "\"PayAmt\" REAL NOT NULL ," + // 12: PayAmt
                "\"PresentAmt\" REAL NOT NULL ," + // 13: PresentAmt
                "\"ReturnDeposit\" TEXT," + // 14: ReturnDeposit
                "\"DutyTime\" TEXT);"); // 15: DutyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE makes execSQL raise an SQL error when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipRecharge\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipRechargeBean entity) {
        // Clearing first resets every slot to NULL. A nullable field skipped below is then written
        // as NULL rather than as a value left from an earlier bind on the same statement.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so ordinal k goes to index k+1: Id (ordinal 0) is index 1
        // and DutyTime (ordinal 15) is index 16. Id, Type, BranchId, VipId, BusinessDate, OperId,
        // OperDate and OperBranchId are bound without a null check, so they must be non-null.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchId());
        stmt.bindString(4, entity.getVipId());
        stmt.bindDouble(5, entity.getAmount());
        stmt.bindString(6, entity.getBusinessDate());
        stmt.bindString(7, entity.getOperId());
        stmt.bindString(8, entity.getOperDate());
        stmt.bindString(9, entity.getOperBranchId());
 
        // A null Memo leaves index 10 unbound, which after clearBindings stores NULL in the
        // column.
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(10, Memo);
        }
        // The int TransFlag widens to long for bindLong and is read back with getInt; for example,
        // 1 binds as 1L and returns as 1.
        stmt.bindLong(11, entity.getTransFlag());
 
        String RechargeSchemeId = entity.getRechargeSchemeId();
        if (RechargeSchemeId != null) {
            stmt.bindString(12, RechargeSchemeId);
        }
        stmt.bindDouble(13, entity.getPayAmt());
        stmt.bindDouble(14, entity.getPresentAmt());
 
        String ReturnDeposit = entity.getReturnDeposit();
        if (ReturnDeposit != null) {
            stmt.bindString(15, ReturnDeposit);
        }
 
        String DutyTime = entity.getDutyTime();
        if (DutyTime != null) {
            stmt.bindString(16, DutyTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipRechargeBean entity) {
        // Binds the same values at the same indexes as the SQLiteStatement overload, through
        // greenDAO's own statement type. Both overloads must change together when a column is
        // added or moved.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchId());
        stmt.bindString(4, entity.getVipId());
        stmt.bindDouble(5, entity.getAmount());
        stmt.bindString(6, entity.getBusinessDate());
        stmt.bindString(7, entity.getOperId());
        stmt.bindString(8, entity.getOperDate());
        stmt.bindString(9, entity.getOperBranchId());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(10, Memo);
        }
        stmt.bindLong(11, entity.getTransFlag());
 
        String RechargeSchemeId = entity.getRechargeSchemeId();
        if (RechargeSchemeId != null) {
            stmt.bindString(12, RechargeSchemeId);
        }
        stmt.bindDouble(13, entity.getPayAmt());
        stmt.bindDouble(14, entity.getPresentAmt());
 
        String ReturnDeposit = entity.getReturnDeposit();
        if (ReturnDeposit != null) {
            stmt.bindString(15, ReturnDeposit);
        }
 
        String DutyTime = entity.getDutyTime();
        if (DutyTime != null) {
            stmt.bindString(16, DutyTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads Id without an isNull test because the column is PRIMARY KEY NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public VipRechargeBean readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start later in the row, as when other columns come
        // first. With offset 3, Id comes from column 3 and DutyTime from column 18. Only the four
        // nullable text columns go through isNull, so SQL NULL there becomes Java null.
        VipRechargeBean entity = new VipRechargeBean(
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Type
            cursor.getString(offset + 2), // BranchId
            cursor.getString(offset + 3), // VipId
            cursor.getDouble(offset + 4), // Amount
            cursor.getString(offset + 5), // BusinessDate
            cursor.getString(offset + 6), // OperId
            cursor.getString(offset + 7), // OperDate
            cursor.getString(offset + 8), // OperBranchId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Memo
            cursor.getInt(offset + 10), // TransFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RechargeSchemeId
            cursor.getDouble(offset + 12), // PayAmt
            cursor.getDouble(offset + 13), // PresentAmt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ReturnDeposit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // DutyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipRechargeBean entity, int offset) {
        // Refills an existing instance in the same column order as the other readEntity. Its entry
        // list is left as it was.
        entity.setId(cursor.getString(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setBranchId(cursor.getString(offset + 2));
        entity.setVipId(cursor.getString(offset + 3));
        entity.setAmount(cursor.getDouble(offset + 4));
        entity.setBusinessDate(cursor.getString(offset + 5));
        entity.setOperId(cursor.getString(offset + 6));
        entity.setOperDate(cursor.getString(offset + 7));
        entity.setOperBranchId(cursor.getString(offset + 8));
        entity.setMemo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTransFlag(cursor.getInt(offset + 10));
        entity.setRechargeSchemeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPayAmt(cursor.getDouble(offset + 12));
        entity.setPresentAmt(cursor.getDouble(offset + 13));
        entity.setReturnDeposit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDutyTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VipRechargeBean entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied text Id, which the entity
        // already holds when inserted.
        return entity.getId();
    }
    
    @Override
    public String getKey(VipRechargeBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipRechargeBean entity) {
        // Throws UnsupportedOperationException on every call, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
