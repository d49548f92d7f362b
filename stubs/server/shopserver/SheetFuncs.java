/*
 * Stand-in for the shop's web server (test support): the stock sheets of SheetApi and the
 * ordering screens. A sheet is posted as one object of the request (TransferOut, TransferIn,
 * StockAdjust, Stocktaking, BriefStockTaking, PriceAdjust, ReceivingNote, Returning,
 * DeliveryReceiving, DeliveryReturning, EnquiryRequest) with its SheetDetail and CSSheetDetail
 * lines. Save* keeps it unapproved, Approve* and SaveAndApprove* approve it; approving changes
 * stock (or prices) once. Sheets and the vouchers of shop.json (table "Sheet") answer the
 * voucher, history and detail queries. Sheet numbers count up per type, branch and day.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SheetFuncs {

    private SheetFuncs() {
    }

    /** Request member holding the sheet -> kind of sheet. */
    static final String[] KINDS = {"TransferOut", "TransferIn", "StockAdjust", "Stocktaking", "BriefStockTaking",
            "PriceAdjust", "ReceivingNote", "Returning", "DeliveryReceiving", "DeliveryReturning", "EnquiryRequest"};

    static void register(Funcs f) {
        // Func name -> request member holding the sheet; the names are those the app sends
        String[][] names = {
                {"SaveTransferOut", "TransferOut"}, {"ApproveTransferOut", "TransferOut"},
                {"SaveAndApproveTransferOut", "TransferOut"}, {"SaveTransferIn", "TransferIn"},
                {"ApproveTransferIn", "TransferIn"}, {"SaveAndApproveTransferIn", "TransferIn"},
                {"SaveAndApproveStockAdjust", "StockAdjust"}, {"SaveStockTaking", "Stocktaking"},
                {"ApproveStockTaking", "Stocktaking"}, {"SaveAndApproveStockTaking", "Stocktaking"},
                {"SaveBriefStockTaking", "BriefStockTaking"}, {"ApproveBriefStockTaking", "BriefStockTaking"},
                {"SaveAndApproveBriefStockTaking", "BriefStockTaking"}, {"SaveAndApprovePriceAdjust", "PriceAdjust"},
                {"SaveSupplierDeliveryReceiving", "ReceivingNote"}, {"ApproveSupplierDeliveryReceiving", "ReceivingNote"},
                {"SaveAndApproveSupplierDeliveryReceiving", "ReceivingNote"},
                {"SaveAndApproveSupplierDeliveryReturning", "Returning"}, {"SaveDeliveryReceiving", "DeliveryReceiving"},
                {"ApproveDeliveryReceiving", "DeliveryReceiving"}, {"SaveAndApproveDeliveryReceiving", "DeliveryReceiving"},
                {"SaveAndApproveDeliveryReturning", "DeliveryReturning"}, {"SaveEnquiryRequest", "EnquiryRequest"},
                {"ApproveEnquiryRequest", "EnquiryRequest"}, {"SaveAndApproveEnquiryRequest", "EnquiryRequest"}};
        for (String[] n : names) {
            final String kind = n[1];
            final boolean approve = !n[0].startsWith("Save") || n[0].startsWith("SaveAndApprove");
            f.add(n[0], (req, c) -> saveSheet(c.shop, req, kind, approve));
        }
        f.add("GetSheetNo", SheetFuncs::sheetNo);
        f.add("GetSheetList", SheetFuncs::sheetList);
        f.add("GetSheetDetail", SheetFuncs::sheetDetail);
        f.add("GetSheetGrant", SheetFuncs::sheetGrant);
        f.add("GetVoucherListByParam", SheetFuncs::vouchers);
        f.add("GetVoucherTable", SheetFuncs::voucherTable);
        f.add("GetVoucherTable_ItemBarcodeUnit", SheetFuncs::voucherTable);
        f.add("isPosVoucherHasQuote", SheetFuncs::voucherHasQuote);
        f.add("ExistsApproveReceiving", SheetFuncs::existsApproveReceiving);
        f.add("GetTransferBranch", SheetFuncs::transferBranches);
        f.add("GetSupplier", SheetFuncs::suppliers);
        f.add("GetSupplierSalesman", SheetFuncs::supplierSalesman);
        f.add("GetBatchListByParam", SheetFuncs::batches);
        f.add("IsEffectiveBatch", SheetFuncs::isEffectiveBatch);
        f.add("GetBranchStockNum", SheetFuncs::branchStockNum);
        f.add("GetBranchStockNumS", SheetFuncs::branchStockNums);
        f.add("GetBranchSStockNumS", SheetFuncs::branchStockNums);
        f.add("GetNoStockFlag", SheetFuncs::noStockFlag);
        f.add("GetCSNoStockFlags", SheetFuncs::noStockFlags);
        f.add("GetEnquiryTemplateList", SheetFuncs::enquiryTemplates);
        f.add("GetEnquiryTemplateEntry", SheetFuncs::enquiryTemplateEntries);
        f.add("GetAutoReplementList", SheetFuncs::autoReplenishment);
        f.add("GetDeliveryAmtByList", SheetFuncs::deliveryAmount);
        f.add("GetAlliedShopSheetNeedPayAmt", SheetFuncs::alliedNeedPay);
        f.add("GetDeliveryCount", SheetFuncs::deliveryCount);
        f.add("GetPresentGiftsById", SheetFuncs::presentGifts);
        DepositFuncs.register(f);
    }

    // ---------------------------------------------------------------- saving and approving

    static JsonObject sheetOf(JsonObject req, String kind) {
        JsonObject s = J.obj(req, kind);
        if (s == null) {
            for (String k : KINDS) {
                s = s == null ? J.obj(req, k) : s;
            }
        }
        return s;
    }

    static JsonObject saveSheet(Shop shop, JsonObject req, String kind, boolean approve) {
        JsonObject sheet = sheetOf(req, kind);
        if (sheet == null || J.blank(J.s(sheet, "Id"))) {
            return Funcs.fail(1, "单据内容为空");
        }
        // a price adjustment carries its lines as ItemBranchEntity (the items' new branch prices)
        List<JsonObject> details = J.list(sheet, "PriceAdjust".equals(kind) ? "ItemBranchEntity" : "SheetDetail");
        if (details.isEmpty() && !"EnquiryRequest".equals(kind)) {
            return Funcs.fail(1, "单据没有明细");
        }
        for (JsonObject d : details) {
            if (Stock.item(shop, J.s(d, "ItemId")) == null) {
                return Funcs.fail(1, "商品不存在：" + J.s(d, "ItemId"));
            }
        }
        String id = J.s(sheet, "Id");
        Shop.Row old = shop.table("Sheet").first("Id", id);
        if (old != null && "1".equals(old.s("ApproveFlag"))) {
            return Funcs.fail(1, "单据" + id + "已审核");
        }
        JsonObject row = Funcs.copy(sheet);
        row.addProperty("Kind", kind);
        if (J.blank(J.s(row, "OperDate"))) {
            row.addProperty("OperDate", J.now());
        }
        row.addProperty("ApproveFlag", "0");
        if (old != null) {
            shop.table("Sheet").rows.remove(old);
        }
        Shop.Row stored = shop.table("Sheet").add(row);
        if (!approve) {
            return Funcs.ok("保存成功");
        }
        String problem = approveSheet(shop, stored);
        if (problem != null) {
            return Funcs.fail(1, problem);
        }
        return Funcs.ok("审核成功");
    }

    /** Approves a stored sheet: stock or prices change, the voucher it names counts as used. */
    static String approveSheet(Shop shop, Shop.Row sheet) {
        String kind = sheet.s("Kind");
        String branch = sheet.s("BranchId");
        switch (kind) {
            case "TransferOut":
            case "Returning":
            case "DeliveryReturning":
                moveStock(shop, sheet, -1);
                break;
            case "TransferIn":
            case "ReceivingNote":
            case "DeliveryReceiving":
                moveStock(shop, sheet, 1);
                break;
            case "StockAdjust":
                moveStock(shop, sheet, J.s(sheet.data, "IOFlag").startsWith("-") ? -1 : 1);
                break;
            case "Stocktaking":
            case "BriefStockTaking":
                countStock(shop, sheet);
                break;
            case "PriceAdjust":
                adjustPrices(shop, sheet);
                break;
            default:
                break;
        }
        sheet.data.addProperty("ApproveFlag", "1");
        sheet.data.addProperty("ApproveDate", J.now());
        String voucher = sheet.s("VoucherId");
        Shop.Row v = J.blank(voucher) ? null : shop.table("Sheet").first("Id", voucher);
        if (v != null && v != sheet) {
            v.data.addProperty("_quotedBy", sheet.s("Id"));
        }
        if (J.blank(branch)) {
            return "单据机构为空";
        }
        return null;
    }

    /** Quantities of a sheet per item, colour and size: colour/size lines for colour/size items. */
    static List<String[]> lines(JsonObject sheet) {
        List<String[]> out = new ArrayList<>();
        Map<String, Boolean> cs = new HashMap<>();
        for (JsonObject c : J.list(sheet, "CSSheetDetail")) {
            cs.put(J.s(c, "ItemId"), true);
            out.add(new String[]{J.s(c, "ItemId"), J.s(c, "ColorId"), J.s(c, "SizeId"), Double.toString(J.d(c, "ActualQty"))});
        }
        for (JsonObject d : J.list(sheet, "SheetDetail")) {
            if (!cs.containsKey(J.s(d, "ItemId"))) {
                double q = J.d(d, "ItemQty") * Stock.factor(d);
                out.add(new String[]{J.s(d, "ItemId"), "", "", Double.toString(q)});
            }
        }
        return out;
    }

    /** Where a branch keeps its goods: its default storehouse when it names one. */
    static String location(Shop shop, String branchId) {
        Shop.Row b = shop.table("Branch").first("Id", branchId);
        return b != null && !J.blank(b.s("DefaultPOSStorage")) ? b.s("DefaultPOSStorage") : branchId;
    }

    static void moveStock(Shop shop, Shop.Row sheet, int sign) {
        String at = location(shop, sheet.s("BranchId"));
        for (String[] l : lines(sheet.data)) {
            Stock.add(shop, at, l[0], l[1], l[2], sign * Double.parseDouble(l[3]));
        }
    }

    static void countStock(Shop shop, Shop.Row sheet) {
        String at = location(shop, sheet.s("BranchId"));
        for (String[] l : lines(sheet.data)) {
            Stock.set(shop, at, l[0], l[1], l[2], Double.parseDouble(l[3]));
        }
    }

    /** Branch prices of the items (ItemBranchEntity lines); the changed rows go out at the next sync. */
    static void adjustPrices(Shop shop, Shop.Row sheet) {
        String branch = sheet.s("BranchId");
        List<JsonObject> lines = J.list(sheet.data, "ItemBranchEntity");
        if (lines.isEmpty()) {
            lines = J.list(sheet.data, "SheetDetail");
        }
        Shop.Table t = shop.table("ItemBranch");
        for (JsonObject l : lines) {
            String itemId = J.s(l, "ItemId");
            Shop.Row r = null;
            for (Shop.Row x : t.where("ItemId", itemId)) {
                if (J.eq(x.s("BranchId"), branch)) {
                    r = x;
                }
            }
            if (r == null) {
                Shop.Row item = shop.table("Item").first("Id", itemId);
                r = t.add(J.o("BranchId", branch, "ItemId", itemId,
                        "MinRetailPrice", item == null ? 0.0 : item.d("MinRetailPrice")));
            }
            for (String k : new String[]{"RetailPrice", "VipPrice", "VipPrice2", "VipPrice3", "VipPrice4", "VipPrice5"}) {
                if (l.has(k)) {
                    r.data.addProperty(k, J.d(l, k));
                }
            }
            t.touch(r);
            r.data.addProperty("FlowId", (double) r.flow);
        }
    }

    // ---------------------------------------------------------------- sheet numbers and history

    static JsonObject sheetNo(JsonObject req, Funcs.Call c) {
        String type = J.s(req, "SheetType").trim();
        String branch = J.s(req, "BranchId").trim();
        if (type.isEmpty() || branch.isEmpty()) {
            return Funcs.fail(1, "单据类型和机构不能为空");
        }
        String day = J.today().replace("-", "").substring(2);
        String prefix = type + branch + day;
        long n = c.shop.next("SheetNo:" + prefix);
        String id;
        do {
            id = prefix + String.format("%04d", n++);
        } while (c.shop.table("Sheet").first("Id", id) != null);
        JsonObject o = Funcs.ok();
        o.addProperty("SheetId", id);
        return o;
    }

    static String type(Shop.Row sheet) {
        return sheet.s("Type");
    }

    static JsonObject sheetList(JsonObject req, Funcs.Call c) {
        String type = J.s(req, "SheetType");
        String branch = J.s(req, "BranchId");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row s : c.shop.table("Sheet").rows) {
            if (!J.eq(type(s), type) || (!J.blank(branch) && !J.eq(s.s("BranchId"), branch))) {
                continue;
            }
            if (!J.inSpan(s.s("OperDate"), J.s(req, "BeginDate"), J.s(req, "EndDate"))) {
                continue;
            }
            Shop.Row oper = c.shop.table("Operator").first("Id", s.s("OperId"));
            rows.add(J.o("SheetId", s.s("Id"), "OperName", oper == null ? s.s("OperId") : oper.s("Name"),
                    "ApproveFlag", s.s("ApproveFlag"), "OperDate", s.s("OperDate")));
        }
        rows.sort((a, b) -> J.s(b, "OperDate").compareTo(J.s(a, "OperDate")));
        return Funcs.table(rows);
    }

    /** Colour/size lines of an item as the CSItemJson text: [{Cid, Sid, CSid, CsName, Qty, ItemId}]. */
    static String csJson(Shop shop, JsonObject sheet, String itemId, double divisor) {
        JsonArray a = new JsonArray();
        for (JsonObject c : J.list(sheet, "CSSheetDetail")) {
            if (!J.eq(J.s(c, "ItemId"), itemId)) {
                continue;
            }
            Shop.Row color = shop.table("ClothesColor").first("Id", J.s(c, "ColorId"));
            Shop.Row size = shop.table("ClothesSize").first("Id", J.s(c, "SizeId"));
            a.add(J.o("ItemId", itemId, "Cid", J.s(c, "ColorId"), "Sid", J.s(c, "SizeId"),
                    "CSid", J.s(c, "ColorId") + J.s(c, "SizeId"),
                    "CsName", (color == null ? "" : color.s("Name")) + "/" + (size == null ? "" : size.s("Name")),
                    "Qty", J.round2(J.d(c, "ActualQty") / divisor)));
        }
        return a.size() == 0 ? "" : a.toString();
    }

    static JsonObject sheetDetail(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        Shop.Row s = shop.table("Sheet").first("Id", J.s(req, "SheetId"));
        if (s == null) {
            return Funcs.fail(1, "单据不存在：" + J.s(req, "SheetId"));
        }
        Shop.Row supplier = shop.table("Supplier").first("Id", s.s("SupplierId"));
        String dc = J.blank(s.s("DCBranchId")) ? s.s("DestBranchId") : s.s("DCBranchId");
        Shop.Row dcBranch = shop.table("Branch").first("Id", dc);
        List<JsonObject> rows = new ArrayList<>();
        int seq = 0;
        for (JsonObject d : J.list(s.data, "SheetDetail")) {
            Shop.Row item = Stock.item(shop, J.s(d, "ItemId"));
            seq++;
            rows.add(J.o("Id", s.s("Id"), "Type", s.s("Type"), "BranchId", s.s("BranchId"),
                    "OperBranchId", s.s("OperBranchId"), "OperId", s.s("OperId"), "ApproveFlag", s.s("ApproveFlag"),
                    "ApproveOper", s.s("ApproveOper"), "Memo", s.s("Memo"), "VoucherId", s.s("VoucherId"),
                    "BatchId", s.s("BatchId"), "SalesMan", s.s("SalesMan"), "SupplierId", s.s("SupplierId"),
                    "SupplierName", supplier == null ? "" : supplier.s("Name"), "DCBranchId", dc,
                    "DCBranchName", dcBranch == null ? "" : dcBranch.s("Name"), "SeqNum", Integer.toString(seq),
                    "ItemId", J.s(d, "ItemId"), "ItemName", item == null ? "" : item.s("Name"),
                    "ItemBarcode", J.blank(J.s(d, "Barcode")) ? (item == null ? "" : item.s("Barcode")) : J.s(d, "Barcode"),
                    "Qty", J.d(d, "ItemQty"), "ItemQuantity", J.money(J.d(d, "ItemQty")),
                    "RetailPrice", J.money(J.d(d, "RetailPrice") != 0 ? J.d(d, "RetailPrice") : item == null ? 0 : item.d("RetailPrice")),
                    "Amount", J.money(J.d(s.data, "Amount")), "ValuationFlag", item == null ? "" : item.s("ValuationFlag"),
                    "DeliveryUnitFactor", item == null ? "1" : J.s(item.data, "DeliveryUnitFactor"),
                    "ItemBarcodeUnitFlag", "0", "CsItemJSON", csJson(shop, s.data, J.s(d, "ItemId"), 1),
                    "ColorSizeId", "", "CsName", "", "ColorId", "", "SizeId", ""));
        }
        return Funcs.table(rows);
    }

    /** Save/approve rights of an operator for a sheet type (SheetGrant rows; super operators may do all). */
    static JsonObject sheetGrant(JsonObject req, Funcs.Call c) {
        Shop.Row oper = c.shop.table("Operator").first("Id", J.s(req, "OperId"));
        if (oper == null) {
            return Funcs.fail(1, "操作员不存在");
        }
        String save = "0";
        String approve = "0";
        if ("1".equals(oper.s("SuperGrantFlag"))) {
            save = "1";
            approve = "1";
        }
        for (Shop.Row g : c.shop.table("SheetGrant").where("OperId", oper.s("Id"))) {
            if (J.eq(g.s("SheetType"), J.s(req, "SheetType"))) {
                save = g.s("SaveFlag");
                approve = g.s("ApproveFlag");
            }
        }
        JsonObject o = Funcs.ok();
        o.addProperty("SaveFlag", save);
        o.addProperty("ApproveFlag", approve);
        return o;
    }

    // ---------------------------------------------------------------- vouchers

    /** The kinds of voucher a new sheet of a type refers to. */
    static String[] voucherKinds(String sheetType) {
        switch (sheetType) {
            case "DI":
                return new String[]{"Delivery"};
            case "TB":
                return new String[]{"TransferRequest"};
            case "TR":
                return new String[]{"TransferOut"};
            case "CG":
            case "PI":
                return new String[]{"SupplierDelivery", "PurchaseOrder"};
            case "ZT":
            case "RO":
                return new String[]{"ReceivingNote"};
            default:
                return new String[0];
        }
    }

    static boolean kindIn(Shop.Row s, String[] kinds) {
        for (String k : kinds) {
            if (J.eq(s.s("Kind"), k)) {
                return true;
            }
        }
        return false;
    }

    /** The branch a voucher is for: the destination of a transfer, else its BranchId. */
    static String voucherBranch(Shop.Row s) {
        return "TransferOut".equals(s.s("Kind")) ? s.s("DestBranchId") : s.s("BranchId");
    }

    static JsonObject vouchers(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        String[] kinds = voucherKinds(J.s(req, "SheetType"));
        String branch = J.s(req, "BranchId");
        String id = J.s(req, "VoucherId").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row s : shop.table("Sheet").rows) {
            if (!kindIn(s, kinds) || !"1".equals(s.s("ApproveFlag")) || !J.blank(s.s("_quotedBy"))) {
                continue;
            }
            if (!J.blank(branch) && !J.eq(voucherBranch(s), branch) && !J.eq(location(shop, voucherBranch(s)), branch)) {
                continue;
            }
            if (!id.isEmpty() && !s.s("Id").contains(id)) {
                continue;
            }
            String from = "TransferOut".equals(s.s("Kind")) ? s.s("BranchId")
                    : J.blank(s.s("DCBranchId")) ? s.s("DestBranchId") : s.s("DCBranchId");
            Shop.Row fromBranch = shop.table("Branch").first("Id", from);
            Shop.Row toBranch = shop.table("Branch").first("Id", voucherBranch(s));
            Shop.Row supplier = shop.table("Supplier").first("Id", s.s("SupplierId"));
            rows.add(J.o("Id", s.s("Id"), "VoucherId", s.s("VoucherId"), "DCBranchId", from,
                    "DCBranchName", fromBranch == null ? "" : fromBranch.s("Name"), "BranchId", voucherBranch(s),
                    "BranchName", toBranch == null ? "" : toBranch.s("Name"), "Amount", J.d(s.data, "Amount"),
                    "OperDate", s.s("OperDate"), "SupplierId", s.s("SupplierId"),
                    "SupplierName", supplier == null ? "" : supplier.s("Name")));
        }
        return Funcs.table(rows);
    }

    /** Table name of a voucher query -> kind of sheet whose lines it reads. */
    static final String[][] ENTRY_TABLES = {
            {"SupplierDeliveryEntry", "SupplierDelivery"}, {"PurchaseOrderEntry", "PurchaseOrder"},
            {"TransferRequestEntry", "TransferRequest"}, {"TransferOutEntry", "TransferOut"},
            {"ReceivingNoteEntry", "ReceivingNote"}, {"DeliveryEntry", "Delivery"}};

    /** Splits a column list at the commas outside parentheses. */
    static List<String> columns(String list) {
        List<String> out = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < list.length(); i++) {
            char ch = list.charAt(i);
            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                depth--;
            } else if (ch == ',' && depth == 0) {
                out.add(list.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (start < list.length()) {
            out.add(list.substring(start).trim());
        }
        return out;
    }

    static final Pattern ALIAS = Pattern.compile("(?is)(?:\\bas\\s+|\\bend\\s+|^[a-z]\\.)([A-Za-z_][A-Za-z0-9_]*)\\s*$");

    /**
     * The voucher lines that a GetVoucherTable query reads (Table names the entry table, Param
     * the voucher id), one row per line with a member for each column alias the query names.
     * Quantities are still to receive (line quantity less what approved sheets quoting the
     * voucher took), in the unit the column divides by.
     */
    static JsonObject voucherTable(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        String table = J.s(req, "Table");
        String id = J.s(req, "Param").trim();
        List<Shop.Row> found = new ArrayList<>();
        for (String[] t : ENTRY_TABLES) {
            if (table.contains(t[0])) {
                for (Shop.Row s : shop.table("Sheet").where("Id", id)) {
                    if (J.eq(s.s("Kind"), t[1]) && !found.contains(s)) {
                        found.add(s);
                    }
                }
            }
        }
        Matcher bm = Pattern.compile("(?i)BranchId\\s*=\\s*'([^']*)'").matcher(J.s(req, "Where"));
        String branch = bm.find() ? bm.group(1) : "";
        List<String> cols = columns(J.s(req, "Columns"));
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row s : found) {
            if (!branch.isEmpty() && !J.eq(voucherBranch(s), branch)) {
                continue;
            }
            int seq = 0;
            for (JsonObject d : J.list(s.data, "SheetDetail")) {
                seq++;
                Shop.Row item = Stock.item(shop, J.s(d, "ItemId"));
                double left = J.d(d, "ItemQty") * Stock.factor(d) - received(shop, s.s("Id"), J.s(d, "ItemId"));
                if (left <= 0) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String col : cols) {
                    Matcher m = ALIAS.matcher(col);
                    String alias = m.find() ? m.group(1) : col.replaceAll(".*\\.", "");
                    o.add(alias, value(shop, s, d, item, seq, alias, col, left));
                }
                rows.add(o);
            }
        }
        return Funcs.table(rows);
    }

    static double received(Shop shop, String voucherId, String itemId) {
        double q = 0;
        for (Shop.Row s : shop.table("Sheet").where("VoucherId", voucherId)) {
            if ("1".equals(s.s("ApproveFlag"))) {
                for (String[] l : lines(s.data)) {
                    if (J.eq(l[0], itemId)) {
                        q += Double.parseDouble(l[3]);
                    }
                }
            }
        }
        return q;
    }

    static JsonElement value(Shop shop, Shop.Row s, JsonObject d, Shop.Row item, int seq, String alias,
                             String expr, double left) {
        String a = alias.toLowerCase(Locale.ROOT);
        String e = expr.toLowerCase(Locale.ROOT);
        double unit = Stock.factor(d);
        if (e.contains("/b.deliveryunitfactor")) {
            unit = item == null ? 1 : Math.max(1, item.d("DeliveryUnitFactor"));
        } else if (e.contains("/b.purchaseunitfactor")) {
            unit = item == null ? 1 : Math.max(1, J.d(item.data, "PurchaseUnitFactor"));
        } else if (!e.contains("/")) {
            unit = 1;
        }
        if (a.endsWith("qty")) {
            return J.v(J.round2(left / unit));
        }
        switch (a) {
            case "sequence":
                return J.v(Integer.toString(seq));
            case "itemid":
                return J.v(J.s(d, "ItemId"));
            case "sheetid":
                return J.v(s.s("Id"));
            case "actualprice":
                return J.v(J.d(d, "ActualPrice") != 0 ? J.d(d, "ActualPrice") : J.d(d, "RetailPrice"));
            case "retailprice":
                return J.v(J.d(d, "RetailPrice") != 0 ? J.d(d, "RetailPrice") : item == null ? 0.0 : item.d("RetailPrice"));
            case "barcode":
                return J.v(J.blank(J.s(d, "Barcode")) ? (item == null ? "" : item.s("Barcode")) : J.s(d, "Barcode"));
            case "unitfactor":
                return J.v(J.money(Stock.factor(d)));
            case "unitid":
                return J.v(J.blank(J.s(d, "UnitId")) ? (item == null ? "" : item.s("UnitId")) : J.s(d, "UnitId"));
            case "thirdpartyid":
                return J.v(item == null ? "" : item.s("ThirdPartyID"));
            case "itemname":
                return J.v(item == null ? "" : item.s("Name"));
            case "valuationflag":
                return J.v(item == null ? "" : item.s("ValuationFlag"));
            case "isitembarcodeunit":
                return J.v(shop.table("ItemBarcodeUnit").first("Barcode", J.s(d, "Barcode")) == null ? "0" : "1");
            case "csitemjson":
                return J.v(csJson(shop, s.data, J.s(d, "ItemId"), 1));
            case "deliveryunitfactor":
                return J.v(item == null ? 1.0 : Math.max(1, item.d("DeliveryUnitFactor")));
            case "deliveryunitname":
                return J.v(item == null ? "" : J.s(item.data, "DeliveryUnit"));
            default:
                return J.v(J.s(d, alias));
        }
    }

    /** status 0 when no approved sheet quotes the voucher yet, or when the sheet names none. */
    static JsonObject voucherHasQuote(JsonObject req, Funcs.Call c) {
        if (J.blank(J.s(req, "VoucherId"))) {
            return Funcs.ok();
        }
        Shop.Row v = c.shop.table("Sheet").first("Id", J.s(req, "VoucherId"));
        if (v == null) {
            return Funcs.fail(1, "原单不存在：" + J.s(req, "VoucherId"));
        }
        if (!J.blank(v.s("_quotedBy"))) {
            return Funcs.fail(1, "原单已被" + v.s("_quotedBy") + "引用");
        }
        return Funcs.ok();
    }

    /** ReceiptOrderAty: 2 = no approved receiving of the delivery yet (may save), 0 = there is one. */
    static JsonObject existsApproveReceiving(JsonObject req, Funcs.Call c) {
        String delivery = J.s(req, "DeliveryId");
        for (Shop.Row s : c.shop.table("Sheet").where("VoucherId", delivery)) {
            if ("DeliveryReceiving".equals(s.s("Kind")) && "1".equals(s.s("ApproveFlag"))) {
                return Funcs.ok("配送单" + delivery + "已生成配送收货单" + s.s("Id"));
            }
        }
        return Funcs.fail(2, "");
    }

    // ---------------------------------------------------------------- branches, suppliers, batches

    static JsonObject transferBranches(JsonObject req, Funcs.Call c) {
        String own = J.s(req, "BranchId");
        String id = J.s(req, "SelectBranchId");
        String name = J.s(req, "SelectBranchName");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row b : c.shop.table("Branch").rows) {
            if (J.eq(b.s("Id"), own) || "0".equals(b.s("UseFlag"))) {
                continue;
            }
            if ((!J.blank(id) && !b.s("Id").contains(id)) || (!J.blank(name) && !b.s("Name").contains(name))) {
                continue;
            }
            rows.add(SetupFuncs.transferBranch(c.shop, b));
        }
        return Funcs.table(rows);
    }

    static JsonObject suppliers(JsonObject req, Funcs.Call c) {
        String id = J.s(req, "BranchId");
        String name = J.s(req, "BranchName");
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row s : c.shop.table("Supplier").rows) {
            if ((!J.blank(id) && !s.s("Id").contains(id)) || (!J.blank(name) && !s.s("Name").contains(name))) {
                continue;
            }
            rows.add(s.out());
        }
        return Funcs.table(rows);
    }

    static JsonObject supplierSalesman(JsonObject req, Funcs.Call c) {
        Shop.Row s = c.shop.table("Supplier").first("Id", J.s(req, "SupplierId"));
        if (s == null) {
            return Funcs.fail(1, "供应商不存在：" + J.s(req, "SupplierId"));
        }
        return SetupFuncs.data(s.s("_salesman"));
    }

    static JsonObject batches(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row b : c.shop.table("Batch").rows) {
            if (!J.blank(J.s(req, "BranchId")) && !J.eq(b.s("BranchId"), J.s(req, "BranchId"))) {
                continue;
            }
            if (!J.inSpan(b.s("OperDate"), J.s(req, "BeginDate"), J.s(req, "EndDate"))) {
                continue;
            }
            rows.add(b.out());
        }
        return Funcs.table(rows);
    }

    static JsonObject isEffectiveBatch(JsonObject req, Funcs.Call c) {
        Shop.Row b = c.shop.table("Batch").first("Id", J.s(req, "BatchId"));
        if (b == null) {
            return Funcs.fail(1, "批次不存在：" + J.s(req, "BatchId"));
        }
        if ("1".equals(b.s("_closed"))) {
            return Funcs.fail(1, "批次已结束：" + J.s(req, "BatchId"));
        }
        return Funcs.ok();
    }

    // ---------------------------------------------------------------- stock queries

    static JsonObject branchStockNum(JsonObject req, Funcs.Call c) {
        if (Stock.item(c.shop, J.s(req, "ItemId")) == null) {
            return Funcs.fail(1, "商品不存在：" + J.s(req, "ItemId"));
        }
        double q = Stock.qty(c.shop, location(c.shop, J.s(req, "BranchId")), J.s(req, "ItemId"),
                J.s(req, "ColorId"), J.s(req, "SizeId"));
        return SetupFuncs.data(J.money(q));
    }

    /** Stock of the items at the centre (BranchId) and at the shop (PosBranch). */
    static JsonObject branchStockNums(JsonObject req, Funcs.Call c) {
        String centre = location(c.shop, J.s(req, "BranchId"));
        String shop = location(c.shop, J.s(req, "PosBranch"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : J.rows(req, "ItemIds")) {
            String item = J.s(r, "ItemId");
            rows.add(J.o("ItemId", item, "ColorId", J.s(r, "ColorId"), "SizeId", J.s(r, "SizeId"),
                    "StockQty", J.money(Stock.qty(c.shop, centre, item, J.s(r, "ColorId"), J.s(r, "SizeId"))),
                    "PosStockQty", J.blank(J.s(req, "PosBranch")) ? ""
                            : J.money(Stock.qty(c.shop, shop, item, J.s(r, "ColorId"), J.s(r, "SizeId")))));
        }
        return Funcs.table(rows);
    }

    /** RetailEntryManager: status 0 means the branch lacks the quantity. */
    static JsonObject noStockFlag(JsonObject req, Funcs.Call c) {
        double q = Stock.qty(c.shop, location(c.shop, J.s(req, "BranchId")), J.s(req, "ItemId"), "", "");
        if (q < J.d(req, "ActualQty")) {
            return Funcs.ok("库存不足，当前库存" + J.money(q));
        }
        return Funcs.fail(1, "有货");
    }

    static JsonObject noStockFlags(JsonObject req, Funcs.Call c) {
        String at = location(c.shop, J.s(req, "BranchId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : J.list(req, "row")) {
            double q = Stock.qty(c.shop, at, J.s(r, "ItemId"), J.s(r, "ColorId"), J.s(r, "SizeId"));
            rows.add(J.o("ItemId", J.s(r, "ItemId"), "ColorId", J.s(r, "ColorId"), "SizeId", J.s(r, "SizeId"),
                    "ActualQty", J.money(J.d(r, "ActualQty")), "NoStockFlag", q < J.d(r, "ActualQty") ? "0" : "1"));
        }
        return Funcs.table(rows);
    }

    // ---------------------------------------------------------------- ordering (要货)

    static JsonObject enquiryTemplates(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row t : c.shop.table("EnquiryTemplate").rows) {
            if ((!J.blank(J.s(req, "TemplateId")) && !t.s("Id").contains(J.s(req, "TemplateId")))
                    || (!J.blank(J.s(req, "TemplateName")) && !t.s("Name").contains(J.s(req, "TemplateName")))) {
                continue;
            }
            rows.add(J.o("Id", t.s("Id"), "Name", t.s("Name")));
        }
        return Funcs.table(rows);
    }

    static JsonObject enquiryTemplateEntries(JsonObject req, Funcs.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Shop.Row e : c.shop.table("EnquiryTemplateEntry").where("TemplateId", J.s(req, "TemplateId"))) {
            Shop.Row item = Stock.item(c.shop, e.s("ItemId"));
            if (item == null) {
                continue;
            }
            rows.add(J.o("Sequence", e.s("Sequence"), "ItemId", e.s("ItemId"), "ItemName", item.s("Name"),
                    "RetailPrice", J.money(item.d("RetailPrice")), "MinActualQty", e.s("MinActualQty"),
                    "MaxActualQty", e.s("MaxActualQty"), "DeliveryUnitFactor", J.s(item.data, "DeliveryUnitFactor")));
        }
        return Funcs.table(rows);
    }

    /** Replenishment proposal: what the branch sold in the span, in delivery units. */
    static JsonObject autoReplenishment(JsonObject req, Funcs.Call c) {
        Shop shop = c.shop;
        String branch = J.s(req, "BranchId");
        String at = location(shop, branch);
        Map<String, Double> sold = new LinkedHashMap<>();
        for (Shop.Row r : shop.table("Retail").rows) {
            if ((!J.eq(r.s("BranchId"), at) && !J.eq(r.s("BranchId"), branch))
                    || !J.inSpan(r.s("OperDate"), J.s(req, "BeginDate"), J.s(req, "EndDate"))) {
                continue;
            }
            for (JsonObject e : J.list(r.data, "_entries")) {
                sold.merge(J.s(e, "ItemId"), J.d(e, "ActualQty") * Stock.factor(e), Double::sum);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> s : sold.entrySet()) {
            Shop.Row item = shop.table("Item").first("Id", s.getKey());
            if (item == null || s.getValue() <= 0) {
                continue;
            }
            double unit = Math.max(1, item.d("DeliveryUnitFactor"));
            rows.add(J.o("ItemId", item.s("Id"), "Barcode", item.s("Barcode"), "ItemName", item.s("Name"),
                    "ValuationFlag", item.s("ValuationFlag"), "ActualPrice", J.money(deliveryPrice(shop, item)),
                    "DeliveryUnitFactor", J.money(unit), "DeliveryUnitName", J.s(item.data, "DeliveryUnit"),
                    "ActualQty", J.money(Math.ceil(s.getValue() / unit))));
        }
        return Funcs.table(rows);
    }

    static double deliveryPrice(Shop shop, Shop.Row item) {
        if (item.data.has("_deliveryPrice")) {
            return item.d("_deliveryPrice");
        }
        double p = J.d(item.data, "PurchasePrice");
        return p > 0 ? p : item.d("RetailPrice");
    }

    static JsonObject deliveryAmount(JsonObject req, Funcs.Call c) {
        double sum = 0;
        for (JsonObject r : J.rows(req, "SheetDetailList")) {
            Shop.Row item = Stock.item(c.shop, J.s(r, "ItemId"));
            if (item == null) {
                return Funcs.fail(1, "商品不存在：" + J.s(r, "ItemId"));
            }
            sum += deliveryPrice(c.shop, item) * J.d(r, "ItemQty");
        }
        JsonObject o = Funcs.ok();
        o.addProperty("Amounts", J.round2(sum));
        return o;
    }

    /** What an allied shop still owes for its approved orders (Amount less OrderAmount paid). */
    static JsonObject alliedNeedPay(JsonObject req, Funcs.Call c) {
        double need = 0;
        for (Shop.Row s : c.shop.table("Sheet").where("BranchId", J.s(req, "BranchId"))) {
            if ("EnquiryRequest".equals(s.s("Kind")) && "1".equals(s.s("ApproveFlag"))) {
                need += Math.max(0, J.d(s.data, "Amount") - J.d(s.data, "OrderAmount"));
            }
        }
        JsonObject o = Funcs.ok();
        o.addProperty("NeedPayAmt", J.round2(need));
        return o;
    }

    /** Delivery notes for the branch that wait to be received. */
    static JsonObject deliveryCount(JsonObject req, Funcs.Call c) {
        int n = 0;
        for (Shop.Row s : c.shop.table("Sheet").rows) {
            if ("Delivery".equals(s.s("Kind")) && "1".equals(s.s("ApproveFlag")) && J.blank(s.s("_quotedBy"))
                    && J.eq(voucherBranch(s), J.s(req, "BranchId"))) {
                n++;
            }
        }
        return SetupFuncs.data(Integer.toString(n));
    }

    /** Number of gift tickets a recharge scheme gives. */
    static JsonObject presentGifts(JsonObject req, Funcs.Call c) {
        for (Shop.Row s : c.shop.table("RechargeSchemeManage").where("SchemeId", J.s(req, "RechargeSchemeId"))) {
            return SetupFuncs.data(Long.toString("1".equals(s.s("GiftTicketFlag")) ? Math.max(1, J.l(s.data, "GiftNumber", 1)) : 0));
        }
        return Funcs.fail(1, "充值方案不存在：" + J.s(req, "RechargeSchemeId"));
    }
}
