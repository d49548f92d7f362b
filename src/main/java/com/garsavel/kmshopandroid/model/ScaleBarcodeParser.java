/*
 * Reads weight, count, amount or unit price from scale barcodes into an ItemBean.
 * applyScaleBarcode first checks the code with ItemSearcher.isFreshBarcode and marks the bean
 * fresh. It sends codes of exactly 13 characters to applyScaleCode13 and any other length to
 * applyScaleCode18. Both paths first lower the sell price to a promotion price when that setting
 * is on. They then read five-digit segments at offsets 7–11 and 12–16, reading them according to
 * settings fetched through SettingsManager, and set quantity, amount and possibly sell price.
 * Parse exceptions are printed and swallowed, so the bean keeps whatever fields were already set.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

/**
 * 电子秤码解析：识别含称重信息的 13 位及 18 位条码，从条码中提取重量、金额等，并
 * 写入 ItemBean。
 */
public class ScaleBarcodeParser {
    /**
     * Used only by applyScaleBarcode to decide whether a code is a scale barcode.
     */
    ItemSearcher barcodeValidator;

    /**
     * Looks up the promotion price in applySpecialPrice.
     */
    PromotionQuery specialPriceQuery;

    /**
     * Supplies the current branch id for that promotion lookup.
     */
    BranchItemHelper sessionHolder;

    private String get13ScaleFlag() {

        // Each flag getter creates a new SettingsManager and reads the value again on every call,
        // so a changed setting applies to the next scan.
        SettingsManager dao = new SettingsManager();
        return dao.encodeValue("Fresh_13ScalesCode_Flag");

    }

    private String get18ScaleFlag() {

        SettingsManager dao = new SettingsManager();
        return dao.encodeValue("Fresh_18ScalesCode_Flag");

    }

    private String getScaleCodePriceFlag() {
        SettingsManager dao = new SettingsManager();
        return dao.encodeValue("ScaleCode_18_CodePrice_Flag");
    }

