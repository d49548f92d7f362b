/*
 * Maps OverAlllimitBean to the OverAlllimit SQLite table through greenDAO's AbstractDao, keyed by
 * the FlowId long. Writes go from the entity's getters through bindValues into statement slots 1
 * to 7. Reads go from cursor columns offset to offset plus 6 into the bean's constructor or
 * setters. Both directions use the ordinals fixed in Properties and the column order in
 * createTable, so all four must change together. After an insert, greenDAO passes the new row id
 * to updateKeyAfterInsert, which stores it back in the bean.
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
* 功能：DB数据操作接口实现类
*/
public class OverAlllimitBeanDao extends AbstractDao<OverAlllimitBean, Long> {

    public static final String TABLENAME = "OverAlllimit";

    /**
     * Properties of entity OverAlllimitBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor column offset used in readEntity and is one less than
         * the bind index, so ActualQty at ordinal 6 is read from offset plus 6 and bound at 7.
         */
        public final static Property FlowId = new Property(0, long.class, "FlowId", true, "FlowId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
        public final static Property SheetId = new Property(2, String.class, "SheetId", false, "SheetId");
        public final static Property ItemId = new Property(3, String.class, "ItemId", false, "ItemId");
        public final static Property Barcode = new Property(4, String.class, "Barcode", false, "Barcode");
        public final static Property OverAlllimitQty = new Property(5, String.class, "OverAlllimitQty", false, "OverAlllimitQty");
        public final static Property ActualQty = new Property(6, String.class, "ActualQty", false, "ActualQty");
    }


    public OverAlllimitBeanDao(DaoConfig config) {
        super(config);
    }

    public OverAlllimitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OverAlllimit\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"BranchId\" TEXT," + // 1: BranchId
                "\"SheetId\" TEXT," + // 2: SheetId
                "\"ItemId\" TEXT," + // 3: ItemId
                "\"Barcode\" TEXT," + // 4: Barcode
                "\"OverAlllimitQty\" TEXT," + // 5: OverAlllimitQty
                "\"ActualQty\" TEXT);"); // 6: ActualQty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OverAlllimit\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OverAlllimitBean entity) {
        // The statement is reused across entities, so bindings are cleared first; otherwise a null
        // field, which is skipped below, would keep the value bound for the previous entity.
        stmt.clearBindings();
        // The primitive key is always bound, so a bean whose FlowId was never set is written with
        // key 0.
        stmt.bindLong(1, entity.getFlowId());

        String BranchId = entity.getBranchId();
        // Null strings are left unbound and are stored as SQL NULL, which readEntity turns back
        // into null.
        if (BranchId != null) {
            stmt.bindString(2, BranchId);
        }

        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(3, SheetId);
        }

        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(4, ItemId);
        }

        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(5, Barcode);
        }

        String OverAlllimitQty = entity.getOverAlllimitQty();
        if (OverAlllimitQty != null) {
            stmt.bindString(6, OverAlllimitQty);
        }

        String ActualQty = entity.getActualQty();
        if (ActualQty != null) {
            stmt.bindString(7, ActualQty);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OverAlllimitBean entity) {
        // Binds the same values as the SQLiteStatement overload, but for greenDAO's Database
        // wrapper; the two must keep identical indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());

        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(2, BranchId);
        }

        String SheetId = entity.getSheetId();
        if (SheetId != null) {
            stmt.bindString(3, SheetId);
        }

        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(4, ItemId);
        }

        String Barcode = entity.getBarcode();
        if (Barcode != null) {
            stmt.bindString(5, Barcode);
        }

        String OverAlllimitQty = entity.getOverAlllimitQty();
        if (OverAlllimitQty != null) {
            stmt.bindString(6, OverAlllimitQty);
        }

        String ActualQty = entity.getActualQty();
        if (ActualQty != null) {
            stmt.bindString(7, ActualQty);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(OverAlllimitBean entity, long rowId) {
        // SQLite makes an INTEGER PRIMARY KEY column the row id, so rowId is the stored FlowId and
        // is copied into the bean.
        entity.setFlowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OverAlllimitBean entity) {
        if (entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OverAlllimitBean entity) {
        // The database schema is assumed to be set as PK. Adapt if not!
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public OverAlllimitBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from columns offset to offset plus 6; FlowId is read with getLong
        // directly because the column is NOT NULL.
        OverAlllimitBean entity = new OverAlllimitBean( //
                cursor.getLong(offset + 0), // FlowId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BranchId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SheetId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ItemId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Barcode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OverAlllimitQty
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // ActualQty
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OverAlllimitBean entity, int offset) {
        // Overwrites every field of an existing bean in place, in the same column order as the
        // constructor form above.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setBranchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSheetId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOverAlllimitQty(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActualQty(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, without building a bean.
        return cursor.getLong(offset + 0);
    }

}
