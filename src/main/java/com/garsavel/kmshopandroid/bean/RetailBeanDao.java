/*
 * Maps RetailBean objects to rows of the SQLite table "Retail" through greenDAO, keyed by the
 * String Id column rather than by SQLite's row id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues methods and the cursor offsets in the
 * readEntity methods all follow one column order: property ordinal n is bind index n+1 and cursor
 * column offset+n. greenDAO calls bindValues when inserting or updating, and readEntity/readKey
 * when loading query results. Any column change must be made in all of these places together.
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
 * The second type argument is the key type, so Id values are used as the cache and lookup key.
 */
public class RetailBeanDao extends AbstractDao<RetailBean, String> {

    /**
     * Holds the table name; createTable and dropTable write the same name into their SQL.
     */
    public static final String TABLENAME = "Retail";

    /**
     * Properties of entity RetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make Id the column that readKey reads and getKey
         * returns.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Type = new Property(1, String.class, "Type", false, "Type");
        public final static Property BranchId = new Property(2, String.class, "BranchId", false, "BranchId");
        public final static Property SellWay = new Property(3, String.class, "SellWay", false, "SellWay");
        public final static Property VoucherId = new Property(4, String.class, "VoucherId", false, "VoucherId");
        /**
         * The double-typed properties map to REAL NOT NULL columns and are read back without a
         * null check.
         */
        public final static Property Amount = new Property(5, double.class, "Amount", false, "Amount");
        public final static Property SheetIntegralAmt = new Property(6, double.class, "SheetIntegralAmt", false, "SheetIntegralAmt");
        public final static Property EarnedReward = new Property(7, double.class, "EarnedReward", false, "EarnedReward");
        public final static Property CrmReceiptNo = new Property(8, String.class, "CrmReceiptNo", false, "CrmReceiptNo");
        public final static Property TicketChangedFlag = new Property(9, String.class, "TicketChangedFlag", false, "TicketChangedFlag");
        public final static Property ShiftId = new Property(10, String.class, "ShiftId", false, "ShiftId");
        public final static Property BusinessDate = new Property(11, String.class, "BusinessDate", false, "BusinessDate");
        public final static Property VipId = new Property(12, String.class, "VipId", false, "VipId");
        public final static Property OperId = new Property(13, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(14, String.class, "OperDate", false, "OperDate");
        public final static Property OperBranchId = new Property(15, String.class, "OperBranchId", false, "OperBranchId");
        public final static Property Memo = new Property(16, String.class, "Memo", false, "Memo");
        public final static Property TransFlag = new Property(17, String.class, "TransFlag", false, "TransFlag");
        public final static Property SheetFlag = new Property(18, String.class, "SheetFlag", false, "SheetFlag");
        public final static Property DutyTime = new Property(19, String.class, "DutyTime", false, "DutyTime");
        public final static Property IntegralFlow = new Property(20, double.class, "IntegralFlow", false, "IntegralFlow");
        public final static Property UniquenessStr = new Property(21, String.class, "UniquenessStr", false, "UniquenessStr");
        /**
         * Its Java name (shippingFee) and its column name (SHIPPING_FEE) differ, so query
         * conditions must use the Property object or its column name, not the Java name.
         */
        public final static Property ShippingFee = new Property(22, double.class, "shippingFee", false, "SHIPPING_FEE");
        public final static Property XddRetailId = new Property(23, String.class, "xddRetailId", false, "xddRetailId");
        public final static Property XddPayType = new Property(24, String.class, "xddPayType", false, "xddPayType");
        public final static Property PayAbleAmt = new Property(25, String.class, "payAbleAmt", false, "payAbleAmt");
        /**
         * Like ShippingFee, this property's column name (SEND_WX_MSG) differs from its Java name.
         */
        public final static Property SendWxMsg = new Property(26, String.class, "SendWxMsg", false, "SEND_WX_MSG");
    }


