/*
 * Maps RechargeSchemeManageBean objects to rows of the RechargeSchemeManage SQLite table through
 * greenDAO's AbstractDao, keyed by the Long FlowId column. The static createTable and dropTable
 * methods manage the 34-column schema. The two bindValues overloads write an entity's fields into
 * a prepared statement. The readEntity overloads, readKey and the Properties constants read those
 * fields back by column position. All of them share one column order: table column n is bound at
 * parameter n+1 and read at cursor offset+n, so adding, removing or reordering a field means
 * changing every one of these places together. After an insert, the generated row id is copied
 * back into the entity as its FlowId.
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
 * The Long key type matches FlowId, the only column whose Property is flagged as the primary key
 * and the value that getKey and readKey return.
 */
public class RechargeSchemeManageBeanDao extends AbstractDao<RechargeSchemeManageBean, Long> {

    /**
     * The SQL in createTable and dropTable spells the quoted table name out literally instead of
     * reading this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "RechargeSchemeManage";

    /**
     * Passes only the config to AbstractDao; the overload below also hands over the owning
     * DaoSession.
     */
    public RechargeSchemeManageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RechargeSchemeManageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing; with false, SQLite raises an
        // error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns declared NOT NULL are exactly the ones bound unconditionally in bindValues, and
        // the nullable columns are exactly the ones read through an isNull check in readEntity.
        // FlowId is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the SQLite rowid and ids are
        // not handed out again after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"RechargeSchemeManage\" (" +
                "\"FlowId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: FlowId
                "\"BranchId\" TEXT NOT NULL ," + // 1: BranchId
                "\"SchemeId\" TEXT NOT NULL ," + // 2: SchemeId
                "\"SchemeName\" TEXT NOT NULL ," + // 3: SchemeName
                "\"VipClsId\" TEXT NOT NULL ," + // 4: VipClsId
                "\"RechargeAmt\" REAL NOT NULL ," + // 5: RechargeAmt
                "\"Validate\" INTEGER NOT NULL ," + // 6: Validate
                "\"BeginDate\" TEXT NOT NULL ," + // 7: BeginDate
                "\"EndDate\" TEXT NOT NULL ," + // 8: EndDate
                "\"ItemId\" TEXT," + // 9: ItemId
                "\"UseCounter\" INTEGER NOT NULL ," + // 10: UseCounter
                "\"Memo\" TEXT," + // 11: Memo
                "\"EffectFlag\" TEXT," + // 12: EffectFlag
                "\"PresentAmt\" REAL NOT NULL ," + // 13: PresentAmt
                "\"VipClsIdStr\" TEXT," + // 14: VipClsIdStr
                "\"SheetFlowId\" INTEGER NOT NULL ," + // 15: SheetFlowId
                "\"VipClsCardFlag\" TEXT," + // 16: VipClsCardFlag
                "\"PresentType\" TEXT," + // 17: PresentType
                "\"PresentIntegral\" REAL NOT NULL ," + // 18: PresentIntegral
                "\"GiftTicketClsId\" TEXT," + // 19: GiftTicketClsId
                "\"GiftValidPeriodFlag\" TEXT," + // 20: GiftValidPeriodFlag
                "\"GiftBeginDate\" TEXT," + // 21: GiftBeginDate
                "\"GiftEndDate\" TEXT," + // 22: GiftEndDate
                "\"GiftValidDays\" REAL NOT NULL ," + // 23: GiftValidDays
                "\"MessageTemplate\" TEXT," + // 24: MessageTemplate
                "\"GiftBeginValidDays\" TEXT," + // 25: GiftBeginValidDays
                "\"CashFlag\" TEXT," + // 26: CashFlag
                "\"GiftTicketFlag\" TEXT," + // 27: GiftTicketFlag
                "\"IntegralFlag\" TEXT," + // 28: IntegralFlag
                "\"ServiceType\" TEXT," + // 29: ServiceType
                "\"GiftNumber\" TEXT," + // 30: GiftNumber
                "\"ItemFlag\" TEXT," + // 31: ItemFlag
                "\"IntegralType\" TEXT," + // 32: IntegralType
                "\"IntegralRate\" TEXT);"); // 33: IntegralRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the IF EXISTS clause turns dropping a missing table into a no-op
        // instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RechargeSchemeManage\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's DatabaseStatement wrapper; the
     * SQLiteStatement overload below must bind the same getters at the same indexes, so the two
     * are edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RechargeSchemeManageBean entity) {
        // Resets every parameter to NULL first; without this, a nullable field skipped below would
        // keep whatever value a previous entity left on a reused statement.
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        // A null FlowId leaves parameter 1 as NULL, and SQLite then assigns the next rowid to the
        // INTEGER PRIMARY KEY column; a non-null FlowId is written as the key itself.
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // Parameters 2 to 9 feed NOT NULL columns and are bound without a null check, so BranchId,
        // SchemeId, SchemeName, VipClsId, BeginDate and EndDate must be set before saving.
        stmt.bindString(2, entity.getBranchId());
        stmt.bindString(3, entity.getSchemeId());
        stmt.bindString(4, entity.getSchemeName());
        stmt.bindString(5, entity.getVipClsId());
        stmt.bindDouble(6, entity.getRechargeAmt());
        // The int from getValidate is widened to long by bindLong; readEntity reads it back with
        // getInt.
        stmt.bindLong(7, entity.getValidate());
        stmt.bindString(8, entity.getBeginDate());
        stmt.bindString(9, entity.getEndDate());
 
        // ItemId and every nullable TEXT field after it is bound only when non-null; a null field
        // stays at the NULL set by clearBindings, and readEntity turns that NULL back into a null
        // String.
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(10, ItemId);
        }
        // UseCounter, like PresentAmt, SheetFlowId, PresentIntegral and GiftValidDays further
        // down, is a primitive, so it is always bound, matching its NOT NULL column.
        stmt.bindLong(11, entity.getUseCounter());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(12, Memo);
        }
 
        String EffectFlag = entity.getEffectFlag();
        if (EffectFlag != null) {
            stmt.bindString(13, EffectFlag);
        }
        stmt.bindDouble(14, entity.getPresentAmt());
 
        String VipClsIdStr = entity.getVipClsIdStr();
        if (VipClsIdStr != null) {
            stmt.bindString(15, VipClsIdStr);
        }
        stmt.bindLong(16, entity.getSheetFlowId());
 
        String VipClsCardFlag = entity.getVipClsCardFlag();
        if (VipClsCardFlag != null) {
            stmt.bindString(17, VipClsCardFlag);
        }
 
        String PresentType = entity.getPresentType();
        if (PresentType != null) {
            stmt.bindString(18, PresentType);
        }
        stmt.bindDouble(19, entity.getPresentIntegral());
 
        String GiftTicketClsId = entity.getGiftTicketClsId();
        if (GiftTicketClsId != null) {
            stmt.bindString(20, GiftTicketClsId);
        }
 
        String GiftValidPeriodFlag = entity.getGiftValidPeriodFlag();
        if (GiftValidPeriodFlag != null) {
            stmt.bindString(21, GiftValidPeriodFlag);
        }
 
        String GiftBeginDate = entity.getGiftBeginDate();
        if (GiftBeginDate != null) {
            stmt.bindString(22, GiftBeginDate);
        }
 
        String GiftEndDate = entity.getGiftEndDate();
        if (GiftEndDate != null) {
            stmt.bindString(23, GiftEndDate);
        }
        stmt.bindDouble(24, entity.getGiftValidDays());
 
        String MessageTemplate = entity.getMessageTemplate();
        if (MessageTemplate != null) {
            stmt.bindString(25, MessageTemplate);
        }
 
        String GiftBeginValidDays = entity.getGiftBeginValidDays();
        if (GiftBeginValidDays != null) {
            stmt.bindString(26, GiftBeginValidDays);
        }
 
        String CashFlag = entity.getCashFlag();
        if (CashFlag != null) {
            stmt.bindString(27, CashFlag);
        }
 
        String GiftTicketFlag = entity.getGiftTicketFlag();
        if (GiftTicketFlag != null) {
            stmt.bindString(28, GiftTicketFlag);
        }
 
        String IntegralFlag = entity.getIntegralFlag();
        if (IntegralFlag != null) {
            stmt.bindString(29, IntegralFlag);
        }
 
        String ServiceType = entity.getServiceType();
        if (ServiceType != null) {
            stmt.bindString(30, ServiceType);
        }
 
        String GiftNumber = entity.getGiftNumber();
        if (GiftNumber != null) {
            stmt.bindString(31, GiftNumber);
        }
 
        String ItemFlag = entity.getItemFlag();
        if (ItemFlag != null) {
            stmt.bindString(32, ItemFlag);
        }
 
        String IntegralType = entity.getIntegralType();
        if (IntegralType != null) {
            stmt.bindString(33, IntegralType);
        }
 
        String IntegralRate = entity.getIntegralRate();
        if (IntegralRate != null) {
            // Parameter 34 is the last one and corresponds to column 33, so the parameter count
            // equals the 34 columns created by createTable.
            stmt.bindString(34, IntegralRate);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's raw SQLiteStatement; index
     * and order must stay identical to that overload and to createTable.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RechargeSchemeManageBean entity) {
        stmt.clearBindings();
 
        Long FlowId = entity.getFlowId();
        if (FlowId != null) {
            stmt.bindLong(1, FlowId);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException when given null, so
        // a bean with any of the six required String fields unset fails here before any SQL runs.
        stmt.bindString(2, entity.getBranchId());
        stmt.bindString(3, entity.getSchemeId());
        stmt.bindString(4, entity.getSchemeName());
        stmt.bindString(5, entity.getVipClsId());
        stmt.bindDouble(6, entity.getRechargeAmt());
        stmt.bindLong(7, entity.getValidate());
        stmt.bindString(8, entity.getBeginDate());
        stmt.bindString(9, entity.getEndDate());
 
        String ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindString(10, ItemId);
        }
        stmt.bindLong(11, entity.getUseCounter());
 
        String Memo = entity.getMemo();
        if (Memo != null) {
            stmt.bindString(12, Memo);
        }
 
        String EffectFlag = entity.getEffectFlag();
        if (EffectFlag != null) {
            stmt.bindString(13, EffectFlag);
        }
        stmt.bindDouble(14, entity.getPresentAmt());
 
        String VipClsIdStr = entity.getVipClsIdStr();
        if (VipClsIdStr != null) {
            stmt.bindString(15, VipClsIdStr);
        }
        stmt.bindLong(16, entity.getSheetFlowId());
 
        String VipClsCardFlag = entity.getVipClsCardFlag();
        if (VipClsCardFlag != null) {
            stmt.bindString(17, VipClsCardFlag);
        }
 
        String PresentType = entity.getPresentType();
        if (PresentType != null) {
            stmt.bindString(18, PresentType);
        }
        stmt.bindDouble(19, entity.getPresentIntegral());
 
        String GiftTicketClsId = entity.getGiftTicketClsId();
        if (GiftTicketClsId != null) {
            stmt.bindString(20, GiftTicketClsId);
        }
 
        String GiftValidPeriodFlag = entity.getGiftValidPeriodFlag();
        if (GiftValidPeriodFlag != null) {
            stmt.bindString(21, GiftValidPeriodFlag);
        }
 
        String GiftBeginDate = entity.getGiftBeginDate();
        if (GiftBeginDate != null) {
            stmt.bindString(22, GiftBeginDate);
        }
 
        String GiftEndDate = entity.getGiftEndDate();
        if (GiftEndDate != null) {
            stmt.bindString(23, GiftEndDate);
        }
        stmt.bindDouble(24, entity.getGiftValidDays());
 
        String MessageTemplate = entity.getMessageTemplate();
        if (MessageTemplate != null) {
            stmt.bindString(25, MessageTemplate);
        }
 
        String GiftBeginValidDays = entity.getGiftBeginValidDays();
        if (GiftBeginValidDays != null) {
            stmt.bindString(26, GiftBeginValidDays);
        }
 
        String CashFlag = entity.getCashFlag();
        if (CashFlag != null) {
            stmt.bindString(27, CashFlag);
        }
 
        String GiftTicketFlag = entity.getGiftTicketFlag();
        if (GiftTicketFlag != null) {
            stmt.bindString(28, GiftTicketFlag);
        }
 
        String IntegralFlag = entity.getIntegralFlag();
        if (IntegralFlag != null) {
            stmt.bindString(29, IntegralFlag);
        }
 
        String ServiceType = entity.getServiceType();
        if (ServiceType != null) {
            stmt.bindString(30, ServiceType);
        }
 
        String GiftNumber = entity.getGiftNumber();
        if (GiftNumber != null) {
            stmt.bindString(31, GiftNumber);
        }
 
        String ItemFlag = entity.getItemFlag();
        if (ItemFlag != null) {
            stmt.bindString(32, ItemFlag);
        }
 
        String IntegralType = entity.getIntegralType();
        if (IntegralType != null) {
            stmt.bindString(33, IntegralType);
        }
 
        String IntegralRate = entity.getIntegralRate();
        if (IntegralRate != null) {
            stmt.bindString(34, IntegralRate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the FlowId column at the given offset and checks isNull first, so a NULL key
        // comes back as null rather than being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RechargeSchemeManageBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through its all-arguments constructor, whose parameter order must
        // match the column order. The offset is the cursor index of FlowId: with offset 5,
        // BranchId is read from column 6 and IntegralRate from column 38. Only the nullable
        // columns get an isNull check; the NOT NULL columns are read directly.
        RechargeSchemeManageBean entity = new RechargeSchemeManageBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // FlowId
            cursor.getString(offset + 1), // BranchId
            cursor.getString(offset + 2), // SchemeId
            cursor.getString(offset + 3), // SchemeName
            cursor.getString(offset + 4), // VipClsId
            cursor.getDouble(offset + 5), // RechargeAmt
            cursor.getInt(offset + 6), // Validate
            cursor.getString(offset + 7), // BeginDate
            cursor.getString(offset + 8), // EndDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ItemId
            cursor.getInt(offset + 10), // UseCounter
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Memo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EffectFlag
            cursor.getDouble(offset + 13), // PresentAmt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VipClsIdStr
            cursor.getInt(offset + 15), // SheetFlowId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // VipClsCardFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // PresentType
            cursor.getDouble(offset + 18), // PresentIntegral
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // GiftTicketClsId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // GiftValidPeriodFlag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // GiftBeginDate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // GiftEndDate
            cursor.getDouble(offset + 23), // GiftValidDays
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // MessageTemplate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // GiftBeginValidDays
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // CashFlag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // GiftTicketFlag
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // IntegralFlag
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ServiceType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // GiftNumber
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ItemFlag
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // IntegralType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // IntegralRate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RechargeSchemeManageBean entity, int offset) {
        // Overwrites every field of an existing bean from the same columns as the constructor
        // path, so both readEntity versions must change together; nullable columns become null
        // rather than keeping the old value.
        entity.setFlowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranchId(cursor.getString(offset + 1));
        entity.setSchemeId(cursor.getString(offset + 2));
        entity.setSchemeName(cursor.getString(offset + 3));
        entity.setVipClsId(cursor.getString(offset + 4));
        entity.setRechargeAmt(cursor.getDouble(offset + 5));
        entity.setValidate(cursor.getInt(offset + 6));
        entity.setBeginDate(cursor.getString(offset + 7));
        entity.setEndDate(cursor.getString(offset + 8));
        entity.setItemId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUseCounter(cursor.getInt(offset + 10));
        entity.setMemo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEffectFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPresentAmt(cursor.getDouble(offset + 13));
        entity.setVipClsIdStr(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSheetFlowId(cursor.getInt(offset + 15));
        entity.setVipClsCardFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPresentType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPresentIntegral(cursor.getDouble(offset + 18));
        entity.setGiftTicketClsId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGiftValidPeriodFlag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGiftBeginDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGiftEndDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGiftValidDays(cursor.getDouble(offset + 23));
        entity.setMessageTemplate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGiftBeginValidDays(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCashFlag(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGiftTicketFlag(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIntegralFlag(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setServiceType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setGiftNumber(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setItemFlag(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIntegralType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIntegralRate(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RechargeSchemeManageBean entity, long rowId) {
        // Copies the rowid returned by the insert into FlowId, which for an INTEGER PRIMARY KEY
        // column is the same value, so the bean holds its database key afterwards. For example, if
        // the highest FlowId ever used is 41, inserting a bean with a null FlowId yields rowid 42,
        // which is stored here and returned as the key.
        entity.setFlowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RechargeSchemeManageBean entity) {
        // Accepts a null entity and returns null, whereas hasKey calls getFlowId directly and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getFlowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RechargeSchemeManageBean entity) {
        // A bean counts as keyed only when FlowId is non-null; a freshly built bean without a
        // FlowId reports false until an insert sets one through updateKeyAfterInsert.
        return entity.getFlowId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that instances can be updated; the setter-based readEntity
        // overload is what writes fresh column values into an existing instance.
        return true;
    }
    
    /**
     * Query column descriptors. Each Property's first argument is its ordinal, equal to the column
     * index in createTable and to the cursor offset used in readEntity. The fourth argument, the
     * primary-key flag, is true only for FlowId, and the last argument is the column name used in
     * SQL.
     */
    public static class Properties {
        public final static Property FlowId = new Property(0, Long.class, "FlowId", true, "FlowId");
        public final static Property BranchId = new Property(1, String.class, "BranchId", false, "BranchId");
        public final static Property SchemeId = new Property(2, String.class, "SchemeId", false, "SchemeId");
        public final static Property SchemeName = new Property(3, String.class, "SchemeName", false, "SchemeName");
        public final static Property VipClsId = new Property(4, String.class, "VipClsId", false, "VipClsId");
        /**
         * RechargeAmt, PresentAmt, PresentIntegral and GiftValidDays use double.class, matching
         * their NOT NULL REAL columns and the unconditional bindDouble calls.
         */
        public final static Property RechargeAmt = new Property(5, double.class, "RechargeAmt", false, "RechargeAmt");
        /**
         * Validate, UseCounter and SheetFlowId are declared int.class even though they are stored
         * in INTEGER columns bound with bindLong; the cursor reads them with getInt.
         */
        public final static Property Validate = new Property(6, int.class, "Validate", false, "Validate");
        public final static Property BeginDate = new Property(7, String.class, "BeginDate", false, "BeginDate");
        public final static Property EndDate = new Property(8, String.class, "EndDate", false, "EndDate");
        public final static Property ItemId = new Property(9, String.class, "ItemId", false, "ItemId");
        public final static Property UseCounter = new Property(10, int.class, "UseCounter", false, "UseCounter");
        public final static Property Memo = new Property(11, String.class, "Memo", false, "Memo");
        public final static Property EffectFlag = new Property(12, String.class, "EffectFlag", false, "EffectFlag");
        public final static Property PresentAmt = new Property(13, double.class, "PresentAmt", false, "PresentAmt");
        public final static Property VipClsIdStr = new Property(14, String.class, "VipClsIdStr", false, "VipClsIdStr");
        public final static Property SheetFlowId = new Property(15, int.class, "SheetFlowId", false, "SheetFlowId");
        public final static Property VipClsCardFlag = new Property(16, String.class, "VipClsCardFlag", false, "VipClsCardFlag");
        public final static Property PresentType = new Property(17, String.class, "PresentType", false, "PresentType");
        public final static Property PresentIntegral = new Property(18, double.class, "PresentIntegral", false, "PresentIntegral");
        public final static Property GiftTicketClsId = new Property(19, String.class, "GiftTicketClsId", false, "GiftTicketClsId");
        public final static Property GiftValidPeriodFlag = new Property(20, String.class, "GiftValidPeriodFlag", false, "GiftValidPeriodFlag");
        public final static Property GiftBeginDate = new Property(21, String.class, "GiftBeginDate", false, "GiftBeginDate");
        public final static Property GiftEndDate = new Property(22, String.class, "GiftEndDate", false, "GiftEndDate");
        public final static Property GiftValidDays = new Property(23, double.class, "GiftValidDays", false, "GiftValidDays");
        public final static Property MessageTemplate = new Property(24, String.class, "MessageTemplate", false, "MessageTemplate");
        public final static Property GiftBeginValidDays = new Property(25, String.class, "GiftBeginValidDays", false, "GiftBeginValidDays");
        public final static Property CashFlag = new Property(26, String.class, "CashFlag", false, "CashFlag");
        public final static Property GiftTicketFlag = new Property(27, String.class, "GiftTicketFlag", false, "GiftTicketFlag");
        public final static Property IntegralFlag = new Property(28, String.class, "IntegralFlag", false, "IntegralFlag");
        public final static Property ServiceType = new Property(29, String.class, "ServiceType", false, "ServiceType");
        public final static Property GiftNumber = new Property(30, String.class, "GiftNumber", false, "GiftNumber");
        public final static Property ItemFlag = new Property(31, String.class, "ItemFlag", false, "ItemFlag");
        public final static Property IntegralType = new Property(32, String.class, "IntegralType", false, "IntegralType");
        public final static Property IntegralRate = new Property(33, String.class, "IntegralRate", false, "IntegralRate");
    }

}
