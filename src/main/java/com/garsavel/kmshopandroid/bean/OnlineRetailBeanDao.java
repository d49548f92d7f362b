/*
 * Maps OnlineRetailBean objects to and from the SQLite table OnlineRetail through greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates, loads and queries. Each field has
 * one column, and the same position numbering runs through the Properties ordinal, the cursor
 * offset and the statement bind index minus one: FlowId is 0, SheetId is 1, and so on up to
 * PayName at 11. Writes go from the entity through bindValues to a statement, and reads go from a
 * cursor through readEntity back to an entity. After an insert, the new row id is copied into
 * FlowId. Adding or moving a column means changing createTable, Properties, both bindValues
 * methods and both readEntity methods together.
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
 * DAO for table "OnlineRetail".
 */
public class OnlineRetailBeanDao extends AbstractDao<OnlineRetailBean, Long> {

    /**
     * This name must match the quoted table name in createTable and dropTable; changing only some
     * of them would point the DAO at a different table.
     */
    public static final String TABLENAME = "OnlineRetail";

    /**
     * Properties of entity OnlineRetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. FlowId is the only property with the flag set to true.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        public final static Property OfflineTradeNo = new Property(2, String.class, "OfflineTradeNo", false, "OfflineTradeNo");
        public final static Property OnlineTradeNo = new Property(3, String.class, "OnlineTradeNo", false, "OnlineTradeNo");
        public final static Property TradeNo = new Property(4, String.class, "TradeNo", false, "TradeNo");
        public final static Property BuyerLogonID = new Property(5, String.class, "BuyerLogonID", false, "BuyerLogonID");
        public final static Property PayTime = new Property(6, String.class, "PayTime", false, "PayTime");
        public final static Property FundBills = new Property(7, String.class, "FundBills", false, "FundBills");
        public final static Property PayType = new Property(8, String.class, "PayType", false, "PayType");
        /**
         * double.class, not Double, matches the primitive field and the NOT NULL REAL column.
         */
        public final static Property PayAmt = new Property(9, double.class, "PayAmt", false, "PayAmt");
        public final static Property PayCompletedType = new Property(10, String.class, "PayCompletedType", false, "PayCompletedType");
        public final static Property PayName = new Property(11, String.class, "PayName", false, "PayName");
    }


    public OnlineRetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the session to AbstractDao; the constructor at 483 omits it.
     */
    public OnlineRetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // repeated calls succeed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes FlowId the SQLite rowid, so inserting with FlowId unbound
        // yields a new id. AUTOINCREMENT keeps that id larger than any used before. PayAmt is the
        // only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"OnlineRetail\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"SheetId\" TEXT," + // 1: SheetId
                "\"OfflineTradeNo\" TEXT," + // 2: OfflineTradeNo
                "\"OnlineTradeNo\" TEXT," + // 3: OnlineTradeNo
                "\"TradeNo\" TEXT," + // 4: TradeNo
                "\"BuyerLogonID\" TEXT," + // 5: BuyerLogonID
                "\"PayTime\" TEXT," + // 6: PayTime
                "\"FundBills\" TEXT," + // 7: FundBills
                "\"PayType\" TEXT," + // 8: PayType
                "\"PayAmt\" REAL NOT NULL ," + // 9: PayAmt
                "\"PayCompletedType\" TEXT," + // 10: PayCompletedType
                "\"PayName\" TEXT);"); // 11: PayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OnlineRetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlineRetailBean entity) {
        // Null fields are skipped, not bound. Without this clear, a reused statement would keep
        // the previous entity's value at a skipped index. With it, that index binds NULL.
        stmt.clearBindings();
 
        // Leaving FlowId unbound inserts NULL into the key column, and SQLite then assigns a fresh
        // row id.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            // Bind indexes are 1-based, each being the column ordinal plus one; SheetId, ordinal
            // 1, binds at 2.
            stmt.bindLong(1, FlowId);
        }
 
        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(2, SheetId);
        }
 
        String OfflineTradeNo = entity.getOfflineTradeNo();
        if (OfflineTradeNo != null) {
            stmt.bindString(3, OfflineTradeNo);
        }
 
        String OnlineTradeNo = entity.getOnlineTradeNo();
        if (OnlineTradeNo != null) {
            stmt.bindString(4, OnlineTradeNo);
        }
 
        String TradeNo = entity.getTradeNo();
        if (TradeNo != null) {
            stmt.bindString(5, TradeNo);
        }
 
        String BuyerLogonID = entity.getBuyerLogonID();
        if (BuyerLogonID != null) {
            stmt.bindString(6, BuyerLogonID);
        }
 
        String PayTime = entity.getPayTime();
        if (PayTime != null) {
            stmt.bindString(7, PayTime);
        }
 
        String FundBills = entity.getFundBills();
        if (FundBills != null) {
            stmt.bindString(8, FundBills);
        }
 
        String PayType = entity.getPayType();
        if (PayType != null) {
            stmt.bindString(9, PayType);
        }
        // PayAmt is bound without a null check because a primitive cannot be null; 0.0 is stored
        // if it was never set.
        stmt.bindDouble(10, entity.getPayAmt());
 
        String PayCompletedType = entity.getPayCompletedType();
        if (PayCompletedType != null) {
            stmt.bindString(11, PayCompletedType);
        }
 
        String PayName = entity.getPayName();
        if (PayName != null) {
            stmt.bindString(12, PayName);
        }
    }

    /**
     * This overload does the same binding for the platform SQLiteStatement, so both overloads must
     * change in step with the column list.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlineRetailBean entity) {
        // The statement is cleared for the same reason as in the other overload, so values skipped
        // as null do not keep the previous entity's bindings.
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
 
        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(2, SheetId);
        }
 
        String OfflineTradeNo = entity.getOfflineTradeNo();
        if (OfflineTradeNo != null) {
            stmt.bindString(3, OfflineTradeNo);
        }
 
        String OnlineTradeNo = entity.getOnlineTradeNo();
        if (OnlineTradeNo != null) {
            stmt.bindString(4, OnlineTradeNo);
        }
 
        String TradeNo = entity.getTradeNo();
        if (TradeNo != null) {
            stmt.bindString(5, TradeNo);
        }
 
        String BuyerLogonID = entity.getBuyerLogonID();
        if (BuyerLogonID != null) {
            stmt.bindString(6, BuyerLogonID);
        }
 
        String PayTime = entity.getPayTime();
        if (PayTime != null) {
            stmt.bindString(7, PayTime);
        }
 
        String FundBills = entity.getFundBills();
        if (FundBills != null) {
            stmt.bindString(8, FundBills);
        }
 
        String PayType = entity.getPayType();
        if (PayType != null) {
            stmt.bindString(9, PayType);
        }
        // This binds unconditionally, as in the other overload, so a NOT NULL value is always
        // supplied.
        stmt.bindDouble(10, entity.getPayAmt());
 
        String PayCompletedType = entity.getPayCompletedType();
        if (PayCompletedType != null) {
            stmt.bindString(11, PayCompletedType);
        }
 
        String PayName = entity.getPayName();
        if (PayName != null) {
            stmt.bindString(12, PayName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row, so with offset 5 the key
        // is read from column 5. A NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OnlineRetailBean readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order 0 to 11 and passed in the constructor's parameter
        // order; the two orders must stay identical.
        OnlineRetailBean entity = new OnlineRetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SheetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OfflineTradeNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // OnlineTradeNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TradeNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BuyerLogonID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PayTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FundBills
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PayType
            cursor.getDouble(offset + 9), // PayAmt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PayCompletedType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // PayName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OnlineRetailBean entity, int offset) {
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSheetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfflineTradeNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOnlineTradeNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTradeNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuyerLogonID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPayTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFundBills(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPayType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // PayAmt is read without an isNull check because the column is declared NOT NULL.
        entity.setPayAmt(cursor.getDouble(offset + 9));
        entity.setPayCompletedType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPayName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OnlineRetailBean entity, long rowId) {
        // Copying the row id back gives the entity its key: after an insert that got row id 42,
        // getFlowId returns 42 and hasKey returns true.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OnlineRetailBean entity) {
        // A null entity yields a null key, not an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OnlineRetailBean entity) {
        // This reads FlowId directly, so it needs a non-null entity; a null FlowId means the
        // object has not been inserted yet.
        return entity.getFlowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits AbstractDao to run updates for this entity type.
        return true;
    }
    
}