    public RetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this constructor when the DAO belongs to a session; the other constructor passes no
     * session to AbstractDao.
     */
    public RetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing table does nothing and raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position here must match its Property ordinal. The NOT NULL columns are
        // exactly the ones that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"Retail\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Type\" TEXT NOT NULL ," + // 1: Type
                "\"BranchId\" TEXT NOT NULL ," + // 2: BranchId
                "\"SellWay\" TEXT NOT NULL ," + // 3: SellWay
                "\"VoucherId\" TEXT," + // 4: VoucherId
                "\"Amount\" REAL NOT NULL ," + // 5: Amount
                "\"SheetIntegralAmt\" REAL NOT NULL ," + // 6: SheetIntegralAmt
                "\"EarnedReward\" REAL NOT NULL ," + // 7: EarnedReward
                "\"CrmReceiptNo\" TEXT," + // 8: CrmReceiptNo
                "\"TicketChangedFlag\" TEXT," + // 9: TicketChangedFlag
                "\"ShiftId\" TEXT," + // 10: ShiftId
                "\"BusinessDate\" TEXT NOT NULL ," + // 11: BusinessDate
                "\"VipId\" TEXT," + // 12: VipId
                "\"OperId\" TEXT NOT NULL ," + // 13: OperId
                "\"OperDate\" TEXT NOT NULL ," + // 14: OperDate
                "\"OperBranchId\" TEXT NOT NULL ," + // 15: OperBranchId
                "\"Memo\" TEXT," + // 16: Memo
                "\"TransFlag\" TEXT," + // 17: TransFlag
                "\"SheetFlag\" TEXT," + // 18: SheetFlag
                "\"DutyTime\" TEXT," + // 19: DutyTime
                "\"IntegralFlow\" REAL NOT NULL ," + // 20: IntegralFlow
                "\"UniquenessStr\" TEXT," + // 21: UniquenessStr
                "\"SHIPPING_FEE\" REAL NOT NULL ," + // 22: shippingFee
                "\"xddRetailId\" TEXT," + // 23: xddRetailId
                "\"xddPayType\" TEXT," + // 24: xddPayType
                "\"payAbleAmt\" TEXT," + // 25: payAbleAmt
                "\"SEND_WX_MSG\" TEXT);"); // 26: SendWxMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite fails when the table is missing. With true, a missing table
        // is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Retail\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a prepared insert or update statement. The bind index is always the
     * Property ordinal plus one, for example Amount (ordinal 5) at index 6.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RetailBean entity) {
        // Statements are reused between entities, so clearing first resets every parameter to
        // NULL. A skipped optional field then stores NULL instead of the previous entity's value.
        stmt.clearBindings();
        // Id, Type, BranchId, SellWay, BusinessDate, OperId, OperDate and OperBranchId are bound
        // without a null check. Android's SQLiteStatement.bindString rejects null with
        // IllegalArgumentException, so these getters must return non-null values.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchId());
        stmt.bindString(4, entity.getSellWay());
 
        // A null optional string is left unbound, so after clearBindings the nullable column
        // receives SQL NULL.
        String VoucherId = entity.getVoucherId();
        if (VoucherId != null) {
            stmt.bindString(5, VoucherId);
        }
        // The primitive double values cannot be null, so they are always bound, and 0.0 is stored
        // as 0.0 rather than NULL.
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindDouble(7, entity.getSheetIntegralAmt());
        stmt.bindDouble(8, entity.getEarnedReward());
 
        String CrmReceiptNo = entity.getCrmReceiptNo();
        if (CrmReceiptNo != null) {
            stmt.bindString(9, CrmReceiptNo);
        }
 
        String TicketChangedFlag = entity.getTicketChangedFlag();
        if (TicketChangedFlag != null) {
            stmt.bindString(10, TicketChangedFlag);
        }
 
        String ShiftId = entity.getShiftId();
        if (ShiftId != null) {
            stmt.bindString(11, ShiftId);
        }
        stmt.bindString(12, entity.getBusinessDate());
 
        String VipId = entity.getVipId();
        if (VipId != null) {
            stmt.bindString(13, VipId);
        }
        stmt.bindString(14, entity.getOperId());
        stmt.bindString(15, entity.getOperDate());
        stmt.bindString(16, entity.getOperBranchId());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(17, Memo);
        }
 
        String TransFlag = entity.getTransFlag();
        if (TransFlag != null) {
            stmt.bindString(18, TransFlag);
        }
 
        String SheetFlag = entity.getSheetFlag();
        if (SheetFlag != null) {
            stmt.bindString(19, SheetFlag);
        }
 
        String DutyTime = entity.getDutyTime();
        if (DutyTime != null) {
            stmt.bindString(20, DutyTime);
        }
        stmt.bindDouble(21, entity.getIntegralFlow());
 
        String UniquenessStr = entity.getUniquenessStr();
        if (UniquenessStr != null) {
            stmt.bindString(22, UniquenessStr);
        }
        stmt.bindDouble(23, entity.getShippingFee());
 
        String xddRetailId = entity.getXddRetailId();
        if (xddRetailId != null) {
            stmt.bindString(24, xddRetailId);
        }
 
        String xddPayType = entity.getXddPayType();
        if (xddPayType != null) {
            stmt.bindString(25, xddPayType);
        }
 
        String payAbleAmt = entity.getPayAbleAmt();
        if (payAbleAmt != null) {
            stmt.bindString(26, payAbleAmt);
        }
 
        String SendWxMsg = entity.getSendWxMsg();
        if (SendWxMsg != null) {
            stmt.bindString(27, SendWxMsg);
        }
    }

    /**
     * Same bindings as the SQLiteStatement variant, for greenDAO's Database abstraction. Both
     * versions must stay identical in index order and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RetailBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchId());
        stmt.bindString(4, entity.getSellWay());
 
        String VoucherId = entity.getVoucherId();
        if (VoucherId != null) {
            stmt.bindString(5, VoucherId);
        }
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindDouble(7, entity.getSheetIntegralAmt());
        stmt.bindDouble(8, entity.getEarnedReward());
 
        String CrmReceiptNo = entity.getCrmReceiptNo();
        if (CrmReceiptNo != null) {
            stmt.bindString(9, CrmReceiptNo);
        }
 
        String TicketChangedFlag = entity.getTicketChangedFlag();
        if (TicketChangedFlag != null) {
            stmt.bindString(10, TicketChangedFlag);
        }
 
        String ShiftId = entity.getShiftId();
        if (ShiftId != null) {
            stmt.bindString(11, ShiftId);
        }
        stmt.bindString(12, entity.getBusinessDate());
 
        String VipId = entity.getVipId();
        if (VipId != null) {
            stmt.bindString(13, VipId);
        }
        stmt.bindString(14, entity.getOperId());
        stmt.bindString(15, entity.getOperDate());
        stmt.bindString(16, entity.getOperBranchId());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(17, Memo);
        }
 
        String TransFlag = entity.getTransFlag();
        if (TransFlag != null) {
            stmt.bindString(18, TransFlag);
        }
 
        String SheetFlag = entity.getSheetFlag();
        if (SheetFlag != null) {
            stmt.bindString(19, SheetFlag);
        }
 
        String DutyTime = entity.getDutyTime();
        if (DutyTime != null) {
            stmt.bindString(20, DutyTime);
        }
        stmt.bindDouble(21, entity.getIntegralFlow());
 
        String UniquenessStr = entity.getUniquenessStr();
        if (UniquenessStr != null) {
            stmt.bindString(22, UniquenessStr);
        }
        stmt.bindDouble(23, entity.getShippingFee());
 
        String xddRetailId = entity.getXddRetailId();
        if (xddRetailId != null) {
            stmt.bindString(24, xddRetailId);
        }
 
        String xddPayType = entity.getXddPayType();
        if (xddPayType != null) {
            stmt.bindString(25, xddPayType);
        }
 
        String payAbleAmt = entity.getPayAbleAmt();
        if (payAbleAmt != null) {
            stmt.bindString(26, payAbleAmt);
        }
 
        String SendWxMsg = entity.getSendWxMsg();
        if (SendWxMsg != null) {
            stmt.bindString(27, SendWxMsg);
        }
    }

    /**
     * Returns the entity's own Id and ignores rowId, because the key is the text Id column and not
     * SQLite's row id.
     */
    @Override
    protected final String updateKeyAfterInsert(RetailBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * For a null entity this returns null instead of failing. Otherwise it returns the Id used for
     * identity-scope lookups and for update or delete by key.
     */
    @Override
    public String getKey(RetailBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This throws for every entity, so callers cannot ask this DAO whether a key is set.
     */
    @Override
    public boolean hasKey(RetailBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO refresh an existing instance in place through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor row, starting at column offset. For example, with offset
     * 3, Id comes from column 3 and SendWxMsg from column 29. Nullable text columns are checked
     * with isNull so they give null. NOT NULL columns are read directly in the constructor's
     * argument order, which must match RetailBean's constructor.
     */
    @Override
    public RetailBean readEntity(Cursor cursor, int offset) {
        RetailBean entity = new RetailBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Type
            cursor.getString(offset + 2), // BranchId
            cursor.getString(offset + 3), // SellWay
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // VoucherId
            cursor.getDouble(offset + 5), // Amount
            cursor.getDouble(offset + 6), // SheetIntegralAmt
            cursor.getDouble(offset + 7), // EarnedReward
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CrmReceiptNo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TicketChangedFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ShiftId
            cursor.getString(offset + 11), // BusinessDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // VipId
            cursor.getString(offset + 13), // OperId
            cursor.getString(offset + 14), // OperDate
            cursor.getString(offset + 15), // OperBranchId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Memo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // TransFlag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // SheetFlag
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // DutyTime
            cursor.getDouble(offset + 20), // IntegralFlow
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // UniquenessStr
            cursor.getDouble(offset + 22), // shippingFee
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // xddRetailId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // xddPayType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // payAbleAmt
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // SendWxMsg
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity from the row, using the same offsets and null
     * handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, RetailBean entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setBranchId(cursor.getString(offset + 2));
        entity.setSellWay(cursor.getString(offset + 3));
        entity.setVoucherId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.getDouble(offset + 5));
        entity.setSheetIntegralAmt(cursor.getDouble(offset + 6));
        entity.setEarnedReward(cursor.getDouble(offset + 7));
        entity.setCrmReceiptNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTicketChangedFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShiftId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBusinessDate(cursor.getString(offset + 11));
        entity.setVipId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOperId(cursor.getString(offset + 13));
        entity.setOperDate(cursor.getString(offset + 14));
        entity.setOperBranchId(cursor.getString(offset + 15));
        entity.setMemo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTransFlag(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSheetFlag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDutyTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIntegralFlow(cursor.getDouble(offset + 20));
        entity.setUniquenessStr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShippingFee(cursor.getDouble(offset + 22));
        entity.setXddRetailId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setXddPayType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPayAbleAmt(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSendWxMsg(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /**
     * Reads only the Id column at offset+0, so the key can be found without building the whole
     * entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }
    
}
