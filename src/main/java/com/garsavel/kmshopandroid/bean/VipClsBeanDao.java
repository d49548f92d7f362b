/*
 * Maps VipClsBean objects to rows of the "VipCls" SQLite table through greenDAO's AbstractDao,
 * which calls the overrides here to move data in both directions. Writes go through bindValues,
 * which puts each field into a prepared statement at the parameter equal to its property ordinal
 * plus one. Reads go through readEntity, which pulls columns back by ordinal from a cursor offset.
 * The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * must stay in step, so adding or moving a column means changing all four together. The primary
 * key is the entity's own string Id, never a generated row id.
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
 * DAO for table "VipCls".
 */
public class VipClsBeanDao extends AbstractDao<VipClsBean, String> {

    /**
     * Holds the same name as the literals quoted in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "VipCls";

    /**
     * Properties of entity VipClsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position both in the table and in any cursor
         * row read by readEntity, so Id at 0 is read from offset + 0 and bound at parameter 1.
         * Only Id has the key flag set.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property IntegralFlag = new Property(2, String.class, "IntegralFlag", false, "IntegralFlag");
        public final static Property SavingFlag = new Property(3, String.class, "SavingFlag", false, "SavingFlag");
        public final static Property PreferentialFlag = new Property(4, String.class, "PreferentialFlag", false, "PreferentialFlag");
        /**
         * Discount, Deposit and IntegralCondition are the only primitive double fields. They are
         * stored as REAL and bound with bindDouble, so they are never null in the entity.
         */
        public final static Property Discount = new Property(5, double.class, "Discount", false, "Discount");
        public final static Property PreferentialType = new Property(6, String.class, "PreferentialType", false, "PreferentialType");
        public final static Property PriceType = new Property(7, String.class, "PriceType", false, "PriceType");
        public final static Property VipClsCardFlag = new Property(8, String.class, "VipClsCardFlag", false, "VipClsCardFlag");
        public final static Property Deposit = new Property(9, double.class, "Deposit", false, "Deposit");
        public final static Property DiscountType = new Property(10, String.class, "DiscountType", false, "DiscountType");
        public final static Property SuperBranchGrantFlag = new Property(11, String.class, "SuperBranchGrantFlag", false, "SuperBranchGrantFlag");
        public final static Property SuperItemClsGrantFlag = new Property(12, String.class, "SuperItemClsGrantFlag", false, "SuperItemClsGrantFlag");
        public final static Property IntegralCondition = new Property(13, double.class, "IntegralCondition", false, "IntegralCondition");
        public final static Property PaidFlag = new Property(14, String.class, "PaidFlag", false, "PaidFlag");
        public final static Property VipFee = new Property(15, String.class, "VipFee", false, "VipFee");
        public final static Property Validity = new Property(16, String.class, "Validity", false, "Validity");
    }


    public VipClsBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning session to AbstractDao along with the table config.
     */
    public VipClsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VipCls" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order. The ten NOT NULL columns are exactly the fields
        // that bindValues binds without a null check and readEntity reads without isNull, and the
        // seven nullable ones get both checks.
        db.execSQL("CREATE TABLE " + constraint + "\"VipCls\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"IntegralFlag\" TEXT NOT NULL ," + // 2: IntegralFlag
                "\"SavingFlag\" TEXT NOT NULL ," + // 3: SavingFlag
                "\"PreferentialFlag\" TEXT NOT NULL ," + // 4: PreferentialFlag
                "\"Discount\" REAL NOT NULL ," + // 5: Discount
                "\"PreferentialType\" TEXT NOT NULL ," + // 6: PreferentialType
                "\"PriceType\" TEXT," + // 7: PriceType
                "\"VipClsCardFlag\" TEXT," + // 8: VipClsCardFlag
                "\"Deposit\" REAL NOT NULL ," + // 9: Deposit
                "\"DiscountType\" TEXT," + // 10: DiscountType
                "\"SuperBranchGrantFlag\" TEXT NOT NULL ," + // 11: SuperBranchGrantFlag
                "\"SuperItemClsGrantFlag\" TEXT," + // 12: SuperItemClsGrantFlag
                "\"IntegralCondition\" REAL NOT NULL ," + // 13: IntegralCondition
                "\"PaidFlag\" TEXT," + // 14: PaidFlag
                "\"VipFee\" TEXT," + // 15: VipFee
                "\"Validity\" TEXT);"); // 16: Validity
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VipCls\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter n holds the property with
     * ordinal n - 1, so Discount (ordinal 5) goes to parameter 6.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipClsBean entity) {
        // Resets every parameter to NULL first. If the statement was used for an earlier entity, a
        // nullable field skipped below then binds as NULL instead of keeping that entity's value.
        stmt.clearBindings();
        // Fields of NOT NULL columns are bound with no null check. Android's bindString throws
        // IllegalArgumentException on a null value, so these getters must return non-null before a
        // save.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getIntegralFlag());
        stmt.bindString(4, entity.getSavingFlag());
        stmt.bindString(5, entity.getPreferentialFlag());
        stmt.bindDouble(6, entity.getDiscount());
        stmt.bindString(7, entity.getPreferentialType());
 
        // Nullable column: bound only when set, otherwise left as the NULL from clearBindings. The
        // same pattern repeats for each optional field below.
        String PriceType = entity.getPriceType();
        if (PriceType != null) {
            stmt.bindString(8, PriceType);
        }
 
        String VipClsCardFlag = entity.getVipClsCardFlag();
        if (VipClsCardFlag != null) {
            stmt.bindString(9, VipClsCardFlag);
        }
        stmt.bindDouble(10, entity.getDeposit());
 
        String DiscountType = entity.getDiscountType();
        if (DiscountType != null) {
            stmt.bindString(11, DiscountType);
        }
        stmt.bindString(12, entity.getSuperBranchGrantFlag());
 
        String SuperItemClsGrantFlag = entity.getSuperItemClsGrantFlag();
        if (SuperItemClsGrantFlag != null) {
            stmt.bindString(13, SuperItemClsGrantFlag);
        }
        stmt.bindDouble(14, entity.getIntegralCondition());
 
        String PaidFlag = entity.getPaidFlag();
        if (PaidFlag != null) {
            stmt.bindString(15, PaidFlag);
        }
 
        String VipFee = entity.getVipFee();
        if (VipFee != null) {
            stmt.bindString(16, VipFee);
        }
 
        String Validity = entity.getValidity();
        if (Validity != null) {
            stmt.bindString(17, Validity);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction. Both
     * must be changed together, or the two write paths will store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VipClsBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getIntegralFlag());
        stmt.bindString(4, entity.getSavingFlag());
        stmt.bindString(5, entity.getPreferentialFlag());
        stmt.bindDouble(6, entity.getDiscount());
        stmt.bindString(7, entity.getPreferentialType());
 
        String PriceType = entity.getPriceType();
        if (PriceType != null) {
            stmt.bindString(8, PriceType);
        }
 
        String VipClsCardFlag = entity.getVipClsCardFlag();
        if (VipClsCardFlag != null) {
            stmt.bindString(9, VipClsCardFlag);
        }
        stmt.bindDouble(10, entity.getDeposit());
 
        String DiscountType = entity.getDiscountType();
        if (DiscountType != null) {
            stmt.bindString(11, DiscountType);
        }
        stmt.bindString(12, entity.getSuperBranchGrantFlag());
 
        String SuperItemClsGrantFlag = entity.getSuperItemClsGrantFlag();
        if (SuperItemClsGrantFlag != null) {
            stmt.bindString(13, SuperItemClsGrantFlag);
        }
        stmt.bindDouble(14, entity.getIntegralCondition());
 
        String PaidFlag = entity.getPaidFlag();
        if (PaidFlag != null) {
            stmt.bindString(15, PaidFlag);
        }
 
        String VipFee = entity.getVipFee();
        if (VipFee != null) {
            stmt.bindString(16, VipFee);
        }
 
        String Validity = entity.getValidity();
        if (Validity != null) {
            stmt.bindString(17, Validity);
        }
    }

    /**
     * The key is the first of this entity's columns. It is read at offset + 0 with no null check
     * because Id is NOT NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VipClsBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from columns offset through offset + 16, passing them in ordinal
        // order. The offset lets the row start mid-cursor: with offset 3, Name is column 4 and
        // Validity is column 19. Only the seven nullable columns are tested with isNull first, so
        // a SQL NULL there becomes Java null.
        VipClsBean entity = new VipClsBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.getString(offset + 2), // IntegralFlag
            cursor.getString(offset + 3), // SavingFlag
            cursor.getString(offset + 4), // PreferentialFlag
            cursor.getDouble(offset + 5), // Discount
            cursor.getString(offset + 6), // PreferentialType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PriceType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // VipClsCardFlag
            cursor.getDouble(offset + 9), // Deposit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DiscountType
            cursor.getString(offset + 11), // SuperBranchGrantFlag
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SuperItemClsGrantFlag
            cursor.getDouble(offset + 13), // IntegralCondition
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PaidFlag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // VipFee
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // Validity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VipClsBean entity, int offset) {
        // Overwrites every field of an existing bean in place, using the same offsets and null
        // handling as the constructor path above, so both readers must change together.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setIntegralFlag(cursor.getString(offset + 2));
        entity.setSavingFlag(cursor.getString(offset + 3));
        entity.setPreferentialFlag(cursor.getString(offset + 4));
        entity.setDiscount(cursor.getDouble(offset + 5));
        entity.setPreferentialType(cursor.getString(offset + 6));
        entity.setPriceType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVipClsCardFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeposit(cursor.getDouble(offset + 9));
        entity.setDiscountType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSuperBranchGrantFlag(cursor.getString(offset + 11));
        entity.setSuperItemClsGrantFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIntegralCondition(cursor.getDouble(offset + 13));
        entity.setPaidFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVipFee(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setValidity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(VipClsBean entity, long rowId) {
        // Returns the entity's own Id and ignores rowId, since the key is a string the caller
        // supplies rather than the SQLite row id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(VipClsBean entity) {
        // Gives null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VipClsBean entity) {
        // Throws for every entity, so calling hasKey on this DAO always fails.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements for this entity type.
        return true;
    }
    
}
