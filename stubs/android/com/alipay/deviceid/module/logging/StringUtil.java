/*
 * Stand-in for StringUtil of the Alipay device-id SDK (not on Maven Central): its string
 * helper. Only isEmpty, which FileLogger and DeviceInfoRecord call.
 */
package com.alipay.deviceid.module.logging;

public final class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
