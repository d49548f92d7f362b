/*
 * Stores and loads UserLogBean objects in the SQLite table "UserLog" through greenDAO's
 * AbstractDao, keyed by a Long FlowId that SQLite assigns when it is left null. createTable and
 * dropTable manage the schema, the two bindValues methods write a bean's fields into a prepared
 * statement by position, and readKey and the two readEntity methods rebuild beans from cursor
 * columns at the same positions. The table's column order, the Properties ordinals, the bind
 * indexes (ordinal plus one) and the cursor offsets must all agree, or values land in the wrong
 * columns. After an insert the base class passes the new row id to updateKeyAfterInsert, which
 * writes it back into the bean.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserLogBeanDao extends AbstractDao<UserLogBean, Long> {

    public static final String TABLENAME = "UserLog";

    /**
     * Properties of every property in the table
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column's zero-based position in the table and in a row read from the
         * cursor.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property FunId = new Property(1, String.class, "FunId", false, "FunId");
        /**
         * Property name and column name may differ, as with the "operId" column here, and query
         * conditions built from these constants use the column name, so each column string must
         * match createTable exactly.
         */
        public final static Property OperId = new Property(2, String.class, "operId", false, "operId");
        public final static Property OperDate = new Property(3, String.class, "OperDate", false, "operDate");
        public final static Property LogInfo = new Property(4, String.class, "LogInfo", false, "LogInfo");
        /**
         * Sum and Flag are primitives, so they cannot be null and map to NOT NULL columns; every
         * other property is a nullable object type.
         */
        public final static Property Sum = new Property(5, double.class, "Sum", false, "Sum");
        public final static Property Flag = new Property(6, int.class, "flag", false, "flag");
        public final static Property Sole = new Property(7, String.class, "Sole", false, "Sole");
    }


    public UserLogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this where the table already exists makes SQLite raise
        // an error instead of leaving the table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick a FlowId larger than any used before in this table
        // whenever the key is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UserLog\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"FunId\" TEXT," + // 1: FunId
                "\"operId\" TEXT," + // 2: operId
                "\"operDate\" TEXT," + // 3: OperDate
                "\"LogInfo\" TEXT," + // 4: LogInfo
                "\"Sum\" REAL NOT NULL ," + // 5: Sum
                "\"flag\" INTEGER NOT NULL ," + // 6: flag
                "\"Sole\" TEXT);"); // 7: Sole
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserLog\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLogBean entity) {
        // A statement may be reused across entities, so clearing resets every index to NULL;
        // without it, a null field skipped below would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null FlowId is left unbound, so the insert writes NULL to the key column and SQLite
        // assigns the next id; a set FlowId is written as given.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
 
        String FunId = entity.getFunId();
        if (FunId != null) {
            stmt.bindString(2, FunId);
        }
 
        String operId = entity.getOperId();
        if (operId != null) {
            stmt.bindString(3, operId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(4, OperDate);
        }
 
        String LogInfo = entity.getLogInfo();
        if (LogInfo != null) {
            stmt.bindString(5, LogInfo);
        }
        stmt.bindDouble(6, entity.getSum());
        stmt.bindLong(7, entity.getFlag());
 
        String Sole = entity.getSole();
        if (Sole != null) {
            stmt.bindString(8, Sole);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLogBean entity) {
        // Binds the same values at the same indexes as the SQLiteStatement overload, through
        // greenDAO's Database wrapper; a change to one must be made to both.
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
 
        String FunId = entity.getFunId();
        if (FunId != null) {
            stmt.bindString(2, FunId);
        }
 
        String operId = entity.getOperId();
        if (operId != null) {
            stmt.bindString(3, operId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(4, OperDate);
        }
 
        String LogInfo = entity.getLogInfo();
        if (LogInfo != null) {
            stmt.bindString(5, LogInfo);
        }
        stmt.bindDouble(6, entity.getSum());
        stmt.bindLong(7, entity.getFlag());
 
        String Sole = entity.getSole();
        if (Sole != null) {
            stmt.bindString(8, Sole);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than depending on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserLogBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 3, FlowId
        // comes from column 3 and Sole from column 10.
        UserLogBean entity = new UserLogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FunId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // operId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // OperDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LogInfo
            cursor.getDouble(offset + 5), // Sum
            cursor.getInt(offset + 6), // flag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // Sole
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserLogBean entity, int offset) {
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFunId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSum(cursor.getDouble(offset + 5));
        entity.setFlag(cursor.getInt(offset + 6));
        entity.setSole(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserLogBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the key itself, so storing it as FlowId
        // makes the bean match its new row.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserLogBean entity) {
        // A null bean gives a null key rather than an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserLogBean entity) {
        // Unlike getKey, a null bean here throws NullPointerException; a bean built with a null
        // FlowId reports no key until an insert fills it in.
        return entity.getFlowId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
