package com.garsavel.kmshopandroid.info;

/**
 * Names of the sync-state rows in transtype_info (the funname column; ConfigUtils.getTranstypeInfo
 * reads a row by it) and of the per-entity sync flags kept in PrefsHelper. The entity names are
 * the ones that the branch and storehouse switches reset by SQL, e.g. 'ItemBranchEntity'.
 */
public class PrefKeys {
    public static final String transItem = "ItemEntity";
    public static final String transTypeInfoKey = transItem;
    public static final String transItemBranch = "ItemBranchEntity";
    public static final String TRANSTYPE_ITEM_BRANCH = transItemBranch;
    public static final String transItemCls = "ItemClsEntity";
    public static final String TRANSTYPE_BRAND = "ItemBrandEntity";
    public static final String transUnit = "UnitEntity";
    public static final String transItemPic = "ItemPicEntity";
    public static final String itemBarcode = "ItemBarcodeEntity";
    public static final String itemBarcodeUnitTranstype = "ItemBarcodeUnitEntity";
    public static final String itemBarcodeUnitBranchTranstype = "ItemBarcodeUnitBranchEntity";
    public static final String clothesSizeTranstype = "ClothesSizeEntity";
    public static final String clothesColorTranstype = "ClothesColorEntity";
    public static final String vipTranstype = "VipEntity";
    public static final String vipClsTranstype = "VipClsEntity";
    public static final String vipClsItemClsGrantKey = "VipClsItemClsGrantEntity";
    public static final String vipReferComSetting = "VipReferComSettingEntity";
    public static final String sysSettingTranstype = "SysSettingEntity";
    public static final String sysMacAddr = "SysMacAddrEntity";
    public static final String posTemplate = "POSTemplateEntity";
    public static final String invoicePrintTemplate = "InvoicePrintTemplateEntity";
    public static final String promotion = "PromotionEntity";
    public static final String branchKey = "BranchEntity";
    public static final String paymentKey = "PaymentEntity";
    public static final String currencyKey = "CurrencyEntity";
    public static final String operatorKey = "OperatorEntity";
    public static final String branchManageScopeKey = "BranchManageScopeEntity";
    public static final String branchManageScopeEntryKey = "BranchManageScopeEntryEntity";
    public static final String VIP_BASE_INTEGRAL = "VipBaseIntegralEntity";
    public static final String RECHARGE_SCHEME_MANAGE = "RechargeSchemeManageEntity";
    public static final String VIP_CLS_BRANCH_GRANT = "VipClsBranchGrantEntity";
    public static final String VIP_CREDIT_BRANCH_GRANT = "VipCreditBranchGrantEntity";
    public static final String VIP_MULTIPLE_INTEGRAL = "VipMultipleIntegralEntity";
    public static final String GIFT_TICKET_CLS = "GiftTicketClsEntity";
    public static final String VIP_GRADIENT_INTEGRAL = "VipGradientIntegralEntity";
    public static final String BULK_ITEM_ENTRY = "BulkItemEntryEntity";
    public static final String VIP_GROUP_RELATION = "VipGroupRelationEntity";
    public static final String OVER_ALL_LIMIT = "OverAlllimitEntity";
    public static final String OPERATOR_BRANCH_GRANT = "OperatorBranchGrantEntity";
    public static final String BULLETIN_TRANSTYPE = "BulletinContentEntity";

    public static final String ItemBranchEntitySyncTypes = "ItemBranchEntitySyncTypes";
    public static final String OperatorEntitySyncTypes = "OperatorEntitySyncTypes";
    public static final String PromotionEntitySyncTypes = "PromotionEntitySyncTypes";
    public static final String RechargeSchemeManageEntitySyncTypes = "RechargeSchemeManageEntitySyncTypes";
    public static final String VipClsBranchGrantEntitySyncTypes = "VipClsBranchGrantEntitySyncTypes";
}
