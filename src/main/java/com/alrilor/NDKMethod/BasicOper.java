package com.alrilor.NDKMethod;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;

/**
 * JNI binding for the card reader; every card operation is a native call, so this class must be
 * loaded (running the static block) before any method is used.
 */
public class BasicOper {
    static {
        // On API 17 and below two extra native libraries are loaded first; dc_mobile_mate is
        // loaded on every version, after them, so anything it needs from them is already in the
        // process.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            System.loadLibrary("dcrf32");
            System.loadLibrary("wlt2bmp");
        }
        // If any library is missing, UnsatisfiedLinkError is thrown during class initialisation
        // and every later use of BasicOper fails with NoClassDefFoundError.
        System.loadLibrary("dc_mobile_mate");
    }

    /****************** basic operation ****************/

    /**
     * 打开usb设备
     * @return 驱动句柄
     */
    public static native int dc_open(String name, Context context, String packageName, int baud);

    /**
     * 设备退出
     */
    public static native int dc_exit();


    /****************ISO14443A-4 based operation ************************/

    /**
     * 读写器蜂鸣
     * @param time : 蜂鸣时长
     */
    public static native String dc_beep(int time);

    /**
     * 读写器对处于空闲状态的 ISO14443-4 以下的  CPU 卡复位并激活，它依据参数 bCardSnr，针对某一张或一批相同类
     * 型的卡复位并激活，该函数给出的快速激活功能。
     * @param cardType : 激活卡类型 0x00 激活未休眠状态的全部射频卡
     *                 0x01 激活所有符合 ISO14443A 协议的卡
     *                 0x02 激活所有符合 ISO14443B 协议的卡
     * @return String  数据
     */
    public static native String dc_card_n_hex(int cardType);



    /**
     * 停止命令
     * 读写器停止当前正在执行的命令
     * @return String  数据
     */
    public static native String dc_halt();


    /*************************** M1 CARD OPERATION ********************************/

    /**
     * M1 装载密钥,把密码存在密码缓冲区
     * @param scoket 驱动句柄 0≤Scoket ≤8
     * @param mode   密码类型：KEYA 和 KEYB 两组密钥, 0:KEYA,4:KEYB
     * @param key    密码十六进制字符串
     * @return 错误码表
     */
    public static native String dc_load_key_hex(int scoket, int mode, String key);

    /**
     * 验证 M1 卡密码
     * @param scoket    驱动句柄 0≤Scoket ≤8
     * @param scocketNr 密码缓冲区地址
     * @return 错误码表
     */
    public static native String dc_authentication(int scoket, int scocketNr);

    /**
     * 读取器根据输入的块地址对 M1 卡块中的数据进行读取操作
     * @param adr 块地址
     * @return hex String
     */
    public static native String dc_read_hex(int adr);

    /**
     * 读取器根据输入的块地址对 M1 卡块中的数据进行写操作
     * @param adr        卡地址
     * @param writeValue 要写入的数据(hex字符串)，注：写卡时必须要先验证密钥
     * @return 错误码表
     */
    public static native String dc_write_hex(int adr, String writeValue);


    /**
     * 查找已知的读卡器 USB 设备，必要时申请访问权限
     * @return 0 找到设备, -1 无 UsbManager 或 PendingIntent, -2 未找到设备
     */
    public static int requestUsbDevice(Context ctx) {
        // Returns -1 when either the manager or the intent is null; the intent is created before
        // that check, even when no manager is present.
        UsbManager manager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        // The broadcast action "com.alrilor.usb" is what a receiver must register for to learn the
        // outcome of the permission request made below.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(ctx, 0, new Intent("com.alrilor.usb"), 0);

        if (manager == null || mPermissionIntent == null) {
            return -1;
        } else {
            // The device list is a HashMap, so iteration order is not fixed; if several listed
            // readers are attached, which one is chosen can differ between calls.
            HashMap deviceList = manager.getDeviceList();
            UsbDevice mUsbDevice = null;
            Iterator iterator = deviceList.values().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UsbDevice device = (UsbDevice) iterator.next();
                // The vendor and product ids are compared as decimal ints; to add a reader, append
                // a branch with its ids and keep the break so the first match wins.
                if (device.getVendorId() == 9595 && device.getProductId() == 12305) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 9595 && device.getProductId() == 12306) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 9595 && device.getProductId() == 12304) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 9595 && device.getProductId() == 40961) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 9595 && device.getProductId() == 40963) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 1137 && device.getProductId() == 28674) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 1137 && device.getProductId() == 28675) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 1137 && device.getProductId() == 41234) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 1137 && device.getProductId() == 41299) {
                    mUsbDevice = device;
                    break;
                } else if (device.getVendorId() == 9595 && device.getProductId() == 12337) {
                    mUsbDevice = device;
                    break;
                }
            }
            // Returns -2 when no attached device matches the id list.
            if (mUsbDevice == null) {
                return -2;
            } else {
                // Returning 0 does not mean access is granted: when permission is missing the
                // request is asynchronous, and the answer only arrives later through the
                // broadcast.
                if (!manager.hasPermission(mUsbDevice)) {
                    manager.requestPermission(mUsbDevice, mPermissionIntent);
                }
                return 0;
            }
        }
    }
}
