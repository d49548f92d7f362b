package com.garsavel.kmshopandroid.utils;

/**
 * Checks the IPv4 address text typed for a network device.
 */
public class IpAddressUtils {

    /**
     * Whether the text is four dot-separated numbers from 0 to 255, e.g. "192.168.1.10".
     */
    public static boolean isValidIpAddress(String ip) {
        if (ip == null) {
            return false;
        }
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
