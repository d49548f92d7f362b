/*
 * Stand-in for the shop's web server (test support): orders placed in the online mall for a
 * branch. Delivery notes (OnLineDeliveryNote: Status 0 not sent, 1 on the way, 2 cancelled,
 * 3 delivered) and pick-up orders (OnLineRetailIndent: State 0 waiting, 1 picked up) come with
 * their lines and payments; OnLineReturn rows are refund requests (State 4: refunded).
 * Micro-mall orders waiting for the shop (OnLineOrder, Status 0; accepted 1, refused 3) and
 * their refund requests (OnLineRefundOrder, Status 0; refunded 8, refused 5 or 14) are listed
 * and flagged for OrderManageAty; the mall's own side of them is FixedHosts' WscOrder.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderFuncs {

    private OrderFuncs() {
    }

    static void register(Funcs f) {
        f.add("GetOnLineDelivery", (req, c) -> orders(c.shop, req, "OnLineDeliveryNote", "Status"));
        f.add("GetOnLineRetailIndent", (req, c) -> orders(c.shop, req, "OnLineRetailIndent", "State"));
        f.add("GetOnLineCount", OrderFuncs::count);
        f.add("updateOnDeliveryStatus", OrderFuncs::deliveryStatus);
        f.add("updateOnLineStatus", OrderFuncs::flag);
        f.add("InsertRetailPayInfoByPick", OrderFuncs::pickUp);
        f.add("GetDeliveryNoteEntryById", (req, c) -> linePrices(c.shop, req, "OnLineDeliveryNote"));
        f.add("GetRetailIndentEntityById", (req, c) -> linePrices(c.shop, req, "OnLineRetailIndent"));
        f.add("GetReturnMoneyById", OrderFuncs::returns);
        f.add("UpdateStateByReturnId", OrderFuncs::returnDone);
        f.add("GetOnLineOrder", (req, c) -> mallOrders(c.shop, req, "OnLineOrder"));
        f.add("GetOnLineRefundOrderLst", (req, c) -> mallOrders(c.shop, req, "OnLineRefundOrder"));
        f.add("updateRefundOnLineStatus", (req, c) -> mallFlag(c.shop, req, "OnLineRefundOrder"));
    }

    /** Waiting micro-mall orders (or refund requests) of the branch (table) with their lines (table_1, SheetId). */
    static JsonObject mallOrders(Shop shop, JsonObject req, String table) {
        List<JsonObject> heads = new ArrayList<>();
        List<JsonObject> lines = new ArrayList<>();
        for (Shop.Row o : shop.table(table).where("BranchId", J.s(req, "BranchId"))) {
            if ("0".equals(o.s("Status"))) {
                heads.add(o.out());
                for (JsonObject e : J.list(o.data, "_entries")) {
                    JsonObject l = Funcs.copy(e);
                    l.addProperty("SheetId", o.s("Id"));
                    lines.add(l);
                }
            }
        }
        return Funcs.tables(heads, lines);
    }

    /** Flags waiting micro-mall orders (SheetIds) as handled (Flag). */
    static JsonObject mallFlag(Shop shop, JsonObject req, String table) {
        int n = 0;
        for (String id : SaleFuncs.quotedIds(J.s(req, "SheetIds"))) {
            Shop.Row o = shop.table(table).first("Id", id);
            if (o != null && "0".equals(o.s("Status"))) {
                o.data.addProperty("Status", J.s(req, "Flag"));
                n++;
            }
        }
        return n == 0 ? Funcs.fail(1, "单据不存在或已处理") : Funcs.ok();
    }

    static boolean open(Shop.Row o, String stateField) {
        String s = o.s(stateField);
        return "Status".equals(stateField) ? !"3".equals(s) && !"4".equals(s) : "0".equals(s) || s.isEmpty();
    }

    static String statusName(String table, String s) {
        if ("OnLineDeliveryNote".equals(table)) {
            switch (s) {
                case "1":
                    return "配送中";
                case "2":
                    return "取消配送";
                case "3":
                    return "完成配送";
                default:
                    return "未配送";
            }
        }
        return "1".equals(s) ? "已提货" : "未提货";
    }

    /** Open orders of the branch: orders (table), their lines (table_1, SheetId) and payments (table_2, Id). */
    static JsonObject orders(Shop shop, JsonObject req, String table, String stateField) {
        String branch = J.s(req, "BranchId");
        List<JsonObject> heads = new ArrayList<>();
        List<JsonObject> lines = new ArrayList<>();
        List<JsonObject> pays = new ArrayList<>();
        for (Shop.Row o : shop.table(table).rows) {
            if (!open(o, stateField) || (!J.blank(branch) && !J.eq(o.s("BranchId"), branch)
                    && !J.eq(SheetFuncs.location(shop, o.s("BranchId")), branch))) {
                continue;
            }
            JsonObject h = o.out();
            h.addProperty("StatusName", statusName(table, o.s(stateField)));
            heads.add(h);
            for (JsonObject e : J.list(o.data, "_entries")) {
                JsonObject l = Funcs.copy(e);
                l.addProperty("SheetId", o.s("Id"));
                lines.add(l);
            }
            for (JsonObject p : J.list(o.data, "_pays")) {
                JsonObject l = Funcs.copy(p);
                l.addProperty("Id", o.s("Id"));
                pays.add(l);
            }
        }
        return Funcs.tables(heads, lines, pays);
    }

    static JsonObject count(JsonObject req, Funcs.Call c) {
        int n = 0;
        String since = J.s(req, "OperDate");
        for (String[] t : new String[][]{{"OnLineDeliveryNote", "Status"}, {"OnLineRetailIndent", "State"}}) {
            for (Shop.Row o : c.shop.table(t[0]).where("BranchId", J.s(req, "BranchId"))) {
                if (open(o, t[1]) && (J.blank(since) || o.s("OperDate").compareTo(since) > 0)) {
                    n++;
                }
            }
        }
        for (Shop.Row o : c.shop.table("OnLineOrder").where("BranchId", J.s(req, "BranchId"))) {
            if ("0".equals(o.s("Status")) && (J.blank(since) || o.s("OperDate").compareTo(since) > 0)) {
                n++;
            }
        }
        return SetupFuncs.data(Integer.toString(n));
    }

    /** Books the card payments and cash flows that come with a finished online order. */
    static String book(Shop shop, JsonObject req) {
        List<JsonObject> pays = J.rows(req, "RetailPayEntity");
        String problem = SaleFuncs.checkCardPays(shop, pays);
        if (problem != null) {
            return problem;
        }
        for (JsonObject p : pays) {
            Shop.Row v = MemberFuncs.vip(shop, J.s(p, "CardId"));
            if (v == null) {
                continue;
            }
            double amt = SaleFuncs.cardAmount(p);
            if ("E".equals(J.s(p, "PayWay"))) {
                MemberFuncs.setBalance(shop, v, v.d("Balance") - amt, v.d("PresentBalance"));
            } else if ("V".equals(J.s(p, "PayWay"))) {
                MemberFuncs.setSmallChange(shop, v, v.d("_smallChange") - amt);
            } else if ("L".equals(J.s(p, "PayWay"))) {
                MemberFuncs.addIntegral(shop, v, -amt);
            }
        }
        for (JsonObject f : J.rows(req, "VipCashFlowEntity")) {
            SaleFuncs.addCashFlow(shop, Funcs.copy(f));
        }
        return null;
    }

    static JsonObject deliveryStatus(JsonObject req, Funcs.Call c) {
        Shop.Row o = c.shop.table("OnLineDeliveryNote").first("Id", J.s(req, "SheetId"));
        if (o == null) {
            return Funcs.fail(1, "网单不存在：" + J.s(req, "SheetId"));
        }
        String now = o.s("Status");
        String to = J.s(req, "Status");
        if ("3".equals(now) || "4".equals(now)) {
            return Funcs.fail(1, "网单已" + statusName("OnLineDeliveryNote", now));
        }
        if (!to.matches("[0-4]")) {
            return Funcs.fail(1, "状态错误：" + to);
        }
        if ("3".equals(to)) {
            String problem = book(c.shop, req);
            if (problem != null) {
                return Funcs.fail(1, problem);
            }
        }
        o.data.addProperty("Status", to);
        for (String k : new String[]{"DeliveryOper", "Memo", "OperId1", "OperDate1", "OperId2", "OperDate2"}) {
            if (req.has(k)) {
                o.data.addProperty(k, J.s(req, k));
            }
        }
        if (req.has("Addr")) {
            o.data.addProperty("ConAddr", J.s(req, "Addr"));
        }
        if (!J.blank(J.s(req, "RTSheetId"))) {
            o.data.addProperty("VoucherId", J.s(req, "RTSheetId"));
        }
        return Funcs.ok("操作成功");
    }

    static JsonObject flag(JsonObject req, Funcs.Call c) {
        int n = 0;
        for (String id : SaleFuncs.quotedIds(J.s(req, "SheetIds"))) {
            for (String[] t : new String[][]{{"OnLineDeliveryNote", "Status"}, {"OnLineRetailIndent", "State"}}) {
                Shop.Row o = c.shop.table(t[0]).first("Id", id);
                if (o != null) {
                    o.data.addProperty(t[1], J.s(req, "Flag"));
                    n++;
                }
            }
        }
        if (n == 0 && c.shop.table("OnLineOrder").first("Id", J.s(req, "SheetIds").replace("'", "")) != null) {
            return mallFlag(c.shop, req, "OnLineOrder");
        }
        return n == 0 ? Funcs.fail(1, "网单不存在") : Funcs.ok();
    }

    /** A pick-up order is handed over: its retail sheet is stored and the order is picked up. */
    static JsonObject pickUp(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        String orderNo = J.s(req, "O2oOrderno");
        Shop.Row indent = null;
        for (Shop.Row o : shop.table("OnLineRetailIndent").rows) {
            if (J.eq(o.s("OrderNo"), orderNo) || J.eq(o.s("Id"), orderNo)) {
                indent = o;
            }
        }
        List<JsonObject> heads = J.rows(req, "RetailEntry");
        if (indent == null && heads.isEmpty()) {
            return Funcs.fail(1, "网单不存在：" + orderNo);
        }
        if (indent != null && "1".equals(indent.s("State"))) {
            return Funcs.fail(1, "网单已提货：" + orderNo);
        }
        List<JsonObject> pays = J.rows(req, "RetailPayEntity");
        String problem = SaleFuncs.checkCardPays(shop, pays);
        if (problem != null) {
            return Funcs.fail(1, problem);
        }
        if (!heads.isEmpty() && shop.table("Retail").first("Id", J.s(heads.get(0), "Id")) == null) {
            SaleFuncs.storeRetail(shop, heads.get(0), J.rows(req, "RetailEntryEntity"), pays,
                    J.rows(req, "RetailCustomerEntity"), J.rows(req, "VipCashFlowEntity"));
        }
        if (indent != null) {
            indent.data.addProperty("State", "1");
            indent.data.addProperty("PickUpDate", J.now());
            if (!heads.isEmpty()) {
                indent.data.addProperty("VoucherId", J.s(heads.get(0), "Id"));
            }
        }
        return Funcs.ok("提货成功");
    }

    static JsonObject linePrices(Shop shop, JsonObject req, String table) {
        Shop.Row o = shop.table(table).first("Id", J.s(req, "SheetId"));
        if (o == null) {
            return Funcs.fail(1, "网单不存在：" + J.s(req, "SheetId"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : J.list(o.data, "_entries")) {
            rows.add(J.o("ItemId", J.s(e, "ItemId"), "OriginalPrice", J.d(e, "OriginalPrice"),
                    "ActualPrice", J.d(e, "ActualPrice"), "ActualQty", J.d(e, "ActualQty")));
        }
        return Funcs.table(rows);
    }

    static JsonObject returns(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("OnLineReturn").where("VoucherId", J.s(req, "SheetId"))) {
            JsonObject o = r.out();
            o.addProperty("StatusName", "4".equals(r.s("State")) ? "已退款" : "3".equals(r.s("State")) ? "已拒绝" : "待退款");
            rows.add(o);
        }
        return Funcs.table(rows);
    }

    static JsonObject returnDone(JsonObject req, Funcs.Call c) {
        Shop.Row r = c.shop.table("OnLineReturn").first("Id", J.s(req, "SheetId"));
        if (r == null) {
            return Funcs.fail(1, "退款单不存在：" + J.s(req, "SheetId"));
        }
        if ("3".equals(r.s("State")) || "4".equals(r.s("State"))) {
            return Funcs.fail(1, "退款单已处理");
        }
        r.data.addProperty("State", "4");
        r.data.addProperty("OperDate", J.now());
        return Funcs.ok();
    }
}
