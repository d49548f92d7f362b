/*
 * Holds request names and service paths as public static String fields. The first block gives each
 * field a literal value. The block after the javadoc declares alias fields, and each alias copies
 * a first-block field when the class is initialised, so two names lead to one string. Most values
 * are bare request names, while appXmlPath and androidApkPath start with a slash and hold a
 * service path. No field is final, so any field can be reassigned at run time. Such a change
 * reaches only the field assigned, never an alias already copied from it.
 */
package com.garsavel.kmshopandroid.info;

public class ApiPaths {

    /**
     * Most values equal the field name with its first letter made upper case, as GetClothesSize
     * does here, and the exceptions are noted where they occur. String.equals is case-sensitive,
     * so the capitalisation must be kept exactly as written.
     */
    public static String getClothesSize = "GetClothesSize";
    public static String getClothesColor = "GetClothesColor";
    public static String getItemCls = "GetItemCls";
    public static String getItemBrand = "GetItemBrand";
    public static String getItemBarcodeEntity = "GetItemBarcodeEntity";
    public static String getEnquiryTemplate = "GetEnquiryTemplate";
    public static String getVipBaseIntegral = "GetVipBaseIntegral";
    public static String getRechargeSchemeManage = "GetRechargeSchemeManage";
    public static String getVipClsBranchGrant = "GetVipClsBranchGrant";
    public static String getVipClsItemClsGrant = "GetVipClsItemClsGrant";
    public static String getVipCreditBranchGrant = "GetVipCreditBranchGrant";
    public static String getVipMultipleIntegral = "GetVipMultipleIntegral";
    public static String getGiftTicketCls = "GetGiftTicketCls";
    public static String getVipReferComSetting = "GetVipReferComSetting";
    public static String getSysMacAddr = "GetSysMacAddr";
    /**
     * The value writes POS in capitals while the field writes Pos, so the value cannot be built
     * from the field name by raising its first letter alone.
     */
    public static String getPosTemplate = "GetPOSTemplate";
    public static String getInvoicePrintTemplate = "GetInvoicePrintTemplate";
    public static String getPromotion = "GetPromotion";
    public static String getVipGradientIntegralList = "GetVipGradientIntegralList";
    public static String getBulkItemEntryEntityList = "GetBulkItemEntryEntityList";
    public static String getVipGroupRelationEntityList = "GetVipGroupRelationEntityList";
    /**
     * The value has three l's in a row and a lower-case limit, so it does not follow the field
     * name's spelling. The value as written is also the one that OVER_ALL_LIMIT holds.
     */
    public static String getOverAllLimit = "GetOverAlllimit";
    public static String getOperatorBranchGrant = "GetOperatorBranchGrant";
    public static String getServerDateTime = "GetServerDateTime";
    public static String addMacAddReq = "AddMacAddReq";
    public static String getOnLineDelivery = "GetOnLineDelivery";
    /**
     * This value starts with a slash and names a service path rather than a bare request name like
     * its neighbours. The only other value of this kind is androidApkPath.
     */
    public static String appXmlPath = "/APPWCFService.svc/GetAPPXML";//接口路径
    public static String getGiftCertificateEntity = "GetGiftCertificateEntity";
    public static String insertRetailEntity = "InsertRetailEntity";
    public static String insertVipRechargeEntity = "InsertVipRechargeEntity";
    public static String insertVipCashFlowEntity = "InsertVipCashFlowEntity";
    public static String insertUserLog = "InsertUserLog";
    /**
     * The value begins with a lower-case letter and matches the field name exactly, unlike the
     * capitalised values around it.
     */
    public static String saveGiftTicketActivityEntry = "saveGiftTicketActivityEntry";
    public static String giftUseById = "GiftUseById";
    public static String getVipEncryptBalanceInfo = "GetVipEncryptBalanceInfo";
    public static String getSheetIdService = "GetSheetIdService";
    public static String nowMaxGiftId = "NowMaxGiftId";
    public static String getBranchManageScopeEntry = "GetBranchManageScopeEntry";
    public static String getBranchManageScope = "GetBranchManageScope";
    public static String getOperator = "GetOperator";
    public static String getCurrency = "GetCurrency";
    public static String getPayment = "GetPayment";//获取支付列表
    public static String getBranch = "GetBranch";
    public static String getVipCls = "GetVipCls";
    public static String getSysSetting = "GetSysSetting";
    public static String getVip = "GetVip";
    public static String getItemBranch = "GetItemBranch";
    public static String getItem = "GetItem";
    public static String getItemPic = "GetItemPic";
    public static String getItemFirst = "GetItemFirst";
    public static String getUnit = "GetUnit";
    public static String getDictTable = "GetDictTable";

