/*
 * Stores and loads VipBaseIntegralBean objects in the SQLite table "VipBaseIntegral" through
 * greenDAO's AbstractDao, keyed by the bean's double FlowId, which the caller supplies rather than
 * the database. The schema, the Properties ordinals, the bind indexes (ordinal plus one) and the
 * cursor offsets follow one column order and must change together. FlowId, ConsAmt and
 * IntegralScore are primitives, so they are bound and read as plain numbers with no NULL handling.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VipBaseIntegralBeanDao extends AbstractDao<VipBaseIntegralBean, Double> {

    public static final String TABLENAME = "VipBaseIntegral";

    /**
     * Properties of every property in the table
     */
    public static class Properties {
        /**
         * The primary-key flag sits on a primitive double, so every bean carries a key value, 0.0
         * when it was never set.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property IntegralRangeType = new Property(1, String.class, "IntegralRangeType", false, "IntegralRangeType");
        public final static Property IntegralRangeCode = new Property(2, String.class, "IntegralRangeCode", false, "IntegralRangeCode");
        public final static Property ConsAmt = new Property(3, double.class, "ConsAmt", false, "ConsAmt");
        public final static Property IntegralScore = new Property(4, double.class, "IntegralScore", false, "IntegralScore");
        public final static Property VipClsId = new Property(5, String.class, "VipClsId", false, "VipClsId");
        public final static Property BranchId = new Property(6, String.class, "BranchId", false, "BranchId");
    }


    public VipBaseIntegralBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipBaseIntegralBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId is a REAL primary key without AUTOINCREMENT, so SQLite does not generate it;
        // inserting a second row with an existing FlowId violates the key and fails unless the
        // statement replaces rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VipBaseIntegral\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"IntegralRangeType\" TEXT," + // 1: IntegralRangeType
                "\"IntegralRangeCode\" TEXT," + // 2: IntegralRangeCode
                "\"ConsAmt\" REAL NOT NULL ," + // 3: ConsAmt
                "\"IntegralScore\" REAL NOT NULL ," + // 4: IntegralScore
                "\"VipClsId\" TEXT," + // 5: VipClsId
                "\"BranchId\" TEXT);"); // 6: BranchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipBaseIntegral\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipBaseIntegralBean entity) {
        // Clearing resets all indexes to NULL, so a null IntegralRangeType or IntegralRangeCode
        // skipped below is stored as NULL rather than a value left from an earlier bean.
        stmt.clearBindings();
        // Bound unconditionally, so each written row carries the bean's own key.
        stmt.bindDouble(1, entity.getFlowId());
 
        String IntegralRangeType = entity.getIntegralRangeType();
        if (IntegralRangeType != null) {
            stmt.bindString(2, IntegralRangeType);
        }
 
        String IntegralRangeCode = entity.getIntegralRangeCode();
        if (IntegralRangeCode != null) {
            stmt.bindString(3, IntegralRangeCode);
        }
        stmt.bindDouble(4, entity.getConsAmt());
        stmt.bindDouble(5, entity.getIntegralScore());
 
        // getVipClsId and getBranchId turn null into "", so this check and the BranchId one below
        // always pass and those columns receive "" rather than NULL.
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(6, VipClsId);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(7, BranchId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VipBaseIntegralBean entity) {
        // Binds the same values at the same indexes as the SQLiteStatement overload, through
        // greenDAO's Database wrapper; keep the two identical.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());
 
        String IntegralRangeType = entity.getIntegralRangeType();
        if (IntegralRangeType != null) {
            stmt.bindString(2, IntegralRangeType);
        }
 
        String IntegralRangeCode = entity.getIntegralRangeCode();
        if (IntegralRangeCode != null) {
            stmt.bindString(3, IntegralRangeCode);
        }
        stmt.bindDouble(4, entity.getConsAmt());
        stmt.bindDouble(5, entity.getIntegralScore());
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(6, VipClsId);
        }
 
        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(7, BranchId);
        }
    }

    @Override
    public Double readKey(Cursor cursor, int offset) {
        // No NULL check is made because the column is declared NOT NULL; the double is boxed into
        // the Double key.
        return cursor.getDouble(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipBaseIntegralBean readEntity(Cursor cursor, int offset) {
        // offset is where this bean's columns start; with offset 2, FlowId is read from column 2
        // and BranchId from column 8.
        VipBaseIntegralBean entity = new VipBaseIntegralBean( //
            cursor.getDouble(offset + 0), // FlowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // IntegralRangeType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // IntegralRangeCode
            cursor.getDouble(offset + 3), // ConsAmt
            cursor.getDouble(offset + 4), // IntegralScore
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // VipClsId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // BranchId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipBaseIntegralBean entity, int offset) {
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setIntegralRangeType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntegralRangeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsAmt(cursor.getDouble(offset + 3));
        entity.setIntegralScore(cursor.getDouble(offset + 4));
        // setVipClsId trims, so a stored " 01 " comes back as "01" here but as " 01 " from the
        // constructor-based readEntity above.
        entity.setVipClsId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Double updateKeyAfterInsert(VipBaseIntegralBean entity, long rowId) {
        // The SQLite row id is ignored, because the key is the caller-supplied FlowId that the
        // insert already wrote.
        return entity.getFlowId();
    }
    
    /** @inheritdoc */
    @Override
    public Double getKey(VipBaseIntegralBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipBaseIntegralBean entity) {
        // Throws UnsupportedOperationException instead of answering, as a primitive FlowId has no
        // unset state to test; callers must not ask this for these beans.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
