package com.garsavel.kmshopandroid.info;

public class ApiPaths {

    /**
     * These are request names sent to the service, so the exact spelling and case must match the
     * server. The mixed case, such as "updateOnLineStatus" and "saveGiftTicketActivityEntry", is
     * intentional and must stay as it is.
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
    public static String getPosTemplate = "GetPOSTemplate";
    public static String getInvoicePrintTemplate = "GetInvoicePrintTemplate";
    public static String getPromotion = "GetPromotion";
    public static String getVipGradientIntegralList = "GetVipGradientIntegralList";
    public static String getBulkItemEntryEntityList = "GetBulkItemEntryEntityList";
    public static String getVipGroupRelationEntityList = "GetVipGroupRelationEntityList";
    /**
     * The triple "l" and the lower-case "limit" are part of the server name and must not be
     * normalised.
     */
    public static String getOverAllLimit = "GetOverAlllimit";
    public static String getOperatorBranchGrant = "GetOperatorBranchGrant";
    public static String getServerDateTime = "GetServerDateTime";
    public static String addMacAddReq = "AddMacAddReq";
    public static String getOnLineDelivery = "GetOnLineDelivery";
    /**
     * This is a path, not a request name, and it begins with "/" so it can be appended to a host.
     */
    public static String appXmlPath = "/APPWCFService.svc/GetAPPXML";//接口路径
    public static String getGiftCertificateEntity = "GetGiftCertificateEntity";
    public static String insertRetailEntity = "InsertRetailEntity";
    public static String insertVipRechargeEntity = "InsertVipRechargeEntity";
    public static String insertVipCashFlowEntity = "InsertVipCashFlowEntity";
    public static String insertUserLog = "InsertUserLog";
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
     * The full path already carries its query parameter, so it must not be combined with another
     * request name.
     */
    public static String androidApkPath = "/APPWCFService.svc/GetInfo?RequestStr=GetAndroidAPK"; // 获取安卓安装包的路径
    public static String isCityPlatForm = "IsCityPlatForm";
    public static String isExistCustId = "IsExistCustId";
    public static String getItemBarcodeUnit = "GetItemBarcodeUnit";
    public static String getItemBarcodeUnitBranch = "GetItemBarcodeUnitBranch";

    /**
     * These three use snake_case, unlike the rest, and are sent as written.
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
    public static String updateOnLineStatus = "updateOnLineStatus";
    public static String updateRefundOnLineStatus = "updateRefundOnLineStatus";
    public static String getRetailEntityById = "GetRetailEntityById";
    public static String getSaleDetail = "GetSaleDetail";
    public static String getPresentGiftsById = "GetPresentGiftsById";
    public static String searchOperatorByWeixinId = "SearchOperatorByWeixinId";
    /**
     * The upper-case "POS" is part of the server name.
     */
    public static String getAllPosTrancing = "GetAllPOSTrancing";
    public static String changeVipCard = "ChangeVipCard";

    public static String getEnquiryTemplateList = "GetEnquiryTemplateList";//List<EnquiryTemplateList>
    public static String getEnquiryTemplateEntry = "GetEnquiryTemplateEntry";//EnquiryTemplateEntry

    public static String getCounterSchemeList = "GetCounterSchemeList";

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
     * The underscore is part of the server request name.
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
}
