/*
 * Maps VipGradientIntegralBean objects to and from the "VipGradientIntegral" table for greenDAO.
 * Unlike an auto-incremented key, FlowId is a NOT NULL primary key that the caller must set before
 * insert. bindValues writes FlowId and PointLimit unconditionally and the two text columns only
 * when non-null, and the readEntity methods read the four columns back in the same order.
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
 * DAO for table "VipGradientIntegral".
 */
public class VipGradientIntegralBeanDao extends AbstractDao<VipGradientIntegralBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VipGradientIntegral";

    /**
     * Properties of entity VipGradientIntegralBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the column order shared by createTable, bindValues and readEntity.
         */
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property PointLimit = new Property(1, double.class, "PointLimit", false, "PointLimit");
        public final static Property Point = new Property(2, String.class, "Point", false, "Point");
        public final static Property VipClsId = new Property(3, String.class, "VipClsId", false, "VipClsId");
    }

    public VipGradientIntegralBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipGradientIntegralBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FlowId and PointLimit are NOT NULL, so only Point and VipClsId may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VipGradientIntegral\" (" + //
                "\"FlowId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"PointLimit\" REAL NOT NULL ," + // 1: PointLimit
                "\"Point\" TEXT," + // 2: Point
                "\"VipClsId\" TEXT);"); // 3: VipClsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipGradientIntegral\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipGradientIntegralBean entity) {
        // Clearing first makes a skipped Point or VipClsId bind as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        // getFlowId returns a Long that is unboxed here, so a null FlowId throws
        // NullPointerException; FlowId must be set before insert or update.
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindDouble(2, entity.getPointLimit());
 
        String Point = entity.getPoint();
        if (Point != null) {
            stmt.bindString(3, Point);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(4, VipClsId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipGradientIntegralBean entity) {
        // Same binding as the DatabaseStatement variant, using the same slot numbers.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFlowId());
        stmt.bindDouble(2, entity.getPointLimit());
 
        String Point = entity.getPoint();
        if (Point != null) {
            stmt.bindString(3, Point);
        }
 
        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(4, VipClsId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check is needed because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public VipGradientIntegralBean readEntity(Cursor cursor, int offset) {
        // Reads FlowId and PointLimit directly and the text columns with NULL checks, starting at
        // the given offset.
        VipGradientIntegralBean entity = new VipGradientIntegralBean( //
            cursor.getLong(offset + 0), // FlowId
            cursor.getDouble(offset + 1), // PointLimit
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Point
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // VipClsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipGradientIntegralBean entity, int offset) {
        // Overwrites all four fields of an existing object in place.
        entity.setFlowId(cursor.getLong(offset + 0));
        entity.setPointLimit(cursor.getDouble(offset + 1));
        entity.setPoint(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVipClsId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VipGradientIntegralBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the key itself, so this stores back the
        // FlowId value the insert used.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VipGradientIntegralBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipGradientIntegralBean entity) {
        // Always throws, so no caller can use hasKey to tell whether an entity of this type has
        // already been stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
