/*
 * Maps VipReferComSettingBean objects to rows of a three-column SQLite table through greenDAO,
 * keyed by the FlowId double that each entity already carries. createTable and dropTable manage
 * the schema. bindValues writes an entity's fields into statement parameters in column order, and
 * the readEntity overloads read them back from a cursor starting at a caller-supplied column
 * offset. Because the key comes from the entity itself, an insert never takes the key from the
 * SQLite row id.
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
 * DAO for table "VipReferComSetting".
*/
public class VipReferComSettingBeanDao extends AbstractDao<VipReferComSettingBean, Double> {

    public static final String TABLENAME = "VipReferComSetting";

    /**
     * Properties of entity VipReferComSettingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the offsets used in
         * readEntity and readKey. The true flag on FlowId alone marks it as the primary key.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property IntegralComRate = new Property(1, double.class, "IntegralComRate", false, "IntegralComRate");
        public final static Property ReferSeries = new Property(2, int.class, "ReferSeries", false, "ReferSeries");
    }


    public VipReferComSettingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VipReferComSettingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are NOT NULL, which matches the primitive getters that bindValues
        // binds without any null check.
        db.execSQL("CREATE TABLE " + constraint + "\"VipReferComSetting\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"IntegralComRate\" REAL NOT NULL ," + // 1: IntegralComRate
                "\"ReferSeries\" INTEGER NOT NULL );"); // 2: ReferSeries
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipReferComSetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipReferComSettingBean entity) {
        stmt.clearBindings();
        // Statement parameters are 1-based, so ordinal 0 (FlowId) binds at index 1. The int
        // ReferSeries is widened to long for bindLong.
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindDouble(2, entity.getIntegralComRate());
        stmt.bindLong(3, entity.getReferSeries());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipReferComSettingBean entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());
        stmt.bindDouble(2, entity.getIntegralComRate());
        stmt.bindLong(3, entity.getReferSeries());
    }

    @Override
    public Double getKey(VipReferComSettingBean entity) {
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipReferComSettingBean entity) {
        // hasKey always throws, so callers of this DAO cannot use it to ask whether an entity has
        // a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public VipReferComSettingBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the FlowId column; with offset 0, FlowId, IntegralComRate
        // and ReferSeries come from columns 0, 1 and 2.
        VipReferComSettingBean entity = new VipReferComSettingBean( //
            cursor.getDouble(offset + 0), // FlowId
            cursor.getDouble(offset + 1), // IntegralComRate
            cursor.getInt(offset + 2) // ReferSeries
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VipReferComSettingBean entity, int offset) {
        // Overwrites every field of the existing instance in place, using the same offsets as the
        // constructing overload.
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setIntegralComRate(cursor.getDouble(offset + 1));
        entity.setReferSeries(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Double updateKeyAfterInsert(VipReferComSettingBean entity, long rowId) {
        // The SQLite rowId is ignored, and the key stays whatever FlowId the entity held before
        // the insert.
        return entity.getFlowId();
    }
    
    @Override
    public Double readKey(Cursor cursor, int offset) {
        // The key is read from the first entity column, the same column readEntity treats as
        // FlowId.
        return cursor.getDouble(offset + 0);
    }
    
}
