/*
 * Maps PayAndCheckAccountFlowBean objects to rows of the PayAndCheckAccountFlow SQLite table for
 * greenDAO, whose AbstractDao drives inserts, loads and updates through the overrides here.
 * createTable and dropTable issue the schema SQL. The two bindValues overloads copy an entity's
 * twenty fields into a prepared statement, and the readEntity methods copy a cursor row back. All
 * of them depend on one shared column order, the Properties ordinals 0 to 19, which must match the
 * CREATE TABLE column list. FlowId is an auto-incremented long key: a new bean may leave it null,
 * and updateKeyAfterInsert writes the generated row id back into it.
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
 * DAO for table "PayAndCheckAccountFlow".
*/
public class PayAndCheckAccountFlowBeanDao extends AbstractDao<PayAndCheckAccountFlowBean, Long> {

    /**
     * The same quoted name is used in createTable and dropTable, so change all three together.
     */
    public static final String TABLENAME = "PayAndCheckAccountFlow";

    /**
     * Properties of entity PayAndCheckAccountFlowBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor index relative to offset and is one less than the
         * statement bind index, so PayAmt at 7 is read from offset + 7 and bound at 8. Only FlowId
         * is flagged as the primary key.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
        public final static Property PayOperId = new Property(2, String.class, "PayOperId", false, "PayOperId");
        public final static Property PayOperDate = new Property(3, String.class, "PayOperDate", false, "PayOperDate");
        public final static Property PayWay = new Property(4, String.class, "PayWay", false, "PayWay");
        public final static Property CoinId = new Property(5, String.class, "CoinId", false, "CoinId");
        /**
         * CardCount, CardNumber, HandInAmt and the four amounts are primitives backed by NOT NULL
         * columns, so they never carry null between bean and row.
         */
        public final static Property CardCount = new Property(6, int.class, "CardCount", false, "CardCount");
        public final static Property PayAmt = new Property(7, double.class, "PayAmt", false, "PayAmt");
        public final static Property DepositAmt = new Property(8, double.class, "DepositAmt", false, "DepositAmt");
        public final static Property FactAmt = new Property(9, double.class, "FactAmt", false, "FactAmt");
        public final static Property DiffAmt = new Property(10, double.class, "DiffAmt", false, "DiffAmt");
        public final static Property OperId = new Property(11, String.class, "OperId", false, "OperId");
        public final static Property CheckAccountFlag = new Property(12, String.class, "CheckAccountFlag", false, "CheckAccountFlag");
        public final static Property CheckOperDate = new Property(13, String.class, "CheckOperDate", false, "CheckOperDate");
        public final static Property Memo = new Property(14, String.class, "Memo", false, "Memo");
        public final static Property TransFlag = new Property(15, String.class, "TransFlag", false, "TransFlag");
        public final static Property DutyTime = new Property(16, String.class, "DutyTime", false, "DutyTime");
        public final static Property DateTime = new Property(17, String.class, "DateTime", false, "DateTime");
        public final static Property HandInAmt = new Property(18, double.class, "HandInAmt", false, "HandInAmt");
        public final static Property CardNumber = new Property(19, int.class, "CardNumber", false, "CardNumber");
    }


    /**
     * Hands the table configuration straight to AbstractDao without a session.
     */
    public PayAndCheckAccountFlowBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to AbstractDao.
     */
    public PayAndCheckAccountFlowBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the bind and cursor indices used below. BranchId, PayWay, CoinId
        // and every numeric column are NOT NULL; the other text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PayAndCheckAccountFlow\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"BranchId\" TEXT NOT NULL ," + // 1: BranchId
                "\"PayOperId\" TEXT," + // 2: PayOperId
                "\"PayOperDate\" TEXT," + // 3: PayOperDate
                "\"PayWay\" TEXT NOT NULL ," + // 4: PayWay
                "\"CoinId\" TEXT NOT NULL ," + // 5: CoinId
                "\"CardCount\" INTEGER NOT NULL ," + // 6: CardCount
                "\"PayAmt\" REAL NOT NULL ," + // 7: PayAmt
                "\"DepositAmt\" REAL NOT NULL ," + // 8: DepositAmt
                "\"FactAmt\" REAL NOT NULL ," + // 9: FactAmt
                "\"DiffAmt\" REAL NOT NULL ," + // 10: DiffAmt
                "\"OperId\" TEXT," + // 11: OperId
                "\"CheckAccountFlag\" TEXT," + // 12: CheckAccountFlag
                "\"CheckOperDate\" TEXT," + // 13: CheckOperDate
                "\"Memo\" TEXT," + // 14: Memo
                "\"TransFlag\" TEXT," + // 15: TransFlag
                "\"DutyTime\" TEXT," + // 16: DutyTime
                "\"DateTime\" TEXT," + // 17: DateTime
                "\"HandInAmt\" REAL NOT NULL ," + // 18: HandInAmt
                "\"CardNumber\" INTEGER NOT NULL );"); // 19: CardNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PayAndCheckAccountFlow\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for the greenDAO Database wrapper; the SQLiteStatement
     * overload below must stay identical index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PayAndCheckAccountFlowBean entity) {
        // The statement is reused between entities, so old bindings are cleared first. Any index
        // skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null FlowId is left unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets a
        // new row id from SQLite.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // Bound without a null check because the column is NOT NULL, so the bean must have
        // BranchId set before it is written.
        stmt.bindString(2, entity.getBranchId());
 
        String PayOperId = entity.getPayOperId();
        if (PayOperId != null) {
            stmt.bindString(3, PayOperId);
        }
 
        String PayOperDate = entity.getPayOperDate();
        if (PayOperDate != null) {
            stmt.bindString(4, PayOperDate);
        }
        // PayWay and CoinId are also NOT NULL and bound unchecked, so both must be set.
        stmt.bindString(5, entity.getPayWay());
        stmt.bindString(6, entity.getCoinId());
        // The int count is widened to long for bindLong. Indices run one above the Properties
        // ordinals, so CardCount at ordinal 6 goes to index 7.
        stmt.bindLong(7, entity.getCardCount());
        stmt.bindDouble(8, entity.getPayAmt());
        stmt.bindDouble(9, entity.getDepositAmt());
        stmt.bindDouble(10, entity.getFactAmt());
        stmt.bindDouble(11, entity.getDiffAmt());
 
        // The nullable text fields from here to DateTime follow the same pattern: each is bound
        // only when non-null, and otherwise stays NULL from clearBindings.
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(12, OperId);
        }
 
        String CheckAccountFlag = entity.getCheckAccountFlag();
        if (CheckAccountFlag != null) {
            stmt.bindString(13, CheckAccountFlag);
        }
 
        String CheckOperDate = entity.getCheckOperDate();
        if (CheckOperDate != null) {
            stmt.bindString(14, CheckOperDate);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(15, Memo);
        }
 
        String TransFlag = entity.getTransFlag();
        if (TransFlag != null) {
            stmt.bindString(16, TransFlag);
        }
 
        String DutyTime = entity.getDutyTime();
        if (DutyTime != null) {
            stmt.bindString(17, DutyTime);
        }
 
        String DateTime = entity.getDateTime();
        if (DateTime != null) {
            stmt.bindString(18, DateTime);
        }
        // HandInAmt and CardNumber close the list at indices 19 and 20, matching the last two
        // CREATE TABLE columns.
        stmt.bindDouble(19, entity.getHandInAmt());
        stmt.bindLong(20, entity.getCardNumber());
    }

    /**
     * Android SQLiteStatement version of the binding above, with the same indices and null rules.
     * Android's bindString rejects a null argument, so a null BranchId, PayWay or CoinId fails
     * here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PayAndCheckAccountFlowBean entity) {
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        stmt.bindString(2, entity.getBranchId());
 
        String PayOperId = entity.getPayOperId();
        if (PayOperId != null) {
            stmt.bindString(3, PayOperId);
        }
 
        String PayOperDate = entity.getPayOperDate();
        if (PayOperDate != null) {
            stmt.bindString(4, PayOperDate);
        }
        stmt.bindString(5, entity.getPayWay());
        stmt.bindString(6, entity.getCoinId());
        stmt.bindLong(7, entity.getCardCount());
        stmt.bindDouble(8, entity.getPayAmt());
        stmt.bindDouble(9, entity.getDepositAmt());
        stmt.bindDouble(10, entity.getFactAmt());
        stmt.bindDouble(11, entity.getDiffAmt());
 
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(12, OperId);
        }
 
        String CheckAccountFlag = entity.getCheckAccountFlag();
        if (CheckAccountFlag != null) {
            stmt.bindString(13, CheckAccountFlag);
        }
 
        String CheckOperDate = entity.getCheckOperDate();
        if (CheckOperDate != null) {
            stmt.bindString(14, CheckOperDate);
        }
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(15, Memo);
        }
 
        String TransFlag = entity.getTransFlag();
        if (TransFlag != null) {
            stmt.bindString(16, TransFlag);
        }
 
        String DutyTime = entity.getDutyTime();
        if (DutyTime != null) {
            stmt.bindString(17, DutyTime);
        }
 
        String DateTime = entity.getDateTime();
        if (DateTime != null) {
            stmt.bindString(18, DateTime);
        }
        stmt.bindDouble(19, entity.getHandInAmt());
        stmt.bindLong(20, entity.getCardNumber());
    }

    /**
     * offset is where this entity's columns begin in the cursor row. The key sits at offset + 0,
     * and a NULL key yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PayAndCheckAccountFlowBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the twenty-argument constructor in Properties order. Nullable
        // text columns are checked with isNull first, while NOT NULL columns and primitives are
        // read directly.
        PayAndCheckAccountFlowBean entity = new PayAndCheckAccountFlowBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // BranchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PayOperId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PayOperDate
            cursor.getString(offset + 4), // PayWay
            cursor.getString(offset + 5), // CoinId
            cursor.getInt(offset + 6), // CardCount
            cursor.getDouble(offset + 7), // PayAmt
            cursor.getDouble(offset + 8), // DepositAmt
            cursor.getDouble(offset + 9), // FactAmt
            cursor.getDouble(offset + 10), // DiffAmt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // OperId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CheckAccountFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CheckOperDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Memo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // TransFlag
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // DutyTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // DateTime
            cursor.getDouble(offset + 18), // HandInAmt
            cursor.getInt(offset + 19) // CardNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayAndCheckAccountFlowBean entity, int offset) {
        // Overwrites every field of an existing bean from the row at offset, so it can be
        // refreshed in place without creating a new object.
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.getString(offset + 1));
        entity.setPayOperId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayOperDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPayWay(cursor.getString(offset + 4));
        entity.setCoinId(cursor.getString(offset + 5));
        entity.setCardCount(cursor.getInt(offset + 6));
        entity.setPayAmt(cursor.getDouble(offset + 7));
        entity.setDepositAmt(cursor.getDouble(offset + 8));
        entity.setFactAmt(cursor.getDouble(offset + 9));
        entity.setDiffAmt(cursor.getDouble(offset + 10));
        entity.setOperId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCheckAccountFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCheckOperDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTransFlag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDutyTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHandInAmt(cursor.getDouble(offset + 18));
        entity.setCardNumber(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PayAndCheckAccountFlowBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert, and for an INTEGER PRIMARY KEY it equals
        // FlowId. For example, an insert returning row 42 leaves the bean with FlowId 42.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PayAndCheckAccountFlowBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PayAndCheckAccountFlowBean entity) {
        // True once FlowId is set, either by the caller or by updateKeyAfterInsert after an
        // insert; a bean with no id set returns false.
        return entity.getFlowId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updateable to greenDAO.
        return true;
    }
    
}
