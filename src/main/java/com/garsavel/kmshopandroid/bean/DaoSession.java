/*
 * Builds one data-access object per entity type for a single database session, on top of
 * greenDAO's AbstractDaoSession, and keeps them for the session's life. The constructor takes a
 * shared map of per-DAO template configurations and clones each entry. It gives each clone an
 * identity scope of the requested type, then builds the matching DAO from that clone with this
 * session as owner. Finally it registers every DAO under its entity class, so the base class's
 * generic entity methods can find it. The clones stay in fields so clear() can empty every
 * identity scope later, and the getters hand out the DAO instances, which are final and so never
 * replaced after construction.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.takeaway.bean.XddItem;
import com.garsavel.kmshopandroid.takeaway.bean.XddItemDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntry;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Subclassing AbstractDaoSession supplies the registry that registerDao fills, plus the generic
 * insert, load, update, delete, query and transaction methods that look a DAO up by entity class;
 * this subclass only creates the concrete DAOs and feeds that registry.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private clones of the template configurations, one per DAO. Each is cloned and
     * scoped in the constructor and emptied by clear(). Adding an entity therefore takes five
     * matching edits: a field here, a clone-and-init pair, a DAO construction, a registerDao call
     * and a clearIdentityScope call. Without the last one, that entity's cache survives clear().
     */
    private final DaoConfig branchBeanDaoConfig;
    private final DaoConfig branchManageScopeBeanDaoConfig;
    private final DaoConfig branchManageScopeEntryBeanDaoConfig;
    private final DaoConfig bulkItemEntryBeanDaoConfig;
    private final DaoConfig bulletinContentBeanDaoConfig;
    private final DaoConfig bulletinTypeBeanDaoConfig;
    private final DaoConfig classNotDisplayBeanDaoConfig;
    private final DaoConfig clothesColorBeanDaoConfig;
    private final DaoConfig clothesSizeBeanDaoConfig;
    private final DaoConfig currencyBeanDaoConfig;
    private final DaoConfig depositBeanDaoConfig;
    private final DaoConfig depositEntryBeanDaoConfig;
    private final DaoConfig dictTableBeanDaoConfig;
    private final DaoConfig enquiryTemplateBeanDaoConfig;
    private final DaoConfig enquiryTemplateEntryBeanDaoConfig;
    private final DaoConfig giftTicketActivityEntryBeanDaoConfig;
    private final DaoConfig giftTicketClsBeanDaoConfig;
    private final DaoConfig invoicePrintTemplateBeanDaoConfig;
    private final DaoConfig itemBarcodeBeanDaoConfig;
    private final DaoConfig itemBarcodeUnitDaoConfig;
    private final DaoConfig itemBarcodeUnitBranchDaoConfig;
    private final DaoConfig itemBeanDaoConfig;
    private final DaoConfig itemBranchBeanDaoConfig;
    private final DaoConfig itemBrandBeanDaoConfig;
    private final DaoConfig itemClsBeanDaoConfig;
    private final DaoConfig itemColorRnBeanDaoConfig;
    private final DaoConfig itemColorSizeRnBeanDaoConfig;
    private final DaoConfig itemPicBeanDaoConfig;
    private final DaoConfig itemSizeRnBeanDaoConfig;
    private final DaoConfig onlineRetailBeanDaoConfig;
    private final DaoConfig operatorBeanDaoConfig;
    private final DaoConfig operatorBranchGrantBeanDaoConfig;
    private final DaoConfig overAlllimitBeanDaoConfig;
    private final DaoConfig pOSTemplateBeanDaoConfig;
    private final DaoConfig payAndCheckAccountFlowBeanDaoConfig;
    private final DaoConfig paymentBeanDaoConfig;
    private final DaoConfig posBasicSettingsBeanDaoConfig;
    private final DaoConfig posSettingBeanDaoConfig;
    private final DaoConfig promotionBeanDaoConfig;
    private final DaoConfig promotionDayBeanDaoConfig;
    private final DaoConfig promotionEntryBeanDaoConfig;
    private final DaoConfig promotionOutsideItemBeanDaoConfig;
    private final DaoConfig promotionRulesEntryBeanDaoConfig;
    private final DaoConfig rechargeSchemeManageBeanDaoConfig;
    private final DaoConfig reserveItemSettingBeanDaoConfig;
    private final DaoConfig retailBeanDaoConfig;
    private final DaoConfig retailCustomerBeanDaoConfig;
    private final DaoConfig retailEntryBeanDaoConfig;
    private final DaoConfig retailPayBeanDaoConfig;
    private final DaoConfig retailVipPaidDaoConfig;
    private final DaoConfig sheetVipClsGrantBeanDaoConfig;
    private final DaoConfig sysMacAddrBeanDaoConfig;
    private final DaoConfig sysSettingBeanDaoConfig;
    private final DaoConfig transtypeInfoBeanDaoConfig;
    private final DaoConfig unitBeanDaoConfig;
    private final DaoConfig userLogBeanDaoConfig;
    private final DaoConfig vipBaseIntegralBeanDaoConfig;
    private final DaoConfig vipBeanDaoConfig;
    private final DaoConfig vipCashFlowBeanDaoConfig;
    private final DaoConfig vipClsBeanDaoConfig;
    private final DaoConfig vipClsBranchGrantBeanDaoConfig;
    private final DaoConfig vipClsDiscountBeanDaoConfig;
    private final DaoConfig vipClsItemClsGrantBeanDaoConfig;
    private final DaoConfig vipCreditBranchGrantBeanDaoConfig;
    private final DaoConfig vipGradientIntegralBeanDaoConfig;
    private final DaoConfig vipGroupRelationBeanDaoConfig;
    private final DaoConfig vipMultipleIntegralBeanDaoConfig;
    private final DaoConfig vipRechargeBeanDaoConfig;
    private final DaoConfig vipRechargeEntryBeanDaoConfig;
    private final DaoConfig vipReferComSettingBeanDaoConfig;
    private final DaoConfig vipSettleDaoConfig;
    /**
     * The three takeaway-package configs are handled exactly like the ones above; their keys in
     * the incoming map are the imported DAO classes, so the map has to be built with those same
     * classes.
     */
    private final DaoConfig xddItemDaoConfig;
    private final DaoConfig xddRetailDaoConfig;
    private final DaoConfig xddRetailEntryDaoConfig;

    /**
     * DAOs built over the cloned configs. They are final and assigned once in the constructor, so
     * each getter returns the same instance for the whole session. Every caller of one session
     * therefore shares one DAO per entity, and with it one identity scope.
     */
    private final BranchBeanDao branchBeanDao;
    private final BranchManageScopeBeanDao branchManageScopeBeanDao;
    private final BranchManageScopeEntryBeanDao branchManageScopeEntryBeanDao;
    private final BulkItemEntryBeanDao bulkItemEntryBeanDao;
    private final BulletinContentBeanDao bulletinContentBeanDao;
    private final BulletinTypeBeanDao bulletinTypeBeanDao;
    private final ClassNotDisplayBeanDao classNotDisplayBeanDao;
    private final ClothesColorBeanDao clothesColorBeanDao;
    private final ClothesSizeBeanDao clothesSizeBeanDao;
    private final CurrencyBeanDao currencyBeanDao;
    private final DepositBeanDao depositBeanDao;
    private final DepositEntryBeanDao depositEntryBeanDao;
    private final DictTableBeanDao dictTableBeanDao;
    private final EnquiryTemplateBeanDao enquiryTemplateBeanDao;
    private final EnquiryTemplateEntryBeanDao enquiryTemplateEntryBeanDao;
    private final GiftTicketActivityEntryBeanDao giftTicketActivityEntryBeanDao;
    private final GiftTicketClsBeanDao giftTicketClsBeanDao;
    private final InvoicePrintTemplateBeanDao invoicePrintTemplateBeanDao;
    private final ItemBarcodeBeanDao itemBarcodeBeanDao;
    private final ItemBarcodeUnitDao itemBarcodeUnitDao;
    private final ItemBarcodeUnitBranchDao itemBarcodeUnitBranchDao;
    private final ItemBeanDao itemBeanDao;
    private final ItemBranchBeanDao itemBranchBeanDao;
    private final ItemBrandBeanDao itemBrandBeanDao;
    private final ItemClsBeanDao itemClsBeanDao;
    private final ItemColorRnBeanDao itemColorRnBeanDao;
    private final ItemColorSizeRnBeanDao itemColorSizeRnBeanDao;
    private final ItemPicBeanDao itemPicBeanDao;
    private final ItemSizeRnBeanDao itemSizeRnBeanDao;
    private final OnlineRetailBeanDao onlineRetailBeanDao;
    private final OperatorBeanDao operatorBeanDao;
    private final OperatorBranchGrantBeanDao operatorBranchGrantBeanDao;
    private final OverAlllimitBeanDao overAlllimitBeanDao;
    private final POSTemplateBeanDao pOSTemplateBeanDao;
    private final PayAndCheckAccountFlowBeanDao payAndCheckAccountFlowBeanDao;
    private final PaymentBeanDao paymentBeanDao;
    private final PosBasicSettingsBeanDao posBasicSettingsBeanDao;
    private final PosSettingBeanDao posSettingBeanDao;
    private final PromotionBeanDao promotionBeanDao;
    private final PromotionDayBeanDao promotionDayBeanDao;
    private final PromotionEntryBeanDao promotionEntryBeanDao;
    private final PromotionOutsideItemBeanDao promotionOutsideItemBeanDao;
    private final PromotionRulesEntryBeanDao promotionRulesEntryBeanDao;
    private final RechargeSchemeManageBeanDao rechargeSchemeManageBeanDao;
    private final ReserveItemSettingBeanDao reserveItemSettingBeanDao;
    private final RetailBeanDao retailBeanDao;
    private final RetailCustomerBeanDao retailCustomerBeanDao;
    private final RetailEntryBeanDao retailEntryBeanDao;
    private final RetailPayBeanDao retailPayBeanDao;
    private final RetailVipPaidDao retailVipPaidDao;
    private final SheetVipClsGrantBeanDao sheetVipClsGrantBeanDao;
    private final SysMacAddrBeanDao sysMacAddrBeanDao;
    private final SysSettingBeanDao sysSettingBeanDao;
    private final TranstypeInfoBeanDao transtypeInfoBeanDao;
    private final UnitBeanDao unitBeanDao;
    private final UserLogBeanDao userLogBeanDao;
    private final VipBaseIntegralBeanDao vipBaseIntegralBeanDao;
    private final VipBeanDao vipBeanDao;
    private final VipCashFlowBeanDao vipCashFlowBeanDao;
    private final VipClsBeanDao vipClsBeanDao;
    private final VipClsBranchGrantBeanDao vipClsBranchGrantBeanDao;
    private final VipClsDiscountBeanDao vipClsDiscountBeanDao;
    private final VipClsItemClsGrantBeanDao vipClsItemClsGrantBeanDao;
    private final VipCreditBranchGrantBeanDao vipCreditBranchGrantBeanDao;
    private final VipGradientIntegralBeanDao vipGradientIntegralBeanDao;
    private final VipGroupRelationBeanDao vipGroupRelationBeanDao;
    private final VipMultipleIntegralBeanDao vipMultipleIntegralBeanDao;
    private final VipRechargeBeanDao vipRechargeBeanDao;
    private final VipRechargeEntryBeanDao vipRechargeEntryBeanDao;
    private final VipReferComSettingBeanDao vipReferComSettingBeanDao;
    private final VipSettleDao vipSettleDao;
    /**
     * The takeaway DAOs follow the same construction, registration and getter path as the rest, so
     * the session's generic methods also accept XddItem, XddRetail and XddRetailEntry objects.
     */
    private final XddItemDao xddItemDao;
    private final XddRetailDao xddRetailDao;
    private final XddRetailEntryDao xddRetailEntryDao;

    /**
     * Takes the open database, the identity-scope mode and a map from DAO class to its template
     * configuration. The map must hold an entry for every DAO class used below: a missing key
     * makes get return null, and the chained clone() then throws a NullPointerException, so no
     * session is produced. The work runs in three passes, in this order: clone and scope every
     * config, build every DAO, then register every DAO.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the generic methods and
        // transactions such as runInTx; the entity-to-DAO registry that registerDao fills below
        // also lives in the base class.
        super(db);

        // Cloning leaves the caller's map untouched. The initIdentityScope call on the next line
        // gives only this copy a fresh scope, so two sessions built from the same map keep
        // separate caches. For example, entity key 7 loaded in one session and in another yields
        // two distinct objects.
        branchBeanDaoConfig = daoConfigMap.get(BranchBeanDao.class).clone();
        // With IdentityScopeType.None this leaves the config without a cache. With Session it
        // creates one keyed by primary key, using a long-keyed variant when the key is numeric. It
        // has to run before the matching DAO is built further down, because a DAO takes its
        // identity scope from the config when it is constructed; scoping afterwards would leave
        // that DAO without the cache.
        branchBeanDaoConfig.initIdentityScope(type);

        branchManageScopeBeanDaoConfig = daoConfigMap.get(BranchManageScopeBeanDao.class).clone();
        branchManageScopeBeanDaoConfig.initIdentityScope(type);

        branchManageScopeEntryBeanDaoConfig = daoConfigMap.get(BranchManageScopeEntryBeanDao.class).clone();
        branchManageScopeEntryBeanDaoConfig.initIdentityScope(type);

        bulkItemEntryBeanDaoConfig = daoConfigMap.get(BulkItemEntryBeanDao.class).clone();
        bulkItemEntryBeanDaoConfig.initIdentityScope(type);

        bulletinContentBeanDaoConfig = daoConfigMap.get(BulletinContentBeanDao.class).clone();
        bulletinContentBeanDaoConfig.initIdentityScope(type);

        bulletinTypeBeanDaoConfig = daoConfigMap.get(BulletinTypeBeanDao.class).clone();
        bulletinTypeBeanDaoConfig.initIdentityScope(type);

        classNotDisplayBeanDaoConfig = daoConfigMap.get(ClassNotDisplayBeanDao.class).clone();
        classNotDisplayBeanDaoConfig.initIdentityScope(type);

        clothesColorBeanDaoConfig = daoConfigMap.get(ClothesColorBeanDao.class).clone();
        clothesColorBeanDaoConfig.initIdentityScope(type);

        clothesSizeBeanDaoConfig = daoConfigMap.get(ClothesSizeBeanDao.class).clone();
        clothesSizeBeanDaoConfig.initIdentityScope(type);

        currencyBeanDaoConfig = daoConfigMap.get(CurrencyBeanDao.class).clone();
        currencyBeanDaoConfig.initIdentityScope(type);

        depositBeanDaoConfig = daoConfigMap.get(DepositBeanDao.class).clone();
        depositBeanDaoConfig.initIdentityScope(type);

        depositEntryBeanDaoConfig = daoConfigMap.get(DepositEntryBeanDao.class).clone();
        depositEntryBeanDaoConfig.initIdentityScope(type);

        dictTableBeanDaoConfig = daoConfigMap.get(DictTableBeanDao.class).clone();
        dictTableBeanDaoConfig.initIdentityScope(type);

        enquiryTemplateBeanDaoConfig = daoConfigMap.get(EnquiryTemplateBeanDao.class).clone();
        enquiryTemplateBeanDaoConfig.initIdentityScope(type);

        enquiryTemplateEntryBeanDaoConfig = daoConfigMap.get(EnquiryTemplateEntryBeanDao.class).clone();
        enquiryTemplateEntryBeanDaoConfig.initIdentityScope(type);

        giftTicketActivityEntryBeanDaoConfig = daoConfigMap.get(GiftTicketActivityEntryBeanDao.class).clone();
        giftTicketActivityEntryBeanDaoConfig.initIdentityScope(type);

        giftTicketClsBeanDaoConfig = daoConfigMap.get(GiftTicketClsBeanDao.class).clone();
        giftTicketClsBeanDaoConfig.initIdentityScope(type);

        invoicePrintTemplateBeanDaoConfig = daoConfigMap.get(InvoicePrintTemplateBeanDao.class).clone();
        invoicePrintTemplateBeanDaoConfig.initIdentityScope(type);

        itemBarcodeBeanDaoConfig = daoConfigMap.get(ItemBarcodeBeanDao.class).clone();
        itemBarcodeBeanDaoConfig.initIdentityScope(type);

        itemBarcodeUnitDaoConfig = daoConfigMap.get(ItemBarcodeUnitDao.class).clone();
        itemBarcodeUnitDaoConfig.initIdentityScope(type);

        itemBarcodeUnitBranchDaoConfig = daoConfigMap.get(ItemBarcodeUnitBranchDao.class).clone();
        itemBarcodeUnitBranchDaoConfig.initIdentityScope(type);

        itemBeanDaoConfig = daoConfigMap.get(ItemBeanDao.class).clone();
        itemBeanDaoConfig.initIdentityScope(type);

        itemBranchBeanDaoConfig = daoConfigMap.get(ItemBranchBeanDao.class).clone();
        itemBranchBeanDaoConfig.initIdentityScope(type);

        itemBrandBeanDaoConfig = daoConfigMap.get(ItemBrandBeanDao.class).clone();
        itemBrandBeanDaoConfig.initIdentityScope(type);

        itemClsBeanDaoConfig = daoConfigMap.get(ItemClsBeanDao.class).clone();
        itemClsBeanDaoConfig.initIdentityScope(type);

        itemColorRnBeanDaoConfig = daoConfigMap.get(ItemColorRnBeanDao.class).clone();
        itemColorRnBeanDaoConfig.initIdentityScope(type);

        itemColorSizeRnBeanDaoConfig = daoConfigMap.get(ItemColorSizeRnBeanDao.class).clone();
        itemColorSizeRnBeanDaoConfig.initIdentityScope(type);

        itemPicBeanDaoConfig = daoConfigMap.get(ItemPicBeanDao.class).clone();
        itemPicBeanDaoConfig.initIdentityScope(type);

        itemSizeRnBeanDaoConfig = daoConfigMap.get(ItemSizeRnBeanDao.class).clone();
        itemSizeRnBeanDaoConfig.initIdentityScope(type);

        onlineRetailBeanDaoConfig = daoConfigMap.get(OnlineRetailBeanDao.class).clone();
        onlineRetailBeanDaoConfig.initIdentityScope(type);

        operatorBeanDaoConfig = daoConfigMap.get(OperatorBeanDao.class).clone();
        operatorBeanDaoConfig.initIdentityScope(type);

        operatorBranchGrantBeanDaoConfig = daoConfigMap.get(OperatorBranchGrantBeanDao.class).clone();
        operatorBranchGrantBeanDaoConfig.initIdentityScope(type);

        overAlllimitBeanDaoConfig = daoConfigMap.get(OverAlllimitBeanDao.class).clone();
        overAlllimitBeanDaoConfig.initIdentityScope(type);

        pOSTemplateBeanDaoConfig = daoConfigMap.get(POSTemplateBeanDao.class).clone();
        pOSTemplateBeanDaoConfig.initIdentityScope(type);

        payAndCheckAccountFlowBeanDaoConfig = daoConfigMap.get(PayAndCheckAccountFlowBeanDao.class).clone();
        payAndCheckAccountFlowBeanDaoConfig.initIdentityScope(type);

        paymentBeanDaoConfig = daoConfigMap.get(PaymentBeanDao.class).clone();
        paymentBeanDaoConfig.initIdentityScope(type);

        posBasicSettingsBeanDaoConfig = daoConfigMap.get(PosBasicSettingsBeanDao.class).clone();
        posBasicSettingsBeanDaoConfig.initIdentityScope(type);

        posSettingBeanDaoConfig = daoConfigMap.get(PosSettingBeanDao.class).clone();
        posSettingBeanDaoConfig.initIdentityScope(type);

        promotionBeanDaoConfig = daoConfigMap.get(PromotionBeanDao.class).clone();
        promotionBeanDaoConfig.initIdentityScope(type);

        promotionDayBeanDaoConfig = daoConfigMap.get(PromotionDayBeanDao.class).clone();
        promotionDayBeanDaoConfig.initIdentityScope(type);

        promotionEntryBeanDaoConfig = daoConfigMap.get(PromotionEntryBeanDao.class).clone();
        promotionEntryBeanDaoConfig.initIdentityScope(type);

        promotionOutsideItemBeanDaoConfig = daoConfigMap.get(PromotionOutsideItemBeanDao.class).clone();
        promotionOutsideItemBeanDaoConfig.initIdentityScope(type);

        promotionRulesEntryBeanDaoConfig = daoConfigMap.get(PromotionRulesEntryBeanDao.class).clone();
        promotionRulesEntryBeanDaoConfig.initIdentityScope(type);

        rechargeSchemeManageBeanDaoConfig = daoConfigMap.get(RechargeSchemeManageBeanDao.class).clone();
        rechargeSchemeManageBeanDaoConfig.initIdentityScope(type);

        reserveItemSettingBeanDaoConfig = daoConfigMap.get(ReserveItemSettingBeanDao.class).clone();
        reserveItemSettingBeanDaoConfig.initIdentityScope(type);

        retailBeanDaoConfig = daoConfigMap.get(RetailBeanDao.class).clone();
        retailBeanDaoConfig.initIdentityScope(type);

        retailCustomerBeanDaoConfig = daoConfigMap.get(RetailCustomerBeanDao.class).clone();
        retailCustomerBeanDaoConfig.initIdentityScope(type);

        retailEntryBeanDaoConfig = daoConfigMap.get(RetailEntryBeanDao.class).clone();
        retailEntryBeanDaoConfig.initIdentityScope(type);

        retailPayBeanDaoConfig = daoConfigMap.get(RetailPayBeanDao.class).clone();
        retailPayBeanDaoConfig.initIdentityScope(type);

        retailVipPaidDaoConfig = daoConfigMap.get(RetailVipPaidDao.class).clone();
        retailVipPaidDaoConfig.initIdentityScope(type);

        sheetVipClsGrantBeanDaoConfig = daoConfigMap.get(SheetVipClsGrantBeanDao.class).clone();
        sheetVipClsGrantBeanDaoConfig.initIdentityScope(type);

        sysMacAddrBeanDaoConfig = daoConfigMap.get(SysMacAddrBeanDao.class).clone();
        sysMacAddrBeanDaoConfig.initIdentityScope(type);

        sysSettingBeanDaoConfig = daoConfigMap.get(SysSettingBeanDao.class).clone();
        sysSettingBeanDaoConfig.initIdentityScope(type);

        transtypeInfoBeanDaoConfig = daoConfigMap.get(TranstypeInfoBeanDao.class).clone();
        transtypeInfoBeanDaoConfig.initIdentityScope(type);

        unitBeanDaoConfig = daoConfigMap.get(UnitBeanDao.class).clone();
        unitBeanDaoConfig.initIdentityScope(type);

        userLogBeanDaoConfig = daoConfigMap.get(UserLogBeanDao.class).clone();
        userLogBeanDaoConfig.initIdentityScope(type);

        vipBaseIntegralBeanDaoConfig = daoConfigMap.get(VipBaseIntegralBeanDao.class).clone();
        vipBaseIntegralBeanDaoConfig.initIdentityScope(type);

        vipBeanDaoConfig = daoConfigMap.get(VipBeanDao.class).clone();
        vipBeanDaoConfig.initIdentityScope(type);

        vipCashFlowBeanDaoConfig = daoConfigMap.get(VipCashFlowBeanDao.class).clone();
        vipCashFlowBeanDaoConfig.initIdentityScope(type);

        vipClsBeanDaoConfig = daoConfigMap.get(VipClsBeanDao.class).clone();
        vipClsBeanDaoConfig.initIdentityScope(type);

        vipClsBranchGrantBeanDaoConfig = daoConfigMap.get(VipClsBranchGrantBeanDao.class).clone();
        vipClsBranchGrantBeanDaoConfig.initIdentityScope(type);

        vipClsDiscountBeanDaoConfig = daoConfigMap.get(VipClsDiscountBeanDao.class).clone();
        vipClsDiscountBeanDaoConfig.initIdentityScope(type);

        vipClsItemClsGrantBeanDaoConfig = daoConfigMap.get(VipClsItemClsGrantBeanDao.class).clone();
        vipClsItemClsGrantBeanDaoConfig.initIdentityScope(type);

        vipCreditBranchGrantBeanDaoConfig = daoConfigMap.get(VipCreditBranchGrantBeanDao.class).clone();
        vipCreditBranchGrantBeanDaoConfig.initIdentityScope(type);

        vipGradientIntegralBeanDaoConfig = daoConfigMap.get(VipGradientIntegralBeanDao.class).clone();
        vipGradientIntegralBeanDaoConfig.initIdentityScope(type);

        vipGroupRelationBeanDaoConfig = daoConfigMap.get(VipGroupRelationBeanDao.class).clone();
        vipGroupRelationBeanDaoConfig.initIdentityScope(type);

        vipMultipleIntegralBeanDaoConfig = daoConfigMap.get(VipMultipleIntegralBeanDao.class).clone();
        vipMultipleIntegralBeanDaoConfig.initIdentityScope(type);

        vipRechargeBeanDaoConfig = daoConfigMap.get(VipRechargeBeanDao.class).clone();
        vipRechargeBeanDaoConfig.initIdentityScope(type);

        vipRechargeEntryBeanDaoConfig = daoConfigMap.get(VipRechargeEntryBeanDao.class).clone();
        vipRechargeEntryBeanDaoConfig.initIdentityScope(type);

        vipReferComSettingBeanDaoConfig = daoConfigMap.get(VipReferComSettingBeanDao.class).clone();
        vipReferComSettingBeanDaoConfig.initIdentityScope(type);

        vipSettleDaoConfig = daoConfigMap.get(VipSettleDao.class).clone();
        vipSettleDaoConfig.initIdentityScope(type);

        // Same clone-then-scope step for the first takeaway DAO; its key is the imported
        // XddItemDao class, so the map must contain that exact class object.
        xddItemDaoConfig = daoConfigMap.get(XddItemDao.class).clone();
        xddItemDaoConfig.initIdentityScope(type);

        xddRetailDaoConfig = daoConfigMap.get(XddRetailDao.class).clone();
        xddRetailDaoConfig.initIdentityScope(type);

        // Last config of the first pass; once it completes, every config field holds a scoped
        // clone, which the DAO pass below relies on.
        xddRetailEntryDaoConfig = daoConfigMap.get(XddRetailEntryDao.class).clone();
        xddRetailEntryDaoConfig.initIdentityScope(type);

        // Second pass: each DAO is built from its scoped clone and given this session as a
        // back-reference to its owner. The order matters because the config fields are final and
        // still null until the first pass assigns them; a DAO created above its clone line would
        // receive null.
        branchBeanDao = new BranchBeanDao(branchBeanDaoConfig, this);
        branchManageScopeBeanDao = new BranchManageScopeBeanDao(branchManageScopeBeanDaoConfig, this);
        branchManageScopeEntryBeanDao = new BranchManageScopeEntryBeanDao(branchManageScopeEntryBeanDaoConfig, this);
        bulkItemEntryBeanDao = new BulkItemEntryBeanDao(bulkItemEntryBeanDaoConfig, this);
        bulletinContentBeanDao = new BulletinContentBeanDao(bulletinContentBeanDaoConfig, this);
        bulletinTypeBeanDao = new BulletinTypeBeanDao(bulletinTypeBeanDaoConfig, this);
        classNotDisplayBeanDao = new ClassNotDisplayBeanDao(classNotDisplayBeanDaoConfig, this);
        clothesColorBeanDao = new ClothesColorBeanDao(clothesColorBeanDaoConfig, this);
        clothesSizeBeanDao = new ClothesSizeBeanDao(clothesSizeBeanDaoConfig, this);
        currencyBeanDao = new CurrencyBeanDao(currencyBeanDaoConfig, this);
        depositBeanDao = new DepositBeanDao(depositBeanDaoConfig, this);
        depositEntryBeanDao = new DepositEntryBeanDao(depositEntryBeanDaoConfig, this);
        dictTableBeanDao = new DictTableBeanDao(dictTableBeanDaoConfig, this);
        enquiryTemplateBeanDao = new EnquiryTemplateBeanDao(enquiryTemplateBeanDaoConfig, this);
        enquiryTemplateEntryBeanDao = new EnquiryTemplateEntryBeanDao(enquiryTemplateEntryBeanDaoConfig, this);
        giftTicketActivityEntryBeanDao = new GiftTicketActivityEntryBeanDao(giftTicketActivityEntryBeanDaoConfig,
                this);
        giftTicketClsBeanDao = new GiftTicketClsBeanDao(giftTicketClsBeanDaoConfig, this);
        invoicePrintTemplateBeanDao = new InvoicePrintTemplateBeanDao(invoicePrintTemplateBeanDaoConfig, this);
        itemBarcodeBeanDao = new ItemBarcodeBeanDao(itemBarcodeBeanDaoConfig, this);
        itemBarcodeUnitDao = new ItemBarcodeUnitDao(itemBarcodeUnitDaoConfig, this);
        itemBarcodeUnitBranchDao = new ItemBarcodeUnitBranchDao(itemBarcodeUnitBranchDaoConfig, this);
        itemBeanDao = new ItemBeanDao(itemBeanDaoConfig, this);
        itemBranchBeanDao = new ItemBranchBeanDao(itemBranchBeanDaoConfig, this);
        itemBrandBeanDao = new ItemBrandBeanDao(itemBrandBeanDaoConfig, this);
        itemClsBeanDao = new ItemClsBeanDao(itemClsBeanDaoConfig, this);
        itemColorRnBeanDao = new ItemColorRnBeanDao(itemColorRnBeanDaoConfig, this);
        itemColorSizeRnBeanDao = new ItemColorSizeRnBeanDao(itemColorSizeRnBeanDaoConfig, this);
        itemPicBeanDao = new ItemPicBeanDao(itemPicBeanDaoConfig, this);
        itemSizeRnBeanDao = new ItemSizeRnBeanDao(itemSizeRnBeanDaoConfig, this);
        onlineRetailBeanDao = new OnlineRetailBeanDao(onlineRetailBeanDaoConfig, this);
        operatorBeanDao = new OperatorBeanDao(operatorBeanDaoConfig, this);
        operatorBranchGrantBeanDao = new OperatorBranchGrantBeanDao(operatorBranchGrantBeanDaoConfig, this);
        overAlllimitBeanDao = new OverAlllimitBeanDao(overAlllimitBeanDaoConfig, this);
        pOSTemplateBeanDao = new POSTemplateBeanDao(pOSTemplateBeanDaoConfig, this);
        payAndCheckAccountFlowBeanDao = new PayAndCheckAccountFlowBeanDao(payAndCheckAccountFlowBeanDaoConfig,
                this);
        paymentBeanDao = new PaymentBeanDao(paymentBeanDaoConfig, this);
        posBasicSettingsBeanDao = new PosBasicSettingsBeanDao(posBasicSettingsBeanDaoConfig, this);
        posSettingBeanDao = new PosSettingBeanDao(posSettingBeanDaoConfig, this);
        promotionBeanDao = new PromotionBeanDao(promotionBeanDaoConfig, this);
        promotionDayBeanDao = new PromotionDayBeanDao(promotionDayBeanDaoConfig, this);
        promotionEntryBeanDao = new PromotionEntryBeanDao(promotionEntryBeanDaoConfig, this);
        promotionOutsideItemBeanDao = new PromotionOutsideItemBeanDao(promotionOutsideItemBeanDaoConfig, this);
        promotionRulesEntryBeanDao = new PromotionRulesEntryBeanDao(promotionRulesEntryBeanDaoConfig, this);
        rechargeSchemeManageBeanDao = new RechargeSchemeManageBeanDao(rechargeSchemeManageBeanDaoConfig, this);
        reserveItemSettingBeanDao = new ReserveItemSettingBeanDao(reserveItemSettingBeanDaoConfig, this);
        retailBeanDao = new RetailBeanDao(retailBeanDaoConfig, this);
        retailCustomerBeanDao = new RetailCustomerBeanDao(retailCustomerBeanDaoConfig, this);
        retailEntryBeanDao = new RetailEntryBeanDao(retailEntryBeanDaoConfig, this);
        retailPayBeanDao = new RetailPayBeanDao(retailPayBeanDaoConfig, this);
        retailVipPaidDao = new RetailVipPaidDao(retailVipPaidDaoConfig, this);
        sheetVipClsGrantBeanDao = new SheetVipClsGrantBeanDao(sheetVipClsGrantBeanDaoConfig, this);
        sysMacAddrBeanDao = new SysMacAddrBeanDao(sysMacAddrBeanDaoConfig, this);
        sysSettingBeanDao = new SysSettingBeanDao(sysSettingBeanDaoConfig, this);
        transtypeInfoBeanDao = new TranstypeInfoBeanDao(transtypeInfoBeanDaoConfig, this);
        unitBeanDao = new UnitBeanDao(unitBeanDaoConfig, this);
        userLogBeanDao = new UserLogBeanDao(userLogBeanDaoConfig, this);
        vipBaseIntegralBeanDao = new VipBaseIntegralBeanDao(vipBaseIntegralBeanDaoConfig, this);
        vipBeanDao = new VipBeanDao(vipBeanDaoConfig, this);
        vipCashFlowBeanDao = new VipCashFlowBeanDao(vipCashFlowBeanDaoConfig, this);
        vipClsBeanDao = new VipClsBeanDao(vipClsBeanDaoConfig, this);
        vipClsBranchGrantBeanDao = new VipClsBranchGrantBeanDao(vipClsBranchGrantBeanDaoConfig, this);
        vipClsDiscountBeanDao = new VipClsDiscountBeanDao(vipClsDiscountBeanDaoConfig, this);
        vipClsItemClsGrantBeanDao = new VipClsItemClsGrantBeanDao(vipClsItemClsGrantBeanDaoConfig, this);
        vipCreditBranchGrantBeanDao = new VipCreditBranchGrantBeanDao(vipCreditBranchGrantBeanDaoConfig, this);
        vipGradientIntegralBeanDao = new VipGradientIntegralBeanDao(vipGradientIntegralBeanDaoConfig, this);
        vipGroupRelationBeanDao = new VipGroupRelationBeanDao(vipGroupRelationBeanDaoConfig, this);
        vipMultipleIntegralBeanDao = new VipMultipleIntegralBeanDao(vipMultipleIntegralBeanDaoConfig, this);
        vipRechargeBeanDao = new VipRechargeBeanDao(vipRechargeBeanDaoConfig, this);
        vipRechargeEntryBeanDao = new VipRechargeEntryBeanDao(vipRechargeEntryBeanDaoConfig, this);
        vipReferComSettingBeanDao = new VipReferComSettingBeanDao(vipReferComSettingBeanDaoConfig, this);
        vipSettleDao = new VipSettleDao(vipSettleDaoConfig, this);
        // The takeaway DAOs are built from their own clones here, so they get the same
        // identity-scope mode as every other DAO in the session.
        xddItemDao = new XddItemDao(xddItemDaoConfig, this);
        xddRetailDao = new XddRetailDao(xddRetailDaoConfig, this);
        xddRetailEntryDao = new XddRetailEntryDao(xddRetailEntryDaoConfig, this);

        // Third pass: registerDao records each DAO under its entity class in the base class's map,
        // which getDao(Class) and the generic insert, load, update and delete look up. A class
        // left unregistered makes those generic calls fail with a DaoException, although its typed
        // getter here still works. Registering the same class twice would replace the earlier
        // entry.
        registerDao(BranchBean.class, branchBeanDao);
        registerDao(BranchManageScopeBean.class, branchManageScopeBeanDao);
        registerDao(BranchManageScopeEntryBean.class, branchManageScopeEntryBeanDao);
        registerDao(BulkItemEntryBean.class, bulkItemEntryBeanDao);
        registerDao(BulletinContentBean.class, bulletinContentBeanDao);
        registerDao(BulletinTypeBean.class, bulletinTypeBeanDao);
        registerDao(ClassNotDisplayBean.class, classNotDisplayBeanDao);
        registerDao(ClothesColorBean.class, clothesColorBeanDao);
        registerDao(ClothesSizeBean.class, clothesSizeBeanDao);
        registerDao(CurrencyBean.class, currencyBeanDao);
        registerDao(DepositBean.class, depositBeanDao);
        registerDao(DepositEntryBean.class, depositEntryBeanDao);
        registerDao(DictTableBean.class, dictTableBeanDao);
        registerDao(EnquiryTemplateBean.class, enquiryTemplateBeanDao);
        registerDao(EnquiryTemplateEntryBean.class, enquiryTemplateEntryBeanDao);
        registerDao(GiftTicketActivityEntryBean.class, giftTicketActivityEntryBeanDao);
        registerDao(GiftTicketClsBean.class, giftTicketClsBeanDao);
        registerDao(InvoicePrintTemplateBean.class, invoicePrintTemplateBeanDao);
        registerDao(ItemBarcodeBean.class, itemBarcodeBeanDao);
        registerDao(ItemBarcodeUnit.class, itemBarcodeUnitDao);
        registerDao(ItemBarcodeUnitBranch.class, itemBarcodeUnitBranchDao);
        registerDao(ItemBean.class, itemBeanDao);
        registerDao(ItemBranchBean.class, itemBranchBeanDao);
        registerDao(ItemBrandBean.class, itemBrandBeanDao);
        registerDao(ItemClsBean.class, itemClsBeanDao);
        registerDao(ItemColorRnBean.class, itemColorRnBeanDao);
        registerDao(ItemColorSizeRnBean.class, itemColorSizeRnBeanDao);
        registerDao(ItemPicBean.class, itemPicBeanDao);
        registerDao(ItemSizeRnBean.class, itemSizeRnBeanDao);
        registerDao(OnlineRetailBean.class, onlineRetailBeanDao);
        registerDao(OperatorBean.class, operatorBeanDao);
        registerDao(OperatorBranchGrantBean.class, operatorBranchGrantBeanDao);
        registerDao(OverAlllimitBean.class, overAlllimitBeanDao);
        registerDao(POSTemplateBean.class, pOSTemplateBeanDao);
        registerDao(PayAndCheckAccountFlowBean.class, payAndCheckAccountFlowBeanDao);
        registerDao(PaymentBean.class, paymentBeanDao);
        registerDao(PosBasicSettingsBean.class, posBasicSettingsBeanDao);
        registerDao(PosSettingBean.class, posSettingBeanDao);
        registerDao(PromotionBean.class, promotionBeanDao);
        registerDao(PromotionDayBean.class, promotionDayBeanDao);
        registerDao(PromotionEntryBean.class, promotionEntryBeanDao);
        registerDao(PromotionOutsideItemBean.class, promotionOutsideItemBeanDao);
        registerDao(PromotionRulesEntryBean.class, promotionRulesEntryBeanDao);
        registerDao(RechargeSchemeManageBean.class, rechargeSchemeManageBeanDao);
        registerDao(ReserveItemSettingBean.class, reserveItemSettingBeanDao);
        registerDao(RetailBean.class, retailBeanDao);
        registerDao(RetailCustomerBean.class, retailCustomerBeanDao);
        registerDao(RetailEntryBean.class, retailEntryBeanDao);
        registerDao(RetailPayBean.class, retailPayBeanDao);
        registerDao(RetailVipPaid.class, retailVipPaidDao);
        registerDao(SheetVipClsGrantBean.class, sheetVipClsGrantBeanDao);
        registerDao(SysMacAddrBean.class, sysMacAddrBeanDao);
        registerDao(SysSettingBean.class, sysSettingBeanDao);
        registerDao(TranstypeInfoBean.class, transtypeInfoBeanDao);
        registerDao(UnitBean.class, unitBeanDao);
        registerDao(UserLogBean.class, userLogBeanDao);
        registerDao(VipBaseIntegralBean.class, vipBaseIntegralBeanDao);
        registerDao(VipBean.class, vipBeanDao);
        registerDao(VipCashFlowBean.class, vipCashFlowBeanDao);
        registerDao(VipClsBean.class, vipClsBeanDao);
        registerDao(VipClsBranchGrantBean.class, vipClsBranchGrantBeanDao);
        registerDao(VipClsDiscountBean.class, vipClsDiscountBeanDao);
        registerDao(VipClsItemClsGrantBean.class, vipClsItemClsGrantBeanDao);
        registerDao(VipCreditBranchGrantBean.class, vipCreditBranchGrantBeanDao);
        registerDao(VipGradientIntegralBean.class, vipGradientIntegralBeanDao);
        registerDao(VipGroupRelationBean.class, vipGroupRelationBeanDao);
        registerDao(VipMultipleIntegralBean.class, vipMultipleIntegralBeanDao);
        registerDao(VipRechargeBean.class, vipRechargeBeanDao);
        registerDao(VipRechargeEntryBean.class, vipRechargeEntryBeanDao);
        registerDao(VipReferComSettingBean.class, vipReferComSettingBeanDao);
        registerDao(VipSettle.class, vipSettleDao);
        // Registering the takeaway entities means a generic call such as insert on an XddRetail
        // object is routed to xddRetailDao, the same instance getXddRetailDao returns.
        registerDao(XddItem.class, xddItemDao);
        registerDao(XddRetail.class, xddRetailDao);
        registerDao(XddRetailEntry.class, xddRetailEntryDao);
    }

    /**
     * Empties the identity scope behind every config. Each DAO holds the same scope object it took
     * from its config, so this clears every DAO's cache too. Database rows are not touched.
     * Objects already handed out remain valid but are no longer tracked: load key 5, call clear(),
     * load key 5 again, and the two references differ, so edits to the first only reach the second
     * once written and reloaded. Under IdentityScopeType.None there is no scope and each call does
     * nothing.
     */
    public void clear() {
        branchBeanDaoConfig.clearIdentityScope();
        branchManageScopeBeanDaoConfig.clearIdentityScope();
        branchManageScopeEntryBeanDaoConfig.clearIdentityScope();
        bulkItemEntryBeanDaoConfig.clearIdentityScope();
        bulletinContentBeanDaoConfig.clearIdentityScope();
        bulletinTypeBeanDaoConfig.clearIdentityScope();
        classNotDisplayBeanDaoConfig.clearIdentityScope();
        clothesColorBeanDaoConfig.clearIdentityScope();
        clothesSizeBeanDaoConfig.clearIdentityScope();
        currencyBeanDaoConfig.clearIdentityScope();
        depositBeanDaoConfig.clearIdentityScope();
        depositEntryBeanDaoConfig.clearIdentityScope();
        dictTableBeanDaoConfig.clearIdentityScope();
        enquiryTemplateBeanDaoConfig.clearIdentityScope();
        enquiryTemplateEntryBeanDaoConfig.clearIdentityScope();
        giftTicketActivityEntryBeanDaoConfig.clearIdentityScope();
        giftTicketClsBeanDaoConfig.clearIdentityScope();
        invoicePrintTemplateBeanDaoConfig.clearIdentityScope();
        itemBarcodeBeanDaoConfig.clearIdentityScope();
        itemBarcodeUnitDaoConfig.clearIdentityScope();
        itemBarcodeUnitBranchDaoConfig.clearIdentityScope();
        itemBeanDaoConfig.clearIdentityScope();
        itemBranchBeanDaoConfig.clearIdentityScope();
        itemBrandBeanDaoConfig.clearIdentityScope();
        itemClsBeanDaoConfig.clearIdentityScope();
        itemColorRnBeanDaoConfig.clearIdentityScope();
        itemColorSizeRnBeanDaoConfig.clearIdentityScope();
        itemPicBeanDaoConfig.clearIdentityScope();
        itemSizeRnBeanDaoConfig.clearIdentityScope();
        onlineRetailBeanDaoConfig.clearIdentityScope();
        operatorBeanDaoConfig.clearIdentityScope();
        operatorBranchGrantBeanDaoConfig.clearIdentityScope();
        overAlllimitBeanDaoConfig.clearIdentityScope();
        pOSTemplateBeanDaoConfig.clearIdentityScope();
        payAndCheckAccountFlowBeanDaoConfig.clearIdentityScope();
        paymentBeanDaoConfig.clearIdentityScope();
        posBasicSettingsBeanDaoConfig.clearIdentityScope();
        posSettingBeanDaoConfig.clearIdentityScope();
        promotionBeanDaoConfig.clearIdentityScope();
        promotionDayBeanDaoConfig.clearIdentityScope();
        promotionEntryBeanDaoConfig.clearIdentityScope();
        promotionOutsideItemBeanDaoConfig.clearIdentityScope();
        promotionRulesEntryBeanDaoConfig.clearIdentityScope();
        rechargeSchemeManageBeanDaoConfig.clearIdentityScope();
        reserveItemSettingBeanDaoConfig.clearIdentityScope();
        retailBeanDaoConfig.clearIdentityScope();
        retailCustomerBeanDaoConfig.clearIdentityScope();
        retailEntryBeanDaoConfig.clearIdentityScope();
        retailPayBeanDaoConfig.clearIdentityScope();
        retailVipPaidDaoConfig.clearIdentityScope();
        sheetVipClsGrantBeanDaoConfig.clearIdentityScope();
        sysMacAddrBeanDaoConfig.clearIdentityScope();
        sysSettingBeanDaoConfig.clearIdentityScope();
        transtypeInfoBeanDaoConfig.clearIdentityScope();
        unitBeanDaoConfig.clearIdentityScope();
        userLogBeanDaoConfig.clearIdentityScope();
        vipBaseIntegralBeanDaoConfig.clearIdentityScope();
        vipBeanDaoConfig.clearIdentityScope();
        vipCashFlowBeanDaoConfig.clearIdentityScope();
        vipClsBeanDaoConfig.clearIdentityScope();
        vipClsBranchGrantBeanDaoConfig.clearIdentityScope();
        vipClsDiscountBeanDaoConfig.clearIdentityScope();
        vipClsItemClsGrantBeanDaoConfig.clearIdentityScope();
        vipCreditBranchGrantBeanDaoConfig.clearIdentityScope();
        vipGradientIntegralBeanDaoConfig.clearIdentityScope();
        vipGroupRelationBeanDaoConfig.clearIdentityScope();
        vipMultipleIntegralBeanDaoConfig.clearIdentityScope();
        vipRechargeBeanDaoConfig.clearIdentityScope();
        vipRechargeEntryBeanDaoConfig.clearIdentityScope();
        vipReferComSettingBeanDaoConfig.clearIdentityScope();
        vipSettleDaoConfig.clearIdentityScope();
        xddItemDaoConfig.clearIdentityScope();
        xddRetailDaoConfig.clearIdentityScope();
        // Last entry of the list; a config added to the fields but not here would keep its cached
        // entities across clear() while all others reset.
        xddRetailEntryDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, typed to its concrete class. This
     * gives entity-specific methods without the cast that the base class's getDao(Class) would
     * need, since that returns a wildcard AbstractDao. The returned instance is also the one
     * registered for its entity, so typed and generic calls share one cache.
     */
    public BranchBeanDao getBranchBeanDao() {
        return branchBeanDao;
    }

    public BranchManageScopeBeanDao getBranchManageScopeBeanDao() {
        return branchManageScopeBeanDao;
    }

    public BranchManageScopeEntryBeanDao getBranchManageScopeEntryBeanDao() {
        return branchManageScopeEntryBeanDao;
    }

    public BulkItemEntryBeanDao getBulkItemEntryBeanDao() {
        return bulkItemEntryBeanDao;
    }

    public BulletinContentBeanDao getBulletinContentBeanDao() {
        return bulletinContentBeanDao;
    }

    public BulletinTypeBeanDao getBulletinTypeBeanDao() {
        return bulletinTypeBeanDao;
    }

    public ClassNotDisplayBeanDao getClassNotDisplayBeanDao() {
        return classNotDisplayBeanDao;
    }

    public ClothesColorBeanDao getClothesColorBeanDao() {
        return clothesColorBeanDao;
    }

    public ClothesSizeBeanDao getClothesSizeBeanDao() {
        return clothesSizeBeanDao;
    }

    public CurrencyBeanDao getCurrencyBeanDao() {
        return currencyBeanDao;
    }

    public DepositBeanDao getDepositBeanDao() {
        return depositBeanDao;
    }

    public DepositEntryBeanDao getDepositEntryBeanDao() {
        return depositEntryBeanDao;
    }

    public DictTableBeanDao getDictTableBeanDao() {
        return dictTableBeanDao;
    }

    public EnquiryTemplateBeanDao getEnquiryTemplateBeanDao() {
        return enquiryTemplateBeanDao;
    }

    public EnquiryTemplateEntryBeanDao getEnquiryTemplateEntryBeanDao() {
        return enquiryTemplateEntryBeanDao;
    }

    public GiftTicketActivityEntryBeanDao getGiftTicketActivityEntryBeanDao() {
        return giftTicketActivityEntryBeanDao;
    }

    public GiftTicketClsBeanDao getGiftTicketClsBeanDao() {
        return giftTicketClsBeanDao;
    }

    public InvoicePrintTemplateBeanDao getInvoicePrintTemplateBeanDao() {
        return invoicePrintTemplateBeanDao;
    }

    public ItemBarcodeBeanDao getItemBarcodeBeanDao() {
        return itemBarcodeBeanDao;
    }

    /**
     * This getter comes before getItemBarcodeUnitDao although the fields run the other way; order
     * has no effect, as each getter only returns its own field.
     */
    public ItemBarcodeUnitBranchDao getItemBarcodeUnitBranchDao() {
        return itemBarcodeUnitBranchDao;
    }

    public ItemBarcodeUnitDao getItemBarcodeUnitDao() {
        return itemBarcodeUnitDao;
    }

    public ItemBeanDao getItemBeanDao() {
        return itemBeanDao;
    }

    public ItemBranchBeanDao getItemBranchBeanDao() {
        return itemBranchBeanDao;
    }

    public ItemBrandBeanDao getItemBrandBeanDao() {
        return itemBrandBeanDao;
    }

    public ItemClsBeanDao getItemClsBeanDao() {
        return itemClsBeanDao;
    }

    public ItemColorRnBeanDao getItemColorRnBeanDao() {
        return itemColorRnBeanDao;
    }

    public ItemColorSizeRnBeanDao getItemColorSizeRnBeanDao() {
        return itemColorSizeRnBeanDao;
    }

    public ItemPicBeanDao getItemPicBeanDao() {
        return itemPicBeanDao;
    }

    public ItemSizeRnBeanDao getItemSizeRnBeanDao() {
        return itemSizeRnBeanDao;
    }

    public OnlineRetailBeanDao getOnlineRetailBeanDao() {
        return onlineRetailBeanDao;
    }

    public OperatorBeanDao getOperatorBeanDao() {
        return operatorBeanDao;
    }

    public OperatorBranchGrantBeanDao getOperatorBranchGrantBeanDao() {
        return operatorBranchGrantBeanDao;
    }

    public OverAlllimitBeanDao getOverAlllimitBeanDao() {
        return overAlllimitBeanDao;
    }

    /**
     * The getter capitalizes the field's leading letter, so the field pOSTemplateBeanDao is read
     * through getPOSTemplateBeanDao; search by either spelling when tracing uses.
     */
    public POSTemplateBeanDao getPOSTemplateBeanDao() {
        return pOSTemplateBeanDao;
    }

    public PayAndCheckAccountFlowBeanDao getPayAndCheckAccountFlowBeanDao() {
        return payAndCheckAccountFlowBeanDao;
    }

    public PaymentBeanDao getPaymentBeanDao() {
        return paymentBeanDao;
    }

    public PosBasicSettingsBeanDao getPosBasicSettingsBeanDao() {
        return posBasicSettingsBeanDao;
    }

    public PosSettingBeanDao getPosSettingBeanDao() {
        return posSettingBeanDao;
    }

    public PromotionBeanDao getPromotionBeanDao() {
        return promotionBeanDao;
    }

    public PromotionDayBeanDao getPromotionDayBeanDao() {
        return promotionDayBeanDao;
    }

    public PromotionEntryBeanDao getPromotionEntryBeanDao() {
        return promotionEntryBeanDao;
    }

    public PromotionOutsideItemBeanDao getPromotionOutsideItemBeanDao() {
        return promotionOutsideItemBeanDao;
    }

    public PromotionRulesEntryBeanDao getPromotionRulesEntryBeanDao() {
        return promotionRulesEntryBeanDao;
    }

    public RechargeSchemeManageBeanDao getRechargeSchemeManageBeanDao() {
        return rechargeSchemeManageBeanDao;
    }

    public ReserveItemSettingBeanDao getReserveItemSettingBeanDao() {
        return reserveItemSettingBeanDao;
    }

    public RetailBeanDao getRetailBeanDao() {
        return retailBeanDao;
    }

    public RetailCustomerBeanDao getRetailCustomerBeanDao() {
        return retailCustomerBeanDao;
    }

    public RetailEntryBeanDao getRetailEntryBeanDao() {
        return retailEntryBeanDao;
    }

    public RetailPayBeanDao getRetailPayBeanDao() {
        return retailPayBeanDao;
    }

    public RetailVipPaidDao getRetailVipPaidDao() {
        return retailVipPaidDao;
    }

    public SheetVipClsGrantBeanDao getSheetVipClsGrantBeanDao() {
        return sheetVipClsGrantBeanDao;
    }

    public SysMacAddrBeanDao getSysMacAddrBeanDao() {
        return sysMacAddrBeanDao;
    }

    public SysSettingBeanDao getSysSettingBeanDao() {
        return sysSettingBeanDao;
    }

    public TranstypeInfoBeanDao getTranstypeInfoBeanDao() {
        return transtypeInfoBeanDao;
    }

    public UnitBeanDao getUnitBeanDao() {
        return unitBeanDao;
    }

    public UserLogBeanDao getUserLogBeanDao() {
        return userLogBeanDao;
    }

    public VipBaseIntegralBeanDao getVipBaseIntegralBeanDao() {
        return vipBaseIntegralBeanDao;
    }

    /**
     * Like every getter here, it does no lookup and no null check; the field is set before the
     * constructor returns, so any session reference obtained after construction yields a non-null
     * DAO.
     */
    public VipBeanDao getVipBeanDao() {
        return vipBeanDao;
    }

    public VipCashFlowBeanDao getVipCashFlowBeanDao() {
        return vipCashFlowBeanDao;
    }

    public VipClsBeanDao getVipClsBeanDao() {
        return vipClsBeanDao;
    }

    public VipClsBranchGrantBeanDao getVipClsBranchGrantBeanDao() {
        return vipClsBranchGrantBeanDao;
    }

    public VipClsDiscountBeanDao getVipClsDiscountBeanDao() {
        return vipClsDiscountBeanDao;
    }

    public VipClsItemClsGrantBeanDao getVipClsItemClsGrantBeanDao() {
        return vipClsItemClsGrantBeanDao;
    }

    public VipCreditBranchGrantBeanDao getVipCreditBranchGrantBeanDao() {
        return vipCreditBranchGrantBeanDao;
    }

    public VipGradientIntegralBeanDao getVipGradientIntegralBeanDao() {
        return vipGradientIntegralBeanDao;
    }

    public VipGroupRelationBeanDao getVipGroupRelationBeanDao() {
        return vipGroupRelationBeanDao;
    }

    public VipMultipleIntegralBeanDao getVipMultipleIntegralBeanDao() {
        return vipMultipleIntegralBeanDao;
    }

    public VipRechargeBeanDao getVipRechargeBeanDao() {
        return vipRechargeBeanDao;
    }

    public VipRechargeEntryBeanDao getVipRechargeEntryBeanDao() {
        return vipRechargeEntryBeanDao;
    }

    public VipReferComSettingBeanDao getVipReferComSettingBeanDao() {
        return vipReferComSettingBeanDao;
    }

    /**
     * Returns the DAO whose cache clear() resets through vipSettleDaoConfig; entities loaded
     * through it before clear() become detached afterwards.
     */
    public VipSettleDao getVipSettleDao() {
        return vipSettleDao;
    }

    /**
     * Typed access to the first takeaway DAO; its queries run against the same database and
     * identity scope as the entities above, so they can share one runInTx transaction of this
     * session.
     */
    public XddItemDao getXddItemDao() {
        return xddItemDao;
    }

    /**
     * Same instance that registerDao stored for XddRetail, so objects inserted through this DAO
     * and through the session's generic insert land in one cache.
     */
    public XddRetailDao getXddRetailDao() {
        return xddRetailDao;
    }

    /**
     * Last getter; the returned DAO stays tied to this session's database and caches for as long
     * as a caller holds it, including after clear(), which only empties the caches and keeps the
     * DAO usable.
     */
    public XddRetailEntryDao getXddRetailEntryDao() {
        return xddRetailEntryDao;
    }
}
