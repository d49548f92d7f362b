/*
 * Stand-in for the shop's web server (test support): the times-card (counter) service of the
 * TimesService dialogs. A customer is a member card; a counter card (CounterRecharge) is bought
 * with a CounterScheme (DepositCounter), used up count by count (CounterUseValid, UseCounter)
 * and may be postponed (CounterPostPone). The customer's counter password is set once.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class CounterFuncs {

    private CounterFuncs() {
    }

    static void register(Funcs f) {
        f.add("GetCustomer", CounterFuncs::customers);
        f.add("GetCounterSchemeList", CounterFuncs::schemes);
        f.add("GetCounterRechargeList", CounterFuncs::counterCards);
        f.add("GetTechnicianList", (req, c) -> Funcs.table(Funcs.out(c.shop.table("Technician").rows)));
        f.add("CounterUseValid", CounterFuncs::useValid);
        f.add("UseCounter", CounterFuncs::useCounter);
        f.add("CounterPostPone", CounterFuncs::postpone);
        f.add("DepositCounter", CounterFuncs::deposit);
        f.add("SetCounterPassword", CounterFuncs::setPassword);
    }

    static JsonObject customer(Shop.Row v) {
        return J.o("Id", v.s("Id"), "VipId", v.s("Id"), "Name", v.s("Name"), "Mobile", v.s("Mobile"),
                "Status", v.s("Status"), "Password", v.s("_counterPassword"));
    }

    static JsonObject customers(JsonObject req, Funcs.Call c) {
        String in = J.s(req, "InputStr").trim();
        if (in.isEmpty()) {
            return Funcs.fail(1, "请输入卡号或手机号");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row v : c.shop.table("Vip").rows) {
            if (in.equalsIgnoreCase(v.s("Id")) || in.equals(v.s("Mobile")) || in.equals(v.s("Sn"))) {
                rows.add(customer(v));
            }
        }
        if (rows.isEmpty()) {
            return Funcs.fail(1, "卡号: " + in + "不存在");
        }
        return Funcs.table(rows);
    }

    static JsonObject schemes(JsonObject req, Funcs.Call c) {
        String in = J.s(req, "InputStr").trim();
        String branch = J.s(req, "BranchId");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row s : c.shop.table("CounterScheme").rows) {
            if (!J.blank(s.s("BranchId")) && !SyncFuncs.listed(s.s("BranchId"), branch)) {
                continue;
            }
            if (!in.isEmpty() && !s.s("Id").contains(in) && !s.s("Name").contains(in)) {
                continue;
            }
            rows.add(s.out());
        }
        return Funcs.table(rows);
    }

    static JsonObject card(Shop.Row r) {
        JsonObject o = r.out();
        o.addProperty("RemindCount", Long.toString(J.l(r.data, "TotalCount", 0) - J.l(r.data, "UsedCount", 0)));
        return o;
    }

    /** Counter cards of a customer (by mobile); for postponing also the expired ones. */
    static JsonObject counterCards(JsonObject req, Funcs.Call c) {
        String mobile = J.s(req, "Mobile");
        String in = J.s(req, "InputStr").trim();
        boolean postpone = "1".equals(J.s(req, "IsPostPone"));
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("CounterRecharge").where("Mobile", mobile)) {
            if ("1".equals(r.s("IsReturnFlag")) && !"1".equals(J.s(req, "IsReturnFlag"))) {
                continue;
            }
            boolean expired = J.day(r.s("EndDate")).compareTo(J.today()) < 0;
            long remind = J.l(r.data, "TotalCount", 0) - J.l(r.data, "UsedCount", 0);
            if (!postpone && (expired || remind <= 0)) {
                continue;
            }
            if (!in.isEmpty() && !r.s("SheetId").contains(in) && !r.s("CounterSchemeName").contains(in)) {
                continue;
            }
            if (!J.inDays(r.s("OperDate"), J.s(req, "BeginDate"), J.s(req, "EndDate"))) {
                continue;
            }
            rows.add(card(r));
        }
        return Funcs.table(rows);
    }

    static JsonObject useValid(JsonObject req, Funcs.Call c) {
        Shop.Row r = c.shop.table("CounterRecharge").first("SheetId", J.s(req, "VoucherId"));
        if (r == null) {
            return Funcs.fail(1, "计次卡不存在");
        }
        long count = J.l(req, "UseCount", 0);
        if (count <= 0) {
            return Funcs.fail(1, "消费次数必须大于0");
        }
        if (J.day(r.s("EndDate")).compareTo(J.today()) < 0) {
            return Funcs.fail(1, "计次卡已过期");
        }
        if (count > J.l(r.data, "TotalCount", 0) - J.l(r.data, "UsedCount", 0)) {
            return Funcs.fail(1, "剩余次数不足");
        }
        return Funcs.ok();
    }

    static JsonObject useCounter(JsonObject req, Funcs.Call c) {
        JsonObject check = useValid(J.o("VoucherId", J.s(req, "CounterRechargeId"), "UseCount", J.s(req, "ActualQty")), c);
        if (J.l(check, "status", -1) != 0) {
            return check;
        }
        Shop.Row r = c.shop.table("CounterRecharge").first("SheetId", J.s(req, "CounterRechargeId"));
        long qty = J.l(req, "ActualQty", 0);
        r.data.addProperty("UsedCount", J.l(r.data, "UsedCount", 0) + qty);
        c.shop.table("CounterUse").add(J.o("CounterRechargeId", r.s("SheetId"), "ActualQty", qty,
                "BranchId", J.s(req, "BranchId"), "TechnicianId", J.s(req, "TechnicianId"),
                "SalesMan", J.s(req, "SalesMan"), "OperId", J.s(req, "OperId"), "OperDate", J.now(),
                "Memo", J.s(req, "Memo")));
        return Funcs.ok("消费成功");
    }

    static JsonObject postpone(JsonObject req, Funcs.Call c) {
        Shop.Row r = c.shop.table("CounterRecharge").first("SheetId", J.s(req, "VoucherId"));
        if (r == null) {
            return Funcs.fail(1, "计次卡不存在");
        }
        String newDate = J.day(J.s(req, "NewDate"));
        if (newDate.isEmpty() || newDate.compareTo(J.day(r.s("EndDate"))) <= 0) {
            return Funcs.fail(1, "延期日期必须晚于原到期日");
        }
        r.data.addProperty("EndDate", newDate + " 23:59:59");
        return Funcs.ok("延期成功");
    }

    /** Sells a counter card; FirstDepositFlag "1" when the customer has no counter password yet. */
    static JsonObject deposit(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row scheme = shop.table("CounterScheme").first("Id", J.s(req, "CounterSchemeId"));
        if (scheme == null) {
            return Funcs.fail(1, "计次项目不存在");
        }
        Shop.Row v = MemberFuncs.vip(shop, J.s(req, "VipId"));
        String mobile = J.blank(J.s(req, "Mobile")) && v != null ? v.s("Mobile") : J.s(req, "Mobile");
        long total = J.l(req, "TotalCount", J.l(scheme.data, "TotalCount", 0)) + J.l(req, "PresentQty", 0);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, (int) J.l(scheme.data, "DefaultValidDays", 365));
        String sheetId = "CR" + J.today().replace("-", "") + String.format("%04d", shop.next("CounterRecharge"));
        boolean first = v == null || J.blank(v.s("_counterPassword"));
        shop.table("CounterRecharge").add(J.o("SheetId", sheetId, "VipId", J.s(req, "VipId"), "Mobile", mobile,
                "CustomerName", J.s(req, "CustomerName"), "CounterSchemeId", scheme.s("Id"),
                "CounterSchemeName", scheme.s("Name"), "CardType", scheme.s("CardType"), "CardTypeName", scheme.s("CardTypeName"), "TotalCount", total,
                "UsedCount", 0, "Amount", J.d(req, "Amount"), "BranchId", J.s(req, "BranchId"),
                "OperId", J.s(req, "OperId"), "OperDate", J.now(), "BeginDate", J.today(),
                "EndDate", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()) + " 23:59:59",
                "IsReturnFlag", "0", "_pays", J.arr(J.rows(req, "CounterRechargeEntry"))));
        JsonObject o = Funcs.ok("充值成功");
        o.addProperty("SheetId", sheetId);
        o.addProperty("FirstDepositFlag", first ? "1" : "0");
        o.addProperty("CustomerId", v == null ? "" : v.s("Id"));
        return o;
    }

    static JsonObject setPassword(JsonObject req, Funcs.Call c) {
        String mobile = J.s(req, "Mobile");
        List<Shop.Row> cards = c.shop.table("Vip").where("Mobile", mobile);
        if (J.blank(mobile) || cards.isEmpty()) {
            return Funcs.fail(1, "客户不存在");
        }
        if (J.blank(J.s(req, "Password"))) {
            return Funcs.fail(1, "密码不能为空");
        }
        for (Shop.Row v : cards) {
            v.data.addProperty("_counterPassword", J.s(req, "Password"));
        }
        return Funcs.ok("密码设置成功");
    }
}
