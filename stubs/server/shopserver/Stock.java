/*
 * Stand-in for the shop's web server (test support): item lookup and stock quantities per
 * branch or storehouse, item, colour and size (table "Stock": BranchId, ItemId, ColorId, SizeId,
 * Qty). Sales, stock sheets and receipts change them.
 */
package shopserver;

import com.google.gson.JsonObject;

final class Stock {

    private Stock() {
    }

    /** An item by id or barcode (also the extra barcodes of ItemBarcode and ItemBarcodeUnit). */
    static Shop.Row item(Shop shop, String idOrBarcode) {
        if (J.blank(idOrBarcode)) {
            return null;
        }
        String k = idOrBarcode.trim();
        Shop.Table items = shop.table("Item");
        Shop.Row r = items.first("Id", k);
        if (r == null) {
            r = items.first("Barcode", k);
        }
        for (String t : new String[]{"ItemBarcode", "ItemBarcodeUnit"}) {
            if (r == null) {
                Shop.Row b = shop.table(t).first("Barcode", k);
                r = b == null ? null : items.first("Id", b.s("ItemId"));
            }
        }
        return r;
    }

    static Shop.Row row(Shop shop, String branch, String itemId, String color, String size, boolean create) {
        for (Shop.Row r : shop.table("Stock").where("ItemId", itemId)) {
            if (J.eq(r.s("BranchId"), branch) && J.eq(r.s("ColorId"), color) && J.eq(r.s("SizeId"), size)) {
                return r;
            }
        }
        if (!create) {
            return null;
        }
        return shop.table("Stock").add(J.o("BranchId", branch, "ItemId", itemId,
                "ColorId", color == null ? "" : color, "SizeId", size == null ? "" : size, "Qty", 0.0));
    }

    /** Quantity of an item at a branch; with empty colour and size the sum over all of them. */
    static double qty(Shop shop, String branch, String itemId, String color, String size) {
        double q = 0;
        for (Shop.Row r : shop.table("Stock").where("ItemId", itemId)) {
            if (!J.eq(r.s("BranchId"), branch)) {
                continue;
            }
            if ((J.blank(color) || J.eq(r.s("ColorId"), color)) && (J.blank(size) || J.eq(r.s("SizeId"), size))) {
                q += r.d("Qty");
            }
        }
        return J.round2(q);
    }

    static void add(Shop shop, String branch, String itemId, String color, String size, double delta) {
        if (J.blank(itemId) || delta == 0) {
            return;
        }
        Shop.Row r = row(shop, branch, itemId, color, size, true);
        r.data.addProperty("Qty", J.round2(r.d("Qty") + delta));
    }

    static void set(Shop shop, String branch, String itemId, String color, String size, double qty) {
        if (J.blank(itemId)) {
            return;
        }
        Shop.Row r = row(shop, branch, itemId, color, size, true);
        r.data.addProperty("Qty", J.round2(qty));
    }

    /** Units of a line in base units: the line's UnitFactor when it names one, else 1. */
    static double factor(JsonObject line) {
        double f = J.d(line, "UnitFactor");
        return f > 0 ? f : 1;
    }
}
