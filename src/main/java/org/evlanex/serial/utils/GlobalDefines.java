/*
 * Static globals for a hardware test demo: a version label, and two insertion-ordered maps from
 * test case names to fragment class names and to Chinese captions. It also holds mutable fields
 * for the selected baud rate, the device type and an API handle.
 */
package org.evlanex.serial.utils;

import android.content.Context;

import com.zalmevik.pos.device.HkApiService;

import java.util.LinkedHashMap;

public class GlobalDefines
{
    public static Context mBitmapContext;

    public static String DEMOVERS = "V1.00.IB23";

    /**
     * Declared before the maps, so static initialization sets it before their initializer blocks
     * read it. Placed below them, it would still be null and produce names such as
     * "nullPrinterFragment".
     */
    static String fragTestPackageNamePrefix = "com.zalmevik.hk716demo.";

    public static final LinkedHashMap<String, String> CaseName2ClassNameMapping = new LinkedHashMap<String, String>()
    {
        private static final long serialVersionUID = 1L;
        {
            put("SystemInfo", fragTestPackageNamePrefix + "SystemInfoFragment");
            put("BarCodeReader", fragTestPackageNamePrefix + "BarCodeGunFragment");
            put("Printer", fragTestPackageNamePrefix + "PrinterFragment");
            put("CashBox", fragTestPackageNamePrefix + "MoneyBoxFragment");
            put("VFD", fragTestPackageNamePrefix + "VfdFragment");
            put("USB", fragTestPackageNamePrefix + "UsbFragment");
            put("Uart", fragTestPackageNamePrefix + "UartFragment");
            put("PiccCard", fragTestPackageNamePrefix + "PiccCardFragment");
            put("MagneticCard", fragTestPackageNamePrefix + "MagneticCardFragment");
        }
    };

    /**
     * The keys differ from the class map: "VFD" appears only there and "Buzzer" only here. A
     * lookup with one map's key in the other can therefore return null.
     */
    public static final LinkedHashMap<String, String> CaseName2DescMapping = new LinkedHashMap<String, String>()
    {
        private static final long serialVersionUID = 1L;
        {
            put("SystemInfo", "系统信息");
            put("BarCodeReader", "扫描器");
            put("Printer", "打印机");
            put("CashBox", "钱箱");
            put("USB", "USB");
            put("Uart", "串口");
            put("PiccCard", "非接卡");
            put("MagneticCard", "磁条卡");
            put("Buzzer", "系统");
        }
    };

    /*
     * Use to manage items selected between fragments
     */
    public static final String ARG_ITEM_ID = "item_id";

    /*
     * Define serial port baudrate selected
     */
    public static int selectBaud = 0;


    /*
     * Define Pos device type in use
     */
    public static int pDevice = 0;

    /**
     * Starts null, and this class never assigns it.
     */
    public static HkApiService hk716ApiHandler = null;
}
