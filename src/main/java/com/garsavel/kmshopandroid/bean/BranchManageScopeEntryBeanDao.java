/*
 * Maps BranchManageScopeEntryBean to the SQLite table "BranchManageScopeEntry", whose INTEGER
 * primary key FlowId is an alias of the SQLite rowid. An entity inserted with a null FlowId leaves
 * position 1 unbound, SQLite assigns the id, and updateKeyAfterInsert stores that id back on the
 * entity. ScopeId and ItemId are required, both in the schema and in the binding, which binds them
 * unconditionally. The column order in createTable, the Properties ordinals, the bind indices and
 * the cursor offsets must stay aligned.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BranchManageScopeEntryBeanDao extends AbstractDao<BranchManageScopeEntryBean, Long> {

    public static final String TABLENAME = "BranchManageScopeEntry";

    /**
     * Properties of entity BranchManageScopeEntryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 2 are the column positions used by both createTable and readEntity,
         * and true marks FlowId as the key.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property ScopeId = new Property(1, String.class, "ScopeId", false, "ScopeId");
        public final static Property ItemId = new Property(2, String.class, "ItemId", false, "ItemId");
    }


    public BranchManageScopeEntryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BranchManageScopeEntryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring the column INTEGER PRIMARY KEY makes FlowId the rowid, which is why the rowId
        // returned from insert equals the new FlowId.
        db.execSQL("CREATE TABLE " + constraint + "\"BranchManageScopeEntry\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"ScopeId\" TEXT NOT NULL ," + // 1: ScopeId
                "\"ItemId\" TEXT NOT NULL );"); // 2: ItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BranchManageScopeEntry\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BranchManageScopeEntryBean entity) {
        // Clearing resets position 1 to NULL for an entity with no FlowId, instead of keeping the
        // previous entity's id.
        stmt.clearBindings();
        // A null FlowId is left unbound, so SQLite assigns the rowid on insert.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // ScopeId and ItemId are bound without a null check; a null value makes Android's
        // bindString throw before the NOT NULL constraint is reached.
        stmt.bindString(2, entity.getScopeId());
        stmt.bindString(3, entity.getItemId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BranchManageScopeEntryBean entity) {
        stmt.clearBindings();
        // This is the same logic as the SQLiteStatement variant above, and the two must change
        // together.
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        stmt.bindString(2, entity.getScopeId());
        stmt.bindString(3, entity.getItemId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key column is NOT NULL, so getLong never meets a NULL value here.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BranchManageScopeEntryBean readEntity(Cursor cursor, int offset) {
        // Each getLong result is autoboxed into the Long that the constructor expects.
        BranchManageScopeEntryBean entity = new BranchManageScopeEntryBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // ScopeId
            cursor.getString(offset + 2) // ItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BranchManageScopeEntryBean entity, int offset) {
        // Overwrites all three fields of an existing instance from the same offsets that the
        // constructor path uses.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setScopeId(cursor.getString(offset + 1));
        entity.setItemId(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BranchManageScopeEntryBean entity, long rowId) {
        // Writes the generated id onto the entity, so that after an insert returning rowId 42 the
        // entity's FlowId is 42, and returns it as the key.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BranchManageScopeEntryBean entity) {
        // A null entity gives a null key; a not-yet-inserted entity also gives null.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BranchManageScopeEntryBean entity) {
        // This method always throws for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated by FlowId.
        return true;
    }
    
}
