/*
 * Maps BranchBean to the SQLite table Branch through greenDAO's AbstractDao, keyed by the String
 * Id column. createTable and dropTable issue the DDL. bindValues copies an entity into statement
 * parameters 1 to 18, and the two readEntity methods copy cursor columns offset+0 to offset+17
 * back into an entity. The Property ordinals, the DDL column list, the bind indexes and the cursor
 * offsets all follow one order, so any column change has to be made in each of them, including
 * both bindValues overloads.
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
 * DAO for table "Branch".
*/
public class BranchBeanDao extends AbstractDao<BranchBean, String> {

    /**
     * Must match the quoted table name in the DDL strings below, which spell the name out rather
     * than using this constant.
     */
    public static final String TABLENAME = "Branch";

    /**
     * Properties of entity BranchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Each
         * ordinal equals the cursor offset used in readEntity and is one less than the bind index,
         * so Id is ordinal 0, cursor offset 0 and bind parameter 1.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        public final static Property Name = new Property(1, String.class, "Name", false, "Name");
        public final static Property ParentId = new Property(2, String.class, "ParentId", false, "ParentId");
        public final static Property Property = new Property(3, String.class, "Property", false, "Property");
        public final static Property SavingCardFlag = new Property(4, String.class, "SavingCardFlag", false, "SavingCardFlag");
        public final static Property SystemId = new Property(5, String.class, "SystemId", false, "SystemId");
        public final static Property POSFlag = new Property(6, String.class, "POSFlag", false, "POSFlag");
        public final static Property DefaultPOSStorage = new Property(7, String.class, "DefaultPOSStorage", false, "DefaultPOSStorage");
        public final static Property UseFlag = new Property(8, String.class, "UseFlag", false, "UseFlag");
        public final static Property ReceiptPrintFlag = new Property(9, String.class, "ReceiptPrintFlag", false, "ReceiptPrintFlag");
        public final static Property ManageScope = new Property(10, String.class, "ManageScope", false, "ManageScope");
        public final static Property DeliveryBranchId = new Property(11, String.class, "DeliveryBranchId", false, "DeliveryBranchId");
        public final static Property Other2 = new Property(12, String.class, "Other2", false, "Other2");
        /**
         * The only numeric property; its double type pairs with the REAL column, bindDouble and
         * getDouble.
         */
        public final static Property LeagueCreditLine = new Property(13, double.class, "LeagueCreditLine", false, "LeagueCreditLine");
        public final static Property EInvoiceUrl = new Property(14, String.class, "EInvoiceUrl", false, "EInvoiceUrl");
        public final static Property SalesManFlag = new Property(15, String.class, "SalesManFlag", false, "SalesManFlag");
        public final static Property DutyTimeFlag = new Property(16, String.class, "DutyTimeFlag", false, "DutyTimeFlag");
        public final static Property BranchDutyTime = new Property(17, String.class, "BranchDutyTime", false, "BranchDutyTime");
    }


    public BranchBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors hand their arguments straight to AbstractDao; this one also passes the
     * session.
     */
    public BranchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "Branch" (...), which
        // does nothing when the table already exists; with false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Seven columns are NOT NULL: Id, Name, ParentId, Property, SavingCardFlag, POSFlag and
        // LeagueCreditLine. These are exactly the columns bound and read without null checks
        // further down.
        db.execSQL("CREATE TABLE " + constraint + "\"Branch\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"Name\" TEXT NOT NULL ," + // 1: Name
                "\"ParentId\" TEXT NOT NULL ," + // 2: ParentId
                "\"Property\" TEXT NOT NULL ," + // 3: Property
                "\"SavingCardFlag\" TEXT NOT NULL ," + // 4: SavingCardFlag
                "\"SystemId\" TEXT," + // 5: SystemId
                "\"POSFlag\" TEXT NOT NULL ," + // 6: POSFlag
                "\"DefaultPOSStorage\" TEXT," + // 7: DefaultPOSStorage
                "\"UseFlag\" TEXT," + // 8: UseFlag
                "\"ReceiptPrintFlag\" TEXT," + // 9: ReceiptPrintFlag
                "\"ManageScope\" TEXT," + // 10: ManageScope
                "\"DeliveryBranchId\" TEXT," + // 11: DeliveryBranchId
                "\"Other2\" TEXT," + // 12: Other2
                "\"LeagueCreditLine\" REAL NOT NULL ," + // 13: LeagueCreditLine
                "\"EInvoiceUrl\" TEXT," + // 14: EInvoiceUrl
                "\"SalesManFlag\" TEXT," + // 15: SalesManFlag
                "\"DutyTimeFlag\" TEXT," + // 16: DutyTimeFlag
                "\"BranchDutyTime\" TEXT);"); // 17: BranchDutyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Branch\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BranchBean entity) {
        // Clearing first resets every parameter to NULL. A nullable field skipped below then
        // stores NULL instead of a value left bound from an earlier entity on the same statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based. The first five columns are NOT NULL and bound without a check,
        // so a null getter value here fails the bind instead of storing NULL.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getParentId());
        stmt.bindString(4, entity.getProperty());
        stmt.bindString(5, entity.getSavingCardFlag());
 
        // Nullable columns are bound only when the value is non-null; otherwise the slot keeps the
        // NULL set by clearBindings.
        String SystemId = entity.getSystemId();
        if (SystemId != null) {
            stmt.bindString(6, SystemId);
        }
        // POSFlag sits between two nullable columns but is NOT NULL, so it is bound
        // unconditionally at index 7.
        stmt.bindString(7, entity.getPOSFlag());
 
        String DefaultPOSStorage = entity.getDefaultPOSStorage();
        if (DefaultPOSStorage != null) {
            stmt.bindString(8, DefaultPOSStorage);
        }
 
        String UseFlag = entity.getUseFlag();
        if (UseFlag != null) {
            stmt.bindString(9, UseFlag);
        }
 
        String ReceiptPrintFlag = entity.getReceiptPrintFlag();
        if (ReceiptPrintFlag != null) {
            stmt.bindString(10, ReceiptPrintFlag);
        }
 
        String ManageScope = entity.getManageScope();
        if (ManageScope != null) {
            stmt.bindString(11, ManageScope);
        }
 
        String DeliveryBranchId = entity.getDeliveryBranchId();
        if (DeliveryBranchId != null) {
            stmt.bindString(12, DeliveryBranchId);
        }
 
        String Other2 = entity.getOther2();
        if (Other2 != null) {
            stmt.bindString(13, Other2);
        }
        // A primitive double always has a value, so index 14 is always bound, and an unset field
        // stores 0.0.
        stmt.bindDouble(14, entity.getLeagueCreditLine());
 
        String EInvoiceUrl = entity.getEInvoiceUrl();
        if (EInvoiceUrl != null) {
            stmt.bindString(15, EInvoiceUrl);
        }
 
        String SalesManFlag = entity.getSalesManFlag();
        if (SalesManFlag != null) {
            stmt.bindString(16, SalesManFlag);
        }
 
        String DutyTimeFlag = entity.getDutyTimeFlag();
        if (DutyTimeFlag != null) {
            stmt.bindString(17, DutyTimeFlag);
        }
 
        String BranchDutyTime = entity.getBranchDutyTime();
        if (BranchDutyTime != null) {
            // Index 18 is the last of the eighteen parameters, matching the eighteen columns in
            // the DDL.
            stmt.bindString(18, BranchDutyTime);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * bodies must be kept identical, or rows written through one would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BranchBean entity) {
        // Same reset as in the DatabaseStatement overload, and needed for the same reason before
        // any nullable slot is skipped.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getParentId());
        stmt.bindString(4, entity.getProperty());
        stmt.bindString(5, entity.getSavingCardFlag());
 
        String SystemId = entity.getSystemId();
        if (SystemId != null) {
            stmt.bindString(6, SystemId);
        }
        stmt.bindString(7, entity.getPOSFlag());
 
        String DefaultPOSStorage = entity.getDefaultPOSStorage();
        if (DefaultPOSStorage != null) {
            stmt.bindString(8, DefaultPOSStorage);
        }
 
        String UseFlag = entity.getUseFlag();
        if (UseFlag != null) {
            stmt.bindString(9, UseFlag);
        }
 
        String ReceiptPrintFlag = entity.getReceiptPrintFlag();
        if (ReceiptPrintFlag != null) {
            stmt.bindString(10, ReceiptPrintFlag);
        }
 
        String ManageScope = entity.getManageScope();
        if (ManageScope != null) {
            stmt.bindString(11, ManageScope);
        }
 
        String DeliveryBranchId = entity.getDeliveryBranchId();
        if (DeliveryBranchId != null) {
            stmt.bindString(12, DeliveryBranchId);
        }
 
        String Other2 = entity.getOther2();
        if (Other2 != null) {
            stmt.bindString(13, Other2);
        }
        stmt.bindDouble(14, entity.getLeagueCreditLine());
 
        String EInvoiceUrl = entity.getEInvoiceUrl();
        if (EInvoiceUrl != null) {
            stmt.bindString(15, EInvoiceUrl);
        }
 
        String SalesManFlag = entity.getSalesManFlag();
        if (SalesManFlag != null) {
            stmt.bindString(16, SalesManFlag);
        }
 
        String DutyTimeFlag = entity.getDutyTimeFlag();
        if (DutyTimeFlag != null) {
            stmt.bindString(17, DutyTimeFlag);
        }
 
        String BranchDutyTime = entity.getBranchDutyTime();
        if (BranchDutyTime != null) {
            stmt.bindString(18, BranchDutyTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, so the key,
        // which is column 0 of the entity, is read at offset + 0.
        return cursor.getString(offset + 0);
    }    

    @Override
    public BranchBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the positional constructor. Nullable columns are tested with
        // isNull so that SQL NULL becomes a Java null, while NOT NULL columns are read directly.
        BranchBean entity = new BranchBean( //
            cursor.getString(offset + 0), // Id
            cursor.getString(offset + 1), // Name
            cursor.getString(offset + 2), // ParentId
            cursor.getString(offset + 3), // Property
            cursor.getString(offset + 4), // SavingCardFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SystemId
            cursor.getString(offset + 6), // POSFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DefaultPOSStorage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // UseFlag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ReceiptPrintFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ManageScope
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // DeliveryBranchId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Other2
            cursor.getDouble(offset + 13), // LeagueCreditLine
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EInvoiceUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // SalesManFlag
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // DutyTimeFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // BranchDutyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BranchBean entity, int offset) {
        // Refreshes an existing instance in place through the setters, using the same offsets and
        // null handling as the constructing overload above.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setParentId(cursor.getString(offset + 2));
        entity.setProperty(cursor.getString(offset + 3));
        entity.setSavingCardFlag(cursor.getString(offset + 4));
        entity.setSystemId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPOSFlag(cursor.getString(offset + 6));
        entity.setDefaultPOSStorage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUseFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiptPrintFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setManageScope(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeliveryBranchId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOther2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLeagueCreditLine(cursor.getDouble(offset + 13));
        entity.setEInvoiceUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSalesManFlag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDutyTimeFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBranchDutyTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BranchBean entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(BranchBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BranchBean entity) {
        // Always throws, so hasKey cannot be used on this DAO to test whether a BranchBean has its
        // Id set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that existing BranchBean instances may be updated.
        return true;
    }
    
}
