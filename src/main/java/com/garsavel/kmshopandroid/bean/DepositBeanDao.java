/*
 * Maps DepositBean objects to rows of the DEPOSIT_BEAN table and back, with the string
 * UniquenessStr as primary key. createTable and dropTable are static and are driven from
 * DaoMaster, while greenDAO's AbstractDao calls the instance methods during insert, update and
 * load. bindValues fills statement slots in the order of the Properties ordinals and table
 * columns, and readEntity reads cursor columns back in that same order, so the three orderings
 * must change together.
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
 * DAO for table "DEPOSIT_BEAN".
*/
public class DepositBeanDao extends AbstractDao<DepositBean, String> {

    public static final String TABLENAME = "DEPOSIT_BEAN";

    /**
     * Properties of entity DepositBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column position that readEntity adds to its offset.
         */
        public final static Property UniquenessStr = new Property(0, String.class, "UniquenessStr", true, "UniquenessStr");
        public final static Property Type = new Property(1, String.class, "Type", false, "Type");
        public final static Property BranchId = new Property(2, String.class, "BranchId", false, "BranchId");
        public final static Property VipId = new Property(3, String.class, "VipId", false, "VipId");
        public final static Property Amount = new Property(4, String.class, "Amount", false, "Amount");
        public final static Property OperId = new Property(5, String.class, "OperId", false, "OperId");
        public final static Property Operdate = new Property(6, String.class, "Operdate", false, "Operdate");
        public final static Property TransFlag = new Property(7, String.class, "TransFlag", false, "TransFlag");
    }


    public DepositBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DepositBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT NOT NULL, Amount included, so SQLite rejects a row with any missing
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPOSIT_BEAN\" (" + //
                "\"UniquenessStr\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniquenessStr
                "\"Type\" TEXT NOT NULL ," + // 1: Type
                "\"BranchId\" TEXT NOT NULL ," + // 2: BranchId
                "\"VipId\" TEXT NOT NULL ," + // 3: VipId
                "\"Amount\" TEXT NOT NULL ," + // 4: Amount
                "\"OperId\" TEXT NOT NULL ," + // 5: OperId
                "\"Operdate\" TEXT NOT NULL ," + // 6: Operdate
                "\"TransFlag\" TEXT NOT NULL );"); // 7: TransFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPOSIT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepositBean entity) {
        // Statements are reused between rows, so earlier bindings are cleared before new values
        // are bound.
        stmt.clearBindings();
        // Android's bindString throws IllegalArgumentException on null, so every getter must
        // return a non-null value before insert or update. Slots are 1-based, with slot 1 holding
        // UniquenessStr.
        stmt.bindString(1, entity.getUniquenessStr());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchId());
        stmt.bindString(4, entity.getVipId());
        stmt.bindString(5, entity.getAmount());
        stmt.bindString(6, entity.getOperId());
        stmt.bindString(7, entity.getOperdate());
        stmt.bindString(8, entity.getTransFlag());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepositBean entity) {
        // Same binding for greenDAO's DatabaseStatement wrapper; both overloads must stay
        // identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getUniquenessStr());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchId());
        stmt.bindString(4, entity.getVipId());
        stmt.bindString(5, entity.getAmount());
        stmt.bindString(6, entity.getOperId());
        stmt.bindString(7, entity.getOperdate());
        stmt.bindString(8, entity.getTransFlag());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity, read at the offset where its columns start
        // in the cursor.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DepositBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start: 0 for a plain query, larger when the cursor
        // also carries other tables' columns. With offset 8, for example, UniquenessStr is read
        // from column 8 and TransFlag from column 15.
        DepositBean entity = new DepositBean( //
            cursor.getString(offset + 0), // UniquenessStr
            cursor.getString(offset + 1), // Type
            cursor.getString(offset + 2), // BranchId
            cursor.getString(offset + 3), // VipId
            cursor.getString(offset + 4), // Amount
            cursor.getString(offset + 5), // OperId
            cursor.getString(offset + 6), // Operdate
            cursor.getString(offset + 7) // TransFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepositBean entity, int offset) {
        // Overwrites an existing object in place, for refreshing an entity instead of building a
        // new one.
        entity.setUniquenessStr(cursor.getString(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setBranchId(cursor.getString(offset + 2));
        entity.setVipId(cursor.getString(offset + 3));
        entity.setAmount(cursor.getString(offset + 4));
        entity.setOperId(cursor.getString(offset + 5));
        entity.setOperdate(cursor.getString(offset + 6));
        entity.setTransFlag(cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DepositBean entity, long rowId) {
        // The key is the string the caller set, not SQLite's rowId, so rowId is ignored and the
        // entity's own value is returned.
        return entity.getUniquenessStr();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DepositBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUniquenessStr();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DepositBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields back by key.
        return true;
    }
    
}
