/*
 * Stand-in for the shop's web server (test support): first-run setup, device approval, login
 * helpers and the small lookups of the main screen (customer id, POS ids, MAC approval,
 * WeChat operator, server time, versions, connectivity, password change, bulletins, branches
 * around, stock lookups, shift and day reports).
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SetupFuncs {

    private SetupFuncs() {
    }

    static void register(Funcs f) {
        f.add("IsExistCustId", SetupFuncs::isExistCustId);
        f.add("SearchPos", SetupFuncs::searchPos);
        f.add("SavePos", SetupFuncs::savePos);
        f.add("MacAddrIsApproving", SetupFuncs::macAddrIsApproving);
        f.add("AddMacAddReq", SetupFuncs::addMacAddReq);
        f.add("SearchOperatorByWeixinId", SetupFuncs::searchOperatorByWeixinId);
        f.add("GetServerDateTime", (req, c) -> data(J.now()));
        f.add("GetVersion", (req, c) -> data(c.shop.setting("androidVersionCode")));
        f.add("GetSqlVersionService", (req, c) -> data(c.shop.setting("backOfficeVersion")));
        f.add("isInternet", (req, c) -> Funcs.ok());
        f.add("ChangeOperPwd", SetupFuncs::changeOperPwd);
        f.add("GetNewBulletinContent", SetupFuncs::bulletins);
        f.add("GetBranchEntityListByAround", SetupFuncs::branchesAround);
        f.add("GetStockEntity", (req, c) -> stockEntities(req, c, false));
        f.add("GetCsItemStock", (req, c) -> stockEntities(req, c, true));
        f.add("GetDCBranchListByParam", SetupFuncs::dcBranches);
        f.add("GetUserClassInfo", SetupFuncs::userClassInfo);
        f.add("GetCashierDaysum", SetupFuncs::cashierDaysum);
        f.add("GetSaleDetail", SetupFuncs::saleDetail);
        f.add("GetMultiVersion_Type", SetupFuncs::multiVersionType);
    }

    /** The default request of ReqXmlBean: the system's multi-version type setting. */
    static JsonObject multiVersionType(JsonObject req, Funcs.Call c) {
        Shop.Row r = c.shop.table("SysSetting").first("Id", "System_MultiVersion_Type");
        if (r == null) {
            return Funcs.fail(1, "未设置System_MultiVersion_Type");
        }
        JsonObject o = Funcs.table(Funcs.one(r.out()));
        o.addProperty("data", r.s("Value"));
        return o;
    }

    static JsonObject data(String value) {
        JsonObject o = Funcs.ok();
        o.addProperty("data", value);
        return o;
    }

    /** CustIdDialog: status 0 when the customer id is this shop's. */
    static JsonObject isExistCustId(JsonObject req, Funcs.Call c) {
        String id = J.s(req, "custId").trim();
        if (!id.isEmpty() && id.equals(c.shop.setting("custId"))) {
            return Funcs.ok();
        }
        return Funcs.fail(1, "客户编码不存在");
    }

    /** The POS ids registered for a branch, with the MAC address (LoginIp) that holds each. */
    static JsonObject searchPos(JsonObject req, Funcs.Call c) {
        String branch = J.s(req, "BranchId");
        if (J.blank(branch)) {
            return Funcs.fail(1, "请先选择本地机构");
        }
        return Funcs.table(Funcs.out(c.shop.table("Pos").where("BranchId", branch)));
    }

    /** Registers a POS id of a branch for a device; an id held by another device is refused. */
    static JsonObject savePos(JsonObject req, Funcs.Call c) {
        String branch = J.s(req, "BranchId");
        String posId = J.s(req, "POSId").trim();
        String ip = J.s(req, "LoginIp").trim();
        if (J.blank(branch) || posId.isEmpty()) {
            return Funcs.fail(1, "机构和POS号不能为空");
        }
        if (c.shop.table("Branch").first("Id", branch) == null) {
            return Funcs.fail(1, "机构不存在：" + branch);
        }
        Shop.Row mine = null;
        for (Shop.Row r : c.shop.table("Pos").where("BranchId", branch)) {
            if (J.eq(r.s("POSId"), posId)) {
                if (!J.blank(r.s("LoginIp")) && !J.eq(r.s("LoginIp"), ip)) {
                    return Funcs.fail(1, "POS号" + posId + "已被其他设备使用");
                }
                mine = r;
            }
        }
        if (mine == null) {
            c.shop.table("Pos").add(J.o("BranchId", branch, "POSId", posId, "LoginIp", ip,
                    "MachineName", J.s(req, "MachineName"), "OperDate", J.now()));
        } else {
            mine.data.addProperty("LoginIp", ip);
            mine.data.addProperty("MachineName", J.s(req, "MachineName"));
        }
        return Funcs.ok("保存成功");
    }

    /**
     * LoginAty reads: 0 approved, 5 application waiting for approval, 1 not approved (the app
     * then offers to apply with AddMacAddReq).
     */
    static JsonObject macAddrIsApproving(JsonObject req, Funcs.Call c) {
        String mac = J.s(req, "macAddr").trim();
        if (mac.isEmpty()) {
            return Funcs.fail(-1, "MAC地址为空");
        }
        Shop.Row r = c.shop.table("SysMacAddr").first("MacAddr", mac);
        if (r == null) {
            return Funcs.fail(1, "当前设备未授权");
        }
        if ("1".equals(r.s("ApproveFlag"))) {
            return Funcs.ok("当前设备已授权");
        }
        return Funcs.fail(5, "当前设备已提交授权申请，等待审核");
    }

    static JsonObject addMacAddReq(JsonObject req, Funcs.Call c) {
        String mac = J.s(req, "macAddr").trim().toUpperCase();
        if (mac.isEmpty()) {
            return Funcs.fail(-1, "MAC地址为空");
        }
        Shop.Table t = c.shop.table("SysMacAddr");
        Shop.Row r = t.first("MacAddr", mac);
        if (r != null) {
            return Funcs.ok("1".equals(r.s("ApproveFlag")) ? "当前设备已授权" : "授权申请已提交，请等待管理员审核");
        }
        long id = 1;
        for (Shop.Row x : t.rows) {
            id = Math.max(id, J.l(x.data, "Id", 0) + 1);
        }
        t.insert(J.o("Id", id, "MacAddr", mac, "OperId", J.s(req, "OperId"),
                "OperBranchId", J.s(req, "BranchId"), "OperDate", J.now(), "ApproveOper", "",
                "ApproveDate", "", "ApproveFlag", "0"));
        return Funcs.ok("授权申请已提交，请等待管理员审核");
    }

    /** QR login: the operator bound to a WeChat OpenId, as SearchOperatorBean. */
    static JsonObject searchOperatorByWeixinId(JsonObject req, Funcs.Call c) {
        String openId = J.s(req, "OpenId");
        List<JsonObject> rows = new ArrayList<>();
        if (!J.blank(openId)) {
            for (Shop.Row r : c.shop.table("Operator").where("WeixinId", openId)) {
                JsonObject o = r.out();
                o.addProperty("OperatorId", r.s("Id"));
                o.addProperty("Func", "A");
                rows.add(o);
            }
        }
        return Funcs.table(rows);
    }

    /** ModifyPwdAty sends the new password in the stored (encrypted) form. */
    static JsonObject changeOperPwd(JsonObject req, Funcs.Call c) {
        Shop.Table t = c.shop.table("Operator");
        Shop.Row r = t.first("Id", J.s(req, "OperId"));
        if (r == null) {
            return Funcs.fail(1, "操作员不存在");
        }
        r.data.addProperty("Password", J.s(req, "newPW"));
        r.data.remove("_password");
        t.touch(r);
        return Funcs.ok("密码修改成功");
    }

    /** Bulletins after the FlowId for the branch (BranchFlag "0": all branches), still valid. */
    static JsonObject bulletins(JsonObject req, Funcs.Call c) {
        long flowId = SyncFuncs.flowId(req);
        String branch = J.s(req, "BranchId");
        List<Shop.Row> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("BulletinContent").after(flowId)) {
            boolean forBranch = "0".equals(r.s("BranchFlag")) || J.blank(r.s("BranchId"))
                    || SyncFuncs.listed(r.s("BranchId"), branch);
            boolean valid = J.blank(r.s("ExpiryDate")) || J.day(r.s("ExpiryDate")).compareTo(J.today()) >= 0;
            if (forBranch && valid && !"0".equals(r.s("ShowFlag"))) {
                rows.add(r);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        long max = flowId;
        for (Shop.Row r : rows) {
            JsonObject o = r.out();
            o.addProperty("FlowId", r.flow);
            out.add(o);
            max = Math.max(max, r.flow);
        }
        JsonObject a = Funcs.table(out);
        a.addProperty("MaxFlowId", Long.toString(max));
        return a;
    }

    static JsonObject branchEntity(Shop.Row b) {
        JsonObject o = b.out();
        o.addProperty("BranchId", b.s("Id"));
        o.addProperty("Func", "A");
        return o;
    }

    /** Branches (not storehouses) in use, as BranchEntity. */
    static JsonObject branchesAround(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row b : c.shop.table("Branch").rows) {
            if (!"9".equals(b.s("Property")) && !"0".equals(b.s("UseFlag"))) {
                rows.add(branchEntity(b));
            }
        }
        return Funcs.table(rows);
    }

    /** Delivery centres a branch may order from (RequestGoods "YH_Dest"), filtered by id/name. */
    static JsonObject dcBranches(JsonObject req, Funcs.Call c) {
        String id = J.s(req, "SelectBranchId");
        String name = J.s(req, "SelectBranchName");
        String own = J.s(req, "posBranchId");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row b : c.shop.table("Branch").rows) {
            boolean dc = "1".equals(b.s("_deliveryCentre")) || J.eq(b.s("Id"), deliveryBranch(c.shop, own));
            if (!dc || "0".equals(b.s("UseFlag"))) {
                continue;
            }
            if (!J.blank(id) && !b.s("Id").contains(id)) {
                continue;
            }
            if (!J.blank(name) && !b.s("Name").contains(name)) {
                continue;
            }
            rows.add(transferBranch(c.shop, b));
        }
        return Funcs.table(rows);
    }

    static String deliveryBranch(Shop shop, String branchId) {
        Shop.Row b = shop.table("Branch").first("Id", branchId);
        return b == null ? "" : b.s("DeliveryBranchId");
    }

    /** A branch as GetTransferBranchResp (Id, Name, Property, PropertyName, BranchRegionName). */
    static JsonObject transferBranch(Shop shop, Shop.Row b) {
        return J.o("Id", b.s("Id"), "Name", b.s("Name"), "Property", b.s("Property"),
                "PropertyName", dict(shop, "BranchProperty", b.s("Property")),
                "BranchRegionName", b.s("_regionName"));
    }

    static String dict(Shop shop, String type, String option) {
        for (Shop.Row r : shop.table("DictTable").where("DictType", type)) {
            if (J.eq(r.s("OptionId"), option)) {
                return r.s("OptionName");
            }
        }
        return "";
    }

    /**
     * Stock of an item (inputStr: id or barcode) in every branch and storehouse, or in the
     * branch asked for and its storehouses; per colour/size for GetCsItemStock.
     */
    static JsonObject stockEntities(JsonObject req, Funcs.Call c, boolean perColourSize) {
        Shop shop = c.shop;
        Shop.Row item = Stock.item(shop, J.s(req, "inputStr"));
        if (item == null) {
            return Funcs.fail(1, "商品不存在：" + J.s(req, "inputStr"));
        }
        String branch = J.s(req, "BranchId");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (Shop.Row s : shop.table("Stock").where("ItemId", item.s("Id"))) {
            String at = s.s("BranchId");
            Shop.Row b = shop.table("Branch").first("Id", at);
            if (!J.blank(branch) && !J.eq(at, branch) && (b == null || !J.eq(b.s("ParentId"), branch))) {
                continue;
            }
            String key = perColourSize ? at + "|" + s.s("ColorId") + "|" + s.s("SizeId") : at;
            JsonObject o = rows.get(key);
            if (o == null) {
                o = J.o("BranchId", at, "BranchName", b == null ? "" : b.s("Name"),
                        "ItemId", item.s("Id"), "ItemBarcode", item.s("Barcode"), "ItemName", item.s("Name"),
                        "ThirdPartyId", item.s("ThirdPartyID"), "CsColorId", perColourSize ? s.s("ColorId") : "",
                        "CsSizeId", perColourSize ? s.s("SizeId") : "", "StockQty", 0.0,
                        "CostPrice", J.money(J.d(item.data, "PurchasePrice")), "HideCostPriceFlag", "0");
                rows.put(key, o);
            }
            o.addProperty("StockQty", J.d(o, "StockQty") + s.d("Qty"));
        }
        for (JsonObject o : rows.values()) {
            o.addProperty("StockAmt", J.money(J.d(o, "StockQty") * J.d(o, "CostPrice")));
        }
        return Funcs.table(new ArrayList<>(rows.values()));
    }

    // ---------------------------------------------------------------- shift / day reports

    /** Sums of the uploaded retail sheets and recharges of a branch, operator and time span. */
    static final class Totals {
        int retailCount;
        int returnCount;
        double returnAmt;
        double discountAmt;
        final Map<String, Double> retailPay = new LinkedHashMap<>();
        final Map<String, Double> vipPay = new LinkedHashMap<>();
        double presentAmt;
        double depositAmt;
        double refundCardAmt;
        double changeCardAmt;

        static void add(Map<String, Double> m, String k, double v) {
            m.put(k, J.round2(m.getOrDefault(k, 0.0) + v));
        }
    }

    static Totals totals(Shop shop, JsonObject req) {
        String begin = J.s(req, "BeginDate");
        String end = J.s(req, "EndDate");
        String oper = J.s(req, "OperId");
        String branch = J.s(req, "BranchId");
        String storage = J.s(req, "StorageId");
        Totals t = new Totals();
        for (Shop.Row r : shop.table("Retail").rows) {
            JsonObject retail = r.data;
            if (!J.inSpan(J.s(retail, "OperDate"), begin, end)) {
                continue;
            }
            if (!J.blank(oper) && !J.eq(J.s(retail, "OperId"), oper)) {
                continue;
            }
            String at = J.s(retail, "BranchId");
            if (!J.blank(branch) && !J.eq(at, branch) && !J.eq(at, storage)) {
                continue;
            }
            t.retailCount++;
            if ("B".equalsIgnoreCase(J.s(retail, "SellWay"))) {
                t.returnCount++;
                t.returnAmt = J.round2(t.returnAmt + Math.abs(J.d(retail, "Amount")));
            }
            for (JsonObject e : J.list(retail, "_entries")) {
                t.discountAmt = J.round2(t.discountAmt
                        + (J.d(e, "OriginalPrice") - J.d(e, "ActualPrice")) * J.d(e, "ActualQty"));
            }
            for (JsonObject p : J.list(retail, "_pays")) {
                double amt = J.d(p, "PayAmt") * ("D".equalsIgnoreCase(J.s(p, "SellWay")) ? -1 : 1);
                Totals.add(t.retailPay, J.s(p, "PayWay") + J.s(p, "CoinId"), amt);
            }
        }
        for (Shop.Row r : shop.table("VipRecharge").rows) {
            JsonObject v = r.data;
            if (!J.inSpan(J.s(v, "OperDate"), begin, end) || (!J.blank(oper) && !J.eq(J.s(v, "OperId"), oper))) {
                continue;
            }
            t.presentAmt = J.round2(t.presentAmt + J.d(v, "PresentAmt"));
            if ("0".equals(J.s(v, "ReturnDeposit"))) {
                t.refundCardAmt = J.round2(t.refundCardAmt + Math.abs(J.d(v, "PayAmt")));
            }
            for (JsonObject e : J.list(v, "_entries")) {
                Totals.add(t.vipPay, J.s(e, "PayWay") + J.s(e, "CoinId"), J.d(e, "PayAmt"));
            }
        }
        for (Shop.Row r : shop.table("VipCashFlow").rows) {
            JsonObject v = r.data;
            if (!J.inSpan(J.s(v, "OperDate"), begin, end) || (!J.blank(oper) && !J.eq(J.s(v, "OperId"), oper))) {
                continue;
            }
            if ("H".equals(J.s(v, "Type"))) {
                t.changeCardAmt = J.round2(t.changeCardAmt + J.d(v, "PayAmt"));
            } else if ("P".equals(J.s(v, "Type"))) {
                t.depositAmt = J.round2(t.depositAmt + J.d(v, "PayAmt"));
            }
        }
        return t;
    }

    /** Shift report (CloseReportAty): A = sale counts and "Retail"+payway+coin sums, B = recharge sums, C = extras. */
    static JsonObject userClassInfo(JsonObject req, Funcs.Call c) {
        Totals t = totals(c.shop, req);
        JsonObject a = J.o("RetailRetailCount", Integer.toString(t.retailCount),
                "RetailReturnCount", Integer.toString(t.returnCount));
        for (Map.Entry<String, Double> e : t.retailPay.entrySet()) {
            a.addProperty("Retail" + e.getKey(), J.money(e.getValue()));
        }
        JsonObject b = new JsonObject();
        for (Map.Entry<String, Double> e : t.vipPay.entrySet()) {
            b.addProperty("Vip" + e.getKey(), J.money(e.getValue()));
        }
        JsonObject cc = J.o("ZAmt", J.money(t.presentAmt), "YAmt", J.money(t.depositAmt),
                "TAmt", J.money(t.refundCardAmt), "HAmt", J.money(t.changeCardAmt), "HFAmt", J.money(0));
        JsonObject o = J.o("status", "0", "msg", "");
        o.add("A", a);
        o.add("B", b);
        o.add("C", cc);
        o.add("D", new JsonObject());
        return o;
    }

    /**
     * Sale lines of the uploaded retail sheets (CashierAcountAty, SaleSummaryAty): branch or its
     * storehouse, BeginDate..EndDate, the cashier CashierId when given (OperId is who asks).
     */
    static JsonObject saleDetail(JsonObject req, Funcs.Call c) {
        String branch = J.s(req, "BranchId");
        String cashier = J.s(req, "CashierId");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("Retail").rows) {
            JsonObject retail = r.data;
            String at = J.s(retail, "BranchId");
            if (!J.inSpan(J.s(retail, "OperDate"), J.s(req, "BeginDate"), J.s(req, "EndDate"))
                    || (!J.blank(cashier) && !J.eq(J.s(retail, "OperId"), cashier))
                    || (!J.blank(branch) && !J.eq(at, branch) && !at.startsWith(branch))) {
                continue;
            }
            for (JsonObject e : J.list(retail, "_entries")) {
                Shop.Row item = c.shop.table("Item").first("Id", J.s(e, "ItemId"));
                rows.add(J.o("SheetId", J.s(retail, "Id"), "ItemId", J.s(e, "ItemId"), "Barcode", J.s(e, "ItemBarcode"),
                        "ItemName", item == null ? "" : item.s("Name"), "ActualQty", J.d(e, "ActualQty"),
                        "ActualPrice", J.d(e, "ActualPrice"), "SubAmt", J.d(e, "SubAmt")));
            }
        }
        return Funcs.table(rows);
    }

    /** Day report (DayReportAty, DayReportBean): flat Retail{payway}{coin} / Vip{payway}{coin} fields, keys as the bean names them. */
    static JsonObject cashierDaysum(JsonObject req, Funcs.Call c) {
        Totals t = totals(c.shop, req);
        JsonObject o = Funcs.ok();
        double retailSum = 0;
        for (Map.Entry<String, Double> e : t.retailPay.entrySet()) {
            o.addProperty("Retail" + e.getKey(), J.money(e.getValue()));
            retailSum += e.getValue();
        }
        double vipSum = 0;
        for (Map.Entry<String, Double> e : t.vipPay.entrySet()) {
            o.addProperty("Vip" + e.getKey(), J.money(e.getValue()));
            vipSum += e.getValue();
        }
        o.addProperty("RetailRetailCount", Integer.toString(t.retailCount));
        o.addProperty("RetailReturnCount", Integer.toString(t.returnCount));
        o.addProperty("returnAmt", J.money(t.refundCardAmt));
        o.addProperty("RetailDiscountAmt", J.money(t.discountAmt));
        o.addProperty("PosSaleSum", J.money(retailSum));
        o.addProperty("VipSum", J.money(vipSum));
        o.addProperty("ysSum", J.money(retailSum + vipSum));
        o.addProperty("NonBusinessAmt", J.money(0));
        o.addProperty("BranchId", J.s(req, "BranchId"));
        o.addProperty("OperDate", J.day(J.s(req, "BeginDate")));
        o.addProperty("SalesCount", Integer.toString(t.retailCount));
        return o;
    }
}
