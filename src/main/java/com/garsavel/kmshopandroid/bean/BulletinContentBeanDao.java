/*
 * Maps BulletinContentBean objects to and from the SQLite table BULLETIN_CONTENT_BEAN through
 * greenDAO's AbstractDao, keyed by a Long FlowId stored in the "_id" column. createTable and
 * dropTable issue the DDL. On write the base class calls a bindValues overload to fill an insert
 * or update statement, and on read it calls readKey and readEntity with a cursor offset. One
 * thirteen-column order links the Properties ordinals, the CREATE TABLE list, the bind indexes
 * (ordinal plus one) and the cursor offsets, so adding or moving a column means changing all four.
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
 * DAO for table BULLETIN_CONTENT_BEAN.
 */
public class BulletinContentBeanDao extends AbstractDao<BulletinContentBean, Long> {

    /**
     * The DDL below repeats this literal instead of using the constant, so renaming the table
     * means changing both.
     */
    public static final String TABLENAME = "BULLETIN_CONTENT_BEAN";

    /**
     * Properties of entity BulletinContentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag (fourth argument) is true; its
         * column "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "_id");
        public final static Property Ttitle = new Property(1, String.class, "Ttitle", false, "TTITLE");
        public final static Property Oper = new Property(2, String.class, "Oper", false, "OPER");
        public final static Property OperDate = new Property(3, String.class, "OperDate", false, "OPER_DATE");
        public final static Property ClickTimes = new Property(4, int.class, "ClickTimes", false, "CLICK_TIMES");
        public final static Property ShowFlag = new Property(5, String.class, "ShowFlag", false, "SHOW_FLAG");
        public final static Property BranchFlag = new Property(6, String.class, "BranchFlag", false, "BRANCH_FLAG");
        public final static Property Type = new Property(7, String.class, "Type", false, "TYPE");
        public final static Property BranchId = new Property(8, String.class, "BranchId", false, "BRANCH_ID");
        public final static Property Content = new Property(9, String.class, "Content", false, "CONTENT");
        public final static Property ExpiryDate = new Property(10, String.class, "ExpiryDate", false, "EXPIRY_DATE");
        public final static Property LinkUrl = new Property(11, String.class, "LinkUrl", false, "LINK_URL");
        /**
         * ReadState is a primitive boolean kept in an INTEGER column as 0 or 1, since SQLite has
         * no boolean type.
         */
        public final static Property ReadState = new Property(12, boolean.class, "ReadState", false, "READ_STATE");
    }


    public BulletinContentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BulletinContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 0 to 6 and 12 are NOT NULL, while TYPE, BRANCH_ID, CONTENT, EXPIRY_DATE and
        // LINK_URL may be NULL; the null checks in bindValues and readEntity follow exactly this
        // split.
        db.execSQL("CREATE TABLE " + constraint + "\"BULLETIN_CONTENT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"TTITLE\" TEXT NOT NULL ," + // 1: Ttitle
                "\"OPER\" TEXT NOT NULL ," + // 2: Oper
                "\"OPER_DATE\" TEXT NOT NULL ," + // 3: OperDate
                "\"CLICK_TIMES\" INTEGER NOT NULL ," + // 4: ClickTimes
                "\"SHOW_FLAG\" TEXT NOT NULL ," + // 5: ShowFlag
                "\"BRANCH_FLAG\" TEXT NOT NULL ," + // 6: BranchFlag
                "\"TYPE\" TEXT," + // 7: Type
                "\"BRANCH_ID\" TEXT," + // 8: BranchId
                "\"CONTENT\" TEXT," + // 9: Content
                "\"EXPIRY_DATE\" TEXT," + // 10: ExpiryDate
                "\"LINK_URL\" TEXT," + // 11: LinkUrl
                "\"READ_STATE\" INTEGER NOT NULL );"); // 12: ReadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there is a no-op rather
        // than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BULLETIN_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BulletinContentBean entity) {
        // A statement can be reused for several entities, and clearing first resets every
        // parameter to NULL. An optional column skipped below then cannot keep the last entity's
        // value: an entity with Type null inserted after one with Type "A" stores NULL, not "A".
        stmt.clearBindings();
        // Required fields are bound with no null check, matching their NOT NULL columns; bind
        // indexes are 1-based, one more than the property ordinal, so ordinal 0 binds at 1.
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getTtitle());
        stmt.bindString(3, entity.getOper());
        stmt.bindString(4, entity.getOperDate());
        stmt.bindLong(5, entity.getClickTimes());
        stmt.bindString(6, entity.getShowFlag());
        stmt.bindString(7, entity.getBranchFlag());
 
        // Optional strings are bound only when non-null; otherwise the parameter stays NULL from
        // clearBindings.
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(8, Type);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(9, BranchId);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(10, Content);
        }
 
        String ExpiryDate = entity.getExpiryDate();
        if (ExpiryDate != null) {
            stmt.bindString(11, ExpiryDate);
        }
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(12, LinkUrl);
        }
        // Stored as 1L for true and 0L for false.
        stmt.bindLong(13, entity.getReadState() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; both must stay
     * identical when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BulletinContentBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindString(2, entity.getTtitle());
        stmt.bindString(3, entity.getOper());
        stmt.bindString(4, entity.getOperDate());
        stmt.bindLong(5, entity.getClickTimes());
        stmt.bindString(6, entity.getShowFlag());
        stmt.bindString(7, entity.getBranchFlag());
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(8, Type);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(9, BranchId);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(10, Content);
        }
 
        String ExpiryDate = entity.getExpiryDate();
        if (ExpiryDate != null) {
            stmt.bindString(11, ExpiryDate);
        }
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(12, LinkUrl);
        }
        stmt.bindLong(13, entity.getReadState() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset is where that block begins in
        // the cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BulletinContentBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 13 columns in table order, and only the five nullable
        // columns are checked with isNull, yielding null for a NULL cell. ReadState is true for
        // any nonzero stored value, so 1 or 2 gives true and only 0 gives false.
        BulletinContentBean entity = new BulletinContentBean(
            cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // Ttitle
            cursor.getString(offset + 2), // Oper
            cursor.getString(offset + 3), // OperDate
            cursor.getInt(offset + 4), // ClickTimes
            cursor.getString(offset + 5), // ShowFlag
            cursor.getString(offset + 6), // BranchFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BranchId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Content
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ExpiryDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LinkUrl
            cursor.getShort(offset + 12) != 0 // ReadState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BulletinContentBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same columns and null
        // handling as the constructing form.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setTtitle(cursor.getString(offset + 1));
        entity.setOper(cursor.getString(offset + 2));
        entity.setOperDate(cursor.getString(offset + 3));
        entity.setClickTimes(cursor.getInt(offset + 4));
        entity.setShowFlag(cursor.getString(offset + 5));
        entity.setBranchFlag(cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBranchId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpiryDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReadState(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BulletinContentBean entity, long rowId) {
        // Because "_id" is the rowid alias, the rowid returned by the insert is the key itself. An
        // entity inserted as row 42 gets FlowId 42, and 42 is returned as its key.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BulletinContentBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BulletinContentBean entity) {
        // Throws UnsupportedOperationException for any argument.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to the greenDAO base class that this entity type is updatable.
        return true;
    }
    
}
