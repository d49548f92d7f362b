/*
 * Stand-in for the shop's web server (test support): what the till uploads and asks about its
 * sales. A retail sheet (InsertRetailEntity) is stored once per Id; storing it takes the sold
 * quantities off the stock of its storehouse, books card payments (E: stored value, V: small
 * change, L: points) and the points earned on the member card, and counts service-item use.
 * Recharges change the card balance; cash flows, user logs, shift hand-ins and issued gift
 * tickets are kept. Sheet numbers: the highest number the POS has uploaded for the day.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class SaleFuncs {

    private SaleFuncs() {
    }

    static void register(Funcs f) {
        f.add("InsertRetailEntity", SaleFuncs::insertRetail);
        f.add("InsertXddRetailEntity", SaleFuncs::insertXddRetail);
        f.add("GetNoUploadRetailIds", SaleFuncs::noUploadRetailIds);
        f.add("GetAllPOSTrancing", SaleFuncs::posTracing);
        f.add("GetSheetIdService", (req, c) -> maxSheetId(c.shop.table("Retail"), "Id", req, ""));
        f.add("GetVipPrintService", (req, c) -> maxSheetId(c.shop.table("VipRecharge"), "Id", req, "VR"));
        f.add("NowMaxGiftId", (req, c) -> maxSheetId(c.shop.table("GiftCertificate"), "GiftTicketId", req, ""));
        f.add("InsertVipRechargeEntity", SaleFuncs::insertRecharge);
        f.add("InsertVipCashFlowEntity", SaleFuncs::insertCashFlows);
        f.add("InsertUserLog", SaleFuncs::insertUserLog);
        f.add("saveGiftTicketActivityEntry", SaleFuncs::saveGiftTickets);
        f.add("GiftUseById", SaleFuncs::giftUseById);
        f.add("GetGiftCertificateEntity", SaleFuncs::giftCertificate);
        f.add("InsertPayAndCheckAccountFlowByPos", SaleFuncs::handIn);
        f.add("GetSaleInfo", SaleFuncs::saleInfo);
        f.add("GetRetailEntityById", SaleFuncs::retailById);
        f.add("WcfSearchReturnRetail", SaleFuncs::searchReturnRetail);
        f.add("GetCouponPackageList", SaleFuncs::couponPackages);
        f.add("GetCouponPackageInfo", SaleFuncs::couponPackageInfo);
        f.add("InsertCouponRetail", SaleFuncs::insertCouponRetail);
    }

    // ---------------------------------------------------------------- retail sheets

    static JsonObject insertRetail(JsonObject req, Funcs.Call c) {
        List<JsonObject> heads = J.rows(req, "RetailEntry");
        if (heads.isEmpty() || J.blank(J.s(heads.get(0), "Id"))) {
            return Funcs.fail(1, "零售单为空");
        }
        JsonObject head = heads.get(0);
        String id = J.s(head, "Id");
        if (c.shop.table("Retail").first("Id", id) != null) {
            return Funcs.ok("零售单" + id + "已上传");
        }
        List<JsonObject> entries = J.rows(req, "RetailEntryEntity");
        List<JsonObject> pays = J.rows(req, "RetailPayEntity");
        String check = checkCardPays(c.shop, pays);
        if (check != null) {
            return Funcs.fail(1, check);
        }
        storeRetail(c.shop, head, entries, pays, J.rows(req, "RetailCustomerEntity"), J.rows(req, "VipCashFlowEntity"));
        return Funcs.ok("上传成功");
    }

    /** A card payment needs a card that exists and holds the amount (stored value, small change, points). */
    static String checkCardPays(Shop shop, List<JsonObject> pays) {
        Map<String, Double> need = new LinkedHashMap<>();
        for (JsonObject p : pays) {
            String way = J.s(p, "PayWay");
            if (!"E".equals(way) && !"V".equals(way) && !"L".equals(way)) {
                continue;
            }
            if (J.blank(J.s(p, "CardId"))) {
                continue;
            }
            if (MemberFuncs.vip(shop, J.s(p, "CardId")) == null) {
                return "会员卡不存在：" + J.s(p, "CardId");
            }
            String k = way + "|" + J.s(p, "CardId");
            need.put(k, need.getOrDefault(k, 0.0) + cardAmount(p));
        }
        for (Map.Entry<String, Double> e : need.entrySet()) {
            String[] k = e.getKey().split("\\|", 2);
            Shop.Row v = MemberFuncs.vip(shop, k[1]);
            double have = "E".equals(k[0]) ? v.d("Balance") : "V".equals(k[0]) ? v.d("_smallChange") : v.d("Integral");
            if (e.getValue() > have + 0.005) {
                return "会员卡" + k[1] + "余额不足";
            }
        }
        return null;
    }

    /**
     * What a card payment takes from the card (negative: gives back): stored value takes the
     * card part and the gift part (CardPay + PresentAmt, as the till computes the new balance),
     * else PayAmt; points take PayAmt at the IntegralRate; change lines (SellWay D) give back.
     */
    static double cardAmount(JsonObject p) {
        double amt = J.d(p, "PayAmt");
        double sign = amt < 0 ? -1 : 1;
        if ("E".equals(J.s(p, "PayWay")) && (J.d(p, "CardPay") != 0 || J.d(p, "PresentAmt") != 0)) {
            amt = sign * (Math.abs(J.d(p, "CardPay")) + Math.abs(J.d(p, "PresentAmt")));
        }
        if ("D".equalsIgnoreCase(J.s(p, "SellWay"))) {
            amt = -amt;
        }
        if ("L".equals(J.s(p, "PayWay")) && J.d(p, "IntegralRate") > 0) {
            amt = amt * J.d(p, "IntegralRate");
        }
        return amt;
    }

    static void storeRetail(Shop shop, JsonObject head, List<JsonObject> entries, List<JsonObject> pays,
                            List<JsonObject> customers, List<JsonObject> cashFlows) {
        JsonObject row = Funcs.copy(head);
        for (String k : new String[]{"retailEntryBeanList", "payList", "vipBean", "customerBean"}) {
            row.remove(k);
        }
        row.add("_entries", J.arr(entries));
        row.add("_pays", J.arr(pays));
        row.add("_customers", J.arr(customers));
        row.addProperty("TransFlag", "1");
        shop.table("Retail").add(row);
        String sellWay = J.s(head, "SellWay");
        boolean isReturn = "B".equalsIgnoreCase(sellWay);
        String at = J.s(head, "BranchId");
        for (JsonObject e : entries) {
            double q = J.d(e, "ActualQty") * Stock.factor(e);
            Stock.add(shop, at, J.s(e, "ItemId"), J.s(e, "ColorId"), J.s(e, "SizeId"), isReturn ? Math.abs(q) : -q);
        }
        for (JsonObject p : pays) {
            Shop.Row v = MemberFuncs.vip(shop, J.s(p, "CardId"));
            if (v == null) {
                continue;
            }
            double amt = cardAmount(p);
            switch (J.s(p, "PayWay")) {
                case "E":
                    double present = Math.signum(amt) * Math.abs(J.d(p, "PresentAmt"));
                    MemberFuncs.setBalance(shop, v, v.d("Balance") - amt, v.d("PresentBalance") - present);
                    break;
                case "V":
                    MemberFuncs.setSmallChange(shop, v, v.d("_smallChange") - amt);
                    break;
                case "L":
                    MemberFuncs.addIntegral(shop, v, -amt);
                    break;
                default:
                    break;
            }
        }
        Shop.Row vip = MemberFuncs.vip(shop, J.s(head, "VipId"));
        if (vip != null) {
            vip.data.addProperty("TotalConsAmt", J.round2(vip.d("TotalConsAmt") + J.d(head, "Amount")));
            MemberFuncs.addIntegral(shop, vip, J.d(head, "IntegralFlow"));
        }
        for (JsonObject f : cashFlows) {
            JsonObject flow = Funcs.copy(f);
            if (J.blank(J.s(flow, "SheetId"))) {
                flow.addProperty("SheetId", J.s(head, "Id"));
            }
            addCashFlow(shop, flow);
        }
    }

    /** Stores a member cash flow; a consumption of a service item counts its use. */
    static void addCashFlow(Shop shop, JsonObject flow) {
        flow.addProperty("FlowId", shop.next("VipCashFlow"));
        shop.table("VipCashFlow").add(flow);
        if ("1".equals(J.s(flow, "Type")) && !J.blank(J.s(flow, "ItemId"))) {
            for (Shop.Row r : shop.table("VipConsumeItem").where("VipId", J.s(flow, "VipId"))) {
                if (J.eq(r.s("ItemId"), J.s(flow, "ItemId"))) {
                    r.data.addProperty("UsedCounter", Long.toString(J.l(r.data, "UsedCounter", 0) + J.l(flow, "UseCounter", 0)));
                    break;
                }
            }
        }
    }

    /** Take-away orders: XddRetailEntity / XddRetailEntryEntity, stored like retail sheets. */
    static JsonObject insertXddRetail(JsonObject req, Funcs.Call c) {
        List<JsonObject> heads = J.rows(req, "XddRetailEntity");
        if (heads.isEmpty()) {
            return Funcs.fail(1, "外卖单为空");
        }
        for (JsonObject h : heads) {
            String id = J.blank(J.s(h, "Id")) ? J.s(h, "OrderId") : J.s(h, "Id");
            if (c.shop.table("XddRetail").first("_id", id) != null) {
                continue;
            }
            JsonObject row = Funcs.copy(h);
            row.addProperty("_id", id);
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject e : J.rows(req, "XddRetailEntryEntity")) {
                String sheet = J.blank(J.s(e, "SheetId")) ? J.s(e, "OrderId") : J.s(e, "SheetId");
                if (J.blank(sheet) || sheet.equals(id)) {
                    lines.add(e);
                }
            }
            row.add("_entries", J.arr(lines));
            c.shop.table("XddRetail").add(row);
        }
        return Funcs.ok("上传成功");
    }

    /** The ids of the given retail sheets that the server does not have. */
    static JsonObject noUploadRetailIds(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : J.rows(req, "RetailIds")) {
            String id = J.s(r, "Id");
            if (!J.blank(id) && c.shop.table("Retail").first("Id", id) == null) {
                rows.add(J.o("Id", id));
            }
        }
        return Funcs.table(rows);
    }

    /** Master-data changes after LastDateTime (one row per changed table) and MaxDateTime. */
    static JsonObject posTracing(JsonObject req, Funcs.Call c) {
        String last = J.s(req, "LastDateTime").trim();
        String max = last;
        Set<String> types = new LinkedHashSet<>();
        for (Shop.Trace t : c.shop.traces) {
            if (last.isEmpty() || t.time.compareTo(last) > 0) {
                types.add(t.tranType);
                max = t.time.compareTo(max) > 0 ? t.time : max;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String t : types) {
            rows.add(J.o("TranType", t, "Func", "A"));
        }
        JsonObject a = Funcs.table(rows);
        a.addProperty("MaxDateTime", max);
        return a;
    }

    /**
     * The highest sheet number uploaded by a POS on a day: numbers made of an optional letter
     * prefix, SystemId, nowDate, PosId and a four-digit serial ("" when there is none yet).
     */
    static JsonObject maxSheetId(Shop.Table table, String field, JsonObject req, String prefix) {
        String head = J.s(req, "SystemId") + J.s(req, "nowDate") + J.s(req, "PosId").trim();
        Pattern p = Pattern.compile((prefix.isEmpty() ? "[A-Za-z]{0,2}" : Pattern.quote(prefix))
                + Pattern.quote(head) + "\\d{4}");
        String max = "";
        for (Shop.Row r : table.rows) {
            String id = r.s(field).trim();
            if (p.matcher(id).matches() && id.compareTo(max) > 0) {
                max = id;
            }
        }
        JsonObject o = Funcs.ok();
        o.addProperty("SheetId", max);
        return o;
    }

    // ---------------------------------------------------------------- members' money

    /**
     * Recharge sheets (VipRechargeEntity rows with their VipRechargeEntryEntity payments): the
     * card balance changes by Amount, the gift balance by PresentAmt; a scheme that names a
     * service item gives its counters, one that gives points adds them.
     */
    static JsonObject insertRecharge(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        List<JsonObject> heads = J.rows(req, "VipRechargeEntity");
        if (heads.isEmpty()) {
            return Funcs.fail(1, "充值单为空");
        }
        for (JsonObject h : heads) {
            if (MemberFuncs.vip(shop, J.s(h, "VipId")) == null) {
                return Funcs.fail(1, "会员卡不存在：" + J.s(h, "VipId"));
            }
        }
        List<JsonObject> entries = J.rows(req, "VipRechargeEntryEntity");
        for (JsonObject h : heads) {
            String id = J.s(h, "Id");
            if (J.blank(id) || shop.table("VipRecharge").first("Id", id) != null) {
                continue;
            }
            JsonObject row = Funcs.copy(h);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject e : entries) {
                if (J.eq(J.s(e, "SheetId"), id)) {
                    mine.add(e);
                }
            }
            row.add("_entries", J.arr(mine));
            row.addProperty("TransFlag", 1);
            shop.table("VipRecharge").add(row);
            Shop.Row v = MemberFuncs.vip(shop, J.s(h, "VipId"));
            MemberFuncs.setBalance(shop, v, v.d("Balance") + J.d(h, "Amount"), v.d("PresentBalance") + J.d(h, "PresentAmt"));
            applyScheme(shop, v, h);
        }
        return Funcs.ok("充值成功");
    }

    static void applyScheme(Shop shop, Shop.Row v, JsonObject recharge) {
        String schemeId = J.s(recharge, "RechargeSchemeId");
        if (J.blank(schemeId)) {
            return;
        }
        double sign = J.d(recharge, "Amount") < 0 ? -1 : 1;
        for (Shop.Row s : shop.table("RechargeSchemeManage").where("SchemeId", schemeId)) {
            if (!J.blank(s.s("ItemId")) && J.l(s.data, "UseCounter", 0) > 0) {
                Shop.Row item = shop.table("Item").first("Id", s.s("ItemId"));
                Shop.Row counter = null;
                for (Shop.Row r : shop.table("VipConsumeItem").where("VipId", v.s("Id"))) {
                    if (J.eq(r.s("ItemId"), s.s("ItemId")) && J.eq(r.s("RechargeSchemeId"), schemeId)) {
                        counter = r;
                    }
                }
                if (counter == null) {
                    counter = shop.table("VipConsumeItem").add(J.o("VipId", v.s("Id"), "ItemId", s.s("ItemId"),
                            "ItemName", item == null ? "" : item.s("Name"), "RechargeSchemeId", schemeId,
                            "TotalCounter", "0", "UsedCounter", "0", "BeginDate", J.today(),
                            "EndDate", s.s("EndDate"), "ActualPrice", item == null ? 0.0 : item.d("RetailPrice")));
                }
                long total = J.l(counter.data, "TotalCounter", 0) + (long) (sign * J.l(s.data, "UseCounter", 0));
                counter.data.addProperty("TotalCounter", Long.toString(Math.max(0, total)));
            }
            if (s.d("PresentIntegral") > 0) {
                MemberFuncs.addIntegral(shop, v, sign * s.d("PresentIntegral"));
            }
            break;
        }
    }

    static JsonObject insertCashFlows(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = J.rows(req, "VipCashFlowEntity");
        if (rows.isEmpty()) {
            return Funcs.fail(1, "会员流水为空");
        }
        for (JsonObject r : rows) {
            if (MemberFuncs.vip(c.shop, J.s(r, "VipId")) == null) {
                return Funcs.fail(1, "会员卡不存在：" + J.s(r, "VipId"));
            }
        }
        for (JsonObject r : rows) {
            JsonObject flow = Funcs.copy(r);
            flow.addProperty("TransFlag", "1");
            addCashFlow(c.shop, flow);
        }
        return Funcs.ok("上传成功");
    }

    static JsonObject insertUserLog(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = J.rows(req, "UserLogEntity");
        for (JsonObject r : rows) {
            JsonObject log = Funcs.copy(r);
            log.addProperty("BranchId", J.s(req, "BranchId"));
            c.shop.table("UserLog").add(log);
        }
        return Funcs.ok("上传" + rows.size() + "条日志");
    }

    /** Gift tickets the till gave out (GiftTicketActivityEntry rows) become usable certificates. */
    static JsonObject saveGiftTickets(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = J.rows(req, "GiftTicketActivityEntry");
        if (rows.isEmpty()) {
            return Funcs.fail(1, "礼券为空");
        }
        for (JsonObject r : rows) {
            if (c.shop.table("GiftTicketCls").first("Id", J.s(r, "GiftTicketClsId")) == null) {
                return Funcs.fail(1, "礼券类别不存在：" + J.s(r, "GiftTicketClsId"));
            }
        }
        for (JsonObject r : rows) {
            if (c.shop.table("GiftCertificate").first("GiftTicketId", J.s(r, "GiftTicketId")) != null) {
                continue;
            }
            JsonObject t = certificate(c.shop, J.s(r, "GiftTicketClsId"), J.s(r, "GiftTicketId"), J.s(r, "VipId"),
                    J.s(r, "Sheetid"), J.s(r, "GiftBeginDate"), J.s(r, "GiftEndDate"));
            c.shop.table("GiftCertificate").add(t);
        }
        return Funcs.ok("上传成功");
    }

    static String isoDate(String d, String time) {
        String day = J.day(d);
        if (day.isEmpty()) {
            return "";
        }
        String t = d.trim().length() > 11 ? d.trim().substring(11) : time;
        return day + "T" + (t.length() == 5 ? t + ":00" : t);
    }

    /** A gift certificate of a class (CouponInfoResBean fields), issued (Status "1"). */
    static JsonObject certificate(Shop shop, String clsId, String ticketId, String vipId, String sheetId,
                                  String begin, String end) {
        Shop.Row cls = shop.table("GiftTicketCls").first("Id", clsId);
        if (J.blank(begin)) {
            begin = J.today();
        }
        if (J.blank(end)) {
            end = String.valueOf(Integer.parseInt(J.today().substring(0, 4)) + 1) + J.today().substring(4);
        }
        return J.o("id", ticketId, "GiftTicketId", ticketId, "FlowId", Long.toString(shop.next("GiftCertificateFlow")),
                "GiftTicketClsId", clsId, "GiftTicketType", cls == null ? "" : cls.s("GiftTicketType"),
                "ParValue", cls == null ? 0.0 : cls.d("ParValue"), "ShresholdAmt", cls == null ? 0.0 : cls.d("ShresholdAmt"),
                "PresentItem", cls == null ? "" : cls.s("PresentItem"), "PresentBarcode", cls == null ? "" : cls.s("PresentBarcode"),
                "MostUseSheets", 1.0, "ItemLimitFlag", "0", "ItemIds", "", "ItemBrandLimitFlag", "0", "ItemBrandIds", "",
                "ItemClsLimitFlag", "0", "ItemClsIds", "", "BranchFlag", "0", "BranchIds", "", "PromotionFlag", "0",
                "ChooseNum", "1", "Status", "1", "VipId", vipId, "SheetId", sheetId,
                "GiftBeginDate", isoDate(begin, "00:00:00"), "GiftEndDate", isoDate(end, "23:59:59"));
    }

    /** Issues a new certificate of a class to a card and returns it. */
    static JsonObject issueTicket(Shop shop, String clsId, String vipId, String sheetId) {
        String id = "GT" + J.today().replace("-", "") + String.format("%05d", shop.next("GiftTicket"));
        JsonObject t = certificate(shop, clsId, id, vipId, sheetId, "", "");
        shop.table("GiftCertificate").add(t);
        return t;
    }

    /** A gift certificate by number, both as the answer itself and as its one row. */
    static JsonObject giftCertificate(JsonObject req, Funcs.Call c) {
        String no = J.s(req, "GiftCardNo").trim();
        Shop.Row t = c.shop.table("GiftCertificate").first("GiftTicketId", no);
        if (t == null) {
            return Funcs.fail(1, "未找到礼券");
        }
        JsonObject o = Funcs.table(Funcs.one(t.out()));
        JsonObject single = t.out();
        for (String k : single.keySet()) {
            o.add(k, single.get(k));
        }
        o.addProperty("status", 0);
        o.addProperty("msg", "");
        return o;
    }

    /**
     * Uses gift certificates for a sheet (GiftList.row[].CardId): 1 when one is unknown, 3 when
     * one is not usable (not issued, used, expired or not valid at this branch).
     */
    static JsonObject giftUseById(JsonObject req, Funcs.Call c) {
        List<Shop.Row> use = new ArrayList<>();
        for (JsonObject g : J.rows(req, "GiftList")) {
            Shop.Row t = c.shop.table("GiftCertificate").first("GiftTicketId", J.s(g, "CardId"));
            if (t == null) {
                return Funcs.fail(1, "礼券不存在：" + J.s(g, "CardId"));
            }
            boolean expired = J.day(t.s("GiftEndDate")).compareTo(J.today()) < 0
                    || J.day(t.s("GiftBeginDate")).compareTo(J.today()) > 0;
            boolean branchOk = !"1".equals(t.s("BranchFlag")) || SyncFuncs.listed(t.s("BranchIds"), J.s(req, "BranchId"));
            if (!"1".equals(t.s("Status")) || expired || !branchOk) {
                return Funcs.fail(3, "礼券不可用：" + J.s(g, "CardId"));
            }
            use.add(t);
        }
        if (use.isEmpty()) {
            return Funcs.fail(1, "未指定礼券");
        }
        for (Shop.Row t : use) {
            t.data.addProperty("Status", "2");
            t.data.addProperty("UseSheetId", J.s(req, "SheetId"));
            t.data.addProperty("UseDate", J.now());
        }
        return Funcs.ok("礼券已使用");
    }

    /** Cash hand-in of a shift (PayAndCheckAccountFlowEntity list). */
    static JsonObject handIn(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = J.list(req, "PayAndCheckAccountFlowEntity");
        if (rows.isEmpty()) {
            return Funcs.fail(1, "缴款数据为空");
        }
        for (JsonObject r : rows) {
            JsonObject row = Funcs.copy(r);
            row.addProperty("FlowId", c.shop.next("PayAndCheckAccountFlow"));
            row.addProperty("CheckAccountFlag", "0");
            c.shop.table("PayAndCheckAccountFlow").add(row);
        }
        return Funcs.ok("缴款成功");
    }

    static JsonObject retailHead(Shop.Row r) {
        JsonObject o = r.out();
        o.addProperty("TransFlag", "1");
        return o;
    }

    /** Retail sheets of a branch (its storehouses included) and span, a page at a time, with their lines. */
    static JsonObject saleInfo(JsonObject req, Funcs.Call c) {
        String branch = J.s(req, "BranchId");
        String sheet = J.s(req, "SheetId").trim();
        List<Shop.Row> found = new ArrayList<>();
        for (Shop.Row r : c.shop.table("Retail").rows) {
            String at = r.s("BranchId");
            Shop.Row b = c.shop.table("Branch").first("Id", at);
            boolean mine = J.blank(branch) || J.eq(at, branch) || (b != null && J.eq(b.s("ParentId"), branch))
                    || J.eq(r.s("OperBranchId"), branch);
            if (!mine || (!sheet.isEmpty() && !r.s("Id").contains(sheet))) {
                continue;
            }
            if (!J.inSpan(r.s("OperDate"), J.s(req, "BeginDate"), J.s(req, "EndDate"))) {
                continue;
            }
            found.add(r);
        }
        found.sort((a, b) -> b.s("OperDate").compareTo(a.s("OperDate")));
        int size = (int) Math.max(1, J.l(req, "PageSize", 20));
        int page = (int) Math.max(1, J.l(req, "CurrentPage", 1));
        List<JsonObject> heads = new ArrayList<>();
        List<JsonObject> lines = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            heads.add(retailHead(found.get(i)));
            lines.addAll(J.list(found.get(i).data, "_entries"));
        }
        return Funcs.tables(heads, lines);
    }

    static JsonObject retailById(JsonObject req, Funcs.Call c) {
        Shop.Row r = c.shop.table("Retail").first("Id", J.s(req, "SheetId"));
        if (r == null) {
            return Funcs.fail(1, "零售单不存在：" + J.s(req, "SheetId"));
        }
        return Funcs.tables(Funcs.one(retailHead(r)), J.list(r.data, "_entries"), J.list(r.data, "_pays"));
    }

    /**
     * A sold sheet looked up for a return: its lines (ReturnRetailBean) with the quantity
     * already returned by return sheets that name it (VoucherId), and its payments.
     */
    static JsonObject searchReturnRetail(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row r = shop.table("Retail").first("Id", J.s(req, "RTSheetId"));
        if (r == null || "B".equalsIgnoreCase(r.s("SellWay"))) {
            return Funcs.fail(1, "原零售单不存在：" + J.s(req, "RTSheetId"));
        }
        Map<String, Double> returned = new LinkedHashMap<>();
        for (Shop.Row x : shop.table("Retail").where("VoucherId", r.s("Id"))) {
            if ("B".equalsIgnoreCase(x.s("SellWay"))) {
                for (JsonObject e : J.list(x.data, "_entries")) {
                    String k = J.s(e, "ItemId") + "|" + J.s(e, "ColorId") + "|" + J.s(e, "SizeId");
                    returned.put(k, returned.getOrDefault(k, 0.0) + Math.abs(J.d(e, "ActualQty")));
                }
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject e : J.list(r.data, "_entries")) {
            Shop.Row item = shop.table("Item").first("Id", J.s(e, "ItemId"));
            Shop.Row unit = item == null ? null : shop.table("Unit").first("Id", item.s("UnitId"));
            String k = J.s(e, "ItemId") + "|" + J.s(e, "ColorId") + "|" + J.s(e, "SizeId");
            Shop.Row color = shop.table("ClothesColor").first("Id", J.s(e, "ColorId"));
            Shop.Row size = shop.table("ClothesSize").first("Id", J.s(e, "SizeId"));
            lines.add(J.o("sheetId", r.s("Id"), "vipid", r.s("VipId"), "isHasVip", J.blank(r.s("VipId")) ? "0" : "1",
                    "FlowId", J.l(e, "FlowId", 0), "ItemId", J.s(e, "ItemId"), "ItemName", item == null ? "" : item.s("Name"),
                    "Barcode", J.s(e, "ItemBarcode"), "UnitName", unit == null ? "" : unit.s("Name"),
                    "ActualPrice", J.d(e, "ActualPrice"), "ActualQty", J.d(e, "ActualQty"),
                    "OriginalPrice", J.d(e, "OriginalPrice"), "Amount", J.d(e, "SubAmt"),
                    "ReturnActualQty", returned.getOrDefault(k, 0.0), "IsReturnAmt", 0.0,
                    "Sellway", r.s("SellWay"), "IntegralFlow", r.d("IntegralFlow"),
                    "PromotionFlag", J.s(e, "PromotionFlag"), "promotionsheet", J.s(e, "PromotionSheet"),
                    "AssistantId", J.s(e, "AssistantId"), "PickUpType", J.s(e, "PickUpType"),
                    "CsColorId", J.s(e, "ColorId"), "CsSizeId", J.s(e, "SizeId"),
                    "ColorName", color == null ? "" : color.s("Name"), "SizeName", size == null ? "" : size.s("Name"),
                    "ColSize", (color == null ? "" : color.s("Name")) + (size == null ? "" : size.s("Name")),
                    "POSDiscountFlag", item == null ? "" : item.s("POSDiscountFlag"),
                    "POSBargainingFlag", item == null ? "" : item.s("POSBargainingFlag"),
                    "POSSwapFlag", item == null ? "" : item.s("POSSwapFlag"), "IndentState", ""));
        }
        return Funcs.tables(lines, J.list(r.data, "_pays"));
    }

    // ---------------------------------------------------------------- coupon packages

    static JsonObject couponPackages(JsonObject req, Funcs.Call c) {
        String in = J.s(req, "InputStr").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row p : c.shop.table("CouponPackage").rows) {
            if (!"1".equals(p.s("ApproveFlag")) || !J.inDays(J.today(), p.s("BeginDate"), p.s("EndDate"))) {
                continue;
            }
            if (!J.blank(p.s("_branchIds")) && !SyncFuncs.listed(p.s("_branchIds"), J.s(req, "BranchId"))) {
                continue;
            }
            if (!J.blank(p.s("_vipClsIds")) && !SyncFuncs.listed(p.s("_vipClsIds"), J.s(req, "VipClsId"))) {
                continue;
            }
            if (!in.isEmpty() && !p.s("Id").contains(in) && !p.s("Name").contains(in)) {
                continue;
            }
            rows.add(p.out());
        }
        return Funcs.table(rows);
    }

    static List<String> quotedIds(String ids) {
        List<String> out = new ArrayList<>();
        for (String s : ids.split(",")) {
            String t = s.trim().replace("'", "");
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonObject couponPackageInfo(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : quotedIds(J.s(req, "SheetIds"))) {
            rows.addAll(Funcs.out(c.shop.table("CouponPackageEntry").where("SheetId", id)));
        }
        return Funcs.table(rows);
    }

    /** Sells coupon packages to a card: issues their tickets, books card payments. */
    static JsonObject insertCouponRetail(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row v = MemberFuncs.vip(shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        List<JsonObject> lines = J.rows(req, "CouponRetailEntry");
        if (lines.isEmpty()) {
            return Funcs.fail(1, "未选择券包");
        }
        for (JsonObject l : lines) {
            if (shop.table("CouponPackage").first("Id", J.s(l, "PackageId")) == null) {
                return Funcs.fail(1, "券包不存在：" + J.s(l, "PackageId"));
            }
        }
        List<JsonObject> pays = J.rows(req, "CouponRetailPay");
        String check = checkCardPays(shop, pays);
        if (check != null) {
            return Funcs.fail(1, check);
        }
        String sheetId = "CP" + J.today().replace("-", "") + String.format("%04d", shop.next("CouponRetail"));
        List<String> issued = new ArrayList<>();
        for (JsonObject l : lines) {
            long packages = Math.max(1, J.l(l, "PackageQty", 1));
            for (Shop.Row e : shop.table("CouponPackageEntry").where("SheetId", J.s(l, "PackageId"))) {
                long n = packages * Math.max(1, J.l(e.data, "Num", 1));
                for (long i = 0; i < n; i++) {
                    issued.add(J.s(issueTicket(shop, e.s("clsId"), v.s("Id"), sheetId), "GiftTicketId"));
                }
            }
        }
        for (JsonObject p : pays) {
            JsonObject pay = Funcs.copy(p);
            if (J.blank(J.s(pay, "CardId"))) {
                continue;
            }
            Shop.Row card = MemberFuncs.vip(shop, J.s(pay, "CardId"));
            double amt = cardAmount(pay);
            if ("E".equals(J.s(pay, "PayWay"))) {
                MemberFuncs.setBalance(shop, card, card.d("Balance") - amt, card.d("PresentBalance"));
            } else if ("L".equals(J.s(pay, "PayWay"))) {
                MemberFuncs.addIntegral(shop, card, -amt);
            }
        }
        JsonObject row = Funcs.copy(req);
        row.addProperty("Id", sheetId);
        row.add("_tickets", J.GSON.toJsonTree(issued));
        shop.table("CouponRetail").add(row);
        JsonObject o = Funcs.ok("券包购买成功");
        o.addProperty("SheetId", sheetId);
        o.addProperty("CouponInfos", String.join(",", issued));
        return o;
    }

}
