/*
 * Stand-in for the shop's web server (test support): the services the app reaches on fixed
 * host names, served by the same server on their paths (a hosts file points the names at
 * 127.0.0.1): the mall's ticket API (GetUsableTicketByItem, CheckTicketForForeign,
 * UseTicketForForeign, UdateOrderToPF), the ERP QR-login API (ConfirmState, and Confirm, the
 * call the phone that scans the code makes) and the pay centre calls of the pay plug-in's
 * services (app/conf/getUdpAddress, order_notify_all, wm/heart).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FixedHosts {

    private final Shop shop;

    FixedHosts(Shop shop) {
        this.shop = shop;
    }

    /** The answer body for a fixed-host path, or null when the path is not one of them. */
    String handle(String path, String body, Map<String, String> form) {
        synchronized (shop) {
            if (path.endsWith("/api/Basic/TicketInfo/GetUsableTicketByItem")) {
                return usableTickets(J.GSON.fromJson(body, JsonObject.class)).toString();
            }
            if (path.endsWith("/api/Basic/TicketInfo/CheckTicketForForeign")) {
                return checkTicket(J.GSON.fromJson(body, JsonObject.class), false).toString();
            }
            if (path.endsWith("/api/Basic/TicketInfo/UseTicketForForeign")) {
                return checkTicket(J.GSON.fromJson(body, JsonObject.class), true).toString();
            }
            if (path.endsWith("/api/mall/Order/UdateOrderToPF")) {
                return orderStatus(J.GSON.fromJson(body, JsonObject.class)).toString();
            }
            if (path.endsWith("/api/ERPApi/ScanEntry/ConfirmState")) {
                return confirmState(form);
            }
            if (path.endsWith("/api/ERPApi/ScanEntry/Confirm")) {
                return confirm(form).toString();
            }
            if (path.endsWith("/api/app/conf/getUdpAddress")) {
                return udpAddress(form).toString();
            }
            if (path.endsWith("/api/order_notify_all")) {
                return orderNotify(form).toString();
            }
            if (path.endsWith("/api/wm/heart")) {
                return heart(form).toString();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- mall tickets

    static boolean valid(Shop.Row t) {
        String today = J.today();
        return (J.blank(t.s("StartDate")) || J.day(t.s("StartDate")).compareTo(today) <= 0)
                && (J.blank(t.s("EndDate")) || J.day(t.s("EndDate")).compareTo(today) >= 0);
    }

    /** Unused, valid tickets of a WeChat user whose minimum spend the amount reaches. */
    JsonObject usableTickets(JsonObject req) {
        String openId = J.s(req, "OpenId");
        double cost = J.d(req, "useCost");
        JsonArray data = new JsonArray();
        for (Shop.Row t : shop.table("WscTicket").where("OpenId", openId)) {
            if (!"0".equals(t.s("Status")) || !valid(t) || (cost > 0 && t.d("Least_cost") > cost)) {
                continue;
            }
            JsonObject m = J.o("TicketNo", t.s("TicketNo"), "TicketClsNo", t.s("TicketClsNo"),
                    "TicketClsName", t.s("TicketClsName"), "TicketType", t.s("TicketClsType"),
                    "Status", t.s("Status"), "TicketAmt", (int) t.d("CardAmt"), "StartDate", t.s("StartDate"),
                    "EndDate", t.s("EndDate"), "UseCondition", "满" + J.money(t.d("Least_cost")) + "可用",
                    "BranchUseName", t.s("UseBranch"), "TicketUseRule", t.s("GiftDesc"), "TicketUseWeek", "",
                    "IsNewTicket", "0", "InWXCardBag", "0", "CanUseWithOtherDiscount", false);
            JsonObject d = J.o("Code", "0000", "CostAmount", (int) t.d("CardAmt"), "ExtInfo", "");
            d.add("Message", m);
            data.add(d);
        }
        boolean ok = data.size() > 0;
        JsonObject o = J.o("IsOk", ok, "code", ok ? "0000" : "1001", "msg", ok ? "" : "没有可用优惠券",
                "errmsg", ok ? "" : "没有可用优惠券", "extInfo", "");
        o.add("data", data);
        return o;
    }

    /** Checks a ticket for the till; with use the ticket is written off. */
    JsonObject checkTicket(JsonObject req, boolean use) {
        Shop.Row t = shop.table("WscTicket").first("TicketNo", J.s(req, "ticket_no"));
        String custId = J.s(req, "custID");
        if (t == null || (!J.blank(custId) && !J.blank(t.s("CustId")) && !J.eq(t.s("CustId"), custId))) {
            return J.o("Code", "1001", "Message", "券不存在");
        }
        if (!"0".equals(t.s("Status"))) {
            return J.o("Code", "1002", "Message", "券已使用");
        }
        if (!valid(t)) {
            return J.o("Code", "1003", "Message", "券不在有效期内");
        }
        if (!J.blank(t.s("UseBranch")) && !J.blank(J.s(req, "useBranchNo"))
                && !SyncFuncs.listed(t.s("UseBranch"), J.s(req, "useBranchNo"))) {
            return J.o("Code", "1004", "Message", "该券不能在本门店使用");
        }
        if (use) {
            t.data.addProperty("Status", "1");
            t.data.addProperty("UseDate", J.now());
            t.data.addProperty("UseBranchSerialNo", J.s(req, "useBranchNo"));
            return J.o("Code", "0000", "Message", "核销成功", "CostAmount", J.money(t.d("CardAmt")));
        }
        JsonObject m = t.out();
        m.addProperty("Status", 0);
        return J.o("Code", "0000", "Message", m.toString(), "CostAmount", t.d("CardAmt"), "ExtInfo", "");
    }

    JsonObject orderStatus(JsonObject req) {
        Shop.Row o = shop.table("WscOrder").first("SheetNo", J.s(req, "SheetNo").trim());
        if (o == null) {
            return J.o("code", "1001", "IsOk", false, "data", false, "msg", "订单不存在", "errmsg", "订单不存在");
        }
        String status = J.s(req, "Status");
        JsonObject dic = J.obj(req, "DicVal");
        if (J.blank(status) && dic != null) {
            status = J.s(dic, "Status");
        }
        if (J.blank(status)) {
            return J.o("code", "1002", "IsOk", false, "data", false, "msg", "状态为空", "errmsg", "状态为空");
        }
        o.data.addProperty("Status", status);
        o.data.addProperty("UpdateTime", J.now());
        return J.o("code", "0000", "IsOk", true, "data", true, "msg", "", "errmsg", "");
    }

    // ---------------------------------------------------------------- QR login

    /**
     * LoginAty unescapes the body and drops its first and last character, so the answer is a
     * JSON string that holds the JSON object: code "0000" with data.OpenId once the code has
     * been confirmed from the phone.
     */
    String confirmState(Map<String, String> form) {
        String guid = form.getOrDefault("GuidStr", "");
        JsonObject o;
        if (guid.isEmpty() || form.getOrDefault("Sign", "").isEmpty()) {
            o = J.o("code", "0002", "msg", "参数错误");
        } else if (shop.scanConfirmations.containsKey(guid)) {
            o = J.o("code", "0000", "msg", "");
            o.add("data", J.o("OpenId", shop.scanConfirmations.remove(guid)));
        } else {
            o = J.o("code", "0001", "msg", "等待扫码确认");
        }
        return J.GSON.toJson(o.toString());
    }

    /** The phone's side of the QR login: the WeChat user OpenId confirms the code GuidStr. */
    JsonObject confirm(Map<String, String> form) {
        String guid = form.getOrDefault("GuidStr", "");
        String openId = form.getOrDefault("OpenId", "");
        if (guid.isEmpty() || openId.isEmpty()) {
            return J.o("code", "0002", "msg", "参数错误");
        }
        shop.scanConfirmations.put(guid, openId);
        return J.o("code", "0000", "msg", "");
    }

    // ---------------------------------------------------------------- pay centre

    /** A known merchant (PayMerchant.appid) with a signed request; else "校验失败". */
    Shop.Row merchant(Map<String, String> form) {
        Shop.Row m = shop.table("PayMerchant").first("appid", form.getOrDefault("appid", ""));
        return m == null || form.getOrDefault("sign", "").isEmpty() ? null : m;
    }

    JsonObject udpAddress(Map<String, String> form) {
        Shop.Row m = merchant(form);
        if (m == null) {
            return J.o("code", "1", "msg", "校验失败", "data", "");
        }
        return J.o("code", "0", "msg", "", "data", m.s("udpAddress"));
    }

    /** Payment notices of the merchant after the id oid, as a JSON list text in data. */
    JsonObject orderNotify(Map<String, String> form) {
        Shop.Row m = merchant(form);
        if (m == null) {
            return J.o("code", "1", "msg", "校验失败", "data", "");
        }
        long after = 0;
        try {
            after = Long.parseLong(form.getOrDefault("oid", "0").trim());
        } catch (NumberFormatException ignored) {
            // a missing or odd id asks for all notices
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row n : shop.table("PayNotify").where("appid", m.s("appid"))) {
            if (J.l(n.data, "id", 0) > after) {
                rows.add(n.out());
            }
        }
        return J.o("code", "0", "msg", "", "data", J.arr(rows).toString());
    }

    JsonObject heart(Map<String, String> form) {
        Shop.Row m = merchant(form);
        if (m == null) {
            return J.o("code", "1", "msg", "校验失败");
        }
        m.data.addProperty("lastHeart", J.now());
        JsonObject o = J.o("code", "0", "msg", "");
        o.add("data", J.o("time", J.now(), "posid", form.getOrDefault("posid", "")));
        return o;
    }
}
