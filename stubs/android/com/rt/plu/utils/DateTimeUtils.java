/*
 * Stand-in for the date helper of the vendor's barcode scale PLU SDK (com.rt.plu; not on Maven
 * Central), with the call UDPClient makes.
 */
package com.rt.plu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /** The current local time as 6 BCD bytes, YYMMDDhhmmss (the scale's date format). */
    public static byte[] getDateTimeBCD() {
        return TonyUtils.str2Bcd(new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()));
    }
}
