/*
 * Subclasses the greenDAO-generated open helper so that a schema version increase keeps local
 * data. onUpgrade first passes each listed DAO class to MigrationHelper.migrate, which rebuilds
 * that table to its current entity definition. It then applies one-off data fixes, each gated on
 * the version the database is being upgraded from. The gates compare only oldVersion, so the steps
 * add up and run in source order, and newVersion is never read. clearAllTables is a separate
 * static path that empties the listed tables through the application's shared DaoSession rather
 * than a SQLiteDatabase handle, so MyApp must already hold a session when it is called.
 */
package com.garsavel.kmshopandroid.utils.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.BranchManageScopeBeanDao;
import com.garsavel.kmshopandroid.bean.BranchManageScopeEntryBeanDao;
import com.garsavel.kmshopandroid.bean.BulkItemEntryBeanDao;
import com.garsavel.kmshopandroid.bean.BulletinContentBeanDao;
import com.garsavel.kmshopandroid.bean.BulletinTypeBeanDao;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.CurrencyBeanDao;
import com.garsavel.kmshopandroid.bean.DaoMaster;
import com.garsavel.kmshopandroid.bean.DepositBeanDao;
import com.garsavel.kmshopandroid.bean.DepositEntryBeanDao;
import com.garsavel.kmshopandroid.bean.DictTableBeanDao;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateEntryBeanDao;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBeanDao;
import com.garsavel.kmshopandroid.bean.GiftTicketClsBeanDao;
import com.garsavel.kmshopandroid.bean.InvoicePrintTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBarcodeBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnitBranchDao;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnitDao;
import com.garsavel.kmshopandroid.bean.ItemBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBranchBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemPicBeanDao;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.OnlineRetailBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.OverAlllimitBeanDao;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PayAndCheckAccountFlowBeanDao;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionDayBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionOutsideItemBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionRulesEntryBeanDao;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBeanDao;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.RetailCustomerBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBeanDao;
import com.garsavel.kmshopandroid.bean.RetailPayBeanDao;
import com.garsavel.kmshopandroid.bean.RetailVipPaidDao;
import com.garsavel.kmshopandroid.bean.SheetVipClsGrantBeanDao;
import com.garsavel.kmshopandroid.bean.SysMacAddrBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBeanDao;
import com.garsavel.kmshopandroid.bean.UnitBeanDao;
import com.garsavel.kmshopandroid.bean.UserLogBeanDao;
import com.garsavel.kmshopandroid.bean.VipBaseIntegralBeanDao;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.VipCashFlowBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsDiscountBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipCreditBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipGradientIntegralBeanDao;
import com.garsavel.kmshopandroid.bean.VipGroupRelationBeanDao;
import com.garsavel.kmshopandroid.bean.VipMultipleIntegralBeanDao;
import com.garsavel.kmshopandroid.bean.VipRechargeBeanDao;
import com.garsavel.kmshopandroid.bean.VipRechargeEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipReferComSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipSettleDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.takeaway.bean.XddItemDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntryDao;

/**
 * DaoMaster OpenHelper that migrates every table on upgrade and can clear all tables.
 */
