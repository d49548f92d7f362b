/*
 * Maps VipMultipleIntegralBean objects to rows of the VipMultipleIntegral SQLite table for
 * greenDAO, keyed by the FlowId double. createTable and dropTable manage the schema. bindValues
 * copies an entity's fields into statement parameters 1 to 11 for writes, while readEntity and
 * readKey copy cursor columns back starting at an offset chosen by the caller. The CREATE TABLE
 * text, the bind indexes, the cursor offsets and the Properties ordinals all share one column
 * order, so all four must change together.
 */
package com.garsavel.kmshopandroid.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VipMultipleIntegralBeanDao extends AbstractDao<VipMultipleIntegralBean, Double> {

    /**
     * This matches the quoted table name written out in createTable and dropTable. Changing one
     * without the others makes them address different tables.
     */
    public static final String TABLENAME = "VipMultipleIntegral";

    public VipMultipleIntegralBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also hands the DaoSession to AbstractDao, whereas the DaoConfig-only constructor
     * passes just the config.
     */
    public VipMultipleIntegralBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true the statement becomes CREATE TABLE IF NOT EXISTS, so
        // calling it again is harmless. With false, a second call fails because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VipMultipleIntegral\" (" + //
                "\"FlowId\" REAL PRIMARY KEY NOT NULL ," + // 0: FlowId
                "\"Type\" TEXT," + // 1: Type
                "\"BeginTime\" TEXT," + // 2: BeginTime
                "\"EndTime\" TEXT," + // 3: EndTime
                "\"BeginDate\" TEXT," + // 4: BeginDate
                "\"EndDate\" TEXT," + // 5: EndDate
                "\"WeekdayStr\" TEXT," + // 6: WeekdayStr
                "\"Monthday\" TEXT," + // 7: Monthday
                "\"IntegralMulti\" REAL NOT NULL ," + // 8: IntegralMulti
                "\"BranchId\" TEXT," + // 9: BranchId
                "\"VipClsId\" TEXT);"); // 10: VipClsId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipMultipleIntegral\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipMultipleIntegralBean entity) {
        // Clearing first matters because null strings are skipped rather than bound. A reused
        // statement would otherwise keep the previous entity's value at that index, whereas a
        // cleared one sends NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above the Properties ordinal and the cursor column. For
        // example, FlowId is ordinal 0 and index 1, and VipClsId is ordinal 10 and index 11.
        stmt.bindDouble(1, entity.getFlowId());

        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(2, Type);
        }

        String BeginTime = entity.getBeginTime();
        if (BeginTime != null) {
            stmt.bindString(3, BeginTime);
        }

        String EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindString(4, EndTime);
        }

        String BeginDate = entity.getBeginDate();
        if (BeginDate != null) {
            stmt.bindString(5, BeginDate);
        }

        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(6, EndDate);
        }

        String WeekdayStr = entity.getWeekdayStr();
        if (WeekdayStr != null) {
            stmt.bindString(7, WeekdayStr);
        }

        String Monthday = entity.getMonthday();
        if (Monthday != null) {
            stmt.bindString(8, Monthday);
        }
        // IntegralMulti is a primitive, so it is always bound, which matches its NOT NULL column.
        stmt.bindDouble(9, entity.getIntegralMulti());

        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(10, BranchId);
        }

        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(11, VipClsId);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but against Android's
     * SQLiteStatement. The two must stay identical or writes would differ depending on which path
     * is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipMultipleIntegralBean entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getFlowId());

        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(2, Type);
        }

        String BeginTime = entity.getBeginTime();
        if (BeginTime != null) {
            stmt.bindString(3, BeginTime);
        }

        String EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindString(4, EndTime);
        }

        String BeginDate = entity.getBeginDate();
        if (BeginDate != null) {
            stmt.bindString(5, BeginDate);
        }

        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(6, EndDate);
        }

        String WeekdayStr = entity.getWeekdayStr();
        if (WeekdayStr != null) {
            stmt.bindString(7, WeekdayStr);
        }

        String Monthday = entity.getMonthday();
        if (Monthday != null) {
            stmt.bindString(8, Monthday);
        }
        stmt.bindDouble(9, entity.getIntegralMulti());

        String BranchId = entity.getBranchId();
        if (BranchId != null) {
            stmt.bindString(10, BranchId);
        }

        String VipClsId = entity.getVipClsId();
        if (VipClsId != null) {
            stmt.bindString(11, VipClsId);
        }
    }

    /**
     * FlowId is a REAL key rather than the SQLite rowid, so the row id from the insert is ignored
     * and the entity's own FlowId is returned as its key.
     */
    @Override
    protected final Double updateKeyAfterInsert(VipMultipleIntegralBean entity, long rowId) {
        return entity.getFlowId();
    }

    @Override
    public Double getKey(VipMultipleIntegralBean entity) {
        // A null entity yields a null key instead of an exception. A non-null entity gives its
        // FlowId boxed as a Double, which is 0.0 if it was never set.
        if (entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipMultipleIntegralBean entity) {
        // Throws for every entity, so a caller never receives a true or false answer from this
        // method.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public VipMultipleIntegralBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward so the entity can sit inside a wider cursor; with
        // offset 3, for example, FlowId comes from column 3 and VipClsId from column 13. Text
        // columns become null when they hold SQL NULL, and the two REAL NOT NULL columns are read
        // directly without an isNull check.
        VipMultipleIntegralBean entity = new VipMultipleIntegralBean( //
                cursor.getDouble(offset + 0), // FlowId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BeginTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EndTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BeginDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EndDate
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // WeekdayStr
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Monthday
                cursor.getDouble(offset + 8), // IntegralMulti
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BranchId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // VipClsId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VipMultipleIntegralBean entity, int offset) {
        // Overwrites every field of an existing instance, including the key, using the same
        // offsets as the overload that constructs a new entity.
        entity.setFlowId(cursor.getDouble(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBeginTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBeginDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWeekdayStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMonthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIntegralMulti(cursor.getDouble(offset + 8));
        entity.setBranchId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVipClsId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    public Double readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the FlowId, without building an entity, and boxes the
        // double into the Double key.
        return cursor.getDouble(offset + 0);
    }

    /**
     * Properties of entity VipMultipleIntegralBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, a primary-key flag and the
         * column name. Only FlowId is marked as the key, and the ordinals 0 to 10 match the cursor
         * offsets used in readEntity.
         */
        public final static Property FlowId = new Property(0, double.class, "FlowId", true, "FlowId");
        public final static Property Type = new Property(1, String.class, "Type", false, "Type");
        public final static Property BeginTime = new Property(2, String.class, "BeginTime", false, "BeginTime");
        public final static Property EndTime = new Property(3, String.class, "EndTime", false, "EndTime");
        public final static Property BeginDate = new Property(4, String.class, "BeginDate", false, "BeginDate");
        public final static Property EndDate = new Property(5, String.class, "EndDate", false, "EndDate");
        public final static Property WeekdayStr = new Property(6, String.class, "WeekdayStr", false, "WeekdayStr");
        public final static Property Monthday = new Property(7, String.class, "Monthday", false, "Monthday");
        public final static Property IntegralMulti = new Property(8, double.class, "IntegralMulti", false, "IntegralMulti");
        public final static Property BranchId = new Property(9, String.class, "BranchId", false, "BranchId");
        public final static Property VipClsId = new Property(10, String.class, "VipClsId", false, "VipClsId");
    }

}
