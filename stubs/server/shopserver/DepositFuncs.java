/*
 * Stand-in for the shop's web server (test support): goods a member leaves at the shop after
 * buying them (寄存). A deposit takes lines of a sold retail sheet (UploadDeposit); each line
 * gets a flow id and a remaining quantity that ItemReceive reduces when the member takes goods.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DepositFuncs {

    private DepositFuncs() {
    }

    static void register(Funcs f) {
        f.add("GetRetailByDeposit", DepositFuncs::retailForDeposit);
        f.add("UploadDeposit", DepositFuncs::upload);
        f.add("SelectDeposit", DepositFuncs::select);
        f.add("ItemReceive", DepositFuncs::receive);
        f.add("SelectDepositGroupByItemId", DepositFuncs::groupByItem);
        f.add("SearchDepositFlow", DepositFuncs::flow);
    }

    static double deposited(Shop shop, String sheetId, String itemId) {
        double q = 0;
        for (Shop.Row d : shop.table("Deposit").where("VoucherId", sheetId)) {
            if (J.eq(d.s("ItemId"), itemId)) {
                q += d.d("ActualQty");
            }
        }
        return q;
    }

    static String unitName(Shop shop, Shop.Row item) {
        Shop.Row u = item == null ? null : shop.table("Unit").first("Id", item.s("UnitId"));
        return u == null ? "" : u.s("Name");
    }

    /** Lines of a sold member sheet with the quantity not deposited yet (DepositByIDBean). */
    static JsonObject retailForDeposit(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row r = shop.table("Retail").first("Id", J.s(req, "SheetId"));
        if (r == null) {
            return Funcs.fail(1, "零售单不存在：" + J.s(req, "SheetId"));
        }
        if (J.blank(r.s("VipId"))) {
            return Funcs.fail(1, "非会员零售单不能寄存");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : J.list(r.data, "_entries")) {
            Shop.Row item = shop.table("Item").first("Id", J.s(e, "ItemId"));
            double left = J.d(e, "ActualQty") - deposited(shop, r.s("Id"), J.s(e, "ItemId"));
            if (left <= 0) {
                continue;
            }
            rows.add(J.o("Id", r.s("Id"), "VipId", r.s("VipId"), "ItemId", J.s(e, "ItemId"),
                    "ItemName", item == null ? "" : item.s("Name"), "Barcode", J.s(e, "ItemBarcode"),
                    "ActualQty", J.d(e, "ActualQty"), "DActualQty", 0.0, "BalanceQty", J.round2(left),
                    "ActualPrice", J.d(e, "ActualPrice"), "PickUpType", J.s(e, "PickUpType"),
                    "CSItemFlag", item == null ? "" : item.s("CSItemFlag"), "UnitFactor", J.s(e, "UnitFactor"),
                    "unitName", unitName(shop, item)));
        }
        return Funcs.table(rows);
    }

    static JsonObject upload(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        JsonObject d = J.obj(req, "DepositEntity");
        if (d == null) {
            return Funcs.fail(1, "寄存单为空");
        }
        if (MemberFuncs.vip(shop, J.s(d, "VipId")) == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(d, "VipId"));
        }
        if (!J.blank(J.s(d, "UniquenessStr")) && shop.table("DepositSheet").first("UniquenessStr", J.s(d, "UniquenessStr")) != null) {
            return Funcs.ok("寄存单已上传");
        }
        List<JsonObject> lines = J.list(d, "DepositDialEntity");
        if (lines.isEmpty()) {
            return Funcs.fail(1, "寄存单没有明细");
        }
        Shop.Row sold = shop.table("Retail").first("Id", J.s(d, "VoucherId"));
        if (sold == null) {
            return Funcs.fail(1, "零售单不存在：" + J.s(d, "VoucherId"));
        }
        for (JsonObject l : lines) {
            {
                double soldQty = 0;
                for (JsonObject e : J.list(sold.data, "_entries")) {
                    if (J.eq(J.s(e, "ItemId"), J.s(l, "ItemId"))) {
                        soldQty += J.d(e, "ActualQty");
                    }
                }
                if (J.d(l, "ActualQty") > soldQty - deposited(shop, sold.s("Id"), J.s(l, "ItemId")) + 1e-9) {
                    return Funcs.fail(1, J.s(l, "ItemId") + "寄存数量超过可寄存数量");
                }
            }
        }
        String sheetId = "JC" + J.today().replace("-", "") + String.format("%04d", shop.next("Deposit"));
        JsonObject head = Funcs.copy(d);
        head.remove("DepositDialEntity");
        head.addProperty("Id", sheetId);
        head.addProperty("TransFlag", "1");
        shop.table("DepositSheet").add(head);
        for (JsonObject l : lines) {
            shop.table("Deposit").add(J.o("FlowId", Long.toString(shop.next("DepositFlow")), "Id", sheetId,
                    "Type", J.s(d, "Type"), "VipId", J.s(d, "VipId"), "BranchId", J.s(d, "BranchId"),
                    "VoucherId", J.s(d, "VoucherId"), "Operdate", J.blank(J.s(d, "Operdate")) ? J.now() : J.s(d, "Operdate"),
                    "ItemId", J.s(l, "ItemId"), "ActualQty", J.d(l, "ActualQty"), "LeftQty", J.d(l, "ActualQty"),
                    "ActualPrice", J.d(l, "ActualPrice"), "UnitFactor", J.s(l, "UnitFactor")));
            shop.table("DepositMove").add(J.o("VipId", J.s(d, "VipId"), "ItemId", J.s(l, "ItemId"),
                    "Qty", J.d(l, "ActualQty"), "TypeName", "寄存", "BranchId", J.s(d, "BranchId"),
                    "OperDate", J.now()));
        }
        return Funcs.ok("寄存成功");
    }

    /** The card's deposit lines with goods left (VipRetailIndent). */
    static JsonObject select(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row d : shop.table("Deposit").where("VipId", J.s(req, "VipId"))) {
            if (d.d("LeftQty") <= 0) {
                continue;
            }
            Shop.Row item = shop.table("Item").first("Id", d.s("ItemId"));
            rows.add(J.o("Id", d.s("Id"), "Type", d.s("Type"), "BranchId", d.s("BranchId"), "VipId", d.s("VipId"),
                    "Operdate", d.s("Operdate"), "FlowId", d.s("FlowId"), "ItemId", d.s("ItemId"),
                    "ItemName", item == null ? "" : item.s("Name"), "StockFlag", item == null ? "" : item.s("StockFlag"),
                    "UnitName", unitName(shop, item), "originalQty", d.d("LeftQty"), "DepositQty", d.d("LeftQty"),
                    "ActualPrice", J.money(d.d("ActualPrice")),
                    "stockNum", J.money(Stock.qty(shop, SheetFuncs.location(shop, d.s("BranchId")), d.s("ItemId"), "", ""))));
        }
        return Funcs.table(rows);
    }

    /** Takes goods out: FlowIdStr and ActualQtyStr are matching comma lists. */
    static JsonObject receive(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        String[] flows = J.s(req, "FlowIdStr").split(",");
        String[] qtys = J.s(req, "ActualQtyStr").split(",");
        if (J.blank(J.s(req, "FlowIdStr")) || flows.length != qtys.length) {
            return Funcs.fail(1, "领取明细不完整");
        }
        List<Shop.Row> rows = new ArrayList<>();
        for (int i = 0; i < flows.length; i++) {
            Shop.Row d = shop.table("Deposit").first("FlowId", flows[i].trim());
            double q;
            try {
                q = Double.parseDouble(qtys[i].trim());
            } catch (NumberFormatException e) {
                return Funcs.fail(1, "领取数量错误：" + qtys[i]);
            }
            if (d == null) {
                return Funcs.fail(1, "寄存记录不存在：" + flows[i]);
            }
            if (q <= 0 || q > d.d("LeftQty") + 1e-9) {
                return Funcs.fail(1, d.s("ItemId") + "领取数量超过寄存数量");
            }
            rows.add(d);
        }
        for (int i = 0; i < rows.size(); i++) {
            Shop.Row d = rows.get(i);
            double q = Double.parseDouble(qtys[i].trim());
            d.data.addProperty("LeftQty", J.round2(d.d("LeftQty") - q));
            shop.table("DepositMove").add(J.o("VipId", d.s("VipId"), "ItemId", d.s("ItemId"), "Qty", q,
                    "TypeName", "领取", "BranchId", J.s(req, "BranchId"), "DepositBranchId", d.s("BranchId"),
                    "OperDate", J.now()));
        }
        return Funcs.ok("领取成功");
    }

    static JsonObject groupByItem(JsonObject req, Funcs.Call c) {
        Map<String, Double> left = new LinkedHashMap<>();
        for (Shop.Row d : c.shop.table("Deposit").where("VipId", J.s(req, "VipId"))) {
            left.merge(d.s("ItemId"), d.d("LeftQty"), Double::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : left.entrySet()) {
            if (e.getValue() <= 0) {
                continue;
            }
            Shop.Row item = c.shop.table("Item").first("Id", e.getKey());
            rows.add(J.o("ItemId", e.getKey(), "ItemName", item == null ? "" : item.s("Name"),
                    "UnitName", unitName(c.shop, item), "DepositQty", J.round2(e.getValue())));
        }
        return Funcs.table(rows);
    }

    static String branchName(Shop shop, String id) {
        Shop.Row b = shop.table("Branch").first("Id", id);
        return b == null ? id : b.s("Name");
    }

    static JsonObject flow(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row m : c.shop.table("DepositMove").where("VipId", J.s(req, "VipId"))) {
            Shop.Row item = c.shop.table("Item").first("Id", m.s("ItemId"));
            String deposit = J.blank(m.s("DepositBranchId")) ? m.s("BranchId") : m.s("DepositBranchId");
            rows.add(J.o("OperDate", m.s("OperDate"), "ItemId", m.s("ItemId"),
                    "ItemName", item == null ? "" : item.s("Name"), "TypeName", m.s("TypeName"),
                    "AcqtualQty", m.d("Qty"), "CbranchName", branchName(c.shop, deposit),
                    "QbranchName", branchName(c.shop, m.s("BranchId"))));
        }
        return Funcs.table(rows);
    }
}
