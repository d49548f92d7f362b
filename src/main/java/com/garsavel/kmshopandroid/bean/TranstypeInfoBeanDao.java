/*
 * Maps TranstypeInfoBean objects to rows of the transtype_info table through greenDAO's
 * AbstractDao, keyed by a Long flow_id. The base class calls bindValues to fill insert and update
 * statements, readKey and readEntity to turn cursor rows back into beans, and updateKeyAfterInsert
 * to copy the new row id into the bean. The column order in createTable, the Property ordinals,
 * the bind indexes and the cursor offsets all describe the same layout. A column added or moved
 * must be changed in all of them together.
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
* DAO for table "transtype_info".
*/
public class TranstypeInfoBeanDao extends AbstractDao<TranstypeInfoBean, Long> {

    public static final String TABLENAME = "transtype_info";

    /**
     * Properties of entity TranstypeInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and in cursor rows, and is one
         * less than its bind index. For example, Laststatus has ordinal 3, is read from offset + 3
         * and is bound at index 4. Only Flow_id is flagged as the primary key.
         */
        public final static Property Flow_id = new Property(0, Long.class, "flow_id", true, "flow_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Funname = new Property(2, String.class, "funname", false, "funname");
        public final static Property Laststatus = new Property(3, int.class, "laststatus", false, "laststatus");
        public final static Property Lastcount = new Property(4, int.class, "lastcount", false, "lastcount");
        public final static Property Lastdate = new Property(5, String.class, "lastdate", false, "lastdate");
        public final static Property Lasttime = new Property(6, String.class, "lasttime", false, "lasttime");
        public final static Property MaxFlowId = new Property(7, String.class, "maxFlowId", false, "maxFlowId");
    }


    public TranstypeInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TranstypeInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "transtype_info",
        // so calling it on an existing table does nothing instead of failing. The laststatus and
        // lastcount columns are NOT NULL, matching the bean's int fields, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"transtype_info\" (" + //
                "\"flow_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: flow_id
                "\"name\" TEXT," + // 1: name
                "\"funname\" TEXT," + // 2: funname
                "\"laststatus\" INTEGER NOT NULL ," + // 3: laststatus
                "\"lastcount\" INTEGER NOT NULL ," + // 4: lastcount
                "\"lastdate\" TEXT," + // 5: lastdate
                "\"lasttime\" TEXT," + // 6: lasttime
                "\"maxFlowId\" TEXT);"); // 7: maxFlowId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"transtype_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranstypeInfoBean entity) {
        // Statements are reused, so clearing first makes every field skipped below stay NULL
        // rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long flow_id = entity.getFlow_id();
        // A null flow_id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT id on
        // insert.
        if (flow_id != null) {
            stmt.bindLong(1, flow_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String funname = entity.getFunname();
        if (funname != null) {
            stmt.bindString(3, funname);
        }
        // The int fields are bound without a null check; an unset bean writes 0 into these NOT
        // NULL columns.
        stmt.bindLong(4, entity.getLaststatus());
        stmt.bindLong(5, entity.getLastcount());
 
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(6, lastdate);
        }
 
        String lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindString(7, lasttime);
        }
 
        String maxFlowId = entity.getMaxFlowId();
        if (maxFlowId != null) {
            stmt.bindString(8, maxFlowId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranstypeInfoBean entity) {
        stmt.clearBindings();
 
        Long flow_id = entity.getFlow_id();
        if (flow_id != null) {
            stmt.bindLong(1, flow_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String funname = entity.getFunname();
        if (funname != null) {
            stmt.bindString(3, funname);
        }
        stmt.bindLong(4, entity.getLaststatus());
        stmt.bindLong(5, entity.getLastcount());
 
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(6, lastdate);
        }
 
        String lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindString(7, lasttime);
        }
 
        String maxFlowId = entity.getMaxFlowId();
        if (maxFlowId != null) {
            stmt.bindString(8, maxFlowId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, which lets rows from joined queries
        // start later. A NULL flow_id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TranstypeInfoBean readEntity(Cursor cursor, int offset) {
        // Reads the eight columns from offset to offset + 7 in the constructor's argument order.
        // With offset 2, flow_id comes from column 2 and maxFlowId from column 9. Nullable columns
        // are checked with isNull, while the two NOT NULL int columns are read directly.
        TranstypeInfoBean entity = new TranstypeInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // flow_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // funname
            cursor.getInt(offset + 3), // laststatus
            cursor.getInt(offset + 4), // lastcount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastdate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lasttime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // maxFlowId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TranstypeInfoBean entity, int offset) {
        // Overwrites every field of an existing bean from the row, nulls included, using the same
        // offsets as the constructor form.
        entity.setFlow_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLaststatus(cursor.getInt(offset + 3));
        entity.setLastcount(cursor.getInt(offset + 4));
        entity.setLastdate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLasttime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaxFlowId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TranstypeInfoBean entity, long rowId) {
        // Copies the id SQLite assigned, e.g. rowId 42, into the bean so it can later be updated
        // or deleted by key.
        entity.setFlow_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TranstypeInfoBean entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        if(entity != null) {
            return entity.getFlow_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranstypeInfoBean entity) {
        // A bean with a null flow_id counts as having no key, which is the state bindValues leaves
        // unbound for AUTOINCREMENT.
        return entity.getFlow_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
