/*
 * Maps VipRechargeEntryBean to the VipRechargeEntry SQLite table for greenDAO. Properties gives
 * each column an ordinal, createTable and dropTable manage the schema, bindValues writes an entity
 * into a statement, and readEntity reads one back from a cursor. The key FlowId is the table's
 * auto-assigned row id: an entity inserted with null FlowId gets its key copied back by
 * updateKeyAfterInsert. hasKey then reports it as stored.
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
 * DAO for table "VipRechargeEntry".
*/
public class VipRechargeEntryBeanDao extends AbstractDao<VipRechargeEntryBean, Long> {

    public static final String TABLENAME = "VipRechargeEntry";

    /**
     * Properties of entity VipRechargeEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * FlowId is the only key property and is a boxed Long, so null can mark a line not yet
         * inserted. Ordinals 0 to 9 follow the createTable column order.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
        public final static Property PayWay = new Property(3, String.class, "PayWay", false, "PayWay");
        public final static Property CardId = new Property(4, String.class, "CardId", false, "CardId");
        public final static Property CoinId = new Property(5, String.class, "CoinId", false, "CoinId");
        public final static Property ExchangeRate = new Property(6, double.class, "ExchangeRate", false, "ExchangeRate");
        public final static Property PayAmt = new Property(7, double.class, "PayAmt", false, "PayAmt");
        public final static Property Memo = new Property(8, String.class, "Memo", false, "Memo");
        public final static Property SellWay = new Property(9, String.class, "SellWay", false, "SellWay");
    };


    public VipRechargeEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipRechargeEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite row id and is assigned
        // on insert when left NULL. Memo and SellWay are the only other nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"VipRechargeEntry\" (" +
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"PayWay\" TEXT NOT NULL ," + // 3: PayWay
                "\"CardId\" TEXT NOT NULL ," + // 4: CardId
                "\"CoinId\" TEXT NOT NULL ," + // 5: CoinId
                "\"ExchangeRate\" REAL NOT NULL ," + // 6: ExchangeRate
                "\"PayAmt\" REAL NOT NULL ," + // 7: PayAmt
                "\"Memo\" TEXT," + // 8: Memo
                "\"SellWay\" TEXT);"); // 9: SellWay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipRechargeEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipRechargeEntryBean entity) {
        // Clearing resets every slot to NULL, so skipped nullable values, including a null FlowId,
        // do not carry over from an earlier bind of the same statement.
        stmt.clearBindings();
 
        // A null FlowId leaves index 1 NULL, which makes SQLite pick the next row id. A set FlowId
        // is written as given.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // SheetId, PayWay, CardId and CoinId are bound with no null check and their columns are
        // NOT NULL, so they must be set before insert.
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getPayWay());
        stmt.bindString(5, entity.getCardId());
        stmt.bindString(6, entity.getCoinId());
        stmt.bindDouble(7, entity.getExchangeRate());
        stmt.bindDouble(8, entity.getPayAmt());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(9, Memo);
        }
 
        String SellWay = entity.getSellWay();
        if (SellWay != null) {
            stmt.bindString(10, SellWay);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipRechargeEntryBean entity) {
        // Binds the same values at the same indexes as the SQLiteStatement overload, through
        // greenDAO's own statement type; both must change together.
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        stmt.bindString(2, entity.getSheetId());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getPayWay());
        stmt.bindString(5, entity.getCardId());
        stmt.bindString(6, entity.getCoinId());
        stmt.bindDouble(7, entity.getExchangeRate());
        stmt.bindDouble(8, entity.getPayAmt());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(9, Memo);
        }
 
        String SellWay = entity.getSellWay();
        if (SellWay != null) {
            stmt.bindString(10, SellWay);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than 0, which the boxed Long key type allows.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VipRechargeEntryBean readEntity(Cursor cursor, int offset) {
        // Column k is read at offset+k; with offset 2, FlowId comes from column 2 and SellWay from
        // column 11. FlowId, Memo and SellWay pass through isNull so SQL NULL becomes Java null.
        VipRechargeEntryBean entity = new VipRechargeEntryBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // SheetId
            cursor.getInt(offset + 2), // Sequence
            cursor.getString(offset + 3), // PayWay
            cursor.getString(offset + 4), // CardId
            cursor.getString(offset + 5), // CoinId
            cursor.getDouble(offset + 6), // ExchangeRate
            cursor.getDouble(offset + 7), // PayAmt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Memo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // SellWay
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipRechargeEntryBean entity, int offset) {
        // Refills an existing instance in the same column order as the other readEntity, including
        // resetting FlowId to null if the key column is NULL.
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSheetId(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setPayWay(cursor.getString(offset + 3));
        entity.setCardId(cursor.getString(offset + 4));
        entity.setCoinId(cursor.getString(offset + 5));
        entity.setExchangeRate(cursor.getDouble(offset + 6));
        entity.setPayAmt(cursor.getDouble(offset + 7));
        entity.setMemo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSellWay(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VipRechargeEntryBean entity, long rowId) {
        // Copies the new row id into FlowId so the in-memory line carries its key after insert.
        // For example, if the highest row id so far is 41, a line inserted with null FlowId comes
        // back with FlowId 42.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VipRechargeEntryBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipRechargeEntryBean entity) {
        // True once FlowId is set, either by the caller or by updateKeyAfterInsert. A new line
        // with null FlowId reports no key.
        return entity.getFlowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
