/*
 * Maps VipCashFlowBean objects to rows of the SQLite table VipCashFlow through greenDAO's
 * AbstractDao, keyed by the Long FlowId. Four places share one 18-column order: the Properties
 * ordinals, the column list in createTable, the 1-based bind positions in bindValues and the
 * 0-based cursor offsets in readEntity. Adding, dropping or moving a column means editing all four
 * together. On insert the base class calls bindValues on a reused statement, runs it, and hands
 * the new row id to updateKeyAfterInsert. The readKey and readEntity methods rebuild keys and
 * entities from query cursors, starting at a given column offset.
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
 * DAO for table "VipCashFlow".
*/
public class VipCashFlowBeanDao extends AbstractDao<VipCashFlowBean, Long> {

    /**
     * The same table name is also written as a separate quoted literal in createTable and
     * dropTable, so a rename has to touch all three.
     */
    public static final String TABLENAME = "VipCashFlow";

    /**
     * Properties of entity VipCashFlowBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind position, for example
         * ordinal 0 gives bindLong(1, ...) and getLong(offset + 0). The fourth argument marks this
         * as the primary key.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        /**
         * The Java property name and the column name are the same string, so QueryBuilder
         * conditions built from these constants emit the column name verbatim.
         */
        public final static Property VipId = new Property(1, String.class, "VipId", false, "VipId");
        public final static Property AcqtualAmt = new Property(2, double.class, "AcqtualAmt", false, "AcqtualAmt");
        public final static Property PayAmt = new Property(3, double.class, "PayAmt", false, "PayAmt");
        public final static Property BalanceAmt = new Property(4, double.class, "BalanceAmt", false, "BalanceAmt");
        public final static Property Type = new Property(5, String.class, "Type", false, "Type");
        public final static Property OperId = new Property(6, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(7, String.class, "OperDate", false, "OperDate");
        public final static Property BranchId = new Property(8, String.class, "BranchId", false, "BranchId");
        public final static Property Memo = new Property(9, String.class, "Memo", false, "Memo");
        public final static Property TransFlag = new Property(10, String.class, "TransFlag", false, "TransFlag");
        public final static Property RechargeSchemeId = new Property(11, String.class, "RechargeSchemeId", false, "RechargeSchemeId");
        public final static Property SheetId = new Property(12, String.class, "SheetId", false, "SheetId");
        public final static Property ItemId = new Property(13, String.class, "ItemId", false, "ItemId");
        /**
         * Declared as primitive int, so the column is INTEGER NOT NULL and an entity that never
         * set it stores 0.
         */
        public final static Property UseCounter = new Property(14, int.class, "UseCounter", false, "UseCounter");
        public final static Property PresentAmt = new Property(15, double.class, "PresentAmt", false, "PresentAmt");
        /**
         * Stored as TEXT and read as a String, unlike UseCounter, so nothing here checks that it
         * holds a number.
         */
        public final static Property RemainCounter = new Property(16, String.class, "RemainCounter", false, "RemainCounter");
        public final static Property PayFlag = new Property(17, String.class, "PayFlag", false, "PayFlag");
    }


