package com.garsavel.basemoudle.util;

/**
 * Id text as a lookup key: trimmed, "" for null.
 */
public class ConvertUtil {

    public static String toId(String id) {
        return StringUtil.normalize(id);
    }
}
