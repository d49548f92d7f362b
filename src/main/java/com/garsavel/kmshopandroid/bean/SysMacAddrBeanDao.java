/*
 * Maps SysMacAddrBean objects to rows of the SQLite table "SysMacAddr" through greenDAO's
 * AbstractDao, keyed by a Long Id. The static createTable and dropTable build and remove the
 * schema, while greenDAO calls bindValues to copy an entity into an insert or update statement and
 * readEntity to turn a cursor row back into an entity. Each column's position has to agree in four
 * places: the Properties ordinal, the CREATE TABLE order, the bind parameter (ordinal plus one)
 * and the cursor column (offset plus ordinal). Adding or reordering a column therefore means
 * editing all of them together.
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
 * DAO for table "SysMacAddr".
*/
public class SysMacAddrBeanDao extends AbstractDao<SysMacAddrBean, Long> {

    public static final String TABLENAME = "SysMacAddr";

    /**
     * Properties of entity SysMacAddrBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. Ordinals also fix column
         * positions, e.g. MacAddr at ordinal 1 is bound as parameter 2 and read from cursor column
         * offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property MacAddr = new Property(1, String.class, "MacAddr", false, "MacAddr");
        public final static Property OperId = new Property(2, String.class, "OperId", false, "OperId");
        public final static Property OperBranchId = new Property(3, String.class, "OperBranchId", false, "OperBranchId");
        public final static Property OperDate = new Property(4, String.class, "OperDate", false, "OperDate");
        public final static Property ApproveOper = new Property(5, String.class, "ApproveOper", false, "ApproveOper");
        public final static Property ApproveDate = new Property(6, String.class, "ApproveDate", false, "ApproveDate");
        public final static Property ApproveFlag = new Property(7, String.class, "ApproveFlag", false, "ApproveFlag");
    }


    public SysMacAddrBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SysMacAddrBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SysMacAddr\" (" +
                "\"Id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"MacAddr\" TEXT NOT NULL ," + // 1: MacAddr
                "\"OperId\" TEXT," + // 2: OperId
                "\"OperBranchId\" TEXT," + // 3: OperBranchId
                "\"OperDate\" TEXT," + // 4: OperDate
                "\"ApproveOper\" TEXT," + // 5: ApproveOper
                "\"ApproveDate\" TEXT," + // 6: ApproveDate
                "\"ApproveFlag\" TEXT);"); // 7: ApproveFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SysMacAddr\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysMacAddrBean entity) {
        // Clearing first matters because a statement can be reused for many entities. A null
        // optional field is skipped rather than bound, so without the clear it would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Id and MacAddr are bound unconditionally, matching their NOT NULL columns. A null
        // MacAddr makes SQLiteStatement.bindString throw IllegalArgumentException.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getMacAddr());
 
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(3, OperId);
        }
 
        String OperBranchId = entity.getOperBranchId();
        if (OperBranchId != null) {
            stmt.bindString(4, OperBranchId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(5, OperDate);
        }
 
        String ApproveOper = entity.getApproveOper();
        if (ApproveOper != null) {
            stmt.bindString(6, ApproveOper);
        }
 
        String ApproveDate = entity.getApproveDate();
        if (ApproveDate != null) {
            stmt.bindString(7, ApproveDate);
        }
 
        String ApproveFlag = entity.getApproveFlag();
        if (ApproveFlag != null) {
            stmt.bindString(8, ApproveFlag);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysMacAddrBean entity) {
        // Does the same binding as the SQLiteStatement overload, but against greenDAO's Database
        // statement wrapper, so the two overloads must bind identical positions.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getMacAddr());
 
        String OperId = entity.getOperId();
        if (OperId != null) {
            stmt.bindString(3, OperId);
        }
 
        String OperBranchId = entity.getOperBranchId();
        if (OperBranchId != null) {
            stmt.bindString(4, OperBranchId);
        }
 
        String OperDate = entity.getOperDate();
        if (OperDate != null) {
            stmt.bindString(5, OperDate);
        }
 
        String ApproveOper = entity.getApproveOper();
        if (ApproveOper != null) {
            stmt.bindString(6, ApproveOper);
        }
 
        String ApproveDate = entity.getApproveDate();
        if (ApproveDate != null) {
            stmt.bindString(7, ApproveDate);
        }
 
        String ApproveFlag = entity.getApproveFlag();
        if (ApproveFlag != null) {
            stmt.bindString(8, ApproveFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first mapped column. It is read at offset so rows whose entity columns
        // start later in the cursor still resolve.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysMacAddrBean readEntity(Cursor cursor, int offset) {
        // Optional columns check isNull before reading. Id and MacAddr are read directly because
        // their columns are declared NOT NULL.
        SysMacAddrBean entity = new SysMacAddrBean(
            cursor.getLong(offset + 0), // Id
            cursor.getString(offset + 1), // MacAddr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OperId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // OperBranchId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OperDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ApproveOper
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ApproveDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // ApproveFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysMacAddrBean entity, int offset) {
        // Refills an existing instance from the row instead of allocating one, in the same column
        // order as the constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMacAddr(cursor.getString(offset + 1));
        entity.setOperId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperBranchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApproveOper(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApproveDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApproveFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SysMacAddrBean entity, long rowId) {
        // Id is declared INTEGER PRIMARY KEY, which SQLite uses as the rowid. The rowId returned
        // by the insert is therefore the row's Id and is copied back onto the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SysMacAddrBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SysMacAddrBean entity) {
        // Any call throws UnsupportedOperationException, so this cannot be used to test whether an
        // entity already has an Id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh operations on these entities.
        return true;
    }
    
}
