/*
 * Holds the current brand as a static string and answers brand tests against it. Each boolean
 * method except isBrand compares brand case-insensitively with one or two fixed names, and many of
 * these tests are repeated under other names. getBrandCode turns the brand into a two-digit code
 * through a case-sensitive switch. Because brand is public and not final, changing it changes
 * every later answer.
 */
package com.garsavel.kmshopandroid.info;

/**
 * @description 品牌配置（区别）
 */
public class BrandConfig {

    /**
     * The brand starts as xiaowa, so unless it is changed every xiaowa test returns true and
     * getBrandCode returns 29.
     */
    public static String brand = "xiaowa";// 品牌标识，比较时忽略大小写

    public static boolean isMuying() {
        return brand.equalsIgnoreCase("muying");
    }
    /**
     * Returns false for a null argument and true for any case variant of the brand, such as
     * XIAOWA. A null brand makes this and every other test throw.
     */
    public static boolean isBrand(String theBrand) {
        return brand.equalsIgnoreCase(theBrand);
    }

    public static boolean isWaxiao() {
        return brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isXiaowa() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean isMuyingBrand() {
        return brand.equalsIgnoreCase("muying");
    }

    public static boolean isMuyingOrWaxiao() {
        return brand.equalsIgnoreCase("muying") || brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isMuyingFlag() {
        return brand.equalsIgnoreCase("muying");
    }

    public static boolean isMuyingMode() {
        return brand.equalsIgnoreCase("muying");
    }

    public static boolean isWaxiaoMode() {
        return brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isMuyingOrWaxiaoMode() {
        return brand.equalsIgnoreCase("muying") || brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isWaxiaoFlag() {
        return brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isWaxiaoOnly() {
        return brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isWaxiaoCheck() {
        return brand.equalsIgnoreCase("waxiao");
    }

    // Brand tests the callers use under the names of the features that differ by brand.
    public static boolean isStandardEdition() {
        // Each feature test from here maps a feature to one brand. The standard edition maps to
        // waxiao, the barcode, single-vip and pay-ratio tests map to muying, and most of the rest
        // map to xiaowa.
        return brand.equalsIgnoreCase("waxiao");
    }

    public static boolean isBarcodeItemMode() {
        return brand.equalsIgnoreCase("muying");
    }

    public static boolean isSingleVipSelect() {
        return brand.equalsIgnoreCase("muying");
    }

    public static boolean isPayRatioIgnored() {
        return brand.equalsIgnoreCase("muying");
    }

    /**
     * This is the only test for hongbei, so with that brand every other boolean method returns
     * false, except isBrand given a matching argument.
     */
    public static boolean isSpecialMode() {
        return brand.equalsIgnoreCase("hongbei");
    }

    public static boolean isCustomBrand() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean isGiftCardListMode() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean isListCouponMode() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean isPriceChangeControlled() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean isPromotionIntegralEnabled() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean isSelfHelpMode() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    public static boolean needsItemPics() {
        return brand.equalsIgnoreCase("xiaowa");
    }

    /***
     * 当前品牌对应的Id码
     */
    public static String getBrandCode() {
        String code = "";
        // The String switch matches case-sensitively, unlike the tests above. A brand of MuYing
        // passes isMuying yet falls to the default and yields 23, the same code as waxiao. A null
        // brand throws NullPointerException here.
        switch (brand) {
            case "waxiao":
                code = "23";
                break;
            case "muying":
                code = "26";
                break;
            case "xiaowa":
                code = "29";
                break;
            case "hongbei":
                code = "28";
                break;
            default:
                code = "23";
                break;
        }
        return code;
    }
}
