/*
 * Maps a screen's class simple name to its Chinese display title through a lookup table held by
 * one shared instance. getInstance creates that instance on the first call. getTitle builds the
 * table on first use, or again whenever it is empty, then looks the name up. initTitles may also
 * be called directly and rebuilds the table from scratch.
 */
package com.garsavel.basemoudle.util;

import java.util.HashMap;

public class ActivityTitles {
    /**
     * Null until the first getTitle or initTitles call, so every read must go through getTitle's
     * null check.
     */
    private HashMap<String, String> titleMap;
    private static ActivityTitles instance;

    private ActivityTitles() {
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot each construct their own
     * instance.
     */
    public static synchronized ActivityTitles getInstance() {
        if (instance == null) {
            instance = new ActivityTitles();
        }
        return instance;
    }

    public String getTitle(String activityName) {
        // Builds the table lazily on the first call, and rebuilds it if it is empty.
        if (titleMap == null || titleMap.isEmpty()) {
            initTitles();
        }
        // Lookup is exact and case-sensitive; a name not in the table, or null, yields null, so
        // callers must handle a missing title.
        return titleMap.get(activityName);
    }

    public void initTitles() {
        // Each call replaces the whole map, so entries added to an earlier map are lost.
        titleMap = new HashMap<>();
        titleMap.put("LoginAty", "登录");
        titleMap.put("SyncAty", "数据同步");
        titleMap.put("SysSettingAty", "系统设置");
        titleMap.put("CashierAcountAty", "商品销售流水");
        titleMap.put("SettlementAty", "结算");
        titleMap.put("SaleSummaryAty", "商品销售汇总");
        titleMap.put("CloseReportAty", "班结");
        titleMap.put("InventoryCheckAty", "库存查询");
        titleMap.put("GetStoreOrderAty", "挂单取单");
        titleMap.put("DayReportAty", "日结");
        titleMap.put("CashLogAty", "收银日志");
        titleMap.put("NewMemberAty", "新增会员");
        titleMap.put("SalesOrderAty", "销售单据");
        titleMap.put("VipInfoAty", "会员信息");
        titleMap.put("ReviseVipInfoAty", "修改资料");
        titleMap.put("ReturnByOrderAty", "按单退货");
        titleMap.put("DeliveryOrderDeAty", "送货单");
        titleMap.put("DeliveryOrderReAty", "提货单");
        titleMap.put("HistoricalDetailsAty", "历史明细");
        titleMap.put("MoreFunctionAty", "更多功能");
        titleMap.put("RequestForGoodsAty", "要货申请单");
        titleMap.put("SelectNotDisplayClassAty", "选择不显示商品类别");
        titleMap.put("SelectNotSellClassAty", "选择不销售商品类别");
        titleMap.put("DepositReceiveAty", "寄存领取");
        titleMap.put("WorkRelaxAty", "班中离机");
        titleMap.put("MessageCenterAty", "消息中心");
        titleMap.put("ModifyPwdAty", "修改密码");
        titleMap.put("ReceiptOrderAty", "配送收获单");
        titleMap.put("ReturnGoodsAty", "配退单");
        titleMap.put("FastCheckStockAty", "快速盘点单");
        titleMap.put("BatchCheckStockAty", "盘点录入单");
        titleMap.put("TransferOutAty", "调拨出库单");
        titleMap.put("TransferInAty", "调拨入库单");
        titleMap.put("RectionReturnAty", "直配退货单");
        titleMap.put("AdjustPriceAty", "调价单");
        titleMap.put("BreakageAty", "报损单");
        titleMap.put("PreinstallItemActivity", "预设商品");
        titleMap.put("TakeAwayAty", "外卖");
        titleMap.put("ScanActivity", "扫码");
        titleMap.put("PurchaseReceiveAty", "采购收货单");
        titleMap.put("PriceTagPrintAcitivty", "价签打印");
        titleMap.put("OrderManageAty", "订单管理(接单,退单)");
        titleMap.put("BarScaleUpDataAty", "传秤的商品页面");

    }

}