public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {

    // ###############################  构造函数
    /**
     * Create a helper object to create, open, and/or manage a database.
     * The database is not actually created or opened until one of {@link #getWritableDatabase} or {@link #getReadableDatabase}
     * is called.
     *
     * @param context ：to use to open or create the database, 上下文。
     * @param name    ：of the database file. 数据库名称
     * @param factory ：to use for creating cursor objects. 工厂
     */
    public DatabaseUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Only the constructor and onUpgrade are defined here, so creating a fresh database is
        // left to the inherited DaoMaster.OpenHelper, which builds the tables from the generated
        // DAOs; the name and factory are passed through unchanged.
        super(context, name, factory);
    }

    // ###############################  执行升级数据库
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 每张表单独迁移
        MigrationHelper.migrate(db, BranchBeanDao.class);
        // Each call handles one table and does not depend on the others. Neither this list nor the
        // one in clearAllTables is derived from DaoMaster, so a new entity has to be added by hand
        // to each list where it should take part.
        MigrationHelper.migrate(db, BranchManageScopeBeanDao.class);
        MigrationHelper.migrate(db, BranchManageScopeEntryBeanDao.class);
        MigrationHelper.migrate(db, BulletinContentBeanDao.class);
        MigrationHelper.migrate(db, BulletinTypeBeanDao.class);
        MigrationHelper.migrate(db, BulkItemEntryBeanDao.class);
        MigrationHelper.migrate(db, ClassNotDisplayBeanDao.class);
        MigrationHelper.migrate(db, CurrencyBeanDao.class);
        MigrationHelper.migrate(db, DepositBeanDao.class);
        MigrationHelper.migrate(db, DepositEntryBeanDao.class);
        MigrationHelper.migrate(db, DictTableBeanDao.class);
        MigrationHelper.migrate(db, EnquiryTemplateBeanDao.class);
        MigrationHelper.migrate(db, EnquiryTemplateEntryBeanDao.class);
        MigrationHelper.migrate(db, GiftTicketActivityEntryBeanDao.class);
        MigrationHelper.migrate(db, GiftTicketClsBeanDao.class);
        MigrationHelper.migrate(db, InvoicePrintTemplateBeanDao.class);
        MigrationHelper.migrate(db, ItemBarcodeBeanDao.class);
        MigrationHelper.migrate(db, ItemBeanDao.class);
        MigrationHelper.migrate(db, ItemBranchBeanDao.class);
        MigrationHelper.migrate(db, ItemBrandBeanDao.class);
        MigrationHelper.migrate(db, ItemClsBeanDao.class);
        MigrationHelper.migrate(db, OnlineRetailBeanDao.class);
        MigrationHelper.migrate(db, OperatorBeanDao.class);
        MigrationHelper.migrate(db, PayAndCheckAccountFlowBeanDao.class);
        MigrationHelper.migrate(db, PaymentBeanDao.class);
        MigrationHelper.migrate(db, PosBasicSettingsBeanDao.class);
        MigrationHelper.migrate(db, PosSettingBeanDao.class);
        MigrationHelper.migrate(db, POSTemplateBeanDao.class);
        MigrationHelper.migrate(db, PromotionBeanDao.class);
        MigrationHelper.migrate(db, PromotionEntryBeanDao.class);
        MigrationHelper.migrate(db, PromotionRulesEntryBeanDao.class);
        MigrationHelper.migrate(db, RechargeSchemeManageBeanDao.class);
        MigrationHelper.migrate(db, ReserveItemSettingBeanDao.class);
        MigrationHelper.migrate(db, RetailBeanDao.class);
        MigrationHelper.migrate(db, RetailCustomerBeanDao.class);
        MigrationHelper.migrate(db, RetailEntryBeanDao.class);
        MigrationHelper.migrate(db, RetailPayBeanDao.class);
        MigrationHelper.migrate(db, SysMacAddrBeanDao.class);
        MigrationHelper.migrate(db, SysSettingBeanDao.class);
        MigrationHelper.migrate(db, TranstypeInfoBeanDao.class);
        MigrationHelper.migrate(db, UnitBeanDao.class);
        MigrationHelper.migrate(db, UserLogBeanDao.class);
        MigrationHelper.migrate(db, VipBaseIntegralBeanDao.class);
        MigrationHelper.migrate(db, VipBeanDao.class);
        MigrationHelper.migrate(db, VipCashFlowBeanDao.class);
        MigrationHelper.migrate(db, VipClsBeanDao.class);
        MigrationHelper.migrate(db, VipClsBranchGrantBeanDao.class);
        MigrationHelper.migrate(db, VipCreditBranchGrantBeanDao.class);
        MigrationHelper.migrate(db, VipMultipleIntegralBeanDao.class);
        MigrationHelper.migrate(db, VipRechargeBeanDao.class);
        MigrationHelper.migrate(db, VipRechargeEntryBeanDao.class);
        MigrationHelper.migrate(db, VipReferComSettingBeanDao.class);
        MigrationHelper.migrate(db, VipSettleDao.class);
        MigrationHelper.migrate(db, ItemBarcodeUnitBranchDao.class);
        MigrationHelper.migrate(db, ItemBarcodeUnitDao.class);
        // The takeaway-package DAOs are migrated exactly like those in the bean package; the call
        // does not depend on which package a DAO class lives in.
        MigrationHelper.migrate(db, XddRetailDao.class);
        MigrationHelper.migrate(db, XddRetailEntryDao.class);
        MigrationHelper.migrate(db, XddItemDao.class);
        MigrationHelper.migrate(db, VipClsDiscountBeanDao.class);
        MigrationHelper.migrate(db, ItemColorRnBeanDao.class);
        MigrationHelper.migrate(db, ItemSizeRnBeanDao.class);
        MigrationHelper.migrate(db, ItemColorSizeRnBeanDao.class);
        MigrationHelper.migrate(db, ClothesSizeBeanDao.class);
        MigrationHelper.migrate(db, ClothesColorBeanDao.class);
        MigrationHelper.migrate(db, VipGradientIntegralBeanDao.class);
        MigrationHelper.migrate(db, PromotionOutsideItemBeanDao.class);
        MigrationHelper.migrate(db, OperatorBranchGrantBeanDao.class);
        MigrationHelper.migrate(db, PromotionDayBeanDao.class);
        MigrationHelper.migrate(db, OverAlllimitBeanDao.class);
        MigrationHelper.migrate(db, SheetVipClsGrantBeanDao.class);
        MigrationHelper.migrate(db, VipGroupRelationBeanDao.class);
        MigrationHelper.migrate(db, ItemPicBeanDao.class);
        MigrationHelper.migrate(db, RetailVipPaidDao.class);
        MigrationHelper.migrate(db, ItemBranchBeanDao.class);
        MigrationHelper.migrate(db, VipClsItemClsGrantBeanDao.class);

        // These data fixes run only after every migrate call above, so the columns they touch,
        // such as CashFlag and PresentType, already exist in the rebuilt tables. Each test is
        // against oldVersion alone, so a database at version 31 passes this test and every later
        // one (< 34, < 35 and so on up to < 63) and applies all the fixes in ascending order.
        if (oldVersion < 32) {
            // The three updates share one try, so if the first throws, the other two are skipped;
            // the exception is only printed and the upgrade goes on to the next version block.
            try {
                // PresentType '0' maps to CashFlag, '1' to GiftTicketFlag and '2' to IntegralFlag.
                // Rows with any other PresentType keep their flags, and no flag is ever set back
                // to another value here.
                db.execSQL("update RechargeSchemeManage set CashFlag='1' where PresentType = '0';");
                db.execSQL("update RechargeSchemeManage set GiftTicketFlag='1' where PresentType = '1';");
                db.execSQL("update RechargeSchemeManage set IntegralFlag='1' where PresentType = '2';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 34) {
            try {
                // Sets maxFlowId to the string '-1' only on the transtype_info row whose funname
                // is 'POSTemplateEntity'; if that row does not exist, the update changes nothing
                // and does not throw.
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'POSTemplateEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 营业员档案
        if (oldVersion < 35) {
            // This is the same reset as above for the 'OperatorEntity' row. It is kept in its own
            // try so that a failure in one block does not stop the next.
            try {
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'OperatorEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 商品档案
        if (oldVersion < 37) {
            try {
                // Removes every row of Item, not just outdated ones. The same delete is repeated
                // under < 46, so a database older than 37 has Item cleared twice in one upgrade,
                // and the second delete then finds no rows.
                db.execSQL("delete from Item;");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 38) {
            try {
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'ItemBrandEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 商品档案
        if (oldVersion < 46) {
            // Item is emptied in its own try so that a failure here cannot prevent the
            // recharge-scheme step below from running.
            try {
                db.execSQL("delete from Item;");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 充值方案
            try {
                // Resets the 'RechargeSchemeManageEntity' marker and then empties
                // VipGradientIntegral; both are in one try, so if the update throws, the delete is
                // skipped.
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'RechargeSchemeManageEntity';");
                db.execSQL("delete from VipGradientIntegral;");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 分店
        if (oldVersion < 50) {
            // Resets the 'BranchEntity' row only; databases at 50 or above skip this step.
            try {
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'BranchEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 分店商品信息
        if (oldVersion < 58) {
            try {
                // Resets the 'ItemBranchEntity' row. Any database from 50 to 57 runs this step but
                // not the branch reset above.
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'ItemBranchEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 61) {
            try {
                // The three funname rows are reset in order; an exception from any one of them
                // skips the ones after it in this block.
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'PromotionEntity';");
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'VipClsEntity';");
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'PaymentEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 63) {
            // This is the last version step. For an old database it resets the 'ItemEntity' marker
            // after Item has already been emptied under < 37 or < 46. A fix for a later schema
            // version belongs after this block with its own oldVersion test and try, so older
            // databases keep applying fixes in ascending order.
            try {
                db.execSQL("update transtype_info set maxFlowId = '-1' where funname = 'ItemEntity';");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties each listed table with a deleteAll call on the session returned by
     * MyApp.getInstance().getDaoSession(), which is fetched again on each line. No transaction
     * wraps the calls and nothing catches exceptions. If one call throws, the tables before it are
     * already empty, the rest keep their rows, and the exception reaches the caller. The order
     * differs from the migrate list in onUpgrade, so compare both lists when adding or removing an
     * entity.
     */
    public static void clearAllTables() {
        MyApp.getInstance().getDaoSession().getBranchBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getBranchManageScopeBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getBranchManageScopeEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getBulletinContentBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getBulletinTypeBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getBulkItemEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getClassNotDisplayBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getCurrencyBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getDepositBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getDepositEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getDictTableBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getGiftTicketClsBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getInvoicePrintTemplateBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBranchBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBrandBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemClsBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getOperatorBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPayAndCheckAccountFlowBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPaymentBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionRulesEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRetailCustomerBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getSysMacAddrBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().deleteAll();
        // TranstypeInfo is emptied along with the rest, which also removes the funname rows whose
        // maxFlowId values onUpgrade resets.
        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getUnitBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getUserLogBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipClsBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipRechargeEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBarcodeUnitDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().deleteAll();
        MyApp.getInstance().getDaoSession().getXddRetailDao().deleteAll();
        MyApp.getInstance().getDaoSession().getXddRetailEntryDao().deleteAll();
        MyApp.getInstance().getDaoSession().getXddItemDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRetailBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRetailEntryBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRetailPayBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRetailVipPaidDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipSettleDao().deleteAll();
        MyApp.getInstance().getDaoSession().getOnlineRetailBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getClothesColorBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionOutsideItemBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getOperatorBranchGrantBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionDayBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getSheetVipClsGrantBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipGroupRelationBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemPicBeanDao().deleteAll();
        // This is the last deletion. A table added to the schema keeps its rows after
        // clearAllTables unless a line for it is added here.
        MyApp.getInstance().getDaoSession().getVipClsItemClsGrantBeanDao().deleteAll();
    }
}
