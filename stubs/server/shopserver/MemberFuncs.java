/*
 * Stand-in for the shop's web server (test support): member (Vip) lookups and the member
 * operations that change a card on the server: card issue, recharge checks, rewards, password, card change,
 * small change, points exchange, paid membership, member tickets, day/month purchase limits and
 * the times-card (counter) functions.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MemberFuncs {

    private MemberFuncs() {
    }

    static void register(Funcs f) {
        f.add("GetVipByInputStr", MemberFuncs::vipByInputStr);
        f.add("GetVipEncryptBalanceInfo", MemberFuncs::encryptBalanceInfo);
        f.add("GetVipConsumeItem", MemberFuncs::consumeItems);
        f.add("isFirstDeposit", MemberFuncs::isFirstDeposit);
        f.add("ValidateUnDepositItem", MemberFuncs::validateUnDepositItem);
        f.add("InsertVipCashFlowAndUpdateBalance", MemberFuncs::cashFlowAndBalance);
        f.add("ChangeVipPwd", MemberFuncs::changeVipPwd);
        f.add("ChangeVipCard", MemberFuncs::changeVipCard);
        f.add("ReturnSmallChangeByVipId", MemberFuncs::returnSmallChange);
        f.add("GetMaxPresentAmt", MemberFuncs::maxPresentAmt);
        f.add("GetVipIntegralChange", (req, c) -> giftItems(req, c, false));
        f.add("GetGiftByIntegralExchange", (req, c) -> giftItems(req, c, true));
        f.add("IntegralExchange", MemberFuncs::integralExchange);
        f.add("GetGiftTicket", MemberFuncs::vipTickets);
        f.add("UploadPaidVip", MemberFuncs::uploadPaidVip);
        f.add("OpenVipCard", MemberFuncs::openVipCard);
        f.add("GetVipDayMonthRetailNum", MemberFuncs::dayMonthRetailNum);
        f.add("GetVipDayMonthRetailNumList", MemberFuncs::dayMonthRetailNumList);
        CounterFuncs.register(f);
    }

    // ---------------------------------------------------------------- member rows

    static Shop.Row vip(Shop shop, String id) {
        return J.blank(id) ? null : shop.table("Vip").first("Id", id.trim());
    }

    /** Sets balance and gift balance of a card (and their encrypted form) and restamps it. */
    static void setBalance(Shop shop, Shop.Row v, double balance, double present) {
        v.data.addProperty("Balance", J.round2(balance));
        v.data.addProperty("PresentBalance", J.round2(present));
        v.data.addProperty("EncryptBalance", DesMirror.encrypt(J.money(balance)));
        shop.table("Vip").touch(v);
    }

    static void addIntegral(Shop shop, Shop.Row v, double delta) {
        v.data.addProperty("Integral", J.round2(v.d("Integral") + delta));
        if (delta > 0) {
            v.data.addProperty("TotalIntegral", J.round2(v.d("TotalIntegral") + delta));
        }
        shop.table("Vip").touch(v);
    }

    static void setSmallChange(Shop shop, Shop.Row v, double amount) {
        v.data.addProperty("_smallChange", J.round2(amount));
        shop.table("Vip").touch(v);
    }

    /** A card as VipMEntityBean (the member lookup answer). */
    static JsonObject entity(Shop shop, Shop.Row v) {
        JsonObject o = v.out();
        Shop.Row cls = shop.table("VipCls").first("Id", v.s("VipClsId"));
        Shop.Row branch = shop.table("Branch").first("Id", v.s("BranchId"));
        o.addProperty("VipId", v.s("Id"));
        o.addProperty("Other3", v.s("_openId"));
        o.addProperty("VipClsName", cls == null ? "" : cls.s("Name"));
        o.addProperty("VipClsCardFlag", cls == null ? "" : cls.s("VipClsCardFlag"));
        o.addProperty("PaidFlag", cls == null ? "" : cls.s("PaidFlag"));
        o.addProperty("VipFee", cls == null ? "" : cls.s("VipFee"));
        o.addProperty("Validity", cls == null ? "" : cls.s("Validity"));
        if (cls != null) {
            o.add("Mode", cls.out());
        }
        o.addProperty("BranchName", branch == null ? "" : branch.s("Name"));
        o.addProperty("StatusName", SetupFuncs.dict(shop, "VipStatus", v.s("Status")));
        o.addProperty("CardFlagName", SetupFuncs.dict(shop, "CardFlag", v.s("CardFlag")));
        o.addProperty("EncryptBalance", DesMirror.encrypt(J.money(v.d("Balance"))));
        o.addProperty("SmallChange", DesMirror.encrypt(J.money(v.d("_smallChange"))));
        o.addProperty("VipCreditBranchGrantFlag",
                shop.table("VipCreditBranchGrant").where("VipId", v.s("Id")).isEmpty() ? "0" : "1");
        double consTimes = 0;
        String last = "";
        for (Shop.Row r : shop.table("Retail").where("VipId", v.s("Id"))) {
            consTimes++;
            last = r.s("OperDate").compareTo(last) > 0 ? r.s("OperDate") : last;
        }
        o.addProperty("TotalConsTimes", consTimes);
        o.addProperty("LastConsumeDate", last);
        return o;
    }

    /** Cards whose number, mobile, serial number, IC id or name equals the input text. */
    static JsonObject vipByInputStr(JsonObject req, Funcs.Call c) {
        String in = J.s(req, "inputStr").trim();
        if (in.isEmpty()) {
            return Funcs.fail(1, "请输入会员卡号或手机号");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row v : c.shop.table("Vip").rows) {
            if (in.equalsIgnoreCase(v.s("Id")) || in.equals(v.s("Mobile")) || in.equals(v.s("Sn"))
                    || in.equals(v.s("TradeId")) || in.equals(v.s("Name"))) {
                rows.add(entity(c.shop, v));
            }
        }
        return Funcs.table(rows);
    }

    /** Balances of the cards named in VipIds.row[].VipId (GetVipBalanceRespBean). */
    static JsonObject encryptBalanceInfo(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : J.rows(req, "VipIds")) {
            Shop.Row v = vip(c.shop, J.s(r, "VipId"));
            if (v == null) {
                return Funcs.fail(1, "会员卡不存在：" + J.s(r, "VipId"));
            }
            rows.add(J.o("Id", v.s("Id"), "VipId", v.s("Id"), "Balance", v.d("Balance"),
                    "PresentBalance", v.d("PresentBalance"), "EncryptBalance", DesMirror.encrypt(J.money(v.d("Balance"))),
                    "CardFlag", v.s("CardFlag"), "LastTime", J.now(),
                    "SmallChange", DesMirror.encrypt(J.money(v.d("_smallChange")))));
        }
        if (rows.isEmpty()) {
            return Funcs.fail(1, "未指定会员卡");
        }
        return Funcs.table(rows);
    }

    /** Service-item counters a card holds (bought with recharge schemes that name an item). */
    static JsonObject consumeItems(JsonObject req, Funcs.Call c) {
        String vipId = J.s(req, "VipId");
        if (vip(c.shop, vipId) == null) {
            return Funcs.fail(1, "会员卡不存在：" + vipId);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row r : c.shop.table("VipConsumeItem").where("VipId", vipId)) {
            JsonObject o = r.out();
            o.addProperty("RemainCounter", Long.toString(J.l(r.data, "TotalCounter", 0) - J.l(r.data, "UsedCounter", 0)));
            rows.add(o);
        }
        return Funcs.table(rows);
    }

    static JsonObject isFirstDeposit(JsonObject req, Funcs.Call c) {
        String vipId = J.s(req, "VipId");
        if (vip(c.shop, vipId) == null) {
            return Funcs.fail(1, "会员卡不存在：" + vipId);
        }
        for (Shop.Row r : c.shop.table("VipRecharge").where("VipId", vipId)) {
            if (r.d("Amount") > 0) {
                return Funcs.fail(1, "该会员已充值过");
            }
        }
        return Funcs.ok("首次充值");
    }

    /**
     * A scheme recharge may be reversed only when the card holds a recharge with that scheme and
     * none of the service counters it gave have been used.
     */
    static JsonObject validateUnDepositItem(JsonObject req, Funcs.Call c) {
        String vipId = J.s(req, "VipId");
        String scheme = J.s(req, "SchemeId");
        boolean found = false;
        for (Shop.Row r : c.shop.table("VipRecharge").where("VipId", vipId)) {
            if (J.eq(r.s("RechargeSchemeId"), scheme) && r.d("Amount") > 0) {
                found = true;
            }
        }
        if (!found) {
            return Funcs.fail(1, "该会员没有此套餐的充值记录，不能反充");
        }
        for (Shop.Row r : c.shop.table("VipConsumeItem").where("VipId", vipId)) {
            if (J.eq(r.s("RechargeSchemeId"), scheme) && J.l(r.data, "UsedCounter", 0) > 0) {
                return Funcs.fail(1, "套餐项目已使用，不能反充");
            }
        }
        return Funcs.ok();
    }

    /** Writes one cash-flow row and changes the balance by its amount (introducer reward). */
    static JsonObject cashFlowAndBalance(JsonObject req, Funcs.Call c) {
        Shop.Row v = vip(c.shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        double amt = J.d(req, "AcqtualAmt");
        double balance = v.d("Balance") + amt;
        setBalance(c.shop, v, balance, v.d("PresentBalance") + J.d(req, "PresentAmt"));
        JsonObject flow = J.o("VipId", v.s("Id"), "AcqtualAmt", amt, "PayAmt", J.d(req, "PayAmt"),
                "PresentAmt", J.d(req, "PresentAmt"), "BalanceAmt", J.round2(balance), "Type", J.s(req, "Type"),
                "OperId", J.s(req, "OperId"), "OperDate", J.now(), "BranchId", J.s(req, "BranchId"),
                "Memo", J.s(req, "Memo"), "SheetId", J.s(req, "SheetId"), "UseCounter", J.l(req, "UseCounter", 0));
        SaleFuncs.addCashFlow(c.shop, flow);
        return Funcs.ok();
    }

    static JsonObject changeVipPwd(JsonObject req, Funcs.Call c) {
        Shop.Row v = vip(c.shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        v.data.addProperty("Password", J.s(req, "newPW"));
        v.data.remove("_password");
        c.shop.table("Vip").touch(v);
        return Funcs.ok("密码修改成功");
    }

    /**
     * Moves balance, points and small change from the old card to a new card that is made but
     * not issued (status 1) or recovered (5); the new card goes into use (2), the old one is
     * recovered (5). The fee (Poundage) is booked as a cash flow of type "H".
     */
    static JsonObject changeVipCard(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row old = vip(shop, J.s(req, "OldVipId"));
        Shop.Row neu = vip(shop, J.s(req, "NewVipId"));
        if (old == null || neu == null) {
            return Funcs.fail(1, "会员卡不存在");
        }
        if (old == neu) {
            return Funcs.fail(1, "新卡与旧卡相同");
        }
        if (!"1".equals(neu.s("Status")) && !"5".equals(neu.s("Status"))) {
            return Funcs.fail(1, "新卡状态不能换卡");
        }
        for (String k : new String[]{"Integral", "TotalIntegral", "TotalConsAmt", "Deposit"}) {
            neu.data.addProperty(k, J.round2(neu.d(k) + old.d(k)));
            old.data.addProperty(k, 0.0);
        }
        for (String k : new String[]{"Name", "Mobile", "Sex", "Birthday", "Addr", "IdentityCardId", "Email", "Password"}) {
            if (J.blank(neu.s(k))) {
                neu.data.add(k, old.data.get(k) == null ? null : old.data.get(k).deepCopy());
            }
        }
        neu.data.addProperty("_smallChange", J.round2(neu.d("_smallChange") + old.d("_smallChange")));
        old.data.addProperty("_smallChange", 0.0);
        setBalance(shop, neu, neu.d("Balance") + old.d("Balance"), neu.d("PresentBalance") + old.d("PresentBalance"));
        setBalance(shop, old, 0, 0);
        neu.data.addProperty("Status", "2");
        neu.data.addProperty("SendDate", J.now());
        old.data.addProperty("Status", "5");
        double fee = J.d(req, "Poundage");
        SaleFuncs.addCashFlow(shop, J.o("VipId", neu.s("Id"), "AcqtualAmt", 0.0, "PayAmt", fee, "PresentAmt", 0.0,
                "BalanceAmt", neu.d("Balance"), "Type", "H", "OperId", J.s(req, "OperId"), "OperDate", J.now(),
                "BranchId", J.s(req, "BranchId"), "Memo", "换卡：" + old.s("Id") + "->" + neu.s("Id"),
                "SheetId", "", "UseCounter", 0));
        return Funcs.ok("换卡成功");
    }

    /** Pays out (part of) a card's small change; the rest stays on the card. */
    static JsonObject returnSmallChange(JsonObject req, Funcs.Call c) {
        Shop.Row v = vip(c.shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        double amt = J.d(req, "SmallChange");
        if (amt <= 0) {
            return Funcs.fail(1, "退还金额必须大于0");
        }
        if (amt > v.d("_smallChange") + 1e-9) {
            return Funcs.fail(1, "退还金额超过电子零钱余额");
        }
        setSmallChange(c.shop, v, v.d("_smallChange") - amt);
        SaleFuncs.addCashFlow(c.shop, J.o("VipId", v.s("Id"), "AcqtualAmt", -amt, "PayAmt", -amt, "PresentAmt", 0.0,
                "BalanceAmt", v.d("_smallChange"), "Type", "V", "OperId", J.s(req, "OperId"), "OperDate", J.now(),
                "BranchId", J.s(req, "BranchId"), "Memo", "退电子零钱", "SheetId", "", "UseCounter", 0));
        return Funcs.ok("退还成功");
    }

    /** The gift balance a sale may use: at most the card's gift balance and the sale amount. */
    static JsonObject maxPresentAmt(JsonObject req, Funcs.Call c) {
        Shop.Row v = vip(c.shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        double amount = Math.max(0, J.d(req, "Amount"));
        double rate = c.shop.settings.has("giftAmountUseRate") ? J.d(c.shop.settings, "giftAmountUseRate") : 1;
        JsonObject o = Funcs.ok();
        o.addProperty("MaxPresentAmt", J.round2(Math.min(v.d("PresentBalance"), amount * rate)));
        o.addProperty("GiftAmountUse_Type", c.shop.setting("giftAmountUseType"));
        return o;
    }

    /** Points-exchange gifts of the branch and member class, optionally filtered. */
    static JsonObject giftItems(JsonObject req, Funcs.Call c, boolean filtered) {
        Shop shop = c.shop;
        Shop.Row v = vip(shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        String branch = J.s(req, "BranchId");
        String cls = J.blank(J.s(req, "VipClsId")) ? v.s("VipClsId") : J.s(req, "VipClsId");
        String in = J.s(req, "inputStr").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row g : shop.table("IntegralGift").rows) {
            if (!J.blank(g.s("BranchId")) && !J.blank(branch) && !SyncFuncs.listed(g.s("BranchId"), branch)) {
                continue;
            }
            if (!J.blank(g.s("_vipClsIds")) && !SyncFuncs.listed(g.s("_vipClsIds"), cls)) {
                continue;
            }
            if (filtered) {
                if (!J.blank(J.s(req, "ItemClsId")) && !g.s("ItemClsId").startsWith(J.s(req, "ItemClsId"))) {
                    continue;
                }
                if (!J.blank(J.s(req, "ItemBrandId")) && !J.eq(g.s("ItemBrandId"), J.s(req, "ItemBrandId"))) {
                    continue;
                }
                if (!in.isEmpty() && !g.s("ItemId").contains(in) && !g.s("Barcode").contains(in) && !g.s("ItemName").contains(in)) {
                    continue;
                }
                if (J.d(req, "Integral") > 0 && g.d("Integral") > J.d(req, "Integral")) {
                    continue;
                }
            }
            JsonObject o = g.out();
            if (filtered && !J.blank(g.s("ItemId"))) {
                o.addProperty("Id", g.s("ItemId")); // the picker's goods rows carry the item's id
            }
            rows.add(o);
        }
        return Funcs.table(rows);
    }

    /**
     * Exchanges points for gifts: the card must hold the points; the gifts' stock (_stock; ItemQty
     * is the quantity one exchange gives) goes down; gifts that are gift tickets (_giftTicketClsId) are issued to the card.
     */
    static JsonObject integralExchange(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row v = vip(shop, J.s(req, "VipId"));
        if (v == null) {
            return Funcs.fail(1, "会员卡不存在：" + J.s(req, "VipId"));
        }
        List<JsonObject> lines = J.rows(req, "IntegralExchangeEntryEntity");
        double need = 0;
        for (JsonObject l : lines) {
            Shop.Row g = shop.table("IntegralGift").first("ItemId", J.s(l, "ItemId"));
            if (g == null) {
                return Funcs.fail(1, "兑换商品不存在：" + J.s(l, "ItemId"));
            }
            if (g.data.has("_stock") && J.d(l, "ItemQty") > g.d("_stock")) {
                return Funcs.fail(1, J.s(l, "ItemId") + "可兑换数量不足");
            }
            need += J.d(l, "Integral") > 0 ? J.d(l, "Integral") : g.d("Integral") * J.d(l, "ItemQty");
        }
        if (J.d(req, "Integral") > need) {
            need = J.d(req, "Integral");
        }
        if (need > v.d("Integral") + 1e-9) {
            return Funcs.fail(1, "会员积分不足");
        }
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonObject l : lines) {
            Shop.Row g = shop.table("IntegralGift").first("ItemId", J.s(l, "ItemId"));
            if (g.data.has("_stock")) {
                g.data.addProperty("_stock", J.round2(g.d("_stock") - J.d(l, "ItemQty")));
            }
            if (!J.blank(g.s("_giftTicketClsId"))) {
                for (int i = 0; i < (int) Math.max(1, J.d(l, "ItemQty")); i++) {
                    JsonObject t = SaleFuncs.issueTicket(shop, g.s("_giftTicketClsId"), v.s("Id"), "");
                    tickets.add(J.o("GiftTicketId", J.s(t, "GiftTicketId")));
                }
            }
        }
        addIntegral(shop, v, -need);
        shop.table("IntegralExchange").add(J.o("VipId", v.s("Id"), "Integral", need, "BranchId", J.s(req, "BranchId"),
                "OperId", J.s(req, "OperId"), "OperDate", J.now(), "_entries", J.arr(lines)));
        return Funcs.table(tickets);
    }

    /** The usable gift tickets of a card (VipCouponsRespBean). */
    static JsonObject vipTickets(JsonObject req, Funcs.Call c) {
        String vipId = J.s(req, "VipId");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row t : c.shop.table("GiftCertificate").where("VipId", vipId)) {
            if (!"1".equals(t.s("Status")) || J.day(t.s("GiftEndDate")).compareTo(J.today()) < 0) {
                continue;
            }
            Shop.Row cls = c.shop.table("GiftTicketCls").first("Id", t.s("GiftTicketClsId"));
            rows.add(J.o("GiftTicketId", t.s("GiftTicketId"), "GiftTicketType", t.s("GiftTicketType"),
                    "GiftTicketTypeName", cls == null ? "" : cls.s("Name"), "GiftTicketItem", t.s("PresentItem"),
                    "ItemId", t.s("PresentItem"), "ParValue", J.money(t.d("ParValue")),
                    "GiftEndDate", t.s("GiftEndDate")));
        }
        return Funcs.table(rows);
    }

    /** Paid membership: the card moves to the paid class until EndDate; the fee is booked. */
    static JsonObject uploadPaidVip(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row v = vip(shop, J.s(req, "VipId"));
        Shop.Row cls = shop.table("VipCls").first("Id", J.s(req, "VipClsId"));
        if (v == null || cls == null) {
            return Funcs.fail(1, v == null ? "会员卡不存在" : "会员类别不存在");
        }
        if (!"1".equals(cls.s("PaidFlag"))) {
            return Funcs.fail(1, "该类别不是付费会员类别");
        }
        v.data.addProperty("VipClsId", cls.s("Id"));
        v.data.addProperty("EndDate", J.s(req, "EndDate"));
        v.data.addProperty("Deposit", J.round2(v.d("Deposit") + J.d(req, "Deposit")));
        shop.table("Vip").touch(v);
        SaleFuncs.addCashFlow(shop, J.o("VipId", v.s("Id"), "AcqtualAmt", 0.0, "PayAmt", J.d(req, "Deposit"),
                "PresentAmt", 0.0, "BalanceAmt", v.d("Balance"), "Type", "P", "OperId", J.s(req, "OperId"),
                "OperDate", J.blank(J.s(req, "OperDate")) ? J.now() : J.s(req, "OperDate"),
                "BranchId", J.s(req, "BranchId"), "Memo", "付费会员：" + J.s(req, "paydetail"), "SheetId", "", "UseCounter", 0));
        JsonObject o = Funcs.ok("开通成功");
        o.addProperty("VipReturnIntegral", "0");
        o.addProperty("VipReturnAmt", "0");
        o.addProperty("VipFinalAmt", J.money(v.d("Balance")));
        o.addProperty("VipFinalIntegral", J.money(v.d("Integral")));
        o.addProperty("VipGiftTicketIds", "");
        return o;
    }

    /**
     * Issues a card that is made but not issued (status 1) or recovered (5) to a new member
     * (NewMemberAty): member data, class, deposit, fee and opening recharge; the card goes into use.
     */
    static JsonObject openVipCard(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row v = vip(shop, J.s(req, "VipId"));
        Shop.Row cls = shop.table("VipCls").first("Id", J.s(req, "VipClsId"));
        if (v == null || cls == null) {
            return Funcs.fail(1, v == null ? "会员卡不存在" : "会员类别不存在");
        }
        if (!"1".equals(v.s("Status")) && !"5".equals(v.s("Status"))) {
            return Funcs.fail(1, "当前会员卡状态不能发卡");
        }
        if (J.blank(J.s(req, "Name")) || J.blank(J.s(req, "Mobile"))) {
            return Funcs.fail(1, "会员姓名和手机号不能为空");
        }
        for (String k : new String[]{"Name", "Password", "Mobile", "Sex", "Birthday", "Email", "IdentityCardId",
                "IntroduceCard", "Addr", "Memo"}) {
            v.data.addProperty(k, J.s(req, k));
        }
        v.data.addProperty("VipClsId", cls.s("Id"));
        v.data.addProperty("Deposit", J.round2(v.d("Deposit") + J.d(req, "Deposit")));
        v.data.addProperty("Status", "2");
        v.data.addProperty("SendDate", J.now());
        v.data.addProperty("BranchId", J.s(req, "BranchId"));
        double recharge = J.d(req, "RechargeAmt");
        double present = J.d(req, "PresentAmt");
        setBalance(shop, v, v.d("Balance") + recharge, v.d("PresentBalance") + present);
        SaleFuncs.addCashFlow(shop, J.o("VipId", v.s("Id"), "AcqtualAmt", recharge + present, "PayAmt",
                recharge + J.d(req, "Deposit") + J.d(req, "VipFee"), "PresentAmt", present, "BalanceAmt", v.d("Balance"),
                "Type", "K", "OperId", J.s(req, "OperId"), "OperDate", J.blank(J.s(req, "OperDate")) ? J.now() : J.s(req, "OperDate"),
                "BranchId", J.s(req, "BranchId"), "Memo", "开卡：" + J.s(req, "paydetail"), "SheetId", "", "UseCounter", 0));
        JsonObject o = Funcs.ok("开卡成功");
        o.addProperty("VipReturnIntegral", "0");
        o.addProperty("VipReturnAmt", "0");
        o.addProperty("VipFinalAmt", J.money(v.d("Balance")));
        o.addProperty("VipFinalIntegral", J.money(v.d("Integral")));
        o.addProperty("VipGiftTicketIds", "");
        return o;
    }

    /** Quantities a card bought today, this month and in the promotion, and its sheets with it. */
    static JsonObject limits(Shop shop, String vipId, String promotionId, String itemId) {
        String today = J.today();
        String month = today.substring(0, 7);
        Shop.Row promotion = shop.table("Promotion").first("Id", promotionId);
        double day = 0, mon = 0, between = 0;
        int times = 0;
        for (Shop.Row r : shop.table("Retail").where("VipId", vipId)) {
            boolean used = false;
            for (JsonObject e : J.list(r.data, "_entries")) {
                boolean inPromotion = J.eq(J.s(e, "PromotionSheet"), promotionId)
                        || SyncFuncs.listed(J.s(e, "AllPromotionSheet"), promotionId);
                if (!inPromotion || (!J.blank(itemId) && !J.eq(J.s(e, "ItemId"), itemId))) {
                    continue;
                }
                used = true;
                double q = J.d(e, "ActualQty");
                String when = J.day(r.s("OperDate"));
                if (when.equals(today)) {
                    day += q;
                }
                if (when.startsWith(month)) {
                    mon += q;
                }
                if (promotion == null || J.inDays(when, promotion.s("BeginDate"), promotion.s("EndDate"))) {
                    between += q;
                }
            }
            if (used) {
                times++;
            }
        }
        return J.o("VipDayLimitNum", day, "VipMonthLimitNum", mon, "VipBetweenLimitNum", between,
                "LimitedTimes", times, "VipId", vipId, "PromotionId", promotionId, "ItemId", itemId);
    }

    static JsonObject dayMonthRetailNum(JsonObject req, Funcs.Call c) {
        JsonObject o = Funcs.ok();
        JsonObject l = limits(c.shop, J.s(req, "VipId"), J.s(req, "PromotionId"), J.s(req, "ItemId"));
        for (String k : l.keySet()) {
            o.add(k, l.get(k));
        }
        return o;
    }

    static JsonObject dayMonthRetailNumList(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : J.rows(req, "List")) {
            rows.add(limits(c.shop, J.s(r, "VipId"), J.s(r, "PromotionId"), J.s(r, "ItemId")));
        }
        return Funcs.table(rows);
    }
}