    /**
     * Builds the DAO from table configuration alone, with no owning DaoSession passed to the base
     * class.
     */
    public VipCashFlowBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class together with the configuration.
     */
    public VipCashFlowBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS \"VipCashFlow\"",
        // so running it against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns and the other String fields stay nullable,
        // except VipId, which is also NOT NULL. AUTOINCREMENT on the INTEGER PRIMARY KEY keeps
        // SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VipCashFlow\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"VipId\" TEXT NOT NULL ," + // 1: VipId
                "\"AcqtualAmt\" REAL NOT NULL ," + // 2: AcqtualAmt
                "\"PayAmt\" REAL NOT NULL ," + // 3: PayAmt
                "\"BalanceAmt\" REAL NOT NULL ," + // 4: BalanceAmt
                "\"Type\" TEXT," + // 5: Type
                "\"OperId\" TEXT," + // 6: OperId
                "\"OperDate\" TEXT," + // 7: OperDate
                "\"BranchId\" TEXT," + // 8: BranchId
                "\"Memo\" TEXT," + // 9: Memo
                "\"TransFlag\" TEXT," + // 10: TransFlag
                "\"RechargeSchemeId\" TEXT," + // 11: RechargeSchemeId
                "\"SheetId\" TEXT," + // 12: SheetId
                "\"ItemId\" TEXT," + // 13: ItemId
                "\"UseCounter\" INTEGER NOT NULL ," + // 14: UseCounter
                "\"PresentAmt\" REAL NOT NULL ," + // 15: PresentAmt
                "\"RemainCounter\" TEXT," + // 16: RemainCounter
                "\"PayFlag\" TEXT);"); // 17: PayFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails if the table is absent; with true it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipCashFlow\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipCashFlowBean entity) {
        // The statement object is reused across entities, and null fields below skip their bind.
        // Without clearing, an entity with a null Memo written after one with Memo "x" would store
        // "x".
        stmt.clearBindings();
 
        // A null FlowId leaves parameter 1 as NULL, which lets SQLite assign the next row id on
        // insert.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // VipId is bound with no null check, so callers must set it: the column is NOT NULL and
        // Android's bindString rejects null.
        stmt.bindString(2, entity.getVipId());
        stmt.bindDouble(3, entity.getAcqtualAmt());
        stmt.bindDouble(4, entity.getPayAmt());
        stmt.bindDouble(5, entity.getBalanceAmt());
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(6, Type);
        }
 
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(7, OperId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(8, OperDate);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(9, BranchId);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(10, Memo);
        }
 
        String TransFlag = entity.getTransFlag();
        if (TransFlag != null) {
            stmt.bindString(11, TransFlag);
        }
 
        String RechargeSchemeId = entity.getRechargeSchemeId();
        if (RechargeSchemeId != null) {
            stmt.bindString(12, RechargeSchemeId);
        }
 
        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(13, SheetId);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(14, ItemId);
        }
        // The int counter is widened to long for bindLong. It and the amount fields are always
        // bound because primitives cannot be null.
        stmt.bindLong(15, entity.getUseCounter());
        stmt.bindDouble(16, entity.getPresentAmt());
 
        String RemainCounter = entity.getRemainCounter();
        if (RemainCounter != null) {
            stmt.bindString(17, RemainCounter);
        }
 
        String PayFlag = entity.getPayFlag();
        if (PayFlag != null) {
            stmt.bindString(18, PayFlag);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's native SQLiteStatement. Any
     * column change must be mirrored in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipCashFlowBean entity) {
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        stmt.bindString(2, entity.getVipId());
        stmt.bindDouble(3, entity.getAcqtualAmt());
        stmt.bindDouble(4, entity.getPayAmt());
        stmt.bindDouble(5, entity.getBalanceAmt());
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(6, Type);
        }
 
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(7, OperId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(8, OperDate);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(9, BranchId);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(10, Memo);
        }
 
        String TransFlag = entity.getTransFlag();
        if (TransFlag != null) {
            stmt.bindString(11, TransFlag);
        }
 
        String RechargeSchemeId = entity.getRechargeSchemeId();
        if (RechargeSchemeId != null) {
            stmt.bindString(12, RechargeSchemeId);
        }
 
        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(13, SheetId);
        }
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(14, ItemId);
        }
        stmt.bindLong(15, entity.getUseCounter());
        stmt.bindDouble(16, entity.getPresentAmt());
 
        String RemainCounter = entity.getRemainCounter();
        if (RemainCounter != null) {
            stmt.bindString(17, RemainCounter);
        }
 
        String PayFlag = entity.getPayFlag();
        if (PayFlag != null) {
            stmt.bindString(18, PayFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL rather than 0, matching the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VipCashFlowBean readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider cursor row; with offset
        // 5, FlowId is read from column 5 and PayFlag from column 22. VipId and the primitive
        // columns are read without isNull checks because the table declares them NOT NULL.
        VipCashFlowBean entity = new VipCashFlowBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // VipId
            cursor.getDouble(offset + 2), // AcqtualAmt
            cursor.getDouble(offset + 3), // PayAmt
            cursor.getDouble(offset + 4), // BalanceAmt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OperId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // OperDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BranchId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Memo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // TransFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RechargeSchemeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SheetId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ItemId
            cursor.getInt(offset + 14), // UseCounter
            cursor.getDouble(offset + 15), // PresentAmt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RemainCounter
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // PayFlag
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor instead of allocating a new
     * one. It uses the same offsets and null handling as the constructor-based overload above.
     */
    @Override
    public void readEntity(Cursor cursor, VipCashFlowBean entity, int offset) {
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVipId(cursor.getString(offset + 1));
        entity.setAcqtualAmt(cursor.getDouble(offset + 2));
        entity.setPayAmt(cursor.getDouble(offset + 3));
        entity.setBalanceAmt(cursor.getDouble(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOperId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOperDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBranchId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMemo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTransFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRechargeSchemeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSheetId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setItemId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUseCounter(cursor.getInt(offset + 14));
        entity.setPresentAmt(cursor.getDouble(offset + 15));
        entity.setRemainCounter(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPayFlag(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VipCashFlowBean entity, long rowId) {
        // FlowId is an INTEGER PRIMARY KEY, so it is SQLite's rowid, and the insert's rowId is
        // exactly the key to store back on the entity.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VipCashFlowBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipCashFlowBean entity) {
        // Unlike getKey, this dereferences the entity, so it must not be called with null.
        return entity.getFlowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true, reporting to the base class that entities of this type can be changed in
        // place, as updateKeyAfterInsert and the in-place readEntity overload do.
        return true;
    }
    
}