    private int getMoneyDecimal() {
        try {
            SettingsManager dao = new SettingsManager();
            // A missing or non-numeric value gives 0 decimals after the stack trace is printed.
            return Integer.parseInt(dao.encodeValue("Fresh_Money_Decimal"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private double parseSegmentValue(int start, int end, String scaleCode,
                                     String FreshValFlag) {

        try {
            // Returns 0 for an empty code or flag and for any slice or parse error.
            if (TextUtils.isEmpty(scaleCode) || TextUtils.isEmpty(FreshValFlag)) {
                return 0.0;
            }

            if (FreshValFlag.equals("2")) {
                // 2-件数
                return Double.parseDouble(scaleCode.substring(start, end));
            } else {
                return Double.parseDouble(scaleCode.substring(start, end)) / 1000; // 1-重量，或者0-重量
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    private String sliceSegment(int start, int end, String scaleCode) {

        try {
            if (TextUtils.isEmpty(scaleCode)) {
                return "";
            }
            // Returns "" instead of throwing when the range is outside the code.
            return scaleCode.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public ScaleBarcodeParser() {
        barcodeValidator = new ItemSearcher();
        specialPriceQuery = new PromotionQuery();
        sessionHolder = new BranchItemHelper();
    }

    /* 特价 */
    private void applySpecialPrice(ItemBean bean) {

        if (null == bean) {
            return;
        }


        String sendScalesSpecialPrice = ConfigUtils.getConfigValue("Fresh_SendScales_SpecialPrice");
        // The promotion is applied only when the setting is "1". It can only lower the price: a
        // result of 0 or less, or one not below the current sell price, is ignored.
        if (!TextUtils.isEmpty(sendScalesSpecialPrice) && "1".equals(sendScalesSpecialPrice)) {
            PSResultBean psResultBean = specialPriceQuery.queryPromotionByItem(this.sessionHolder.getCurrentBranchId(),
                    bean.getId(),
                    bean.getItemSellprice());
            if (psResultBean != null) {
                double itemPrice = psResultBean.getItemPrice();
                if (itemPrice > 0 && itemPrice < bean.getItemSellprice())
                    bean.setItemSellprice(itemPrice);
            }
        }
    }

    private void applyScaleCode13(String scaleCode, ItemBean bean) {
        if (TextUtils.isEmpty(scaleCode)) {
            return;
        }

        if (null == bean) {
            return;
        }

        try {

            // The promotion is applied before parsing, so quantities derived from the sell price
            // use the lowered price.
            applySpecialPrice(bean);

            double quality = 0;
            // 第7-11位为金额，或者为重量/件数
            if (get13ScaleFlag().equals("0")) {
                //按金额小数位数插入小数点
                String sAmt = sliceSegment(7, 12, scaleCode);
                int vm = getMoneyDecimal();
                StringBuilder sBuilder = new StringBuilder(sAmt);
                // The point goes 5 − vm characters in. Example: "01234" with vm 2 becomes
                // "012.34", which is 12.34; with vm 0 the value is 1234.
                sBuilder.insert(5 - vm, ".");
                sAmt = sBuilder.toString();

                //总金额按第7-11位，单价可能为特价，金额不变，所以数量需要算出来
                double itemAmt = Double.parseDouble(sAmt);
                bean.setItemAmt(itemAmt);
                // The amount stays as printed and the quantity is derived from it. Example: 12.34
                // / 10.00 = 1.234, rounded to three places.
                quality = itemAmt / bean.getItemSellprice();
                quality = MathUtil.roundThree(quality);
            } else {

                //如果产品类型为件数，这5位为商品件数。如果产品类型为重量，这5位为商品重量。
                //条码包含的数据是重量或者件数，金额需要另算，重新计算总货款
                quality = parseSegmentValue(7, 12, scaleCode, bean.getValuationFlag());
                // The amount is computed from the sell price, which already reflects any special
                // price applied above, and the scanned quantity.
                double itemAmt = bean.getItemSellprice() * quality;
                // The amount uses the unrounded quantity; the quantity is rounded to three places
                // only afterwards. Example: 1.25 × 8 = 10.
                bean.setItemAmt(itemAmt);
                quality = MathUtil.roundThree(quality);
            }

            bean.setItemQty(quality);

        } catch (Exception e) {
            // On any exception the bean keeps the amount or price already set, and the quantity is
            // left unchanged.
            e.printStackTrace();
        }

    }

    private void applyScaleCode18(String scaleCode, ItemBean bean) {
        if (TextUtils.isEmpty(scaleCode)) {
            return;
        }

        if (null == bean) {
            return;
        }

        try {

            applySpecialPrice(bean);

            double quality = 0;
            double itemSellPrice = 0;
            double itemAmt = 0;
            String FreshValFlag = bean.getValuationFlag();
            String FreshFlag = get18ScaleFlag();
            String codeFlag = getScaleCodePriceFlag();
            int vm = getMoneyDecimal();

            // These paths use substring directly, so a code shorter than 17 characters throws into
            // the catch below. The quantity is divided by 1000 only for valuation flag "1", unlike
            // parseSegmentValue.
            if (FreshFlag.equals("0")) {
                // 第7-11位为重量/件数，第12-16位为金额
                quality = Double.parseDouble(scaleCode.substring(7, 12));
                // 计价方式为1时除以1000
                if (FreshValFlag.equals("1")) {
                    quality = quality / 1000;
                }
                String sTmp = scaleCode.substring(12, 17);
                StringBuilder sBuilder = new StringBuilder(sTmp);
                sBuilder.insert(5 - vm, ".");
                sTmp = sBuilder.toString();
                itemAmt = Double.parseDouble(sTmp);
                bean.setItemAmt(itemAmt);
                bean.setItemQty(quality);
                //如果标志位是1，需要转成单价
                if (codeFlag.equals("1")) {
                    // The unit price is derived from the printed amount. Example: 12.34 / 1.234 =
                    // 10.
                    bean.setItemSellprice(itemAmt / quality);
                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.I);
                }
            } else if (FreshFlag.equals("1")) {
                // 第7-11位为重量/件数，第12-16位为单价
                quality = Double.parseDouble(scaleCode.substring(7, 12));
                // 计价方式为1时除以1000
                if (FreshValFlag.equals("1")) {
                    quality = quality / 1000;
                }
                if (codeFlag.equals("1")) {
                    // The unit price in the code is always divided by 100, whatever vm is.
                    // Example: "00850" becomes 8.5.
                    itemSellPrice = Double.parseDouble(scaleCode.substring(12, 17)) / 100;
                    bean.setItemSellprice(itemSellPrice);
                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.I);
                }
                bean.setItemQty(quality);
                // Without price-in-code flag "1", the 12–16 segment is ignored and the existing
                // sell price is used.
                itemSellPrice = bean.getItemSellprice();
                itemAmt = quality * itemSellPrice;
                bean.setItemAmt(itemAmt);
            } else if (FreshFlag.equals("2")) {
                // 第7-11位为金额，第12-16位为重量/件数
                quality = Double.parseDouble(scaleCode.substring(12, 17));
                // 计价方式为1时除以1000
                if (FreshValFlag.equals("1")) {
                    quality = quality / 1000;
                }
                String stmp = scaleCode.substring(7, 12);
                StringBuilder sBuilder = new StringBuilder(stmp);
                sBuilder.insert(5 - vm, ".");
                stmp = sBuilder.toString();
                itemAmt = Double.parseDouble(stmp);
                if (codeFlag.equals("1")) {
                    bean.setItemSellprice(itemAmt / quality);
                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.I);
                }
                //总金额取第7-11位
                bean.setItemAmt(itemAmt);
                bean.setItemQty(quality);


            } else {
                // 第7-11位为单价，第12-16位为重量/件数
                quality = Double.parseDouble(scaleCode.substring(12, 17));
                // 计价方式为1时除以1000
                if (FreshValFlag.equals("1")) {
                    quality = quality / 1000;
                }
                if (codeFlag.equals("1")) {
                    itemSellPrice = Double.parseDouble(scaleCode.substring(7, 12)) / 100;
                    bean.setItemSellprice(itemSellPrice);
                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.I);
                }
                bean.setItemQty(quality);
                itemSellPrice = bean.getItemSellprice();
                itemAmt = quality * itemSellPrice;
                bean.setItemAmt(itemAmt);
            }

            //条码带价格时同步更新零售价
            if ("1".equals(codeFlag)) {
                // Because the retail price now holds the code price, a later resetPriceAndScan
                // starts from that price.
                bean.setRetailPrice(bean.getItemSellprice());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 先把售价重置为零售价，再按秤码重新计算价格
     */
    public void resetPriceAndScan(String code, ItemBean barcodeBean) {
        if (barcodeBean == null) return;
        // Restoring the sell price from the retail price means the promotion comparison and the
        // recalculation start from the retail price, not from a value adjusted by an earlier scan.
        barcodeBean.setItemSellprice(barcodeBean.getRetailPrice());
        applyScaleBarcode(code, barcodeBean);
    }

    public void applyScaleBarcode(String code, ItemBean barcodeBean) {

        if (TextUtils.isEmpty(code) || null == barcodeBean) {
            return;
        }

        if (!barcodeValidator.isFreshBarcode(code)) {
            return;
        }

        barcodeBean.setFresh(true);
        // Exactly 13 characters takes the 13-digit path; any other length that passed
        // isFreshBarcode takes the 18-digit path.
        if (code.length() == 13) {
            applyScaleCode13(code, barcodeBean);
        } else {
            applyScaleCode18(code, barcodeBean);
        }

    }

}