    /**
     * Holds a full path plus a query string whose RequestStr parameter is GetAndroidAPK. It is the
     * only value here with a query string, and androidApkInfoPath below copies all of it.
     */
    public static String androidApkPath = "/APPWCFService.svc/GetInfo?RequestStr=GetAndroidAPK"; // 获取安卓安装包的路径
    /**
     * IsCityPlatForm and IsExistCustId start with Is rather than Get, yet each still equals its
     * field name with the first letter capitalised.
     */
    public static String isCityPlatForm = "IsCityPlatForm";
    public static String isExistCustId = "IsExistCustId";
    public static String getItemBarcodeUnit = "GetItemBarcodeUnit";
    public static String getItemBarcodeUnitBranch = "GetItemBarcodeUnitBranch";

    /**
     * These three values are lower-case words joined by underscores, a style no other value here
     * uses. The 2 at the end of order_view2 is part of the name. None of the three is copied into
     * an alias below.
     */
    public static String orderNotify = "order_notify";
    public static String orderListSearch = "order_list_search";
    public static String orderView2 = "order_view2";

    public static String insertXddRetailEntity = "InsertXddRetailEntity";
    public static String getSqlVersionService = "GetSqlVersionService";
    public static String getUserClassInfo = "GetUserClassInfo";
    public static String getCashierDaysum = "GetCashierDaysum";

    public static String getOnLineCount = "GetOnLineCount";
    public static String getOnLineOrder = "GetOnLineOrder";
    public static String getOnLineRefundOrderLst = "GetOnLineRefundOrderLst";
    /**
     * Both values keep a lower-case first letter and match their field names exactly, rather than
     * being capitalised like the Get values.
     */
    public static String updateOnLineStatus = "updateOnLineStatus";
    public static String updateRefundOnLineStatus = "updateRefundOnLineStatus";
    public static String getRetailEntityById = "GetRetailEntityById";
    public static String getSaleDetail = "GetSaleDetail";
    public static String getPresentGiftsById = "GetPresentGiftsById";
    public static String searchOperatorByWeixinId = "SearchOperatorByWeixinId";
    /**
     * The value writes POS in capitals, unlike the Pos in the field name.
     */
    public static String getAllPosTrancing = "GetAllPOSTrancing";
    public static String changeVipCard = "ChangeVipCard";

    public static String getEnquiryTemplateList = "GetEnquiryTemplateList";//List<EnquiryTemplateList>
    public static String getEnquiryTemplateEntry = "GetEnquiryTemplateEntry";//EnquiryTemplateEntry

    public static String getCounterSchemeList = "GetCounterSchemeList";

    /**
     * This is another value that keeps its lower-case first letter, exactly as the field name
     * does.
     */
    public static String updateOnDeliveryStatus = "updateOnDeliveryStatus";
    public static String getOnLineRetailIndent = "GetOnLineRetailIndent";
    public static String insertRetailPayInfoByPick = "InsertRetailPayInfoByPick";
    public static String getRetailByDeposit = "GetRetailByDeposit";
    public static String uploadDeposit = "UploadDeposit";
    public static String selectDeposit = "SelectDeposit";
    public static String itemReceive = "ItemReceive";
    public static String selectDepositGroupByItemId = "SelectDepositGroupByItemId";
    public static String searchDepositFlow = "SearchDepositFlow";
    public static String getBranchEntityListByAround = "GetBranchEntityListByAround";
    public static String getStockEntity = "GetStockEntity";
    public static String getCsItemStock = "GetCsItemStock";

    public static String getVoucherListByParam = "GetVoucherListByParam";
    public static String getVoucherTable = "GetVoucherTable";
    /**
     * The value has an underscore between VoucherTable and ItemBarcodeUnit that the field name
     * leaves out.
     */
    public static String getVoucherTableItemBarcodeUnit = "GetVoucherTable_ItemBarcodeUnit";
    public static String existsApproveReceiving = "ExistsApproveReceiving";
    public static String getSheetNo = "GetSheetNo";
    public static String saveAndApproveDeliveryReceiving = "SaveAndApproveDeliveryReceiving";
    public static String wcfSearchReturnRetail = "WcfSearchReturnRetail";
    public static String getDeliveryNoteEntryById = "GetDeliveryNoteEntryById";
    public static String getRetailIndentEntityById = "GetRetailIndentEntityById";
    public static String updateStateByReturnId = "UpdateStateByReturnId";
    public static String getReturnMoneyById = "GetReturnMoneyById";
    public static String getVipByInputStr = "GetVipByInputStr";
    public static String changeOperPwd = "ChangeOperPwd";
    /**
     * GetVersion and GetSqlVersionService are separate values, copied separately into versionApi
     * and sqlVersionServiceApi.
     */
    public static String getVersion = "GetVersion";

