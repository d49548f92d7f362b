package com.garsavel.basemoudle.util;

/**
 * Number parsing that gives 0 for null, blank or unreadable text.
 */
public class NumberUtil {

    public static double toDouble(String str) {
        return StringUtil.parseDouble(str);
    }
}
