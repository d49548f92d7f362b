/*
 * Maps PromotionBean objects to and from rows of the SQLite table Promotion through greenDAO's
 * AbstractDao, keyed by the text column Id. Several places describe one layout of 55 columns, and
 * they must agree: the Properties ordinals, the column order in createTable, the 1-based bind
 * indices in both bindValues overloads and the cursor offsets in both readEntity methods. Property
 * n is bound at index n + 1 and read from column offset + n. Writes go through bindValues, reads
 * go through readKey and the two readEntity methods, and getKey and updateKeyAfterInsert report
 * the String key to the base class. Adding, removing or reordering a column means changing all of
 * these places together.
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
 * DAO for table "Promotion".
 */
public class PromotionBeanDao extends AbstractDao<PromotionBean, String> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable. Those SQL strings
     * spell the name out instead of reading this constant, so renaming one does not rename the
     * others.
     */
    public static final String TABLENAME = "Promotion";

    /**
     * Properties of entity PromotionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Id is the only property with the flag set to true, which matches the PRIMARY KEY clause
         * in createTable and the String key type of the DAO. Its ordinal 0 is the column read in
         * readKey and readEntity (offset + 0), and one less than its bind index 1.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "Id");
        /**
         * Nullability is not recorded in these Property declarations. Type and BranchFlag are NOT
         * NULL while BranchId may be NULL, and that difference shows only in createTable and in
         * whether bindValues guards the call.
         */
        public final static Property Type = new Property(1, String.class, "Type", false, "Type");
        public final static Property BranchFlag = new Property(2, String.class, "BranchFlag", false, "BranchFlag");
        /**
         * BranchId is the first nullable text column. Ordinal 3 is bound at index 4 only when
         * getBranchId() returns a non-null value, and it is read back from offset + 3 as null when
         * the cell is NULL.
         */
        public final static Property BranchId = new Property(3, String.class, "BranchId", false, "BranchId");
        public final static Property PromotionFlag = new Property(4, String.class, "PromotionFlag", false, "PromotionFlag");
        public final static Property VipClsId = new Property(5, String.class, "VipClsId", false, "VipClsId");
        /**
         * double.class marks a primitive property stored as REAL NOT NULL. bindValues always binds
         * it with bindDouble, and readEntity reads it with getDouble and no isNull check, so the
         * entity never carries a null for it.
         */
        public final static Property ShresholdAmt = new Property(6, double.class, "ShresholdAmt", false, "ShresholdAmt");
        public final static Property AffixAmt = new Property(7, double.class, "AffixAmt", false, "AffixAmt");
        public final static Property Discount = new Property(8, double.class, "Discount", false, "Discount");
        public final static Property VipDiscountFlag = new Property(9, String.class, "VipDiscountFlag", false, "VipDiscountFlag");
        public final static Property ProfitAmt = new Property(10, double.class, "ProfitAmt", false, "ProfitAmt");
        public final static Property ProfitType = new Property(11, String.class, "ProfitType", false, "ProfitType");
        public final static Property SuitePrice = new Property(12, double.class, "SuitePrice", false, "SuitePrice");
        public final static Property PromotionWay = new Property(13, String.class, "PromotionWay", false, "PromotionWay");
        public final static Property BeginDate = new Property(14, String.class, "BeginDate", false, "BeginDate");
        public final static Property EndDate = new Property(15, String.class, "EndDate", false, "EndDate");
        public final static Property WeekdayFlag = new Property(16, String.class, "WeekdayFlag", false, "WeekdayFlag");
        public final static Property WeekdayStr = new Property(17, String.class, "WeekdayStr", false, "WeekdayStr");
        public final static Property OperId = new Property(18, String.class, "OperId", false, "OperId");
        public final static Property OperDate = new Property(19, String.class, "OperDate", false, "OperDate");
        public final static Property OperBranchId = new Property(20, String.class, "OperBranchId", false, "OperBranchId");
        public final static Property ApproveOper = new Property(21, String.class, "ApproveOper", false, "ApproveOper");
        public final static Property ApproveDate = new Property(22, String.class, "ApproveDate", false, "ApproveDate");
        public final static Property ApproveFlag = new Property(23, String.class, "ApproveFlag", false, "ApproveFlag");
        public final static Property EffectFlag = new Property(24, String.class, "EffectFlag", false, "EffectFlag");
        public final static Property WholeFlag = new Property(25, String.class, "WholeFlag", false, "WholeFlag");
        public final static Property FoldedFlag = new Property(26, String.class, "FoldedFlag", false, "FoldedFlag");
        public final static Property PromotionAmtFlag = new Property(27, String.class, "PromotionAmtFlag", false, "PromotionAmtFlag");
        public final static Property PresentFlag = new Property(28, String.class, "PresentFlag", false, "PresentFlag");
        public final static Property MultiplicateFlag = new Property(29, String.class, "MultiplicateFlag", false, "MultiplicateFlag");
        public final static Property PeriodFlag = new Property(30, String.class, "PeriodFlag", false, "PeriodFlag");
        public final static Property BeginTime = new Property(31, String.class, "BeginTime", false, "BeginTime");
        public final static Property EndTime = new Property(32, String.class, "EndTime", false, "EndTime");
        public final static Property StageId = new Property(33, String.class, "StageId", false, "StageId");
        public final static Property Memo = new Property(34, String.class, "Memo", false, "Memo");
        public final static Property TransFlag = new Property(35, String.class, "TransFlag", false, "TransFlag");
        public final static Property PromotionWayStr = new Property(36, String.class, "PromotionWayStr", false, "PromotionWayStr");
        public final static Property PromotionModel = new Property(37, String.class, "PromotionModel", false, "PromotionModel");
        public final static Property PromotionFun = new Property(38, String.class, "PromotionFun", false, "PromotionFun");
        public final static Property GiftTicketClsId = new Property(39, String.class, "GiftTicketClsId", false, "GiftTicketClsId");
        public final static Property GiftValidPeriodFlag = new Property(40, String.class, "GiftValidPeriodFlag", false, "GiftValidPeriodFlag");
        public final static Property GiftBeginDate = new Property(41, String.class, "GiftBeginDate", false, "GiftBeginDate");
        public final static Property GiftEndDate = new Property(42, String.class, "GiftEndDate", false, "GiftEndDate");
        public final static Property GiftValidDays = new Property(43, String.class, "GiftValidDays", false, "GiftValidDays");
        public final static Property VipBirthdayFlag = new Property(44, String.class, "VipBirthdayFlag", false, "VipBirthdayFlag");
        public final static Property GiftBeginValidDays = new Property(45, String.class, "GiftBeginValidDays", false, "GiftBeginValidDays");
        public final static Property DiffItemNotCumuFlag = new Property(46, String.class, "DiffItemNotCumuFlag", false, "DiffItemNotCumuFlag");
        public final static Property PromotionDayFlag = new Property(47, String.class, "PromotionDayFlag", false, "PromotionDayFlag");
        public final static Property PresentChooseNum = new Property(48, String.class, "PresentChooseNum", false, "PresentChooseNum");
        public final static Property PromotionIntegralFlag = new Property(49, String.class, "PromotionIntegralFlag", false, "PromotionIntegralFlag");
        /**
         * PromotionIntegralSet and LimitedTimes are the last two primitive double columns. They
         * sit between nullable text columns, so their bind indices 51 and 52 and their read
         * offsets 50 and 51 must stay in step with their neighbours.
         */
        public final static Property PromotionIntegralSet = new Property(50, double.class, "PromotionIntegralSet", false, "PromotionIntegralSet");
        public final static Property LimitedTimes = new Property(51, double.class, "LimitedTimes", false, "LimitedTimes");
        public final static Property PItemYear = new Property(52, String.class, "PItemYear", false, "PItemYear");
        public final static Property PClothingSeason = new Property(53, String.class, "PClothingSeason", false, "PClothingSeason");
        /**
         * This is the highest ordinal, 54, so the table has 55 columns and the last bind index
         * used in bindValues is 55.
         */
        public final static Property PPriceAttributeId = new Property(54, String.class, "PPriceAttributeId", false, "PPriceAttributeId");
    }


    /**
     * Builds a DAO from the table configuration alone, with no DaoSession attached.
     */
    public PromotionBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also passes the owning DaoSession to AbstractDao.
     */
    public PromotionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already holds the table does nothing. With the flag cleared, an
        // existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order. Primitive double fields, and the text
        // columns that bindValues binds without a null check, are declared NOT NULL; all other
        // text columns accept NULL. Every name is double-quoted so SQLite reads it as an
        // identifier even if it matches a keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"Promotion\" (" + //
                "\"Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"Type\" TEXT NOT NULL ," + // 1: type
                "\"BranchFlag\" TEXT NOT NULL ," + // 2: branchFlag
                "\"BranchId\" TEXT," + // 3: branchId
                "\"PromotionFlag\" TEXT NOT NULL ," + // 4: promotionFlag
                "\"VipClsId\" TEXT," + // 5: vipClsId
                "\"ShresholdAmt\" REAL NOT NULL ," + // 6: shresholdAmt
                "\"AffixAmt\" REAL NOT NULL ," + // 7: affixAmt
                "\"Discount\" REAL NOT NULL ," + // 8: discount
                "\"VipDiscountFlag\" TEXT NOT NULL ," + // 9: vipDiscountFlag
                "\"ProfitAmt\" REAL NOT NULL ," + // 10: profitAmt
                "\"ProfitType\" TEXT," + // 11: profitType
                "\"SuitePrice\" REAL NOT NULL ," + // 12: suitePrice
                "\"PromotionWay\" TEXT NOT NULL ," + // 13: promotionWay
                "\"BeginDate\" TEXT," + // 14: beginDate
                "\"EndDate\" TEXT," + // 15: endDate
                "\"WeekdayFlag\" TEXT NOT NULL ," + // 16: weekdayFlag
                "\"WeekdayStr\" TEXT," + // 17: weekdayStr
                "\"OperId\" TEXT NOT NULL ," + // 18: operId
                "\"OperDate\" TEXT NOT NULL ," + // 19: operDate
                "\"OperBranchId\" TEXT NOT NULL ," + // 20: operBranchId
                "\"ApproveOper\" TEXT," + // 21: approveOper
                "\"ApproveDate\" TEXT," + // 22: approveDate
                "\"ApproveFlag\" TEXT NOT NULL ," + // 23: approveFlag
                "\"EffectFlag\" TEXT NOT NULL ," + // 24: effectFlag
                "\"WholeFlag\" TEXT NOT NULL ," + // 25: wholeFlag
                "\"FoldedFlag\" TEXT NOT NULL ," + // 26: foldedFlag
                "\"PromotionAmtFlag\" TEXT NOT NULL ," + // 27: promotionAmtFlag
                "\"PresentFlag\" TEXT NOT NULL ," + // 28: presentFlag
                "\"MultiplicateFlag\" TEXT NOT NULL ," + // 29: multiplicateFlag
                "\"PeriodFlag\" TEXT NOT NULL ," + // 30: periodFlag
                "\"BeginTime\" TEXT," + // 31: beginTime
                "\"EndTime\" TEXT," + // 32: endTime
                "\"StageId\" TEXT," + // 33: stageId
                "\"Memo\" TEXT," + // 34: memo
                "\"TransFlag\" TEXT," + // 35: transFlag
                "\"PromotionWayStr\" TEXT," + // 36: promotionWayStr
                "\"PromotionModel\" TEXT," + // 37: promotionModel
                "\"PromotionFun\" TEXT," + // 38: promotionFun
                "\"GiftTicketClsId\" TEXT," + // 39: giftTicketClsId
                "\"GiftValidPeriodFlag\" TEXT," + // 40: giftValidPeriodFlag
                "\"GiftBeginDate\" TEXT," + // 41: giftBeginDate
                "\"GiftEndDate\" TEXT," + // 42: giftEndDate
                "\"GiftValidDays\" TEXT," + // 43: giftValidDays
                "\"VipBirthdayFlag\" TEXT," + // 44: vipBirthdayFlag
                "\"GiftBeginValidDays\" TEXT," + // 45: giftBeginValidDays
                "\"DiffItemNotCumuFlag\" TEXT," + // 46: diffItemNotCumuFlag
                "\"PromotionDayFlag\" TEXT," + // 47: promotionDayFlag
                "\"PresentChooseNum\" TEXT," + // 48: presentChooseNum
                "\"PromotionIntegralFlag\" TEXT," + // 49: promotionIntegralFlag
                "\"PromotionIntegralSet\" REAL NOT NULL ," + // 50: promotionIntegralSet
                "\"LimitedTimes\" REAL NOT NULL ," + // 51: limitedTimes
                "\"PItemYear\" TEXT," + // 52: pItemYear
                "\"PClothingSeason\" TEXT," + // 53: pClothingSeason
                "\"PPriceAttributeId\" TEXT);"); // 54: pPriceAttributeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table is a no-op; without it, the statement fails
        // when Promotion is absent. Dropping the table removes every stored row along with the
        // schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Promotion\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared insert or update statement through greenDAO's
     * DatabaseStatement wrapper. The bind index equals the Properties ordinal plus one, because
     * statement parameters are numbered from 1. Text columns declared NOT NULL are bound
     * unconditionally, so their getters are expected to return non-null values. Nullable text
     * columns are bound only when non-null. For example, an entity whose getMemo() returns null
     * leaves parameter 35 unbound, so Memo is written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionBean entity) {
        // The same statement can be reused across entities. Clearing first resets every parameter
        // to NULL, so a nullable column skipped below cannot keep the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        // The primary key goes to index 1. As a String key it comes from the entity itself, not
        // from the database.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchFlag());
 
        // Every nullable text column uses this pattern: read the getter once into a local, bind
        // the value only if it is non-null, and otherwise leave the cleared parameter as NULL.
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(4, branchId);
        }
        // PromotionFlag at index 5 is NOT NULL in the schema, so it is bound without a guard,
        // between the guarded parameters at 4 and 6.
        stmt.bindString(5, entity.getPromotionFlag());
 
        String vipClsId = entity.getVipClsId();
        if (vipClsId != null) {
            stmt.bindString(6, vipClsId);
        }
        // Indices 7 to 9 are three REAL columns (ordinals 6 to 8). The getters return primitive
        // doubles, which cannot be null, so these are bound without a check.
        stmt.bindDouble(7, entity.getShresholdAmt());
        stmt.bindDouble(8, entity.getAffixAmt());
        stmt.bindDouble(9, entity.getDiscount());
        stmt.bindString(10, entity.getVipDiscountFlag());
        stmt.bindDouble(11, entity.getProfitAmt());
 
        String profitType = entity.getProfitType();
        if (profitType != null) {
            stmt.bindString(12, profitType);
        }
        // SuitePrice at index 13 is the last double before a long stretch of text columns.
        // PromotionWay at 14 is NOT NULL and is bound unguarded.
        stmt.bindDouble(13, entity.getSuitePrice());
        stmt.bindString(14, entity.getPromotionWay());
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(15, beginDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(16, endDate);
        }
        // WeekdayFlag is NOT NULL, while WeekdayStr right after it may be NULL, which is why only
        // the second one is guarded.
        stmt.bindString(17, entity.getWeekdayFlag());
 
        String weekdayStr = entity.getWeekdayStr();
        if (weekdayStr != null) {
            stmt.bindString(18, weekdayStr);
        }
        // Indices 19 to 21 are three consecutive NOT NULL text columns, bound with no null check.
        stmt.bindString(19, entity.getOperId());
        stmt.bindString(20, entity.getOperDate());
        stmt.bindString(21, entity.getOperBranchId());
 
        String approveOper = entity.getApproveOper();
        if (approveOper != null) {
            stmt.bindString(22, approveOper);
        }
 
        String approveDate = entity.getApproveDate();
        if (approveDate != null) {
            stmt.bindString(23, approveDate);
        }
        // Indices 24 to 31 are a run of eight NOT NULL text flags, matching Properties ordinals 23
        // to 30.
        stmt.bindString(24, entity.getApproveFlag());
        stmt.bindString(25, entity.getEffectFlag());
        stmt.bindString(26, entity.getWholeFlag());
        stmt.bindString(27, entity.getFoldedFlag());
        stmt.bindString(28, entity.getPromotionAmtFlag());
        stmt.bindString(29, entity.getPresentFlag());
        stmt.bindString(30, entity.getMultiplicateFlag());
        stmt.bindString(31, entity.getPeriodFlag());
 
        // Every text column from index 32 through 50 is nullable and follows the guarded pattern.
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(32, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(33, endTime);
        }
 
        String stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindString(34, stageId);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(35, memo);
        }
 
        String transFlag = entity.getTransFlag();
        if (transFlag != null) {
            stmt.bindString(36, transFlag);
        }
 
        String promotionWayStr = entity.getPromotionWayStr();
        if (promotionWayStr != null) {
            stmt.bindString(37, promotionWayStr);
        }
 
        String promotionModel = entity.getPromotionModel();
        if (promotionModel != null) {
            stmt.bindString(38, promotionModel);
        }
 
        String promotionFun = entity.getPromotionFun();
        if (promotionFun != null) {
            stmt.bindString(39, promotionFun);
        }
 
        String giftTicketClsId = entity.getGiftTicketClsId();
        if (giftTicketClsId != null) {
            stmt.bindString(40, giftTicketClsId);
        }
 
        String giftValidPeriodFlag = entity.getGiftValidPeriodFlag();
        if (giftValidPeriodFlag != null) {
            stmt.bindString(41, giftValidPeriodFlag);
        }
 
        String giftBeginDate = entity.getGiftBeginDate();
        if (giftBeginDate != null) {
            stmt.bindString(42, giftBeginDate);
        }
 
        String giftEndDate = entity.getGiftEndDate();
        if (giftEndDate != null) {
            stmt.bindString(43, giftEndDate);
        }
 
        String giftValidDays = entity.getGiftValidDays();
        if (giftValidDays != null) {
            stmt.bindString(44, giftValidDays);
        }
 
        String vipBirthdayFlag = entity.getVipBirthdayFlag();
        if (vipBirthdayFlag != null) {
            stmt.bindString(45, vipBirthdayFlag);
        }
 
        String giftBeginValidDays = entity.getGiftBeginValidDays();
        if (giftBeginValidDays != null) {
            stmt.bindString(46, giftBeginValidDays);
        }
 
        String diffItemNotCumuFlag = entity.getDiffItemNotCumuFlag();
        if (diffItemNotCumuFlag != null) {
            stmt.bindString(47, diffItemNotCumuFlag);
        }
 
        String promotionDayFlag = entity.getPromotionDayFlag();
        if (promotionDayFlag != null) {
            stmt.bindString(48, promotionDayFlag);
        }
 
        String presentChooseNum = entity.getPresentChooseNum();
        if (presentChooseNum != null) {
            stmt.bindString(49, presentChooseNum);
        }
 
        String promotionIntegralFlag = entity.getPromotionIntegralFlag();
        if (promotionIntegralFlag != null) {
            stmt.bindString(50, promotionIntegralFlag);
        }
        // These are the only REAL columns after index 13. Both are bound every time, matching
        // their NOT NULL schema entries.
        stmt.bindDouble(51, entity.getPromotionIntegralSet());
        stmt.bindDouble(52, entity.getLimitedTimes());
 
        String pItemYear = entity.getPItemYear();
        if (pItemYear != null) {
            stmt.bindString(53, pItemYear);
        }
 
        String pClothingSeason = entity.getPClothingSeason();
        if (pClothingSeason != null) {
            stmt.bindString(54, pClothingSeason);
        }
 
        // Index 55 is the final column in createTable. A column appended to the table would take
        // index 56 here and offset + 55 in both readers.
        String pPriceAttributeId = entity.getPPriceAttributeId();
        if (pPriceAttributeId != null) {
            stmt.bindString(55, pPriceAttributeId);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but against Android's
     * SQLiteStatement directly. The two overloads write the same table layout, so they must keep
     * identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionBean entity) {
        // Resets all 55 parameters to NULL, for the same reason as in the other overload.
        stmt.clearBindings();
 
        // SQLiteStatement.bindString rejects a null value with IllegalArgumentException. A null
        // id, type or any other unguarded text field therefore stops the write at that call,
        // before the statement runs.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getType());
        stmt.bindString(3, entity.getBranchFlag());
 
        // Guarded as in the other overload; when the call is skipped, index 4 keeps the NULL set
        // by clearBindings.
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(4, branchId);
        }
        stmt.bindString(5, entity.getPromotionFlag());
 
        String vipClsId = entity.getVipClsId();
        if (vipClsId != null) {
            stmt.bindString(6, vipClsId);
        }
        // The double getters return primitives, so these REAL parameters need no null guard.
        stmt.bindDouble(7, entity.getShresholdAmt());
        stmt.bindDouble(8, entity.getAffixAmt());
        stmt.bindDouble(9, entity.getDiscount());
        stmt.bindString(10, entity.getVipDiscountFlag());
        stmt.bindDouble(11, entity.getProfitAmt());
 
        String profitType = entity.getProfitType();
        if (profitType != null) {
            stmt.bindString(12, profitType);
        }
        stmt.bindDouble(13, entity.getSuitePrice());
        stmt.bindString(14, entity.getPromotionWay());
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(15, beginDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(16, endDate);
        }
        stmt.bindString(17, entity.getWeekdayFlag());
 
        String weekdayStr = entity.getWeekdayStr();
        if (weekdayStr != null) {
            stmt.bindString(18, weekdayStr);
        }
        stmt.bindString(19, entity.getOperId());
        stmt.bindString(20, entity.getOperDate());
        stmt.bindString(21, entity.getOperBranchId());
 
        String approveOper = entity.getApproveOper();
        if (approveOper != null) {
            stmt.bindString(22, approveOper);
        }
 
        String approveDate = entity.getApproveDate();
        if (approveDate != null) {
            stmt.bindString(23, approveDate);
        }
        stmt.bindString(24, entity.getApproveFlag());
        stmt.bindString(25, entity.getEffectFlag());
        stmt.bindString(26, entity.getWholeFlag());
        stmt.bindString(27, entity.getFoldedFlag());
        stmt.bindString(28, entity.getPromotionAmtFlag());
        stmt.bindString(29, entity.getPresentFlag());
        stmt.bindString(30, entity.getMultiplicateFlag());
        stmt.bindString(31, entity.getPeriodFlag());
 
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(32, beginTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(33, endTime);
        }
 
        String stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindString(34, stageId);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(35, memo);
        }
 
        String transFlag = entity.getTransFlag();
        if (transFlag != null) {
            stmt.bindString(36, transFlag);
        }
 
        String promotionWayStr = entity.getPromotionWayStr();
        if (promotionWayStr != null) {
            stmt.bindString(37, promotionWayStr);
        }
 
        String promotionModel = entity.getPromotionModel();
        if (promotionModel != null) {
            stmt.bindString(38, promotionModel);
        }
 
        String promotionFun = entity.getPromotionFun();
        if (promotionFun != null) {
            stmt.bindString(39, promotionFun);
        }
 
        String giftTicketClsId = entity.getGiftTicketClsId();
        if (giftTicketClsId != null) {
            stmt.bindString(40, giftTicketClsId);
        }
 
        String giftValidPeriodFlag = entity.getGiftValidPeriodFlag();
        if (giftValidPeriodFlag != null) {
            stmt.bindString(41, giftValidPeriodFlag);
        }
 
        String giftBeginDate = entity.getGiftBeginDate();
        if (giftBeginDate != null) {
            stmt.bindString(42, giftBeginDate);
        }
 
        String giftEndDate = entity.getGiftEndDate();
        if (giftEndDate != null) {
            stmt.bindString(43, giftEndDate);
        }
 
        String giftValidDays = entity.getGiftValidDays();
        if (giftValidDays != null) {
            stmt.bindString(44, giftValidDays);
        }
 
        String vipBirthdayFlag = entity.getVipBirthdayFlag();
        if (vipBirthdayFlag != null) {
            stmt.bindString(45, vipBirthdayFlag);
        }
 
        String giftBeginValidDays = entity.getGiftBeginValidDays();
        if (giftBeginValidDays != null) {
            stmt.bindString(46, giftBeginValidDays);
        }
 
        String diffItemNotCumuFlag = entity.getDiffItemNotCumuFlag();
        if (diffItemNotCumuFlag != null) {
            stmt.bindString(47, diffItemNotCumuFlag);
        }
 
        String promotionDayFlag = entity.getPromotionDayFlag();
        if (promotionDayFlag != null) {
            stmt.bindString(48, promotionDayFlag);
        }
 
        String presentChooseNum = entity.getPresentChooseNum();
        if (presentChooseNum != null) {
            stmt.bindString(49, presentChooseNum);
        }
 
        String promotionIntegralFlag = entity.getPromotionIntegralFlag();
        if (promotionIntegralFlag != null) {
            stmt.bindString(50, promotionIntegralFlag);
        }
        stmt.bindDouble(51, entity.getPromotionIntegralSet());
        stmt.bindDouble(52, entity.getLimitedTimes());
 
        String pItemYear = entity.getPItemYear();
        if (pItemYear != null) {
            stmt.bindString(53, pItemYear);
        }
 
        String pClothingSeason = entity.getPClothingSeason();
        if (pClothingSeason != null) {
            stmt.bindString(54, pClothingSeason);
        }
 
        String pPriceAttributeId = entity.getPPriceAttributeId();
        if (pPriceAttributeId != null) {
            stmt.bindString(55, pPriceAttributeId);
        }
    }

    /**
     * Reads only the primary key from a row, taking it from the first Promotion column, offset +
     * 0, which createTable declares TEXT PRIMARY KEY NOT NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PromotionBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row whose Promotion columns start at offset. The offset is
        // non-zero when other columns come before the Promotion columns in the same cursor. Values
        // are passed in ordinal order, so the PromotionBean constructor must take all 55 values in
        // that order. For example, with offset 10, Id comes from column 10 and PPriceAttributeId
        // from column 64. Nullable text cells become null through isNull; NOT NULL cells are read
        // directly with getString or getDouble.
        PromotionBean entity = new PromotionBean( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // type
            cursor.getString(offset + 2), // branchFlag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // branchId
            cursor.getString(offset + 4), // promotionFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vipClsId
            cursor.getDouble(offset + 6), // shresholdAmt
            cursor.getDouble(offset + 7), // affixAmt
            cursor.getDouble(offset + 8), // discount
            cursor.getString(offset + 9), // vipDiscountFlag
            cursor.getDouble(offset + 10), // profitAmt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // profitType
            cursor.getDouble(offset + 12), // suitePrice
            cursor.getString(offset + 13), // promotionWay
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // beginDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endDate
            cursor.getString(offset + 16), // weekdayFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // weekdayStr
            cursor.getString(offset + 18), // operId
            cursor.getString(offset + 19), // operDate
            cursor.getString(offset + 20), // operBranchId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // approveOper
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // approveDate
            cursor.getString(offset + 23), // approveFlag
            cursor.getString(offset + 24), // effectFlag
            cursor.getString(offset + 25), // wholeFlag
            cursor.getString(offset + 26), // foldedFlag
            cursor.getString(offset + 27), // promotionAmtFlag
            cursor.getString(offset + 28), // presentFlag
            cursor.getString(offset + 29), // multiplicateFlag
            cursor.getString(offset + 30), // periodFlag
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // beginTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // endTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // stageId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // memo
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // transFlag
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // promotionWayStr
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // promotionModel
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // promotionFun
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // giftTicketClsId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // giftValidPeriodFlag
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // giftBeginDate
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // giftEndDate
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // giftValidDays
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // vipBirthdayFlag
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // giftBeginValidDays
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // diffItemNotCumuFlag
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // promotionDayFlag
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // presentChooseNum
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // promotionIntegralFlag
            cursor.getDouble(offset + 50), // promotionIntegralSet
            cursor.getDouble(offset + 51), // limitedTimes
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // pItemYear
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // pClothingSeason
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54) // pPriceAttributeId
        );
        // The entity is returned as built, with no lookup or caching in this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PromotionBean entity, int offset) {
        // Refreshes an existing entity in place from a row, using the same column offsets as the
        // constructing readEntity. Every field is overwritten, including Id.
        entity.setId(cursor.getString(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setBranchFlag(cursor.getString(offset + 2));
        // A NULL cell sets the field to null rather than leaving the old value, so a refreshed
        // object cannot keep data that the row no longer holds.
        entity.setBranchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPromotionFlag(cursor.getString(offset + 4));
        entity.setVipClsId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // REAL columns get no isNull check, because their NOT NULL constraint means a stored row
        // always holds a number here.
        entity.setShresholdAmt(cursor.getDouble(offset + 6));
        entity.setAffixAmt(cursor.getDouble(offset + 7));
        entity.setDiscount(cursor.getDouble(offset + 8));
        entity.setVipDiscountFlag(cursor.getString(offset + 9));
        entity.setProfitAmt(cursor.getDouble(offset + 10));
        entity.setProfitType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSuitePrice(cursor.getDouble(offset + 12));
        entity.setPromotionWay(cursor.getString(offset + 13));
        entity.setBeginDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeekdayFlag(cursor.getString(offset + 16));
        entity.setWeekdayStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOperId(cursor.getString(offset + 18));
        entity.setOperDate(cursor.getString(offset + 19));
        entity.setOperBranchId(cursor.getString(offset + 20));
        entity.setApproveOper(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setApproveDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setApproveFlag(cursor.getString(offset + 23));
        entity.setEffectFlag(cursor.getString(offset + 24));
        entity.setWholeFlag(cursor.getString(offset + 25));
        entity.setFoldedFlag(cursor.getString(offset + 26));
        entity.setPromotionAmtFlag(cursor.getString(offset + 27));
        entity.setPresentFlag(cursor.getString(offset + 28));
        entity.setMultiplicateFlag(cursor.getString(offset + 29));
        entity.setPeriodFlag(cursor.getString(offset + 30));
        entity.setBeginTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEndTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStageId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMemo(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTransFlag(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPromotionWayStr(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPromotionModel(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPromotionFun(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGiftTicketClsId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setGiftValidPeriodFlag(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setGiftBeginDate(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setGiftEndDate(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setGiftValidDays(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setVipBirthdayFlag(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setGiftBeginValidDays(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setDiffItemNotCumuFlag(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setPromotionDayFlag(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setPresentChooseNum(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setPromotionIntegralFlag(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // Offsets 50 and 51 are the two REAL columns after the run of nullable text; the text
        // columns resume at offset 52 with PItemYear.
        entity.setPromotionIntegralSet(cursor.getDouble(offset + 50));
        entity.setLimitedTimes(cursor.getDouble(offset + 51));
        entity.setPItemYear(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setPClothingSeason(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        // Offset 54 is the last Promotion column, so the cursor must supply at least offset + 55
        // columns.
        entity.setPPriceAttributeId(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PromotionBean entity, long rowId) {
        // Ignores rowId. The key is the text Id the caller set on the entity, not SQLite's
        // internal row number, so the entity's own Id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PromotionBean entity) {
        // Returns the Id of the given entity, or null when the entity itself is null, instead of
        // throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PromotionBean entity) {
        // Every call throws UnsupportedOperationException, so a caller reaching hasKey for
        // PromotionBean gets an exception instead of a boolean. The message refers to the key
        // being non-null, which matches the NOT NULL Id column.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always returns true, telling AbstractDao that existing PromotionBean objects may be
        // updated in place, as the three-argument readEntity does.
        return true;
    }
    
}
