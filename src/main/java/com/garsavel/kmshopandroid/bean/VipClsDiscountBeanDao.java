/*
 * Maps VipClsDiscountBean objects to the "VipClsDiscount" table through greenDAO's AbstractDao.
 * FlowId is a string key supplied by the caller and the only NOT NULL column, so it is bound and
 * read without checks while the other three fields pass through null tests. Discount is a TEXT
 * column here, so values are stored and returned exactly as the string the bean holds, with no
 * numeric conversion.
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
 * DAO for table "VipClsDiscount".
 */
public class VipClsDiscountBeanDao extends AbstractDao<VipClsDiscountBean, String> {

    public static final String TABLENAME = "VipClsDiscount";

    /**
     * Properties of entity VipClsDiscountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property FlowId = new Property(0, String.class, "FlowId", true, "FlowId");
        public final static Property VipClsId = new Property(1, String.class, "VipClsId", false, "VipClsId");
        public final static Property ClsOrBrandId = new Property(2, String.class, "ClsOrBrandId", false, "ClsOrBrandId");
        public final static Property Discount = new Property(3, String.class, "Discount", false, "Discount");
    }


    public VipClsDiscountBeanDao(DaoConfig config) {
        super(config);
    }

    public VipClsDiscountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns follow Property ordinals 0 to 3. Because FlowId is the PRIMARY KEY, inserting a
        // second row with the same FlowId fails unless an insert-or-replace is used.
        db.execSQL("CREATE TABLE " + constraint + "\"VipClsDiscount\" (" + //
                "\"FlowId\" TEXT PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"VipClsId\" TEXT," + // 1: VipClsId
                "\"ClsOrBrandId\" TEXT," + // 2: ClsOrBrandId
                "\"Discount\" TEXT);"); // 3: Discount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipClsDiscount\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipClsDiscountBean entity) {
        // Reset to NULL first, so a reused statement does not carry VipClsId, ClsOrBrandId or
        // Discount over from an earlier bean when the current one has them null.
        stmt.clearBindings();
        // FlowId is bound unchecked, and a null FlowId makes Android's bindString throw
        // IllegalArgumentException, so it must be set before saving.
        stmt.bindString(1, entity.getFlowId());
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(2, VipClsId);
        }
 
        String ClsOrBrandId = entity.getClsOrBrandId();
        if (ClsOrBrandId != null) {
            stmt.bindString(3, ClsOrBrandId);
        }
 
        String Discount = entity.getDiscount();
        if (Discount != null) {
            stmt.bindString(4, Discount);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipClsDiscountBean entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's Database wrapper; the two must
        // bind the same indexes.
        stmt.clearBindings();
        stmt.bindString(1, entity.getFlowId());
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(2, VipClsId);
        }
 
        String ClsOrBrandId = entity.getClsOrBrandId();
        if (ClsOrBrandId != null) {
            stmt.bindString(3, ClsOrBrandId);
        }
 
        String Discount = entity.getDiscount();
        if (Discount != null) {
            stmt.bindString(4, Discount);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 without isNull, relying on FlowId being NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipClsDiscountBean readEntity(Cursor cursor, int offset) {
        // With offset 2, FlowId comes from column 2 and Discount from column 5. Only FlowId skips
        // the isNull test.
        VipClsDiscountBean entity = new VipClsDiscountBean( //
            cursor.getString(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VipClsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ClsOrBrandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Discount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipClsDiscountBean entity, int offset) {
        // Refreshes an existing bean in place from the row, with the same offsets as the
        // constructor path.
        entity.setFlowId(cursor.getString(offset + 0));
        entity.setVipClsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClsOrBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDiscount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VipClsDiscountBean entity, long rowId) {
        // Ignores rowId and keeps the caller's FlowId as the key.
        return entity.getFlowId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VipClsDiscountBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipClsDiscountBean entity) {
        // Throws for every bean, so hasKey cannot be used with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
