/*
 * Defines the schema version and the set of entity DAOs for a greenDAO-backed SQLite store, and
 * turns an open database into DAO sessions. The constructor registers each DAO class into the
 * inherited config map, and newSession hands that map to a DaoSession, so a session can only serve
 * DAOs registered here. OpenHelper creates all tables when Android finds no stored database
 * version, and DevOpenHelper handles a version increase by dropping every table and creating them
 * again, so stored rows are lost. createAllTables, dropAllTables and the constructor name the same
 * DAO classes in the same order, so a new entity has to be added to all three lists.
 */
package com.garsavel.kmshopandroid.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garsavel.kmshopandroid.takeaway.bean.XddItemDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 66): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master. Raising it makes Android call onUpgrade on
     * devices holding an older file: a stored 65 against 66 makes DevOpenHelper drop and recreate
     * every table. Setting it below the stored value makes Android's default downgrade handling
     * throw when the database is opened.
     */
    public static final int SCHEMA_VERSION = 66;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes execSQL throw and the remaining calls are skipped. This method opens no
        // transaction itself; when reached through onCreate, the Android helper's surrounding
        // transaction rolls back the tables created before the failure.
        BranchBeanDao.createTable(db, ifNotExists);
        BranchManageScopeBeanDao.createTable(db, ifNotExists);
        BranchManageScopeEntryBeanDao.createTable(db, ifNotExists);
        BulkItemEntryBeanDao.createTable(db, ifNotExists);
        BulletinContentBeanDao.createTable(db, ifNotExists);
        BulletinTypeBeanDao.createTable(db, ifNotExists);
        ClassNotDisplayBeanDao.createTable(db, ifNotExists);
        ClothesColorBeanDao.createTable(db, ifNotExists);
        ClothesSizeBeanDao.createTable(db, ifNotExists);
        CurrencyBeanDao.createTable(db, ifNotExists);
        DepositBeanDao.createTable(db, ifNotExists);
        DepositEntryBeanDao.createTable(db, ifNotExists);
        DictTableBeanDao.createTable(db, ifNotExists);
        EnquiryTemplateBeanDao.createTable(db, ifNotExists);
        EnquiryTemplateEntryBeanDao.createTable(db, ifNotExists);
        GiftTicketActivityEntryBeanDao.createTable(db, ifNotExists);
        GiftTicketClsBeanDao.createTable(db, ifNotExists);
        InvoicePrintTemplateBeanDao.createTable(db, ifNotExists);
        ItemBarcodeBeanDao.createTable(db, ifNotExists);
        ItemBarcodeUnitDao.createTable(db, ifNotExists);
        ItemBarcodeUnitBranchDao.createTable(db, ifNotExists);
        ItemBeanDao.createTable(db, ifNotExists);
        ItemBranchBeanDao.createTable(db, ifNotExists);
        ItemBrandBeanDao.createTable(db, ifNotExists);
        ItemClsBeanDao.createTable(db, ifNotExists);
        ItemColorRnBeanDao.createTable(db, ifNotExists);
        ItemColorSizeRnBeanDao.createTable(db, ifNotExists);
        ItemPicBeanDao.createTable(db, ifNotExists);
        ItemSizeRnBeanDao.createTable(db, ifNotExists);
        OnlineRetailBeanDao.createTable(db, ifNotExists);
        OperatorBeanDao.createTable(db, ifNotExists);
        OperatorBranchGrantBeanDao.createTable(db, ifNotExists);
        OverAlllimitBeanDao.createTable(db, ifNotExists);
        POSTemplateBeanDao.createTable(db, ifNotExists);
        PayAndCheckAccountFlowBeanDao.createTable(db, ifNotExists);
        PaymentBeanDao.createTable(db, ifNotExists);
        PosBasicSettingsBeanDao.createTable(db, ifNotExists);
        PosSettingBeanDao.createTable(db, ifNotExists);
        PromotionBeanDao.createTable(db, ifNotExists);
        PromotionDayBeanDao.createTable(db, ifNotExists);
        PromotionEntryBeanDao.createTable(db, ifNotExists);
        PromotionOutsideItemBeanDao.createTable(db, ifNotExists);
        PromotionRulesEntryBeanDao.createTable(db, ifNotExists);
        RechargeSchemeManageBeanDao.createTable(db, ifNotExists);
        ReserveItemSettingBeanDao.createTable(db, ifNotExists);
        RetailBeanDao.createTable(db, ifNotExists);
        RetailCustomerBeanDao.createTable(db, ifNotExists);
        RetailEntryBeanDao.createTable(db, ifNotExists);
        RetailPayBeanDao.createTable(db, ifNotExists);
        RetailVipPaidDao.createTable(db, ifNotExists);
        SheetVipClsGrantBeanDao.createTable(db, ifNotExists);
        SysMacAddrBeanDao.createTable(db, ifNotExists);
        SysSettingBeanDao.createTable(db, ifNotExists);
        TranstypeInfoBeanDao.createTable(db, ifNotExists);
        UnitBeanDao.createTable(db, ifNotExists);
        UserLogBeanDao.createTable(db, ifNotExists);
        VipBaseIntegralBeanDao.createTable(db, ifNotExists);
        VipBeanDao.createTable(db, ifNotExists);
        VipCashFlowBeanDao.createTable(db, ifNotExists);
        VipClsBeanDao.createTable(db, ifNotExists);
        VipClsBranchGrantBeanDao.createTable(db, ifNotExists);
        VipClsDiscountBeanDao.createTable(db, ifNotExists);
        VipClsItemClsGrantBeanDao.createTable(db, ifNotExists);
        VipCreditBranchGrantBeanDao.createTable(db, ifNotExists);
        VipGradientIntegralBeanDao.createTable(db, ifNotExists);
        VipGroupRelationBeanDao.createTable(db, ifNotExists);
        VipMultipleIntegralBeanDao.createTable(db, ifNotExists);
        VipRechargeBeanDao.createTable(db, ifNotExists);
        VipRechargeEntryBeanDao.createTable(db, ifNotExists);
        VipReferComSettingBeanDao.createTable(db, ifNotExists);
        VipSettleDao.createTable(db, ifNotExists);
        XddItemDao.createTable(db, ifNotExists);
        XddRetailDao.createTable(db, ifNotExists);
        XddRetailEntryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirror of createAllTables. With ifExists true, a table the stored schema never had is
        // skipped instead of making execSQL throw, which is why the upgrade path passes true.
        // Dropping removes the rows as well as the table.
        BranchBeanDao.dropTable(db, ifExists);
        BranchManageScopeBeanDao.dropTable(db, ifExists);
        BranchManageScopeEntryBeanDao.dropTable(db, ifExists);
        BulkItemEntryBeanDao.dropTable(db, ifExists);
        BulletinContentBeanDao.dropTable(db, ifExists);
        BulletinTypeBeanDao.dropTable(db, ifExists);
        ClassNotDisplayBeanDao.dropTable(db, ifExists);
        ClothesColorBeanDao.dropTable(db, ifExists);
        ClothesSizeBeanDao.dropTable(db, ifExists);
        CurrencyBeanDao.dropTable(db, ifExists);
        DepositBeanDao.dropTable(db, ifExists);
        DepositEntryBeanDao.dropTable(db, ifExists);
        DictTableBeanDao.dropTable(db, ifExists);
        EnquiryTemplateBeanDao.dropTable(db, ifExists);
        EnquiryTemplateEntryBeanDao.dropTable(db, ifExists);
        GiftTicketActivityEntryBeanDao.dropTable(db, ifExists);
        GiftTicketClsBeanDao.dropTable(db, ifExists);
        InvoicePrintTemplateBeanDao.dropTable(db, ifExists);
        ItemBarcodeBeanDao.dropTable(db, ifExists);
        ItemBarcodeUnitDao.dropTable(db, ifExists);
        ItemBarcodeUnitBranchDao.dropTable(db, ifExists);
        ItemBeanDao.dropTable(db, ifExists);
        ItemBranchBeanDao.dropTable(db, ifExists);
        ItemBrandBeanDao.dropTable(db, ifExists);
        ItemClsBeanDao.dropTable(db, ifExists);
        ItemColorRnBeanDao.dropTable(db, ifExists);
        ItemColorSizeRnBeanDao.dropTable(db, ifExists);
        ItemPicBeanDao.dropTable(db, ifExists);
        ItemSizeRnBeanDao.dropTable(db, ifExists);
        OnlineRetailBeanDao.dropTable(db, ifExists);
        OperatorBeanDao.dropTable(db, ifExists);
        OperatorBranchGrantBeanDao.dropTable(db, ifExists);
        OverAlllimitBeanDao.dropTable(db, ifExists);
        POSTemplateBeanDao.dropTable(db, ifExists);
        PayAndCheckAccountFlowBeanDao.dropTable(db, ifExists);
        PaymentBeanDao.dropTable(db, ifExists);
        PosBasicSettingsBeanDao.dropTable(db, ifExists);
        PosSettingBeanDao.dropTable(db, ifExists);
        PromotionBeanDao.dropTable(db, ifExists);
        PromotionDayBeanDao.dropTable(db, ifExists);
        PromotionEntryBeanDao.dropTable(db, ifExists);
        PromotionOutsideItemBeanDao.dropTable(db, ifExists);
        PromotionRulesEntryBeanDao.dropTable(db, ifExists);
        RechargeSchemeManageBeanDao.dropTable(db, ifExists);
        ReserveItemSettingBeanDao.dropTable(db, ifExists);
        RetailBeanDao.dropTable(db, ifExists);
        RetailCustomerBeanDao.dropTable(db, ifExists);
        RetailEntryBeanDao.dropTable(db, ifExists);
        RetailPayBeanDao.dropTable(db, ifExists);
        RetailVipPaidDao.dropTable(db, ifExists);
        SheetVipClsGrantBeanDao.dropTable(db, ifExists);
        SysMacAddrBeanDao.dropTable(db, ifExists);
        SysSettingBeanDao.dropTable(db, ifExists);
        TranstypeInfoBeanDao.dropTable(db, ifExists);
        UnitBeanDao.dropTable(db, ifExists);
        UserLogBeanDao.dropTable(db, ifExists);
        VipBaseIntegralBeanDao.dropTable(db, ifExists);
        VipBeanDao.dropTable(db, ifExists);
        VipCashFlowBeanDao.dropTable(db, ifExists);
        VipClsBeanDao.dropTable(db, ifExists);
        VipClsBranchGrantBeanDao.dropTable(db, ifExists);
        VipClsDiscountBeanDao.dropTable(db, ifExists);
        VipClsItemClsGrantBeanDao.dropTable(db, ifExists);
        VipCreditBranchGrantBeanDao.dropTable(db, ifExists);
        VipGradientIntegralBeanDao.dropTable(db, ifExists);
        VipGroupRelationBeanDao.dropTable(db, ifExists);
        VipMultipleIntegralBeanDao.dropTable(db, ifExists);
        VipRechargeBeanDao.dropTable(db, ifExists);
        VipRechargeEntryBeanDao.dropTable(db, ifExists);
        VipReferComSettingBeanDao.dropTable(db, ifExists);
        VipSettleDao.dropTable(db, ifExists);
        XddItemDao.dropTable(db, ifExists);
        XddRetailDao.dropTable(db, ifExists);
        XddRetailEntryDao.dropTable(db, ifExists);
    }
    
    /**
     * Ties SCHEMA_VERSION to the Android open cycle and creates tables for a new database, leaving
     * upgrade handling to subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // name is the database name handed to the Android helper; the version is always
            // SCHEMA_VERSION and is never supplied by the caller.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as the two-argument form, but lets the caller supply the CursorFactory used for
            // queries on this database.
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database has no stored version yet, so ifNotExists is false: every
         * table is expected to be absent, and an existing one makes creation throw instead of
         * silently keeping an old layout.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Both constructors only forward to OpenHelper, so the schema version and onCreate behave
         * as in the base; only upgrades differ.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that tables the old schema lacked do not make the drop throw;
            // every row in every listed table is lost here.
            dropAllTables(db, true);
            // Reuses onCreate, which creates with ifNotExists false; that works only because the
            // drop just above removed every listed table. Tables that no DAO lists are neither
            // dropped nor recreated.
            onCreate(db);
        }
    }

    /**
     * Wraps the raw Android SQLiteDatabase in greenDAO's StandardDatabase adapter and delegates to
     * the Database constructor, so both entry points register the same DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass stores the database and schema version. Each registerDaoClass then builds
        // a DaoConfig, holding table name and properties, into daoConfigMap, which newSession
        // reads. A DAO left out here has no config, so a session cannot provide it even when its
        // table exists.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BranchBeanDao.class);
        registerDaoClass(BranchManageScopeBeanDao.class);
        registerDaoClass(BranchManageScopeEntryBeanDao.class);
        registerDaoClass(BulkItemEntryBeanDao.class);
        registerDaoClass(BulletinContentBeanDao.class);
        registerDaoClass(BulletinTypeBeanDao.class);
        registerDaoClass(ClassNotDisplayBeanDao.class);
        registerDaoClass(ClothesColorBeanDao.class);
        registerDaoClass(ClothesSizeBeanDao.class);
        registerDaoClass(CurrencyBeanDao.class);
        registerDaoClass(DepositBeanDao.class);
        registerDaoClass(DepositEntryBeanDao.class);
        registerDaoClass(DictTableBeanDao.class);
        registerDaoClass(EnquiryTemplateBeanDao.class);
        registerDaoClass(EnquiryTemplateEntryBeanDao.class);
        registerDaoClass(GiftTicketActivityEntryBeanDao.class);
        registerDaoClass(GiftTicketClsBeanDao.class);
        registerDaoClass(InvoicePrintTemplateBeanDao.class);
        registerDaoClass(ItemBarcodeBeanDao.class);
        registerDaoClass(ItemBarcodeUnitDao.class);
        registerDaoClass(ItemBarcodeUnitBranchDao.class);
        registerDaoClass(ItemBeanDao.class);
        registerDaoClass(ItemBranchBeanDao.class);
        registerDaoClass(ItemBrandBeanDao.class);
        registerDaoClass(ItemClsBeanDao.class);
        registerDaoClass(ItemColorRnBeanDao.class);
        registerDaoClass(ItemColorSizeRnBeanDao.class);
        registerDaoClass(ItemPicBeanDao.class);
        registerDaoClass(ItemSizeRnBeanDao.class);
        registerDaoClass(OnlineRetailBeanDao.class);
        registerDaoClass(OperatorBeanDao.class);
        registerDaoClass(OperatorBranchGrantBeanDao.class);
        registerDaoClass(OverAlllimitBeanDao.class);
        registerDaoClass(POSTemplateBeanDao.class);
        registerDaoClass(PayAndCheckAccountFlowBeanDao.class);
        registerDaoClass(PaymentBeanDao.class);
        registerDaoClass(PosBasicSettingsBeanDao.class);
        registerDaoClass(PosSettingBeanDao.class);
        registerDaoClass(PromotionBeanDao.class);
        registerDaoClass(PromotionDayBeanDao.class);
        registerDaoClass(PromotionEntryBeanDao.class);
        registerDaoClass(PromotionOutsideItemBeanDao.class);
        registerDaoClass(PromotionRulesEntryBeanDao.class);
        registerDaoClass(RechargeSchemeManageBeanDao.class);
        registerDaoClass(ReserveItemSettingBeanDao.class);
        registerDaoClass(RetailBeanDao.class);
        registerDaoClass(RetailCustomerBeanDao.class);
        registerDaoClass(RetailEntryBeanDao.class);
        registerDaoClass(RetailPayBeanDao.class);
        registerDaoClass(RetailVipPaidDao.class);
        registerDaoClass(SheetVipClsGrantBeanDao.class);
        registerDaoClass(SysMacAddrBeanDao.class);
        registerDaoClass(SysSettingBeanDao.class);
        registerDaoClass(TranstypeInfoBeanDao.class);
        registerDaoClass(UnitBeanDao.class);
        registerDaoClass(UserLogBeanDao.class);
        registerDaoClass(VipBaseIntegralBeanDao.class);
        registerDaoClass(VipBeanDao.class);
        registerDaoClass(VipCashFlowBeanDao.class);
        registerDaoClass(VipClsBeanDao.class);
        registerDaoClass(VipClsBranchGrantBeanDao.class);
        registerDaoClass(VipClsDiscountBeanDao.class);
        registerDaoClass(VipClsItemClsGrantBeanDao.class);
        registerDaoClass(VipCreditBranchGrantBeanDao.class);
        registerDaoClass(VipGradientIntegralBeanDao.class);
        registerDaoClass(VipGroupRelationBeanDao.class);
        registerDaoClass(VipMultipleIntegralBeanDao.class);
        registerDaoClass(VipRechargeBeanDao.class);
        registerDaoClass(VipRechargeEntryBeanDao.class);
        registerDaoClass(VipReferComSettingBeanDao.class);
        registerDaoClass(VipSettleDao.class);
        registerDaoClass(XddItemDao.class);
        registerDaoClass(XddRetailDao.class);
        registerDaoClass(XddRetailEntryDao.class);
    }
    
    public DaoSession newSession() {
        // Uses the Session identity scope: within one DaoSession, loading the same key twice
        // returns the same cached entity object. Each call creates a new session with its own
        // cache over the shared db.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the scope; IdentityScopeType.None, for example, skips caching so each
     * load builds a fresh object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database. That triggers onCreate for a new database,
        // or the drop-and-recreate upgrade for an older version, before any DAO is used.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        // Every call builds a new helper, master and session rather than reusing earlier ones.
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
