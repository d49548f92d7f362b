/*
 * Stand-in for the shop's web server (test support): the master-data downloads of
 * DataSyncService and the setup dialogs. Each answers the rows stamped after the FlowId the app
 * sends ("-1" or none: all rows) and MaxFlowId = the highest stamp sent; rows carry Func "A"
 * (the app's splitItemsByValidity drops rows with an empty Func). Field names are the bean
 * fields of the greenDAO entities the app stores them in.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class SyncFuncs {

    private SyncFuncs() {
    }

    static void register(Funcs f) {
        // one table, no filter
        String[][] plain = {
                {"GetDictTable", "DictTable"},
                {"GetItemCls", "ItemCls"},
                {"GetItemBrand", "ItemBrand"},
                {"GetUnit", "Unit"},
                {"GetItemPic", "ItemPic"},
                {"GetItemBarcodeEntity", "ItemBarcode"},
                {"GetItemBarcodeUnit", "ItemBarcodeUnit"},
                {"GetClothesSize", "ClothesSize"},
                {"GetClothesColor", "ClothesColor"},
                {"GetVip", "Vip"},
                {"GetSysSetting", "SysSetting"},
                {"GetBranch", "Branch"},
                {"GetPayment", "Payment"},
                {"GetCurrency", "Currency"},
                {"GetBranchManageScope", "BranchManageScope"},
                {"GetBranchManageScopeEntry", "BranchManageScopeEntry"},
                {"GetOperatorBranchGrant", "OperatorBranchGrant"},
                {"GetVipClsItemClsGrant", "VipClsItemClsGrant"},
                {"GetVipClsBranchGrant", "VipClsBranchGrant"},
                {"GetVipCreditBranchGrant", "VipCreditBranchGrant"},
                {"GetVipBaseIntegral", "VipBaseIntegral"},
                {"GetVipMultipleIntegral", "VipMultipleIntegral"},
                {"GetVipGradientIntegralList", "VipGradientIntegral"},
                {"GetVipReferComSetting", "VipReferComSetting"},
                {"GetBulkItemEntryEntityList", "BulkItemEntry"},
                {"GetVipGroupRelationEntityList", "VipGroupRelation"},
                {"GetPOSTemplate", "POSTemplate"},
                {"GetInvoicePrintTemplate", "InvoicePrintTemplate"},
                {"GetSysMacAddr", "SysMacAddr"},
                {"GetGiftTicketCls", "GiftTicketCls"},
        };
        for (String[] p : plain) {
            final String table = p[1];
            f.add(p[0], (req, c) -> syncOne(c.shop, req, table, null));
        }
        // one table, rows of the branch the app sends
        f.add("GetItemBranch", (req, c) -> syncOne(c.shop, req, "ItemBranch", "BranchId"));
        f.add("GetItemBarcodeUnitBranch", (req, c) -> syncOne(c.shop, req, "ItemBarcodeUnitBranch", "BranchId"));
        f.add("GetRechargeSchemeManage", (req, c) -> syncOne(c.shop, req, "RechargeSchemeManage", "BranchId"));
        f.add("GetOverAlllimit", (req, c) -> syncOne(c.shop, req, "OverAlllimit", "BranchId"));
        f.add("GetOperator", SyncFuncs::operators);
        f.add("GetVipCls", (req, c) -> syncLinked(c.shop, req, null,
                "VipCls", "Id", new String[]{"VipClsDiscount"}, "VipClsId"));
        f.add("GetEnquiryTemplate", (req, c) -> syncLinked(c.shop, req, null,
                "EnquiryTemplate", "Id", new String[]{"EnquiryTemplateEntry"}, "TemplateId"));
        f.add("GetPromotion", SyncFuncs::promotions);
        f.add("GetItem", SyncFuncs::items);
        f.add("GetItemFirst", SyncFuncs::items);
    }

    static long flowId(JsonObject req) {
        return J.l(req, "FlowId", -1);
    }

    static JsonObject sync(List<Shop.Row> rows, long flowId, List<List<JsonObject>> extra) {
        long max = flowId;
        List<JsonObject> out = new ArrayList<>();
        for (Shop.Row r : rows) {
            JsonObject o = r.out();
            o.addProperty("Func", "A");
            out.add(o);
            max = Math.max(max, r.flow);
        }
        List<List<JsonObject>> sets = new ArrayList<>();
        sets.add(out);
        if (extra != null) {
            sets.addAll(extra);
        }
        JsonObject answer = Funcs.tables(sets);
        answer.addProperty("MaxFlowId", Long.toString(max));
        return answer;
    }

    static List<Shop.Row> changed(Shop shop, String table, long flowId, String branchField, String branchId) {
        List<Shop.Row> rows = new ArrayList<>();
        for (Shop.Row r : shop.table(table).after(flowId)) {
            if (branchField == null || J.blank(branchId) || J.eq(r.s(branchField), branchId)) {
                rows.add(r);
            }
        }
        return rows;
    }

    static JsonObject syncOne(Shop shop, JsonObject req, String table, String branchField) {
        long flowId = flowId(req);
        return sync(changed(shop, table, flowId, branchField, J.s(req, "BranchId")), flowId, null);
    }

    /** Parent rows changed after FlowId with all rows of the child tables that belong to them. */
    static JsonObject syncLinked(Shop shop, JsonObject req, List<Shop.Row> parents, String parent,
                                 String key, String[] children, String link) {
        long flowId = flowId(req);
        if (parents == null) {
            parents = changed(shop, parent, flowId, null, null);
        }
        Set<String> keys = new HashSet<>();
        for (Shop.Row r : parents) {
            keys.add(r.s(key));
        }
        List<List<JsonObject>> extra = new ArrayList<>();
        for (String child : children) {
            List<JsonObject> rows = new ArrayList<>();
            for (Shop.Row r : shop.table(child).rows) {
                if (keys.contains(r.s(link))) {
                    JsonObject o = r.out();
                    o.addProperty("Func", "A");
                    rows.add(o);
                }
            }
            extra.add(rows);
        }
        return sync(parents, flowId, extra);
    }

    /** Operators of the branch: its own and those granted it through OperatorBranchGrant. */
    static JsonObject operators(JsonObject req, Funcs.Call c) {
        long flowId = flowId(req);
        String branch = J.s(req, "BranchId");
        List<Shop.Row> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("Operator").after(flowId)) {
            boolean granted = J.blank(branch) || J.eq(r.s("BranchId"), branch);
            for (Shop.Row g : c.shop.table("OperatorBranchGrant").where("OperId", r.s("Id"))) {
                granted |= J.eq(g.s("BranchId"), branch);
            }
            if (granted) {
                rows.add(r);
            }
        }
        return sync(rows, flowId, null);
    }

    /**
     * Promotions that apply to the branch (BranchFlag "0": every branch, else BranchId lists
     * it), with their entries, outside items, days, rules and member-class grants
     * (PromotionRespBean: table .. table_5).
     */
    static JsonObject promotions(JsonObject req, Funcs.Call c) {
        long flowId = flowId(req);
        String branch = J.s(req, "BranchId");
        List<Shop.Row> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("Promotion").after(flowId)) {
            if (J.blank(branch) || "0".equals(r.s("BranchFlag")) || listed(r.s("BranchId"), branch)) {
                rows.add(r);
            }
        }
        return syncLinked(c.shop, req, rows, "Promotion", "Id", new String[]{"PromotionEntry",
                "PromotionOutsideItem", "PromotionDay", "PromotionRulesEntry", "SheetVipClsGrant"}, "SheetId");
    }

    static boolean listed(String list, String id) {
        for (String s : list.split("[,;|]")) {
            if (J.eq(s.trim(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items with their colour, size and colour-size rows (RespList4Bean). GetItem pages by flow
     * stamp (FlowId, RowCount); GetItemFirst pages by position (StartRow, RowCount). The app
     * asks again until a page comes back empty.
     */
    static JsonObject items(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        int count = (int) J.l(req, "RowCount", 10000);
        if (count <= 0) {
            count = 10000;
        }
        List<Shop.Row> page = new ArrayList<>();
        long flowId = flowId(req);
        if ("GetItemFirst".equals(J.s(req, "Func"))) {
            List<Shop.Row> all = shop.table("Item").after(-1);
            long start = Math.max(0, J.l(req, "StartRow", 0));
            for (long i = start; i < all.size() && i < start + count; i++) {
                page.add(all.get((int) i));
            }
            flowId = -1;
        } else {
            for (Shop.Row r : shop.table("Item").after(flowId)) {
                if (page.size() < count) {
                    page.add(r);
                }
            }
        }
        return syncLinked(shop, req, page, "Item", "Id",
                new String[]{"ItemColorRn", "ItemSizeRn", "ItemColorSizeRn"}, "ItemId");
    }
}