    //    计次卡
    public static String getCustomer = "GetCustomer";
    public static String getCounterRechargeList = "GetCounterRechargeList";
    public static String getCounterUsedList = "GetCounterUsedList";
    public static String getTechnicianList = "GetTechnicianList";
    public static String useCounter = "UseCounter";
    public static String counterUseValid = "CounterUseValid";
    public static String counterPostPone = "CounterPostPone";
    public static String depositCounter = "DepositCounter";
    public static String setCounterPassword = "SetCounterPassword";
    public static String uploadPaidVip = "UploadPaidVip";

    /**
     * The names the callers use, each pointing at the request name above.
     */
    public static String BULK_ITEM_ENTRY = getBulkItemEntryEntityList;
    /**
     * Aliases are static initialisers that run in textual order when the class is initialised, and
     * each copies the string reference its base field holds at that moment. A base field therefore
     * has to stay above any alias that names it, because a forward reference by simple name in a
     * static initialiser does not compile. This alias and vipByInputStrApi both copy
     * getVipByInputStr.
     */
    public static String GET_VIP_BY_INPUT_STR = getVipByInputStr;
    public static String OPERATOR_BRANCH_GRANT = getOperatorBranchGrant;
    /**
     * This alias copies the triple-l spelling held by getOverAllLimit, not a spelling built from
     * its own name.
     */
    public static String OVER_ALL_LIMIT = getOverAllLimit;
    public static String VIP_GRADIENT_INTEGRAL = getVipGradientIntegralList;
    public static String VIP_GROUP_RELATION = getVipGroupRelationEntityList;
    /**
     * From here to the end the aliases are sorted alphabetically by name. All of them except
     * androidApkInfoPath end in Api, usually after a leading get is dropped from the base name.
     */
    public static String addMacAddReqApi = addMacAddReq;
    public static String allPosTrancingApi = getAllPosTrancing;
    /**
     * This alias copies the whole service path with its query string, so it is not a bare request
     * name like the other aliases.
     */
    public static String androidApkInfoPath = androidApkPath;
    /**
     * To change a value, edit its base field, and the alias picks up the new value at class
     * initialisation. An assignment to the base field at run time leaves the alias holding the old
     * string.
     */
    public static String branchApi = getBranch;
    public static String branchEntityListByAroundApi = getBranchEntityListByAround;
    public static String branchManageScopeApi = getBranchManageScope;
    public static String branchManageScopeEntryApi = getBranchManageScopeEntry;
    public static String cashierDaysumApi = getCashierDaysum;
    public static String changeOperPwdApi = changeOperPwd;
    public static String changeVipCardApi = changeVipCard;
    public static String clothesColorApi = getClothesColor;
    public static String clothesSizeApi = getClothesSize;
    public static String counterPostPoneApi = counterPostPone;
    public static String counterRechargeListApi = getCounterRechargeList;
    public static String counterSchemeListApi = getCounterSchemeList;
    public static String counterUseValidApi = counterUseValid;
    public static String csItemStockApi = getCsItemStock;
    public static String currencyApi = getCurrency;
    public static String customerApi = getCustomer;
    public static String deliveryNoteEntryByIdApi = getDeliveryNoteEntryById;
    public static String depositCounterApi = depositCounter;
    public static String dictTableApi = getDictTable;
    public static String enquiryTemplateApi = getEnquiryTemplate;
    public static String enquiryTemplateEntryApi = getEnquiryTemplateEntry;
    public static String enquiryTemplateListApi = getEnquiryTemplateList;
    public static String existsApproveReceivingApi = existsApproveReceiving;
    public static String giftCertificateEntityApi = getGiftCertificateEntity;
    public static String giftTicketClsApi = getGiftTicketCls;
    public static String giftUseByIdApi = giftUseById;
    public static String insertRetailEntityApi = insertRetailEntity;
    public static String insertRetailPayInfoByPickApi = insertRetailPayInfoByPick;
    public static String insertUserLogApi = insertUserLog;
    public static String insertVipCashFlowEntityApi = insertVipCashFlowEntity;
    public static String insertVipRechargeEntityApi = insertVipRechargeEntity;
    public static String insertXddRetailEntityApi = insertXddRetailEntity;
    public static String invoicePrintTemplateApi = getInvoicePrintTemplate;
    public static String isExistCustIdApi = isExistCustId;
    public static String itemApi = getItem;
    public static String itemBarcodeEntityApi = getItemBarcodeEntity;
    public static String itemBarcodeUnitApi = getItemBarcodeUnit;
    public static String itemBarcodeUnitBranchApi = getItemBarcodeUnitBranch;
    public static String itemBranchApi = getItemBranch;
    public static String itemBrandApi = getItemBrand;
    public static String itemClsApi = getItemCls;
    public static String itemFirstApi = getItemFirst;
    public static String itemPicApi = getItemPic;
    public static String itemReceiveApi = itemReceive;
    public static String nowMaxGiftIdApi = nowMaxGiftId;
    public static String onLineCountApi = getOnLineCount;
    public static String onLineDeliveryApi = getOnLineDelivery;
    public static String onLineOrderApi = getOnLineOrder;
    public static String onLineRefundOrderLstApi = getOnLineRefundOrderLst;
    public static String onLineRetailIndentApi = getOnLineRetailIndent;
    public static String operatorApi = getOperator;
    public static String paymentApi = getPayment;
    /**
     * This alias copies GetPOSTemplate with POS in capitals, even though the alias name writes
     * pos.
     */
    public static String posTemplateApi = getPosTemplate;
    public static String presentGiftsByIdApi = getPresentGiftsById;
    public static String promotionApi = getPromotion;
    public static String rechargeSchemeManageApi = getRechargeSchemeManage;
    public static String retailByDepositApi = getRetailByDeposit;
    public static String retailEntityByIdApi = getRetailEntityById;
    public static String retailIndentEntityByIdApi = getRetailIndentEntityById;
    public static String returnMoneyByIdApi = getReturnMoneyById;
    public static String saleDetailApi = getSaleDetail;
    public static String saveAndApproveDeliveryReceivingApi = saveAndApproveDeliveryReceiving;
    public static String saveGiftTicketActivityEntryApi = saveGiftTicketActivityEntry;
    public static String searchDepositFlowApi = searchDepositFlow;
    public static String searchOperatorByWeixinIdApi = searchOperatorByWeixinId;
    public static String selectDepositApi = selectDeposit;
    public static String selectDepositGroupByItemIdApi = selectDepositGroupByItemId;
    /**
     * The alias is named after server time, but the string it copies is GetServerDateTime.
     */
    public static String serverTimeApi = getServerDateTime;
    public static String setCounterPasswordApi = setCounterPassword;
    /**
     * sheetIdServiceApi and sheetNoApi copy two different strings, GetSheetIdService and
     * GetSheetNo, so one cannot stand in for the other.
     */
    public static String sheetIdServiceApi = getSheetIdService;
    public static String sheetNoApi = getSheetNo;
    public static String sqlVersionServiceApi = getSqlVersionService;
    public static String stockEntityApi = getStockEntity;
    public static String sysMacAddrApi = getSysMacAddr;
    public static String sysSettingApi = getSysSetting;
    public static String technicianListApi = getTechnicianList;
    public static String unitApi = getUnit;
    public static String updateOnDeliveryStatusApi = updateOnDeliveryStatus;
    public static String updateOnLineStatusApi = updateOnLineStatus;
    public static String updateRefundOnLineStatusApi = updateRefundOnLineStatus;
    public static String updateStateByReturnIdApi = updateStateByReturnId;
    public static String uploadDepositApi = uploadDeposit;
    public static String uploadPaidVipApi = uploadPaidVip;
    public static String useCounterApi = useCounter;
    public static String userClassInfoApi = getUserClassInfo;
    public static String versionApi = getVersion;
    public static String vipApi = getVip;
    public static String vipBaseIntegralApi = getVipBaseIntegral;
    /**
     * This is the second alias of getVipByInputStr, and it holds the same reference as
     * GET_VIP_BY_INPUT_STR.
     */
    public static String vipByInputStrApi = getVipByInputStr;
    public static String vipClsApi = getVipCls;
    public static String vipClsBranchGrantApi = getVipClsBranchGrant;
    public static String vipClsItemClsGrantApi = getVipClsItemClsGrant;
    public static String vipCreditBranchGrantApi = getVipCreditBranchGrant;
    public static String vipEncryptBalanceInfoApi = getVipEncryptBalanceInfo;
    public static String vipMultipleIntegralApi = getVipMultipleIntegral;
    public static String vipReferComSettingApi = getVipReferComSetting;
    public static String voucherListByParamApi = getVoucherListByParam;
    public static String voucherTableApi = getVoucherTable;
    /**
     * This alias copies the underscored value from getVoucherTableItemBarcodeUnit.
     */
    public static String voucherTableItemBarcodeUnitApi = getVoucherTableItemBarcodeUnit;
    public static String wcfSearchReturnRetailApi = wcfSearchReturnRetail;
}
