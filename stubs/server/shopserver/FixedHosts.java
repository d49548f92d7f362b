/*
 * Stand-in for the shop's web server (test support): the services the app reaches on fixed
 * host names, served by the same server on their paths (a hosts file points the names at
 * 127.0.0.1): the mall's ticket API (GetUsableTicketByItem, CheckTicketForForeign,
 * UseTicketForForeign, UdateOrderToPF, and Create: a customer's new order), the ERP QR-login
 * API (ConfirmState, and Confirm, the call the phone that scans the code makes) and the pay centre of the pay plug-in: device
 * registration (shop_init), payments (order/add2 - the call the plug-in app makes when the
 * customer pays - order/query_third, order/refund), the takeaway orders (wm/order_list_search,
 * wm/order_view2, wm/order_op, wm/order_refund, order_notify_all, and wm/platform_order, the
 * call of the takeaway platform that places an order or asks for a refund), goods upload,
 * app/conf/getUdpAddress and wm/heart.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
            if (path.endsWith("/api/mall/Order/Create")) {
                return mallOrder(J.GSON.fromJson(body, JsonObject.class)).toString();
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
            if (path.endsWith("/api/shop_init")) {
                return shopInit(form).toString();
            }
            if (path.endsWith("/api/wm/platform_order")) {
                return platformOrder(J.GSON.fromJson(body, JsonObject.class)).toString();
            }
            if (path.contains("/api/order/") || path.contains("/api/wm/") || path.endsWith("/api/upload")) {
                Shop.Row m = merchant(form);
                if (m == null) {
                    return J.o("code", "1", "msg", "校验失败").toString();
                }
                String name = path.substring(path.indexOf("/api/") + 5);
                JsonObject answer = payCentre(name, m, form);
                return answer == null ? null : answer.toString();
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
            JsonObject d = J.o("Code", "0000", "CostAmount", costFen(t, J.list(req, "items")), "ExtInfo", "");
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
        return J.o("Code", "0000", "Message", m.toString(), "CostAmount", costFen(t, J.list(req, "items")), "ExtInfo", "");
    }

    /** What a ticket takes off, in fen as the till reads it: a CASH ticket its amount, a DISCOUNT ticket (CardAmt tenths) off the items. */
    static long costFen(Shop.Row t, List<JsonObject> items) {
        if ("DISCOUNT".equals(t.s("TicketClsType"))) {
            double fen = 0;
            for (JsonObject i : items) {
                fen += J.d(i, "itemTotalAmount");
            }
            return Math.round(fen * (10 - t.d("CardAmt")) / 10);
        }
        return Math.round(t.d("CardAmt") * 100);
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
        if (!"0".equals(o.s("Status"))) {
            // only an order (or refund request) that still waits for the shop can be handled
            return J.o("code", "1003", "IsOk", false, "data", false, "msg", "订单状态已变更", "errmsg", "订单状态已变更");
        }
        o.data.addProperty("Status", status);
        o.data.addProperty("UpdateTime", J.now());
        return J.o("code", "0000", "IsOk", true, "data", true, "msg", "", "errmsg", "");
    }

    /** The mall's side of a customer's new order: it waits for the shop (OnLineOrder) and in the mall (WscOrder). */
    JsonObject mallOrder(JsonObject order) {
        order.addProperty("Status", "0");
        order.addProperty("OperDate", J.now());
        shop.table("OnLineOrder").add(order);
        shop.table("WscOrder").add(J.o("SheetNo", J.s(order, "Id"), "CustId", shop.setting("custId"), "Status", "0",
                "Amount", J.d(order, "Amount")));
        return J.o("code", "0000", "IsOk", true, "msg", "");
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

    /**
     * The merchant (PayMerchant.appid) of a request signed with its secret as the plug-in signs
     * (KmTool.getSign: the fields but "sign" sorted by name, "k=v&" each, then "key=" + secret,
     * MD5 in upper-case hex); else null, which the caller answers with "校验失败".
     */
    Shop.Row merchant(Map<String, String> form) {
        Shop.Row m = shop.table("PayMerchant").first("appid", form.getOrDefault("appid", ""));
        return m == null || !sign(form, m.s("secret")).equals(form.get("sign")) ? null : m;
    }

    static String sign(Map<String, String> form, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(secret);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject udpAddress(Map<String, String> form) {
        Shop.Row m = merchant(form);
        if (m == null) {
            return J.o("code", "1", "msg", "校验失败", "data", "");
        }
        return J.o("code", "0", "msg", "", "data", m.s("udpAddress"));
    }

    /** The takeaway orders that wait for the shop: new ones (3) and refund requests (12). */
    JsonObject orderNotify(Map<String, String> form) {
        Shop.Row m = merchant(form);
        if (m == null) {
            return J.o("code", "1", "msg", "校验失败", "data", "");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row o : shop.table("WmOrder").where("_appid", m.s("appid"))) {
            if (J.l(o.data, "status", 0) == 3 || J.l(o.data, "status", 0) == 12) {
                rows.add(wmOrder(o));
            }
        }
        JsonObject a = J.o("code", 0, "msg", "");
        a.add("data", J.arr(rows));
        return a;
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

    /** Registers a device of a known store (PayMerchant mid + store_id): its cid and secret, and the channels. */
    JsonObject shopInit(Map<String, String> form) {
        Shop.Row m = null;
        for (Shop.Row r : shop.table("PayMerchant").where("mid", form.getOrDefault("mid", ""))) {
            if (J.eq(r.s("store_id"), form.get("store_id"))) {
                m = r;
            }
        }
        if (m == null) {
            return J.o("code", "1", "msg", "门店未开通享钱支付");
        }
        JsonObject a = J.o("code", "0", "msg", "", "timestamp", Long.toString(System.currentTimeMillis() / 1000));
        a.add("data", J.o("cid", m.s("appid"), "sign", m.s("secret"), "code", 0));
        a.add("appList", m.data.get("_appList").deepCopy());
        return a;
    }

    /**
     * The takeaway platform's side: {"appid", "order": {...}} places a new order (3) with the
     * merchant, {"appid", "refund": order id, "reason"} asks for the refund of an order (12).
     */
    JsonObject platformOrder(JsonObject req) {
        String appid = J.s(req, "appid");
        if (shop.table("PayMerchant").first("appid", appid) == null) {
            return J.o("code", 1, "msg", "商户不存在");
        }
        if (J.obj(req, "order") != null) {
            JsonObject o = J.obj(req, "order");
            o.addProperty("_appid", appid);
            o.addProperty("status", 3);
            shop.table("WmOrder").add(o);
            return J.o("code", 0, "msg", "");
        }
        Shop.Row o = wmOrder(appid, "id", J.s(req, "refund"));
        if (o == null) {
            return J.o("code", 1, "msg", "订单不存在");
        }
        o.data.addProperty("status", 12);
        o.data.addProperty("statusRemark", J.s(req, "reason"));
        return J.o("code", 0, "msg", "");
    }

    /** The signed pay-centre calls of a merchant (name: the path after /api/). */
    JsonObject payCentre(String name, Shop.Row m, Map<String, String> form) {
        String appid = m.s("appid");
        switch (name) {
            case "order/add2":
                return pay(appid, form);
            case "order/query_third": {
                Shop.Row p = payOrder(appid, "third_no", form.get("third_no"));
                if (p == null) {
                    return J.o("code", "10000", "msg", "等待用户付款");
                }
                JsonObject a = J.o("code", "0", "msg", "");
                a.add("data", p.out());
                return a;
            }
            case "order/refund":
                return refund(m, form);
            case "upload":
                for (JsonObject f : J.list(J.GSON.fromJson(form.getOrDefault("json", "[]"), com.google.gson.JsonElement.class))) {
                    f.addProperty("_appid", appid);
                    shop.table("WmFood").add(f);
                }
                return J.o("code", 0, "msg", "");
            case "wm/order_list_search": {
                List<JsonObject> rows = new ArrayList<>();
                for (Shop.Row o : shop.table("WmOrder").where("_appid", appid)) {
                    JsonObject r = wmOrder(o);
                    if ((J.blank(form.get("wm_code")) || J.eq(o.s("wmCode"), form.get("wm_code")))
                            && (J.blank(form.get("order_no")) || J.eq(o.s("thirdOrderId"), form.get("order_no")))
                            && J.inDays(J.s(r, "createDate"), form.get("st_date"), form.get("ed_date"))) {
                        rows.add(r);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("results", J.arr(rows));
                JsonObject a = J.o("code", 0, "msg", "");
                a.add("data", data);
                return a;
            }
            case "wm/order_view2": {
                Shop.Row o = wmOrder(appid, "thirdOrderId", form.get("ext_order_id"));
                if (o == null) {
                    return J.o("code", 1, "msg", "订单不存在");
                }
                JsonObject a = J.o("code", 0, "msg", "");
                a.add("data", wmOrder(o));
                return a;
            }
            case "wm/order_op": {
                // a new order (3) is accepted (4) or refused (9) once
                Shop.Row o = wmOrder(appid, "id", form.get("order_id"));
                String to = form.getOrDefault("status", "");
                if (o == null) {
                    return J.o("code", 1, "msg", "订单不存在");
                }
                if (J.l(o.data, "status", 0) != 3 || (!"4".equals(to) && !"9".equals(to))) {
                    return J.o("code", 1, "msg", "订单状态已变更，不能操作");
                }
                o.data.addProperty("status", Integer.parseInt(to));
                o.data.addProperty("statusRemark", form.getOrDefault("reason", ""));
                return J.o("code", 0, "msg", "");
            }
            case "wm/order_refund": {
                // a refund request (12) is granted (type 1: 11 on Meituan, else 9) or refused (0: 10)
                Shop.Row o = wmOrder(appid, "id", form.get("order_id"));
                if (o == null || J.l(o.data, "status", 0) != 12) {
                    return J.o("code", 1, "msg", "没有待处理的退款申请");
                }
                boolean grant = "1".equals(form.get("type"));
                o.data.addProperty("status", grant ? (o.s("wmCode").startsWith("MEITUAN") ? 11 : 9) : 10);
                return J.o("code", 0, "msg", "");
            }
            default:
                return null;
        }
    }

    /** The customer pays the order third_no with the pay code scan_code (money in fen). */
    JsonObject pay(String appid, Map<String, String> form) {
        String code = form.getOrDefault("scan_code", "");
        long fen;
        try {
            fen = Long.parseLong(form.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            fen = 0;
        }
        String method = code.matches("2[5-9]\\d{14,22}") ? "支付宝" : code.matches("1[0-5]\\d{16}") ? "微信支付" : "";
        if (fen <= 0 || method.isEmpty() || J.blank(form.get("third_no"))) {
            return J.o("code", "1002", "msg", method.isEmpty() ? "付款码无效" : "金额错误");
        }
        if (payOrder(appid, "third_no", form.get("third_no")) != null) {
            return J.o("code", "1012", "msg", "订单已支付");
        }
        int n = shop.table("PayOrder").rows.size() + 1;
        String now = J.now();
        JsonObject p = J.o("_appid", appid, "third_no", form.get("third_no"), "trade_no", form.get("third_no"),
                "sn", String.format("XQ%s%04d", now.replaceAll("\\D", ""), n), "amount", fen / 100.0,
                "total_amount", fen / 100.0, "coupon_amount", 0.0, "shop_coupon_amount", 0.0,
                "payment_method_name", method, "payment_status", 1, "payment_time", now, "_refunded", 0);
        shop.table("PayOrder").add(p);
        JsonObject a = J.o("code", "0", "msg", "支付成功");
        a.add("data", J.o("sn", J.s(p, "sn"), "third_no", J.s(p, "third_no"), "amount", fen / 100.0));
        return a;
    }

    /** Refunds up to what is left of a paid order (order_no: its sn; money in fen) with the refund password. */
    JsonObject refund(Shop.Row m, Map<String, String> form) {
        Shop.Row p = payOrder(m.s("appid"), "sn", form.get("order_no"));
        long fen;
        try {
            fen = Long.parseLong(form.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            fen = 0;
        }
        if (p == null) {
            return J.o("code", "1001", "msg", "订单不存在");
        }
        if (!J.eq(m.s("refundPassword"), form.get("password"))) {
            return J.o("code", "1016", "msg", "退款密码错误");
        }
        long left = Math.round(p.d("amount") * 100) - J.l(p.data, "_refunded", 0);
        if (left <= 0) {
            return J.o("code", 1017, "msg", "订单已退款");
        }
        if (fen <= 0 || fen > left) {
            return J.o("code", "1018", "msg", "退款金额超过可退金额");
        }
        p.data.addProperty("_refunded", J.l(p.data, "_refunded", 0) + fen);
        return J.o("code", "0", "msg", "退款成功");
    }

    Shop.Row payOrder(String appid, String key, String value) {
        for (Shop.Row p : shop.table("PayOrder").where(key, value)) {
            if (J.eq(p.s("_appid"), appid)) {
                return p;
            }
        }
        return null;
    }

    Shop.Row wmOrder(String appid, String key, String value) {
        for (Shop.Row o : shop.table("WmOrder").where(key, value)) {
            if (J.eq(o.s("_appid"), appid)) {
                return o;
            }
        }
        return null;
    }

    /** An order as sent; one without a date is placed now (so the shop data keeps today's orders). */
    static JsonObject wmOrder(Shop.Row o) {
        if (J.blank(o.s("createDate"))) {
            o.data.addProperty("createDate", J.now());
        }
        return o.out();
    }
}
