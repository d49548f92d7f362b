/*
 * Maps DepositEntryBean objects to and from the DEPOSIT_ENTRY_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the Long FlowId. The static createTable and dropTable methods build and
 * remove the schema. bindValues writes an entity into a prepared statement by 1-based parameter
 * index, while readKey and both readEntity methods read columns back by 0-based cursor offset, in
 * the same column order as Properties. After an insert, greenDAO passes the SQLite rowid to
 * updateKeyAfterInsert, which stores it on the entity as its FlowId.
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
* 预存收银明细表
*/ 
public class DepositEntryBeanDao extends AbstractDao<DepositEntryBean, Long> {

    /**
     * Table name as quoted in the CREATE and DROP statements below, and it must match them.
     */
    public static final String TABLENAME = "DEPOSIT_ENTRY_BEAN";

    /**
     * Properties of entity DepositEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 6 are also the cursor column offsets in readEntity, and each is
         * one less than its statement parameter index in bindValues. FlowId is the only property
         * flagged as primary key.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property DepositUniquenessStr = new Property(1, String.class, "DepositUniquenessStr", false, "DepositUniquenessStr");
        public final static Property Sequence = new Property(2, int.class, "Sequence", false, "Sequence");
        public final static Property ItemId = new Property(3, String.class, "ItemId", false, "ItemId");
        public final static Property ActualQty = new Property(4, double.class, "ActualQty", false, "ActualQty");
        public final static Property ActualPrice = new Property(5, double.class, "ActualPrice", false, "ActualPrice");
        public final static Property SubAmt = new Property(6, double.class, "SubAmt", false, "SubAmt");
    }


    public DepositEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DepositEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is declared INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid. Every
        // other column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPOSIT_ENTRY_BEAN\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"DepositUniquenessStr\" TEXT NOT NULL ," + // 1: DepositUniquenessStr
                "\"Sequence\" INTEGER NOT NULL ," + // 2: Sequence
                "\"ItemId\" TEXT NOT NULL ," + // 3: ItemId
                "\"ActualQty\" REAL NOT NULL ," + // 4: ActualQty
                "\"ActualPrice\" REAL NOT NULL ," + // 5: ActualPrice
                "\"SubAmt\" REAL NOT NULL );"); // 6: SubAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPOSIT_ENTRY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepositEntryBean entity) {
        // Clearing first stops a reused statement from keeping the previous entity's FlowId when
        // this entity has none.
        stmt.clearBindings();
 
        // When FlowId is null, parameter 1 stays unbound and SQLite reads it as NULL, so the
        // INTEGER PRIMARY KEY column receives a fresh rowid.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // Parameters 2 to 7 follow the column order in createTable. The two string values are
        // bound without null checks into NOT NULL columns.
        stmt.bindString(2, entity.getDepositUniquenessStr());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getItemId());
        stmt.bindDouble(5, entity.getActualQty());
        stmt.bindDouble(6, entity.getActualPrice());
        stmt.bindDouble(7, entity.getSubAmt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepositEntryBean entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement, so
        // the two overloads must be kept in step.
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        stmt.bindString(2, entity.getDepositUniquenessStr());
        stmt.bindLong(3, entity.getSequence());
        stmt.bindString(4, entity.getItemId());
        stmt.bindDouble(5, entity.getActualQty());
        stmt.bindDouble(6, entity.getActualPrice());
        stmt.bindDouble(7, entity.getSubAmt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset, so with offset 0 it reads column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DepositEntryBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+6 in Properties order. FlowId is read
        // with getLong and no isNull check, because the primary-key column always holds a value.
        DepositEntryBean entity = new DepositEntryBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // DepositUniquenessStr
            cursor.getInt(offset + 2), // Sequence
            cursor.getString(offset + 3), // ItemId
            cursor.getDouble(offset + 4), // ActualQty
            cursor.getDouble(offset + 5), // ActualPrice
            cursor.getDouble(offset + 6) // SubAmt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepositEntryBean entity, int offset) {
        // Overwrites every field of an existing instance in place, reading the same offsets as the
        // constructing variant.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setDepositUniquenessStr(cursor.getString(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setItemId(cursor.getString(offset + 3));
        entity.setActualQty(cursor.getDouble(offset + 4));
        entity.setActualPrice(cursor.getDouble(offset + 5));
        entity.setSubAmt(cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DepositEntryBean entity, long rowId) {
        // Copies the SQLite rowid into FlowId so the entity carries the key it was stored under.
        // For example, inserting with a null FlowId into an empty table gives rowId 1, and the
        // entity's FlowId becomes 1.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DepositEntryBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DepositEntryBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update rows of this entity in place.
        return true;
    }
    
}
