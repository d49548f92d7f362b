/*
 * Static checks that identify the POS hardware by comparing Build.MANUFACTURER and Build.MODEL
 * with fixed strings. Each check returns false rather than throwing on a null field, because
 * TextUtils.equals and literal-first equals both accept null.
 */
package org.evlanex.serial.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModel
{
    public static boolean isSUNMI()
    {
        return TextUtils.equals("SUNMI", Build.MANUFACTURER);
    }

    /**
     * LANDI设备
     */
    public static boolean isLANDI()
    {
        // True for any LANDI-made device, or for either AECRC model from any manufacturer.
        return TextUtils.equals("LANDI", Build.MANUFACTURER)
                || "AECRC9".equals(Build.MODEL)
                || "AECRC7".equals(Build.MODEL);
    }


    public static boolean isZKYT()
    {
        return "WT5D-Z8350".equals(Build.MODEL);
    }

    public static boolean isZKYT32814()
    {
        return "JALTEVEX_WT32814".equals(Build.MODEL);
    }

    public static boolean isZKYT902()
    {
        return "WTA902".equals(Build.MODEL);
    }

    public static boolean isZQ()
    {
        // Uses the same model string as CustomDisplayUtil.POS_TYPE3, which selects ZonErichDisplay
        // there.
        return "rk30sdk".equals(Build.MODEL);
    }

    public static boolean isTB()
    {
        return "TPS650".equals(Build.MODEL);
    }

    public static boolean isYM100()
    {
        // Both checks must hold, so a POS-100A from another manufacturer gives false.
        return "rockchip".equals(Build.MANUFACTURER)
                && TextUtils.equals("POS-100A", Build.MODEL);
    }

    public static boolean isEJT_A15()
    {
        return TextUtils.equals("EJT-A15-15", Build.MODEL);
    }

    /**
     * SUNMI型号S2
     */
    public static boolean isSUNMI_S2()
    {
        // Requires the manufacturer as well, so an "S2" model from any other manufacturer gives
        // false.
        return TextUtils.equals("SUNMI", Build.MANUFACTURER) && "S2".equals(Build.MODEL);
    }

    /**
     * SUNMI型号S2_CC
     */
    public static boolean isSUNMI_S2_CC()
    {
        return TextUtils.equals("SUNMI", Build.MANUFACTURER) && "S2_CC".equals(Build.MODEL);
    }

    /**
     * SUNMI型号T1（t1host）
     */
    public static boolean isSUNMI_T1()
    {
        return TextUtils.equals("SUNMI", Build.MANUFACTURER) && "t1host".equals(Build.MODEL);
    }

    /**
     * Hisense设备
     */
    public static boolean isHisense()
    {
        return TextUtils.equals("Hisense", Build.MANUFACTURER);
    }

    /**
     * 型号PES1250A
     */
    public static boolean isBY_PES1250A()
    {
        // Matches by model only, using the same string as CustomDisplayUtil.POS_TYPE10.
        return TextUtils.equals("PES1250A", Build.MODEL);
    }

    /**
     * 型号CPOS X5、CPOS X3
     */
    public static boolean isNewLand()
    {
        return "CPOS X5".equals(Build.MODEL)
                || "CPOS X3".equals(Build.MODEL);
    }
}
