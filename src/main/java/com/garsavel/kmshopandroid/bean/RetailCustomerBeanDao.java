/*
 * Maps RetailCustomerBean objects to and from the RetailCustomer SQLite table for greenDAO.
 * createTable and dropTable manage the schema, the two bindValues overloads copy an entity's
 * fields into insert or update statements, and readKey and both readEntity methods rebuild values
 * from a cursor row. One column order is shared by the Properties ordinals, the CREATE TABLE
 * column list, the bind indexes (ordinal plus one) and the cursor offsets, so adding or moving a
 * column means changing all four together. Id is the key: a null Id is left unbound so SQLite
 * assigns one, and updateKeyAfterInsert writes that row id back into the entity.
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
 * DAO for table "RetailCustomer".
*/
public class RetailCustomerBeanDao extends AbstractDao<RetailCustomerBean, Long> {

    /**
     * Must match the quoted table name inside the createTable and dropTable SQL, which repeat it
     * as a literal.
     */
    public static final String TABLENAME = "RetailCustomer";

    /**
     * Properties of entity RetailCustomerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    //定义Dao的属性
    public static class Properties {
        /**
         * The true flag marks Id as the primary key, and ordinal 0 is also the cursor offset
         * readKey and readEntity use for it.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /**
         * SheetId is the only non-key column declared NOT NULL in createTable.
         */
        public final static Property SheetId = new Property(1, String.class, "SheetId", false, "SheetId");
        public final static Property Consignee = new Property(2, String.class, "Consignee", false, "Consignee");
        public final static Property ConMobile = new Property(3, String.class, "ConMobile", false, "ConMobile");
        public final static Property ConAddr = new Property(4, String.class, "ConAddr", false, "ConAddr");
        public final static Property Taker = new Property(5, String.class, "Taker", false, "Taker");
        public final static Property TakerMobile = new Property(6, String.class, "TakerMobile", false, "TakerMobile");
        public final static Property SendDate = new Property(7, String.class, "SendDate", false, "SendDate");
        public final static Property TakeDate = new Property(8, String.class, "TakeDate", false, "TakeDate");
        public final static Property ConMemo = new Property(9, String.class, "ConMemo", false, "ConMemo");
        public final static Property TakeMemo = new Property(10, String.class, "TakeMemo", false, "TakeMemo");
    }


    /**
     * Builds a DAO from config alone, with no DaoSession passed to the base class.
     */
    public RetailCustomerBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RetailCustomerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    //创建表
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE does nothing when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because binding and reading go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"RetailCustomer\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"SheetId\" TEXT NOT NULL ," + // 1: SheetId
                "\"Consignee\" TEXT," + // 2: Consignee
                "\"ConMobile\" TEXT," + // 3: ConMobile
                "\"ConAddr\" TEXT," + // 4: ConAddr
                "\"Taker\" TEXT," + // 5: Taker
                "\"TakerMobile\" TEXT," + // 6: TakerMobile
                "\"SendDate\" TEXT," + // 7: SendDate
                "\"TakeDate\" TEXT," + // 8: TakeDate
                "\"ConMemo\" TEXT," + // 9: ConMemo
                "\"TakeMemo\" TEXT);"); // 10: TakeMemo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RetailCustomer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RetailCustomerBean entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below for being null
        // is stored as NULL rather than keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Bind indexes are 1-based, so each is the property ordinal plus one: Id (ordinal 0)
            // binds to 1 and TakeMemo (ordinal 10) to 11.
            stmt.bindLong(1, Id);
        }
        // SheetId is bound without a null check, so the entity must carry a SheetId; its column is
        // also NOT NULL.
        stmt.bindString(2, entity.getSheetId());
 
        String Consignee = entity.getConsignee();
        if (Consignee != null) {
            stmt.bindString(3, Consignee);
        }
 
        String ConMobile = entity.getConMobile();
        if (ConMobile != null) {
            stmt.bindString(4, ConMobile);
        }
 
        String ConAddr = entity.getConAddr();
        if (ConAddr != null) {
            stmt.bindString(5, ConAddr);
        }
 
        String Taker = entity.getTaker();
        if (Taker != null) {
            stmt.bindString(6, Taker);
        }
 
        String TakerMobile = entity.getTakerMobile();
        if (TakerMobile != null) {
            stmt.bindString(7, TakerMobile);
        }
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(8, SendDate);
        }
 
        String TakeDate = entity.getTakeDate();
        if (TakeDate != null) {
            stmt.bindString(9, TakeDate);
        }
 
        String ConMemo = entity.getConMemo();
        if (ConMemo != null) {
            stmt.bindString(10, ConMemo);
        }
 
        String TakeMemo = entity.getTakeMemo();
        if (TakeMemo != null) {
            stmt.bindString(11, TakeMemo);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RetailCustomerBean entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's Database
        // abstraction; the two must stay identical.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindString(2, entity.getSheetId());
 
        String Consignee = entity.getConsignee();
        if (Consignee != null) {
            stmt.bindString(3, Consignee);
        }
 
        String ConMobile = entity.getConMobile();
        if (ConMobile != null) {
            stmt.bindString(4, ConMobile);
        }
 
        String ConAddr = entity.getConAddr();
        if (ConAddr != null) {
            stmt.bindString(5, ConAddr);
        }
 
        String Taker = entity.getTaker();
        if (Taker != null) {
            stmt.bindString(6, Taker);
        }
 
        String TakerMobile = entity.getTakerMobile();
        if (TakerMobile != null) {
            stmt.bindString(7, TakerMobile);
        }
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(8, SendDate);
        }
 
        String TakeDate = entity.getTakeDate();
        if (TakeDate != null) {
            stmt.bindString(9, TakeDate);
        }
 
        String ConMemo = entity.getConMemo();
        if (ConMemo != null) {
            stmt.bindString(10, ConMemo);
        }
 
        String TakeMemo = entity.getTakeMemo();
        if (TakeMemo != null) {
            stmt.bindString(11, TakeMemo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a missing key comes back as null rather than the 0 getLong
        // gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RetailCustomerBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and column i is read at offset +
        // i; with offset 3, SheetId comes from column 4. SheetId alone is read without an isNull
        // check.
        RetailCustomerBean entity = new RetailCustomerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getString(offset + 1), // SheetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Consignee
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ConMobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ConAddr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Taker
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TakerMobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SendDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TakeDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ConMemo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // TakeMemo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RetailCustomerBean entity, int offset) {
        // Overwrites every field of an existing instance in place, nulls included, using the same
        // offsets as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSheetId(cursor.getString(offset + 1));
        entity.setConsignee(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConAddr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaker(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTakerMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTakeDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConMemo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTakeMemo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RetailCustomerBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets later updates and deletes
        // find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RetailCustomerBean entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RetailCustomerBean entity) {
        // Unlike getKey, the entity must be non-null; a null Id means the entity has no row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations for this entity.
        return true;
    }
    
}
